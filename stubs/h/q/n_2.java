// Stand-in for AndroidX MethodCallsLogger (obfuscated name h.q.n_2): per dispatch, which observer
// methods were already called (method name -> call-type bits).
package h.q;

import java.util.HashMap;
import java.util.Map;

public class n_2 {
    public final Map<String, Integer> a = new HashMap<>();
}
