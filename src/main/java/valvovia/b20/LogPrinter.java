/*
 * An abstract sink that receives one line of text per print call.
 */
package valvovia.b20;

public abstract class LogPrinter {
    public abstract void print(String str);
}
