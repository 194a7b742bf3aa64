/*
 * Client interface for restore credentials. Its three calls clear, create and get a credential,
 * each taking its matching request type and returning an untyped Task.
 */
package restore.provider;

import com.google.android.gms.auth.blockstore.restorecredential.ClearRestoreCredentialRequest;
import com.google.android.gms.auth.blockstore.restorecredential.CreateRestoreCredentialRequest;
import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialRequest;
import com.google.android.gms.tasks.Task;

public abstract interface RestoreCredentialClient
{
    public abstract Task clearRestoreCredential(ClearRestoreCredentialRequest request);
    
    public abstract Task createRestoreCredential(CreateRestoreCredentialRequest request);
    
    public abstract Task getRestoreCredential(GetRestoreCredentialRequest request);
}
