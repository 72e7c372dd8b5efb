/*
 * Runs the start flow in two passes. The start button calls startWatcherIfReady with false, which
 * asks LanguageHelper to check the saved languages. LanguageCheckCallback then calls back with
 * true when nothing is missing, or shows a download dialog whose actions reopen a picker or start
 * anyway. The second pass tests the LanguagesSet pref, then both permissions, and starts
 * watcherService only when all three pass. The pickers answer through SourceSelectCallback and
 * TargetSelectCallback, and tutorialHandler is shared between showTutorial calls so a pending
 * tutorial can be dropped.
 */
package app.home;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.translate.engine.DisplayUtils;
import app.translate.engine.LanguageHelper;
import app.translate.engine.Prefs;
import app.translate.model.Language;
import app.translate.translator.MyAccessibilityService;
import app.translate.translator.R;
import app.translate.translator.watcherService;

import java.util.List;

/**
 * Screen translator tab: the two languages, the start button of the floating bubble and a native
 * ad. Starting needs both languages, their models, the overlay permission and the accessibility
 * service.
 */
public class HomeFragment extends BaseFragment {

    public TextView sourceText;
    public TextView targetText;
    public b.d.b.d.a.b0.NativeAdView nativeAdHolder;
    /**
     * A field rather than a local, so a later showTutorial call can cancel what an earlier one
     * posted; it is bound to the main looper, so TutorialLauncher runs on the UI thread.
     */
    public final Handler tutorialHandler = new Handler(Looper.getMainLooper());

    @Override
    public View R(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false the returned view is the layout's own root, not the container.
        return inflater.inflate(R.layout.home_fragment, container, false);
    }

    @Override
    public void i0(View view, Bundle savedInstanceState) {
        // Stored first because the start button lookup below reads rootView directly.
        rootView = view;
        sourceText = findView(R.id.source);
        targetText = findView(R.id.target);
        ((View) sourceText.getParent()).setOnClickListener((v) -> openSourcePicker(this));
        ((View) targetText.getParent()).setOnClickListener((v) -> openTargetPicker(this));

        // The labels fall back to English and Arabic for display only, like the other tabs.
        String sourceName = Prefs.getStringPref("source_name", g());
        // The labels read "source_name" and "target_name", while onLanguageSelected reads "source"
        // and "target", so a label showing English does not mean a language is saved.
        sourceText.setText(DisplayUtils.formatLanguageName(sourceName.length() == 0 ? "English" : sourceName));
        String targetName = Prefs.getStringPref("target_name", g());
        targetText.setText(DisplayUtils.formatLanguageName(targetName.length() == 0 ? "Arabic" : targetName));

        // Passing false makes the first press run the model check before the pref and permission
        // checks.
        rootView.findViewById(R.id.start).setOnClickListener((v) -> startWatcherIfReady(this, false));

        nativeAdHolder = findView(R.id.nativeAdHolder);
        new b.d.b.d.a.d_2(k(), C(R.string.admob_native_id), new AdHostListener(this), new AdLoadedListener(this))
                .a(new b.d.b.d.a.f_2(new b.d.b.d.a.f_2.a()));

        // Posting defers ViewRefreshTask until the current main-loop message ends, so it runs
        // after all of the setup above.
        new Handler(Looper.getMainLooper()).post(new ViewRefreshTask(this));
    }

    public static void openSourcePicker(HomeFragment fragment) {
        // Nothing opens here directly; SourceSelectCallback receives the supported languages from
        // LanguageHelper and handles them.
        LanguageHelper.loadSupportedLanguages(fragment.g(), new SourceSelectCallback(fragment));
    }

    public static void openTargetPicker(HomeFragment fragment) {
        LanguageHelper.loadSupportedLanguages(fragment.g(), new TargetSelectCallback(fragment));
    }

    /**
     * null stands for the side that did not change. Once both sides are saved the other tabs
     * open.
     */
    public void onLanguageSelected(Language source, Language target) {
        // An empty value on either side leaves LanguagesSet untouched, and nothing here clears it,
        // so once saved it stays.
        if (Prefs.getStringPref("source", g()).length() > 0 && Prefs.getStringPref("target", g()).length() > 0) {
            // startWatcherIfReady reads this key with getIntPref and requires 1.
            Prefs.savePref("LanguagesSet", "1", g());
        }
    }

    /**
     * With modelsChecked false the selected languages' models are checked first, and missing ones
     * are offered for download; the callbacks come back here with true.
     */
    public static void startWatcherIfReady(HomeFragment fragment, boolean modelsChecked) {
        if (!modelsChecked) {
            // The answer comes through LanguageCheckCallback, which re-enters with true, so this
            // call ends without starting anything.
            LanguageHelper.checkSelectedLanguages(fragment.g(), new LanguageCheckCallback(fragment));
            return;
        }
        // Languages are checked before permissions, so no permission dialog appears until
        // languages are set.
        if (Prefs.getIntPref("LanguagesSet", fragment.g()) != 1) {
            Toast.makeText(fragment.k(), "Select languages first", Toast.LENGTH_SHORT).show();
        } else if (!fragment.hasOverlayPermission() || !fragment.isAccessibilityServiceEnabled()) {
            // Either missing permission leads to the same dialog, which hides the button of any
            // permission already granted.
            fragment.showPermissionsDialog();
        } else {
            // Each press that passes every check calls startService again.
            fragment.k().startService(new Intent(fragment.k(), watcherService.class));
        }
    }

    public boolean hasOverlayPermission() {
        return Settings.canDrawOverlays(k());
    }

    public boolean isAccessibilityServiceEnabled() {
        // The setting holds flattened component names joined by ':', and is null when none are
        // enabled; each entry is compared with this app's MyAccessibilityService component, so a
        // same-named class in another package does not match.
        String enabled = Settings.Secure.getString(k().getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        ComponentName service = new ComponentName(k(), MyAccessibilityService.class);
        if (enabled != null) {
            for (String name : TextUtils.split(enabled, ":")) {
                // A malformed entry unflattens to null, and equals(null) is false, so it is
                // skipped.
                if (service.equals(ComponentName.unflattenFromString(name))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * One button for each missing permission, and continue.
     */
    public void showPermissionsDialog() {
        Dialog dialog = new Dialog(k());
        dialog.setContentView(R.layout.permissions_dialog);
        View overlay = dialog.findViewById(R.id.overlayPermission);
        // Visibility is decided when the dialog is built and does not change after the user
        // returns from settings.
        overlay.setVisibility(hasOverlayPermission() ? View.GONE : View.VISIBLE);
        overlay.setOnClickListener((v) -> B0(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + k().getPackageName()))));
        View accessibility = dialog.findViewById(R.id.accessibilityPermission);
        accessibility.setVisibility(isAccessibilityServiceEnabled() ? View.GONE : View.VISIBLE);
        accessibility.setOnClickListener((v) -> {
            B0(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
            // Queued after the settings intent, so the delay in showTutorial is what puts the
            // tutorial on top.
            showTutorial(true);
        });
        dialog.findViewById(R.id.continueButton).setOnClickListener(new DialogDismissListener(this, dialog));
        dialog.show();
    }

    /**
     * The tutorial opens over the accessibility settings a moment after they open; false drops
     * one still pending.
     */
    public void showTutorial(boolean show) {
        // Clearing first leaves at most one pending launch, and a call with false cancels it
        // before it fires.
        tutorialHandler.removeCallbacksAndMessages(null);
        if (show) {
            tutorialHandler.postDelayed(new TutorialLauncher(this), 1000);
        }
    }

    /**
     * Receives the selected languages whose models are missing.
     */
    public static class LanguageCheckCallback implements LanguageHelper.LanguageCallback {
        public final HomeFragment fragment;

        public LanguageCheckCallback(HomeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onLanguagesLoaded(List<Language> languages) {
            // An empty list means no model is missing, so the second pass runs at once.
            if (languages.isEmpty()) {
                startWatcherIfReady(fragment, true);
            } else {
                // The third action passes true, so choosing it does not repeat this model check.
                LanguageHelper.showDownloadDialog(languages, fragment.k(), new OpenSourcePickerCallback(this),
                        new OpenTargetPickerCallback(this), new StartWatcherCallback(this));
            }
        }

        /**
         * A failed check does nothing, so the press ends with no start and no message.
         */
        @Override
        public void onLoadError(int error) {
        }
    }
}
