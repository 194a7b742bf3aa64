/*
 * Maps an Options object onto fourteen protobuf fields numbered 1 to 14, building one
 * FieldDescriptor per field at class load and writing them in tag order from encode. Eleven values
 * come from Options getters, while firebaseProjectId, gcmSenderId and apiKey are given a literal
 * null on every call. The single INSTANCE keeps no per-call state, so the static descriptors are
 * all that calls share.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import java.io.IOException;

final class SdkContextEncoder implements ObjectEncoder {
    /**
     * Initialized before the static block, since static initializers run in textual order; this
     * works only because the constructor touches none of the descriptor fields.
     */
    static final SdkContextEncoder INSTANCE = new SdkContextEncoder();

    /**
     * There is one descriptor per tag, 1 to 14, in the order declared here; each is a blank static
     * final that the static block must assign exactly once.
     */
    private static final FieldDescriptor appIdField;
    private static final FieldDescriptor appVersionField;
    private static final FieldDescriptor firebaseProjectIdField;
    private static final FieldDescriptor mlSdkVersionField;
    private static final FieldDescriptor tfliteSchemaVersionField;
    private static final FieldDescriptor gcmSenderIdField;
    private static final FieldDescriptor apiKeyField;
    private static final FieldDescriptor languagesField;
    private static final FieldDescriptor mlSdkInstanceIdField;
    private static final FieldDescriptor isClearcutClientField;
    private static final FieldDescriptor isStandaloneMlkitField;
    private static final FieldDescriptor isJsonLoggingField;
    private static final FieldDescriptor buildLevelField;
    private static final FieldDescriptor optionalModuleVersionField;

    static {
        // Every descriptor is built the same way: the builder takes the field name and AtProtobuf
        // supplies the protobuf field number, so a new field would need a fresh tag such as 15.
        FieldDescriptor.Builder appIdBuilder = FieldDescriptor.builder("appId");
        AtProtobuf appIdTag = new AtProtobuf();
        appIdTag.tag(1);
        appIdField = appIdBuilder.withProperty(appIdTag.build()).build();
        FieldDescriptor.Builder appVersionBuilder = FieldDescriptor.builder("appVersion");
        AtProtobuf appVersionTag = new AtProtobuf();
        appVersionTag.tag(2);
        appVersionField = appVersionBuilder.withProperty(appVersionTag.build()).build();
        FieldDescriptor.Builder firebaseProjectIdBuilder = FieldDescriptor.builder("firebaseProjectId");
        AtProtobuf firebaseProjectIdTag = new AtProtobuf();
        firebaseProjectIdTag.tag(3);
        firebaseProjectIdField = firebaseProjectIdBuilder.withProperty(firebaseProjectIdTag.build()).build();
        FieldDescriptor.Builder mlSdkVersionBuilder = FieldDescriptor.builder("mlSdkVersion");
        AtProtobuf mlSdkVersionTag = new AtProtobuf();
        mlSdkVersionTag.tag(4);
        mlSdkVersionField = mlSdkVersionBuilder.withProperty(mlSdkVersionTag.build()).build();
        FieldDescriptor.Builder tfliteSchemaVersionBuilder = FieldDescriptor.builder("tfliteSchemaVersion");
        AtProtobuf tfliteSchemaVersionTag = new AtProtobuf();
        tfliteSchemaVersionTag.tag(5);
        tfliteSchemaVersionField = tfliteSchemaVersionBuilder.withProperty(tfliteSchemaVersionTag.build()).build();
        FieldDescriptor.Builder gcmSenderIdBuilder = FieldDescriptor.builder("gcmSenderId");
        AtProtobuf gcmSenderIdTag = new AtProtobuf();
        gcmSenderIdTag.tag(6);
        gcmSenderIdField = gcmSenderIdBuilder.withProperty(gcmSenderIdTag.build()).build();
        // apiKey is given tag 7 here, but encode passes null for it instead of reading a value
        // from Options.
        FieldDescriptor.Builder apiKeyBuilder = FieldDescriptor.builder("apiKey");
        AtProtobuf apiKeyTag = new AtProtobuf();
        apiKeyTag.tag(7);
        apiKeyField = apiKeyBuilder.withProperty(apiKeyTag.build()).build();
        FieldDescriptor.Builder languagesBuilder = FieldDescriptor.builder("languages");
        AtProtobuf languagesTag = new AtProtobuf();
        languagesTag.tag(8);
        languagesField = languagesBuilder.withProperty(languagesTag.build()).build();
        FieldDescriptor.Builder mlSdkInstanceIdBuilder = FieldDescriptor.builder("mlSdkInstanceId");
        AtProtobuf mlSdkInstanceIdTag = new AtProtobuf();
        mlSdkInstanceIdTag.tag(9);
        mlSdkInstanceIdField = mlSdkInstanceIdBuilder.withProperty(mlSdkInstanceIdTag.build()).build();
        FieldDescriptor.Builder isClearcutClientBuilder = FieldDescriptor.builder("isClearcutClient");
        AtProtobuf isClearcutClientTag = new AtProtobuf();
        isClearcutClientTag.tag(10);
        isClearcutClientField = isClearcutClientBuilder.withProperty(isClearcutClientTag.build()).build();
        FieldDescriptor.Builder isStandaloneMlkitBuilder = FieldDescriptor.builder("isStandaloneMlkit");
        AtProtobuf isStandaloneMlkitTag = new AtProtobuf();
        isStandaloneMlkitTag.tag(11);
        isStandaloneMlkitField = isStandaloneMlkitBuilder.withProperty(isStandaloneMlkitTag.build()).build();
        FieldDescriptor.Builder isJsonLoggingBuilder = FieldDescriptor.builder("isJsonLogging");
        AtProtobuf isJsonLoggingTag = new AtProtobuf();
        isJsonLoggingTag.tag(12);
        isJsonLoggingField = isJsonLoggingBuilder.withProperty(isJsonLoggingTag.build()).build();
        FieldDescriptor.Builder buildLevelBuilder = FieldDescriptor.builder("buildLevel");
        AtProtobuf buildLevelTag = new AtProtobuf();
        buildLevelTag.tag(13);
        buildLevelField = buildLevelBuilder.withProperty(buildLevelTag.build()).build();
        FieldDescriptor.Builder optionalModuleVersionBuilder = FieldDescriptor.builder("optionalModuleVersion");
        AtProtobuf optionalModuleVersionTag = new AtProtobuf();
        optionalModuleVersionTag.tag(14);
        optionalModuleVersionField = optionalModuleVersionBuilder.withProperty(optionalModuleVersionTag.build()).build();
    }

    /**
     * Private, so callers use INSTANCE.
     */
    private SdkContextEncoder() {}

    @Override
    public final void encode(Object object, Object context) throws IOException {
        // A non-Options object makes this cast throw ClassCastException before the context is
        // touched; a null object passes the cast and then fails with a NullPointerException at the
        // first getter call.
        Options options = (Options) object;
        ObjectEncoderContext encoderCoreObjectEncoderContext =
                (ObjectEncoderContext) context;
        // Fields are added in tag order, appId as 1 through optionalModuleVersion as 14, matching
        // the descriptors declared above.
        encoderCoreObjectEncoderContext.add(appIdField, options.getAppId());
        encoderCoreObjectEncoderContext.add(appVersionField, options.getAppVersion());
        // firebaseProjectId gets a literal null rather than a value from Options; gcmSenderId and
        // apiKey below are handled the same way.
        encoderCoreObjectEncoderContext.add(firebaseProjectIdField, null);
        encoderCoreObjectEncoderContext.add(mlSdkVersionField, options.getMlSdkVersion());
        encoderCoreObjectEncoderContext.add(tfliteSchemaVersionField, options.getTfliteSchemaVersion());
        encoderCoreObjectEncoderContext.add(gcmSenderIdField, null);
        encoderCoreObjectEncoderContext.add(apiKeyField, null);
        // languages is passed on as whatever getLanguages returns, with no conversion here.
        encoderCoreObjectEncoderContext.add(languagesField, options.getLanguages());
        encoderCoreObjectEncoderContext.add(mlSdkInstanceIdField, options.getMlSdkInstanceId());
        // The three is-prefixed values, tags 10 to 12, are forwarded unchanged from their getters.
        encoderCoreObjectEncoderContext.add(isClearcutClientField, options.getIsClearcutClient());
        encoderCoreObjectEncoderContext.add(isStandaloneMlkitField, options.getIsStandaloneMlkit());
        encoderCoreObjectEncoderContext.add(isJsonLoggingField, options.getIsJsonLogging());
        encoderCoreObjectEncoderContext.add(buildLevelField, options.getBuildLevel());
        // optionalModuleVersion, tag 14, is the last field written; nothing follows it in encode.
        encoderCoreObjectEncoderContext.add(optionalModuleVersionField, options.getOptionalModuleVersion());
    }
}
