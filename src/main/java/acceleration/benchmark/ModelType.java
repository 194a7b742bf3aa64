/*
 * Model type enum; getNumber returns the fixed proto number, 0 through 3, assigned to each
 * constant.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.proto.ProtoEnum;

/**
 * 模型类型
 */
public enum ModelType implements ProtoEnum {
    TYPE_UNKNOWN(0),
    TYPE_THIN(1),
    TYPE_THICK(2),
    TYPE_GMV(3);
    
    private final int value;

    ModelType(int number) {
        this.value = number;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
