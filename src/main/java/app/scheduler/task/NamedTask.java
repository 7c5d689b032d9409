/*
 * Base for named tasks that carry a TaskQueue reference and a scheduled time; subclasses implement
 * run, returning a long, and the name is their string form.
 */
package app.scheduler.task;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.internal.concurrent.TaskQueue;

public abstract class NamedTask {
   public TaskQueue queue;
   public final boolean daemon;
   public final String name;
   public long scheduledNs;

   public NamedTask(String name) {
      Intrinsics.checkNotNullParameter(name, "name");
      this.name = name;
      this.daemon = true;
      // Starts at -1 until a scheduled time is set; daemon is fixed to true for every task.
      this.scheduledNs = -1L;
   }
   
   public abstract long run();
   
   @Override
   public final String toString() {
      return this.name;
   }
}
