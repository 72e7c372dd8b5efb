// Stand-in for AndroidX LifecycleObserver (obfuscated name h.q.h_2): marks a lifecycle observer.
package h.q;

public interface h_2 {
}
