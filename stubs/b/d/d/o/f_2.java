// Stand-in for the Firebase encoders' ObjectEncoderContext (obfuscated name b.d.d.o.f_2): where an encoder
// writes (o1 only casts to it).
package b.d.d.o;

public interface f_2 {
}
