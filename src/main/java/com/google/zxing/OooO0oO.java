/*
 * Abstract greyscale image that stores a width and height, while subclasses supply the whole pixel
 * array and single rows. toString pulls every row through the row accessor and draws each pixel as
 * one of four characters, one text line per row.
 */
package com.google.zxing;

/**
 * Base class for greyscale image sources. toString() renders the image as text,
 * one character per pixel, which can be used for debugging.
 */
public abstract class OooO0oO {
  private final int OooO00o, OooO0O0;
    
  protected OooO0oO(int width, int height) {
    this.OooO00o = width;
    this.OooO0O0 = height;
  }

  /**
   * Returns the height, which is the second constructor argument.
   */
  public final int OooO00o () {
    return OooO0O0;
  }

  /**
   * Returns the width, which is the first constructor argument.
   */
  public final int OooO0Oo () {
    return OooO00o;
  }

  public abstract byte[] OooO0O0 ();
  public abstract byte[] OooO0OO (int x, byte[] buf);
    
  public final String toString() {
    byte[]        row;
    StringBuilder result;
    int           luminance;

    row    = new byte[OooO00o];
    result = new StringBuilder(OooO0O0 * (OooO00o + 1));

    for (int i = 0; i < OooO0O0; i++) {
      // The returned array is used, so an implementation may hand back a new buffer instead of
      // filling the one it was given.
      row = OooO0OO(i, row);

      for (int j = 0; j < OooO00o; j++) {
        // The mask turns the signed byte into 0..255. For example, byte -56 becomes 200, which
        // falls in the top band and is drawn as a space.
        luminance = row[j] & 0xFF;

        if (luminance < 64) {
          result.append('#');
        } else if (luminance < 128) {
          result.append('+');
        } else if (luminance < 192) {
          result.append('.');
        } else {
          result.append(' ');
        }
      }

      result.append('\n');
    }

    return result.toString();
  }
}
