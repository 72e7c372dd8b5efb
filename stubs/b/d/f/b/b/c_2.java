// Stand-in for ML Kit's on-device Translator (obfuscated name b.d.f.b.b.c_2). No served package translates,
// so E(text) computes "[src→tgt] " + the text with every run of letters/digits reversed ("Hello, world!"
// en→fr gives "[en→fr] olleH, dlrow!"); the same pair gives the text back unchanged. Like the real one it
// fails when a model of its pair is not downloaded (b.d.f.a.c.d_2) or after close().
package b.d.f.b.b;

import b.d.b.d.n.j_2;

public class c_2 {
    private final d_2 options;
    private volatile boolean closed;

    public c_2(d_2 options) {
        this.options = options;
    }

    public j_2<String> E(String text) {
        if (closed) {
            return j_2.forException(new IllegalStateException("Translator has been closed"));
        }
        if (text == null) {
            return j_2.forException(new IllegalArgumentException("null text"));
        }
        String src = options.sourceLanguage;
        String tgt = options.targetLanguage;
        for (String code : new String[] {src, tgt}) {
            if (!b.d.f.a.c.d_2.downloadedCodes.contains(code)) {
                return j_2.forException(new IllegalStateException(
                        "Translation model " + code + " is not downloaded"));
            }
        }
        return j_2.forResult(translate(text, src, tgt));
    }

    public void close() {
        closed = true;
    }

    static String translate(String text, String src, String tgt) {
        if (src.equals(tgt)) {
            return text;
        }
        StringBuilder out = new StringBuilder("[" + src + "→" + tgt + "] ");
        int i = 0;
        while (i < text.length()) {
            int start = i;
            while (i < text.length() && Character.isLetterOrDigit(text.charAt(i))) {
                i++;
            }
            if (i > start) {
                out.append(new StringBuilder(text.substring(start, i)).reverse());
            } else {
                out.append(text.charAt(i));
                i++;
            }
        }
        return out.toString();
    }
}
