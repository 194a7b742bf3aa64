/*
 * Describes the wire layout of a twelve-field record to an encoding framework, where each static
 * descriptor pairs a field name with a numeric tag. All the descriptors are built once during
 * class initialization and share no mutable state afterwards. Callers reach the encoder through
 * INSTANCE and pass it a value and an encoding context. The encode method checks the value, casts
 * the context and then throws instead of writing.
 */
package app.logging.encode;

/**
 * Singleton encoder with twelve fields at tags 1 through 12, each tag matching its position in the
 * declaration list.
 */
final class DeviceBenchmarkDescriptor implements o00OO0OO.OooO0OO_2 {
    /**
     * Static initializers run in textual order, so INSTANCE is constructed before the static block
     * assigns the twelve descriptors, and they are all still null at that moment.
     */
    static final DeviceBenchmarkDescriptor INSTANCE = new DeviceBenchmarkDescriptor();
    /**
     * Each descriptor is a blank static final field, so Java requires the static block to assign
     * it exactly once; leaving any one unassigned would not compile.
     */
    private static final o00OO0OO.OooO0O0_2 deviceInfo;
    private static final o00OO0OO.OooO0O0_2 nnapiInfo;
    private static final o00OO0OO.OooO0O0_2 gpuInfo;
    private static final o00OO0OO.OooO0O0_2 pipelineIdentifier;
    private static final o00OO0OO.OooO0O0_2 acceptedConfigurations;
    private static final o00OO0OO.OooO0O0_2 action;
    private static final o00OO0OO.OooO0O0_2 status;
    private static final o00OO0OO.OooO0O0_2 customErrors;
    private static final o00OO0OO.OooO0O0_2 benchmarkStatus;
    private static final o00OO0OO.OooO0O0_2 validationTestResult;
    private static final o00OO0OO.OooO0O0_2 timestampUs;
    private static final o00OO0OO.OooO0O0_2 elapsedUs;

    /**
     * Private, so INSTANCE is the only object. It has to stay free of descriptor reads, because it
     * runs while every descriptor is still null.
     */
    private DeviceBenchmarkDescriptor() {
    }

    static {
        // All twelve descriptors are built in one static block. An exception in any builder call
        // would fail class initialization, and INSTANCE would then be unusable.
        o00OO0OO.OooO0O0_2.OooO0O0_3 builder = o00OO0OO.OooO0O0_2.OooO00o("deviceInfo");
        // Each field gets a new FieldDescriptorBuilder instead of reusing one, so no builder holds
        // over one field's tag into the next field's descriptor.
        FieldDescriptorBuilder fieldDescriptorBuilder = new FieldDescriptorBuilder();
        fieldDescriptorBuilder.tag(1);
        // The string given to the named builder is what becomes the field name, not the Java name
        // of the static; for example, deviceInfo is the pair ("deviceInfo", 1), and the strings
        // match their statics for all twelve fields.
        deviceInfo = builder.OooO0O0(fieldDescriptorBuilder.build()).OooO00o();
        o00OO0OO.OooO0O0_2.OooO0O0_3 builder2 = o00OO0OO.OooO0O0_2.OooO00o("nnapiInfo");
        FieldDescriptorBuilder fieldDescriptorBuilder2 = new FieldDescriptorBuilder();
        fieldDescriptorBuilder2.tag(2);
        nnapiInfo = builder2.OooO0O0(fieldDescriptorBuilder2.build()).OooO00o();
        o00OO0OO.OooO0O0_2.OooO0O0_3 builder3 = o00OO0OO.OooO0O0_2.OooO00o("gpuInfo");
        FieldDescriptorBuilder fieldDescriptorBuilder3 = new FieldDescriptorBuilder();
        fieldDescriptorBuilder3.tag(3);
        gpuInfo = builder3.OooO0O0(fieldDescriptorBuilder3.build()).OooO00o();
        o00OO0OO.OooO0O0_2.OooO0O0_3 builder4 = o00OO0OO.OooO0O0_2.OooO00o("pipelineIdentifier");
        FieldDescriptorBuilder fieldDescriptorBuilder4 = new FieldDescriptorBuilder();
        fieldDescriptorBuilder4.tag(4);
        pipelineIdentifier = builder4.OooO0O0(fieldDescriptorBuilder4.build()).OooO00o();
        o00OO0OO.OooO0O0_2.OooO0O0_3 builder5 = o00OO0OO.OooO0O0_2.OooO00o("acceptedConfigurations");
        FieldDescriptorBuilder fieldDescriptorBuilder5 = new FieldDescriptorBuilder();
        fieldDescriptorBuilder5.tag(5);
        acceptedConfigurations = builder5.OooO0O0(fieldDescriptorBuilder5.build()).OooO00o();
        o00OO0OO.OooO0O0_2.OooO0O0_3 builder6 = o00OO0OO.OooO0O0_2.OooO00o("action");
        FieldDescriptorBuilder fieldDescriptorBuilder6 = new FieldDescriptorBuilder();
        fieldDescriptorBuilder6.tag(6);
        action = builder6.OooO0O0(fieldDescriptorBuilder6.build()).OooO00o();
        o00OO0OO.OooO0O0_2.OooO0O0_3 builder7 = o00OO0OO.OooO0O0_2.OooO00o("status");
        FieldDescriptorBuilder fieldDescriptorBuilder7 = new FieldDescriptorBuilder();
        fieldDescriptorBuilder7.tag(7);
        status = builder7.OooO0O0(fieldDescriptorBuilder7.build()).OooO00o();
        o00OO0OO.OooO0O0_2.OooO0O0_3 builder8 = o00OO0OO.OooO0O0_2.OooO00o("customErrors");
        FieldDescriptorBuilder fieldDescriptorBuilder8 = new FieldDescriptorBuilder();
        fieldDescriptorBuilder8.tag(8);
        customErrors = builder8.OooO0O0(fieldDescriptorBuilder8.build()).OooO00o();
        o00OO0OO.OooO0O0_2.OooO0O0_3 builder9 = o00OO0OO.OooO0O0_2.OooO00o("benchmarkStatus");
        FieldDescriptorBuilder fieldDescriptorBuilder9 = new FieldDescriptorBuilder();
        fieldDescriptorBuilder9.tag(9);
        benchmarkStatus = builder9.OooO0O0(fieldDescriptorBuilder9.build()).OooO00o();
        o00OO0OO.OooO0O0_2.OooO0O0_3 builder10 = o00OO0OO.OooO0O0_2.OooO00o("validationTestResult");
        FieldDescriptorBuilder fieldDescriptorBuilder10 = new FieldDescriptorBuilder();
        fieldDescriptorBuilder10.tag(10);
        validationTestResult = builder10.OooO0O0(fieldDescriptorBuilder10.build()).OooO00o();
        // The names timestampUs and elapsedUs say microseconds; the code itself sets no unit. Tags
        // 11 and 12 are the highest here, so a new field should take 13.
        o00OO0OO.OooO0O0_2.OooO0O0_3 builder11 = o00OO0OO.OooO0O0_2.OooO00o("timestampUs");
        FieldDescriptorBuilder fieldDescriptorBuilder11 = new FieldDescriptorBuilder();
        fieldDescriptorBuilder11.tag(11);
        timestampUs = builder11.OooO0O0(fieldDescriptorBuilder11.build()).OooO00o();
        o00OO0OO.OooO0O0_2.OooO0O0_3 builder12 = o00OO0OO.OooO0O0_2.OooO00o("elapsedUs");
        FieldDescriptorBuilder fieldDescriptorBuilder12 = new FieldDescriptorBuilder();
        fieldDescriptorBuilder12.tag(12);
        elapsedUs = builder12.OooO0O0(fieldDescriptorBuilder12.build()).OooO00o();
    }

    /**
     * Always throws after the context cast, so none of the twelve descriptors is ever used for
     * writing.
     */
    @Override
    public final void OooO00o(Object value, Object context) {
        // If this check throws, that exception reaches the caller before the context cast is
        // tried.
        android.support.v4.media.UncreatedTypeCast.check(value);
        // A context of any other type raises ClassCastException here. A null context passes,
        // because casting null always succeeds, and then reaches throw null, which raises
        // NullPointerException.
        o00OO0OO.OooO0Oo_2 encodingContext = (o00OO0OO.OooO0Oo_2) context;
        // this encoder has no field writes and always throws
        throw null;
    }
}
