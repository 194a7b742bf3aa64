package app.core;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

@RunWith(RobolectricTestRunner.class)
public class SerialExecutorTest {

    @Test
    public void jobsRunOneAtATimeInTheOrderGiven() {
        List<Runnable> dispatched = new ArrayList<>();
        Executor recording = dispatched::add;
        SerialExecutor serial = new SerialExecutor();
        List<String> ran = new ArrayList<>();

        serial.execute(recording, () -> {
            serial.assertOnExecutingThread();
            ran.add("first");
        });
        serial.execute(recording, () -> ran.add("second"));
        assertEquals(1, dispatched.size());

        dispatched.get(0).run();
        assertEquals(asList("first"), ran);
        assertEquals(2, dispatched.size());
        dispatched.get(1).run();
        assertEquals(asList("first", "second"), ran);
    }

    @Test
    public void aRejectedJobIsDroppedAndTheNextOneStillRuns() {
        SerialExecutor serial = new SerialExecutor();
        List<String> ran = new ArrayList<>();

        serial.execute(job -> {
            throw new RejectedExecutionException();
        }, () -> ran.add("dropped"));
        serial.execute(Runnable::run, () -> ran.add("next"));

        assertEquals(asList("next"), ran);
    }
}
