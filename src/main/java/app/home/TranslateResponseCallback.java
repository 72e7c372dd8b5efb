package app.home;

import android.util.Log;

import java.io.IOException;

import m.i0;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Network response handler for ConversationFragment. It first dismisses the loading dialog on the
 * UI thread, then posts data.translations[0].translatedText through fragment.saveTranslation.
 * Nothing is done once the fragment has left its activity (g() is null).
 */
public class TranslateResponseCallback implements m.g_2 {
    public final ConversationFragment fragment;

    public TranslateResponseCallback(ConversationFragment conversationFragment) {
        fragment = conversationFragment;
    }

    @Override
    public void a(m.f_2 call, i0 response) throws IOException {
        if (fragment.g() == null) {
            return;
        }
        fragment.g().runOnUiThread(new DismissDialogRunnable(fragment));
        if (response.f()) {
            String resp = response.r.h();
            Log.e("tag2", "call response " + resp);
            String data = null;
            try {
                JSONObject json = new JSONObject(resp);
                json = json.getJSONObject("data");
                JSONArray translations = json.getJSONArray("translations");

                if (translations.length() > 0) {
                    json = translations.getJSONObject(0);
                    data = json.getString("translatedText");
                }
            } catch (Exception e) {
                Log.e("tag2", "cant parse translation " + e.getMessage());
                e.printStackTrace();
            }

            // Parse failures, an empty list and non-success responses post nothing here; only the
            // dialog is dismissed.
            if (data == null) {
                return;
            }
            String result = data;
            fragment.g().runOnUiThread(() -> fragment.saveTranslation(result));


        } else {
            Log.e("tag2", "call faild " + response.r.h());
        }
    }

    @Override
    public void b(m.f_2 call, IOException e) {
        Log.e("tag2", "exception " + e.getMessage());
        e.printStackTrace();
        if (fragment.g() == null) {
            return;
        }
        fragment.g().runOnUiThread(new DismissDialogRunnable(fragment));
    }
}
