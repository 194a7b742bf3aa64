/*
 * Singleton Firebase ObjectEncoder for a ten-field protobuf message with tags 1 to 10. Unlike the
 * other schemas here, its encode method writes values. It casts its input to DetectorOptions and
 * its context to ObjectEncoderContext, then adds each descriptor in tag order: five take values
 * from DetectorOptions getters and five are written as null. The descriptors come from the static
 * block, which has finished before encode can run.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

import java.io.IOException;

final class ModelEventSchema implements ObjectEncoder {
    static final ModelEventSchema INSTANCE = new ModelEventSchema();
    private static final FieldDescriptor durationMs;
    private static final FieldDescriptor errorCode;
    private static final FieldDescriptor isColdCall;
    private static final FieldDescriptor autoManageModelOnBackground;
    private static final FieldDescriptor autoManageModelOnLowMemory;
    private static final FieldDescriptor isNnApiEnabled;
    private static final FieldDescriptor eventsCount;
    private static final FieldDescriptor otherErrors;
    private static final FieldDescriptor remoteConfigValueForAcceleration;
    private static final FieldDescriptor isAccelerated;

    static {
        AtProtobuf durationMsTag = AtProtobuf.builder();
        durationMsTag.tag(1);
        durationMs = FieldDescriptor.builder("durationMs").withProperty(durationMsTag.build()).build();
        AtProtobuf errorCodeTag = AtProtobuf.builder();
        errorCodeTag.tag(2);
        errorCode = FieldDescriptor.builder("errorCode").withProperty(errorCodeTag.build()).build();
        AtProtobuf isColdCallTag = AtProtobuf.builder();
        isColdCallTag.tag(3);
        isColdCall = FieldDescriptor.builder("isColdCall").withProperty(isColdCallTag.build()).build();
        AtProtobuf backgroundTag = AtProtobuf.builder();
        backgroundTag.tag(4);
        autoManageModelOnBackground = FieldDescriptor.builder("autoManageModelOnBackground").withProperty(backgroundTag.build()).build();
        AtProtobuf lowMemoryTag = AtProtobuf.builder();
        lowMemoryTag.tag(5);
        autoManageModelOnLowMemory = FieldDescriptor.builder("autoManageModelOnLowMemory").withProperty(lowMemoryTag.build()).build();
        AtProtobuf nnApiTag = AtProtobuf.builder();
        nnApiTag.tag(6);
        isNnApiEnabled = FieldDescriptor.builder("isNnApiEnabled").withProperty(nnApiTag.build()).build();
        AtProtobuf eventsCountTag = AtProtobuf.builder();
        eventsCountTag.tag(7);
        eventsCount = FieldDescriptor.builder("eventsCount").withProperty(eventsCountTag.build()).build();
        AtProtobuf otherErrorsTag = AtProtobuf.builder();
        otherErrorsTag.tag(8);
        otherErrors = FieldDescriptor.builder("otherErrors").withProperty(otherErrorsTag.build()).build();
        AtProtobuf remoteConfigTag = AtProtobuf.builder();
        remoteConfigTag.tag(9);
        remoteConfigValueForAcceleration = FieldDescriptor.builder("remoteConfigValueForAcceleration").withProperty(remoteConfigTag.build()).build();
        AtProtobuf isAcceleratedTag = AtProtobuf.builder();
        isAcceleratedTag.tag(10);
        isAccelerated = FieldDescriptor.builder("isAccelerated").withProperty(isAcceleratedTag.build()).build();
    }

    private ModelEventSchema() {
    }

    /**
     * Declares IOException because ObjectEncoderContext.add can throw it. Such an exception stops
     * encoding at that field and propagates to the caller.
     */
    @Override
    public final void encode(final Object obj, final Object objectEncoderContext) throws IOException {
        // The cast fixes the accepted input type, and any other object fails here with
        // ClassCastException before anything is written. A null obj passes the cast and then fails
        // with NullPointerException at the first getter call.
        final DetectorOptions detectorOptions = (DetectorOptions) obj;
        final ObjectEncoderContext encoderContext = (ObjectEncoderContext) objectEncoderContext;
        // Field names and getters are paired by position: tag 1 durationMs gets getTimeoutMillis,
        // tag 2 errorCode gets getMode, tag 3 isColdCall gets getEnableTracking, tag 4
        // autoManageModelOnBackground gets getAllowMultiple, and tag 5 autoManageModelOnLowMemory
        // gets getEnableClassification.
        encoderContext.add(ModelEventSchema.durationMs, detectorOptions.getTimeoutMillis());
        encoderContext.add(ModelEventSchema.errorCode, detectorOptions.getMode());
        encoderContext.add(ModelEventSchema.isColdCall, detectorOptions.getEnableTracking());
        encoderContext.add(ModelEventSchema.autoManageModelOnBackground, detectorOptions.getAllowMultiple());
        encoderContext.add(ModelEventSchema.autoManageModelOnLowMemory, detectorOptions.getEnableClassification());
        // The remaining fields are always written as null.
        encoderContext.add(ModelEventSchema.isNnApiEnabled, null);
        // Tags 7 to 10 are added in ascending order after tag 6, so the sequence of add calls
        // matches the descriptor numbering.
        encoderContext.add(ModelEventSchema.eventsCount, null);
        encoderContext.add(ModelEventSchema.otherErrors, null);
        encoderContext.add(ModelEventSchema.remoteConfigValueForAcceleration, null);
        encoderContext.add(ModelEventSchema.isAccelerated, null);
    }
}
