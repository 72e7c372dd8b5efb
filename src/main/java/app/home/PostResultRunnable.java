/*
 * Writes a translation result into TranslatorFragment.outputField on the UI thread. The exact text
 * "faild" is a failure marker that shows a long toast and clears the output instead.
 */
package app.home;

import android.widget.Toast;

public final class PostResultRunnable implements Runnable {
    @Override
    public final void run() {
        // The comparison is case-sensitive, so only the exact string "faild" that postResult
        // receives takes this branch.
        if (text.equals("faild")) {
            Toast.makeText(fragment.k(), "Cant translate, Make sure source language is correct or set it to auto", Toast.LENGTH_LONG).show();
            fragment.outputField.setText("");
        } else {
            fragment.outputField.setText(text);
        }
    }

    public PostResultRunnable(TranslatorFragment fragment, String text) {
        super();
        this.fragment = fragment;
        this.text = text;
    }

    public final TranslatorFragment fragment;
    public final String text;
}
