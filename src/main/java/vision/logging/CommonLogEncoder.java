/*
 * Turns a FirelogEvent into fourteen protobuf-tagged fields through the Firebase encoders API. A
 * static initializer builds one FieldDescriptor per field, tagged 1 through 14 in declaration
 * order, and keeps each one in a static constant that every call shares. The single INSTANCE
 * exists because the constructor is private. Its encode method takes an event and an encoder
 * context, reads the event's getters and adds each value to the context under the matching
 * descriptor.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

import java.io.IOException;

final class CommonLogEncoder implements ObjectEncoder {
    /**
     * This is the only instance. The class keeps no per-call state, since every field is static
     * and final, so one object serves every encode call.
     */
    static final CommonLogEncoder INSTANCE = new CommonLogEncoder();
    /**
     * Each descriptor is assigned exactly once in the static block below. It pairs a field name
     * with a protobuf tag, and the tag, not the order of the add calls, sets the field number on
     * the wire.
     */
    private static final FieldDescriptor APP_ID;
    private static final FieldDescriptor APP_VERSION;
    private static final FieldDescriptor FIREBASE_PROJECT_ID;
    private static final FieldDescriptor ML_SDK_VERSION;
    private static final FieldDescriptor TFLITE_SCHEMA_VERSION;
    private static final FieldDescriptor GCM_SENDER_ID;
    private static final FieldDescriptor API_KEY;
    private static final FieldDescriptor LANGUAGES;
    private static final FieldDescriptor ML_SDK_INSTANCE_ID;
    private static final FieldDescriptor IS_CLEARCUT_CLIENT;
    private static final FieldDescriptor IS_STANDALONE_MLKIT;
    private static final FieldDescriptor IS_JSON_LOGGING;
    private static final FieldDescriptor BUILD_LEVEL;
    private static final FieldDescriptor OPTIONAL_MODULE_VERSION;

    static {
        // Every descriptor is built in the same three steps: name a builder, set a tag on a fresh
        // AtProtobuf, then attach it as a property. For example, appId gets tag 1 and
        // optionalModuleVersion gets tag 14, so a new field needs a tag that is not already used.
        FieldDescriptor.Builder appIdBuilder = FieldDescriptor.builder("appId");
        AtProtobuf appIdTag = AtProtobuf.builder();
        appIdTag.tag(1);
        APP_ID = appIdBuilder.withProperty(appIdTag.build()).build();
        FieldDescriptor.Builder appVersionBuilder = FieldDescriptor.builder("appVersion");
        AtProtobuf appVersionTag = AtProtobuf.builder();
        appVersionTag.tag(2);
        APP_VERSION = appVersionBuilder.withProperty(appVersionTag.build()).build();
        FieldDescriptor.Builder firebaseProjectIdBuilder = FieldDescriptor.builder("firebaseProjectId");
        AtProtobuf firebaseProjectIdTag = AtProtobuf.builder();
        firebaseProjectIdTag.tag(3);
        FIREBASE_PROJECT_ID = firebaseProjectIdBuilder.withProperty(firebaseProjectIdTag.build()).build();
        FieldDescriptor.Builder mlSdkVersionBuilder = FieldDescriptor.builder("mlSdkVersion");
        AtProtobuf mlSdkVersionTag = AtProtobuf.builder();
        mlSdkVersionTag.tag(4);
        ML_SDK_VERSION = mlSdkVersionBuilder.withProperty(mlSdkVersionTag.build()).build();
        FieldDescriptor.Builder tfliteSchemaVersionBuilder = FieldDescriptor.builder("tfliteSchemaVersion");
        AtProtobuf tfliteSchemaVersionTag = AtProtobuf.builder();
        tfliteSchemaVersionTag.tag(5);
        TFLITE_SCHEMA_VERSION = tfliteSchemaVersionBuilder.withProperty(tfliteSchemaVersionTag.build()).build();
        FieldDescriptor.Builder gcmSenderIdBuilder = FieldDescriptor.builder("gcmSenderId");
        AtProtobuf gcmSenderIdTag = AtProtobuf.builder();
        gcmSenderIdTag.tag(6);
        GCM_SENDER_ID = gcmSenderIdBuilder.withProperty(gcmSenderIdTag.build()).build();
        FieldDescriptor.Builder apiKeyBuilder = FieldDescriptor.builder("apiKey");
        AtProtobuf apiKeyTag = AtProtobuf.builder();
        apiKeyTag.tag(7);
        API_KEY = apiKeyBuilder.withProperty(apiKeyTag.build()).build();
        FieldDescriptor.Builder languagesBuilder = FieldDescriptor.builder("languages");
        AtProtobuf languagesTag = AtProtobuf.builder();
        languagesTag.tag(8);
        LANGUAGES = languagesBuilder.withProperty(languagesTag.build()).build();
        FieldDescriptor.Builder mlSdkInstanceIdBuilder = FieldDescriptor.builder("mlSdkInstanceId");
        AtProtobuf mlSdkInstanceIdTag = AtProtobuf.builder();
        mlSdkInstanceIdTag.tag(9);
        ML_SDK_INSTANCE_ID = mlSdkInstanceIdBuilder.withProperty(mlSdkInstanceIdTag.build()).build();
        FieldDescriptor.Builder isClearcutClientBuilder = FieldDescriptor.builder("isClearcutClient");
        AtProtobuf isClearcutClientTag = AtProtobuf.builder();
        isClearcutClientTag.tag(10);
        IS_CLEARCUT_CLIENT = isClearcutClientBuilder.withProperty(isClearcutClientTag.build()).build();
        FieldDescriptor.Builder isStandaloneMlkitBuilder = FieldDescriptor.builder("isStandaloneMlkit");
        AtProtobuf isStandaloneMlkitTag = AtProtobuf.builder();
        isStandaloneMlkitTag.tag(11);
        IS_STANDALONE_MLKIT = isStandaloneMlkitBuilder.withProperty(isStandaloneMlkitTag.build()).build();
        FieldDescriptor.Builder isJsonLoggingBuilder = FieldDescriptor.builder("isJsonLogging");
        AtProtobuf isJsonLoggingTag = AtProtobuf.builder();
        isJsonLoggingTag.tag(12);
        IS_JSON_LOGGING = isJsonLoggingBuilder.withProperty(isJsonLoggingTag.build()).build();
        FieldDescriptor.Builder buildLevelBuilder = FieldDescriptor.builder("buildLevel");
        AtProtobuf buildLevelTag = AtProtobuf.builder();
        buildLevelTag.tag(13);
        BUILD_LEVEL = buildLevelBuilder.withProperty(buildLevelTag.build()).build();
        FieldDescriptor.Builder optionalModuleVersionBuilder = FieldDescriptor.builder("optionalModuleVersion");
        AtProtobuf optionalModuleVersionTag = AtProtobuf.builder();
        optionalModuleVersionTag.tag(14);
        OPTIONAL_MODULE_VERSION = optionalModuleVersionBuilder.withProperty(optionalModuleVersionTag.build()).build();
    }

    /**
     * Private, so INSTANCE stays the only object of this class.
     */
    private CommonLogEncoder() {
    }

    @Override
    public final void encode(Object object, Object context) throws IOException {
        // Both casts throw ClassCastException unless the arguments are a FirelogEvent and an
        // ObjectEncoderContext, and they run before anything is added to the context.
        FirelogEvent firelogEvent = (FirelogEvent) object;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // Values are added in tag order, 1 through 14, and each one comes from a single event
        // getter or is null.
        encoderContext.add(APP_ID, firelogEvent.getPackageName());
        encoderContext.add(APP_VERSION, firelogEvent.getAppVersion());
        // This tag, and below it the sender ID and API key tags, gets null instead of event data,
        // so these three carry nothing from the event.
        encoderContext.add(FIREBASE_PROJECT_ID, null);
        encoderContext.add(ML_SDK_VERSION, firelogEvent.getModelHash());
        encoderContext.add(TFLITE_SCHEMA_VERSION, firelogEvent.getDeviceModel());
        encoderContext.add(GCM_SENDER_ID, null);
        encoderContext.add(API_KEY, null);
        encoderContext.add(LANGUAGES, firelogEvent.getLanguages());
        encoderContext.add(ML_SDK_INSTANCE_ID, firelogEvent.getInstanceId());
        encoderContext.add(IS_CLEARCUT_CLIENT, firelogEvent.getCoreEnabled());
        encoderContext.add(IS_STANDALONE_MLKIT, firelogEvent.getEnableFirelog());
        encoderContext.add(IS_JSON_LOGGING, firelogEvent.getLogSampled());
        encoderContext.add(BUILD_LEVEL, firelogEvent.getEventCount());
        // This is the last descriptor, tag 14. A new field needs both a descriptor in the static
        // block and an add call here.
        encoderContext.add(OPTIONAL_MODULE_VERSION, firelogEvent.getModuleVersion());
    }
}
