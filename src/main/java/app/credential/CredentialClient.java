/*
 * Asynchronous credential operations. Each one takes a request object and returns a Task for the
 * outcome.
 */
package app.credential;

import com.google.android.gms.identitycredentials.ClearCredentialStateRequest;
import com.google.android.gms.identitycredentials.CreateCredentialRequest;
import com.google.android.gms.identitycredentials.GetCredentialRequest;
import com.google.android.gms.identitycredentials.SignalCredentialStateRequest;
import com.google.android.gms.tasks.Task;

public interface CredentialClient {

  /**
   * The Task is a raw type, so callers must cast its result themselves.
   */
  public Task getCredential(GetCredentialRequest getCredentialRequest);

  public Task createCredential(
      CreateCredentialRequest createCredentialRequest);

  public Task clearCredentialState(ClearCredentialStateRequest clearCredentialStateRequest);

  public Task signalCredentialState(SignalCredentialStateRequest signalCredentialStateRequest);
}
