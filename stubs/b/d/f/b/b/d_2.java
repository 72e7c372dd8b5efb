// Stand-in for ML Kit's TranslatorOptions (obfuscated name b.d.f.b.b.d_2): the source and target language
// codes of a translator (the executor may be null).
package b.d.f.b.b;

import java.util.concurrent.Executor;

public class d_2 {
    public final String sourceLanguage;
    public final String targetLanguage;
    public final Executor executor;

    public d_2(String sourceLanguage, String targetLanguage, Executor executor) {
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
        this.executor = executor;
    }
}
