/*
 * Pairs a detected BitGrid with the ResultPoint array found for it, returning both references as
 * stored.
 */
package app.decode;

import com.google.zxing.ResultPoint;

public class DetectorResult {
    private final BitGrid bits;
    private final ResultPoint[] points;

    public DetectorResult(BitGrid bits, ResultPoint[] points) {
        this.bits = bits;
        this.points = points;
    }

    public final BitGrid getBits() {
        return this.bits;
    }

    public final ResultPoint[] getPoints() {
        return this.points;
    }
}
