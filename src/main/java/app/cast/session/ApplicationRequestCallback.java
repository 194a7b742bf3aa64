/*
 * Turns application stop, launch and join requests on a CastSession into cast client write calls.
 * Each request method first checks that the session's connection exists and is connected. It then
 * casts the connection to CastClient, builds a TaskApiCall that carries the work and a method key,
 * and submits it with doWrite. Launch and join results go back to the session through
 * LaunchCompleteListener and JoinCompleteListener, which call CastSession.handleConnectionResult;
 * stop results are not observed here.
 */
package app.cast.session;

import app.cast2.ApplicationLaunchExecutor;
import app.cast2.CastClient;
import castapi.CastConnectionController;
import cast.client.CastClientImplCxless;
import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

final class ApplicationRequestCallback extends ApplicationRequestHandler {
    /**
     * The completion listeners read this session to reach CastSession.handleConnectionResult.
     */
    final CastSession owner;

    /**
     * The ApiClientBase argument is neither stored nor used.
     */
    ApplicationRequestCallback(CastSession owner, ApiClientBase apiClientBase) {
        this.owner = owner;
    }

    @Override
    public final void setSessionTimeout(int status) {
        // Delegates straight to CastSession.releaseConnection, passing the given status through
        // unchanged.
        CastSession.releaseConnection(this.owner, status);
    }

    @Override
    public final void requestStop(String applicationId) {
        CastSession session = owner;
        // If there is no connection, or it is not connected, the request is silently dropped: no
        // task is created and no listener fires.
        if (CastSession.connectionOf(session) != null) {
            if (CastSession.connectionOf(session).isConnected()) {
                CastConnectionController connection = CastSession.connectionOf(owner);
                TaskApiCall.Builder builder = TaskApiCall.builder();
                CastClient castClient = (CastClient) connection;
                // The run lambda receives the client and the completion source and hands both to
                // stopApplication. No completion listener is attached, so the session never learns
                // the stop outcome.
                castClient.doWrite(builder.run((client, completer) -> {
                        castClient.stopApplication(applicationId,
                                (CastClientImplCxless) client, (TaskCompletionSource) completer);
                    }).setMethodKey(8409).build());
            }
        }
    }

    @Override
    public final void launchApplication(String applicationId, LaunchOptions launchOptions) {
        CastSession session = owner;
        if (CastSession.connectionOf(session) != null) {
            if (CastSession.connectionOf(session).isConnected()) {
                CastConnectionController connection = CastSession.connectionOf(owner);
                TaskApiCall.Builder builder = TaskApiCall.builder();
                CastClient castClient = (CastClient) connection;
                // Same shape as requestStop, but the returned task gets a LaunchCompleteListener
                // so its result reaches the session under the label launchApplication.
                castClient.doWrite(builder.run((client, completer) -> {
                        castClient.launchApplication(applicationId, launchOptions,
                                (CastClientImplCxless) client, (TaskCompletionSource) completer);
                    }).setMethodKey(8406).build()).addOnCompleteListener(new LaunchCompleteListener(this));
            }
        }
    }

    @Override
    public final void connectToApplication(String applicationId, String applicationSessionId) {
        CastSession session = owner;
        if (CastSession.connectionOf(session) != null) {
            if (CastSession.connectionOf(session).isConnected()) {
                CastConnectionController controller = CastSession.connectionOf(owner);
                TaskApiCall.Builder builder = TaskApiCall.builder();
                // Here the run body is an ApplicationLaunchExecutor built from the client, both
                // ids and a null fourth argument, rather than a lambda.
                ApplicationLaunchExecutor applicationLaunchExecutor = new ApplicationLaunchExecutor((CastClient) controller, applicationId, applicationSessionId, null);
                CastClient controller1 = (CastClient) controller;
                Task task = controller1.doWrite(builder.run(applicationLaunchExecutor).setMethodKey(8407).build());
                task.addOnCompleteListener(new JoinCompleteListener(this));
            }
        }
    }
}
