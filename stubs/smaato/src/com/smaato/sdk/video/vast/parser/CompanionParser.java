// Stand-in for CompanionParser (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.video.vast.parser;

public class CompanionParser {
    public static void a(ParseError p0) {
    }
}
