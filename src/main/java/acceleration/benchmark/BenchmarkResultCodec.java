/*
 * Defines the protobuf field layout for a benchmark result: twelve named fields, from deviceInfo
 * to elapsedUs, carrying tags 1 through 12 in declaration order. Class initialization runs the
 * INSTANCE initializer and then the static block, so by the time other code reads INSTANCE every
 * descriptor is set. Each descriptor is built once and shared by all uses of the codec.
 * BenchmarkEncoderRegistry binds INSTANCE to BaseDispatcher, which makes this codec the one chosen
 * for objects of that class.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class BenchmarkResultCodec implements ObjectEncoder {
    static final BenchmarkResultCodec INSTANCE = new BenchmarkResultCodec();
    /**
     * Each key pairs a field name with an AtProtobuf tag. In protobuf output the tag, not the
     * name, identifies the field, so tags must stay unique within this class and must not be
     * renumbered once data has been written with them.
     */
    private static final FieldDescriptor deviceInfoKey;
    private static final FieldDescriptor nnapiInfoKey;
    private static final FieldDescriptor gpuInfoKey;
    private static final FieldDescriptor pipelineIdentifierKey;
    private static final FieldDescriptor acceptedConfigurationsKey;
    private static final FieldDescriptor actionKey;
    private static final FieldDescriptor statusKey;
    private static final FieldDescriptor customErrorsKey;
    private static final FieldDescriptor benchmarkStatusKey;
    private static final FieldDescriptor validationTestResultKey;
    private static final FieldDescriptor timestampUsKey;
    private static final FieldDescriptor elapsedUsKey;

    static {
        // Every descriptor follows the same four steps: start a builder with the field name, make
        // an AtProtobuf builder, set its tag, then attach the built AtProtobuf as a property and
        // build the descriptor.
        FieldDescriptor.Builder deviceInfoBuilder = FieldDescriptor.builder("deviceInfo");
        AtProtobuf deviceInfoTag = AtProtobuf.builder();
        // Tags are written in hex. 0x01 to 0x0c are decimal 1 to 12, so validationTestResult at
        // 0x0a is field 10 and elapsedUs at 0x0c is field 12.
        deviceInfoTag.tag(0x01);
        deviceInfoKey = deviceInfoBuilder.withProperty(deviceInfoTag.build()).build();
        FieldDescriptor.Builder nnapiInfoBuilder = FieldDescriptor.builder("nnapiInfo");
        AtProtobuf nnapiInfoTag = AtProtobuf.builder();
        nnapiInfoTag.tag(0x02);
        nnapiInfoKey = nnapiInfoBuilder.withProperty(nnapiInfoTag.build()).build();
        FieldDescriptor.Builder gpuInfoBuilder = FieldDescriptor.builder("gpuInfo");
        AtProtobuf gpuInfoTag = AtProtobuf.builder();
        gpuInfoTag.tag(0x03);
        gpuInfoKey = gpuInfoBuilder.withProperty(gpuInfoTag.build()).build();
        FieldDescriptor.Builder pipelineIdentifierBuilder = FieldDescriptor.builder("pipelineIdentifier");
        AtProtobuf pipelineIdentifierTag = AtProtobuf.builder();
        pipelineIdentifierTag.tag(0x04);
        pipelineIdentifierKey = pipelineIdentifierBuilder.withProperty(pipelineIdentifierTag.build()).build();
        FieldDescriptor.Builder acceptedConfigurationsBuilder = FieldDescriptor.builder("acceptedConfigurations");
        AtProtobuf acceptedConfigurationsTag = AtProtobuf.builder();
        acceptedConfigurationsTag.tag(0x05);
        acceptedConfigurationsKey = acceptedConfigurationsBuilder.withProperty(acceptedConfigurationsTag.build()).build();
        FieldDescriptor.Builder actionBuilder = FieldDescriptor.builder("action");
        AtProtobuf actionTag = AtProtobuf.builder();
        actionTag.tag(0x06);
        actionKey = actionBuilder.withProperty(actionTag.build()).build();
        FieldDescriptor.Builder statusBuilder = FieldDescriptor.builder("status");
        AtProtobuf statusTag = AtProtobuf.builder();
        statusTag.tag(0x07);
        statusKey = statusBuilder.withProperty(statusTag.build()).build();
        FieldDescriptor.Builder customErrorsBuilder = FieldDescriptor.builder("customErrors");
        AtProtobuf customErrorsTag = AtProtobuf.builder();
        customErrorsTag.tag(0x08);
        customErrorsKey = customErrorsBuilder.withProperty(customErrorsTag.build()).build();
        FieldDescriptor.Builder benchmarkStatusBuilder = FieldDescriptor.builder("benchmarkStatus");
        AtProtobuf benchmarkStatusTag = AtProtobuf.builder();
        benchmarkStatusTag.tag(0x09);
        benchmarkStatusKey = benchmarkStatusBuilder.withProperty(benchmarkStatusTag.build()).build();
        FieldDescriptor.Builder validationTestResultBuilder = FieldDescriptor.builder("validationTestResult");
        AtProtobuf validationTestResultTag = AtProtobuf.builder();
        validationTestResultTag.tag(0x0a);
        validationTestResultKey = validationTestResultBuilder.withProperty(validationTestResultTag.build()).build();
        FieldDescriptor.Builder timestampUsBuilder = FieldDescriptor.builder("timestampUs");
        AtProtobuf timestampUsTag = AtProtobuf.builder();
        timestampUsTag.tag(0x0b);
        timestampUsKey = timestampUsBuilder.withProperty(timestampUsTag.build()).build();
        FieldDescriptor.Builder elapsedUsBuilder = FieldDescriptor.builder("elapsedUs");
        AtProtobuf elapsedUsTag = AtProtobuf.builder();
        // A new field added after this one would take the next free tag, 0x0d (13), so that no
        // existing field changes its number.
        elapsedUsTag.tag(0x0c);
        elapsedUsKey = elapsedUsBuilder.withProperty(elapsedUsTag.build()).build();
    }

    /**
     * Private, so INSTANCE stays the only instance; the codec holds no per-object state.
     */
    private BenchmarkResultCodec() {
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        // The context arrives typed as Object, so passing anything other than an
        // ObjectEncoderContext fails here with ClassCastException.
        ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
