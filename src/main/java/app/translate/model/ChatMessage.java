/*
 * Holds one conversation entry, with source and target codes, original and translated text and an
 * int side. Every entry is kept in the static conversations list, shared across the process. load
 * fills that list from the JSON array stored in Prefs under conversations, and save writes the
 * whole list back through toJson. Callers change conversations directly, and only save writes it
 * to Prefs.
 */
package app.translate.model;

import android.util.Log;

import app.translate.engine.Prefs;
import app.translate.translator.App;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatMessage {
    public String source;
    public String target;
    public String text;
    public String translatedText;
    public int side;

    public ChatMessage(String source, String target, String text, int side) {
        this.source = source;
        this.target = target;
        this.text = text;
        this.side = side;
    }

    public static List<ChatMessage> conversations = new ArrayList<>();

    public static List<ChatMessage> load() {
        // A non-empty list is returned unchanged, so entries held in memory take precedence over
        // the stored copy.
        if (conversations == null || conversations.size() <= 0) {
            Log.e("tag1","loading conversation because its empty");
            String json = Prefs.getStringPref("conversations", App.instance);
            try {
                // An empty or missing pref makes the parse throw, and the catch returns the list
                // unchanged. If the third of five stored entries is bad, the first two stay loaded
                // and the rest are skipped.
                JSONArray convArray = new JSONArray(json);
                for (int i = 0; i < convArray.length(); i++) {
                    String source = convArray.getJSONObject(i).getString("source");
                    String target = convArray.getJSONObject(i).getString("target");
                    String text = convArray.getJSONObject(i).getString("text");
                    String translatedText = convArray.getJSONObject(i).getString("translatedText");
                    int side = convArray.getJSONObject(i).getInt("side");
                    ChatMessage message = new ChatMessage(source, target, text, side);
                    message.translatedText = translatedText;

                    conversations.add(message);
                }

            } catch (Exception e) {
                Log.e("tag1","error while loading conversation");
                e.printStackTrace();
            }
        }else{
            Log.e("tag1","loading alreafy full "+conversations.size());
        }


        return conversations;
    }

    public static void save() {
        // An empty list stores an empty string, which load then treats as nothing to restore.
        if (conversations == null || conversations.size() == 0) {
            Prefs.savePref("conversations", "", App.instance);
            return;
        }

        try {
            JSONArray conversationsJson = new JSONArray();
            for (int i = 0; i < conversations.size(); i++) {
                conversationsJson.put(conversations.get(i).toJson());
            }
            Prefs.savePref("conversations", conversationsJson.toString(), App.instance);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("tag1","error while saving conversation");
        }

    }

    public JSONObject toJson() {
        try {
            JSONObject result = new JSONObject();
            // Keys match the ones load reads, so a list written by save can be read back by load.
            result.put("source", source);
            result.put("target", target);
            result.put("text", text);
            result.put("side", side);
            result.put("translatedText",translatedText);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
