package restore.provider;

import com.google.android.gms.auth.blockstore.restorecredential.ClearRestoreCredentialRequest;
import com.google.android.gms.auth.blockstore.restorecredential.CreateRestoreCredentialRequest;
import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialRequest;
import com.google.android.gms.tasks.Task;

/**
 * Tasks for clearing, creating and reading a restore credential, one request type each.
 */
public abstract interface TorvoToClient
{
    public abstract Task clearTorvoTo(ClearRestoreCredentialRequest request);
    
    public abstract Task createTorvoTo(CreateRestoreCredentialRequest request);
    
    public abstract Task getTorvoTo(GetRestoreCredentialRequest request);
}
