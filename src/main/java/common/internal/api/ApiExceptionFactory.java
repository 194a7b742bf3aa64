/*
 * Wraps a Status in a ResolvableApiException when it carries a resolution, otherwise in a plain
 * ApiException.
 */
package common.internal.api;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

public abstract class ApiExceptionFactory {
   public static ApiException createApiException(Status status) {
      return status.hasResolution() ? new ResolvableApiException(status) : new ApiException(status);
   }
}
