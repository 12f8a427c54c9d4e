package app.splice;

/**
 * Holds a 33-bit PTS value in 90 kHz ticks, which needs a long.
 */
public final class SpliceTime {
    public long ptsTime;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SpliceTime{");
        // The flag and reserved fields are not stored and are always printed as 0.
        sb.append("timeSpecifiedFlag=0, reserved1=0, ptsTime=");
        sb.append(this.ptsTime);
        sb.append(", reserved2=0");
        // Character 125 is '}', which closes the brace opened above.
        sb.append((char) 125);
        return sb.toString();
    }
}
