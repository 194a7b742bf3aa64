/*
 * Builds a single stateless ObjectEncoder for an acceleration record whose ten protobuf field
 * descriptors, durationMs through isAccelerated, are created once in the static initializer with
 * tags 1 to 10 in declaration order. The descriptors pair each field name with its protobuf tag,
 * and the tag is what identifies the field in protobuf output. The encode method never writes any
 * of these fields.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class AccelerationEncoder implements ObjectEncoder {
    /**
     * Java runs static initializers in textual order, so this instance is built before the static
     * block assigns the descriptors. That works only because the constructor is empty; if it ever
     * read a descriptor, it would see null.
     */
    static final AccelerationEncoder INSTANCE = new AccelerationEncoder();
    /**
     * Each descriptor is assigned once in the static block below, and the tag given there must
     * stay fixed so that data already encoded keeps the same field numbers.
     */
    private static final FieldDescriptor DURATION_MS;

    private static final FieldDescriptor ERROR_CODE;

    private static final FieldDescriptor IS_COLD_CALL;

    private static final FieldDescriptor AUTO_MANAGE_MODEL_ON_BACKGROUND;

    private static final FieldDescriptor AUTO_MANAGE_MODEL_ON_LOW_MEMORY;

    private static final FieldDescriptor IS_NN_API_ENABLED;

    private static final FieldDescriptor EVENTS_COUNT;

    private static final FieldDescriptor OTHER_ERRORS;

    private static final FieldDescriptor REMOTE_CONFIG_VALUE_FOR_ACCELERATION;
    private static final FieldDescriptor IS_ACCELERATED;

    private AccelerationEncoder() {
    }

    /**
     * The context is cast to ObjectEncoderContext before anything else, so a context of any other
     * type fails with ClassCastException first.
     */
    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // This encoder always throws.
        throw null;
    }

    static {
        // Every descriptor is built in the same three steps: a builder with the field name, an
        // AtProtobuf annotation carrying the tag, then withProperty to attach the tag before
        // build.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("durationMs");
        AtProtobuf fieldTagBuilder = AtProtobuf.builder();
        fieldTagBuilder.tag(1);
        DURATION_MS = builder.withProperty(fieldTagBuilder.build()).build();
        // Tags are numbered per message, so errorCode is tag 2 here but tag 3 in DownloadEncoder.
        FieldDescriptor.Builder builder2 = FieldDescriptor.builder("errorCode");
        AtProtobuf fieldTagBuilder2 = AtProtobuf.builder();
        fieldTagBuilder2.tag(2);
        ERROR_CODE = builder2.withProperty(fieldTagBuilder2.build()).build();
        FieldDescriptor.Builder builder3 = FieldDescriptor.builder("isColdCall");
        AtProtobuf fieldTagBuilder3 = AtProtobuf.builder();
        fieldTagBuilder3.tag(3);
        IS_COLD_CALL = builder3.withProperty(fieldTagBuilder3.build()).build();
        FieldDescriptor.Builder builder4 = FieldDescriptor.builder("autoManageModelOnBackground");
        AtProtobuf fieldTagBuilder4 = AtProtobuf.builder();
        fieldTagBuilder4.tag(4);
        AUTO_MANAGE_MODEL_ON_BACKGROUND = builder4.withProperty(fieldTagBuilder4.build()).build();
        FieldDescriptor.Builder builder5 = FieldDescriptor.builder("autoManageModelOnLowMemory");
        AtProtobuf fieldTagBuilder5 = AtProtobuf.builder();
        fieldTagBuilder5.tag(5);
        AUTO_MANAGE_MODEL_ON_LOW_MEMORY = builder5.withProperty(fieldTagBuilder5.build()).build();
        FieldDescriptor.Builder builder6 = FieldDescriptor.builder("isNnApiEnabled");
        AtProtobuf fieldTagBuilder6 = AtProtobuf.builder();
        fieldTagBuilder6.tag(6);
        IS_NN_API_ENABLED = builder6.withProperty(fieldTagBuilder6.build()).build();
        FieldDescriptor.Builder builder7 = FieldDescriptor.builder("eventsCount");
        AtProtobuf fieldTagBuilder7 = AtProtobuf.builder();
        fieldTagBuilder7.tag(7);
        EVENTS_COUNT = builder7.withProperty(fieldTagBuilder7.build()).build();
        FieldDescriptor.Builder builder8 = FieldDescriptor.builder("otherErrors");
        AtProtobuf fieldTagBuilder8 = AtProtobuf.builder();
        fieldTagBuilder8.tag(8);
        OTHER_ERRORS = builder8.withProperty(fieldTagBuilder8.build()).build();
        FieldDescriptor.Builder builder9 = FieldDescriptor.builder("remoteConfigValueForAcceleration");
        AtProtobuf fieldTagBuilder9 = AtProtobuf.builder();
        fieldTagBuilder9.tag(9);
        REMOTE_CONFIG_VALUE_FOR_ACCELERATION = builder9.withProperty(fieldTagBuilder9.build()).build();
        // isAccelerated takes the highest tag, 10, so a new field added here would need tag 11 or
        // above to avoid reusing a number.
        FieldDescriptor.Builder builder10 = FieldDescriptor.builder("isAccelerated");
        AtProtobuf fieldTagBuilder10 = AtProtobuf.builder();
        fieldTagBuilder10.tag(10);
        IS_ACCELERATED = builder10.withProperty(fieldTagBuilder10.build()).build();
    }
}
