/*
 * An unchecked exception whose message depends on how it was built: the no-argument form reports a
 * fixed cause-chain header, while the String form returns the message it was given.
 */
package valvovia.b20;

public final class CausalChainException extends RuntimeException {
    // 0: fixed causal-chain message, otherwise the message given at construction.
    public final int mode;

    public CausalChainException() {
        super();
        this.mode = 0;
    }

    @Override
    public String getMessage() {
        // Overridden because the no-argument constructor passes no message to super, whose
        // getMessage would otherwise return null.
        switch (this.mode) {
            case 0:
                return "Chain of Causes for CompositeException In Order Received =>";
            default:
                return super.getMessage();
        }
    }

    public CausalChainException(String message) {
        super(message);
        this.mode = 1;
    }
}
