/*
 * Holds the break duration of a splice insert as 90 kHz ticks plus the same value in seconds.
 */
package app.splice;

public final class BreakDuration {
    public int autoReturn;
    public long duration;
    public double duration_sec;

    @Override
    public final String toString() {
        // reserved1 is not stored, so it is always printed as the constant 0.
        return "BreakDuration{autoReturn=" + this.autoReturn + ", reserved1=0, duration=" + this.duration + ", duration_sec=" + this.duration_sec + "}";
    }
}
