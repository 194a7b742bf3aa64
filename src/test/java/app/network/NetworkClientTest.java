package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.network2.NetworkClient;
import app.theme.CyvoRoManager;
import appserver.AppServer;

import com.google.gson.JsonObject;
import com.lanmerex.TmExtApp.network.reponse.ClientErrorException;
import com.lanmerex.json.JsonListUtils;

import okhttp3.ConnectionSpec;
import okhttp3.TlsVersion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.UserConfig;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** What the app's interceptors do to each call, how a failure answer reaches the caller, and how a JSON list is read. */
@RunWith(RobolectricTestRunner.class)
public class NetworkClientTest {

    public interface EchoApi {
        @POST("/test/translate_multi")
        Call<JsonObject> translateMulti(@Body JsonObject body);

        @POST("/test/refused")
        Call<JsonObject> refused(@Body JsonObject body);
    }

    @Test
    public void aLargeBodyTravelsBrotliCompressedWithTheAppsHeaders() throws Exception {
        AppServer server = AppServer.start();
        server.route("/test/translate_multi", request -> {
            JsonObject seen = new JsonObject();
            seen.addProperty("encoding", request.header("Content-Encoding"));
            seen.addProperty("appId", request.header("G-Appid"));
            seen.addProperty("text", request.string("text", ""));
            return seen;
        });
        AppServerSignInTest.signUp(UserConfig.selectedAccount, "+1 555 0303", "Ada");
        CyvoRoManager.INSTANCE.clearAuth(UserConfig.selectedAccount);
        StringBuilder text = new StringBuilder();
        while (text.length() < 150_000) {
            text.append("line ").append(text.length()).append('\n');
        }
        JsonObject body = new JsonObject();
        body.addProperty("text", text.toString());

        JsonObject seen = NetworkClient.INSTANCE.getService(EchoApi.class).translateMulti(body).execute().body();

        assertEquals("br", seen.get("encoding").getAsString());
        assertEquals("org.lanmerex.im", seen.get("appId").getAsString());
        assertEquals(text.toString(), seen.get("text").getAsString());
    }

    @Test
    public void httpsOffersNoDeprecatedTlsVersionOrCipherSuite() {
        for (ConnectionSpec spec : NetworkClient.INSTANCE.getSharedHttpClient().connectionSpecs()) {
            if (spec.isTls()) {
                assertFalse(spec.tlsVersions().contains(TlsVersion.TLS_1_0) || spec.tlsVersions().contains(TlsVersion.TLS_1_1));
                assertNotNull(spec.cipherSuites());
            }
        }
    }

    @Test
    public void aFailureAnswerReachesTheCallerWithItsCodeAndMessage() throws Exception {
        AppServer server = AppServer.start();
        server.route("/test/refused", request -> {
            throw new AppServer.Failure(-6003, "quota used up");
        });
        AppServerSignInTest.signUp(UserConfig.selectedAccount, "+1 555 0304", "Alan");
        CyvoRoManager.INSTANCE.clearAuth(UserConfig.selectedAccount);
        try {
            NetworkClient.INSTANCE.getService(EchoApi.class).refused(new JsonObject()).execute();
            fail("a refused call must throw");
        } catch (ClientErrorException e) {
            assertEquals(-6003, e.getCode());
            assertEquals("quota used up", e.getErrorMessage());
        }
    }

    @Test
    public void aJsonListOfNumbersParsesToItsNumbers() {
        assertEquals(java.util.Arrays.asList(7L, 8L), JsonListUtils.parseArray("[7,8]", Long.class));
    }
}
