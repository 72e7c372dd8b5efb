package app.shared.util.maps;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MapUtils {

    /**
     * An unmodifiable copy, so later changes to the given map don't reach it.
     */
    public static <K, V> Map<K, V> copyOf(Map<K, V> map) {
        return Collections.unmodifiableMap(new HashMap<>(map));
    }
}
