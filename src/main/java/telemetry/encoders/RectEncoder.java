/*
 * Defines one shared ObjectEncoder that writes an IntegerRangeOptions value as four fields tagged
 * 1 to 4. The static block builds one descriptor per field. encode then reads four getters and
 * hands each result to the context under a matching descriptor.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import java.io.IOException;

final class RectEncoder implements ObjectEncoder {
    /**
     * INSTANCE is created before the descriptors are assigned, so the constructor must not read
     * them.
     */
    static final RectEncoder INSTANCE = new RectEncoder();

    private static final FieldDescriptor widthDescriptor;

    private static final FieldDescriptor heightDescriptor;

    private static final FieldDescriptor startXDescriptor;

    private static final FieldDescriptor startYDescriptor;

    static {
        FieldDescriptor.Builder widthBuilder = FieldDescriptor.builder("width");
        AtProtobuf widthTag = new AtProtobuf();
        widthTag.tag(1);
        widthDescriptor = widthBuilder.withProperty(widthTag.build()).build();

        FieldDescriptor.Builder heightBuilder = FieldDescriptor.builder("height");
        AtProtobuf heightTag = new AtProtobuf();
        heightTag.tag(2);
        heightDescriptor = heightBuilder.withProperty(heightTag.build()).build();

        FieldDescriptor.Builder startXBuilder = FieldDescriptor.builder("startX");
        AtProtobuf startXTag = new AtProtobuf();
        startXTag.tag(3);
        startXDescriptor = startXBuilder.withProperty(startXTag.build()).build();

        FieldDescriptor.Builder startYBuilder = FieldDescriptor.builder("startY");
        AtProtobuf startYTag = new AtProtobuf();
        startYTag.tag(4);
        startYDescriptor = startYBuilder.withProperty(startYTag.build()).build();
    }

    private RectEncoder() {}

    @Override
    public final void encode(Object obj, Object objCtx) throws IOException {
        // The cast throws ClassCastException when obj is of another type. A null obj passes the
        // cast and then fails at the first getter with a NullPointerException.
        IntegerRangeOptions ob = (IntegerRangeOptions) obj;
        ObjectEncoderContext ctx = (ObjectEncoderContext) objCtx;
        // Values are added in tag order 1 to 4. The builder takes startX, startY, width and height
        // as its first to fourth values, so each field gets the value of its own name.
        ctx.add(widthDescriptor, ob.getStepSize());
        ctx.add(heightDescriptor, ob.getMaxCount());
        // startX (tag 3) receives getStartIndex and startY (tag 4) receives getEndIndex. An
        // IOException from any add propagates out of encode, which declares it.
        ctx.add(startXDescriptor, ob.getStartIndex());
        ctx.add(startYDescriptor, ob.getEndIndex());
    }
}
