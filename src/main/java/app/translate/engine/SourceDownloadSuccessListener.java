/*
 * Registered in initTranslators on the source model check, it takes a Boolean, ends the source
 * check and copies the value into sourceDownloaded before notifyIfFinished; false leaves the model
 * for downloadModels to fetch.
 */
package app.translate.engine;

import android.util.Log;

public class SourceDownloadSuccessListener implements b.d.b.d.n.g_2 {

    public final TranslatorManager manager;

    @Override
    public void a(Object o) {
        Boolean downloaded = (Boolean) o;
        manager.checkingSource = false;
        if(downloaded){
            manager.sourceDownloaded = true;
            Log.e("tag1","source "+manager.sourceLang+" already downloaded");
        }else{
            manager.sourceDownloaded = false;
            Log.e("tag1","source "+manager.sourceLang+" not downloaded");
        }
        manager.notifyIfFinished();
    }
    public SourceDownloadSuccessListener(TranslatorManager translatorManager){
        manager = translatorManager;
    }

}
