/*
 * Describes an HTTP call that runs once, synchronously via execute or asynchronously via enqueue.
 */
package app.call;

import okhttp3.Request;

import retrofit2.Response;

public interface ApiCall<T> extends Cloneable {

    boolean isExecuted();

    ApiCall clone();

    Response execute();

    void enqueue(final Callback callback);

    void cancel();

    Request getRequest();
}
