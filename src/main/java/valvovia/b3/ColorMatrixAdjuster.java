/*
 * Builds a single color filter for an ImageView from four adjustment fields, where 1.0 means leave
 * that aspect unchanged. apply resets the shared matrix, then applies saturation, brightness,
 * temperature and contrast in that order, post-concatenating one step matrix after another. Each
 * step reuses one float buffer and one scratch matrix rather than allocating. If every field is
 * 1.0 the view's filter is cleared instead of being set to an identity filter.
 */
package valvovia.b3;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

public final class ColorMatrixAdjuster {
    public final ColorMatrix colorMatrix = new ColorMatrix();
    /**
     * Scratch storage for a 4 by 5 row-major color matrix; each step overwrites all 20 entries
     * before copying them into a matrix.
     */
    public final float[] matrixValues = new float[20];
    public final ColorMatrix tempMatrix = new ColorMatrix();
    /**
     * All four factors start at 1.0, which apply treats as no change; setting one back to exactly
     * 1.0 drops its step.
     */
    public float contrast = 1.0f;
    public float saturation = 1.0f;
    public float brightness = 1.0f;
    public float temperature = 1.0f;

    public final void apply(ImageView imageView) {
        boolean filterChanged;
        ColorMatrix colorMatrix = this.colorMatrix;
        // Resetting to identity first keeps results from piling up across calls, since the same
        // matrix object is reused.
        colorMatrix.reset();
        float saturation = this.saturation;
        float[] values = this.matrixValues;
        if (saturation != 1.0f) {
            float inverse = 1.0f - saturation;
            // Luma weights are scaled by 1 - saturation and saturation is added on the diagonal,
            // giving grey at 0 and identity at 1; for example saturation 0.5 gives values[0] =
            // 0.15 + 0.5 = 0.65 and values[1] = 0.2935.
            float redWeight = 0.2999f * inverse;
            float greenWeight = 0.587f * inverse;
            float blueWeight = inverse * 0.114f;
            values[0] = redWeight + saturation;
            values[1] = greenWeight;
            values[2] = blueWeight;
            values[3] = 0.0f;
            values[4] = 0.0f;
            values[5] = redWeight;
            values[6] = greenWeight + saturation;
            values[7] = blueWeight;
            values[8] = 0.0f;
            values[9] = 0.0f;
            values[10] = redWeight;
            values[11] = greenWeight;
            values[12] = blueWeight + saturation;
            values[13] = 0.0f;
            values[14] = 0.0f;
            values[15] = 0.0f;
            values[16] = 0.0f;
            values[17] = 0.0f;
            values[18] = 1.0f;
            values[19] = 0.0f;
            colorMatrix.set(values);
            filterChanged = true;
        } else {
            filterChanged = false;
        }
        float brightness = this.brightness;
        ColorMatrix tempMatrix = this.tempMatrix;
        if (brightness != 1.0f) {
            // Scales red, green and blue equally and keeps alpha at 1, so 0.5 halves each channel.
            tempMatrix.setScale(brightness, brightness, brightness, 1.0f);
            colorMatrix.postConcat(tempMatrix);
            filterChanged = true;
        }
        float temperature = this.temperature;
        if (temperature != 1.0f) {
            // Non-positive values are clamped to 0.01, so the division below never divides by zero
            // or goes negative; 0.01 gives scaledKelvin 5000.
            if (temperature <= 0.0f) {
                temperature = 0.01f;
            }
            // Approximates the RGB of a colour temperature and scales it against a reference white.
            float scaledKelvin = (5000.0f / temperature) / 100.0f;
            float red = Math.min(255.0f, Math.max(scaledKelvin > 66.0f ? ((float) Math.pow(scaledKelvin - 60.0f, -0.13320475816726685d)) * 329.69873f : 255.0f, 0.0f));
            float green = Math.min(255.0f, Math.max(scaledKelvin > 66.0f ? 288.12216f * ((float) Math.pow(scaledKelvin - 60.0f, 0.07551484555006027d)) : (99.4708f * ((float) Math.log(scaledKelvin))) - 161.11957f, 0.0f));
            // At 19 or below blue drops to 0, which happens once temperature reaches about 2.63,
            // because scaledKelvin is 50 / temperature.
            float blueRaw = scaledKelvin >= 66.0f ? 255.0f : scaledKelvin <= 19.0f ? 0.0f : (138.51773f * ((float) Math.log(scaledKelvin - 10.0f))) - 305.0448f;
            // The reference terms are the same formulas evaluated at scaledKelvin 50, which is
            // what temperature 1.0 produces, so each ratio below would be 1 there.
            float referenceRed = Math.min(255.0f, Math.max(255.0f, 0.0f));
            float referenceGreen = Math.min(255.0f, Math.max((99.4708f * ((float) Math.log(50.0f))) - 161.11957f, 0.0f));
            float blue = Math.min(255.0f, Math.max(blueRaw, 0.0f));
            float referenceBlue = Math.min(255.0f, Math.max((138.51773f * ((float) Math.log(40.0f))) - 305.0448f, 0.0f));
            // Worked example with temperature 2 and scaledKelvin 25: red stays 255/255 = 1.0,
            // green is 159.07 / 228.01 ≈ 0.698, and blue is 70.07 / 205.93 ≈ 0.340, so the image
            // turns warmer.
            values[0] = red / referenceRed;
            values[1] = 0.0f;
            values[2] = 0.0f;
            values[3] = 0.0f;
            values[4] = 0.0f;
            values[5] = 0.0f;
            values[6] = green / referenceGreen;
            values[7] = 0.0f;
            values[8] = 0.0f;
            values[9] = 0.0f;
            values[10] = 0.0f;
            values[11] = 0.0f;
            values[12] = blue / referenceBlue;
            values[13] = 0.0f;
            values[14] = 0.0f;
            values[15] = 0.0f;
            values[16] = 0.0f;
            values[17] = 0.0f;
            values[18] = 1.0f;
            values[19] = 0.0f;
            tempMatrix.set(values);
            colorMatrix.postConcat(tempMatrix);
            filterChanged = true;
        }
        float contrast = this.contrast;
        // Contrast only scales RGB about zero, with no offset column; for example 1.2 multiplies
        // each channel by 1.2.
        if (contrast != 1.0f) {
            values[0] = contrast;
            values[1] = 0.0f;
            values[2] = 0.0f;
            values[3] = 0.0f;
            values[4] = 0.0f;
            values[5] = 0.0f;
            values[6] = contrast;
            values[7] = 0.0f;
            values[8] = 0.0f;
            values[9] = 0.0f;
            values[10] = 0.0f;
            values[11] = 0.0f;
            values[12] = contrast;
            values[13] = 0.0f;
            values[14] = 0.0f;
            values[15] = 0.0f;
            values[16] = 0.0f;
            values[17] = 0.0f;
            values[18] = 1.0f;
            values[19] = 0.0f;
            tempMatrix.set(values);
            colorMatrix.postConcat(tempMatrix);
            filterChanged = true;
        }
        if (filterChanged) {
            imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        } else {
            // Clearing here removes any filter left by an earlier call in which a factor differed
            // from 1.0.
            imageView.clearColorFilter();
        }
    }
}
