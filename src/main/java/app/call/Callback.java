/*
 * Receives the outcome of an enqueued ApiCall, either as a thrown failure or as a response.
 */
package app.call;

import retrofit2.Response;

public interface Callback {
    void onFailure(ApiCall call, Throwable t);

    void onResponse(ApiCall call, Response response);
}
