/*
 * Static helpers that feed values into a blur hash, turning colour matrices, view identities,
 * booleans and floats into values the hash accepts.
 */
package app.blur.hash;

import android.graphics.ColorMatrix;
import android.os.Build;
import android.view.View;

import org.telegram.ui.Components.blur3.capture.IBlur3Hash;

public abstract class Blur3HashUtils {

	public static void addColorMatrix(IBlur3Hash hash, ColorMatrix colorMatrix) {
		hash.add(colorMatrix.getArray());
	}

	public static void addViewId(IBlur3Hash hash, View view) {
		// getUniqueDrawingId exists only from API 29 (Q), so older devices mark the hash
		// unsupported instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			hash.add(view.getUniqueDrawingId());
		} else {
			hash.unsupported();
		}
	}

	public static void addBoolean(IBlur3Hash hash, boolean value) {
		hash.add(value ? 1L : 0L);
	}

	public static void addFloats(IBlur3Hash hash, float[] values) {
		for (float value : values) {
			hash.addF(value);
		}
	}

	public static void addFloat(IBlur3Hash hash, float value) {
		// Adds the raw IEEE 754 bit pattern, so 0.0f and -0.0f give different values.
		hash.add(Float.floatToIntBits(value));
	}

}
