/*
 * Supplies one shared encoder instance with three private field descriptors, "languageOption",
 * "isUsingLegacyApi" and "sdkVersion", built once during class initialization with tags 3, 4 and
 * 5. Unlike the other descriptors here, numbering does not start at 1; tags 1 and 2 are not
 * assigned by this class.
 */
package app.logging.encode;

final class LanguageOptionDescriptor implements o00OO0OO.OooO0OO_2 {
    static final LanguageOptionDescriptor INSTANCE = new LanguageOptionDescriptor();
    private static final o00OO0OO.OooO0O0_2 languageOption;
    private static final o00OO0OO.OooO0O0_2 isUsingLegacyApi;
    private static final o00OO0OO.OooO0O0_2 sdkVersion;

    private LanguageOptionDescriptor() {
    }

    static {
        o00OO0OO.OooO0O0_2.OooO0O0_3 builder = o00OO0OO.OooO0O0_2.OooO00o("languageOption");
        FieldDescriptorBuilder fieldDescriptorBuilder = new FieldDescriptorBuilder();
        // The tag is fixed per field, not derived from position: languageOption is the first field
        // built yet gets 3, and each following field adds one.
        fieldDescriptorBuilder.tag(3);
        languageOption = builder.OooO0O0(fieldDescriptorBuilder.build()).OooO00o();
        o00OO0OO.OooO0O0_2.OooO0O0_3 builder2 = o00OO0OO.OooO0O0_2.OooO00o("isUsingLegacyApi");
        FieldDescriptorBuilder fieldDescriptorBuilder2 = new FieldDescriptorBuilder();
        fieldDescriptorBuilder2.tag(4);
        isUsingLegacyApi = builder2.OooO0O0(fieldDescriptorBuilder2.build()).OooO00o();
        o00OO0OO.OooO0O0_2.OooO0O0_3 builder3 = o00OO0OO.OooO0O0_2.OooO00o("sdkVersion");
        FieldDescriptorBuilder fieldDescriptorBuilder3 = new FieldDescriptorBuilder();
        fieldDescriptorBuilder3.tag(5);
        sdkVersion = builder3.OooO0O0(fieldDescriptorBuilder3.build()).OooO00o();
    }

    @Override
    public final void OooO00o(Object value, Object context) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        // context must be an o00OO0OO.OooO0Oo_2 or null, or this cast throws ClassCastException.
        o00OO0OO.OooO0Oo_2 encodingContext = (o00OO0OO.OooO0Oo_2) context;
        // this encoder has no field writes and always throws
        throw null;
    }
}
