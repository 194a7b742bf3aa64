/*
 * Provides one shared encoder instance and eight private field descriptors, the most of any class
 * here. They are built in one static initializer with tags 1 through 8 in declaration order, from
 * "inferenceCommonLogEvent" at 1 to "downloadHttpResponseCode" at 8. Each block starts a builder
 * from the field name and sets the tag on its own FieldDescriptorBuilder. It then passes build()
 * through OooO0O0 and finishes with OooO00o(). INSTANCE is declared above the static block, so it
 * is created before any descriptor is assigned; its empty constructor reads none of them.
 */
package app.logging.encode;

final class TranslationLogDescriptor implements o00OO0OO.OooO0OO_2 {
    static final TranslationLogDescriptor INSTANCE = new TranslationLogDescriptor();
    private static final o00OO0OO.OooO0O0_2 inferenceCommonLogEvent;
    private static final o00OO0OO.OooO0O0_2 options;
    private static final o00OO0OO.OooO0O0_2 inputLength;
    private static final o00OO0OO.OooO0O0_2 outputLength;
    private static final o00OO0OO.OooO0O0_2 loadDictionaryErrorCode;
    private static final o00OO0OO.OooO0O0_2 translateResultStatusCode;
    private static final o00OO0OO.OooO0O0_2 status;
    /**
     * All eight fields are static final, so each needs exactly one assignment in the static block
     * below or the class will not compile.
     */
    private static final o00OO0OO.OooO0O0_2 downloadHttpResponseCode;

    private TranslationLogDescriptor() {
    }

    static {
        o00OO0OO.OooO0O0_2.OooO0O0_3 builder = o00OO0OO.OooO0O0_2.OooO00o("inferenceCommonLogEvent");
        FieldDescriptorBuilder fieldDescriptorBuilder = new FieldDescriptorBuilder();
        fieldDescriptorBuilder.tag(1);
        inferenceCommonLogEvent = builder.OooO0O0(fieldDescriptorBuilder.build()).OooO00o();
        o00OO0OO.OooO0O0_2.OooO0O0_3 builder2 = o00OO0OO.OooO0O0_2.OooO00o("options");
        FieldDescriptorBuilder fieldDescriptorBuilder2 = new FieldDescriptorBuilder();
        fieldDescriptorBuilder2.tag(2);
        options = builder2.OooO0O0(fieldDescriptorBuilder2.build()).OooO00o();
        o00OO0OO.OooO0O0_2.OooO0O0_3 builder3 = o00OO0OO.OooO0O0_2.OooO00o("inputLength");
        FieldDescriptorBuilder fieldDescriptorBuilder3 = new FieldDescriptorBuilder();
        fieldDescriptorBuilder3.tag(3);
        inputLength = builder3.OooO0O0(fieldDescriptorBuilder3.build()).OooO00o();
        o00OO0OO.OooO0O0_2.OooO0O0_3 builder4 = o00OO0OO.OooO0O0_2.OooO00o("outputLength");
        FieldDescriptorBuilder fieldDescriptorBuilder4 = new FieldDescriptorBuilder();
        fieldDescriptorBuilder4.tag(4);
        outputLength = builder4.OooO0O0(fieldDescriptorBuilder4.build()).OooO00o();
        // The locals' suffix equals the tag: builder5 and fieldDescriptorBuilder5 give
        // loadDictionaryErrorCode tag 5, and builder8 later gives downloadHttpResponseCode tag 8.
        o00OO0OO.OooO0O0_2.OooO0O0_3 builder5 = o00OO0OO.OooO0O0_2.OooO00o("loadDictionaryErrorCode");
        FieldDescriptorBuilder fieldDescriptorBuilder5 = new FieldDescriptorBuilder();
        fieldDescriptorBuilder5.tag(5);
        loadDictionaryErrorCode = builder5.OooO0O0(fieldDescriptorBuilder5.build()).OooO00o();
        o00OO0OO.OooO0O0_2.OooO0O0_3 builder6 = o00OO0OO.OooO0O0_2.OooO00o("translateResultStatusCode");
        FieldDescriptorBuilder fieldDescriptorBuilder6 = new FieldDescriptorBuilder();
        fieldDescriptorBuilder6.tag(6);
        translateResultStatusCode = builder6.OooO0O0(fieldDescriptorBuilder6.build()).OooO00o();
        o00OO0OO.OooO0O0_2.OooO0O0_3 builder7 = o00OO0OO.OooO0O0_2.OooO00o("status");
        FieldDescriptorBuilder fieldDescriptorBuilder7 = new FieldDescriptorBuilder();
        fieldDescriptorBuilder7.tag(7);
        status = builder7.OooO0O0(fieldDescriptorBuilder7.build()).OooO00o();
        o00OO0OO.OooO0O0_2.OooO0O0_3 builder8 = o00OO0OO.OooO0O0_2.OooO00o("downloadHttpResponseCode");
        FieldDescriptorBuilder fieldDescriptorBuilder8 = new FieldDescriptorBuilder();
        fieldDescriptorBuilder8.tag(8);
        downloadHttpResponseCode = builder8.OooO0O0(fieldDescriptorBuilder8.build()).OooO00o();
    }

    @Override
    public final void OooO00o(Object value, Object context) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        // Only an o00OO0OO.OooO0Oo_2 or null survives this cast; any other context throws
        // ClassCastException.
        o00OO0OO.OooO0Oo_2 encodingContext = (o00OO0OO.OooO0Oo_2) context;
        // this encoder has no field writes and always throws
        throw null;
    }
}
