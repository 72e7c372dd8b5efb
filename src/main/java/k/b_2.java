package k;

/**
 * Version number made of major, minor and patch components.
 * <p>
 * Each component is limited to [0..255].
 */
public final class b_2 implements Comparable {
    public final int n;
    public final int o;
    public final int p;

    public final int m;


    public static final b_2 l = new b_2(1, 4, 32);


    public b_2(int major, int minor, int patch) {
        this.n = major;
        this.o = minor;
        this.p = patch;

        boolean verify = (major >= 0 && 255 >= major) && (minor >= 0 && 255 >= minor) && (patch >= 0 && 255 >= patch);

        if (!verify) {
            String s = "Version components are out of range: " + major + "." + minor + "." + patch;
            throw new IllegalArgumentException(s.toString());
        }

        // Packs one byte per component: 1.4.32 gives 65536 + 1024 + 32 = 66592. The range check
        // keeps m ordered like the versions.
        m = (major << 16) + (minor << 8) + patch;
    }

    @Override
    public int compareTo(Object o) {
        b_2 other = (b_2) o;
        k.n.b.f_2.d(other, "other");
        // The subtraction cannot overflow, since m is always below 2^24.
        return m - other.m;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;

        b_2 v = other instanceof b_2 ? (b_2) other : null;
        if (v == null) return false;

        // Equality and hash use only m, which keeps them consistent with compareTo.
        return this.m == v.m;
    }

    @Override
    public int hashCode() {
        return m;
    }

    @Override
    public String toString() {
        return n + "." + o + "." + p;
    }
}
