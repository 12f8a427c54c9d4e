// Stand-in for MraidException (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.richmedia.mraid.exception;

public class MraidException {
}
