package acceleration.benchmark;

import com.google.firebase.encoders.proto.ProtoEnum;

/**
 * Outcome of a labeling call as logged and reported: no error, any other error, or a model not
 * yet downloaded.
 */
public enum ModelSpec implements ProtoEnum {
    NO_ERROR(0),
    UNKNOWN_ERROR(1),
    MODEL_NOT_DOWNLOADED(2);

    private final int number;

    ModelSpec(int number) {
        this.number = number;
    }

    @Override
    public int getNumber() {
        return number;
    }
}
