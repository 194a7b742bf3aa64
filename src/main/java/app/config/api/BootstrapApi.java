package app.config.api;

import com.lanmerex.config.data.Bootstrap;

import coroutines.Continuation2;

import app.annotations.Summary;

/**
 * Retrofit-style service; the result arrives through the continuation, and the Object return lets
 * the call suspend.
 */
public interface BootstrapApi {

    @Summary(value = "/common/bootstrap" )
    Object fetchBootstrap(Continuation2<? super Bootstrap> thumb);

}
