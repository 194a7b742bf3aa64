/*
 * Provides one shared encoder instance and five private field descriptors built once during class
 * initialization: "inferenceCommonLogEvent" tag 1, "smartReplies" tag 2, "resultStatus" tag 3,
 * "suggestionsCount" tag 4 and "blacklistErrorCode" tag 5. Each descriptor pairs a name builder
 * from OooO00o with the build() result of a FieldDescriptorBuilder whose tag was set first.
 */
package app.logging.encode;

final class SmartReplyLogDescriptor implements o00OO0OO.OooO0OO_2 {
    static final SmartReplyLogDescriptor INSTANCE = new SmartReplyLogDescriptor();
    /**
     * "inferenceCommonLogEvent" takes tag 1 here just as in the image recognition and translation
     * descriptors, so the three classes agree on that name and number.
     */
    private static final o00OO0OO.OooO0O0_2 inferenceCommonLogEvent;
    private static final o00OO0OO.OooO0O0_2 smartReplies;
    private static final o00OO0OO.OooO0O0_2 resultStatus;
    private static final o00OO0OO.OooO0O0_2 suggestionsCount;
    private static final o00OO0OO.OooO0O0_2 blacklistErrorCode;

    private SmartReplyLogDescriptor() {
    }

    static {
        o00OO0OO.OooO0O0_2.OooO0O0_3 builder = o00OO0OO.OooO0O0_2.OooO00o("inferenceCommonLogEvent");
        FieldDescriptorBuilder fieldDescriptorBuilder = new FieldDescriptorBuilder();
        fieldDescriptorBuilder.tag(1);
        inferenceCommonLogEvent = builder.OooO0O0(fieldDescriptorBuilder.build()).OooO00o();
        o00OO0OO.OooO0O0_2.OooO0O0_3 builder2 = o00OO0OO.OooO0O0_2.OooO00o("smartReplies");
        FieldDescriptorBuilder fieldDescriptorBuilder2 = new FieldDescriptorBuilder();
        fieldDescriptorBuilder2.tag(2);
        smartReplies = builder2.OooO0O0(fieldDescriptorBuilder2.build()).OooO00o();
        o00OO0OO.OooO0O0_2.OooO0O0_3 builder3 = o00OO0OO.OooO0O0_2.OooO00o("resultStatus");
        FieldDescriptorBuilder fieldDescriptorBuilder3 = new FieldDescriptorBuilder();
        fieldDescriptorBuilder3.tag(3);
        resultStatus = builder3.OooO0O0(fieldDescriptorBuilder3.build()).OooO00o();
        // Tags climb by one per block in declaration order; suggestionsCount is the fourth field
        // built and so gets 4.
        o00OO0OO.OooO0O0_2.OooO0O0_3 builder4 = o00OO0OO.OooO0O0_2.OooO00o("suggestionsCount");
        FieldDescriptorBuilder fieldDescriptorBuilder4 = new FieldDescriptorBuilder();
        fieldDescriptorBuilder4.tag(4);
        suggestionsCount = builder4.OooO0O0(fieldDescriptorBuilder4.build()).OooO00o();
        o00OO0OO.OooO0O0_2.OooO0O0_3 builder5 = o00OO0OO.OooO0O0_2.OooO00o("blacklistErrorCode");
        FieldDescriptorBuilder fieldDescriptorBuilder5 = new FieldDescriptorBuilder();
        fieldDescriptorBuilder5.tag(5);
        blacklistErrorCode = builder5.OooO0O0(fieldDescriptorBuilder5.build()).OooO00o();
    }

    @Override
    public final void OooO00o(Object value, Object context) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        // A context that is not an o00OO0OO.OooO0Oo_2 (and not null) makes this cast throw
        // ClassCastException.
        o00OO0OO.OooO0Oo_2 encodingContext = (o00OO0OO.OooO0Oo_2) context;
        // this encoder has no field writes and always throws
        throw null;
    }
}
