// Stand-in for ML Kit's language identification model (obfuscated name b.d.f.b.a.c.d_2). Identification is
// handed on to com.optimaize.languagedetector:language-detector, built once, lazily: its built-in profiles
// pick the language (less an, ast, br, oc, regional languages the real identifier doesn't report, which took
// short English texts); when that is one of the languages it also has short-text profiles for, those (made
// for short texts) decide among them. g: the options; b_4: how many identifiers use the model.
package b.d.f.b.a.c;

import com.optimaize.langdetect.DetectedLanguage;
import com.optimaize.langdetect.LanguageDetector;
import com.optimaize.langdetect.LanguageDetectorBuilder;
import com.optimaize.langdetect.ngram.NgramExtractors;
import com.optimaize.langdetect.profiles.BuiltInLanguages;
import com.optimaize.langdetect.profiles.LanguageProfile;
import com.optimaize.langdetect.profiles.LanguageProfileReader;
import com.optimaize.langdetect.text.CommonTextObjectFactories;
import com.optimaize.langdetect.text.TextObject;
import com.optimaize.langdetect.text.TextObjectFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class d_2 {
    public static final String UNDETERMINED = "und";
    private static final Set<String> LEFT_OUT = Set.of("an", "ast", "br", "oc");

    private static LanguageDetector allLanguages;
    private static LanguageDetector shortText;
    private static Set<String> shortTextLanguages;
    private static TextObjectFactory textFactory;

    public b.d.f.b.a.a g = b.d.f.b.a.a.a_4;
    public final AtomicInteger b_4 = new AtomicInteger();

    private static synchronized void load() throws IOException {
        if (allLanguages != null) {
            return;
        }
        LanguageProfileReader reader = new LanguageProfileReader();
        List<String> shortCodes = BuiltInLanguages.getShortTextLanguages();
        shortText = build(reader.read("languages.shorttext", shortCodes));
        shortTextLanguages = new HashSet<>(shortCodes);
        textFactory = CommonTextObjectFactories.forDetectingShortCleanText();
        List<LanguageProfile> profiles = new ArrayList<>();
        for (LanguageProfile profile : reader.readAllBuiltIn()) {
            if (!LEFT_OUT.contains(profile.getLocale().toString())) {
                profiles.add(profile);
            }
        }
        allLanguages = build(profiles);
    }

    private static LanguageDetector build(List<LanguageProfile> profiles) {
        return LanguageDetectorBuilder.create(NgramExtractors.standard()).seed(1L).withProfiles(profiles).build();
    }

    private static DetectedLanguage best(LanguageDetector detector, TextObject text) {
        DetectedLanguage best = null;
        for (DetectedLanguage candidate : detector.getProbabilities(text)) {
            if (best == null || candidate.getProbability() > best.getProbability()) {
                best = candidate;
            }
        }
        return best;
    }

    // The ISO 639-1 code of the most probable language of text ("zh-CN" gives "zh"), or "und" when there
    // is none or its probability is below threshold. Slow on the first call (loads the profiles): not for
    // the main thread.
    public static String identify(String text, float threshold) throws IOException {
        if (text == null || text.trim().isEmpty()) {
            return UNDETERMINED;
        }
        load();
        TextObject textObject = textFactory.forText(text);
        DetectedLanguage found = best(allLanguages, textObject);
        if (found != null && shortTextLanguages.contains(found.getLocale().toString())) {
            DetectedLanguage refined = best(shortText, textObject);
            if (refined != null && refined.getProbability() >= threshold) {
                found = refined;
            }
        }
        if (found == null || found.getProbability() < threshold) {
            return UNDETERMINED;
        }
        return found.getLocale().getLanguage();
    }
}
