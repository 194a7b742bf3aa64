/*
 * Retrofit service with one POST that sends GetBotInfoParams as the JSON body and resumes the
 * Continuation with ProviderData, in Kotlin suspend style.
 */
package app.api2;

import com.lanmerex.pp.ProviderData;
import com.lanmerex.server.GetBotInfoParams;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BotInfoApi {
    @POST("/evravio/bot_info")
    Object getBotInfo(@Body GetBotInfoParams body, Continuation<? super ProviderData> continuation);
}
