package org.telegram.ui.Components;

import android.view.animation.Interpolator;

/** An easing curve given by the two control points of a cubic Bézier from (0,0) to (1,1). */
public class CubicBezierInterpolator implements Interpolator {

    public static final CubicBezierInterpolator DEFAULT = new CubicBezierInterpolator(0.25, 0.1, 0.25, 1);
    public static final CubicBezierInterpolator EASE_OUT = new CubicBezierInterpolator(0, 0, 0.58, 1);
    public static final CubicBezierInterpolator EASE_OUT_QUINT = new CubicBezierInterpolator(0.23, 1, 0.32, 1);
    public static final CubicBezierInterpolator EASE_OUT_BACK = new CubicBezierInterpolator(0.34, 1.56, 0.64, 1);

    private final double x1, y1, x2, y2;

    public CubicBezierInterpolator(double x1, double y1, double x2, double y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    private static double bezier(double t, double p1, double p2) {
        double u = 1 - t;
        return 3 * u * u * t * p1 + 3 * u * t * t * p2 + t * t * t;
    }

    private static double slope(double t, double p1, double p2) {
        double u = 1 - t;
        return 3 * u * u * p1 + 6 * u * t * (p2 - p1) + 3 * t * t * (1 - p2);
    }

    @Override
    public float getInterpolation(float x) {
        if (x <= 0) {
            return 0;
        }
        if (x >= 1) {
            return 1;
        }
        double t = x;
        for (int i = 0; i < 8; i++) {
            double error = bezier(t, x1, x2) - x;
            double d = slope(t, x1, x2);
            if (Math.abs(error) < 1e-6 || d == 0) {
                break;
            }
            t -= error / d;
        }
        if (t < 0 || t > 1 || Math.abs(bezier(t, x1, x2) - x) > 1e-4) {
            double lo = 0, hi = 1;
            t = x;
            for (int i = 0; i < 40; i++) {
                if (bezier(t, x1, x2) < x) {
                    lo = t;
                } else {
                    hi = t;
                }
                t = (lo + hi) / 2;
            }
        }
        return (float) bezier(t, y1, y2);
    }
}
