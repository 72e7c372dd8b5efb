// Stand-in for ML Kit's log event wrapper (obfuscated name b.d.b.d.i.j.q7): an e5 event and a count.
package b.d.b.d.i.j;

public class q7 {
    public final e5 a;
    public final int b;

    public q7(e5 event, int count) {
        this.a = event;
        this.b = count;
    }
}
