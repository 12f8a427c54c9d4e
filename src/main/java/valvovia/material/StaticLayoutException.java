/*
 * Checked exception that wraps a StaticLayout construction failure, keeps it as the cause, and
 * builds its message with MessageFormatter.appendMessage from the cause and a fixed prefix.
 */
package valvovia.material;

import valvovia.strings.MessageFormatter;

public final class StaticLayoutException extends Exception {
    public StaticLayoutException(Exception exc) {
        super(MessageFormatter.appendMessage(exc, new StringBuilder("Error thrown initializing StaticLayout ")), exc);
    }
}
