/*
 * Captures an engine, an elapsed time, a ModelSpec and an image at construction, so that execute
 * can hand them to the engine's buildRequest at a later point.
 */
package imagelabeling;

import acceleration.benchmark.LabelerClient;
import acceleration.benchmark.ModelSpec;
import com.google.mlkit.vision.common.InputImage;

public final class ImageLabelRequest {
    public final ImageLabelerImpl engine;
    public final long elapsed;
    public final ModelSpec status;
    public final InputImage inputImage;


    /**
     * All fields are final and public, so the captured values cannot be swapped after
     * construction.
     */
    public ImageLabelRequest(ImageLabelerImpl engine, long elapsed, ModelSpec status, InputImage inputImage) {
        this.engine = engine;
        this.elapsed = elapsed;
        this.status = status;
        this.inputImage = inputImage;
    }

    /**
     * Each call builds a new request from the stored elapsed time, status and image.
     */
    public final LabelerClient execute() {
        return this.engine.buildRequest(this.elapsed, this.status, this.inputImage);
    }
}
