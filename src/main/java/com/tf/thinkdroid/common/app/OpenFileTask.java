/*
 * Checks on a background thread whether the launching activity can read its file. Then, on the UI
 * thread, it either passes the activity's current intent to handleIntent, or shows a short failure
 * toast and finishes the activity.
 */
package com.tf.thinkdroid.common.app;

import android.os.AsyncTask;
import android.widget.Toast;

import com.estrong.office.document.editor.pro.R;

final class OpenFileTask extends AsyncTask<Boolean, Void, Boolean> {
    final TFLauncherActivity activity;

    public OpenFileTask(TFLauncherActivity launcherActivity) {
        super();
        this.activity = launcherActivity;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Boolean doInBackground(Boolean[] params) {
        // params[0] is the single Boolean given to execute, passed to canReadFile unchanged.
        return TFLauncherActivity.canReadFile(this.activity, params[0]);
    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (success) {
            // The success branch returns here, so the toast and finish below run only on failure.
            this.activity.handleIntent(this.activity.getIntent());
            return;
        }

        String msg = this.activity.getString(R.string.msg_failed_to_open);
        Toast toast = Toast.makeText(this.activity, msg, Toast.LENGTH_SHORT);
        toast.show();
        this.activity.finish();
    }
}
