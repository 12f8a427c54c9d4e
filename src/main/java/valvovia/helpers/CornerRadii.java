/*
 * Draws a rectangle with its own radius at each corner. The four values given at construction
 * become the eight-entry radii array that Path.addRoundRect takes, and the caller's Paint decides
 * how the path is rendered.
 */
package valvovia.helpers;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public final class CornerRadii implements ShapeDrawer {
    public final float bottomLeft;
    public final float bottomRight;
    public final float topLeft;
    public final float topRight;

    public CornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
    }

    @Override // valvovia.helpers.ShapeDrawer
    public final void draw(Canvas canvas, RectF rectF, Paint paint) {
        Path path = new Path();
        // Path.addRoundRect takes an x and a y radius per corner, in the order top-left,
        // top-right, bottom-right, bottom-left. Each value is doubled so every corner is circular;
        // for example (8, 8, 0, 0) rounds only the top edge.
        float[] radii = {this.topLeft, this.topLeft, this.topRight, this.topRight, this.bottomRight, this.bottomRight, this.bottomLeft, this.bottomLeft};
        Path.Direction direction = Path.Direction.CW;
        path.addRoundRect(rectF, radii, direction);
        canvas.drawPath(path, paint);
    }
}
