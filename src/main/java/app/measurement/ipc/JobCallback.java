/*
 * Declares callbacks for handling an Intent, finishing a job with a reschedule flag and checking
 * result codes.
 */
package app.measurement.ipc;

import android.app.job.JobParameters;
import android.content.Intent;

public interface JobCallback {
    void handleIntent(Intent intent);

    void finishJob(JobParameters jobParameters, boolean needsReschedule);

    boolean isKnownResult(int code);
}
