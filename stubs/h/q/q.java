// Stand-in for AndroidX OnLifecycleEvent (obfuscated name h.q.q): marks an observer method run on
// the given lifecycle event.
package h.q;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface q {
    e_2.a value();
}
