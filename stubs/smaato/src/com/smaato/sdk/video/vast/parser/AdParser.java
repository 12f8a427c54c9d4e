// Stand-in for AdParser (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.video.vast.parser;

public class AdParser {
    public static void b(ParseError p0) {
    }
}
