/*
 * Runnable that does one of two jobs, chosen by which constructor built it. Mode 0 casts target to
 * a TaskManager and payload to a spec id, and registers that running work spec with a
 * constraint-listening Job. Mode 1 casts target to a CancellableContinuation and payload to the
 * dispatcher to resume it on. Because the fields are typed Object, a mismatched pair fails with
 * ClassCastException inside run.
 */
package app.tasks;

import androidx.work.impl.model.WorkSpecKt;

import androidx.work.impl.constraints.WorkConstraintsTrackerKt;

import kotlin.Unit;

import androidx.work.impl.model.WorkSpec;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.Job;

public final class TaskRunnable implements Runnable {

	public final int mode;

	public final Object target;

	public final Object payload;

	public TaskRunnable(TaskManager target, String payload) {
		this.mode = 0;
		this.target = target;
		this.payload = payload;
	}

	public TaskRunnable(CoroutineDispatcher payload, CancellableContinuation target) {
		this.mode = 1;
		this.payload = payload;
		this.target = target;
	}

	// Mode 0 starts tracking a running spec; any other mode resumes the continuation.
	@Override
	public final void run() {
		switch (this.mode) {
			case 0:
				{
					TaskManager manager;
					String uniqueId;
					manager = (TaskManager) this.target;
					uniqueId = (String) this.payload;
		WorkSpec workSpec = manager.processor.getRunningWorkSpec(uniqueId);
		// A missing or constraint-free spec has nothing to watch, so it is never added to the
		// manager's state.
		if (workSpec == null || !workSpec.hasConstraints()) return;

		// Both puts share manager.lock, so other code holding that lock sees a spec and its
		// listening Job added together under the same generational id.
		synchronized (manager.lock) {
			manager.workSpecs.put(WorkSpecKt.generationalId(workSpec), workSpec);
			// Listening runs on the task coroutine dispatcher and reports back to the manager; the
			// returned Job is kept so the listener can later be found by id.
			Job deferred = WorkConstraintsTrackerKt.listen(
				manager.context,
				workSpec,
				manager.taskExecutor.getTaskCoroutineDispatcher(),
				manager
			);
			manager.deferreds.put(WorkSpecKt.generationalId(workSpec), deferred);
		}
				}
				break;
			default:
				((CancellableContinuation) this.target).resumeUndispatched((CoroutineDispatcher) this.payload, Unit.INSTANCE);
				break;
		}
	}
}
