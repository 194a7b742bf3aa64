package vision.image.convert;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.nio.ByteBuffer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageConvertUtilsTest {

    @Test
    public void rotatingAQuarterTurnMovesTheLeftPixelToTheTop() {
        Bitmap source = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        source.setPixel(0, 0, Color.RED);
        source.setPixel(1, 0, Color.BLUE);

        Bitmap rotated = ImageConvertUtils.rotateBitmap(source, 90, 2, 1);

        assertEquals(1, rotated.getWidth());
        assertEquals(2, rotated.getHeight());
        assertEquals(Color.RED, rotated.getPixel(0, 0));
        assertEquals(Color.BLUE, rotated.getPixel(0, 1));
    }

    @Test
    public void aZeroAngleCropsFromTheTopLeftCorner() {
        Bitmap source = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        source.setPixel(1, 1, Color.GREEN);

        Bitmap cropped = ImageConvertUtils.rotateBitmap(source, 0, 2, 2);

        assertEquals(2, cropped.getWidth());
        assertEquals(Color.GREEN, cropped.getPixel(1, 1));
    }

    @Test
    public void planarChromaIsInterleavedAfterTheLuma() {
        // 8 luma bytes, then a 2-byte chroma plane and a second one: limit 12 gives width 2.
        byte[] planar = {1, 2, 3, 4, 5, 6, 7, 8, 20, 21, 30, 31};

        ByteBuffer packed = ImageConvertUtils.packYuvToNv21(ByteBuffer.wrap(planar), true);

        assertArrayEquals(new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 20, 30, 21, 31}, packed.array());
    }
}
