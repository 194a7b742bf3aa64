/*
 * Serialises a PolicyLimit into a ten-field protobuf message whose descriptors, numbered 1 to 10,
 * are built once at class initialisation. encode casts both arguments, writes the limit, policy
 * and enabled values into fields 1 to 3 through the context, and then calls add with null for
 * fields 4 to 10. The calls go in ascending field number, and any IOException from the context
 * passes straight to the caller.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import java.io.IOException;

/**
 * A {@link ObjectEncoder} for {@code PolicyLimit}s.
 */
final class ModelInterpreterEventEncoder implements ObjectEncoder {
    /**
     * This is the only instance, and it holds no per-call state because all descriptors are
     * static.
     */
    static final ModelInterpreterEventEncoder INSTANCE = new ModelInterpreterEventEncoder();

    /**
     * encode writes PolicyLimit.getLimit() under this descriptor as field 1.
     */
    private static final FieldDescriptor durationMsDescriptor;
    /**
     * This descriptor receives getPolicy() as field 2.
     */
    private static final FieldDescriptor errorCodeDescriptor;
    /**
     * This descriptor receives getEnabled() as field 3.
     */
    private static final FieldDescriptor isColdCallDescriptor;
    /**
     * This descriptor and the six after it, fields 4 to 10, receive only null values in encode.
     */
    private static final FieldDescriptor autoManageModelOnBackgroundDescriptor;
    private static final FieldDescriptor autoManageModelOnLowMemoryDescriptor;
    private static final FieldDescriptor isNnApiEnabledDescriptor;
    private static final FieldDescriptor eventsCountDescriptor;
    private static final FieldDescriptor otherErrorsDescriptor;
    private static final FieldDescriptor remoteConfigValueForAccelerationDescriptor;
    private static final FieldDescriptor isAcceleratedDescriptor;

    static {
        FieldDescriptor.Builder durationMsBuilder = FieldDescriptor.builder("durationMs");
        AtProtobuf durationMsTag = new AtProtobuf();
        // Numbering starts at 1, and each later descriptor takes the next integer, ending at 10
        // for isAccelerated.
        durationMsTag.tag(1);
        durationMsDescriptor = durationMsBuilder.withProperty(durationMsTag.build()).build();
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        AtProtobuf errorCodeTag = new AtProtobuf();
        errorCodeTag.tag(2);
        errorCodeDescriptor = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
        FieldDescriptor.Builder isColdCallBuilder = FieldDescriptor.builder("isColdCall");
        AtProtobuf isColdCallTag = new AtProtobuf();
        isColdCallTag.tag(3);
        isColdCallDescriptor = isColdCallBuilder.withProperty(isColdCallTag.build()).build();
        FieldDescriptor.Builder autoManageModelOnBackgroundBuilder =
                FieldDescriptor.builder("autoManageModelOnBackground");
        AtProtobuf autoManageModelOnBackgroundTag = new AtProtobuf();
        autoManageModelOnBackgroundTag.tag(4);
        autoManageModelOnBackgroundDescriptor =
                autoManageModelOnBackgroundBuilder
                        .withProperty(autoManageModelOnBackgroundTag.build())
                        .build();
        FieldDescriptor.Builder autoManageModelOnLowMemoryBuilder =
                FieldDescriptor.builder("autoManageModelOnLowMemory");
        AtProtobuf autoManageModelOnLowMemoryTag = new AtProtobuf();
        autoManageModelOnLowMemoryTag.tag(5);
        autoManageModelOnLowMemoryDescriptor =
                autoManageModelOnLowMemoryBuilder
                        .withProperty(autoManageModelOnLowMemoryTag.build())
                        .build();
        FieldDescriptor.Builder isNnApiEnabledBuilder = FieldDescriptor.builder("isNnApiEnabled");
        AtProtobuf isNnApiEnabledTag = new AtProtobuf();
        isNnApiEnabledTag.tag(6);
        isNnApiEnabledDescriptor =
                isNnApiEnabledBuilder.withProperty(isNnApiEnabledTag.build()).build();
        FieldDescriptor.Builder eventsCountBuilder = FieldDescriptor.builder("eventsCount");
        AtProtobuf eventsCountTag = new AtProtobuf();
        eventsCountTag.tag(7);
        eventsCountDescriptor = eventsCountBuilder.withProperty(eventsCountTag.build()).build();
        FieldDescriptor.Builder otherErrorsBuilder = FieldDescriptor.builder("otherErrors");
        AtProtobuf otherErrorsTag = new AtProtobuf();
        otherErrorsTag.tag(8);
        otherErrorsDescriptor = otherErrorsBuilder.withProperty(otherErrorsTag.build()).build();
        FieldDescriptor.Builder remoteConfigValueForAccelerationBuilder =
                FieldDescriptor.builder("remoteConfigValueForAcceleration");
        AtProtobuf remoteConfigValueForAccelerationTag = new AtProtobuf();
        remoteConfigValueForAccelerationTag.tag(9);
        remoteConfigValueForAccelerationDescriptor =
                remoteConfigValueForAccelerationBuilder
                        .withProperty(remoteConfigValueForAccelerationTag.build())
                        .build();
        FieldDescriptor.Builder isAcceleratedBuilder = FieldDescriptor.builder("isAccelerated");
        AtProtobuf isAcceleratedTag = new AtProtobuf();
        // isAccelerated takes 10, the last number, so a new field would take 11 to keep the
        // numbers unique.
        isAcceleratedTag.tag(10);
        isAcceleratedDescriptor =
                isAcceleratedBuilder.withProperty(isAcceleratedTag.build()).build();
    }

    private ModelInterpreterEventEncoder() {}

    /**
     * The method declares IOException so that failures from the context's add calls reach the
     * caller unchanged.
     */
    @Override
    public void encode(Object event, Object rawCtx) throws IOException {
        // An event that is not a PolicyLimit fails here with ClassCastException before anything is
        // written. A null event passes the cast and then fails at the first getter with
        // NullPointerException.
        PolicyLimit message = (PolicyLimit) event;
        // This casts the context, and a wrong type throws before any field is added.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) rawCtx;
        // For example, a limit of 50 is added under the durationMs descriptor with field number 1.
        objectEncoderContext.add(durationMsDescriptor, message.getLimit());
        // Fields are added in ascending number order, 1, 2 and then 3, matching declaration order.
        objectEncoderContext.add(errorCodeDescriptor, message.getPolicy());
        objectEncoderContext.add(isColdCallDescriptor, message.getEnabled());
        // Fields 4 to 10 are passed null rather than a value from the message, so their output
        // depends only on how the context treats null.
        objectEncoderContext.add(autoManageModelOnBackgroundDescriptor, null);
        objectEncoderContext.add(autoManageModelOnLowMemoryDescriptor, null);
        objectEncoderContext.add(isNnApiEnabledDescriptor, null);
        objectEncoderContext.add(eventsCountDescriptor, null);
        objectEncoderContext.add(otherErrorsDescriptor, null);
        objectEncoderContext.add(remoteConfigValueForAccelerationDescriptor, null);
        objectEncoderContext.add(isAcceleratedDescriptor, null);
    }
}
