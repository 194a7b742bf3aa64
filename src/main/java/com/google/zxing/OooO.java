/*
 * Builds a greyscale byte array from packed RGB ints and passes it, with the width and height, to
 * the superclass constructor. Only the first width*height entries are read, and any bits above the
 * red byte are ignored.
 */
package com.google.zxing;

/**
 * Luminance source that converts packed RGB pixel values to greyscale values.
 */
public final class OooO extends OooO0o_2 {
    public OooO (int width, int height, int[] pixels) {
        super(width, height, OooO0o0(width, height, pixels));
    }

  private static byte[] OooO0o0(int width, int height, int[] pixels) {
    int numPixels = width * height;
    if (pixels == null || pixels.length < numPixels) {
      throw new IllegalArgumentException("Pixel array length is less than width * height");
    }
    byte[] luminances = new byte[numPixels];
    for (int i = 0; i < numPixels; i++) {
      int pixel = pixels[i];
      int red = (pixel >> 16) & 0xFF;
      int green = (pixel >> 7) & 0x1FE; // (>> 8) * 2 == 7
      int blue = pixel & 0xFF;
      // Green was already doubled, so dividing by four weights red, green and blue 1:2:1. For
      // example, 0xFF8040 gives (255 + 256 + 64) / 4 = 143.
      luminances[i] = (byte) ((red + green + blue) / 4);
    }
    return luminances;
  }

}
