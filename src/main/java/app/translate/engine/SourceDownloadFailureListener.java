/*
 * Registered in initTranslators on the source model check; given an exception, it marks the source
 * not downloaded and no longer checking, logs the message, then calls notifyIfFinished.
 */
package app.translate.engine;

import android.util.Log;

public class SourceDownloadFailureListener implements b.d.b.d.n.f_2 {
    public final TranslatorManager manager;

    public SourceDownloadFailureListener(TranslatorManager translatorManager) {
        this.manager = translatorManager;
    }

    @Override
    public void b(Exception e) {
        this.manager.sourceDownloaded = false;
        this.manager.checkingSource = false;
        if(e!=null){
            Log.e("tag1","source "+this.manager.sourceLang+" faild to downloaded "+e.getMessage());
            e.getMessage();
        }
        this.manager.notifyIfFinished();
    }

}
