/*
 * Collects text layout settings in mutable fields, starting from defaults set by the constructor,
 * and build() turns them into a StaticLayout. On API 23 and above it goes through
 * StaticLayout.Builder, applying each setting and then an optional configurer hook. Below API 23
 * it calls a hidden StaticLayout constructor that is found by reflection and cached in static
 * fields shared by all instances. build() writes back to text, end and sometimes alignment, so a
 * later build sees those values. Any reflection or construction failure reaches the caller as
 * StaticLayoutException.
 */
package valvovia.material;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.core.util.Preconditions;

import com.google.android.material.internal.StaticLayoutBuilderConfigurer;

import java.lang.reflect.Constructor;

import valvovia.builderapi.StaticLayoutBuilderApi;
import valvovia.layoutapi.StaticLayoutApi;
import valvovia.textapi.TextDirectionApi;

public final class StaticLayoutBuilder {
    /**
     * Shared by every instance; it is filled by the first reflective build and reused after that.
     */
    public static Constructor staticLayoutConstructor;
    public Layout.Alignment alignment;
    public StaticLayoutBuilderConfigurer configurer;
    /**
     * Exclusive end index of the text to lay out. It starts at the full length, and build() clamps
     * it to the text actually laid out.
     */
    public int end;
    public TextUtils.TruncateAt ellipsize;
    /**
     * Passed to the builder only for multi-line layouts on API 23 and above.
     */
    public int hyphenation;
    public boolean includePad;
    public int maxLines;
    public final TextPaint paint;
    public boolean rtl;
    public float spacingAdd;
    public float spacingMult;
    public CharSequence text;
    public final int width;
    /**
     * Holds 1 on API 23 and above and 0 below; the constructor copies it into hyphenation as the
     * starting value.
     */
    public static final int builderSupported = Build.VERSION.SDK_INT >= 23 ? 1 : 0;
    /**
     * Set only after the lookup succeeds, so a failed lookup is tried again on the next build.
     */
    public static boolean reflectionInit;
    /**
     * Chosen once by the first reflective build and reused by later builds, whatever their rtl
     * setting.
     */
    public static TextDirectionHeuristic textDirection;

    public StaticLayoutBuilder(CharSequence charSequence, TextPaint textPaint, int width) {
        this.text = charSequence;
        this.paint = textPaint;
        this.width = width;
        // The text must not be null here because its length is read at once; a null stored in text
        // later becomes an empty string in build().
        this.end = charSequence.length();
        this.alignment = Layout.Alignment.ALIGN_NORMAL;
        this.maxLines = Integer.MAX_VALUE;
        this.spacingAdd = 0.0f;
        this.spacingMult = 1.0f;
        this.hyphenation = builderSupported;
        this.includePad = true;
        this.ellipsize = null;
    }

    public final StaticLayout build() throws StaticLayoutException {
        TextPaint textPaint = this.paint;
        if (this.text == null) {
            this.text = "";
        }
        // A negative width becomes 0; for example, width -20 lays out at 0, and that same value is
        // used for ellipsizing.
        int max = Math.max(0, this.width);
        CharSequence charSequence = this.text;
        // Only single-line layouts are shortened up front, ellipsized to the clamped width.
        if (this.maxLines == 1) {
            charSequence = TextUtils.ellipsize(charSequence, textPaint, max, this.ellipsize);
        }
        // Keeps end inside the possibly shortened text: with 30 characters ellipsized to 10 and
        // end 30, end becomes 10 and stays 10 in the field.
        this.end = Math.min(charSequence.length(), this.end);
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 23) {
            // A right-to-left single line switches to ALIGN_OPPOSITE, and the alignment field
            // keeps that value for later builds.
            if (this.rtl && this.maxLines == 1) {
                this.alignment = Layout.Alignment.ALIGN_OPPOSITE;
            }
            StaticLayout.Builder builder = StaticLayoutApi.obtainBuilder(textPaint, charSequence, this.end, max);
            StaticLayoutBuilderApi.setAlignment(builder, this.alignment);
            StaticLayoutBuilderApi.setIncludePad(builder, this.includePad);
            TextDirectionApi.setTextDirection(builder, this.rtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR);
            TextUtils.TruncateAt truncateAt = this.ellipsize;
            if (truncateAt != null) {
                StaticLayoutBuilderApi.setEllipsize(builder, truncateAt);
            }
            StaticLayoutBuilderApi.setMaxLines(builder, this.maxLines);
            float add = this.spacingAdd;
            // Line spacing is set only when it differs from the defaults of 0 added and a 1.0
            // multiplier.
            if (add != 0.0f || this.spacingMult != 1.0f) {
                StaticLayoutBuilderApi.setLineSpacing(builder, add, this.spacingMult);
            }
            if (this.maxLines > 1) {
                StaticLayoutBuilderApi.setHyphenationFrequency(builder, this.hyphenation);
            }
            StaticLayoutBuilderConfigurer staticLayoutBuilderConfigurer = this.configurer;
            // The configurer runs after every other setting, so it can override any of them.
            if (staticLayoutBuilderConfigurer != null) {
                staticLayoutBuilderConfigurer.configure(builder);
            }
            return builder.build();
        }
        // Older platforms: the hidden StaticLayout constructor is looked up once via reflection.
        if (!reflectionInit) {
            try {
                // This branch runs only below API 23, so the sdkInt check is false and the
                // direction is always LTR.
                textDirection = (this.rtl && sdkInt >= 23) ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR;
                Class<Integer> intClass = Integer.TYPE;
                // The 13 parameter types line up, in order, with the arguments of the newInstance
                // call below.
                staticLayoutConstructor = StaticLayout.class.getDeclaredConstructor(CharSequence.class, intClass, intClass, TextPaint.class, intClass, Layout.Alignment.class, TextDirectionHeuristic.class, Float.TYPE, Float.TYPE, Boolean.TYPE, TextUtils.TruncateAt.class, intClass, intClass);
                staticLayoutConstructor.setAccessible(true);
                reflectionInit = true;
            } catch (Exception e) {
                throw new StaticLayoutException(e);
            }
        }
        try {
            // This path passes fixed 1.0 and 0.0 spacing and a null truncation, so spacingMult,
            // spacingAdd, hyphenation and configurer have no effect here. ellipsize acts only
            // through the single-line shortening above.
            return (StaticLayout) Preconditions.checkNotNull(staticLayoutConstructor).newInstance(charSequence, 0, this.end, textPaint, max, this.alignment, Preconditions.checkNotNull(textDirection), 1.0f, 0.0f, this.includePad, null, max, this.maxLines);
        } catch (Exception e) {
            throw new StaticLayoutException(e);
        }
    }
}
