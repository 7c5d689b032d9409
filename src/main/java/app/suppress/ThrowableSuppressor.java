/*
 * Attaches one exception to another as suppressed without compiling a direct call to
 * Throwable.addSuppressed. The method is found once by reflection in a nested holder class, whose
 * static initializer runs the first time it is used. When the method is not there, addSuppressed
 * does nothing. Subclasses can override it to call the method directly.
 */
package app.suppress;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;

public class ThrowableSuppressor {
    // Attaches the exception to the cause through Throwable.addSuppressed when the runtime has it.
    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            Intrinsics.checkNotNullParameter(cause, "cause");
            Intrinsics.checkNotNullParameter(exception, "exception");
            Method addSuppressedMethod = SuppressedMethodHolder.addSuppressedMethod;
            // A null method means the runtime has no addSuppressed, and the call is then skipped.
            if (addSuppressedMethod != null) {
                addSuppressedMethod.invoke(cause, exception);
            }
        } catch (Throwable e) {
            // Reflection errors, such as an InvocationTargetException, leave this method unchecked
            // and unchanged.
            throw rethrow(e);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }

    public static final class SuppressedMethodHolder {
        public static final Method addSuppressedMethod;

        // Looks up Throwable.addSuppressed(Throwable) by reflection; null when it is missing.
        static {
            Method[] throwableMethods = Throwable.class.getMethods();
            Intrinsics.checkNotNull(throwableMethods);
            int length = throwableMethods.length;
            Method found = null;

            for (int i = 0; i < length; ++i) {
                Method method = throwableMethods[i];
                // Matches by name, and then only the overload with exactly one parameter of type
                // Throwable.
                if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
                    Class[] parameterTypes = method.getParameterTypes();
                    Intrinsics.checkNotNullExpressionValue(parameterTypes, "getParameterTypes(...)");
                    Object parameterType = null;
                    if (parameterTypes.length == 1) {
                        parameterType = parameterTypes[0];
                    }
                    if (Intrinsics.areEqual(parameterType, Throwable.class)) {
                        found = method;
                        break;
                    }
                }
            }

            addSuppressedMethod = found;

            for (Method method : throwableMethods) {
                if (Intrinsics.areEqual(method.getName(), "getSuppressed")) {
                    break;
                }
            }
        }

    }
}
