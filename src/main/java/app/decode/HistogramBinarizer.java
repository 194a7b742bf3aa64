/*
 * Converts a grayscale image into a black-and-white BitGrid using a single global threshold.
 * OooO00o samples four evenly spaced rows into 32 luminance buckets, and findPeakThreshold picks a
 * valley between the two dominant peaks. Every pixel darker than that value is then set. The row
 * buffer and bucket counts are instance state, reset by ensureBuffers before each sampling.
 */
package app.decode;

import com.google.zxing.NotFoundException;
import com.google.zxing.LuminanceSource;

public class HistogramBinarizer extends com.google.zxing.OooO0O0_2 {

    private byte[] luminances = EMPTY;
    private final int[] buckets = new int[32];
    private static final byte[] EMPTY = new byte[0];

    public HistogramBinarizer(LuminanceSource source) {
        super(source);
    }

    /**
     * Works on bucket indexes. One peak is the fullest bucket; the other is the bucket that
     * maximises distance² × count, so a far, moderately full bucket can beat a nearer, fuller one.
     */
    private static int findPeakThreshold(int[] buckets) throws NotFoundException {
        int numBuckets = buckets.length;
        int firstPeak = 0;
        int firstPeakScore = 0;
        int localMaximaScore = 0;
        for (int i = 0; i < numBuckets; i++) {
            if (buckets[i] > firstPeakScore) {
                firstPeak = i;
                firstPeakScore = buckets[i];
            }
            if (buckets[i] > localMaximaScore) {
                localMaximaScore = buckets[i];
            }
        }
        int fallbackPeak = 0;
        int fallbackPeakScore = 0;
        for (int i = 0; i < numBuckets; i++) {
            int measure = (i - firstPeak);
            int score = measure * measure * buckets[i];
            if (score > fallbackPeakScore) {
                fallbackPeak = i;
                fallbackPeakScore = score;
            }
        }
        // firstPeak ends up as the higher bucket index, fallbackPeak as the lower one
        if (firstPeak <= fallbackPeak) {
            int temp = firstPeak;
            firstPeak = fallbackPeak;
            fallbackPeak = temp;
        }

        // Peaks two or fewer buckets apart (32 / 16 = 2) leave no usable contrast, so the image is
        // rejected.
        if (firstPeak - fallbackPeak <= numBuckets / 16) {
            throw NotFoundException.OooO00o();
        }

        int threshold = firstPeak - 1;
        int vallyScore = -1;
        for (int i = firstPeak - 1; i > fallbackPeak; i--) {
            int measure = i - fallbackPeak;
            // The score rises with distance from the lower peak and with how empty bucket i is,
            // and is scaled by the distance to the higher peak. This places the threshold in a
            // sparse stretch between the two peaks.
            int score = measure * measure * (firstPeak - i) * (localMaximaScore - buckets[i]);
            if (score > vallyScore) {
                threshold = i;
                vallyScore = score;
            }
        }
        // Multiplying by 8 turns a bucket index back into a luminance, for example bucket 12 gives
        // 96.
        return threshold << 3;
    }

    private void ensureBuffers(int size) {
        if (this.luminances.length < size) {
            this.luminances = new byte[size];
        }
        // Counts must start at zero, because OooO00o only increments them.
        for (int x = 0; x < 32; x++) {
            this.buckets[x] = 0;
        }
    }

    @Override
    public BitGrid OooO00o() throws NotFoundException {
        LuminanceSource imageSource = OooO0O0();
        int width = imageSource.getWidth();
        int height = imageSource.getHeight();
        BitGrid matrix = new BitGrid(width, height);
        ensureBuffers(width);
        for (int y = 1; y < 5; y++) {
            // Samples rows at 1/5, 2/5, 3/5 and 4/5 of the height, passing the reused buffer sized
            // to at least width.
            byte[] localLuminances = imageSource.getRow((height * y) / 5, this.luminances);
            int right = (width * 4) / 5;
            for (int x = width / 5; x < right; x++) {
                // & 255 reads the signed byte as 0–255, and >> 3 maps it to one of 32 buckets, for
                // example 200 goes to bucket 25. Only the middle three fifths of each row are
                // counted.
                buckets[(localLuminances[x] & 255) >> 3]++;
            }
        }
        int threshold = findPeakThreshold(buckets);
        byte[] luminances = imageSource.getMatrix();
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                // The matrix is row-major with width bytes per row; pixels equal to the threshold
                // stay clear.
                if ((luminances[offset + x] & 255) < threshold) {
                    matrix.set(x, y);
                }
            }
        }
        return matrix;
    }
}
