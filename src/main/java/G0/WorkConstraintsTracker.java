package G0;

import A0.Constraints;

import J0.WorkSpec;

/**
 * Each implementation covers one kind of work constraint for a work spec.
 */
public interface WorkConstraintsTracker {
    j4.b_2 track(Constraints constraints);

    boolean isConstrained(WorkSpec workSpec);

    boolean hasConstraint(WorkSpec workSpec);
}
