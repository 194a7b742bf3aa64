package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import java.io.IOException;

/**
 * Writes the log event that ResultRequestBuilder builds: the client info, the event name and client
 * type (with the tags that the log-event encoder of app.logging.encode gives them) and the one
 * subject-segmentation event that it carries.
 */
final class ComponentHolderEncoder implements ObjectEncoder {
    static final ComponentHolderEncoder INSTANCE = new ComponentHolderEncoder();
    private static final FieldDescriptor systemInfo = field("systemInfo", 1);
    private static final FieldDescriptor eventName = field("eventName", 2);
    private static final FieldDescriptor clientType = field("clientType", 61);
    private static final FieldDescriptor createLogEvent = field("onDeviceSubjectSegmentationCreateLogEvent", 80);
    private static final FieldDescriptor loadLogEvent = field("onDeviceSubjectSegmentationLoadLogEvent", 81);
    private static final FieldDescriptor inferenceLogEvent = field("onDeviceSubjectSegmentationInferenceLogEvent", 82);
    private static final FieldDescriptor aggregatedLogEvent = field("aggregatedOnDeviceSubjectSegmentationInferenceLogEvent", 83);

    private ComponentHolderEncoder() {
    }

    private static FieldDescriptor field(String name, int tag) {
        return FieldDescriptor.builder(name).withProperty(new AtProtobuf().tag(tag).build()).build();
    }

    @Override
    public void encode(Object obj, Object objCtx) throws IOException {
        ComponentHolder event = (ComponentHolder) obj;
        ObjectEncoderContext ctx = (ObjectEncoderContext) objCtx;
        ctx.add(systemInfo, event.getOptions());
        ctx.add(eventName, event.getModelKey());
        ctx.add(clientType, event.getHeader());
        ctx.add(createLogEvent, event.getModelSourceConfig());
        ctx.add(loadLogEvent, event.getModelSourceRawSize());
        ctx.add(inferenceLogEvent, event.getModelRequestOptions());
        ctx.add(aggregatedLogEvent, event.getInvocationData());
    }
}
