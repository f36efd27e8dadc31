/*
 * Receives the outcome of one ad request: a failure, or a show, clicks, an award and a close.
 */
package com.lorvador.wnlmehacrl;

/**
 * The host app's callback for one ad request.
 */
public interface jbslwiz {
    void onFailed(String message);

    void onClick();

    void onGgShow();

    /** finished is true only when a video was watched to the end. */
    void onClose(boolean finished);

    void onCompleteAward();
}
