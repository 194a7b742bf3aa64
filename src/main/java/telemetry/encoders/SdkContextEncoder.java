package telemetry.encoders;

import java.io.IOException;

/**
 * Encodes an Options object into fields tagged 1 to 14. It is stateless, so the single shared
 * INSTANCE can serve every caller.
 */
final class SdkContextEncoder implements EncoderCore.ObjectEncoder {
    static final SdkContextEncoder INSTANCE = new SdkContextEncoder();

    private static final EncoderCore.FieldDescriptor appIdField;
    private static final EncoderCore.FieldDescriptor appVersionField;
    private static final EncoderCore.FieldDescriptor firebaseProjectIdField;
    private static final EncoderCore.FieldDescriptor mlSdkVersionField;
    private static final EncoderCore.FieldDescriptor tfliteSchemaVersionField;
    private static final EncoderCore.FieldDescriptor gcmSenderIdField;
    private static final EncoderCore.FieldDescriptor apiKeyField;
    private static final EncoderCore.FieldDescriptor languagesField;
    private static final EncoderCore.FieldDescriptor mlSdkInstanceIdField;
    private static final EncoderCore.FieldDescriptor isClearcutClientField;
    private static final EncoderCore.FieldDescriptor isStandaloneMlkitField;
    private static final EncoderCore.FieldDescriptor isJsonLoggingField;
    private static final EncoderCore.FieldDescriptor buildLevelField;
    private static final EncoderCore.FieldDescriptor optionalModuleVersionField;

    static {
        // Each descriptor pairs a field name with a numeric tag. Tags run 1 to 14 in declaration
        // order and must stay unique within this encoder. Renumbering one changes how
        // already-encoded data lines up with these names.
        EncoderCore.FieldDescriptor.Builder appIdBuilder = EncoderCore.FieldDescriptor.builder("appId");
        FieldTagBuilder appIdTag = new FieldTagBuilder();
        appIdTag.tag(1);
        appIdField = appIdBuilder.tag(appIdTag.build()).build();
        EncoderCore.FieldDescriptor.Builder appVersionBuilder = EncoderCore.FieldDescriptor.builder("appVersion");
        FieldTagBuilder appVersionTag = new FieldTagBuilder();
        appVersionTag.tag(2);
        appVersionField = appVersionBuilder.tag(appVersionTag.build()).build();
        EncoderCore.FieldDescriptor.Builder firebaseProjectIdBuilder = EncoderCore.FieldDescriptor.builder("firebaseProjectId");
        FieldTagBuilder firebaseProjectIdTag = new FieldTagBuilder();
        firebaseProjectIdTag.tag(3);
        firebaseProjectIdField = firebaseProjectIdBuilder.tag(firebaseProjectIdTag.build()).build();
        EncoderCore.FieldDescriptor.Builder mlSdkVersionBuilder = EncoderCore.FieldDescriptor.builder("mlSdkVersion");
        FieldTagBuilder mlSdkVersionTag = new FieldTagBuilder();
        mlSdkVersionTag.tag(4);
        mlSdkVersionField = mlSdkVersionBuilder.tag(mlSdkVersionTag.build()).build();
        EncoderCore.FieldDescriptor.Builder tfliteSchemaVersionBuilder = EncoderCore.FieldDescriptor.builder("tfliteSchemaVersion");
        FieldTagBuilder tfliteSchemaVersionTag = new FieldTagBuilder();
        tfliteSchemaVersionTag.tag(5);
        tfliteSchemaVersionField = tfliteSchemaVersionBuilder.tag(tfliteSchemaVersionTag.build()).build();
        EncoderCore.FieldDescriptor.Builder gcmSenderIdBuilder = EncoderCore.FieldDescriptor.builder("gcmSenderId");
        FieldTagBuilder gcmSenderIdTag = new FieldTagBuilder();
        gcmSenderIdTag.tag(6);
        gcmSenderIdField = gcmSenderIdBuilder.tag(gcmSenderIdTag.build()).build();
        EncoderCore.FieldDescriptor.Builder apiKeyBuilder = EncoderCore.FieldDescriptor.builder("apiKey");
        FieldTagBuilder apiKeyTag = new FieldTagBuilder();
        apiKeyTag.tag(7);
        apiKeyField = apiKeyBuilder.tag(apiKeyTag.build()).build();
        EncoderCore.FieldDescriptor.Builder languagesBuilder = EncoderCore.FieldDescriptor.builder("languages");
        FieldTagBuilder languagesTag = new FieldTagBuilder();
        languagesTag.tag(8);
        languagesField = languagesBuilder.tag(languagesTag.build()).build();
        EncoderCore.FieldDescriptor.Builder mlSdkInstanceIdBuilder = EncoderCore.FieldDescriptor.builder("mlSdkInstanceId");
        FieldTagBuilder mlSdkInstanceIdTag = new FieldTagBuilder();
        mlSdkInstanceIdTag.tag(9);
        mlSdkInstanceIdField = mlSdkInstanceIdBuilder.tag(mlSdkInstanceIdTag.build()).build();
        EncoderCore.FieldDescriptor.Builder isClearcutClientBuilder = EncoderCore.FieldDescriptor.builder("isClearcutClient");
        FieldTagBuilder isClearcutClientTag = new FieldTagBuilder();
        isClearcutClientTag.tag(10);
        isClearcutClientField = isClearcutClientBuilder.tag(isClearcutClientTag.build()).build();
        EncoderCore.FieldDescriptor.Builder isStandaloneMlkitBuilder = EncoderCore.FieldDescriptor.builder("isStandaloneMlkit");
        FieldTagBuilder isStandaloneMlkitTag = new FieldTagBuilder();
        isStandaloneMlkitTag.tag(11);
        isStandaloneMlkitField = isStandaloneMlkitBuilder.tag(isStandaloneMlkitTag.build()).build();
        EncoderCore.FieldDescriptor.Builder isJsonLoggingBuilder = EncoderCore.FieldDescriptor.builder("isJsonLogging");
        FieldTagBuilder isJsonLoggingTag = new FieldTagBuilder();
        isJsonLoggingTag.tag(12);
        isJsonLoggingField = isJsonLoggingBuilder.tag(isJsonLoggingTag.build()).build();
        EncoderCore.FieldDescriptor.Builder buildLevelBuilder = EncoderCore.FieldDescriptor.builder("buildLevel");
        FieldTagBuilder buildLevelTag = new FieldTagBuilder();
        buildLevelTag.tag(13);
        buildLevelField = buildLevelBuilder.tag(buildLevelTag.build()).build();
        EncoderCore.FieldDescriptor.Builder optionalModuleVersionBuilder = EncoderCore.FieldDescriptor.builder("optionalModuleVersion");
        FieldTagBuilder optionalModuleVersionTag = new FieldTagBuilder();
        optionalModuleVersionTag.tag(14);
        optionalModuleVersionField = optionalModuleVersionBuilder.tag(optionalModuleVersionTag.build()).build();
    }

    private SdkContextEncoder() {}

    @Override
    public final void encode(Object object, Object context) throws IOException {
        // The cast throws ClassCastException if the caller passes anything other than Options.
        Options options = (Options) object;
        EncoderCore.ObjectEncoderContext encoderCoreObjectEncoderContext =
                (EncoderCore.ObjectEncoderContext) context;
        // Fields are added in tag order, 1 through 14, matching the descriptors above.
        encoderCoreObjectEncoderContext.add(appIdField, options.getAppId());
        encoderCoreObjectEncoderContext.add(appVersionField, options.getAppVersion());
        // Tag 3 always receives null, whatever the Options object holds.
        encoderCoreObjectEncoderContext.add(firebaseProjectIdField, null);
        encoderCoreObjectEncoderContext.add(mlSdkVersionField, options.getMlSdkVersion());
        encoderCoreObjectEncoderContext.add(tfliteSchemaVersionField, options.getTfliteSchemaVersion());
        // Tags 6 and 7 also always receive null, so gcmSenderId and apiKey are never taken from
        // Options here.
        encoderCoreObjectEncoderContext.add(gcmSenderIdField, null);
        encoderCoreObjectEncoderContext.add(apiKeyField, null);
        encoderCoreObjectEncoderContext.add(languagesField, options.getLanguages());
        encoderCoreObjectEncoderContext.add(mlSdkInstanceIdField, options.getMlSdkInstanceId());
        encoderCoreObjectEncoderContext.add(isClearcutClientField, options.isClearcutClient());
        encoderCoreObjectEncoderContext.add(isStandaloneMlkitField, options.isStandaloneMlkit());
        encoderCoreObjectEncoderContext.add(isJsonLoggingField, options.isJsonLogging());
        encoderCoreObjectEncoderContext.add(buildLevelField, options.getBuildLevel());
        encoderCoreObjectEncoderContext.add(optionalModuleVersionField, options.getOptionalModuleVersion());
    }
}
