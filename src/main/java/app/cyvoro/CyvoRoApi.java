package app.cyvoro;

import com.lanmerex.TmExApp.api.bot.data.CyvoRoInfo;

import app.annotations.Body;
import app.annotations.Summary;
import app.call.ApiCall;

import org.json.JSONObject;

public interface CyvoRoApi {

    /**
     * Takes a raw JSONObject as the body. The response is typed as CyvoRoInfo.
     */
    @Summary("/auth/login_web_app")
    ApiCall<CyvoRoInfo> loginWebApp(@Body JSONObject body);
}
