package app.translate.engine;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.speech.RecognizerIntent;
import android.util.DisplayMetrics;

/**
 * Screen figures shared by the activities, the dialogs and the floating bubble, and the helpers
 * that the screens share.
 */
public class DisplayUtils {
    /**
     * Request code of speech recognition; every onActivityResult checks it.
     */
    public static final int SPEECH_REQUEST_CODE = 134354;

    /**
     * Set once by MainActivity.
     */
    public static int width;
    public static int height;

    public static int screenWidth;
    public static int screenHeight;
    /**
     * The language list is kept at least this tall, half the screen.
     */
    public static int sheetMinHeight;

    static {
        fill(Resources.getSystem().getDisplayMetrics());
    }

    public static void init(Context context) {
        fill(context.getResources().getDisplayMetrics());
    }

    private static void fill(DisplayMetrics metrics) {
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        sheetMinHeight = screenHeight / 2;
    }

    /**
     * Names are kept with underscores for spaces, e.g. "Haitian_Creole"; a label shows "Haitian
     * Creole".
     */
    public static String formatLanguageName(String name) {
        if (name == null) {
            return "";
        }
        return name.replace('_', ' ').trim();
    }

    /**
     * Starts speech recognition in the given language; the result comes back to the fragment's
     * J with SPEECH_REQUEST_CODE.
     */
    public static void startSpeechInput(h.n.b.m_2 fragment, String languageCode) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, languageCode);
        fragment.startActivityForResult(intent, SPEECH_REQUEST_CODE);
    }
}
