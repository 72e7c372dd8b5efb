// Stand-in for the AdMob ad request builder internals (obfuscated name b.d.b.d.i.a.nt): d the test
// device ids, b the network extras keyed by adapter class name.
package b.d.b.d.i.a;

import android.os.Bundle;

import java.util.HashSet;

public final class nt {
    public final HashSet<String> d = new HashSet<>();
    public final Bundle b = new Bundle();

    public nt() {
    }
}
