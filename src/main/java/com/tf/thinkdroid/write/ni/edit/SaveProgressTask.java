/*
 * Runnable that builds and shows the save progress dialog and stores it in the handler's
 * progressDialog field. The message depends on the save mode: a general text for online saves, the
 * plain msg for PDF-for-print, and otherwise msg formatted into a saving string.
 */
package com.tf.thinkdroid.write.ni.edit;

import android.app.ProgressDialog;
import android.util.Log;

import com.estrong.office.document.editor.pro.R;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

class SaveProgressTask implements Runnable {
	final WriteEditEventHandler handler;
	final AbstractWriteActivity activity;
	final String msg;

	SaveProgressTask(WriteEditEventHandler handler, AbstractWriteActivity activity, String msg) {
		this.handler = handler;
		this.activity = activity;
		this.msg = msg;
	}
	
	public void run() {
		// skip when the activity is gone
		if(handler.context == null || handler.context.isFinishing()  || handler.context.isDestroyed()) {
			return;
		}

		handler.progressDialog = new SaveProgressDialog(this, activity);
		handler.progressDialog.setCanceledOnTouchOutside(false);
		handler.progressDialog.setIndeterminate(true);
		handler.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// Cancelable is true, but SaveProgressDialog overrides Back to show only a toast, and
		// touches outside are blocked above, so the user cannot close it.
		handler.progressDialog.setCancelable(true);

		if(activity.getDocumentSessionManager().isSaveOnline()) { //Save 'Online' mode
			handler.progressDialog.setMessage(activity.getResources().getString(R.string.msg_saving_general));
		} else if (activity.savePdfForPrint()) {
			handler.progressDialog.setMessage(msg);
		} else {
			handler.progressDialog.setMessage(activity.getResources().getString(R.string.msg_saving, msg));
		}
		handler.progressDialog.setTitle(R.string.tfwrite);

		// A failure in show() is only logged, so run ends without throwing and without a visible
		// dialog.
		try {
			handler.progressDialog.show();
		} catch (Exception e){
			Log.i("WriteEditEventHandler", "", e);
		}

		return;
	}
}
