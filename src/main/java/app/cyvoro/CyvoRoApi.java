package app.cyvoro;

import com.lanmerex.TmExApp.api.bot.data.CyvoRoInfo;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.Call;

import org.json.JSONObject;

public interface CyvoRoApi {

    /**
     * Takes a raw JSONObject as the body. The response is typed as CyvoRoInfo.
     */
    @POST("/auth/login_web_app")
    Call<CyvoRoInfo> loginWebApp(@Body JSONObject body);
}
