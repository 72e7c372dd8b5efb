// Stand-in for the Firebase encoders' ObjectEncoder (obfuscated name b.d.d.o.e_2): a(value, context)
// encodes value into the context.
package b.d.d.o;

public interface e_2 {
    void a(Object value, Object context);
}
