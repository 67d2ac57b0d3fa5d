/*
 * Runnable that opens the caret-state context menu at the stored touch event. If long-press
 * hyperlinks are enabled and the native interface reports a hyperlink for the document, it then
 * shows a toast. It does nothing when the handler's activity is null, finishing or destroyed.
 */
package com.tf.thinkdroid.write.ni.edit;

import android.view.MotionEvent;

import com.estrong.office.document.editor.pro.R;
import com.tf.thinkdroid.write.ni.WriteEventHandler.SelectionState;

class ShowContextMenuTask implements Runnable {
	final WriteEditEventHandler handler;
	final MotionEvent event;

	ShowContextMenuTask(WriteEditEventHandler handler, MotionEvent event) {
		this.handler = handler;
		this.event = event;
	}
	
	public void run() {
		// skip when the activity is gone
		if(handler.context == null || handler.context.isFinishing()  || handler.context.isDestroyed()) {
			return;
		}
		handler.showContextMenu(event, SelectionState.ON_CARET);

		if (handler.isLongPressHyperlinkEnabled()
		        && handler.writeInterface.isHyperlink(handler.context.getDocType(), handler.context.getDocId())) {
			handler.mWriteUIManager.showToastMessage(handler.context.getResources().getString(R.string.write_hyperlink_go_message));
		}

		return;
	}
}
