/*
 * Conversation screen that turns speech into translated chat messages. Each mic button stores
 * micMode, 1 for the source mic and 2 for the target mic, and starts speech input in that
 * language. When J gets a successful result it builds a ChatMessage in currentConversation. It
 * then translates either with the ready local TranslatorManager, whose result comes back through
 * SpeechResultCallback into saveTranslation, or with a fallback HTTP POST through OkHttp behind a
 * loading dialog. The screen also shares the stored source and target preference keys with the
 * pickers, the swap button and the clear button.
 */
package app.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.translate.engine.DisplayUtils;
import app.translate.engine.LanguageHelper;
import app.translate.engine.Prefs;
import app.translate.engine.TextToSpeechHelper;
import app.translate.engine.TranslatorManager;
import app.translate.model.Callback;
import app.translate.model.ChatMessage;
import app.translate.translator.App;
import app.translate.translator.R;
import app.ui.ConversationAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.json.JSONObject;

public class ConversationFragment extends BaseFragment {
    public static final int DEFAULT_MODE = 0;

    public ConversationAdapter adapter;
    /**
     * Message awaiting translation. J sets it, and saveTranslation reads it later, so a new speech
     * result replaces any message still pending.
     */
    public ChatMessage currentConversation;
    public TextView sourceText;
    public TextView targetText;
    public RecyclerView recyclerView;
    /**
     * Non-cancelable dialog shown while the fallback HTTP request is in flight.
     */
    public Dialog loadingDialog;
    /**
     * Which mic started the last speech input: 1 for the source mic, 2 for the target mic. J reads
     * it to decide the translation direction and stores it in the ChatMessage.
     */
    public int micMode = 1;

    @Override
    public void O(Bundle savedInstanceState) {
        super.O(savedInstanceState);
    }

    @Override
    public View R(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.conversation_fragment, container, false);
    }

    /**
     * Stores the finished translation in the conversation history, refreshes the list and
     * speaks the result.
     */
    public final void saveTranslation(String translation) {
        // Does nothing when no message is pending, for example when J has not produced one yet.
        if (currentConversation != null) {
            currentConversation.translatedText = translation;

            // The message is added to the history before saving, so it appears both in storage and
            // in the refreshed list.
            List<ChatMessage> messages = ChatMessage.load();
            messages.add(currentConversation);
            ChatMessage.save();

            adapter.notifier.b();
            recyclerView.l0(10000000);
            Log.e("tag1", "translation finished " + currentConversation.text + "    " +
                          translation + "     " + ChatMessage.conversations.size());

            // Speak the translated text in the target language.
            TextToSpeechHelper.getInstance().speak(translation, currentConversation.target);
        }
    }

    @Override
    public void J(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK for the speech request code is handled. Every other result goes only to
        // super.
        super.J(requestCode, resultCode, data);

        if (requestCode == DisplayUtils.SPEECH_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data == null) return;

            ArrayList<String> matches =
                    data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // The recognizer orders EXTRA_RESULTS by confidence, so entry 0 is the best match.
            String recognizedText = matches.get(0);

            String source =
                    Prefs.getStringPref("source", App.instance);
            String target =
                    Prefs.getStringPref("target", App.instance);

            // Handle speech input detection (Source vs Target mic)
            if (micMode == 2) {
                // The target mic means the user spoke the target language, so the pair is swapped.
                // For example, source en and target ar become source ar and target en.
                String temp = target;
                target = source;
                source = temp;
            }

            // The message is created before the empty check, so an empty result still replaces
            // currentConversation even though nothing is translated.
            currentConversation = new ChatMessage(source, target, recognizedText, micMode);

            if (recognizedText == null || recognizedText.length() <= 0) {
                Toast.makeText(k(), "Text is empty", Toast.LENGTH_SHORT).show();
                return;
            }

            // With the local translators ready, no request is sent. The result reaches
            // saveTranslation through SpeechResultCallback.
            if (TranslatorManager.getInstance().isReady()) {
                Callback internalCallback = new SpeechResultCallback(this);
                TranslatorManager.getInstance().translate(recognizedText, internalCallback);
                return;
            }

            // Fallback to Google Cloud API if local translators are not ready.
            JSONObject jsonPayload = new JSONObject();
            // The fallback translates into the stored target for mic 1 and into the stored source
            // for mic 2, matching the swap above.
            String targetCode = Prefs.getStringPref(micMode == 1 ? "target" : "source", g());
            String sourceCode = Prefs.getStringPref("source", g());

            // An empty stored code falls back to English, "en".
            if (targetCode.length() == 0) {
                targetCode = "en";
            }

            try {
                jsonPayload.put("q", recognizedText);
                jsonPayload.put("target", targetCode);
                jsonPayload.put("format", "text");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The payload has the form {"q": text, "target": code, "format": "text"}.
            String jsonBody = jsonPayload.toString();
            MediaType mediaType = MediaType.get("application/json; charset=utf-8");

            loadingDialog = new Dialog(k());
            loadingDialog.setContentView(R.layout.loading);
            loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            loadingDialog.show();
            ViewGroup.LayoutParams layoutParams = loadingDialog.findViewById(R.id.bg).getLayoutParams();
            // The dialog is sized to 80% of the screen width. For example, a screenWidth of 1080
            // gives 864.
            layoutParams.width = (int) (DisplayUtils.screenWidth * 0.8);
            // Non-cancelable, so the user cannot dismiss it while the request runs.
            loadingDialog.setCancelable(false);

            RequestBody requestBody = RequestBody.create(jsonBody, mediaType);

            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(LanguageHelper.apiBaseUrl + "?key=YOUR_API_KEY");
            requestBuilder.post(requestBody);
            Request request = requestBuilder.build();

            // OkHttp's enqueue runs the call off the calling thread and reports success or failure
            // to TranslateResponseCallback.
            Call call = new OkHttpClient().newCall(request);
            TranslateResponseCallback fallbackCallback = new TranslateResponseCallback(this);
            call.enqueue(fallbackCallback);
        }
    }


    @Override
    public void i0(View view, Bundle savedInstanceState) {
        rootView = view;
        // The source mic listens in the stored source language and sets micMode to 1 before J
        // receives the result.
        view.findViewById(R.id.mic).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                micMode = 1;
                String currentSource =
                        Prefs.getStringPref("source",
                        g());
                DisplayUtils.startSpeechInput(ConversationFragment.this, currentSource);
            }
        });

        // The target mic listens in the stored target language and sets micMode to 2, so J swaps
        // the pair.
        rootView.findViewById(R.id.mic2)
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        micMode = 2;
                        String currentTarget =
                                Prefs.getStringPref("target",
                                        g());
                        DisplayUtils.startSpeechInput(ConversationFragment.this, currentTarget);
                    }
                });

        recyclerView = findView(R.id.recyclerView);
        k();
        // Vertical list in normal order, not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(RecyclerView.VERTICAL, false));
        List<ChatMessage> chatMessages = ChatMessage.load();
        adapter = new ConversationAdapter(chatMessages);
        adapter.itemListener = new ConversationAdapter.ItemListener() {};
        rootView.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Empties the shared conversations list and persists the empty state before
                // refreshing the adapter.
                ChatMessage.conversations.clear();
                ChatMessage.save();
                adapter.notifier.b();
                Log.e("tag1", "clearing all " + adapter.messages.size() + "/" + ChatMessage.conversations.size() + "   " + Prefs.getStringPref("conversations", g()));
            }
        });

        recyclerView.setAdapter(adapter);

        sourceText = findView(R.id.source);
        targetText = findView(R.id.target);
        ((View) sourceText.getParent()).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                LanguageHelper.loadSupportedLanguages(
                        g(), new SourceRefreshCallback(ConversationFragment.this));
            }
        });

        ((View) targetText.getParent()).setOnClickListener(new View.OnClickListener() {
            // Tapping the row around the target label opens the conversation target picker through
            // ConversationTargetCallback.
            public void onClick(View view) {
                LanguageHelper.loadSupportedLanguages(
                        g(), new ConversationTargetCallback(ConversationFragment.this));
            }
        });

        // Display saved language preferences on view load.
        String savedSource = Prefs.getStringPref("source_name", g());
        // A missing or empty name shows "English" on the label. The default only affects display;
        // nothing is written to preferences.
        if (savedSource == null || savedSource.length() == 0) {
            savedSource = "English";
        }
        sourceText.setText(DisplayUtils.formatLanguageName(savedSource));

        String savedTarget = Prefs.getStringPref("target_name", g());
        if (savedTarget == null || savedTarget.length() == 0) {
            // A missing or empty target name shows "Arabic". As with the source, the default only
            // affects display.
            savedTarget = "Arabic";
        }
        targetText.setText(DisplayUtils.formatLanguageName(savedTarget));

        rootView.findViewById(R.id.swap).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                rootView.findViewById(R.id.swap)
                        .animate()
                        .rotation(180.0f)
                        .setDuration(500)
                        .start();

                // All four values are read before any is written, so the swap never writes one
                // side over the other before it has been read.
                String sourceName = Prefs.getStringPref("source_name",
                        g());
                String sourceCode = Prefs.getStringPref("source",
                        g());
                String targetName = Prefs.getStringPref("target_name",
                        g());
                String targetCode = Prefs.getStringPref("target",
                        g());

                Prefs.savePref("source", targetCode, g());
                Prefs.savePref("target", sourceCode, g());
                Prefs.savePref("source_name", targetName, g());
                Prefs.savePref("target_name", sourceName, g());

                // The labels swap to match the stored pair, and the translators are then
                // reinitialised for the new direction.
                targetText.setText(DisplayUtils.formatLanguageName(sourceName));
                sourceText.setText(DisplayUtils.formatLanguageName(targetName));
                TranslatorManager.getInstance().initTranslators();
            }
        });
    }
}
