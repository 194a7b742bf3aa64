package auth.signin.internal;

import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.StatusPendingResult;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/** Revokes a refresh token at the account server, off the calling thread, when no client is connected. */
final class RevokeAccessRequest implements Runnable {
    private final String token;
    private final StatusPendingResult result = new StatusPendingResult(Looper.getMainLooper());

    private RevokeAccessRequest(String token) {
        this.token = token;
    }

    static PendingResult revoke(String token) {
        RevokeAccessRequest request = new RevokeAccessRequest(token);
        new Thread(request, "RevokeAccess").start();
        return request.result;
    }

    @Override
    public void run() {
        Status status = Status.RESULT_INTERNAL_ERROR;
        try {
            URL url = new URL("https://accounts.google.com/o/oauth2/revoke?token=" + URLEncoder.encode(String.valueOf(token), "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                status = Status.RESULT_SUCCESS;
            } else {
                Log.e("RevokeAccessOperation", "Unable to revoke access!");
            }
            connection.disconnect();
        } catch (IOException e) {
            Log.e("RevokeAccessOperation", "IOException when revoking access: " + e);
        }
        result.setResult(status);
    }
}
