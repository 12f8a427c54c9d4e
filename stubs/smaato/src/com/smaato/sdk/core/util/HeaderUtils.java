// Stand-in for HeaderUtils (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.core.util;

public class HeaderUtils {
}
