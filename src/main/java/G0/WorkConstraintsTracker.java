/*
 * Contract the constraint controllers fulfil: select WorkSpecs, test the current state and stream
 * changes.
 */
package G0;

import androidx.work.Constraints;

import androidx.work.impl.model.WorkSpec;

public interface WorkConstraintsTracker {
    kotlinx.coroutines.flow.Flow track(Constraints constraints);

    boolean isConstrained(WorkSpec workSpec);

    boolean hasConstraint(WorkSpec workSpec);
}
