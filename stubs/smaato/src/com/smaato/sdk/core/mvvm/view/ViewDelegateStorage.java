// Stand-in for ViewDelegateStorage (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.core.mvvm.view;

public class ViewDelegateStorage {
}
