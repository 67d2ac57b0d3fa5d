/*
 * Builds the editor from the viewer by overriding its factory methods, so the event handler and
 * the action, context-menu, UI and status managers are the editor's kinds, and the casts in this
 * class rely on those factories. onCreate then turns on shape selection and builds the chart
 * popup. Chart actions go from the popup through performChartAction to the action manager, which
 * relays out the document and reports the new selection back through onPositionSelected.
 */
package com.tf.thinkdroid.write.ni.editor;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.estrong.office.document.editor.pro.R;
import com.tf.cvchart.doc.ChartModel;
import com.tf.thinkdroid.calcchart.ChartHost;
import com.tf.thinkdroid.write.ni.WriteEventHandler;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.action.IWriteActionManager;
import com.tf.thinkdroid.write.ni.edit.WriteEditEventHandler;
import com.tf.thinkdroid.write.ni.ui.IWriteContextMenuHandler;
import com.tf.thinkdroid.write.ni.ui.IWriteStatusManager;
import com.tf.thinkdroid.write.ni.ui.IWriteUIManager;
import com.tf.thinkdroid.write.ni.ui.ShapeInfo;
import com.tf.thinkdroid.write.ni.ui.WriteEditorStatusManager;
import com.tf.thinkdroid.write.ni.ui.WriteEditorUIManager;
import com.tf.thinkdroid.write.ni.viewer.WriteViewerActivity;

/**
 * The word-processor editor: the viewer with shape (chart) selection, the chart popup from the
 * action bar's chart item, the chart actions of the popup and the chart's context menu, the
 * caret's context menu, Del, save and page setup.
 */
public class TFMWriteEditorActivity extends WriteViewerActivity implements ChartHost {

	private TFMWriteEditorSPopupHandler sPopupHandler;

	@Override
	protected WriteEventHandler createEventHandler(WriteInterface ni) {
		WriteEditEventHandler handler = new WriteEditEventHandler(ni, this, writeView, writeScrollView, writePreviewView);
		// The handler also receives fast-scroll events from the scroll view.
		writeScrollView.addFastScrollListener(handler);
		return handler;
	}

	@Override
	protected IWriteActionManager createWriteAcionManager() {
		return new TFMWriteEditorActionManager(this, writeInterface);
	}

	@Override
	public IWriteContextMenuHandler createContextMenuHandler() {
		return new TFMWriteEditorContextMenuHandler(this);
	}

	@Override
	protected IWriteUIManager createUIManager() {
		return new WriteEditorUIManager(this);
	}

	@Override
	protected IWriteStatusManager createWriteStatusManager() {
		return new TFMWriteEditorStatusManager(this, writeInterface);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.write_editor;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		writeView.getShapeSelectionHandler().setEnabled(true);
		// The popup handler reads the UI manager's popup manager in its constructor, so
		// createUIManager must have returned a WriteEditorUIManager by now; init builds the tab's
		// pages before anything can show them.
		sPopupHandler = new TFMWriteEditorSPopupHandler(this);
		sPopupHandler.init();
		// Sets the chart tab for whatever shape is selected when the document opens.
		onPositionSelected();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Orders 13 to 15 place these items after the lower-ordered ones in the menu.
		menu.add(Menu.NONE, R.id.write_chart_spopup, 13, R.string.write_chart);
		menu.add(Menu.NONE, R.id.write_page_setup, 14, R.string.write_page_setup);
		menu.add(Menu.NONE, R.id.write_save, 15, R.string.write_save);
		// Returns true so the menu shows, whatever the superclass returned.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.write_chart_spopup) {
			sPopupHandler.show();
			return true;
		} else if (item.getItemId() == R.id.write_page_setup) {
			sPopupHandler.showPageSetup();
			return true;
		} else if (item.getItemId() == R.id.write_save) {
			((WriteEditEventHandler) getEventHandler()).save();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The action manager sees the key first; Del stops there, and other keys go on to the
		// viewer.
		return ((TFMWriteEditorActionManager) getWriteActionManager()).onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
	}

	/** The chart tab follows the shape selection. */
	@Override
	public void onPositionSelected() {
		// The flag is true only when the engine reports an active shape.
		super.onPositionSelected();
		((WriteEditorStatusManager) getWriteStatusManager()).onShapeSelectionChanged(
				writeInterface.getActiveShapeInfo(getDocId()) != null);
	}

	@Override
	public ChartModel getActiveChart() {
		ShapeInfo shape = writeInterface.getActiveShapeInfo(getDocId());
		// Null when no shape is selected.
		return shape == null ? null : com.tf.cvchart.doc.util.ChartLookup.getChart(shape.mId);
	}

	@Override
	public void performChartAction(int actionId, Intent extras) {
		// The popup closes before the action runs; its dismiss listener also closes all popup
		// pages.
		sPopupHandler.dismiss();
		((TFMWriteEditorActionManager) getWriteActionManager()).onAction(actionId, extras);
	}

	@Override
	public void onChartDataEdited(int resultCode, Intent data) {
		TFMWriteEditorActionManager actions = (TFMWriteEditorActionManager) getWriteActionManager();
		actions.editChartData(resultCode, data);
		// This path does not go through onAction, so the relayout is requested here.
		actions.chartChanged();
	}
}
