// Stand-in for the AdMob LoadAdError (obfuscated name b.d.b.d.a.m_2): why an ad load failed
// (code 3 = no fill).
package b.d.b.d.a;

public class m_2 extends a {
    public m_2(int code, String message) {
        super(code, message);
    }
}
