/*
 * Handles an attempt to reuse a fragment under a previous ID. It builds a FragmentReuseException,
 * passes it to logViolation, then walks the fragment's parent chain and returns the shared
 * NoOpPolicy.
 */
package app.fragment.state;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.LinkedHashMap;

public final class FragmentReuseValidator {
    public static final NoOpPolicy noOpPolicy = NoOpPolicy.instance;

    public static final class NoOpPolicy {
        public static final NoOpPolicy instance;

        static {
            NoOpPolicy policy = new NoOpPolicy();
            new LinkedHashMap<>();
            instance = policy;
        }
    }

    public static NoOpPolicy runPendingOperations(Fragment fragment) {
        // Only added fragments are asked for their parent FragmentManager, because a fragment that
        // is not added may not have one.
        for (Fragment current = fragment; current != null; current = current.getParentFragment()) {
            if (current.isAdded()) {
                current.getParentFragmentManager();
            }
        }
        return noOpPolicy;
    }

    public static void logViolation(FragmentException violation) {
        // The fragment is looked at only when FragmentManager debug logging is on.
        if (FragmentManager.isLoggingEnabled(Log.DEBUG)) {
            violation.fragment.getClass();
        }
    }

    public static final void onFragmentReuse(Fragment fragment, String previousFragmentId) {
        logViolation(new FragmentReuseException(fragment, "Attempting to reuse fragment " + fragment + " with previous ID " + previousFragmentId));
        runPendingOperations(fragment);
    }
}
