package app.translate.callbacks;

import app.translate.translator.App;

import b.d.b.d.a.x.c_2;

/**
 * Shared update callback that takes no action beyond reading App.instance.
 */
public final class NoOpUpdateListener implements c_2 {
    public static final NoOpUpdateListener INSTANCE = new NoOpUpdateListener();

    @Override
    public final void a(b.d.b.d.a.x.b_2 it) {
        App instance = App.instance;
    }
}
