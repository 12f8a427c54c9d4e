// Stand-in for ErrorListener (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.richmedia.mraid.bridge;

public class ErrorListener {
}
