package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class NotificationCenterTest {

    private static class Recorder implements NotificationCenter.NotificationCenterDelegate {
        final ArrayList<Object[]> received = new ArrayList<>();
        final ArrayList<Thread> threads = new ArrayList<>();

        @Override
        public void didReceivedNotification(int id, int account, Object... args) {
            received.add(new Object[]{id, account, args});
            threads.add(Thread.currentThread());
        }
    }

    @Test
    public void deliversToTheObserversOfTheIdOnTheMainThreadOnly() throws Exception {
        NotificationCenter center = NotificationCenter.getInstance(3);
        Recorder loaded = new Recorder();
        Recorder other = new Recorder();
        Recorder otherAccount = new Recorder();
        center.addObserver(loaded, NotificationCenter.fileLoaded);
        center.addObserver(other, NotificationCenter.fileLoadFailed);
        NotificationCenter.getInstance(4).addObserver(otherAccount, NotificationCenter.fileLoaded);

        Thread poster = new Thread(() -> center.postNotificationName(NotificationCenter.fileLoaded, "1_2.jpg"));
        poster.start();
        poster.join();
        assertTrue(loaded.received.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, loaded.received.size());
        assertEquals(NotificationCenter.fileLoaded, loaded.received.get(0)[0]);
        assertEquals(3, loaded.received.get(0)[1]);
        assertEquals("1_2.jpg", ((Object[]) loaded.received.get(0)[2])[0]);
        assertEquals(Looper.getMainLooper().getThread(), loaded.threads.get(0));
        assertTrue(other.received.isEmpty());
        assertTrue(otherAccount.received.isEmpty());

        center.removeObserver(loaded, NotificationCenter.fileLoaded);
        center.postNotificationName(NotificationCenter.fileLoaded, "again");
        assertEquals(1, loaded.received.size());
    }

    @Test
    public void anObserverRemovedWhileDeliveringStillGetsThatPostOnly() {
        NotificationCenter center = NotificationCenter.getInstance(5);
        Recorder second = new Recorder();
        NotificationCenter.NotificationCenterDelegate first = new NotificationCenter.NotificationCenterDelegate() {
            @Override
            public void didReceivedNotification(int id, int account, Object... args) {
                center.removeObserver(this, id);
                center.removeObserver(second, id);
            }
        };
        center.addObserver(first, NotificationCenter.dialogsNeedReload);
        center.addObserver(second, NotificationCenter.dialogsNeedReload);

        center.postNotificationName(NotificationCenter.dialogsNeedReload);
        center.postNotificationName(NotificationCenter.dialogsNeedReload);

        assertEquals(1, second.received.size());
    }
}
