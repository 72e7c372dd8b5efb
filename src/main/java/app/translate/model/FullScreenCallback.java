package app.translate.model;

/**
 * One action, run when whatever the caller waited for has ended.
 */
public interface FullScreenCallback {
    void onAction();
}
