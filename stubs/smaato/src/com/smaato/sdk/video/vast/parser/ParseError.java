// Stand-in for ParseError (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.video.vast.parser;

public class ParseError {
}
