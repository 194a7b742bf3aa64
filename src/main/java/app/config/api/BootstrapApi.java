/*
 * Declares a Retrofit POST to the bootstrap endpoint that resumes the given continuation with a
 * Bootstrap.
 */
package app.config.api;

import com.lanmerex.config.data.Bootstrap;

import kotlin.coroutines.Continuation;

import retrofit2.http.POST;

public interface BootstrapApi {

    @POST(value = "/common/bootstrap" )
    Object fetchBootstrap(Continuation<? super Bootstrap> thumb);

}
