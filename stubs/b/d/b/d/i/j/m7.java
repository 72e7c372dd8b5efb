// Stand-in for ML Kit's event logger (obfuscated name b.d.b.d.i.j.m7): sends nothing anywhere, only counts
// the events logged.
package b.d.b.d.i.j;

import java.util.concurrent.atomic.AtomicInteger;

public class m7 {
    public final AtomicInteger logged = new AtomicInteger();

    public void a(q7 event, d5 type) {
        logged.incrementAndGet();
    }
}
