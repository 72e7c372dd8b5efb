// Stand-in for the Play Core AppUpdateInfo (obfuscated name b.d.b.f.a.a.a): o() the update
// availability (1 = none, 2 = available).
package b.d.b.f.a.a;

public final class a {
    public final String packageName;
    public final long availableVersionCode;
    private final int availability;

    a(String packageName, long availableVersionCode, int availability) {
        this.packageName = packageName;
        this.availableVersionCode = availableVersionCode;
        this.availability = availability;
    }

    public int o() {
        return availability;
    }
}
