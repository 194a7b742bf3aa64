/*
 * Immutable result of an application connection. It holds the status, metadata, application id,
 * status text and launch flag exactly as they were passed in, and its getters return them
 * unchanged.
 */
package cast.client;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.common.api.Status;

import app.cast2.CastApi;

public final class ApplicationConnectionResult implements CastApi.CastApplicationResult {

     private final Status status;

     private final ApplicationMetadata applicationMetadata;

     private final String applicationId;

     private final String applicationStatus;

     private final boolean wasLaunched;

     /**
      * Stores each argument by reference without null checks, so any getter may return null.
      */
     public ApplicationConnectionResult(Status status, ApplicationMetadata applicationMetadata, String applicationId, String applicationStatus, boolean wasLaunched) {
          this.status = status;
          this.applicationMetadata = applicationMetadata;
          this.applicationId = applicationId;
          this.applicationStatus = applicationStatus;
          this.wasLaunched = wasLaunched;
     }

     @Override
     public final Status getStatus() {
          return this.status;
     }

     @Override
     public final String getApplicationStatus() {
          return this.applicationStatus;
     }

     /**
      * Returns true only if the constructor was given true; nothing in this class computes it.
      */
     @Override
     public final boolean wasLaunched() {
          return this.wasLaunched;
     }

     @Override
     public final String getApplicationId() {
          return this.applicationId;
     }

     @Override
     public final ApplicationMetadata getApplicationMetadata() {
          return this.applicationMetadata;
     }
}
