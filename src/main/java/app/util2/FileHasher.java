package app.util2;

import java.io.File;
import java.io.IOException;

import o00O00o.OooO0o_2;

import o00O00o0.OooO0oo;

public abstract class FileHasher {
	/**
	 * Returns null for a null file or on an IOException, so callers must handle null.
	 */
	public static String hashFile(File file) {
		if (file == null) {
			return null;
		}
		try {
			return OooO0o_2.OooO00o(file).OooO0O0(OooO0oo.OooO00o()).toString();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
