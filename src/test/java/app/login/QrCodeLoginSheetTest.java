package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.lanmerex.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.server.MessengerServer;
import org.telegram.ui.LaunchActivity;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** The sign-in device shows a login QR code; another device signed in to an account accepts it, and the next export signs this one in. */
@RunWith(RobolectricTestRunner.class)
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

    @Test
    public void anotherDeviceAcceptsTheCodeAndThisDeviceIsSignedIn() throws InterruptedException {
        LaunchActivity activity = Screens.signedOut();
        AtomicReference<String> code = new AtomicReference<>();
        QrCodeLoginSheet sheet = new QrCodeLoginSheet(ConnectionsManager.getInstance(0), activity) {
            @Override
            public void onSuccess(String qrcodeUrl) {
                code.set(qrcodeUrl);
                super.onSuccess(qrcodeUrl);
            }
        };
        AtomicReference<TLRPC.TL_auth_authorization> signedIn = new AtomicReference<>();
        LoginFlowListener flow = new LoginFlowListener() {
            @Override
            public void beginExportLoginToken(boolean userLoggedIn, LoginAnalytics analytics, LoginAnalytics.Event event) {
            }

            @Override
            public void onLoginTimeOut() {
            }

            @Override
            public void onSuccess(TLRPC.TL_auth_authorization authorization, long currentTime, LoginAnalytics analytics, long tgUid) {
                signedIn.set(authorization);
            }
        };
        QrLoginManager.INSTANCE.addListener(flow);
        sheet.show();
        sheet.startRefreshTask();
        for (int i = 0; i < 50 && code.get() == null; i++) {
            Screens.settle(1);
        }
        assertNotNull(code.get());
        assertEquals("success", sheet.getAnalyticsStatus());

        TLRPC.User other = signUp(1, "+1 555 0420", "Mo");
        TLRPC.TL_auth_acceptLoginToken accept = new TLRPC.TL_auth_acceptLoginToken();
        accept.token = Base64.decode(code.get().substring("tg://login?token=".length()), Base64.URL_SAFE);
        assertTrue(send(1, accept) instanceof TLRPC.TL_authorization);

        // The sheet asks for a fresh code as its refresh does; the server now answers with the authorization.
        QrLoginManager.INSTANCE.startQrLogin(ConnectionsManager.getInstance(0), false, sheet);
        for (int i = 0; i < 50 && signedIn.get() == null; i++) {
            Screens.settle(1);
        }
        assertEquals(other.id, signedIn.get().user.id);
        QrLoginManager.INSTANCE.removeListener(flow);
    }
}
