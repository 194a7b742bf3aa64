package app.logging.encode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.common.collect.ImmutableList;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguageIdLogRecordTest {

    @Test
    public void aRecordWritesTheClientInfoTheLoggerSetsUnderItsNames() throws Exception {
        // Set the way LanguageIdLogger fills in the client info of every record.
        DetectorEventBuilder clientInfo = new DetectorEventBuilder().setAppId("org.lanmerex.im")
                .setAppVersion("2.1").setLanguages(ImmutableList.of("fr")).setIsStandaloneMlkit(true).setTfliteSchemaVersion("langid-v1")
                .setMlSdkVersion("16.1.1").setMlSdkInstanceId("instance-7").setBuildLevel(10).setOptionalModuleVersion(-1);
        LogRecord record = LogRecordImpl.create(new DetectorBuilder()).setMetadata(clientInfo);
        JSONObject systemInfo = new JSONObject(new String(record.encode(0, false), "UTF-8")).getJSONObject("systemInfo");
        assertEquals("org.lanmerex.im", systemInfo.getString("appId"));
        assertEquals("2.1", systemInfo.getString("appVersion"));
        assertEquals("16.1.1", systemInfo.getString("mlSdkVersion"));
        assertEquals("langid-v1", systemInfo.getString("tfliteSchemaVersion"));
        assertEquals("fr", systemInfo.getJSONArray("languages").getString(0));
        assertEquals("instance-7", systemInfo.getString("mlSdkInstanceId"));
        assertTrue(systemInfo.getBoolean("isStandaloneMlkit"));
        assertTrue(systemInfo.getBoolean("isJsonLogging"));
        assertFalse(systemInfo.getBoolean("isClearcutClient"));
        assertEquals(10, systemInfo.getInt("buildLevel"));
        assertEquals(-1, systemInfo.getInt("optionalModuleVersion"));
        assertEquals("langid-v1", record.getModelName());
    }

    @Test
    public void aLanguageIdEventWritesItsResultAndNoPossibleLanguages() throws Exception {
        EventPayload event = new LogEventBuilder().setMetrics(new Metrics(12L, 3, true)).setScore(new Score(0.5f))
                .setImageInfoHolder(new ImageInfoHolderBuilder().setImageInfo(
                        new ImageInfoBuilder().setLabel("de").build()).build())
                .build();
        JSONObject json = new JSONObject(new JsonDataEncoderBuilder().configureWith(EncoderRegistry.INSTANCE)
                .ignoreNullValues(true).build().encode(event));
        assertEquals(12, json.getJSONObject("inferenceCommonLogEvent").getLong("durationMs"));
        assertEquals(3, json.getJSONObject("inferenceCommonLogEvent").getInt("errorCode"));
        assertEquals(0.5, json.getJSONObject("options").getDouble("confidenceThreshold"), 1e-6);
        JSONObject language = json.getJSONObject("identifyLanguageResult").getJSONObject("identifiedLanguage");
        assertEquals("de", language.getString("languageCode"));
        assertFalse(json.has("identifyPossibleLanguagesResult"));
    }
}
