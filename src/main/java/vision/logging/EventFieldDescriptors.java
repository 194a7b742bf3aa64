package vision.logging;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Field descriptors with fixed tags 1 to 12; these numbers are the wire identity of each field and
 * must not be renumbered or reused.
 */
final class EventFieldDescriptors implements ObjectEncoder {
    static final EventFieldDescriptors INSTANCE = new EventFieldDescriptors();
    private static final FieldDescriptor DEVICE_INFO_DESCRIPTOR;
    private static final FieldDescriptor NNAPI_INFO_DESCRIPTOR;
    private static final FieldDescriptor GPU_INFO_DESCRIPTOR;
    private static final FieldDescriptor PIPELINE_ID_DESCRIPTOR;
    private static final FieldDescriptor ACCEPTED_CONFIGURATIONS_DESCRIPTOR;
    private static final FieldDescriptor ACTION_DESCRIPTOR;
    private static final FieldDescriptor STATUS_DESCRIPTOR;
    private static final FieldDescriptor CUSTOM_ERRORS_DESCRIPTOR;
    private static final FieldDescriptor BENCHMARK_STATUS_DESCRIPTOR;
    private static final FieldDescriptor VALIDATION_TEST_RESULT_DESCRIPTOR;
    private static final FieldDescriptor TIMESTAMP_US_DESCRIPTOR;
    private static final FieldDescriptor ELAPSED_US_DESCRIPTOR;

    static {
        // Each field gets its name and a numeric tag; a new field should take the next unused tag,
        // 13.
        FieldDescriptor.Builder deviceInfoBuilder = FieldDescriptor.builder("deviceInfo");
        FieldTagBuilder deviceInfoTag = new FieldTagBuilder();
        deviceInfoTag.setTag(1);
        DEVICE_INFO_DESCRIPTOR = deviceInfoBuilder.withOptions(deviceInfoTag.build()).build();
        FieldDescriptor.Builder nnapiInfoBuilder = FieldDescriptor.builder("nnapiInfo");
        FieldTagBuilder nnapiInfoTag = new FieldTagBuilder();
        nnapiInfoTag.setTag(2);
        NNAPI_INFO_DESCRIPTOR = nnapiInfoBuilder.withOptions(nnapiInfoTag.build()).build();
        FieldDescriptor.Builder gpuInfoBuilder = FieldDescriptor.builder("gpuInfo");
        FieldTagBuilder gpuInfoTag = new FieldTagBuilder();
        gpuInfoTag.setTag(3);
        GPU_INFO_DESCRIPTOR = gpuInfoBuilder.withOptions(gpuInfoTag.build()).build();
        FieldDescriptor.Builder pipelineIdBuilder = FieldDescriptor.builder("pipelineIdentifier");
        FieldTagBuilder pipelineIdTag = new FieldTagBuilder();
        pipelineIdTag.setTag(4);
        PIPELINE_ID_DESCRIPTOR = pipelineIdBuilder.withOptions(pipelineIdTag.build()).build();
        FieldDescriptor.Builder acceptedConfigurationsBuilder = FieldDescriptor.builder("acceptedConfigurations");
        FieldTagBuilder acceptedConfigurationsTag = new FieldTagBuilder();
        acceptedConfigurationsTag.setTag(5);
        ACCEPTED_CONFIGURATIONS_DESCRIPTOR = acceptedConfigurationsBuilder.withOptions(acceptedConfigurationsTag.build()).build();
        FieldDescriptor.Builder actionBuilder = FieldDescriptor.builder("action");
        FieldTagBuilder actionTag = new FieldTagBuilder();
        actionTag.setTag(6);
        ACTION_DESCRIPTOR = actionBuilder.withOptions(actionTag.build()).build();
        FieldDescriptor.Builder statusBuilder = FieldDescriptor.builder("status");
        FieldTagBuilder statusTag = new FieldTagBuilder();
        statusTag.setTag(7);
        STATUS_DESCRIPTOR = statusBuilder.withOptions(statusTag.build()).build();
        FieldDescriptor.Builder customErrorsBuilder = FieldDescriptor.builder("customErrors");
        FieldTagBuilder customErrorsTag = new FieldTagBuilder();
        customErrorsTag.setTag(8);
        CUSTOM_ERRORS_DESCRIPTOR = customErrorsBuilder.withOptions(customErrorsTag.build()).build();
        FieldDescriptor.Builder benchmarkStatusBuilder = FieldDescriptor.builder("benchmarkStatus");
        FieldTagBuilder benchmarkStatusTag = new FieldTagBuilder();
        benchmarkStatusTag.setTag(9);
        BENCHMARK_STATUS_DESCRIPTOR = benchmarkStatusBuilder.withOptions(benchmarkStatusTag.build()).build();
        FieldDescriptor.Builder validationTestResultBuilder = FieldDescriptor.builder("validationTestResult");
        FieldTagBuilder validationTestResultTag = new FieldTagBuilder();
        validationTestResultTag.setTag(10);
        VALIDATION_TEST_RESULT_DESCRIPTOR = validationTestResultBuilder.withOptions(validationTestResultTag.build()).build();
        FieldDescriptor.Builder timestampUsBuilder = FieldDescriptor.builder("timestampUs");
        FieldTagBuilder timestampUsTag = new FieldTagBuilder();
        timestampUsTag.setTag(11);
        TIMESTAMP_US_DESCRIPTOR = timestampUsBuilder.withOptions(timestampUsTag.build()).build();
        FieldDescriptor.Builder elapsedUsBuilder = FieldDescriptor.builder("elapsedUs");
        FieldTagBuilder elapsedUsTag = new FieldTagBuilder();
        elapsedUsTag.setTag(12);
        ELAPSED_US_DESCRIPTOR = elapsedUsBuilder.withOptions(elapsedUsTag.build()).build();
    }

    private EventFieldDescriptors() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.OooO00o_2.OooO00o(obj);
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }
}
