/*
 * Defines one shared ObjectEncoder for a session message. Its static setup builds six field
 * descriptors: appName, sessionId, startZoomLevel, endZoomLevel, durationMs and predictedArea,
 * tagged 1 to 6 in that order. Each descriptor pairs the encoded field name with an AtProtobuf tag
 * property. The private constructor keeps INSTANCE as the only instance.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class SessionEncoder implements ObjectEncoder {
    /**
     * INSTANCE is constructed before the static block assigns the six descriptors, so the
     * constructor must not depend on them.
     */
    static final SessionEncoder INSTANCE = new SessionEncoder();

    private static final FieldDescriptor appNameDescriptor;

    private static final FieldDescriptor sessionIdDescriptor;

    private static final FieldDescriptor startZoomLevelDescriptor;

    private static final FieldDescriptor endZoomLevelDescriptor;

    private static final FieldDescriptor durationMsDescriptor;

    private static final FieldDescriptor predictedAreaDescriptor;

    static {
        // Each block starts a builder with the field name, sets the tag on a new AtProtobuf, and
        // attaches it as a property before building the descriptor.
        FieldDescriptor.Builder appNameBuilder = FieldDescriptor.builder("appName");
        AtProtobuf appNameTag = new AtProtobuf();
        appNameTag.tag(1);
        appNameDescriptor = appNameBuilder.withProperty(appNameTag.build()).build();

        FieldDescriptor.Builder sessionIdBuilder = FieldDescriptor.builder("sessionId");
        AtProtobuf sessionIdTag = new AtProtobuf();
        sessionIdTag.tag(2);
        sessionIdDescriptor = sessionIdBuilder.withProperty(sessionIdTag.build()).build();

        // The start and end zoom levels take the adjacent tags 3 and 4.
        FieldDescriptor.Builder startZoomLevelBuilder = FieldDescriptor.builder("startZoomLevel");
        AtProtobuf startZoomLevelTag = new AtProtobuf();
        startZoomLevelTag.tag(3);
        startZoomLevelDescriptor = startZoomLevelBuilder.withProperty(startZoomLevelTag.build()).build();

        FieldDescriptor.Builder endZoomLevelBuilder = FieldDescriptor.builder("endZoomLevel");
        AtProtobuf endZoomLevelTag = new AtProtobuf();
        endZoomLevelTag.tag(4);
        endZoomLevelDescriptor = endZoomLevelBuilder.withProperty(endZoomLevelTag.build()).build();

        // durationMs here takes tag 5, while the error-metrics encoder gives it tag 1. Tags only
        // need to be unique within one message.
        FieldDescriptor.Builder durationMsBuilder = FieldDescriptor.builder("durationMs");
        AtProtobuf durationMsTag = new AtProtobuf();
        durationMsTag.tag(5);
        durationMsDescriptor = durationMsBuilder.withProperty(durationMsTag.build()).build();

        // predictedArea takes the highest tag, 6. A new field needs a number not already used
        // above.
        FieldDescriptor.Builder predictedAreaBuilder = FieldDescriptor.builder("predictedArea");
        AtProtobuf predictedAreaTag = new AtProtobuf();
        predictedAreaTag.tag(6);
        predictedAreaDescriptor = predictedAreaBuilder.withProperty(predictedAreaTag.build()).build();
    }

    private SessionEncoder() {}

    @Override
    public final void encode(Object obj, Object objCtx) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        ObjectEncoderContext ctx = (ObjectEncoderContext) objCtx;
        throw null;
    }
}
