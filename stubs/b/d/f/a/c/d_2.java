// Stand-in for ML Kit's RemoteModelManager (obfuscated name b.d.f.a.c.d_2): tells whether a translation
// model is on the device and "downloads" it into a store that lasts as long as the process.
package b.d.f.a.c;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import b.d.b.d.n.j_2;
import b.d.f.a.d.n.i_2;

public class d_2 {
    // Codes of the models on the device. Tests may add, remove or clear codes.
    public static final Set<String> downloadedCodes = ConcurrentHashMap.newKeySet();
    // When set, the next download fails with this exception (and the field is cleared).
    public static volatile Exception nextDownloadFailure;

    private static final d_2 instance = new d_2();

    // Model class -> provider of the i_2 manager for that model type.
    public final Map<Class<?>, b.d.d.s.b_2<?>> a_4 = new HashMap<>();

    private d_2() {
        i_2<b.d.f.b.b.b_2> translateModels = () -> j_2.forResult(downloadedModels());
        a_4.put(b.d.f.b.b.b_2.class, () -> translateModels);
    }

    public static d_2 b() {
        return instance;
    }

    // Whether the model is on the device.
    public j_2<Boolean> c(b.d.f.b.b.b_2 model) {
        return j_2.forResult(downloadedCodes.contains(model.e));
    }

    // Downloads the model: completes on a later turn of the main loop, after which it counts as
    // downloaded; fails when a test set nextDownloadFailure, or when the code is no 2-3 letter language
    // code (e.g. "auto").
    public j_2<Void> a(b.d.f.b.b.b_2 model, b_2 conditions) {
        j_2<Void> task = new j_2<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            Exception failure;
            synchronized (d_2.class) {
                failure = nextDownloadFailure;
                nextDownloadFailure = null;
            }
            if (failure == null && (model.e == null || !model.e.matches("[a-z]{2,3}"))) {
                failure = new IllegalArgumentException("No translation model for language " + model.e);
            }
            if (failure != null) {
                task.setException(failure);
            } else {
                downloadedCodes.add(model.e);
                task.setResult(null);
            }
        });
        return task;
    }

    private static Set<b.d.f.b.b.b_2> downloadedModels() {
        Set<b.d.f.b.b.b_2> models = new HashSet<>();
        for (String code : downloadedCodes) {
            models.add(new b.d.f.b.b.b_2(code));
        }
        return models;
    }
}
