package telemetry.encoders;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class TransportLoggerTest {

    @Test
    public void aLoggedEventIsStoredForTheCctBackend() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LoggingOptions options = LoggingOptions.newBuilder("subject-segmentation").build();
        LogEvent event = LogEventImpl.proto(new ResultRequestBuilder().setHeader(Header.TYPE_THIN))
                .setModelKey(ModelKey.ON_DEVICE_SUBJECT_SEGMENTATION_CLOSE).setClientInfo(new OptionsBuilder().setAppId("a"));
        new LogDispatcher(context, options).onEvent(event);
        // The runtime stores the event on its own thread, in its own database, before any upload.
        File events = context.getDatabasePath("com.google.android.datatransport.events");
        byte[] stored = null;
        for (int i = 0; i < 100 && stored == null; i++) {
            Thread.sleep(50);
            if (events.exists()) {
                SQLiteDatabase db = SQLiteDatabase.openDatabase(events.getPath(), null, 0);
                try (Cursor c = db.rawQuery("SELECT e.payload, t.backend_name FROM events e JOIN transport_contexts t ON e.context_id = t._id", null)) {
                    if (c.moveToFirst()) {
                        assertEquals("cct", c.getString(1));
                        stored = c.getBlob(0);
                    }
                } catch (SQLiteException notYetCreated) {
                    // The tables are not there yet.
                }
                db.close();
            }
        }
        assertArrayEquals(event.encode(options.getFirelogEventType(), false), stored);
    }
}
