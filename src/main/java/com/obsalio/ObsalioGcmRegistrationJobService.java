/*
 * Stand-in, like ObsalioGcmRegistrationService, for the GCM token registration on Oreo and later,
 * where it runs as a job instead of a started service.
 */
package com.obsalio;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;

public class ObsalioGcmRegistrationJobService extends JobService {

    /**
     * Both fields are filled by obsalioComponent.inject(this) in onStartJob.
     */
    PushManager pushManager;

    StateManager stateManager;

    /**
     * The job runs once the device has a network connection.
     */
    static JobInfo newJobInfo(Context context, int jobId) {
        // The caller picks the job id; scheduling another job with the same id replaces this one.
        return new JobInfo.Builder(jobId, new ComponentName(context, ObsalioGcmRegistrationJobService.class))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .build();
    }

    /**
     * The work is done here at once (the register request itself goes out asynchronously), so
     * the job is finished on return.
     */
    @Override
    public boolean onStartJob(JobParameters params) {
        final ObsalioDaggerComponent obsalioComponent = Obsalio.getObsalioComponent();
        if (obsalioComponent == null) {
            Obsalio.logger().d("Obsalio component is null.\n Call Obsalio.init() at your application class!");
            // Returning false ends the job at once, with no retry, when init has not run.
            return false;
        }
        obsalioComponent.inject(this);

        // Same token handling as the started service, using this job's injected fields.
        ObsalioGcmRegistrationService.register(this, stateManager, pushManager);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // False asks the scheduler not to run the job again after it is stopped.
        return false;
    }
}
