/*
 * Exports the open document as a PDF or as images on a background task, then hands a PDF result to
 * a share task. One cancelable spinner dialog covers either export. exportPDF and exportImage set
 * the dialog message, build an output path in the export directory, and start a task with a
 * Handler listener that shows and dismisses the dialog. Stopping the dialog cancels the running
 * exporter, checking the PDF task first. A finished PDF export goes to sendResultFile; any failure
 * code or a cancel deletes the output file.
 */
package com.tf.thinkdroid.write.ni.viewer;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;

import com.estrong.office.document.editor.pro.R;
import com.tf.thinkdroid.common.concurrent.TFAsyncTask;
import com.tf.thinkdroid.common.util.ShareTask;
import com.tf.thinkdroid.common.util.PathUtils;
import com.tf.thinkdroid.write.ni.WriteInterface;

import java.io.File;

public class WriteViewerShareHandler {

	class PdfExporter extends TFAsyncTask {

		final AbstractWriteActivity activity;

		public PdfExporter(AbstractWriteActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		protected void setUp(Object... params) {
			// The filtering flag set here is cleared again in both onCancelled and onPostExecute.
			activity.setFiltering(true);
		}

		@Override
		protected Object doInBackground(Object... params) {
			// Lays out every page first. For example, a 12-page document preloads pages 0 through
			// 11. A preload failure or a cancel returns its code without exporting. params[1] is
			// the output path passed by exportPDF.
			int result = NativeFilter.ERROR_OK;
			PageLayoutCache pageLayoutCache = activity.getWriteInterface().getPageLayoutCache(activity.getDocId());
			if (pageLayoutCache != null) {
				result = pageLayoutCache.preloadPages(0, pageLayoutCache.getPageCount() - 1);
			}

			synchronized (this) {
				if (result != NativeFilter.ERROR_OK) {
					return result;
				}

				if (isCancelled()) {
					return NativeFilter.ERROR_USER_CANCEL;
				}
			}

			final String path = (String) params[1];

			// The export includes charts, and each text box is printed as one object.
			result = (Integer) WriteInterface.getInstance().getExportAsPdf().begin(path).chart(true).printTextBox(WriteExportAsPdf.PrintTextBox_AsONEObject).doExport();

			return result;
		}

		@Override
		protected void onCancelled() {
			activity.setFiltering(false);
			// Deletes the partial output at the path from params[1] so no incomplete PDF is left
			// behind.
			File file = new File((String) params[1]);

			if (file.exists())
				file.delete();
		}

		@Override
		protected void onPostExecute(Object result) {
			final int resultInt = (Integer) result;

			activity.setFiltering(false);

			// ERROR_NONE and ERROR_FILE_ALREADY_EXIST go on to send the file. Any other code
			// deletes it and skips sending; not-enough-memory also shows a toast 300 ms later.
			switch (resultInt) {
				case NativeFilter.ERROR_NONE:
				case NativeFilter.ERROR_FILE_ALREADY_EXIST:
					break;

				case NativeFilter.ERROR_NOT_ENOUGH_MEMORY:
					activity.getActionHandler().postDelayed(new Runnable() {

						@Override
						public void run() {
							final String message = activity.getString(R.string.msg_not_enough_memory);
							activity.getWriteUIManager().showToastMessage(message);
						}
					}, 300);

				default:
					File file = new File((String) params[1]);
					if (file != null && file.exists()) {
						file.delete();
					}

					return;
			}

			// Only ERROR_NONE and ERROR_FILE_ALREADY_EXIST reach here; the file is shared under
			// the action manager's subject text.
			final Uri uri = Uri.fromFile(new File((String) params[1]));
			sendResultFile(activity.getWriteActionManager().getSubjectText(), uri.getPath());
		}
	}


	/** Shows the progress dialog while an export runs and closes it when the export ends. */
	class Handler implements TFAsyncTask.Listener {

		/** Every export passes false: the dialog always shows. */
		Handler(boolean quiet) {
		}

		@Override
		public void onTaskStarted(TFAsyncTask task) {
			mProgressDialog.show();
		}

		@Override
		public void onTaskFinished(TFAsyncTask task, Object result) {
			mProgressDialog.dismiss();
		}

		@Override
		public void onTaskCancelled(TFAsyncTask task) {
			mProgressDialog.dismiss();
		}
	}


	/**
	 * Assigned by exportImage to either an individual or a zip exporter; the dialog's onStop
	 * checks it.
	 */
	TFAsyncTask imageExporter;
	PdfExporter pdfExporter;

	AbstractWriteActivity activity;

	/**
	 * A single dialog is shared by both exports, so each export resets its style and message
	 * before starting.
	 */
	ProgressDialog mProgressDialog;

	public WriteViewerShareHandler(AbstractWriteActivity activity) {
		this.activity = activity;
		// Stopping the dialog cancels a running PDF export with interrupt. Otherwise it calls stop()
		// on the image exporter when isRunning() is true.
		mProgressDialog = new ProgressDialog(activity){

			@SuppressLint("NewApi")
			protected void onStop() {
				if (pdfExporter != null && pdfExporter.getStatus() == android.os.AsyncTask.Status.RUNNING) {
					pdfExporter.cancel(true);
				}

				else if (imageExporter != null && imageExporter.isRunning()) {
					imageExporter.stop();
				}
				super.onStop();
			};

		};
        // Cancelable, so the back key dismisses the dialog, which runs onStop and stops the
        // running export.
        mProgressDialog.setCancelable(true);
    }

    /**********************************************************************************************
     * Image Export
     *********************************************************************************************/
	public void exportImage(final boolean isIndividuallyPerformCombain, boolean isNeedZip) {
		mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

		mProgressDialog.setMessage(activity.getString(R.string.msg_saving_general));

		String path = PathUtils.getExportDir(activity);
		String name = activity.getFileName();

		// The zip exporter also receives zipPath, which is the file name with its last extension
		// replaced. For example, "report.docx" becomes "report.zip" and "notes" becomes
		// "notes.zip".
		if(isIndividuallyPerformCombain){
			imageExporter = new IndividualImageExporter();
			imageExporter.addListener(new Handler(false));
			imageExporter.execute(activity, isNeedZip, path);
		}
		else{
			int dot = name.lastIndexOf(".");
			name = (dot >= 0 ? name.substring(0, dot) : name) + ".zip";
			String zipPath = path + File.separator + name;

			imageExporter = new ImagesZipExporter();
			imageExporter.addListener(new Handler(false));
			imageExporter.execute(activity, isNeedZip, path, zipPath);
		}
	}

    /**********************************************************************************************
     * PDF Export
     *********************************************************************************************/
	public void exportPDF() {
		mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

		String name = activity.getFileName();
		String progressString = activity.getString(R.string.msg_saving_general);
		int dot = name.lastIndexOf(".");
		// "report.docx" becomes "report.pdf", so the dialog reads "'report.pdf' " followed by the
		// saving message.
		name = (dot >= 0 ? name.substring(0, dot) : name) + ".pdf";
		mProgressDialog.setMessage("'" + name + "' " + progressString);

		String path = PathUtils.getExportDir(activity) + File.separator + name;

		pdfExporter = new PdfExporter(activity);
		pdfExporter.addListener(new Handler(false));
		pdfExporter.execute(activity, path);
	}

	protected void sendResultFile(String title, String path) {
		final Uri uri = Uri.fromFile(new File(path));

		// Runs the share on the thread pool executor with a single file URI and share type 2.
		new ShareTask(activity, 2, title).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Uri[] {uri});
	}
}
