// Stand-in for ML Kit's LanguageIdentifierImpl: G(text) runs the model's identification (the
// language-detector package, see b.d.f.b.a.c.d_2) on the executor and completes the task with the
// ISO 639-1 code or "und"; listeners run on the main thread.
package com.google.mlkit.nl.languageid.internal;

import java.util.concurrent.Executor;

import b.d.b.d.i.j.m7;
import b.d.b.d.n.j_2;

public class LanguageIdentifierImpl implements b.d.f.b.a.b_2 {
    // What identifies the language (logged by the creator).
    public final String r = "language-detector";
    // Provider of the model; its b_4 counts the identifiers using it.
    public final b.d.d.s.b_2<b.d.f.b.a.c.d_2> p;

    private final b.d.f.b.a.a options;
    private final Executor executor;

    public LanguageIdentifierImpl(b.d.f.b.a.a options, b.d.f.b.a.c.d_2 model, m7 logger, Executor executor) {
        this.options = options != null ? options : b.d.f.b.a.a.a_4;
        this.p = () -> model;
        this.executor = executor;
    }

    // The confidence threshold of the options (the default's when null), as logged.
    public static Float p(b.d.f.b.a.a options) {
        return (options != null ? options : b.d.f.b.a.a.a_4).confidenceThreshold;
    }

    @Override
    public j_2<String> G(String text) {
        j_2<String> task = new j_2<>();
        float threshold = options.confidenceThreshold;
        executor.execute(() -> {
            try {
                task.setResult(b.d.f.b.a.c.d_2.identify(text, threshold));
            } catch (Exception | LinkageError e) {
                task.setException(e instanceof Exception ? (Exception) e : new IllegalStateException(e));
            }
        });
        return task;
    }

    // The factory the component registry hands out: logger, model and executor selector.
    public static class a {
        public final m7 a = new m7();
        public final b.d.f.b.a.c.d_2 b_4 = new b.d.f.b.a.c.d_2();
        public final b.d.f.a.d.d_2 c = new b.d.f.a.d.d_2();
    }
}
