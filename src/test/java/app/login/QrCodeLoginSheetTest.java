package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.widget.ImageView;

import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.Decoder;
import com.lanmerex.Screens;
import com.lanmerex.main.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.server.MessengerServer;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.LoginActivity;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** The sign-in screen shows a login QR code; another device signed in to an account accepts it, and the server's update signs this one in behind the loading dialog. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeLoginSheetTest {

    private static TLObject send(int account, TLObject request) throws InterruptedException {
        AtomicReference<TLObject> answer = new AtomicReference<>();
        CountDownLatch latch = new CountDownLatch(1);
        ConnectionsManager.getInstance(account).sendRequest(request, (response, error) -> {
            answer.set(response);
            latch.countDown();
        });
        assertTrue(latch.await(5, TimeUnit.SECONDS));
        return answer.get();
    }

    private static TLRPC.User signUp(int account, String phone, String name) throws InterruptedException {
        TLRPC.TL_auth_sendCode sendCode = new TLRPC.TL_auth_sendCode();
        sendCode.phone_number = phone;
        sendCode.settings = new TLRPC.TL_codeSettings();
        TLRPC.TL_auth_sentCode sent = (TLRPC.TL_auth_sentCode) send(account, sendCode);
        TLRPC.TL_auth_signIn signIn = new TLRPC.TL_auth_signIn();
        signIn.phone_number = phone;
        signIn.phone_code_hash = sent.phone_code_hash;
        signIn.phone_code = MessengerServer.getInstance().lastCode(phone);
        send(account, signIn);
        TLRPC.TL_auth_signUp signUp = new TLRPC.TL_auth_signUp();
        signUp.phone_number = phone;
        signUp.phone_code_hash = sent.phone_code_hash;
        signUp.first_name = name;
        return ((TLRPC.TL_auth_authorization) send(account, signUp)).user;
    }

    /** What another device's camera reads from the sheet's code: light modules on dark, sampled at their centres. */
    private static String scan(Bitmap image) throws Exception {
        int left = image.getWidth(), top = image.getHeight(), right = -1;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                if (Color.red(image.getPixel(x, y)) > 128) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                }
            }
        }
        int size = right - left + 1;
        for (int modules = 21; modules <= 57; modules += 4) {
            BitMatrix bits = new BitMatrix(modules);
            for (int y = 0; y < modules; y++) {
                for (int x = 0; x < modules; x++) {
                    if (Color.red(image.getPixel(left + (2 * x + 1) * size / (2 * modules), top + (2 * y + 1) * size / (2 * modules))) > 128) {
                        bits.set(x, y);
                    }
                }
            }
            try {
                return new Decoder().decode(bits).getText();
            } catch (ReaderException notThisSize) {
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

    @Test
    public void anotherDeviceScansTheSignInScreensCodeAndThisDeviceIsSignedIn() throws Exception {
        LaunchActivity activity = Screens.signedOut();
        // Both devices' sessions start signed out on the server, whatever earlier tests did with them.
        send(0, new TLRPC.TL_auth_logOut());
        send(1, new TLRPC.TL_auth_logOut());
        LoginActivity login = (LoginActivity) activity.getLastFragment();
        Screens.tap(login.getFragmentView(), "Log in by QR code");
        QrCodeLoginSheet sheet = (QrCodeLoginSheet) login.getVisibleDialog();
        ImageView qrcode = sheet.getWindow().getDecorView().findViewById(R.id.qrcode);
        for (int i = 0; i < 50 && qrcode.getDrawable() == null; i++) {
            Screens.settle(1);
        }
        assertEquals("success", sheet.getAnalyticsStatus());
        String code = scan(((BitmapDrawable) qrcode.getDrawable()).getBitmap());
        assertTrue(code, code.startsWith("tg://login?token="));

        TLRPC.User other = signUp(1, "+1 555 0420", "Mo");
        TLRPC.TL_auth_acceptLoginToken accept = new TLRPC.TL_auth_acceptLoginToken();
        accept.token = Base64.decode(code.substring("tg://login?token=".length()), Base64.URL_SAFE);
        assertTrue(send(1, accept) instanceof TLRPC.TL_authorization);

        // The server tells this device that its code was accepted: the login goes on behind the loading dialog.
        for (int i = 0; i < 50 && activity.getLastFragment() == login; i++) {
            Screens.settle(1);
        }
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof QrLoginLoadingDialog);
        assertFalse(loading.isShowing());
        assertEquals(other.id, UserConfig.getInstance(0).getClientUserId());
        assertTrue(activity.getLastFragment() instanceof HomeFragment);
        assertFalse(sheet.isShowing());
    }

    @Test
    public void theSignInScreensCodeHoldsNoLineBreak() throws Exception {
        LaunchActivity activity = Screens.signedOut();
        send(0, new TLRPC.TL_auth_logOut());
        LoginActivity login = (LoginActivity) activity.getLastFragment();
        Screens.tap(login.getFragmentView(), "Log in by QR code");
        ImageView qrcode = login.getVisibleDialog().getWindow().getDecorView().findViewById(R.id.qrcode);
        for (int i = 0; i < 50 && qrcode.getDrawable() == null; i++) {
            Screens.settle(1);
        }
        String code = scan(((BitmapDrawable) qrcode.getDrawable()).getBitmap());
        assertFalse(code, code.contains("\n"));
    }
}
