/*
 * Pairs a language code with its display name and a downloaded flag that checkDownloaded sets.
 * parseList builds the list from a data.languages array of objects with language and name fields.
 */
package app.translate.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Language {
    public String name;
    public String code;
    public boolean downloaded = false;

    public Language(String code, String name){
        this.code = code;
        this.name = name;
    }

    /**
     * Never throws: any parse error ends the loop and returns the entries read so far, possibly
     * none. Example: one entry with language fr and name French gives a single Language(fr,
     * French).
     */
    public static List<Language> parseList(String response) {
        List<Language> result = new ArrayList<>();
        try {
            JSONObject responseJson = new JSONObject(response);
            JSONObject dataJson = responseJson.getJSONObject("data");
            JSONArray langsJson = dataJson.getJSONArray("languages");
            for (int i = 0; i < langsJson.length(); i++) {
                JSONObject langJson = langsJson.getJSONObject(i);
                String code = langJson.getString("language");
                String name = langJson.getString("name");
                result.add(new Language(code, name));
            }
        } catch (Exception e) {
        }

        return result;
    }
}
