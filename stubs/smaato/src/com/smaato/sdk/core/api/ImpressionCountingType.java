// Stand-in for ImpressionCountingType (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.core.api;

public class ImpressionCountingType {
}
