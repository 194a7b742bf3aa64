package com.google.zxing;

/**
 * Cropped view of greyscale image data, optionally mirrored horizontally.
 * The full matrix is only copied into a new array when the crop rectangle
 * differs from the data size.
 */
public final class OooO0oo extends OooO0oO {
	private final byte 		 OooO0OO[];
	private final int  		 OooO0o0, OooO0Oo,
							 OooO0o, OooO0oO; 

	/* Construct source from data.
	 *   data   - Input pixel data array
	 *   width  - # of columns in data
	 *   height - # of rows in data
	 *   left - horizontal offset from (0,0)
	 *   top - vertical offset from (0,0)
	 *   cropWidth  - # columns in output
	 *   cropHeight - # rows in output
	 *   reverseHorizontal - optionally mirror image
	 */
	public OooO0oo(byte[] data, int width, int height, int left, int top, int cropWidth, int cropHeight, 
		  					  boolean reverseHorizontal) {
	  // The base class sizes are the crop size. In this class, OooO0Oo() and OooO00o() return the
	  // crop width and height, while the fields OooO0Oo and OooO0o0 hold the full data width and
	  // height.
	  super(cropWidth, cropHeight);
	  
	  if (left + cropWidth > width || top + cropHeight > height) {
		throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
	  }

	  // Stores the caller's array without copying it, so mirroring below rewrites that array.
	  this.OooO0OO = data;
	  this.OooO0o0 = height;
	  this.OooO0Oo = width;
	  this.OooO0o  = left;
	  this.OooO0oO = top;
		
	  if (reverseHorizontal) {
	    OooO0o0 (cropWidth, cropHeight);
	  }
	}
	  
  /**
   * Reverses each cropped row in place. With width 5, index 0 swaps with 4 and 1 swaps with 3, and
   * the middle pixel stays.
   */
  private void OooO0o0 (int width, int height) {
	byte[] row    = this.OooO0OO;
	int    offset = (this.OooO0oO * this.OooO0Oo) + this.OooO0o;

	for (int y = 0 ; y < height ; y++, offset += this.OooO0Oo) {
	  int mid  = offset + (width / 2);
	  int left = offset;
	  int right = offset + width - 1;

	  for (; left < mid; left++, right--) {
        byte temp  = row[left];

        row[left]  = row[right];
        row[right] = temp;
	  }
	}
  }

  public byte[] OooO0O0() {
    int    width  = this.OooO0Oo();
	int	   height = this.OooO00o();
	int    size   = width * height;
	byte[] result;

	// When the crop size equals the data size, this returns the backing array itself rather than a
	// copy.
	if ((width  == this.OooO0Oo) && 
		(height == this.OooO0o0)) {
		result = this.OooO0OO;
	}
	else {
	  int offset = (this.OooO0oO * this.OooO0Oo) + this.OooO0o;

	  result = new byte[size];

	  // Crop rows as wide as the data rows are contiguous, so one copy is enough. With data width
	  // 10, top 2 and crop 10x3, this copies 30 bytes from offset 20.
	  if (width == this.OooO0Oo) {
		System.arraycopy(this.OooO0OO, offset, result, 0, size);
      }
      else { // Copy cropped sub-rectangle
		for (int i=0; i < height; i++, offset += OooO0Oo) {
			System.arraycopy(this.OooO0OO, offset, result, i * width, width);
		}
	  }
	}

    return result;
  }

  public byte[] OooO0OO(int y, byte[] row) {
    if ((y < 0) || (y >= this.OooO00o())) {
      throw new IllegalArgumentException("Requested row is outside the image: " + y);
    }

    int width  = this.OooO0Oo();
    // A longer buffer is reused, and only its first width bytes are written.
    if (row == null || row.length < width) {
      row = new byte[width];
    }

    // With top 2, left 3, data width 10 and y = 1, the offset is 3 * 10 + 3 = 33.
    int offset = ((y + this.OooO0oO) * this.OooO0Oo) + this.OooO0o;

    System.arraycopy(this.OooO0OO, offset, row, 0, width);

    return row;
  }

}
