/*
 * A plain mutable holder of four public fields, a pts time and three int values, with a toString
 * that prints them on one line.
 */
package nsk.ads.sdk.library.sctedecoder;

import androidx.annotation.NonNull;

public class SpliceTime {
    public long ptsTime;
    public int reserved1;
    public int reserved2;
    public int timeSpecifiedFlag;

    @Override
    @NonNull
    public String toString() {
        StringBuilder spliceTimeSb = new StringBuilder();
        // The fields print in the order flag, reserved1, ptsTime, reserved2.
        spliceTimeSb.append("SpliceTime{").append("timeSpecifiedFlag=").append(timeSpecifiedFlag)
                .append(", reserved1=").append(reserved1)
                .append(", ptsTime=").append(ptsTime)
                .append(", reserved2=").append(reserved2)
                .append('}');
        return spliceTimeSb.toString();
    }
}
