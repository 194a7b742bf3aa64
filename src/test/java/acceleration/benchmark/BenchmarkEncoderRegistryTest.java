package acceleration.benchmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.common.collect.ImmutableList;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;
import com.google.firebase.encoders.proto.ProtobufEncoder;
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

    /** Field number to its last value; repeated strings are joined with commas. */
    private static Map<Integer, Object> decode(byte[] bytes) throws Exception {
        Map<Integer, Object> fields = new HashMap<>();
        CodedInputStream in = CodedInputStream.newInstance(bytes);
        for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
            int field = WireFormat.getTagFieldNumber(tag);
            if (WireFormat.getTagWireType(tag) == WireFormat.WIRETYPE_LENGTH_DELIMITED) {
                String value = in.readStringRequireUtf8();
                fields.merge(field, value, (a, b) -> a + "," + b);
            } else {
                fields.put(field, in.readInt64());
            }
        }
        return fields;
    }

    @Test
    public void appInfoDecodesBackToItsTaggedFields() throws Exception {
        byte[] bytes = ProtobufEncoder.builder().configureWith(BenchmarkEncoderRegistry.INSTANCE).build().encode(appInfo());
        Map<Integer, Object> fields = decode(bytes);
        assertEquals("org.example.app", fields.get(1));
        assertEquals("4.2", fields.get(2));
        assertEquals("18.11.0", fields.get(4));
        assertEquals("NA", fields.get(5));
        assertEquals("en-US,de", fields.get(8));
        assertEquals("install-1", fields.get(9));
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
}
