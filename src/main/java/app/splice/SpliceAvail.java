/*
 * flag holds the segmentation duration bit read by the parser.
 */
package app.splice;

public final class SpliceAvail {
    public int flag;
}
