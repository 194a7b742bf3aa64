/*
 * Defines one shared ObjectEncoder whose static setup builds two descriptors, x with tag 1 and y
 * with tag 2. The private constructor leaves INSTANCE as the only instance.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class PointEncoder implements ObjectEncoder {
    /**
     * INSTANCE exists before the static block assigns the coordinate descriptors, so the
     * constructor must not use them.
     */
    static final PointEncoder INSTANCE = new PointEncoder();

    private static final FieldDescriptor xCoordinateDescriptor;

    private static final FieldDescriptor yCoordinateDescriptor;

    static {
        // The string given to the builder ("x" or "y") is the encoded field name. The Java field
        // name, such as xCoordinateDescriptor, never reaches the output.
        FieldDescriptor.Builder xBuilder = FieldDescriptor.builder("x");
        AtProtobuf xTag = new AtProtobuf();
        xTag.tag(1);
        xCoordinateDescriptor = xBuilder.withProperty(xTag.build()).build();

        FieldDescriptor.Builder yBuilder = FieldDescriptor.builder("y");
        AtProtobuf yTag = new AtProtobuf();
        yTag.tag(2);
        yCoordinateDescriptor = yBuilder.withProperty(yTag.build()).build();
    }

    private PointEncoder() {}

    @Override
    public final void encode(Object obj, Object objCtx) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        ObjectEncoderContext ctx = (ObjectEncoderContext) objCtx;
        throw null;
    }
}
