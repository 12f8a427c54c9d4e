// Stand-in for LinkHandler (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.core.linkhandler;

public class LinkHandler {
}
