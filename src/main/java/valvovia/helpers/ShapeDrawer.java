package valvovia.helpers;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Fills the given rect with a shape drawn with the given paint.
 */
public interface ShapeDrawer {
    void draw(Canvas canvas, RectF rect, Paint paint);
}
