/*
 * Builds two 101-entry tables once, by bisecting two cubic curves at evenly spaced targets.
 * computeFlingResult then reads only primarySamples, linearly interpolating between neighbouring
 * entries and packing a slope and a value into one long.
 */
package valvovia.layout2;

import androidx.compose.foundation.layout.AndroidFlingSpline$FlingResult;

import valvovia.platform.LinearInterpolation;
import valvovia.logging.Helpers;

public abstract class FlingSplineTable {

    /**
     * Entry i belongs to target i/100; entries 0 to 99 come from bisection and entry 100 is fixed
     * at 1.
     */
    public static final float[] primarySamples = new float[101];

    public static final float[] secondarySamples = new float[101];

    static {
        // The lower bisection bounds carry over from one sample to the next.
        float primaryLow = 0.0f;
        float secondaryLow = 0.0f;
        for (int i = 0; i < 100; i++) {
            float target = (float) i / 100;
            // Only the upper bound resets to 1 on each round; the search treats the curve as
            // rising in t, keeping the target between low and high.
            float primaryHigh = 1.0f;
            float t;
            float oneMinusT;
            float weight;
            float cube;
            // Bisect until the curve value is close enough to the target.
            while (true) {
                t = ((primaryHigh - primaryLow) / 2.0f) + primaryLow;
                oneMinusT = 1.0f - t;
                weight = t * 3.0f * oneMinusT;
                float scaleAndOffset = Helpers.scaleAndOffset(t, 0.35000002f, oneMinusT * 0.175f, weight);
                cube = t * t * t;
                float value = scaleAndOffset + cube;
                if (Math.abs(value - target) < 1.0E-5d) {
                    break;
                }
                if (value > target) {
                    primaryHigh = t;
                } else {
                    primaryLow = t;
                }
            }
            // The stored sample is a different cubic at the solved t: for t = 0.5, weight is 0.75
            // and (0.25 + 0.5) * 0.75 + 0.125 gives 0.6875.
            primarySamples[i] = ((oneMinusT * 0.5f) + t) * weight + cube;
            float secondaryHigh = 1.0f;
            float s;
            float oneMinusS;
            float secondaryWeight;
            float secondaryCube;
            while (true) {
                s = ((secondaryHigh - secondaryLow) / 2.0f) + secondaryLow;
                oneMinusS = 1.0f - s;
                secondaryWeight = s * 3.0f * oneMinusS;
                float scaleAndOffset2 = Helpers.scaleAndOffset(oneMinusS, 0.5f, s, secondaryWeight);
                secondaryCube = s * s * s;
                float value2 = scaleAndOffset2 + secondaryCube;
                if (Math.abs(value2 - target) < 1.0E-5d) {
                    break;
                }
                if (value2 > target) {
                    secondaryHigh = s;
                } else {
                    secondaryLow = s;
                }
            }
            secondarySamples[i] = ((s * 0.35000002f) + (oneMinusS * 0.175f)) * secondaryWeight + secondaryCube;
        }
        // The loop stops at 99, so both tables are closed at 1 here.
        secondarySamples[100] = 1.0f;
        primarySamples[100] = 1.0f;
    }

    public static long computeFlingResult(float time) {
        float sampleRelativeVelocity;
        float interpolate;
        float sampleCount = 100;
        // Truncation picks the segment: time 0.253 gives i = 25, spanning 0.25 to 0.26. A time of
        // 1 or more takes the else branch, and a time below -0.01 gives a negative index that
        // makes the array read throw.
        int i = (int) (sampleCount * time);
        if (i < 100) {
            float f2 = i / sampleCount;
            int next = i + 1;
            float f3 = next / sampleCount;
            float[] fArr = primarySamples;
            float f4 = fArr[i];
            // Segment width is always 0.01, so the slope is the table difference times 100.
            sampleRelativeVelocity = (fArr[next] - f4) / (f3 - f2);
            interpolate = LinearInterpolation.interpolate(time, f2, sampleRelativeVelocity, f4);
        } else {
            // Past the table the curve counts as finished: slope 0, value 1.
            sampleRelativeVelocity = 0.0f;
            interpolate = 1.0f;
        }
        long interpolateBits = Float.floatToIntBits(interpolate);
        // The slope's bits fill the low 32 bits, masked so that sign extension cannot reach the
        // top half; the interpolated value's bits fill the high 32.
        return AndroidFlingSpline$FlingResult.constructor_impl((Float.floatToIntBits(sampleRelativeVelocity) & 0xffffffffL) | (interpolateBits << 32));
    }
}
