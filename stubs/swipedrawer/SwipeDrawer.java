package swipedrawer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * Stands for the outside swipe-back library's edge drawer (not served): while the content is
 * dragged aside it dims the uncovered strip, less as the drag goes on, and draws a shadow along the
 * content's edge.
 */
public class SwipeDrawer {
    private final Paint dim = new Paint();
    private final Paint shadow = new Paint();
    private final float shadowWidth;

    public SwipeDrawer(Context context) {
        shadowWidth = 12 * context.getResources().getDisplayMetrics().density;
    }

    /** offset is the content's move, positive when it went right. */
    public void draw(Canvas canvas, float offset, int width, int height) {
        float progress = Math.min(1f, Math.abs(offset) / width);
        dim.setColor(((int) (0x99 * (1f - progress)) << 24));
        float edge = offset > 0 ? offset : width + offset;
        if (offset > 0) {
            canvas.drawRect(0, 0, edge, height, dim);
        } else {
            canvas.drawRect(edge, 0, width, height, dim);
        }
        float from = offset > 0 ? edge - shadowWidth : edge + shadowWidth;
        shadow.setShader(new LinearGradient(from, 0, edge, 0, 0x00000000, 0x44000000, Shader.TileMode.CLAMP));
        canvas.drawRect(Math.min(from, edge), 0, Math.max(from, edge), height, shadow);
    }
}
