/*
 * Listener with onMessage taking new text and an argument-free onComplete.
 */
package app.translate.model;

public interface Callback {
    void onMessage(String newText);

    void onComplete();
}
