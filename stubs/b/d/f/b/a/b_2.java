// Stand-in for ML Kit's LanguageIdentifier interface (obfuscated name b.d.f.b.a.b_2): G(text) is a task with
// the text's ISO 639-1 language code, or "und" when it can't be told.
package b.d.f.b.a;

import b.d.b.d.n.j_2;

public interface b_2 {
    j_2<String> G(String text);
}
