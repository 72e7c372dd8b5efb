// Stand-in for an ML Kit log message type (obfuscated name b.d.b.d.i.i.d4): the payload o1 encodes.
package b.d.b.d.i.i;

public class d4 {
}
