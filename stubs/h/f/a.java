// Stand-in for AndroidX ArrayMap (obfuscated name h.f.a): a plain HashMap.
package h.f;

import java.util.HashMap;

public class a<K, V> extends HashMap<K, V> {
    private static final long serialVersionUID = 1L;
}
