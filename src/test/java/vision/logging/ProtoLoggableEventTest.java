package vision.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import acceleration.benchmark.ValueEncoding;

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
public class ProtoLoggableEventTest {

    /** An input image construction event: a 640x480 NV21 byte buffer turned by 90 degrees. */
    private static LoggableEvent imageConstruction() {
        ImageEvent image = new PayloadBuilder().setDurationMs(1500L).setImageSource(InputSourceType.BYTEBUFFER)
                .setImageFormat(ValueEncoding.NV21).setImageByteSize(460800).setImageWidth(640).setImageHeight(480)
                .setRotationDegrees(90).build();
        ClientInfoBuilder systemInfo = new ClientInfoBuilder().setAppId("org.example.app").setVersion("4.2");
        return ProtoLoggableEvent.of(new LogEventBuilder().setImageEvent(image))
                .setEventName(DetectorKey.INPUT_IMAGE_CONSTRUCTION).setEvent(systemInfo);
    }

    /** Field number to value: varints as Long, length-delimited fields as ByteString. */
    private static Map<Integer, Object> decode(ByteString bytes) throws Exception {
        Map<Integer, Object> fields = new HashMap<>();
        CodedInputStream in = bytes.newCodedInput();
        for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
            int field = WireFormat.getTagFieldNumber(tag);
            fields.put(field, WireFormat.getTagWireType(tag) == WireFormat.WIRETYPE_LENGTH_DELIMITED
                    ? in.readBytes() : (Object) in.readInt64());
        }
        return fields;
    }

    @Test
    public void theProtobufFormDecodesBackToTheEventsFields() throws Exception {
        Map<Integer, Object> event = decode(ByteString.copyFrom(imageConstruction().serialize(1, false)));

        Map<Integer, Object> systemInfo = decode((ByteString) event.get(1));
        assertEquals("org.example.app", ((ByteString) systemInfo.get(1)).toStringUtf8());
        assertEquals("4.2", ((ByteString) systemInfo.get(2)).toStringUtf8());
        // Not JSON: isJsonLogging (12) is false and left out.
        assertFalse(systemInfo.containsKey(12));

        Map<Integer, Object> image = decode((ByteString) event.get(50));
        assertEquals(1500L, image.get(1));
        assertEquals((long) InputSourceType.BYTEBUFFER.ordinal(), image.get(2));
        assertEquals((long) ValueEncoding.NV21.ordinal(), image.get(3));
        assertEquals(460800L, image.get(4));
        assertEquals(640L, image.get(5));
        assertEquals(480L, image.get(6));
        assertEquals(90L, image.get(7));
    }

    @Test
    public void theJsonFormNamesTheFieldsAndMarksItselfAsJson() throws Exception {
        JSONObject event = new JSONObject(new String(imageConstruction().serialize(0, false), "UTF-8"));

        assertEquals(true, event.getJSONObject("systemInfo").getBoolean("isJsonLogging"));
        JSONObject image = event.getJSONObject("inputImageConstructionLogEvent");
        assertEquals(640, image.getInt("imageWidth"));
        assertEquals(90, image.getInt("rotationDegrees"));
        assertEquals("INPUT_IMAGE_CONSTRUCTION", event.getString("eventName"));
    }

    @Test
    public void loggingOptionsCarryTheLibraryNameTheyAreCreatedWith() {
        assertEquals("common", LibraryOptions.create("common").build().getLibraryName());
    }
}
