/*
 * Custom view that draws a ring which fills clockwise from the top while the user keeps a finger
 * on it. Pressing down starts a 1800 ms animator that runs the "percentage" property from 0 to
 * 100. Each frame stores the value, redraws the ring, and fires onProgressComplete once the value
 * reaches 100. Releasing or cancelling the touch before then fires onProgressCancel. Either way,
 * releasing cancels the animator and resets the ring to empty. Setters rebuild the paints, and the
 * bounds are recomputed on every draw.
 */
package tv.alnera.showcaseview.button;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ProgressButton extends View {
    /**
     * Used as the denominator when a percentage is turned into sweep degrees.
     */
    private final float totalPercent = 100;
    private float currentPercent = 0;
    /**
     * Reused bounds for both arcs, refilled by setSpace before every draw.
     */
    private final RectF ovalSpace = new RectF();
    /**
     * Serves both as the paint stroke width and as the inset in setSpace, so the ring stays inside
     * the view.
     */
    private int widthStroke = 8;
    private int color = Color.WHITE;
    private Paint parentPaint;
    private Paint fillPaint;
    private ValueAnimator valueAnimator;
    private ProgressButtonListener progressButtonListener;

    public ProgressButton(@NonNull Context context) {
        super(context);
        createPaints();
    }

    public ProgressButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        createPaints();
    }

    public ProgressButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        createPaints();
    }

    private void cancel() {
        // Fires only while the ring is still incomplete, so a release after reaching 100 reports
        // no cancel.
        if (progressButtonListener != null && currentPercent < 100) {
            progressButtonListener.onProgressCancel();
        }
    }

    private void complete() {
        if (progressButtonListener != null) {
            progressButtonListener.onProgressComplete();
        }
    }

    private Paint createBasePaint(final int paintColor) {
        final Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(widthStroke);
        paint.setColor(paintColor);

        return paint;
    }

    private void createPaints() {
        // The background arc is drawn with a transparent paint, so only the filled arc is visible.
        // The fill uses round caps so its ends are rounded.
        parentPaint = createBasePaint(Color.TRANSPARENT);
        fillPaint = createBasePaint(this.color);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    private void drawBackgroundArc(final Canvas canvas) {
        canvas.drawArc(
                ovalSpace, 0.0f, 360.0f, false, parentPaint
        );
    }

    private void drawInnerArc(final Canvas canvas) {
        // Sweep starts at 270 degrees, the top of the ring, and runs clockwise. For example, 25
        // percent gives 25 / 100 * 360 = 90 degrees, a quarter ring.
        final float percentToDraw = getCurrentPercentageToFill();
        canvas.drawArc(
                ovalSpace, 270.0f, percentToDraw, false, fillPaint
        );
    }

    private float getCurrentPercentageToFill() {
        return currentPercent / totalPercent * 360;
    }

    private void onProgressUpdate(final ValueAnimator valueAnimator) {
        // Reads the property by the same name that startAnimation registered.
        currentPercent = (float) valueAnimator.getAnimatedValue("percentage");
        invalidate();
        if (currentPercent >= 100) {
            complete();
        }
    }

    // Square bounds centred in the view, inset by the stroke width
    private void setSpace() {
        final float currentWidth = getWidth();
        final float cx = currentWidth / 2;
        // Truncated radius: width 201 gives cx 100.5 and radius 100.
        final int radius = (int) cx;
        final float startPadding = widthStroke;
        // Only the width is used for both axes. For example, width 200 and stroke 8 give cx 100,
        // radius 100 and a square from 8 to 192.
        ovalSpace.set(
                cx - (radius - startPadding), cx - (radius - startPadding), cx + (radius - startPadding), cx + (radius - startPadding)
        );
    }

    private void startAnimation() {
        // Each press creates a fresh animator, so progress always restarts from 0.
        final PropertyValuesHolder percentageValue = PropertyValuesHolder.ofFloat("percentage", 0, 100);
        valueAnimator = new ValueAnimator();
        valueAnimator.setValues(percentageValue);
        valueAnimator.setDuration(1800);
        valueAnimator.addUpdateListener(animation -> onProgressUpdate(animation));
        valueAnimator.start();
    }

    private void stopAnimation() {
        if (valueAnimator != null) {
            // Checked here, and again inside cancel, so a completed press never reports a cancel.
            if (currentPercent < 100) {
                cancel();
            }
            valueAnimator.cancel();
            // Reset so the next draw shows an empty ring, even after a completed press.
            currentPercent = 0;
            invalidate();
        }
    }

    @Override
    public void onDraw(final Canvas canvas) {
        // Recomputed each draw, so size changes and new stroke widths apply without extra calls.
        setSpace();
        if (canvas != null) {
            drawBackgroundArc(canvas);
            drawInnerArc(canvas);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startAnimation();
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            stopAnimation();
        }
        // Consumes every event; without this the view would not receive the ACTION_UP that follows
        // ACTION_DOWN.
        return true;
    }

    public void setColor(final int color) {
        this.color = color;
        // Keeps the current stroke width. The view is not invalidated, so the new color shows on
        // the next draw.
        fillPaint = createBasePaint(color);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProgressButtonListener(ProgressButtonListener progressButtonListener) {
        this.progressButtonListener = progressButtonListener;
    }

    public void setWidthStroke(final int widthStroke) {
        this.widthStroke = widthStroke;
        // Rebuilds both paints with the new width, using the stored color so an earlier setColor
        // is kept.
        createPaints();
    }

    public interface ProgressButtonListener {
        void onProgressComplete();

        void onProgressCancel();
    }
}
