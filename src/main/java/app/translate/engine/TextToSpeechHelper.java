/*
 * Holds three TextToSpeech engines bound to the engine package named in each constructor call:
 * sourceTts and targetTts are set to the stored source and target languages, while tts is switched
 * to whatever language each isLanguageSupported or speak call asks for. getInstance creates the
 * one shared helper lazily, and setLanguages reapplies the stored preferences to the two fixed
 * engines. Engines initialize asynchronously, so the first language for sourceTts and targetTts is
 * set inside their init listeners rather than directly in the constructor.
 */
package app.translate.engine;

import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.widget.Toast;

import app.translate.translator.App;

import java.util.Locale;

public class TextToSpeechHelper {
    public static TextToSpeechHelper instance;
    public TextToSpeech tts;
    public TextToSpeech sourceTts;
    public TextToSpeech targetTts;
    public TextToSpeechHelper(){
        sourceTts = new TextToSpeech(App.instance, status -> {
            // The stored language is applied only when initialization did not report ERROR.
            if (status != TextToSpeech.ERROR) {
                Locale lang = Locale.forLanguageTag(Prefs.getStringPref("source", App.instance));
                int result = sourceTts.setLanguage(lang);
                // Only LANG_NOT_SUPPORTED is logged here; LANG_MISSING_DATA passes silently,
                // unlike in setLanguages.
                if (result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Log.e("tag1","tts source : "+lang+" not supported");
                }
            }
        }, "com.google.android.tts");
        // tts gets a no-op init listener because its language is set on every isLanguageSupported
        // and speak call.
        tts = new TextToSpeech(App.instance, status -> {}, "com.google.android.tts");
        targetTts = new TextToSpeech(App.instance, status -> {
            if (status != TextToSpeech.ERROR) {
                Locale lang = Locale.forLanguageTag(Prefs.getStringPref("target", App.instance));
                int result = targetTts.setLanguage(lang);
                if (result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Log.e("tag1","tts target : "+lang+" not supported");
                }
            }
        }, "com.google.android.tts");

    }

    /**
     * Goes through getInstance, so if no helper exists yet this call also creates the three
     * engines before setting languages.
     */
    public static void setLanguages() {
        TextToSpeechHelper helper = getInstance();
        Locale lang = Locale.forLanguageTag(Prefs.getStringPref("source", App.instance));
        int sourceResult = helper.sourceTts.setLanguage(lang);
        if(sourceResult == TextToSpeech.LANG_NOT_SUPPORTED || sourceResult == TextToSpeech.LANG_MISSING_DATA){
            Log.e("tag1","tts source : "+lang+" not supported");
        }
        lang = Locale.forLanguageTag(Prefs.getStringPref("target", App.instance));
        int targetResult = helper.targetTts.setLanguage(lang);
        if(targetResult == TextToSpeech.LANG_NOT_SUPPORTED || targetResult == TextToSpeech.LANG_MISSING_DATA){
            Log.e("tag1","tts target : "+lang+" not supported");
        }
    }

    public static TextToSpeechHelper getInstance() {
        if(instance == null)
            instance = new TextToSpeechHelper();
        return instance;
    }
    /**
     * Probes by switching tts itself to the language, so tts is left on it; every result other
     * than LANG_NOT_SUPPORTED and LANG_MISSING_DATA counts as supported.
     */
    public boolean isLanguageSupported(String language){
        Locale lang = Locale.forLanguageTag(language);
        int result = tts.setLanguage(lang);
        if(result == TextToSpeech.LANG_NOT_SUPPORTED || result == TextToSpeech.LANG_MISSING_DATA){
            return false;
        }
        return true;
    }


    /**
     * QUEUE_ADD appends to anything still being spoken instead of interrupting it; for an
     * unsupported language a short toast is shown and false is returned without speaking.
     */
    public boolean speak(String text, String language){
        Log.e("tag1","read text "+text+ "   "+language);
        Locale lang = Locale.forLanguageTag(language);
        int result = tts.setLanguage(lang);
        if(result == TextToSpeech.LANG_NOT_SUPPORTED || result == TextToSpeech.LANG_MISSING_DATA){
            Toast.makeText(App.instance, "Text to speech not supported for this language", Toast.LENGTH_SHORT).show();
            return false;
        }else{
            tts.speak(text, TextToSpeech.QUEUE_ADD, null);
        }
        return true;
    }
}
