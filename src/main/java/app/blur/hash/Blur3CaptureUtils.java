/*
 * Adding a blur capture to a hash is not supported here; every call only marks the hash
 * unsupported.
 */
package app.blur.hash;

import android.graphics.RectF;

import org.telegram.ui.Components.blur3.capture.IBlur3Capture;
import org.telegram.ui.Components.blur3.capture.IBlur3Hash;

public abstract class Blur3CaptureUtils {

	public static void addCapture(IBlur3Capture capture, IBlur3Hash hash, RectF padding) {
		hash.unsupported();
	}

}
