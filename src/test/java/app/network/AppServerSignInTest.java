package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.network2.NetworkClient;
import app.theme.CyvoRoManager;
import appserver.AppServer;
import appserver.ConfigRoutes;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.server.MessengerServer;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.POST;

/**
 * The app signs in to its server with the bot web-app token when it first calls a guarded path,
 * and signs in again when the server no longer takes the token.
 */
@RunWith(RobolectricTestRunner.class)
public class AppServerSignInTest {

    public interface ProfileApi {
        @POST("/user/profile")
        Call<JsonObject> profile();
    }

    public static TLObject send(int account, TLObject request) throws InterruptedException {
        TLObject[] answer = new TLObject[1];
        CountDownLatch latch = new CountDownLatch(1);
        ConnectionsManager.getInstance(account).sendRequest(request, (response, error) -> {
            answer[0] = response;
            latch.countDown();
        });
        assertTrue(latch.await(5, TimeUnit.SECONDS));
        return answer[0];
    }

    /** Signs the account up on the messenger server stand-in and makes it the signed-in user. */
    public static TLRPC.User signUp(int account, String phone, String name) throws InterruptedException {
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
        TLRPC.User user = ((TLRPC.TL_auth_authorization) send(account, signUp)).user;
        UserConfig.getInstance(account).setCurrentUser(user);
        // A former user's app-server token on this account is not the new user's.
        CyvoRoManager.INSTANCE.clearAuth(account);
        return user;
    }

    @Test
    public void aGuardedCallSignsInAndARejectedTokenIsRenewed() throws Exception {
        AppServer server = AppServer.start();
        int account = UserConfig.selectedAccount;
        TLRPC.User me = signUp(account, "+1 555 0301", "Grace");
        CyvoRoManager.INSTANCE.clearAuth(account);
        ConfigRoutes.profile(me.id).addProperty("note", "kept");

        ProfileApi api = NetworkClient.INSTANCE.getService(ProfileApi.class);
        Response<JsonObject> first = api.profile().execute();
        assertEquals(200, first.code());
        assertEquals("kept", first.body().get("note").getAsString());
        String token = CyvoRoManager.INSTANCE.getAuthInfo(account).getToken();
        assertEquals(me.id, server.checkToken(token));

        // The server stops taking the token: the call gets 401 and the app signs in again.
        server.tokenLifetime = -10;
        CyvoRoManager.INSTANCE.clearAuth(account);
        CyvoRoManager.INSTANCE.startAuthFetch(account);
        server.tokenLifetime = 3600;
        assertEquals(401, api.profile().execute().code());
        long until = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < until && server.checkToken(CyvoRoManager.INSTANCE.getAuthInfo(account).getToken()) == 0) {
            Thread.sleep(50);
        }
        assertNotEquals(token, CyvoRoManager.INSTANCE.getAuthInfo(account).getToken());
        Response<JsonObject> renewed = api.profile().execute();
        assertEquals(200, renewed.code());
        assertNotNull(renewed.body());
    }
}
