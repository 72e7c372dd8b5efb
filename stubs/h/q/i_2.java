// Stand-in for AndroidX LifecycleOwner (obfuscated name h.q.i_2): the source of lifecycle events.
package h.q;

public interface i_2 {
}
