package app.translate.callbacks;

import app.translate.translator.App;

import b.d.b.d.a.x.c_2;

/**
 * Shared ads-initialization callback that takes no action beyond reading App.instance.
 */
public final class NoOpInitListener implements c_2 {
    public static final NoOpInitListener INSTANCE = new NoOpInitListener();

    @Override
    public final void a(b.d.b.d.a.x.b_2 initializationStatus) {
        App instance = App.instance;
    }
}
