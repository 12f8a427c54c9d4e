// Stand-in for SdkConfigHintBuilder (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.core.util;

public class SdkConfigHintBuilder {
}
