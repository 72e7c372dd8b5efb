/*
 * OkHttp Callback for requests made by ConversationFragment. Every path that passes the g() check
 * posts a DismissDialogRunnable, which also clears loadingDialog. Failures, non-success codes and
 * unparsable bodies are only logged, so the fragment gets no result and no error message. This
 * differs from TranslatorFragment's inline callback, which posts "faild" in those cases.
 */
package app.home;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Network response handler for ConversationFragment. It first dismisses the loading dialog on the
 * UI thread, then posts data.translations[0].translatedText through fragment.saveTranslation.
 * Nothing is done once the fragment has left its activity (g() is null).
 */
public class TranslateResponseCallback implements Callback {
    public final ConversationFragment fragment;

    public TranslateResponseCallback(ConversationFragment conversationFragment) {
        fragment = conversationFragment;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // This check runs before any posting because every later step calls runOnUiThread on g().
        if (fragment.g() == null) {
            return;
        }
        // The dismiss is posted before the body is read, so the dialog closes even when parsing
        // fails or no text is found.
        fragment.g().runOnUiThread(new DismissDialogRunnable(fragment));
        if (response.isSuccessful()) {
            // An OkHttp body can be consumed once, so it is read into resp a single time and
            // parsed from there.
            String resp = response.body().string();
            Log.e("tag2", "call response " + resp);
            String data = null;
            try {
                // Any missing key or wrong type throws into the catch and leaves data null, as
                // does an empty translations array.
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

            if (data == null) {
                return;
            }
            String result = data;
            // data is reassigned above, so the lambda captures the effectively final copy in
            // result.
            fragment.g().runOnUiThread(() -> fragment.saveTranslation(result));


        } else {
            // A non-success status is only logged; the body is still read for the message.
            Log.e("tag2", "call faild " + response.body().string());
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e("tag2", "exception " + e.getMessage());
        e.printStackTrace();
        // The failure is logged before this check, so it is recorded even after the fragment has
        // detached.
        if (fragment.g() == null) {
            return;
        }
        fragment.g().runOnUiThread(new DismissDialogRunnable(fragment));
    }
}
