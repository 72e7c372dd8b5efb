// Stand-in for ML Kit's MlKitContext (obfuscated name b.d.f.a.d.g_2): c() is the process-wide component
// registry; a(type) hands out the one instance of a component, made with its public no-argument constructor.
package b.d.f.a.d;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class g_2 {
    private static final g_2 instance = new g_2();
    private final Map<Class<?>, Object> components = new ConcurrentHashMap<>();

    public static g_2 c() {
        return instance;
    }

    public <T> T a(Class<T> type) {
        return type.cast(components.computeIfAbsent(type, t -> {
            try {
                return t.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create component " + t.getName(), e);
            }
        }));
    }
}
