// Stand-in for ML Kit's per-model-type remote model manager (obfuscated name b.d.f.a.d.n.i_2):
// b() is a task with the set of models of its type that are on the device.
package b.d.f.a.d.n;

import java.util.Set;

import b.d.b.d.n.j_2;

public interface i_2<M> {
    j_2<Set<M>> b();
}
