// Stand-in for ML Kit's logging event type enum (obfuscated name b.d.b.d.i.j.d5): which event is logged.
package b.d.b.d.i.j;

public enum d5 {
    ON_DEVICE_LANGUAGE_IDENTIFICATION_CREATE
}
