/*
 * Registered in initTranslators on the target model check; given an exception, it marks the target
 * not downloaded and no longer checking, logs the message, then calls notifyIfFinished.
 */
package app.translate.engine;

import android.util.Log;

public class TargetDownloadFailureListener implements b.d.b.d.n.f_2 {
    public final TranslatorManager manager;

    public TargetDownloadFailureListener(TranslatorManager translatorManager) {
        this.manager = translatorManager;
    }

    @Override
    public void b(Exception e) {
        this.manager.targetDownloaded = false;
        this.manager.checkingTarget = false;
        if(e!=null){
            Log.e("tag1","target "+this.manager.targetLang+" faild to downloaded "+e.getMessage());
            e.getMessage();
        }
        this.manager.notifyIfFinished();
    }

}
