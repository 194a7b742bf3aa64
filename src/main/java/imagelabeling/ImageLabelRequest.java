package imagelabeling;

import acceleration.benchmark.LabelerClient;
import acceleration.benchmark.ModelSpec;
import com.google.mlkit.vision.common.InputImage;

/**
 * Captures the arguments of one labeling call so buildRequest can be run later.
 */
public final class ImageLabelRequest {
    public final ImageLabelerImpl engine;
    public final long createdAtMs;
    public final ModelSpec modelOptions;
    public final InputImage inputImage;


    public ImageLabelRequest(ImageLabelerImpl imageLabelerImpl, long j, ModelSpec modelSpec, InputImage remoteProxy) {
        this.engine = imageLabelerImpl;
        this.createdAtMs = j;
        this.modelOptions = modelSpec;
        this.inputImage = remoteProxy;
    }

    /**
     * Each call builds a new request from the stored creation time, model spec and image.
     */
    public final LabelerClient execute() {
        return this.engine.buildRequest(this.createdAtMs, this.modelOptions, this.inputImage);
    }
}
