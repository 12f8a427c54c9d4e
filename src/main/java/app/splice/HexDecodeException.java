package app.splice;

/**
 * Carries decoding failures; the wrapping constructor keeps the original exception as its cause.
 */
public final class HexDecodeException extends Exception {
    public HexDecodeException(String message) {
        super(message);
    }

    public HexDecodeException(Exception exception) {
        super("Decoding from Hex", exception);
    }
}
