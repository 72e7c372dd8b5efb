/*
 * Checks the language picker sheets opened from the translator tab: listing, search filtering,
 * saving a pick, swapping sides, marking downloaded models and offering missing ones, plus
 * LanguageHelper.checkSelectedLanguages. open stores English to French with LanguagesSet=1 and
 * opens the tab through TranslatorFragmentTest.openTab. sheetAfter clicks a label row and waits
 * for a new sheet, and rows and tap read or click the sheet's entries by their text. The full list
 * comes from the supportedLanguages preference.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.AppTestBase;
import app.translate.engine.LanguageHelper;
import app.translate.engine.Prefs;
import app.translate.engine.TranslatorManager;
import app.translate.model.Language;
import app.translate.translator.App;
import app.translate.translator.MainActivity;
import app.translate.translator.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class LanguagePickerTest extends AppTestBase {
    private MainActivity activity;

    /**
     * Preferences are written before the activity is built, so the tab starts as English to
     * French.
     */
    private TranslatorFragment open() {
        for (String[] p : new String[][] {{"LanguagesSet", "1"}, {"source", "en"}, {"source_name", "English"},
                {"target", "fr"}, {"target_name", "French"}}) {
            Prefs.savePref(p[0], p[1], App.instance);
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return TranslatorFragmentTest.openTab(activity);
    }

    /**
     * Waits for a b.d.b.e.g.d_2 dialog other than previous. Pass the sheet opened before, or null,
     * so that a sheet still registered as latest cannot end the wait early.
     */
    private static Dialog sheetAfter(View click, Dialog previous) throws Exception {
        click.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof b.d.b.e.g.d_2 && ShadowDialog.getLatestDialog() != previous);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Reads each row's text in display order from the container held as the RecyclerView's first
     * child; each row is itself a TextView.
     */
    private static List<String> rows(Dialog sheet) {
        ViewGroup items = (ViewGroup) ((ViewGroup) sheet.findViewById(R.id.recyclerView)).getChildAt(0);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < items.getChildCount(); i++) {
            rows.add(((TextView) items.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    /**
     * Clicks the row whose text equals row exactly, e.g. "German" but not "English (downloaded)".
     * A missing row gives index -1, getChildAt returns null and the click throws.
     */
    private static void tap(Dialog sheet, String row) {
        ViewGroup items = (ViewGroup) ((ViewGroup) sheet.findViewById(R.id.recyclerView)).getChildAt(0);
        items.getChildAt(rows(sheet).indexOf(row)).performClick();
    }

    @Test
    public void pickerListsFiltersAndSavesThePickedSourceAndTarget() throws Exception {
        TranslatorFragment f = open();
        // The target sheet lists every served language, with the current target, French, first.
        Dialog target = sheetAfter((View) f.targetLabel.getParent(), null);
        List<Language> served = Language.parseList(Prefs.getStringPref("supportedLanguages", App.instance));
        assertTrue(served.size() > 100);
        assertEquals(served.size(), rows(target).size());
        assertEquals("French", rows(target).get(0));
        EditText search = target.findViewById(R.id.search);
        // "Fr" keeps French but drops German. German has no "de" in its name, yet the "de" query
        // keeps it, so the search also matches codes. Clearing the query restores the full list.
        search.setText("Fr");
        assertTrue(rows(target).contains("French") && !rows(target).contains("German"));
        search.setText("de");
        assertTrue(rows(target).contains("German"));
        search.setText("");
        assertEquals(served.size(), rows(target).size());
        tap(target, "German");
        assertFalse(target.isShowing());
        assertEquals("de", Prefs.getStringPref("target", App.instance));
        assertEquals("German", Prefs.getStringPref("target_name", App.instance));
        assertEquals("German", f.targetLabel.getText().toString());
        // The source sheet must be a different dialog from the closed target sheet. English, the
        // current source, is expected in its second row.
        Dialog source = sheetAfter((View) f.sourceLabel.getParent(), target);
        assertEquals("English", rows(source).get(1));
        tap(source, "Spanish");
        assertEquals("es", Prefs.getStringPref("source", App.instance));
        assertEquals("Spanish", Prefs.getStringPref("source_name", App.instance));
        assertEquals("Spanish", f.sourceLabel.getText().toString());
    }

    @Test
    public void swapExchangesBothSides() {
        TranslatorFragment f = open();
        // Swapping writes all four preferences and updates both labels and TranslatorManager's
        // source language at once, with no waiting.
        f.rootView.findViewById(R.id.swap).performClick();
        assertEquals(Arrays.asList("fr", "French", "en", "English"), Arrays.asList(Prefs.getStringPref("source", App.instance),
                Prefs.getStringPref("source_name", App.instance), Prefs.getStringPref("target", App.instance),
                Prefs.getStringPref("target_name", App.instance)));
        assertEquals("French", f.sourceLabel.getText().toString());
        assertEquals("English", f.targetLabel.getText().toString());
        assertEquals("fr", TranslatorManager.getInstance().sourceLang);
    }

    @Test
    public void downloadedModelsAreMarkedAndAPickOffersTheMissingOnes() throws Exception {
        // Only en is marked downloaded, so English carries the suffix. Picking German, whose model
        // is missing, replaces the sheet with a download offer, and confirming adds de so that
        // TranslatorManager becomes ready.
        b.d.f.a.c.d_2.downloadedCodes.add("en");
        TranslatorFragment f = open();
        Dialog target = sheetAfter((View) f.targetLabel.getParent(), null);
        assertTrue(rows(target).contains("English (downloaded)") && rows(target).contains("German"));
        tap(target, "German");
        waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof b.d.b.e.g.d_2));
        Dialog download = ShadowDialog.getLatestDialog();
        assertEquals("Download: German", ((TextView) download.findViewById(R.id.title)).getText().toString());
        download.findViewById(R.id.confirm).performClick();
        assertFalse(download.isShowing());
        waitFor(() -> TranslatorManager.getInstance().isReady());
        assertTrue(b.d.f.a.c.d_2.downloadedCodes.containsAll(Arrays.asList("en", "de")));
    }

    @Test
    public void downloadDialogRowsReopenThePickers() throws Exception {
        TranslatorFragment f = open();
        // Calling the callback directly with one missing language shows the download dialog, whose
        // rows reopen the pickers. Opening the source picker closes that dialog, so the callback
        // is called again before the target row is tried.
        new LanguageListCallback(f).onLanguagesLoaded(new ArrayList<>(Arrays.asList(new Language("fr", "French"))));
        Dialog download = ShadowDialog.getLatestDialog();
        TextView sourceRow = download.findViewById(R.id.source);
        assertEquals("English", sourceRow.getText().toString());
        Dialog source = sheetAfter((View) sourceRow.getParent(), null);
        assertFalse(download.isShowing());
        assertEquals("English", rows(source).get(1));
        new LanguageListCallback(f).onLanguagesLoaded(new ArrayList<>(Arrays.asList(new Language("fr", "French"))));
        Dialog target = sheetAfter((View) ShadowDialog.getLatestDialog().findViewById(R.id.target).getParent(), source);
        assertEquals("French", rows(target).get(0));
    }

    @Test
    public void checkSelectedLanguagesSkipsAutoSourceAndListsOnlyMissingModels() throws Exception {
        open();
        // auto is saved after open, so the tab starts normally. Results arrive asynchronously,
        // hence the waits: first only fr is reported missing, with the auto source skipped, then
        // an empty list once fr is marked downloaded.
        Prefs.savePref("source", "auto", App.instance);
        List<List<Language>> results = new ArrayList<>();
        LanguageHelper.LanguageCallback callback = new LanguageHelper.LanguageCallback() {
            public void onLanguagesLoaded(List<Language> languages) { results.add(languages); }
            public void onLoadError(int error) { }
        };
        LanguageHelper.checkSelectedLanguages(activity, callback);
        waitFor(() -> results.size() == 1);
        assertEquals(1, results.get(0).size());
        assertEquals("fr", results.get(0).get(0).code);
        b.d.f.a.c.d_2.downloadedCodes.add("fr");
        LanguageHelper.checkSelectedLanguages(activity, callback);
        waitFor(() -> results.size() == 2);
        assertTrue(results.get(1).isEmpty());
    }
}
