/*
 * Defines a singleton protobuf ObjectEncoder carrying the largest schema in this package: eleven
 * field descriptors, from screenName through cleanUpStrokeSize. Each one is tagged 1 to 11 in
 * declaration order by a static initializer, which pairs a field name with an AtProtobuf tag.
 * INSTANCE is the only instance, because the constructor is private, and the descriptors are fixed
 * once class initialization finishes.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ScreenEventSchema
implements ObjectEncoder {
    /**
     * This is created before the static block runs, so during construction all eleven descriptors
     * are still null and the constructor must not touch them.
     */
    static final ScreenEventSchema INSTANCE = new ScreenEventSchema();
    /**
     * The declaration order of these eleven fields matches their tag order, 1 through 11.
     */
    private static final FieldDescriptor screenNameField;
    private static final FieldDescriptor sessionIdField;
    private static final FieldDescriptor timestampMsField;
    private static final FieldDescriptor optionsField;
    private static final FieldDescriptor elementNameField;
    private static final FieldDescriptor isAutoCaptureModeField;
    private static final FieldDescriptor pageIndexField;
    private static final FieldDescriptor appliedToAllPagesField;
    private static final FieldDescriptor errorCodeField;
    private static final FieldDescriptor callerAppIdField;
    private static final FieldDescriptor cleanUpStrokeSizeField;

    static {
        FieldDescriptor.Builder fieldDescriptorBuilder = FieldDescriptor.builder("screenName");
        // The tag becomes the protobuf field number. A field key is encoded as (number << 3) |
        // wire type, so tag 1 with wire type 0 gives key 8, which is one byte.
        AtProtobuf fieldTagBuilder = new AtProtobuf();
        fieldTagBuilder.tag(1);
        screenNameField = fieldDescriptorBuilder.withProperty(fieldTagBuilder.build()).build();
        AtProtobuf fieldTagBuilder2 = new AtProtobuf();
        fieldTagBuilder2.tag(2);
        sessionIdField = FieldDescriptor.builder("sessionId").withProperty(fieldTagBuilder2.build()).build();
        AtProtobuf fieldTagBuilder3 = new AtProtobuf();
        fieldTagBuilder3.tag(3);
        timestampMsField = FieldDescriptor.builder("timestampMs").withProperty(fieldTagBuilder3.build()).build();
        AtProtobuf fieldTagBuilder4 = new AtProtobuf();
        fieldTagBuilder4.tag(4);
        optionsField = FieldDescriptor.builder("options").withProperty(fieldTagBuilder4.build()).build();
        AtProtobuf fieldTagBuilder5 = new AtProtobuf();
        fieldTagBuilder5.tag(5);
        elementNameField = FieldDescriptor.builder("elementName").withProperty(fieldTagBuilder5.build()).build();
        AtProtobuf fieldTagBuilder6 = new AtProtobuf();
        fieldTagBuilder6.tag(6);
        isAutoCaptureModeField = FieldDescriptor.builder("isAutoCaptureMode").withProperty(fieldTagBuilder6.build()).build();
        AtProtobuf fieldTagBuilder7 = new AtProtobuf();
        fieldTagBuilder7.tag(7);
        pageIndexField = FieldDescriptor.builder("pageIndex").withProperty(fieldTagBuilder7.build()).build();
        AtProtobuf fieldTagBuilder8 = new AtProtobuf();
        fieldTagBuilder8.tag(8);
        appliedToAllPagesField = FieldDescriptor.builder("appliedToAllPages").withProperty(fieldTagBuilder8.build()).build();
        AtProtobuf fieldTagBuilder9 = new AtProtobuf();
        fieldTagBuilder9.tag(9);
        errorCodeField = FieldDescriptor.builder("errorCode").withProperty(fieldTagBuilder9.build()).build();
        AtProtobuf fieldTagBuilder10 = new AtProtobuf();
        fieldTagBuilder10.tag(10);
        callerAppIdField = FieldDescriptor.builder("callerAppId").withProperty(fieldTagBuilder10.build()).build();
        // At tag 11 the key is 88 plus a wire type of at most 5, which is still under 128 and fits
        // one byte. A twelfth field at tag 16 would reach 128 and need two bytes.
        AtProtobuf fieldTagBuilder11 = new AtProtobuf();
        fieldTagBuilder11.tag(11);
        cleanUpStrokeSizeField = FieldDescriptor.builder("cleanUpStrokeSize").withProperty(fieldTagBuilder11.build()).build();
    }

    private ScreenEventSchema() {
    }

    @Override
    public final void encode(Object object, Object object2) {
        android.support.v4.media.UncreatedTypeCast.check(object);
        // This cast fails with a ClassCastException unless the second argument is an
        // ObjectEncoderContext.
        ObjectEncoderContext context = (ObjectEncoderContext)object2;
        // No field is written; encoding always ends in a NullPointerException.
        throw null;
    }
}
