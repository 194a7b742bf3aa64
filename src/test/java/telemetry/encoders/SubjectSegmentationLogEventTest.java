package telemetry.encoders;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.datatransport.Event;
import com.google.android.datatransport.Priority;
import com.google.common.collect.ImmutableList;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.WireFormat;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SubjectSegmentationLogEventTest {

    private static final BoolFlags OPTIONS = new BoolFlagsBuilder().setFlagOne(true).setFlagTwo(false)
            .setFlagThree(true).setFlagFour(false).setFlagFive(true).build();

    private static LogEvent loadEvent() {
        ResultRequestBuilder builder = new ResultRequestBuilder().setHeader(Header.TYPE_THIN)
                .setRequest(new ModelRawSizeBuilder().setSubjectSegmenterOptions(OPTIONS)
                        .setErrorCode(Policy.OPTIONAL_MODULE_INIT_ERROR).setRawSize(120L).build());
        return LogEventImpl.proto(builder).setModelKey(ModelKey.ON_DEVICE_SUBJECT_SEGMENTATION_CLOSE)
                .setClientInfo(new OptionsBuilder().setAppId("org.lanmerex.im").setAppVersion("2.1")
                        .setTfliteSchemaVersion("segmenter-v2").setLanguages(ImmutableList.of("en-US", "de"))
                        .setIsStandaloneMlkit(true).setBuildLevel(10).setOptionalModuleVersion(7));
    }

    /** Reads a protobuf message into its fields: varints as Long, length-delimited as ByteString. */
    private static Map<Integer, List<Object>> fields(ByteString bytes) throws Exception {
        Map<Integer, List<Object>> fields = new HashMap<>();
        CodedInputStream in = bytes.newCodedInput();
        for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
            Object value = WireFormat.getTagWireType(tag) == WireFormat.WIRETYPE_VARINT ? (Object) in.readInt64() : in.readBytes();
            fields.computeIfAbsent(WireFormat.getTagFieldNumber(tag), k -> new ArrayList<>()).add(value);
        }
        return fields;
    }

    private static Object one(Map<Integer, List<Object>> fields, int tag) {
        assertEquals("field " + tag, 1, fields.get(tag).size());
        return fields.get(tag).get(0);
    }

    @Test
    public void aLoadEventEncodesAsProtobufWithItsDescriptorsTags() throws Exception {
        Map<Integer, List<Object>> event = fields(ByteString.copyFrom(loadEvent().encode(1, false)));
        assertEquals((long) ModelKey.ON_DEVICE_SUBJECT_SEGMENTATION_CLOSE.ordinal(), one(event, 2));
        assertEquals((long) Header.TYPE_THIN.ordinal(), one(event, 61));

        Map<Integer, List<Object>> systemInfo = fields((ByteString) one(event, 1));
        assertEquals("org.lanmerex.im", ((ByteString) one(systemInfo, 1)).toStringUtf8());
        assertEquals("2.1", ((ByteString) one(systemInfo, 2)).toStringUtf8());
        assertEquals("segmenter-v2", ((ByteString) one(systemInfo, 5)).toStringUtf8());
        assertEquals(2, systemInfo.get(8).size());
        assertEquals("de", ((ByteString) systemInfo.get(8).get(1)).toStringUtf8());
        assertEquals(1L, one(systemInfo, 11));
        assertFalse(systemInfo.containsKey(12));
        assertEquals(10L, one(systemInfo, 13));
        assertEquals(7L, one(systemInfo, 14));

        Map<Integer, List<Object>> load = fields((ByteString) one(event, 81));
        assertEquals((long) Policy.OPTIONAL_MODULE_INIT_ERROR.getNumber(), one(load, 1));
        assertEquals(120L, one(load, 2));
        Map<Integer, List<Object>> options = fields((ByteString) one(load, 3));
        assertEquals(1L, one(options, 1));
        assertEquals(1L, one(options, 5));
    }

    @Test
    public void jsonLoggingNamesTheFieldsAndMarksItself() throws Exception {
        LogEvent event = loadEvent();
        JSONObject json = new JSONObject(new String(event.encode(0, false), "UTF-8"));
        JSONObject systemInfo = json.getJSONObject("systemInfo");
        assertTrue(systemInfo.getBoolean("isJsonLogging"));
        assertFalse(systemInfo.getBoolean("isClearcutClient"));
        assertTrue(systemInfo.getBoolean("isStandaloneMlkit"));
        assertEquals("segmenter-v2", systemInfo.getString("tfliteSchemaVersion"));
        assertFalse(systemInfo.has("firebaseProjectId"));
        assertEquals("ON_DEVICE_SUBJECT_SEGMENTATION_CLOSE", json.getString("eventName"));
        JSONObject load = json.getJSONObject("onDeviceSubjectSegmentationLoadLogEvent");
        assertEquals("OPTIONAL_MODULE_INIT_ERROR", load.getString("errorCode"));
        assertTrue(load.getJSONObject("subjectSegmenterOptions").getBoolean("isSubjectBitmapEnabled"));
        assertEquals("segmenter-v2", event.getModelName());
        assertEquals("NA", LogEventImpl.proto(new ResultRequestBuilder()).getModelName());
    }

    @Test
    public void anInferenceEventWritesEachSubjectsBoxAndTheImage() throws Exception {
        IntegerRangeOptions box = new IntOptionsBuilder().setIntOne(3).setIntTwo(4).setIntThree(30).setIntFour(40).build();
        ModelRequestOptions inference = new ModelRequestOptionsBuilder()
                .setInferenceCommonLogEvent(new PolicyLimitBuilder().setLimit(55L).setPolicy(Policy.NO_ERROR).setEnabled(true).build())
                .setImageInfo(new KeyedCounterBuilder().setKey(KeyType.NV21).setCount(1024).build())
                .setSegmenterOptions(OPTIONS).setSubjectInfos(ImmutableList.of(box)).build();
        LogEvent event = LogEventImpl.proto(new ResultRequestBuilder().setFooter(inference));
        JSONObject logged = new JSONObject(new String(event.encode(0, false), "UTF-8"))
                .getJSONObject("onDeviceSubjectSegmentationInferenceLogEvent");
        JSONObject subject = logged.getJSONArray("subjectInfos").getJSONObject(0);
        assertEquals(30, subject.getInt("width"));
        assertEquals(40, subject.getInt("height"));
        assertEquals(3, subject.getInt("startX"));
        assertEquals(4, subject.getInt("startY"));
        assertEquals("NV21", logged.getJSONObject("imageInfo").getString("imageFormat"));
        assertEquals(1024, logged.getJSONObject("imageInfo").getInt("originalImageSize"));
        assertEquals(55, logged.getJSONObject("inferenceCommonLogEvent").getLong("durationMs"));
        assertTrue(logged.getJSONObject("inferenceCommonLogEvent").getBoolean("isColdCall"));
    }

    @Test
    public void anAggregatedEventNamesItsLatencySummary() throws Exception {
        ModelLatencyKey key = new ModelOptionsBuilder().setSubjectSegmenterOptions(OPTIONS).setPolicy(Policy.NO_ERROR).setColdCall(false).build();
        // Set the way the logger sets them: mean, then the 100th, 75th, 50th, 25th and 0th percentiles.
        LongValuesHolder stats = new SixRangeBuilder().setMinHeight(5L).setMinWidth(9L).setMinArea(7L)
                .setMaxHeight(5L).setMaxWidth(3L).setMaxArea(1L).build();
        InvocationData batch = new EventBatchBuilder().setSize(4).setKey(key).setValues(stats).build();
        JSONObject logged = new JSONObject(new String(LogEventImpl.proto(new ResultRequestBuilder().setResponse(batch))
                .encode(0, false), "UTF-8")).getJSONObject("aggregatedOnDeviceSubjectSegmentationInferenceLogEvent");
        assertEquals(4, logged.getInt("eventCount"));
        assertFalse(logged.getJSONObject("logEventKey").getBoolean("isColdCall"));
        JSONObject latency = logged.getJSONObject("inferenceDurationStats");
        assertEquals(9, latency.getLong("maxMs"));
        assertEquals(1, latency.getLong("minMs"));
        assertEquals(5, latency.getLong("avgMs"));
        assertEquals(3, latency.getLong("firstQuartileMs"));
        assertEquals(5, latency.getLong("medianMs"));
        assertEquals(7, latency.getLong("thirdQuartileMs"));
        assertEquals(key, new ModelOptionsBuilder().setSubjectSegmenterOptions(OPTIONS).setPolicy(Policy.NO_ERROR).setColdCall(false).build());
    }

    @Test
    public void theTransportGetsProtoEventsAsTelemetryAndOthersAsData() {
        LoggingOptions options = LoggingOptions.newBuilder("subject-segmentation").build();
        LogEvent proto = loadEvent();
        Event<byte[]> telemetry = TransportLogger.toUploadRequest(options, proto);
        assertEquals(Priority.VERY_LOW, telemetry.getPriority());
        assertArrayEquals(proto.encode(options.getFirelogEventType(), false), telemetry.getPayload());
        Event<byte[]> data = TransportLogger.toUploadRequest(options, LogEventImpl.ofType(new ResultRequestBuilder(), 5));
        assertEquals(Priority.DEFAULT, data.getPriority());
    }
}
