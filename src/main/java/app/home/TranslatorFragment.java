/*
 * Text translation screen whose i0 wires every view and listener. translate sends text to
 * TranslatorManager when isReady() is true. Otherwise it POSTs a JSON body to
 * LanguageHelper.apiBaseUrl with OkHttp and routes the callback thread's results through
 * hideProgress and postResult onto the UI thread. Language choices live in Prefs under "source",
 * "target", "source_name" and "target_name". The picker callbacks, swap button, speech buttons and
 * request body all read those keys, so they must stay consistent with one another.
 */
package app.home;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.translate.engine.DisplayUtils;
import app.translate.engine.LanguageHelper;
import app.translate.engine.Prefs;
import app.translate.engine.TextToSpeechHelper;
import app.translate.engine.TranslatorManager;
import app.translate.model.Callback;
import app.translate.translator.R;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONArray;
import org.json.JSONObject;

public class TranslatorFragment extends BaseFragment {

    /**
     * Public so package callbacks can update them: the picker callbacks set the labels and audio
     * buttons, and the runnables set outputField and progressBar.
     */
    public TextView inputField;
    public TextView outputField;
    public TextView sourceLabel;
    public TextView targetLabel;
    public ProgressBar progressBar;
    public View sourceAudioButton;
    public View targetAudioButton;
    public static final int STATE_NONE = 0;

    /**
     * Copied into the two fields as the last step of i0.
     */
    public String pendingInput;
    public String pendingTranslation;

    @Override
    public View R(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returned unattached (attachToRoot false); the caller adds it to container.
        return inflater.inflate(R.layout.translator_fragment, container, false);
    }

    @Override
    public void i0(View view, Bundle savedInstanceState) {
        // Must be set before the findView calls below, since findView searches rootView;
        // BaseFragment.i0 is not called here.
        rootView = view;

        inputField = findView(R.id.textInput);
        rootView.findViewById(R.id.translate2).setOnClickListener((v) -> {
            translate(inputField.getText().toString());
        });

        outputField = findView(R.id.textTranslate);

        progressBar = findView(R.id.progressBar);
        // Starts hidden; only the network branch of translate shows it, and hideProgress hides it
        // again.
        progressBar.setVisibility(View.GONE);

        targetAudioButton = rootView.findViewById(R.id.audio2);
        sourceAudioButton = rootView.findViewById(R.id.audio);


        // Each speak button is drawn at half alpha when TextToSpeechHelper reports the stored code
        // unsupported; the pick callbacks repeat this after a change.
        if (!TextToSpeechHelper.getInstance().isLanguageSupported(Prefs.getStringPref("source", g()))) {
            sourceAudioButton.setAlpha(0.5f);
        } else {
            sourceAudioButton.setAlpha(1);
        }

        if (!TextToSpeechHelper.getInstance().isLanguageSupported(Prefs.getStringPref("target", g()))) {
            targetAudioButton.setAlpha(0.5f);
        } else {
            targetAudioButton.setAlpha(1);
        }


        // Speech input is started with the current source code; its result arrives in J, matched
        // on DisplayUtils.SPEECH_REQUEST_CODE.
        rootView.findViewById(R.id.mic).setOnClickListener((v) -> DisplayUtils.startSpeechInput(this, Prefs.getStringPref("source", g())));


        sourceAudioButton.setOnClickListener((v) -> {
            TextToSpeechHelper.getInstance().speak(inputField.getText().toString(), Prefs.getStringPref("source", g()));
        });
        targetAudioButton.setOnClickListener((v) -> {
            TextToSpeechHelper.getInstance().speak(outputField.getText().toString(), Prefs.getStringPref("target", g()));
        });

        inputField.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Typing translates live only when TranslatorManager is ready; otherwise the
                // network is not hit per keystroke, and the translate button or Done key is
                // needed.
                if (TranslatorManager.getInstance().isReady()) {
                    translate(s.toString());
                }

            }
        });
        inputField.setOnEditorActionListener((v, actionId, event) -> {
            // Either a hardware Enter event or the IME Done action counts; returning false leaves
            // the event unconsumed for default handling.
            if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                translate(v.getText().toString());
                v.clearFocus();
            }
            return false;
        });

        rootView.findViewById(R.id.clear).setOnClickListener((v) -> {
            inputField.setText("");
            outputField.setText("");
        });
        rootView.findViewById(R.id.copy).setOnClickListener((v) -> {
            String text = outputField.getText().toString();
            ClipboardManager clipboard = (ClipboardManager) g().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("translation", text);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(k(), "Translation copied", Toast.LENGTH_SHORT).show();
        });
        rootView.findViewById(R.id.share).setOnClickListener((v) -> {
            String text = outputField.getText().toString();
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_TEXT, text);
            share.setType("text/plain");
            Intent chooser = Intent.createChooser(share, null);
            // NEW_TASK is added to the chooser intent handed to B0.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            B0(chooser);
        });

        // Taps on each label's parent view open the matching picker, via SourcePickCallback or
        // TargetPickCallback.
        sourceLabel = findView(R.id.source);
        targetLabel = findView(R.id.target);

        ((View) sourceLabel.getParent()).setOnClickListener((v) -> {
            LanguageHelper.loadSupportedLanguages(g(), new SourcePickCallback(this));
        });

        ((View) targetLabel.getParent()).setOnClickListener((v) -> {
            LanguageHelper.loadSupportedLanguages(g(), new TargetPickCallback(this));
        });
        // Only the displayed names get defaults here; Prefs are not written, so the stored codes
        // remain as they were.
        String sourceLang = Prefs.getStringPref("source_name", g());
        if (sourceLang == null || sourceLang.length() == 0) {
            sourceLang = "English";
        }

        sourceLabel.setText(DisplayUtils.formatLanguageName(sourceLang));

        String targetLang = Prefs.getStringPref("target_name", g());
        if (targetLang == null || targetLang.length() == 0) {
            targetLang = "Arabic";
        }

        targetLabel.setText(DisplayUtils.formatLanguageName(targetLang));

        rootView.findViewById(R.id.swap).setOnClickListener((v) -> {
            rootView.findViewById(R.id.swap).animate().rotation(180).setDuration(500).start();

            // The old values are read before any save because each save overwrites a key. E.g.
            // source en/English and target fr/French become source fr/French and target
            // en/English.
            String oldSrcName = Prefs.getStringPref("source_name", g());
            String oldSrc = Prefs.getStringPref("source", g());
            String oldTrgName = Prefs.getStringPref("target_name", g());

            Prefs.savePref("source", Prefs.getStringPref("target", g()), g());
            Prefs.savePref("target", oldSrc, g());

            Prefs.savePref("source_name", oldTrgName, g());
            Prefs.savePref("target_name", oldSrcName, g());

            targetLabel.setText(DisplayUtils.formatLanguageName(oldSrcName));
            sourceLabel.setText(DisplayUtils.formatLanguageName(oldTrgName));

            // The translators are rebuilt for the swapped pair, but the existing input is not
            // retranslated.
            TranslatorManager.getInstance().initTranslators();

        });

        inputField.setText(pendingInput);
        outputField.setText(pendingTranslation);
    }


    @Override
    public void O(Bundle savedInstanceState) {
        super.O(savedInstanceState);

    }

    /**
     * This can be called from OkHttp's callback thread because the UI change is posted; it does
     * nothing before i0 has set progressBar.
     */
    public void hideProgress() {
        if (g() == null || progressBar == null) {
            return;
        }
        g().runOnUiThread(new HideProgressRunnable(this));
    }

    /**
     * The text "faild" is treated by PostResultRunnable as a failure marker rather than shown.
     * Does nothing when g() is null: the fragment has left its activity.
     */
    public static void postResult(TranslatorFragment fragment, String result) {
        if (fragment.g() == null) {
            return;
        }
        // The result goes through runOnUiThread because PostResultRunnable touches outputField and
        // may show a toast.
        fragment.g().runOnUiThread(new PostResultRunnable(fragment, result));
    }


    public final void translate(String text) {
        // Null or empty text returns before anything changes, e.g. when clearing the field fires
        // onTextChanged with "".
        if (text == null || text.length() <= 0) {
            return;
        }
        // TranslatorManager's path shows "..." on onComplete and each onMessage text; it never
        // touches the progress bar.
        if (TranslatorManager.getInstance().isReady()) {

            TranslatorManager.getInstance().translate(text, new Callback() {
                @Override
                public void onComplete() {
                    outputField.setText("...");
                }

                @Override
                public void onMessage(String msg) {
                    outputField.setText(msg);
                }
            });
            return;
        }
        progressBar.setVisibility(View.VISIBLE);

        // The body carries only q, target and format; no source code is sent.
        JSONObject jsonObject = new JSONObject();

        String targetCode = Prefs.getStringPref("target", g());
        Prefs.getStringPref("source", g());
        // An empty stored target falls back to "en" for the request only; Prefs is not updated.
        if (targetCode.length() == 0) {
            targetCode = "en";
        }
        // JSONObject.put throws the checked JSONException, so the puts are wrapped; a failure is
        // printed and the body is sent as built so far.
        try {
            jsonObject.put("q", text);
            jsonObject.put("target", targetCode);
            jsonObject.put("format", "text");

        } catch (Exception e) {
            e.printStackTrace();
        }

        String jsonBody = jsonObject.toString();

        RequestBody body = RequestBody.create(jsonBody, MediaType.get("application/json; charset=utf-8"));
        Request.Builder reqBuilder = new Request.Builder();
        reqBuilder.url(LanguageHelper.apiBaseUrl + "?key=YOUR_API_KEY");

        reqBuilder.post(body);
        Request req = reqBuilder.build();
        Call call = new OkHttpClient().newCall(req);
        // enqueue runs the request asynchronously and calls back off the UI thread, which is why
        // only hideProgress and postResult touch views.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The progress bar is hidden first on every response, whatever the outcome.
                hideProgress();
                if (response.isSuccessful()) {
                    String resp = response.body().string();
                    Log.e("tag2", "call response " + resp);
                    String data = null;
                    try {
                        // The expected response shape is
                        // {"data":{"translations":[{"translatedText":...}]}}; any deviation leaves
                        // data null.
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
                        // A missing translation becomes the "faild" marker, which shows a toast
                        // and clears the output.
                        postResult(TranslatorFragment.this, "faild");
                        return;
                    }
                    postResult(TranslatorFragment.this, data);


                } else {
                    // A non-success status also posts "faild" before the error body is logged.
                    postResult(TranslatorFragment.this, "faild");
                    Log.e("tag2", "call faild " + response.body().string());
                }
            }

            @Override
            public void onFailure(Call call, java.io.IOException e) {
                // A transport failure hides the progress bar and posts "faild" as well.
                hideProgress();
                postResult(TranslatorFragment.this, "faild");
                Log.e("tag2", "exception " + e.getMessage());
                e.printStackTrace();
            }
        });
    }


    @Override
    public void J(int requestCode, int resultCode, Intent data) {
        super.J(requestCode, resultCode, data);
        // result of the speech recognition started from the mic button
        if (requestCode == DisplayUtils.SPEECH_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // Only the first recognition candidate is used.
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

            // Setting the text also fires the TextWatcher, which translates as well when
            // TranslatorManager is ready.
            inputField.setText(results.get(0));

            translate(results.get(0));


        }
    }


}
