package acceleration.benchmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.common.collect.ImmutableList;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;
import com.google.firebase.encoders.proto.ProtobufEncoder;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.WireFormat;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BenchmarkEncoderRegistryTest {

    private static ModelOptions appInfo() {
        return new ModelOptionsBuilder()
                .setFileName("org.example.app")
                .setModelHash("4.2")
                .setPackageName("18.11.0")
                .setAppVersion("NA")
                .setFrameType(ImmutableList.of("en-US", "de"))
                .setImagePath("install-1")
                .setUseGpu(false)
                .setEnableCache(true)
                .setDebugMode(true)
                .setMaxLabels(10)
                .setThreshold(7)
                .build();
    }

    /**
     * Field number to value: varints as Long, fixed 32-bit as Float, length-delimited as ByteString;
     * a repeated length-delimited field keeps its values joined by commas as a String.
     */
    private static Map<Integer, Object> decode(ByteString bytes) throws Exception {
        Map<Integer, Object> fields = new HashMap<>();
        CodedInputStream in = bytes.newCodedInput();
        for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
            int field = WireFormat.getTagFieldNumber(tag);
            switch (WireFormat.getTagWireType(tag)) {
                case WireFormat.WIRETYPE_LENGTH_DELIMITED:
                    ByteString value = in.readBytes();
                    fields.merge(field, value, (a, b) -> ((ByteString) a).toStringUtf8() + "," + ((ByteString) b).toStringUtf8());
                    break;
                case WireFormat.WIRETYPE_FIXED32:
                    fields.put(field, in.readFloat());
                    break;
                default:
                    fields.put(field, in.readInt64());
            }
        }
        return fields;
    }

    private static String text(Object value) {
        return ((ByteString) value).toStringUtf8();
    }

    @Test
    public void appInfoDecodesBackToItsTaggedFields() throws Exception {
        byte[] bytes = ProtobufEncoder.builder().configureWith(BenchmarkEncoderRegistry.INSTANCE).build().encode(appInfo());
        Map<Integer, Object> fields = decode(ByteString.copyFrom(bytes));
        assertEquals("org.example.app", text(fields.get(1)));
        assertEquals("4.2", text(fields.get(2)));
        assertEquals("18.11.0", text(fields.get(4)));
        assertEquals("NA", text(fields.get(5)));
        assertEquals("en-US,de", fields.get(8));
        assertEquals("install-1", text(fields.get(9)));
        // false and the always-null fields 3, 6 and 7 are left out of the wire form.
        assertFalse(fields.containsKey(10));
        assertFalse(fields.containsKey(3));
        assertEquals(1L, fields.get(11));
        assertEquals(1L, fields.get(12));
        assertEquals(10L, fields.get(13));
        assertEquals(7L, fields.get(14));
    }

    @Test
    public void appInfoAsJsonUsesTheDescriptorNames() throws Exception {
        String json = new JsonDataEncoderBuilder().configureWith(BenchmarkEncoderRegistry.INSTANCE)
                .ignoreNullValues(true).build().encode(appInfo());
        JSONObject object = new JSONObject(json);
        assertEquals("org.example.app", object.getString("appId"));
        assertEquals("18.11.0", object.getString("mlSdkVersion"));
        assertEquals("de", object.getJSONArray("languages").getString(1));
        assertEquals(true, object.getBoolean("isJsonLogging"));
        assertEquals(7, object.getInt("optionalModuleVersion"));
        assertFalse(object.has("apiKey"));
    }

    @Test
    public void aLabelingEventCarriesItsDetectionUnderTheLogEventNumbers() throws Exception {
        LabelerClient event = LogEventEncoder2.ofEvent(new ConfigBuilder()
                .setModelType(ModelType.TYPE_THIN)
                .setCodecSpec(new ModelBuilder()
                        .setDetector(new DetectorOptionsBuilder().setTimeoutMillis(250L).setMode(ModelSpec.UNKNOWN_ERROR)
                                .setEnableTracking(true).setAllowMultiple(true).setEnableClassification(true).build())
                        .setFilter(new RequestBuilder().setStrategy(ValueEncoding.NV21).setLimit(460800).build())
                        .setPipeline(new ScoreBuilder().setScore(0.75f).build())
                        .build()));
        event.withConfig(LabelRequest2.ON_DEVICE_IMAGE_LABEL_DETECT);
        event.withOptions(new ModelOptionsBuilder().setFileName("org.example.app"));

        Map<Integer, Object> log = decode(ByteString.copyFrom(event.serialize(1, false)));

        assertEquals("org.example.app", text(decode((ByteString) log.get(1)).get(1)));
        assertEquals((long) LabelRequest2.ON_DEVICE_IMAGE_LABEL_DETECT.ordinal(), log.get(2));
        assertEquals(1L, log.get(61));
        Map<Integer, Object> detection = decode((ByteString) log.get(18));
        Map<Integer, Object> common = decode((ByteString) detection.get(1));
        assertEquals(250L, common.get(1));
        assertEquals(1L, common.get(2));
        assertEquals(1L, common.get(3));
        assertEquals(0.75f, decode((ByteString) detection.get(2)).get(2));
        Map<Integer, Object> imageInfo = decode((ByteString) detection.get(3));
        assertEquals((long) ValueEncoding.NV21.ordinal(), imageInfo.get(1));
        assertEquals(460800L, imageInfo.get(2));
    }
}
