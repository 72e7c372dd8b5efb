// Stand-in for the Firebase encoders' protobuf integer encoding enum (obfuscated name b.d.b.d.i.i.m_2).
package b.d.b.d.i.i;

public enum m_2 {
    DEFAULT
}
