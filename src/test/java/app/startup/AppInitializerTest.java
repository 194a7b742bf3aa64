package app.startup;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.lanmerex.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.NotificationCenter;

import java.util.concurrent.atomic.AtomicBoolean;

/** The application's start warms up the accounts and registers the screen and network receivers, which then keep the app's state. */
@RunWith(RobolectricTestRunner.class)
public class AppInitializerTest {

    @Test
    public void theStartRegistersTheScreenAndNetworkReceivers() {
        Screens.settle(15);
        ApplicationLoader.applicationContext.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Screens.settle(2);
        assertFalse(ApplicationLoader.isScreenOn);
        ApplicationLoader.applicationContext.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        Screens.settle(2);
        assertTrue(ApplicationLoader.isScreenOn);

        AtomicBoolean networkChanged = new AtomicBoolean();
        NotificationCenter.getGlobalInstance().addObserver((id, account, args) -> networkChanged.set(true),
                NotificationCenter.didUpdateCurrentNetworkInfo);
        ApplicationLoader.applicationContext.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Screens.settle(2);
        assertTrue(networkChanged.get());
    }
}
