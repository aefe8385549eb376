/*
 * Holds up to three optional callbacks and runs the matching one when BaseActivity reports
 * destroy, pause or resume. Each call does nothing while its slot is null.
 */
package com.renledor.base;

public class LifecycleCallbacks {
    private Callback destroyCallback;
    private Callback pauseCallback;
    private Callback resumeCallback;

    public void destroy() {
        if (destroyCallback != null) {
            destroyCallback.invoke();
        }
    }
    public void pause() {
        if (pauseCallback != null) {
            pauseCallback.invoke();
        }
    }
    public void resume() {
        if (resumeCallback != null) {
            resumeCallback.invoke();
        }
    }

    public interface Callback {
        void invoke();
    }
}
