/*
 * Encodes a Metrics value as a model event through one shared ObjectEncoder. Ten field names are
 * bound to protobuf tags 1 to 10 in the static block at class load. encode then makes one add call
 * per field, in tag order, taking the first three values from Metrics getters and passing null for
 * the other seven. Any IOException thrown by the context passes straight to the caller.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import java.io.IOException;

/** ObjectEncoder holding the field descriptors of a model event. */
final class ModelEventEncoder implements ObjectEncoder {

    /**
     * Static initializers run in textual order, so this instance is built while every descriptor
     * is still null. The empty constructor must keep it that way and never read them.
     */
    static final ModelEventEncoder INSTANCE = new ModelEventEncoder();

    /**
     * durationMs sits at tag 1 and receives getElapsedMillis(), so that getter's value appears
     * under field number 1.
     */
    private static final FieldDescriptor durationMsDescriptor;

    /**
     * errorCode takes tag 2 here and is fed from getSource(). The same name has tag 3 in
     * DetectorEvent and tag 7 in GpuInfo, because each class builds its own descriptors.
     */
    private static final FieldDescriptor errorCodeDescriptor;

    private static final FieldDescriptor isColdCallDescriptor;

    /**
     * The seven descriptors from autoManageModelOnBackground (tag 4) through isAccelerated (tag
     * 10) are passed to add only with a null value in encode.
     */
    private static final FieldDescriptor autoManageModelOnBackgroundDescriptor;

    private static final FieldDescriptor autoManageModelOnLowMemoryDescriptor;

    private static final FieldDescriptor isNnApiEnabledDescriptor;

    private static final FieldDescriptor eventsCountDescriptor;

    private static final FieldDescriptor otherErrorsDescriptor;

    private static final FieldDescriptor remoteConfigValueForAccelerationDescriptor;

    private static final FieldDescriptor isAcceleratedDescriptor;

    static {
        // Each block chains a named builder, an AtProtobuf set to the tag, withProperty and build.
        // Tags are unique within this class, and a new field would need 11.
        FieldDescriptor.Builder durationMsBuilder =
                FieldDescriptor.builder("durationMs");
        AtProtobuf durationMsTag = new AtProtobuf();
        durationMsTag.tag(1);
        durationMsDescriptor =
                durationMsBuilder.withProperty(durationMsTag.build()).build();
        FieldDescriptor.Builder errorCodeBuilder =
                FieldDescriptor.builder("errorCode");
        AtProtobuf errorCodeTag = new AtProtobuf();
        errorCodeTag.tag(2);
        errorCodeDescriptor =
                errorCodeBuilder.withProperty(errorCodeTag.build()).build();
        FieldDescriptor.Builder isColdCallBuilder =
                FieldDescriptor.builder("isColdCall");
        AtProtobuf isColdCallTag = new AtProtobuf();
        isColdCallTag.tag(3);
        isColdCallDescriptor =
                isColdCallBuilder.withProperty(isColdCallTag.build()).build();
        FieldDescriptor.Builder autoManageModelOnBackgroundBuilder =
                FieldDescriptor.builder("autoManageModelOnBackground");
        AtProtobuf autoManageModelOnBackgroundTag = new AtProtobuf();
        autoManageModelOnBackgroundTag.tag(4);
        autoManageModelOnBackgroundDescriptor =
                autoManageModelOnBackgroundBuilder.withProperty(
                                autoManageModelOnBackgroundTag.build())
                        .build();
        FieldDescriptor.Builder autoManageModelOnLowMemoryBuilder =
                FieldDescriptor.builder("autoManageModelOnLowMemory");
        AtProtobuf autoManageModelOnLowMemoryTag = new AtProtobuf();
        autoManageModelOnLowMemoryTag.tag(5);
        autoManageModelOnLowMemoryDescriptor =
                autoManageModelOnLowMemoryBuilder.withProperty(
                                autoManageModelOnLowMemoryTag.build())
                        .build();
        FieldDescriptor.Builder isNnApiEnabledBuilder =
                FieldDescriptor.builder("isNnApiEnabled");
        AtProtobuf isNnApiEnabledTag = new AtProtobuf();
        isNnApiEnabledTag.tag(6);
        isNnApiEnabledDescriptor =
                isNnApiEnabledBuilder.withProperty(isNnApiEnabledTag.build()).build();
        FieldDescriptor.Builder eventsCountBuilder =
                FieldDescriptor.builder("eventsCount");
        AtProtobuf eventsCountTag = new AtProtobuf();
        eventsCountTag.tag(7);
        eventsCountDescriptor =
                eventsCountBuilder.withProperty(eventsCountTag.build()).build();
        FieldDescriptor.Builder otherErrorsBuilder =
                FieldDescriptor.builder("otherErrors");
        AtProtobuf otherErrorsTag = new AtProtobuf();
        otherErrorsTag.tag(8);
        otherErrorsDescriptor =
                otherErrorsBuilder.withProperty(otherErrorsTag.build()).build();
        FieldDescriptor.Builder remoteConfigValueForAccelerationBuilder =
                FieldDescriptor.builder("remoteConfigValueForAcceleration");
        AtProtobuf remoteConfigValueForAccelerationTag = new AtProtobuf();
        remoteConfigValueForAccelerationTag.tag(9);
        remoteConfigValueForAccelerationDescriptor =
                remoteConfigValueForAccelerationBuilder.withProperty(
                                remoteConfigValueForAccelerationTag.build())
                        .build();
        FieldDescriptor.Builder isAcceleratedBuilder =
                FieldDescriptor.builder("isAccelerated");
        AtProtobuf isAcceleratedTag = new AtProtobuf();
        isAcceleratedTag.tag(10);
        isAcceleratedDescriptor =
                isAcceleratedBuilder.withProperty(isAcceleratedTag.build()).build();
    }

    private ModelEventEncoder() {}

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Both casts happen before any add call. A value that is not a Metrics, or a context that
        // is not an ObjectEncoderContext, fails with ClassCastException before anything reaches
        // the context.
        Metrics metrics = (Metrics) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // The adds run in tag order 1, 2, 3, and so on. If one of them throws IOException, the
        // method stops there and the later fields are not added.
        objectEncoderContext.add(durationMsDescriptor, metrics.getElapsedMillis());
        objectEncoderContext.add(errorCodeDescriptor, metrics.getSource());
        objectEncoderContext.add(isColdCallDescriptor, metrics.getIsColdCall());
        // The remaining fields are written without a value.
        objectEncoderContext.add(autoManageModelOnBackgroundDescriptor, null);
        // To give one of these fields a value, replace its null with that value, as with
        // isNnApiEnabled at tag 6 on the next line.
        objectEncoderContext.add(autoManageModelOnLowMemoryDescriptor, null);
        objectEncoderContext.add(isNnApiEnabledDescriptor, null);
        objectEncoderContext.add(eventsCountDescriptor, null);
        objectEncoderContext.add(otherErrorsDescriptor, null);
        objectEncoderContext.add(remoteConfigValueForAccelerationDescriptor, null);
        objectEncoderContext.add(isAcceleratedDescriptor, null);
    }

}
