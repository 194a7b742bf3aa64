package telemetry.encoders;

import com.google.firebase.encoders.proto.ProtoEnum;

/**
 * The outcome a log event reports; the number is what the encoders write for it.
 */
public enum Policy implements ProtoEnum {
    NO_ERROR(0),
    OPTIONAL_MODULE_NOT_AVAILABLE(1),
    OPTIONAL_MODULE_CREATE_ERROR(2),
    OPTIONAL_MODULE_INIT_ERROR(3),
    OPTIONAL_MODULE_INFERENCE_ERROR(4);

    private final int number;

    Policy(int number) {
        this.number = number;
    }

    @Override
    public int getNumber() {
        return number;
    }
}
