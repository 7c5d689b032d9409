package purgework;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import ch.woz.app.features.purge.droid.DroidPurgeService;

import purge.PurgeSchedule;

/**
 * Enqueues the purge worker; while one purge is pending or running, a further request is dropped.
 */
public final class PurgeScheduler implements PurgeSchedule {
   public final WorkManager workManager;

   public PurgeScheduler(WorkManager workManager) {
      this.workManager = workManager;
   }

   @Override
   public final void purge() {
      OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(DroidPurgeService.class).build();
      this.workManager.enqueueUniqueWork("purge", ExistingWorkPolicy.KEEP, request);
   }
}
