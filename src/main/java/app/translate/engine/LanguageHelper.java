/*
 * Gathers the list of languages the app offers, works out which of them already have a local
 * model, and shows the dialogs for picking languages and confirming model downloads.
 * loadSupportedLanguages reads the list cached in Prefs under supportedLanguages, or fetches and
 * caches it through fetchSupportedLanguages. Both routes end in checkDownloaded, which sets
 * Language.downloaded on the list in place and hands that same list to a LanguageCallback on the
 * activity's UI thread. checkSelectedLanguages runs the same check on the source and target codes
 * saved in Prefs and reports only those still missing. The static languages map is filled once
 * when the class loads, and none of these methods read it.
 */
package app.translate.engine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.translate.adapter.LanguageAdapter;
import app.translate.model.FullScreenCallback;
import app.translate.model.Language;
import app.translate.translator.App;
import app.translate.translator.R;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONObject;

public class LanguageHelper {

    /**
     * Base address of the Cloud Translation v2 API that every translation request goes to.
     */
    public static String apiBaseUrl = "https://translation.googleapis.com/language/translate/v2";

    /**
     * Keyed by display name with underscores in place of spaces. A later put under an existing key
     * replaces the earlier entry, so each name keeps only its last code.
     */
    public static HashMap<String, LanguageEntry> languages = new HashMap<>();
    public static class LanguageEntry{
        public String code;
        /**
         * languageKey and countryKey are accepted but not stored. Only code is reachable afterwards.
         */
        public LanguageEntry(String languageKey,String countryKey,String code) {
            this.code = code;
        }
    }

    static{
        // The map is a HashMap, so iteration order has nothing to do with the order of these puts;
        // only the last put per key matters.
        languages.put("Chinese_Simplified", new LanguageEntry("zh-cn", "CN", "zh-cn"));
        languages.put("Chinese_Traditional", new LanguageEntry("zh-TW", "CN", "zh-tw"));
        // Same key as the put two lines above, so Chinese_Simplified ends up with code zh, not
        // zh-cn.
        languages.put("Chinese_Simplified", new LanguageEntry("zh", "CN", "zh"));
        languages.put("Afrikaans", new LanguageEntry("af", "ZA", "af"));
        languages.put("Albanian", new LanguageEntry("sq", "AL", "sq"));
        languages.put("Amharic", new LanguageEntry("am", "ET", "am"));
        languages.put("Arabic", new LanguageEntry("ar", "SA", "ar"));
        languages.put("Armenian", new LanguageEntry("hy", "AM", "hy"));
        languages.put("Azerbaijani", new LanguageEntry("az", "AZ", "az"));
        languages.put("Basque", new LanguageEntry("eu", "ES", "eu"));
        languages.put("Belarusian", new LanguageEntry("be", "BY", "be"));
        languages.put("Bengali", new LanguageEntry("bn", "BD", "bn"));
        languages.put("Bosnian", new LanguageEntry("bs", "BA", "bs"));
        languages.put("Bulgarian", new LanguageEntry("bg", "BG", "bg"));
        languages.put("Catalan", new LanguageEntry("ca", "ES", "ca"));
        languages.put("Cebuano", new LanguageEntry("ceb", "PH", "ceb"));
        languages.put("Corsican", new LanguageEntry("co", "FR", "co"));
        languages.put("Croatian", new LanguageEntry("hr", "HR", "hr"));
        languages.put("Czech", new LanguageEntry("cs", "CZ", "cs"));
        languages.put("Danish", new LanguageEntry("da", "DK", "da"));
        languages.put("Dutch", new LanguageEntry("nl", "", "nl"));
        languages.put("English", new LanguageEntry("en", "US", "en"));
        languages.put("Esperanto", new LanguageEntry("eo", "GB", "eo"));
        languages.put("Estonian", new LanguageEntry("et", "EE", "et"));
        languages.put("Finnish", new LanguageEntry("fi", "FI", "fi"));
        languages.put("French", new LanguageEntry("fr", "FR", "fr"));
        languages.put("Frisian", new LanguageEntry("fy", "NL", "fy"));
        languages.put("Galician", new LanguageEntry("gl", "ES", "gl"));
        languages.put("Georgian", new LanguageEntry("ka", "GE", "ka"));
        languages.put("German", new LanguageEntry("de", "GE", "de"));
        languages.put("Greek", new LanguageEntry("el", "GR", "el"));
        languages.put("Gujarati", new LanguageEntry("gu", "IN", "gu"));
        languages.put("Haitian_Creole", new LanguageEntry("ht", "HT", "ht"));
        languages.put("Hausa", new LanguageEntry("ha", "NG", "ha"));
        languages.put("Hawaiian", new LanguageEntry("haw", "US", "haw"));
        languages.put("Hebrew", new LanguageEntry("iw", "PL", "iw"));
        // Replaces the iw entry just above, so Hebrew maps to code he.
        languages.put("Hebrew", new LanguageEntry("he", "PL", "he"));
        languages.put("Hindi", new LanguageEntry("IN", "HI", "hi"));
        languages.put("Hmong", new LanguageEntry("hmn", "CN", "hmn"));
        languages.put("Hungarian", new LanguageEntry("hu", "HU", "hu"));
        languages.put("Icelandic", new LanguageEntry("is", "IS", "is"));
        languages.put("Igbo", new LanguageEntry("ig", "NG", "ig"));
        languages.put("Indonesian", new LanguageEntry("id", "ID", "id"));
        languages.put("Irish", new LanguageEntry("ga", "IE", "ga"));
        languages.put("Italian", new LanguageEntry("it", "IT", "it"));
        languages.put("Japanese", new LanguageEntry("ja", "JP", "ja"));
        languages.put("Javanese", new LanguageEntry("jv", "ID", "jv"));
        languages.put("Kannada", new LanguageEntry("kn", "IN", "kn"));
        languages.put("Kazakh", new LanguageEntry("kk", "KZ", "kk"));
        languages.put("Khmer", new LanguageEntry("km", "KH ", "km"));
        languages.put("Kinyarwanda", new LanguageEntry("rw", "RW", "rw"));
        languages.put("Korean", new LanguageEntry("ko", "KR", "ko"));
        languages.put("Kurdish", new LanguageEntry("ku", "IR", "ku"));
        languages.put("Kyrgyz", new LanguageEntry("ky", "AF", "ky"));
        languages.put("Lao", new LanguageEntry("lo", "TH", "lo"));
        languages.put("Latvian", new LanguageEntry("lv", "LV", "lv"));
        languages.put("Lithuanian", new LanguageEntry("lt", "LT ", "lt"));
        languages.put("Luxembourgish", new LanguageEntry("lb", "LU", "lb"));
        languages.put("Macedonian", new LanguageEntry("mk", "", "mk"));
        languages.put("Malagasy", new LanguageEntry("mg", "MG", "mg"));
        languages.put("Malay", new LanguageEntry("ms", "BN", "ms"));
        languages.put("Malayalam", new LanguageEntry("ml", "IN", "ml"));
        languages.put("Maltese", new LanguageEntry("mt", "MT", "mt"));
        languages.put("Maori", new LanguageEntry("mi", "NZ", "mi"));
        languages.put("Marathi", new LanguageEntry("mr", "IN", "mr"));
        languages.put("Mongolian", new LanguageEntry("mn", "MN", "mn"));
        languages.put("Myanmar_Burmese", new LanguageEntry("my", "MM ", "my"));
        languages.put("Nepali", new LanguageEntry("ne", "NP", "ne"));
        languages.put("Norwegian", new LanguageEntry("no", "NO", "no"));
        languages.put("Nyanja_Chichewa", new LanguageEntry("ny", "MW", "ny"));
        languages.put("Odia_Oriya", new LanguageEntry("or", "IN", "or"));
        languages.put("Pashto", new LanguageEntry("ps", "IR", "ps"));
        languages.put("Persian", new LanguageEntry("fa", "IR", "fa"));
        languages.put("Polish", new LanguageEntry("pl", "PL", "pl"));
        languages.put("Portuguese", new LanguageEntry("pt", "PT", "pt"));
        languages.put("Punjabi", new LanguageEntry("pa", "PK", "pa"));
        languages.put("Romanian", new LanguageEntry("ro", "RO", "ro"));
        languages.put("Russian", new LanguageEntry("ru", "RU", "ru"));
        languages.put("Samoan", new LanguageEntry("sm", "NZ", "sm"));
        languages.put("Scots_Gaelic", new LanguageEntry("gd", "GB", "gd"));
        languages.put("Serbian", new LanguageEntry("sr", "RS", "sr"));
        languages.put("Sesotho", new LanguageEntry("st", "ZW", "st"));
        languages.put("Shona", new LanguageEntry("sn", "ZW", "sn"));
        languages.put("Sindhi", new LanguageEntry("sd", "IN", "sd"));
        languages.put("Sinhala_Sinhalese", new LanguageEntry("si", "LK", "si"));
        languages.put("Slovak", new LanguageEntry("sk", "CZ", "sk"));
        languages.put("Slovenian", new LanguageEntry("sl", "SI", "sl"));
        languages.put("Somali", new LanguageEntry("so", "SO", "so"));
        languages.put("Spanish", new LanguageEntry("es", "ES", "es"));
        languages.put("Sundanese", new LanguageEntry("su", "ID", "su"));
        languages.put("Swahili", new LanguageEntry("sw", "KE", "sw"));
        languages.put("Swedish", new LanguageEntry("sv", "SE", "sv"));
        languages.put("Tagalog_Filipino", new LanguageEntry("tl", "PH", "tl"));
        languages.put("Tajik", new LanguageEntry("tg", "TJ", "tg"));
        languages.put("Tamil", new LanguageEntry("ta", "IN", "ta"));
        languages.put("Tatar", new LanguageEntry("tt", "RU", "tt"));
        languages.put("Telugu", new LanguageEntry("te", "IN", "te"));
        languages.put("Thai", new LanguageEntry("th", "TH", "th"));
        languages.put("Turkish", new LanguageEntry("tr", "TR", "tr"));
        languages.put("Turkmen", new LanguageEntry("tk", "KZ", "tk"));
        languages.put("Ukrainian", new LanguageEntry("uk", "UA", "uk"));
        languages.put("Urdu", new LanguageEntry("ur", "IN", "ur"));
        languages.put("Uyghur", new LanguageEntry("ug", "TR", "ug"));
        languages.put("Uzbek", new LanguageEntry("uz", "UZ", "uz"));
        languages.put("Vietnamese", new LanguageEntry("vi", "VN", "vi"));
        languages.put("Welsh", new LanguageEntry("cy", "GB", "cy"));
        languages.put("Xhosa", new LanguageEntry("xh", "ZA", "xh"));
        languages.put("Yiddish", new LanguageEntry("yi", "RU", "yi"));
        languages.put("Yoruba", new LanguageEntry("yo", "NG", "yo"));
        languages.put("Zulu", new LanguageEntry("zu", "ZA", "zu"));
    }

    // Marks every language whose translation model is already downloaded.
    public static void checkDownloaded(final List<Language> languages, Activity activity, LanguageCallback callback) {
        b.d.d.s.b_2 modelProvider = b.d.f.a.c.d_2.b().a_4.get(b.d.f.b.b.b_2.class);
        // If the get yields null, requireNonNull throws a NullPointerException with message null
        // reference in the caller's thread, before any listener is registered, so the callback is
        // never called.
        Objects.requireNonNull(modelProvider, "null reference");
        ((b.d.f.a.d.n.i_2) modelProvider.get()).b().f(new b.d.b.d.n.g_2() {
            @Override
            public void a(Object result) {
                // The result is cast to a Set and every element is compared with every list entry,
                // so position in the list does not matter. An entry with no match keeps its
                // current downloaded value, which is false for a fresh Language. Example: elements
                // with e of fr and de, list [en, fr] gives fr downloaded and en not.
                for (b.d.f.b.b.b_2 model : (Set<b.d.f.b.b.b_2>) result) {
                    for (int i = 0; i < languages.size(); i++) {
                        Language lang = languages.get(i);
                        if (lang.code.equals(model.e)) {
                            lang.downloaded = true;
                        }
                    }
                }
                // Results are posted only while the activity exists and is not destroyed;
                // otherwise nothing is delivered, neither onLanguagesLoaded nor onLoadError.
                if (activity != null && !activity.isDestroyed()) {
                    activity.runOnUiThread(new ResultRunnable(callback, languages));
                }
            }
        }).d(new b.d.b.d.n.f_2() {
            @Override
            public void b(Exception e) {
                // A failure reports error -2, under the same activity guard as success.
                if (activity != null && !activity.isDestroyed()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onLoadError(-2);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Once a non-empty list is cached it is reused here every time; a download happens only when
     * the pref is null or empty. On success, either route delivers the parsed list with downloaded
     * flags set, on the UI thread.
     */
    public static void loadSupportedLanguages(final Activity activity, final LanguageCallback callback) {
        String response = Prefs.getStringPref("supportedLanguages", activity);

        if (response == null || response.length() == 0) {
            fetchSupportedLanguages(callback, activity, false);
        } else {
            // A cached body that parseList cannot read gives an empty list, which still goes
            // through checkDownloaded and reaches onLanguagesLoaded.
            List<Language> langList = Language.parseList(response);
            checkDownloaded(langList, activity, callback);
        }
    }

    /**
     * sourceCallback and targetCallback are called without a null check, so both must be non-null;
     * confirmCallback may be null. The dialog is not cancelable, so it closes only through the
     * confirm button or the source or target rows, and each of them dismisses it before calling
     * out.
     */
    public static void showDownloadDialog(List<Language> langs, Context context,
                                          FullScreenCallback sourceCallback, FullScreenCallback targetCallback,
                                          FullScreenCallback confirmCallback) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.download_language_layout);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        dialog.show();
        View bgLayout = dialog.findViewById(R.id.bg);
        ViewGroup.LayoutParams params = bgLayout.getLayoutParams();
        // Width is 85 percent of DisplayUtils.screenWidth, truncated to int: 1080 pixels gives
        // 918.
        params.width = (int) (DisplayUtils.screenWidth * 0.85);

        dialog.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // downloadModels takes no arguments, so the languages listed in the title are not
                // handed to it from here.
                TranslatorManager.getInstance().downloadModels();
                if (confirmCallback != null) {
                    confirmCallback.onAction();
                }
            }
        });
        TextView titleTxt = dialog.findViewById(R.id.title);

        // Names are appended to whatever text the title already holds, joined by a comma with no
        // space: French then German gives French,German.
        for (int i = 0; i < langs.size(); i++) {
            if (i > 0) {
                titleTxt.setText(titleTxt.getText() + ",");
            }
            titleTxt.setText(titleTxt.getText() + langs.get(i).name);
        }

        TextView sourceLangTxt = dialog.findViewById(R.id.source);
        TextView targetLangTxt = dialog.findViewById(R.id.target);
        ((View) sourceLangTxt.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                sourceCallback.onAction();
            }
        });
        ((View) targetLangTxt.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                targetCallback.onAction();
            }
        });

        // Prefs are read through App.instance rather than the context parameter. A null or empty
        // source name falls back to Auto and a target name to English before formatting.
        String srcName = Prefs.getStringPref("source_name", App.instance);
        if (srcName == null || srcName.length() == 0) {
            srcName = "Auto";
        }

        sourceLangTxt.setText(DisplayUtils.formatLanguageName(srcName));
        String targetName = Prefs.getStringPref("target_name", App.instance);
        if (targetName == null || targetName.length() == 0) {
            targetName = "English";
        }
        targetLangTxt.setText(DisplayUtils.formatLanguageName(targetName));

    }

    /**
     * selectedCode goes to the adapter. Picking an entry forwards it to callback when there is one
     * and closes the picker in every case.
     */
    public static void showLanguagePicker(final List<Language> languages, String selectedCode, final LanguageAdapter.OnLanguageSelectedListener callback, Activity activity) {
        final b.d.b.e.g.d_2 dialog = new b.d.b.e.g.d_2(activity);


        dialog.setContentView(R.layout.languages_layout);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(RecyclerView.VERTICAL, false));

        final LanguageAdapter adapter = new LanguageAdapter(languages, selectedCode);
        recyclerView.setAdapter(adapter);
        adapter.listener = new LanguageAdapter.OnLanguageSelectedListener() {
            @Override
            public void onLanguageSelected(Language language) {
                if (callback != null) {
                    callback.onLanguageSelected(language);
                }
                dialog.dismiss();
            }
        };

        EditText searchText = dialog.findViewById(R.id.search);
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke rebuilds filteredLanguages from allLanguages, and an empty query
                // restores the full list.
                String query = s.toString();
                adapter.filteredLanguages.clear();
                if (query.length() == 0) {
                    adapter.filteredLanguages.addAll(adapter.allLanguages);
                } else {
                    // Matches the language code or the case-insensitive display name
                    for (int i = 0; i < adapter.allLanguages.size(); i++) {
                        Language language = adapter.allLanguages.get(i);
                        // Only the query is lowercased for the code test, so a code holding
                        // capitals can match only through its name. Example: query FR becomes fr
                        // and matches code fr as well as names such as French and Afrikaans.
                        if (language.code.contains(query.toLowerCase()) || language.name.toLowerCase().contains(query.toLowerCase())) {
                            adapter.filteredLanguages.add(language);
                        }
                    }
                }
                adapter.notifier.b();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        FrameLayout mainLayout = dialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.G(mainLayout);
        // Resources.getSystem() gives the metrics of the whole display, not of the activity's
        // window.
        behavior.K(Resources.getSystem().getDisplayMetrics().heightPixels);
        behavior.L(BottomSheetBehavior.STATE_EXPANDED);
        // The list keeps at least DisplayUtils.sheetMinHeight even when the filter leaves few or
        // no rows.
        recyclerView.setMinimumHeight(DisplayUtils.sheetMinHeight);
    }




    // Reports the selected source/target languages whose models are not downloaded yet;
    // an empty or "auto" source is skipped.
    public static void checkSelectedLanguages(final Activity activity, final LanguageCallback callback) {
        final ArrayList<Language> selectedLanguages = new ArrayList<>();

        if (Prefs.getStringPref("source", App.instance) != null && Prefs.getStringPref("source", App.instance).length() != 0 && !Prefs.getStringPref("source", App.instance).toLowerCase().equals("auto"))
            selectedLanguages.add(new Language(Prefs.getStringPref("source", App.instance), Prefs.getStringPref("source_name", App.instance)));
        // The target is added whatever its pref holds, so the checked list has one entry when the
        // source is skipped and two otherwise.
        selectedLanguages.add(new Language(Prefs.getStringPref("target", App.instance), Prefs.getStringPref("target_name", App.instance)));
        LanguageHelper.checkDownloaded(selectedLanguages, activity, new LanguageCallback() {
            @Override
            public void onLanguagesLoaded(List<Language> languages) {
                // An empty result means every selected language already has a model. Example:
                // source auto and target de with de present gives an empty list.
                List<Language> notDownloadedLanguages = new ArrayList<>();
                for (int i = 0; i < languages.size(); i++) {
                    if (!languages.get(i).downloaded) {
                        Log.e("tag1", "checkIfSelectedLangsDownloaded " + languages.get(i).code + " found as not downloaded");
                        notDownloadedLanguages.add(languages.get(i));
                    }
                }
                if (callback != null) {
                    callback.onLanguagesLoaded(notDownloadedLanguages);
                }
            }

            @Override
            public void onLoadError(int errorCode) {
                if (callback != null) {
                    // Any error from checkDownloaded, including its -2, reaches the caller as -1.
                    callback.onLoadError(-1);
                }
            }
        });
    }


    /**
     * With onlySaving true the body is only cached, and the callback gets nothing from the
     * response branches. The IOException path posts onLoadError(-1) when there is a callback, so
     * the activity must be non-null even then.
     */
    public static void fetchSupportedLanguages(final LanguageCallback callback, final Activity activity, final boolean onlySaving) {
        JSONObject body = new JSONObject();
        try {
            // With a literal key and value this put does not throw; the catch exists because put
            // declares JSONException.
            body.put("target", "en");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String jsonBody = body.toString();

        String url = LanguageHelper.apiBaseUrl + "/languages?key=YOUR_API_KEY";

        MediaType JSON = MediaType.get("application/json; charset=utf-8");


        RequestBody requestBody = RequestBody.create(jsonBody, JSON);


        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();

        OkHttpClient client = new OkHttpClient();

        // enqueue returns at once. Both handlers run on an OkHttp background thread, which is why
        // each direct callback call is wrapped in runOnUiThread, while checkDownloaded does its
        // own posting.
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // A response body can be read only once, so it is kept in bodyString for both
                    // the cache and the parse.
                    String bodyString = response.body().string();
                    Log.e("tag2", "call response " + bodyString);
                    // The raw body is cached before parsing, so whatever arrives with a success
                    // status is what loadSupportedLanguages reuses later, even text that parseList
                    // cannot read.
                    Prefs.savePref("supportedLanguages", bodyString, activity);
                    List<Language> langList = Language.parseList(bodyString);
                    if (!onlySaving)
                        checkDownloaded(langList, activity, callback);
                } else {
                    // A non-success HTTP status reports -2, and only when results are wanted and
                    // an activity exists.
                    if (!onlySaving && activity != null)
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onLoadError(-2);
                                }
                            }
                        });
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // -1 marks a transport failure here, apart from the -2 used for an HTTP error
                // status.
                Log.e("tag2", "exception " + e.getMessage());
                e.printStackTrace();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onLoadError(-1);
                        }
                    }
                });
            }
        });


    }


    /**
     * Error codes used in this class: -1 for a failed request in fetchSupportedLanguages and for
     * any failure seen by checkSelectedLanguages; -2 for a non-success status or a failed model
     * lookup in checkDownloaded. Every call made by this class reaches these methods on the UI
     * thread.
     */
    public interface LanguageCallback {
        void onLanguagesLoaded(List<Language> languages);

        void onLoadError(int error);
    }

}
