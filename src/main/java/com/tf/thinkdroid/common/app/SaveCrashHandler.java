/*
 * Runs on the failing save thread, so it only prints the throwable and posts SaveFailedRunnable to
 * the main-looper handler, where the dialog can be touched.
 */
package com.tf.thinkdroid.common.app;

import android.os.Handler;

/**
 * Catches anything else the save thread throws (for example running out of memory on a large
 * document). The progress dialog can't be cancelled, so the failure runnable is posted to close
 * it and report the failure.
 */
final class SaveCrashHandler implements Thread.UncaughtExceptionHandler {
    final DocumentSaver saver;
    final Handler handler;

    SaveCrashHandler(DocumentSaver documentSaver, Handler handler) {
        this.saver = documentSaver;
        this.handler = handler;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        // Printed to standard error; the save thread still ends.
        throwable.printStackTrace();
        this.handler.post(new SaveFailedRunnable(this.saver));
    }
}
