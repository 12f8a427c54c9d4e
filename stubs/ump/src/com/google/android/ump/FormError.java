// Stand-in for Google's User Messaging Platform (consent service, not served): an error of the consent exchange.
package com.google.android.ump;

public class FormError {
}
