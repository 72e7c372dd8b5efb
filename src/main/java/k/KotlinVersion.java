package k;

/**
 * Version number made of major, minor and patch components.
 * <p>
 * Each component is limited to [0..255].
 */
public final class KotlinVersion implements Comparable {
    public final int major;
    public final int minor;
    public final int patch;

    public final int version;


    public static final KotlinVersion CURRENT = new KotlinVersion(1, 4, 32);


    public KotlinVersion(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;

        boolean verify = (major >= 0 && 255 >= major) && (minor >= 0 && 255 >= minor) && (patch >= 0 && 255 >= patch);

        if (!verify) {
            String s = "Version components are out of range: " + major + "." + minor + "." + patch;
            throw new IllegalArgumentException(s.toString());
        }

        // Packs one byte per component: 1.4.32 gives 65536 + 1024 + 32 = 66592. The range check
        // keeps version ordered like the versions.
        version = (major << 16) + (minor << 8) + patch;
    }

    @Override
    public int compareTo(Object o) {
        KotlinVersion other = (KotlinVersion) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(other, "other");
        // The subtraction cannot overflow, since version is always below 2^24.
        return version - other.version;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;

        KotlinVersion v = other instanceof KotlinVersion ? (KotlinVersion) other : null;
        if (v == null) return false;

        // Equality and hash use only m, which keeps them consistent with compareTo.
        return this.version == v.version;
    }

    @Override
    public int hashCode() {
        return version;
    }

    @Override
    public String toString() {
        return major + "." + minor + "." + patch;
    }
}
