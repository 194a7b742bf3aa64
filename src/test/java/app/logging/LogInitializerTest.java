package app.logging;

import static org.junit.Assert.assertTrue;

import com.lanmerex.tlog.TLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Once file logging is set up, the app's log lines reach the day's log file, tagged and dated. */
@RunWith(RobolectricTestRunner.class)
public class LogInitializerTest {
    @Test
    public void aLoggedErrorReachesTheDaysLogFile() throws Exception {
        LogInitializer.setupFileLogging(RuntimeEnvironment.getApplication());
        TLog.e("Net", "request failed");
        TLog.d("Net", "below");
        TLog.flush();

        String day = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        File file = new File(LogInitializer.getLogDir(), "lanmerex-log-" + day + ".txt");
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.matches("(?s)\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3} E/TLog:Net: request failed\n.*"));
        assertTrue(text, text.contains(" D/TLog:Net: below"));
    }
}
