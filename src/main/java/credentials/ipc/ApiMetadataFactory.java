/*
 * Builds ApiMetadata from ComplianceOptions with builder defaults for the given context, after
 * first calling ServiceLocator.getInstance.
 */
package credentials.ipc;

import android.content.Context;

import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.ComplianceOptions;

public abstract class ApiMetadataFactory {
   public static ApiMetadata createApiMetadata(Context context) {
      ServiceLocator.getInstance();
      return ApiMetadata.fromComplianceOptions(ComplianceOptions.newBuilder(context).build());
   }
}
