// Stand-in for the minified name w_2 of androidx.lifecycle.OnLifecycleEvent: marks an observer
// method with the lifecycle event (i_2.b_2, see toEvent) it handles.
package androidx.lifecycle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface w_2 {
    i_2.b_2 value();
}
