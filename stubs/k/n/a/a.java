// Stand-in for Kotlin's Function0 (obfuscated name k.n.a.a): a function without arguments.
package k.n.a;

public interface a<R> {
    R a();
}
