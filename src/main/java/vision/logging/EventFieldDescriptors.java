/*
 * Declares a protobuf ObjectEncoder singleton along with twelve field descriptors, each pairing a
 * field name with a fixed protobuf tag. The static initializer builds the descriptors once, in the
 * order they are declared, so the tags run from 1 for deviceInfo to 12 for elapsedUs.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class EventFieldDescriptors implements ObjectEncoder {
    /**
     * Shared single instance; the class keeps only static descriptors, so one object serves every
     * caller.
     */
    static final EventFieldDescriptors INSTANCE = new EventFieldDescriptors();
    /**
     * deviceInfo, nnapiInfo and gpuInfo get tags 1, 2 and 3.
     */
    private static final FieldDescriptor DEVICE_INFO_DESCRIPTOR;
    private static final FieldDescriptor NNAPI_INFO_DESCRIPTOR;
    private static final FieldDescriptor GPU_INFO_DESCRIPTOR;
    /**
     * pipelineIdentifier through validationTestResult take tags 4 to 10.
     */
    private static final FieldDescriptor PIPELINE_ID_DESCRIPTOR;
    private static final FieldDescriptor ACCEPTED_CONFIGURATIONS_DESCRIPTOR;
    private static final FieldDescriptor ACTION_DESCRIPTOR;
    private static final FieldDescriptor STATUS_DESCRIPTOR;
    private static final FieldDescriptor CUSTOM_ERRORS_DESCRIPTOR;
    private static final FieldDescriptor BENCHMARK_STATUS_DESCRIPTOR;
    private static final FieldDescriptor VALIDATION_TEST_RESULT_DESCRIPTOR;
    /**
     * The two timing fields end the layout with tags 11 and 12.
     */
    private static final FieldDescriptor TIMESTAMP_US_DESCRIPTOR;
    private static final FieldDescriptor ELAPSED_US_DESCRIPTOR;

    static {
        // Every descriptor is built in the same three steps: start a builder with the field name,
        // set the tag on a fresh AtProtobuf builder, then attach the built tag as a property and
        // build. The names and tag numbers together define the encoded layout, so changing either
        // one changes what a reader of the encoded message sees.
        FieldDescriptor.Builder deviceInfoBuilder = FieldDescriptor.builder("deviceInfo");
        AtProtobuf deviceInfoTag = AtProtobuf.builder();
        deviceInfoTag.tag(1);
        // A tag must not repeat among the twelve, because two fields with the same protobuf number
        // could not be told apart in the encoded bytes.
        DEVICE_INFO_DESCRIPTOR = deviceInfoBuilder.withProperty(deviceInfoTag.build()).build();
        FieldDescriptor.Builder nnapiInfoBuilder = FieldDescriptor.builder("nnapiInfo");
        AtProtobuf nnapiInfoTag = AtProtobuf.builder();
        nnapiInfoTag.tag(2);
        NNAPI_INFO_DESCRIPTOR = nnapiInfoBuilder.withProperty(nnapiInfoTag.build()).build();
        FieldDescriptor.Builder gpuInfoBuilder = FieldDescriptor.builder("gpuInfo");
        AtProtobuf gpuInfoTag = AtProtobuf.builder();
        gpuInfoTag.tag(3);
        GPU_INFO_DESCRIPTOR = gpuInfoBuilder.withProperty(gpuInfoTag.build()).build();
        FieldDescriptor.Builder pipelineIdBuilder = FieldDescriptor.builder("pipelineIdentifier");
        AtProtobuf pipelineIdTag = AtProtobuf.builder();
        pipelineIdTag.tag(4);
        PIPELINE_ID_DESCRIPTOR = pipelineIdBuilder.withProperty(pipelineIdTag.build()).build();
        FieldDescriptor.Builder acceptedConfigurationsBuilder = FieldDescriptor.builder("acceptedConfigurations");
        AtProtobuf acceptedConfigurationsTag = AtProtobuf.builder();
        acceptedConfigurationsTag.tag(5);
        ACCEPTED_CONFIGURATIONS_DESCRIPTOR = acceptedConfigurationsBuilder.withProperty(acceptedConfigurationsTag.build()).build();
        FieldDescriptor.Builder actionBuilder = FieldDescriptor.builder("action");
        AtProtobuf actionTag = AtProtobuf.builder();
        actionTag.tag(6);
        ACTION_DESCRIPTOR = actionBuilder.withProperty(actionTag.build()).build();
        FieldDescriptor.Builder statusBuilder = FieldDescriptor.builder("status");
        AtProtobuf statusTag = AtProtobuf.builder();
        statusTag.tag(7);
        STATUS_DESCRIPTOR = statusBuilder.withProperty(statusTag.build()).build();
        FieldDescriptor.Builder customErrorsBuilder = FieldDescriptor.builder("customErrors");
        AtProtobuf customErrorsTag = AtProtobuf.builder();
        customErrorsTag.tag(8);
        CUSTOM_ERRORS_DESCRIPTOR = customErrorsBuilder.withProperty(customErrorsTag.build()).build();
        FieldDescriptor.Builder benchmarkStatusBuilder = FieldDescriptor.builder("benchmarkStatus");
        AtProtobuf benchmarkStatusTag = AtProtobuf.builder();
        benchmarkStatusTag.tag(9);
        BENCHMARK_STATUS_DESCRIPTOR = benchmarkStatusBuilder.withProperty(benchmarkStatusTag.build()).build();
        FieldDescriptor.Builder validationTestResultBuilder = FieldDescriptor.builder("validationTestResult");
        AtProtobuf validationTestResultTag = AtProtobuf.builder();
        validationTestResultTag.tag(10);
        VALIDATION_TEST_RESULT_DESCRIPTOR = validationTestResultBuilder.withProperty(validationTestResultTag.build()).build();
        FieldDescriptor.Builder timestampUsBuilder = FieldDescriptor.builder("timestampUs");
        AtProtobuf timestampUsTag = AtProtobuf.builder();
        timestampUsTag.tag(11);
        TIMESTAMP_US_DESCRIPTOR = timestampUsBuilder.withProperty(timestampUsTag.build()).build();
        FieldDescriptor.Builder elapsedUsBuilder = FieldDescriptor.builder("elapsedUs");
        AtProtobuf elapsedUsTag = AtProtobuf.builder();
        elapsedUsTag.tag(12);
        ELAPSED_US_DESCRIPTOR = elapsedUsBuilder.withProperty(elapsedUsTag.build()).build();
    }

    /**
     * Private, so INSTANCE remains the only encoder object.
     */
    private EventFieldDescriptors() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }
}
