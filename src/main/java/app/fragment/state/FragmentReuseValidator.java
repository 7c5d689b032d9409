package app.fragment.state;

import androidx.fragment.app.h_2;
import androidx.fragment.app.z_2;

import java.util.LinkedHashMap;

public final class FragmentReuseValidator {
    /**
     * The one shared instance that every runPendingOperations call returns.
     */
    public static final NoOpPolicy noOpPolicy = NoOpPolicy.instance;

    public static final class NoOpPolicy {
        public static final NoOpPolicy instance;

        static {
            NoOpPolicy policy = new NoOpPolicy();
            new LinkedHashMap<>();
            instance = policy;
        }
    }

    /**
     * Walks from the fragment along the x links until null and calls A() on each one whose F() is
     * true.
     */
    public static NoOpPolicy runPendingOperations(h_2 fragment) {
        for (h_2 current = fragment; current != null; current = current.x) {
            if (current.F()) {
                current.A();
            }
        }
        return noOpPolicy;
    }

    public static void logViolation(FragmentException violation) {
        if (z_2.J(3)) {
            // Dereferences the fragment, so a null fragment throws here when the check passes.
            violation.fragment.getClass();
        }
    }

    /**
     * The violation is always built and handed on before the walk, whatever z_2.J(3) returns.
     */
    public static final void onFragmentReuse(h_2 fragment, String previousFragmentId) {
        logViolation(new FragmentReuseException(fragment, "Attempting to reuse fragment " + fragment + " with previous ID " + previousFragmentId));
        runPendingOperations(fragment);
    }
}
