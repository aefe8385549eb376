/*
 * Runs a BackgroundTask on an AsyncTask: compute() runs on a background thread, then onResult()
 * receives its value on the main thread. The started task is returned, so callers can cancel it.
 */
package com.renledor.util;

import android.os.AsyncTask;

public class AsyncRunner {

    public static <T> AsyncTask runAsync(final BackgroundTask<T> task) {
        return new AsyncTask<Void, Void, T>() {

            @Override
            protected void onPreExecute() {
            }

            @Override
            protected T doInBackground(Void... voids) {
                return task.compute();
            }

            @Override
            protected void onPostExecute(T result) {
                task.onResult(result);
            }
        }.execute();
    }

    public interface BackgroundTask<T> {
        T compute();

        /**
         * Called on the main thread, so it can update views; compute() should not touch views.
         */
        void onResult(T result);
    }

}
