// Stand-in for MediaFileParser (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.video.vast.parser;

public class MediaFileParser {
    public static void a(ParseError p0) {
    }

    public static void b(ParseError p0) {
    }
}
