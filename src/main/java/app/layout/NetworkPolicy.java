/*
 * Closed choice between two network modes, each a stateless singleton subclass. Equality goes by
 * type alone, so any two instances of the same case are equal. That lets callers compare with
 * equals or use the shared instance, and branch with instanceof.
 */
package app.layout;

public abstract class NetworkPolicy {

    public static final class ForceNetwork extends NetworkPolicy {
        /**
         * Shared instance; a new one would still be equal to it.
         */
        public static final ForceNetwork instance = new ForceNetwork();

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ForceNetwork)) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public final int hashCode() {
            // Fixed value, in line with equals treating all ForceNetwork objects as one.
            return -1477339790;
        }

        @Override
        public final String toString() {
            return "ForceNetwork";
        }
    }

    public static final class Normal extends NetworkPolicy {
        /**
         * Shared instance of the default case.
         */
        public static final Normal instance = new Normal();

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Normal)) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public final int hashCode() {
            // Constant for the same reason as in ForceNetwork.
            return 977660118;
        }

        @Override
        public final String toString() {
            return "Normal";
        }
    }
}
