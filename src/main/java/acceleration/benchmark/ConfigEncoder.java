package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

import java.io.IOException;

/**
 * Encodes the image labeler's log event: its system info, event name and client type, and the
 * load, detection or aggregated-detection event it carries, under the log event's field numbers.
 */
final class ConfigEncoder implements ObjectEncoder {
    static final ConfigEncoder INSTANCE = new ConfigEncoder();
    private static final FieldDescriptor systemInfo = FieldDescriptor.builder("systemInfo")
            .withProperty(AtProtobuf.builder().tag(1).build()).build();
    private static final FieldDescriptor eventName = FieldDescriptor.builder("eventName")
            .withProperty(AtProtobuf.builder().tag(2).build()).build();
    private static final FieldDescriptor onDeviceImageLabelDetectionLogEvent =
            FieldDescriptor.builder("onDeviceImageLabelDetectionLogEvent")
                    .withProperty(AtProtobuf.builder().tag(18).build()).build();
    private static final FieldDescriptor aggregatedOnDeviceImageLabelDetectionLogEvent =
            FieldDescriptor.builder("aggregatedOnDeviceImageLabelDetectionLogEvent")
                    .withProperty(AtProtobuf.builder().tag(34).build()).build();
    private static final FieldDescriptor onDeviceImageLabelLoadLogEvent =
            FieldDescriptor.builder("onDeviceImageLabelLoadLogEvent")
                    .withProperty(AtProtobuf.builder().tag(49).build()).build();
    private static final FieldDescriptor clientType = FieldDescriptor.builder("clientType")
            .withProperty(AtProtobuf.builder().tag(61).build()).build();

    private ConfigEncoder() {
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        Config config = (Config) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        objectEncoderContext.add(systemInfo, config.getSourceSpec());
        objectEncoderContext.add(eventName, config.getSourceModel());
        objectEncoderContext.add(onDeviceImageLabelDetectionLogEvent, config.getCodecSpec());
        objectEncoderContext.add(aggregatedOnDeviceImageLabelDetectionLogEvent, config.getOutputFilter());
        objectEncoderContext.add(onDeviceImageLabelLoadLogEvent, config.getParamsSpec());
        objectEncoderContext.add(clientType, config.getModelType());
    }
}
