package app.tasks;

import androidx.work.impl.Processor;
import androidx.work.impl.constraints.OnConstraintsStateChangedListener;
import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.coroutines.Job;

/**
 * The state of WorkManager's SystemForegroundDispatcher that {@link TaskRunnable}'s mode 0 (the
 * dispatcher's start-foreground task) reads and writes. The library keeps these members
 * package-private, so the copy holds its own: the constraints tracker it listens with
 * ({@code context}), the processor that knows the running work specs ({@code processor}), the task
 * executor whose dispatcher runs the listening ({@code taskExecutor}), the lock, and the tracked
 * specs and their listening jobs by generational id. The subclass says what a constraints change
 * does.
 */
public abstract class TaskManager implements OnConstraintsStateChangedListener {

    public final WorkConstraintsTracker context;

    public final Processor processor;

    public final TaskExecutor taskExecutor;

    public final Object lock = new Object();

    public final Map<WorkGenerationalId, WorkSpec> workSpecs = new LinkedHashMap<>();

    public final Map<WorkGenerationalId, Job> deferreds = new HashMap<>();

    protected TaskManager(WorkConstraintsTracker context, Processor processor, TaskExecutor taskExecutor) {
        this.context = context;
        this.processor = processor;
        this.taskExecutor = taskExecutor;
    }
}
