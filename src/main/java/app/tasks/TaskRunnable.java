package app.tasks;

import keys.TaskKeys;

import web.ArticleWebViewClient;

import kotlin.Unit;

import specs.WorkSpec;

import g4.c0_2;
import g4.k_2;
import g4.x0;

/**
 * One runnable for two jobs: the constructor fixes the mode, and run() casts target and payload
 * according to it.
 */
public final class TaskRunnable implements Runnable {

	public final int mode;

	public final Object target;

	public final Object payload;

	public TaskRunnable(TaskManager target, String payload) {
		this.mode = 0;
		this.target = target;
		this.payload = payload;
	}

	public TaskRunnable(c0_2 payload, k_2 target) {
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
		WorkSpec workSpec = manager.store.workSpecs.get(uniqueId);
		// An unknown id or a spec that is no longer runnable is dropped silently, so nothing is
		// tracked or started.
		if (workSpec == null || !workSpec.isRunnable()) return;

		// Both maps are written under manager.lock, so the spec and its deferred appear together
		// under the same key.
		synchronized (manager.lock) {
			manager.workSpecs.put(TaskKeys.key(workSpec), workSpec);
			x0 deferred = ArticleWebViewClient.startTask(
				manager.context,
				workSpec,
				manager.dependencies.dispatcher(),
				manager
			);
			manager.deferreds.put(TaskKeys.key(workSpec), deferred);
		}
				}
				break;
			default:
				((k_2) this.target).E((c0_2) this.payload, Unit.INSTANCE);
				break;
		}
	}
}
