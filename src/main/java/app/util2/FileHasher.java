/*
 * Computes a file's MD5 digest with Guava and returns it as a hex string. It returns null when the
 * file is null or cannot be read.
 */
package app.util2;

import java.io.File;
import java.io.IOException;

import com.google.common.hash.Hashing;
import com.google.common.io.Files;

public abstract class FileHasher {
	public static String hashFile(File file) {
		if (file == null) {
			return null;
		}
		try {
			return Files.asByteSource(file).hash(Hashing.md5()).toString();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
