// Stand-in for AndroidX GeneratedAdapter (obfuscated name h.q.d_2): the generated class
// <Observer>_LifecycleAdapter that calls an observer's annotated methods.
package h.q;

public interface d_2 {
    void a(i_2 source, e_2.a event, boolean onAny, n_2 logger);
}
