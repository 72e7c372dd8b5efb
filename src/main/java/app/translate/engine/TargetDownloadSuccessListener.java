/*
 * Registered in initTranslators on the target model check, it takes a Boolean, ends the target
 * check and copies the value into targetDownloaded before notifyIfFinished; false leaves the model
 * for downloadModels to fetch.
 */
package app.translate.engine;

import android.util.Log;

public class TargetDownloadSuccessListener implements b.d.b.d.n.g_2 {

    public final TranslatorManager manager;

    @Override
    public void a(Object o) {
        Boolean downloaded = (Boolean) o;
        manager.checkingTarget = false;
        if(downloaded){
            manager.targetDownloaded = true;
            Log.e("tag1","target "+manager.targetLang+" already downloaded");
        }else{
            manager.targetDownloaded = false;
            Log.e("tag1","target "+manager.targetLang+" not downloaded");
        }
        manager.notifyIfFinished();
    }
    public TargetDownloadSuccessListener(TranslatorManager translatorManager){
        manager = translatorManager;
    }

}
