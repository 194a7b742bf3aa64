package telemetry.encoders;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Stateless singleton describing a two-field point, with x tagged 1 and y tagged 2.
 */
final class PointEncoder implements ObjectEncoder {
    static final PointEncoder INSTANCE = new PointEncoder();

    private static final FieldDescriptor xCoordinateDescriptor;

    private static final FieldDescriptor yCoordinateDescriptor;

    static {
        FieldDescriptor.Builder xBuilder = FieldDescriptor.builder("x");
        FieldTag xTag = new FieldTag();
        xTag.tag(1);
        xCoordinateDescriptor = xBuilder.withProperty(xTag.build()).build();

        FieldDescriptor.Builder yBuilder = FieldDescriptor.builder("y");
        FieldTag yTag = new FieldTag();
        yTag.tag(2);
        yCoordinateDescriptor = yBuilder.withProperty(yTag.build()).build();
    }

    private PointEncoder() {}

    @Override
    public final void encode(Object obj, Object objCtx) {
        android.support.v4.media.OooO00o_2.OooO00o(obj);
        ObjectEncoderContext ctx = (ObjectEncoderContext) objCtx;
        throw null;
    }
}
