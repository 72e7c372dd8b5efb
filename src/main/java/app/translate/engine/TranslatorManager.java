/*
 * Runs on-device translation as a lazily created singleton holding a language identifier and two
 * translators, one built with the source and target pair and one with it reversed. initTranslators
 * reads the stored languages, rebuilds both translators and starts asynchronous model checks whose
 * listeners set the downloaded and checking flags and call notifyIfFinished, which broadcasts once
 * both checks have ended. downloadModels then fetches any model still marked missing, and isReady
 * turns true when both are present. translate first identifies the text's language, then picks the
 * translator inside the identification callbacks.
 */
package app.translate.engine;

import android.util.Log;
import android.widget.Toast;

import app.translate.model.Callback;
import app.translate.model.FullScreenCallback;
import app.translate.translator.App;

import b.d.b.d.i.j.c6;
import b.d.b.d.i.j.d5;
import b.d.b.d.i.j.e5;
import b.d.b.d.i.j.m7;
import b.d.b.d.i.j.q7;
import b.d.b.d.i.j.v5;

import com.google.mlkit.nl.languageid.internal.LanguageIdentifierImpl;

import java.util.Objects;
import java.util.concurrent.Executor;

public class TranslatorManager {
    public static TranslatorManager instance;
    public boolean sourceDownloaded = false;
    public boolean checkingSource = false;
    public boolean downloadingSource = false;


    public boolean targetDownloaded = false;
    public boolean checkingTarget = false;
    public boolean downloadingTarget = false;

    public boolean langReady = true;
    /**
     * One field shared by every translate call: reset at the start of each call and set only by
     * LangIdSuccessListener when the identified language equals targetLang.
     */
    public boolean languageMatchesTarget = false;

    /**
     * sourceTranslator is built from options with sourceLang first; targetTranslator from the
     * reversed pair.
     */
    public b.d.f.b.b.c_2 sourceTranslator;
    public b.d.f.b.b.c_2 targetTranslator;

    public String sourceLang;
    public String targetLang;
    public b.d.f.b.a.b_2 languageIdentifier;
    /**
     * Set while a download is running; each of its completion listeners sets it back to null.
     */
    public b.d.b.d.n.j_2<Void> sourceDownloadTask;
    public b.d.b.d.n.j_2<Void> targetDownloadTask;
    public TranslatorManager(){
        // Builds the on-device language identifier with default options and logs its creation
        LanguageIdentifierImpl.a factory = b.d.f.a.d.g_2.c().a(LanguageIdentifierImpl.a.class);
        b.d.f.b.a.a defaultOptions = b.d.f.b.a.a.a_4;
        b.d.f.b.a.c.d_2 identifierModel = factory.b_4;
        identifierModel.g = defaultOptions;
        m7 logger = factory.a;
        b.d.f.a.d.d_2 executorProvider = factory.c;
        Executor executor = executorProvider.a.get();
        LanguageIdentifierImpl identifier = new LanguageIdentifierImpl(defaultOptions, identifierModel, logger, executor);
        e5 logEvent = new e5();
        logEvent.c = identifier.r;
        v5 optionsLog = new v5();
        optionsLog.b = LanguageIdentifierImpl.p(null);
        logEvent.d = new c6(optionsLog);
        logger.a(new q7(logEvent, 1), d5.ON_DEVICE_LANGUAGE_IDENTIFICATION_CREATE);
        identifier.p.get().b_4.incrementAndGet();
        languageIdentifier = identifier;
        // Runs after languageIdentifier is assigned, so the model checks start as soon as the
        // singleton is created.
        initTranslators();
    }
    /**
     * Closes any previous translators before replacing them, so calling it again after a language
     * change releases the old pair.
     */
    public final void initTranslators(){
        if(sourceTranslator != null)
            sourceTranslator.close();
        if(targetTranslator!= null)
            targetTranslator.close();
        sourceLang= Prefs.getStringPref("source",App.instance);
        // A region suffix is cut at the first hyphen, e.g. a stored "pt-BR" becomes "pt"; an empty
        // value then falls back to "en".
        if(sourceLang.contains("-"))
            sourceLang = sourceLang.substring(0,sourceLang.indexOf("-"));
        if(sourceLang == null || sourceLang.length()==0) {
            sourceLang = "en";
        }
        langReady = true;
        targetLang = Prefs.getStringPref("target",App.instance);
        if(targetLang.contains("-"))
            targetLang = targetLang.substring(0,targetLang.indexOf("-"));
        if(targetLang == null || targetLang.length()==0) {
            targetLang = "en";
        }
        // Only the forward options use lowercased codes; the reversed options below pass
        // sourceLang and targetLang as stored.
        String sourceLower = sourceLang.toLowerCase();
        String targetLower = targetLang.toLowerCase();
        Objects.requireNonNull(sourceLower, "null reference");
        Objects.requireNonNull(targetLower, "null reference");
        b.d.f.b.b.d_2 options = new b.d.f.b.b.d_2(sourceLower, targetLower, null);
        Objects.requireNonNull(targetLang, "null reference");
        Objects.requireNonNull(sourceLang, "null reference");
        b.d.f.b.b.d_2 optionsReversed = new b.d.f.b.b.d_2(targetLang, sourceLang, null);
        sourceTranslator = b.d.b.e.a.A(options);
        targetTranslator = b.d.b.e.a.A(optionsReversed);
        // Both checking flags are raised before either check starts, so notifyIfFinished cannot
        // broadcast until each listener has cleared its own flag.
        checkingSource = true;
        checkingTarget = true;
        b.d.f.a.c.d_2 modelManager = b.d.f.a.c.d_2.b();
        b.d.f.b.b.b_2 sourceLangId = new b.d.f.b.b.b_2(sourceLang != null ? sourceLang.toLowerCase() : "en");
        b.d.f.b.b.b_2 targetLangId = new b.d.f.b.b.b_2(targetLang != null ? targetLang.toLowerCase() : "en");
        Log.e("tag1", "checking if source " + sourceLang + " is downloaded ");
        // The two checks run independently; whichever ends second triggers the
        // CHECKING_LANGUAGES_FISNIHED broadcast.
        modelManager.c(sourceLangId)
                .f(new SourceDownloadSuccessListener(this))
                .d(new SourceDownloadFailureListener(this));
        Log.e("tag1", "checking if target " + targetLang + " is downloaded ");
        modelManager.c(targetLangId)
                .f(new TargetDownloadSuccessListener(this))
                .d(new TargetDownloadFailureListener(this));

    }
    /**
     * Starts a download only for a model not yet marked downloaded, and both can run at once.
     * Success sets that model's downloaded flag, and every completion clears its downloading flag
     * and task field, then calls notifyIfFinished.
     */
    public void downloadModels() {
        b.d.f.a.c.d_2 modelManager = b.d.f.a.c.d_2.b();
        String src = sourceLang != null ? sourceLang.toLowerCase() : "en";
        String dest = targetLang != null ? targetLang.toLowerCase() : "en";
        final b.d.f.b.b.b_2 sourceLangId = new b.d.f.b.b.b_2(src.toLowerCase());
        final b.d.f.b.b.b_2 targetLangId = new b.d.f.b.b.b_2(dest.toLowerCase());
        if (!sourceDownloaded) {
            downloadingSource = true;
            b.d.f.a.c.b_2 conditions = new b.d.f.a.c.b_2(false, false);
            (sourceDownloadTask = modelManager.a(sourceLangId, conditions))
                    .f(new b.d.b.d.n.g_2() {
                        @Override
                        public void a(Object o) {
                           downloadingSource = false;
                            sourceDownloaded = true;
                            notifyIfFinished();
                           sourceDownloadTask = null;
                        }
                    }).d(new b.d.b.d.n.f_2() {
                        @Override
                        public void b(Exception e) {
                            // A failed download leaves sourceDownloaded false, so isReady stays
                            // false and a later downloadModels call tries again.
                            downloadingSource = false;
                            sourceDownloadTask = null;
                            notifyIfFinished();
                            Toast.makeText(App.instance,"Faild to download Source " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
        }

        if (!targetDownloaded) {
            downloadingTarget = true;
            b.d.f.a.c.b_2 conditions = new b.d.f.a.c.b_2(false, false);
            (targetDownloadTask = modelManager.a(targetLangId, conditions))
                    .f(new b.d.b.d.n.g_2() {
                    @Override
                    public void a(Object o) {
                        targetDownloaded = true;
                        downloadingTarget = false;
                        targetDownloadTask = null;
                        notifyIfFinished();
                    }
                }).d(new b.d.b.d.n.f_2() {
                            @Override
                            public void b(Exception e) {
                                // As with the source, targetDownloaded stays false after a
                                // failure, keeping isReady false until a later attempt succeeds.
                                downloadingTarget = false;
                                targetDownloadTask = null;
                                notifyIfFinished();
                                Toast.makeText(App.instance,"Faild to download target " + e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });
        }
    }


    /**
     * Identifies the language of text first, then translates in onAction, which both
     * identification outcomes reach. callback gets onMessage on success or onComplete on failure.
     */
    public void translate(String text, Callback callback){
        // Text already in the target language is translated back with the reversed translator
        FullScreenCallback fullScreenCallback = new FullScreenCallback() {
            @Override
            public void onAction() {
                // The translator is chosen only when onAction runs, reading languageMatchesTarget
                // as the identification listener left it.
                b.d.f.b.b.c_2 translator = sourceTranslator;
                if(languageMatchesTarget)
                    translator = targetTranslator;
                // Result listeners are created per call, so each callback receives only the
                // outcome for its own text.
                translator.E(text).f(new TranslateSuccessListener(TranslatorManager.this, callback))
                        .d(new TranslateFailureListener(TranslatorManager.this, text, callback));
            }
        };
        // Reset before identification starts, so a failed or undetermined identification leaves it
        // false and the forward translator is used.
        languageMatchesTarget = false;
        languageIdentifier.G(text)
                .f(new LangIdSuccessListener(this,fullScreenCallback))
                .d(new LangIdFailureListener(this,fullScreenCallback));
    }

    /**
     * The first call builds the identifier and translators and starts the model checks; later
     * calls return that same instance.
     */
    public static TranslatorManager getInstance() {
        if(instance == null)
            instance = new TranslatorManager();
        return instance;
    }

    /**
     * True only once both models are present, whether found by the initial checks or fetched by
     * downloadModels.
     */
    public boolean isReady() {
        return sourceDownloaded && targetDownloaded;
    }

    public void notifyIfFinished() {
        // Reads only the checking flags, not the downloading ones, so once both checks have ended
        // every later download completion broadcasts again.
        if(!checkingSource && !checkingTarget) {
            App.instance.sendAction("CHECKING_LANGUAGES_FISNIHED");
        }
    }
}
