// Stand-in for the Play services Tasks failure listener (obfuscated name b.d.b.d.n.f_2):
// b(exception) is called once, on the main thread, when the task fails.
package b.d.b.d.n;

public interface f_2 {
    void b(Exception e);
}
