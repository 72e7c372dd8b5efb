// Stand-in for the Play services Tasks success listener (obfuscated name b.d.b.d.n.g_2):
// a(result) is called once, on the main thread, when the task succeeds.
package b.d.b.d.n;

public interface g_2 {
    void a(Object result);
}
