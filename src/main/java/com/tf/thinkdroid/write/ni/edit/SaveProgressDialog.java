/*
 * Progress dialog shown while a document saves, in which Back shows a toast through the task's
 * handler and does not dismiss the dialog.
 */
package com.tf.thinkdroid.write.ni.edit;

import android.app.ProgressDialog;
import android.content.Context;

import com.estrong.office.document.editor.pro.R;

class SaveProgressDialog extends ProgressDialog {
	
	final SaveProgressTask task;
	
	SaveProgressDialog(SaveProgressTask task, Context context) {
		super(context);
		this.task = task;
	}
	
	public void onBackPressed() {
		task.handler.mWriteUIManager.showToastMessage(
				task.activity.getString(R.string.msg_cannot_cancel_save));
		return;
	}
	
}
