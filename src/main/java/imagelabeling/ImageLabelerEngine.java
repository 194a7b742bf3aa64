/*
 * Backend contract: load, release, and detect returning a raw List; load and detect may throw
 * MlKitException.
 */
package imagelabeling;

import com.google.mlkit.common.MlKitException;

import java.util.List;
import com.google.mlkit.vision.common.InputImage;

interface ImageLabelerEngine {
    List detect(InputImage inputImage) throws MlKitException;

    void load() throws MlKitException;

    void release();
}
