// Stand-in for the AdMob ad request internals (obfuscated name b.d.b.d.i.a.ot): a fixed copy of what
// the builder (nt) held.
package b.d.b.d.i.a;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ot {
    public final Set<String> testDevices;
    public final Bundle networkExtras;

    public ot(nt builder) {
        this.testDevices = Collections.unmodifiableSet(new HashSet<>(builder.d));
        this.networkExtras = new Bundle(builder.b);
    }
}
