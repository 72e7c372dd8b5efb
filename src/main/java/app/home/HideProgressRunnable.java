/*
 * Hides TranslatorFragment's progressBar with View.GONE; hideProgress posts it to the UI thread
 * only after checking that progressBar is set.
 */
package app.home;

import android.view.View;

public final class HideProgressRunnable implements Runnable {
    @Override
    public final void run() {
        this.fragment.progressBar.setVisibility(View.GONE);
    }

    public HideProgressRunnable(TranslatorFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public final TranslatorFragment fragment;
}
