// Stand-in for DiRegistry (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.core.di;

public class DiRegistry {
}
