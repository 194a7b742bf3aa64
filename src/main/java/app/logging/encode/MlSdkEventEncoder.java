/*
 * Turns an event object into a fourteen-field protobuf message with the encoders library. The
 * static block builds one FieldDescriptor per field, with AtProtobuf tags 1 to 14 in declaration
 * order. encode reads the event's getters and adds each value to the context under the matching
 * descriptor, but tags 3, 6 and 7 are given null instead of event data. Callers share the single
 * instance, and the static descriptors never change after class initialization.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import java.io.IOException;

final class MlSdkEventEncoder implements ObjectEncoder {
    /**
     * Initialized before the static block, which is fine because the empty private constructor
     * reads no descriptor; all callers share this instance.
     */
    static final MlSdkEventEncoder instance = new MlSdkEventEncoder();
    /**
     * There is one descriptor per message field; each pairs the field name with its protobuf tag
     * and is final once the static block finishes.
     */
    private static final FieldDescriptor appIdDescriptor;
    private static final FieldDescriptor appVersionDescriptor;
    private static final FieldDescriptor firebaseProjectIdDescriptor;
    private static final FieldDescriptor mlSdkVersionDescriptor;
    private static final FieldDescriptor tfliteSchemaVersionDescriptor;
    private static final FieldDescriptor gcmSenderIdDescriptor;
    private static final FieldDescriptor apiKeyDescriptor;
    private static final FieldDescriptor languagesDescriptor;
    private static final FieldDescriptor mlSdkInstanceIdDescriptor;
    private static final FieldDescriptor isClearcutClientDescriptor;
    private static final FieldDescriptor isStandaloneMlkitDescriptor;
    private static final FieldDescriptor isJsonLoggingDescriptor;
    private static final FieldDescriptor buildLevelDescriptor;
    private static final FieldDescriptor optionalModuleVersionDescriptor;

    private MlSdkEventEncoder() {
    }

    static {
        // descriptorBuilder is a scratch holder reassigned for every field. Each field gets a
        // fresh AtProtobuf, so a tag set for one field never leaks into the next.
        FieldDescriptor.Builder descriptorBuilder;
        // Worked case: appId gets tag 1, and the chain continues to optionalModuleVersion with tag
        // 14. A new field would need tag 15 or another unused number.
        FieldDescriptor.Builder ofResult = FieldDescriptor.builder("appId");
        AtProtobuf fieldDescriptorBuilder = new AtProtobuf();
        fieldDescriptorBuilder.tag(1);
        descriptorBuilder = ofResult.withProperty(fieldDescriptorBuilder.build());
        appIdDescriptor = descriptorBuilder.build();
        FieldDescriptor.Builder ofResult2 = FieldDescriptor.builder("appVersion");
        AtProtobuf fieldDescriptorBuilder2 = new AtProtobuf();
        fieldDescriptorBuilder2.tag(2);
        descriptorBuilder = ofResult2.withProperty(fieldDescriptorBuilder2.build());
        appVersionDescriptor = descriptorBuilder.build();
        FieldDescriptor.Builder ofResult3 = FieldDescriptor.builder("firebaseProjectId");
        AtProtobuf fieldDescriptorBuilder3 = new AtProtobuf();
        fieldDescriptorBuilder3.tag(3);
        descriptorBuilder = ofResult3.withProperty(fieldDescriptorBuilder3.build());
        firebaseProjectIdDescriptor = descriptorBuilder.build();
        FieldDescriptor.Builder ofResult4 = FieldDescriptor.builder("mlSdkVersion");
        AtProtobuf fieldDescriptorBuilder4 = new AtProtobuf();
        fieldDescriptorBuilder4.tag(4);
        descriptorBuilder = ofResult4.withProperty(fieldDescriptorBuilder4.build());
        mlSdkVersionDescriptor = descriptorBuilder.build();
        FieldDescriptor.Builder ofResult5 = FieldDescriptor.builder("tfliteSchemaVersion");
        AtProtobuf fieldDescriptorBuilder5 = new AtProtobuf();
        fieldDescriptorBuilder5.tag(5);
        descriptorBuilder = ofResult5.withProperty(fieldDescriptorBuilder5.build());
        tfliteSchemaVersionDescriptor = descriptorBuilder.build();
        FieldDescriptor.Builder ofResult6 = FieldDescriptor.builder("gcmSenderId");
        AtProtobuf fieldDescriptorBuilder6 = new AtProtobuf();
        fieldDescriptorBuilder6.tag(6);
        descriptorBuilder = ofResult6.withProperty(fieldDescriptorBuilder6.build());
        gcmSenderIdDescriptor = descriptorBuilder.build();
        FieldDescriptor.Builder ofResult7 = FieldDescriptor.builder("apiKey");
        AtProtobuf fieldDescriptorBuilder7 = new AtProtobuf();
        fieldDescriptorBuilder7.tag(7);
        descriptorBuilder = ofResult7.withProperty(fieldDescriptorBuilder7.build());
        apiKeyDescriptor = descriptorBuilder.build();
        FieldDescriptor.Builder ofResult8 = FieldDescriptor.builder("languages");
        AtProtobuf fieldDescriptorBuilder8 = new AtProtobuf();
        fieldDescriptorBuilder8.tag(8);
        descriptorBuilder = ofResult8.withProperty(fieldDescriptorBuilder8.build());
        languagesDescriptor = descriptorBuilder.build();
        FieldDescriptor.Builder ofResult9 = FieldDescriptor.builder("mlSdkInstanceId");
        AtProtobuf fieldDescriptorBuilder9 = new AtProtobuf();
        fieldDescriptorBuilder9.tag(9);
        descriptorBuilder = ofResult9.withProperty(fieldDescriptorBuilder9.build());
        mlSdkInstanceIdDescriptor = descriptorBuilder.build();
        FieldDescriptor.Builder ofResult10 = FieldDescriptor.builder("isClearcutClient");
        AtProtobuf fieldDescriptorBuilder10 = new AtProtobuf();
        fieldDescriptorBuilder10.tag(10);
        descriptorBuilder = ofResult10.withProperty(fieldDescriptorBuilder10.build());
        isClearcutClientDescriptor = descriptorBuilder.build();
        FieldDescriptor.Builder ofResult11 = FieldDescriptor.builder("isStandaloneMlkit");
        AtProtobuf fieldDescriptorBuilder11 = new AtProtobuf();
        fieldDescriptorBuilder11.tag(11);
        descriptorBuilder = ofResult11.withProperty(fieldDescriptorBuilder11.build());
        isStandaloneMlkitDescriptor = descriptorBuilder.build();
        FieldDescriptor.Builder ofResult12 = FieldDescriptor.builder("isJsonLogging");
        AtProtobuf fieldDescriptorBuilder12 = new AtProtobuf();
        fieldDescriptorBuilder12.tag(12);
        descriptorBuilder = ofResult12.withProperty(fieldDescriptorBuilder12.build());
        isJsonLoggingDescriptor = descriptorBuilder.build();
        FieldDescriptor.Builder ofResult13 = FieldDescriptor.builder("buildLevel");
        AtProtobuf fieldDescriptorBuilder13 = new AtProtobuf();
        fieldDescriptorBuilder13.tag(13);
        descriptorBuilder = ofResult13.withProperty(fieldDescriptorBuilder13.build());
        buildLevelDescriptor = descriptorBuilder.build();
        // Renumbering any existing tag changes the output format, so readers built for the current
        // numbers would place the value under the wrong field.
        FieldDescriptor.Builder ofResult14 = FieldDescriptor.builder("optionalModuleVersion");
        AtProtobuf fieldDescriptorBuilder14 = new AtProtobuf();
        fieldDescriptorBuilder14.tag(14);
        descriptorBuilder = ofResult14.withProperty(fieldDescriptorBuilder14.build());
        optionalModuleVersionDescriptor = descriptorBuilder.build();
    }

    /**
     * Casts both arguments and adds the fourteen fields in tag order. An IOException from any add
     * reaches the caller, and the remaining fields are not added.
     */
    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // The first argument must be a DetectorEvent2, or this cast throws ClassCastException. A
        // null event passes the cast but fails with NullPointerException at the first getter call.
        DetectorEvent2 detectorEvent2 = (DetectorEvent2) obj;
        // The second argument must be the ObjectEncoderContext that collects the fields; any other
        // type fails the cast.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // Tag 1 takes the app id, and tag 2 takes the app version.
        objectEncoderContext.add(MlSdkEventEncoder.appIdDescriptor, detectorEvent2.getAppId());
        objectEncoderContext.add(MlSdkEventEncoder.appVersionDescriptor, detectorEvent2.getAppVersion());
        // Tag 3 gets a literal null rather than event data; the (Object) cast selects the add
        // overload that takes an Object value.
        objectEncoderContext.add(MlSdkEventEncoder.firebaseProjectIdDescriptor, (Object) null);
        // Tag 4 takes the ML SDK version, and tag 5 takes the TFLite schema version.
        objectEncoderContext.add(MlSdkEventEncoder.mlSdkVersionDescriptor, detectorEvent2.getMlSdkVersion());
        // Which add overload runs for each getter depends on that getter's return type, since
        // ObjectEncoderContext has separate overloads for primitive and object values.
        objectEncoderContext.add(MlSdkEventEncoder.tfliteSchemaVersionDescriptor, detectorEvent2.getTfliteSchemaVersion());
        // Tags 6 and 7 likewise get null, so no event value reaches them.
        objectEncoderContext.add(MlSdkEventEncoder.gcmSenderIdDescriptor, (Object) null);
        objectEncoderContext.add(MlSdkEventEncoder.apiKeyDescriptor, (Object) null);
        // Tag 8 takes the languages, tag 9 the ML SDK instance id, and tag 10 the Clearcut client
        // flag.
        objectEncoderContext.add(MlSdkEventEncoder.languagesDescriptor, detectorEvent2.getLanguages());
        objectEncoderContext.add(MlSdkEventEncoder.mlSdkInstanceIdDescriptor, detectorEvent2.getMlSdkInstanceId());
        objectEncoderContext.add(MlSdkEventEncoder.isClearcutClientDescriptor, detectorEvent2.getIsClearcutClient());
        // Tags 11 and 12 take the two flags: the standalone ML Kit flag and the JSON logging flag.
        objectEncoderContext.add(MlSdkEventEncoder.isStandaloneMlkitDescriptor, detectorEvent2.getIsStandaloneMlkit());
        objectEncoderContext.add(MlSdkEventEncoder.isJsonLoggingDescriptor, detectorEvent2.getIsJsonLogging());
        // Tag 13 takes the build level, and tag 14 takes the optional module version.
        objectEncoderContext.add(MlSdkEventEncoder.buildLevelDescriptor, detectorEvent2.getBuildLevel());
        // The call order matches tag order 1 to 14. Each value is still written under its
        // descriptor's tag, so reordering these calls does not change which tag a value gets.
        objectEncoderContext.add(MlSdkEventEncoder.optionalModuleVersionDescriptor, detectorEvent2.getOptionalModuleVersion());
    }
}
