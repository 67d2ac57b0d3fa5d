package com.tf.thinkdroid.common.app;

import android.os.Handler;

/**
 * Catches anything else the save thread throws (for example running out of memory on a large
 * document). The progress dialog can't be cancelled, so the failure runnable is posted to close
 * it and report the failure.
 */
final class DocumentSaver$3 implements Thread.UncaughtExceptionHandler {
    final DocumentSaver saver;
    final Handler handler;

    DocumentSaver$3(DocumentSaver documentSaver, Handler handler) {
        this.saver = documentSaver;
        this.handler = handler;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        throwable.printStackTrace();
        this.handler.post(new DocumentSaver$5(this.saver));
    }
}
