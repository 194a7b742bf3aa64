/*
 * Supplies one shared encoder instance and three private field descriptors, built in declaration
 * order during class initialization: "inferenceCommonLogEvent" with tag 1, "imageInfo" with tag 2
 * and "recognizerOptions" with tag 3. Every field follows the same steps: name builder, fresh
 * FieldDescriptorBuilder, tag, then build() passed in and finished with OooO00o().
 */
package app.logging.encode;

final class ImageRecognitionLogDescriptor implements o00OO0OO.OooO0OO_2 {
    static final ImageRecognitionLogDescriptor INSTANCE = new ImageRecognitionLogDescriptor();
    private static final o00OO0OO.OooO0O0_2 inferenceCommonLogEvent;
    private static final o00OO0OO.OooO0O0_2 imageInfo;
    private static final o00OO0OO.OooO0O0_2 recognizerOptions;

    private ImageRecognitionLogDescriptor() {
    }

    static {
        o00OO0OO.OooO0O0_2.OooO0O0_3 builder = o00OO0OO.OooO0O0_2.OooO00o("inferenceCommonLogEvent");
        FieldDescriptorBuilder fieldDescriptorBuilder = new FieldDescriptorBuilder();
        fieldDescriptorBuilder.tag(1);
        inferenceCommonLogEvent = builder.OooO0O0(fieldDescriptorBuilder.build()).OooO00o();
        // Each block must pair its numbered locals consistently; mixing builder2 with
        // fieldDescriptorBuilder3 would give imageInfo tag 3.
        o00OO0OO.OooO0O0_2.OooO0O0_3 builder2 = o00OO0OO.OooO0O0_2.OooO00o("imageInfo");
        FieldDescriptorBuilder fieldDescriptorBuilder2 = new FieldDescriptorBuilder();
        fieldDescriptorBuilder2.tag(2);
        imageInfo = builder2.OooO0O0(fieldDescriptorBuilder2.build()).OooO00o();
        o00OO0OO.OooO0O0_2.OooO0O0_3 builder3 = o00OO0OO.OooO0O0_2.OooO00o("recognizerOptions");
        FieldDescriptorBuilder fieldDescriptorBuilder3 = new FieldDescriptorBuilder();
        fieldDescriptorBuilder3.tag(3);
        recognizerOptions = builder3.OooO0O0(fieldDescriptorBuilder3.build()).OooO00o();
    }

    @Override
    public final void OooO00o(Object value, Object context) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        // A context of any other type than o00OO0OO.OooO0Oo_2 fails here with ClassCastException.
        o00OO0OO.OooO0Oo_2 encodingContext = (o00OO0OO.OooO0Oo_2) context;
        // this encoder has no field writes and always throws
        throw null;
    }
}
