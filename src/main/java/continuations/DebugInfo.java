package continuations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Where a hand-written continuation comes from: class (c), file (f), lines (l), method (m). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DebugInfo {
    String c() default "";

    String f() default "";

    int[] l() default {};

    String m() default "";
}
