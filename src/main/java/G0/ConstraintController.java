package G0;

import A0.Constraints;

import H0.ConstraintTracker;

import J0.WorkSpec;

import M3.EmptyCoroutineContext;

import X3.Intrinsics;

import i4.BufferOverflow;

/**
 * Base for constraint checks. A subclass says whether a work spec uses its constraint and which
 * tracked value counts as blocking.
 */
public abstract class ConstraintController<T> implements WorkConstraintsTracker {
    public final ConstraintTracker<T> tracker;

    public abstract int getConstraintId();

    public abstract boolean matchesValue(T t);

    public ConstraintController(ConstraintTracker<T> tracker) {
        Intrinsics.checkNotNullParameter(tracker, "tracker");
        this.tracker = tracker;
    }

    @Override // G0.WorkConstraintsTracker
    public final j4.b_2 track(Constraints constraints) {
        Intrinsics.checkNotNullParameter(constraints, "constraints");
        return new j4.b_2<>(new TrackFlow(this, null), EmptyCoroutineContext.INSTANCE, -2, BufferOverflow.SUSPEND);
    }

    @Override // G0.WorkConstraintsTracker
    public final boolean isConstrained(WorkSpec workSpec) {
        // True means the work is held back. The spec must carry this constraint and the tracker's
        // current value must fail it.
        return hasConstraint(workSpec) && matchesValue(this.tracker.getValue());
    }
}
