// Stand-in for SdkConfiguration (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.core;

public class SdkConfiguration {
}
