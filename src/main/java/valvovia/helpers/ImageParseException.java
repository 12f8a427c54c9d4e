/*
 * A checked IOException subtype that carries only a message and no cause.
 */
package valvovia.helpers;

import java.io.IOException;

public final class ImageParseException extends IOException {
    public ImageParseException(String message) {
        super(message);
    }
}
