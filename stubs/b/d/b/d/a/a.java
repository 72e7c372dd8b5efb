// Stand-in for the AdMob AdError (obfuscated name b.d.b.d.a.a): an error code and its message.
package b.d.b.d.a;

public class a {
    public final int a;
    public final String b_4;

    public a(int code, String message) {
        this.a = code;
        this.b_4 = message;
    }

    @Override
    public String toString() {
        return "AdError " + a + ": " + b_4;
    }
}
