/*
 * One asynchronous call: savePassword takes a request and returns a Task.
 */
package auth.identity;

import com.google.android.gms.auth.api.identity.SavePasswordRequest;
import com.google.android.gms.tasks.Task;

public interface SavePasswordClient {
    Task savePassword(SavePasswordRequest request);
}
