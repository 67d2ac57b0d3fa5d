package com.tf.thinkdroid.calc.edit;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import com.estrong.office.document.editor.pro.R;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.drawing.IShape;
import com.tf.drawing.ShapeSelection;
import com.tf.spreadsheet.doc.CellPosition;
import com.tf.spreadsheet.doc.CellSelection;
import com.tf.thinkdroid.calc.CalcViewerActivity;
import com.tf.thinkdroid.calc.edit.action.FreeDrawAction;
import com.tf.thinkdroid.calc.edit.action.SheetProtectionAction;
import com.tf.thinkdroid.calc.edit.ccp.ClipboardState;
import com.tf.thinkdroid.calc.edit.tab.EditorTabWidget;
import com.tf.thinkdroid.calc.edit.undo.UndoEditCommand;
import com.tf.thinkdroid.calc.edit.view.CalcAttachableScribblePad;
import com.tf.thinkdroid.calc.edit.view.CellEditorView;
import com.tf.thinkdroid.calc.edit.view.EditorBookView;
import com.tf.thinkdroid.calc.edit.view.EditorSelectionView;
import com.tf.thinkdroid.calc.util.CalcDebug;
import com.tf.thinkdroid.calc.util.FormulaUtils;
import com.tf.thinkdroid.calcchart.CVEventListener;
import com.tf.thinkdroid.calcchart.util.CVMutableEvent;
import com.tf.thinkdroid.common.app.ActionExtras;
import com.tf.thinkdroid.common.freedraw.FreeDrawHelper;
import com.tf.thinkdroid.common.spopup.v2.SpopupCallback;
import com.tf.thinkdroid.common.util.DeviceUtils;
import com.tf.thinkdroid.common.util.ImeUtils;
import com.tf.thinkdroid.common.util.samsung.SamsungUtils;
import com.tf.thinkdroid.common.widget.FinderView;
import com.tf.thinkdroid.common.widget.PopupManager;

public class CalcEditorActivity extends CalcViewerActivity implements SurfaceHolder.Callback, View.OnTouchListener, CVEventListener, SpopupCallback {

	protected SheetHelper controller;
	
	/** the formula bar text editor */
	protected CalcEditText editText;
	
	protected CellEditTextView cellEditText;
	
	/** true while a configuration change is being handled */
	boolean configurationChanging = false;
	public boolean scribbleMode;
	
	protected EditorState editState;

	/** the current edit action */
	public UndoEditCommand currentEdit;

	protected boolean isMode;
	
	int inputState;
	
	public boolean loading;

	private String lastContextMessage;

	private InputHandler inputHandler;

	/** true while the actionbar update on selection change is suppressed */
	private boolean actionsLocked = false;

	/** pending changes when screen size is changed while the editText is focused */
	String pendingText = "";
	int pendingIndex = -1;
	
	public final void closeFinder() {
		dismissFinder();
		((CalcSheetUtil)sheetUtilHolder).setFinderBarVisibility(View.GONE);
	}

	@Override
	protected final void onSheetActivated(CVSheet sheet) {
		super.onSheetActivated(sheet);
		
		// Does nothing here while there is no editor state or it is suspended.
		if (editState != null && (!editState.isSuspended())) {
			EditorBookView c = (EditorBookView) super.getBookView();
			// While a cell is being edited and its input can take a selection, activating a sheet
			// switches to formula selection mode instead of finishing the input.
			if (!c.formulaSelectionMode && hasCellFocus() && c.canSelectFormula()) {
				((EditorBookView) super.getBookView()).setFormulaSelectionMode(true);
			}
			
			// Otherwise the cell input action runs with keepFocus set to false.
			if (!c.formulaSelectionMode) {
				ActionExtras param = new ActionExtras(2);
				param.put("keepFocus", Boolean.FALSE);
				this.getAction(R.id.calc_act_input_cell_data).action(param);
			}
		}

		mActionbarManager.setTitle(R.id.calc_menu_freeze_panes, 
				this.getResources().getString(
						sheet.isPaneFrozen() ? 
							R.string.calc_unfreeze_panes : R.string.calc_freeze_panes)
						);
		
		// see that current sheet has autofilter. 
		mActionbarManager.setTitle(R.id.calc_act_auto_filter, 
				this.getResources().getString(
					(sheet.autoFilter == null) ? 
							R.string.calc_autofilter_add : R.string.calc_autofilter_remove)
					);
		
		CellEditorView cellEditorView = getCellEditorView();
		// Updated first so the protection check below reads the newly activated sheet.
		cellEditorView.update();
		boolean isSheetProtected = cellEditorView.isSheetProtected();
		String stringID;
		if (isSheetProtected) {
			stringID = this.getString(R.string.calc_protection_unprotect_sheet);
		} else {
			stringID = this.getString(R.string.calc_protection_protect_sheet);
		}
		((CalcSheetUtil)sheetUtilHolder).setItemTitle(R.id.calc_act_sheet_protection, stringID);
		SheetProtectionAction protectionAction = (SheetProtectionAction)getAction(R.id.calc_act_sheet_protection);
		if (protectionAction != null) {
			// Mode follows the title set above: 2 while the sheet is protected, 0 while it isn't.
			protectionAction.mode = isSheetProtected ? 2 : 0;
		}
	}

	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		this.dismissOverlay(false);
		boolean isRotated = false;
		
		// Only an orientation change counts as a rotation. Other configuration changes leave
		// isRotated false and skip the rotation-only steps below.
		if (this.lastOrientation != newConfig.orientation) {
			isRotated = true;
		}
		
		super.onConfigurationChanged(newConfig);
		
		// Set after the superclass call and cleared further down. While it is true,
		// onSelectionChanged ignores selection events, so the refreshSelection and showCellEditor
		// calls made during the change don't dismiss the finder or overwrite the formula text.
		configurationChanging = true;
		
		// save pending changes on editText.
		if (editText != null && editText.getText() != null) {
			CVSheet sheet = this.docManager.getActiveSheet();
			CellSelection cs = sheet.getSelection();
			int row = cs.getActiveRow();
			int col = cs.getActiveColumn();
			// Saves the active cell's stored formula text, not what is typed in editText, together
			// with the cursor end position.
			pendingText = FormulaUtils.getFormulaText(sheet, row, col);
			pendingIndex = editText.getSelectionEnd();
		}
		
		if (isShapeEditing()) {
			applyShapeText();
		}

		if (isRotated) {
			((CalcSheetUtil)sheetUtilHolder).sheetView.onOrientationChanged();
			if (hasCellFocus() && this.activeDocument != null && this.activeDocument.getActiveSheet() != null) {
				CellSelection cs = this.activeDocument.getActiveSheet().getSelection();
				if(cs != null) {
					this.showCellEditor(cs,true);
				}
			}
		}
		
		this.refreshSelection();
		
		// After a rotation the formula bar loses focus, and listeners get an editEnded event for
		// the current selection.
		if (isRotated && editText != null && editText.hasFocus()) {
			editText.clearFocus();
			// fire events
			CVMutableEvent vme;
			vme = CVMutableEvent.obtain(this, "editEnded", 
					null, ((EditorBookView) super.getBookView()).getSheet().getSelection());

			this.propertyChange(vme);
		}
		configurationChanging = false;
		
		// The free draw overlay is shown again after the change if its action is still active.
		FreeDrawAction freeDrawAction = (FreeDrawAction)getAction(R.id.calc_act_free_draw);
		if( freeDrawAction != null && freeDrawAction.isActive() ){
			FreeDrawHelper.show(this, R.id.calc_act_free_draw);
		}
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		FinderView finder = ((CalcSheetUtil)sheetUtilHolder).getFinderView();
		if ( finder!= null && finder.popup.isShowing()){
			finder.popup.dismiss();	
		}
		PopupManager.dismissAll();

		if ((CalcSheetUtil)sheetUtilHolder != null) {
			
			// If the keypad is visible, hide it
			if (((CalcSheetUtil)sheetUtilHolder).tabWidget != null && ((CalcSheetUtil)sheetUtilHolder).tabWidget.getWidget() != null) {
				EditText et = ((EditorTabWidget)((CalcSheetUtil)sheetUtilHolder).tabWidget.getWidget()).editText;
		
				// The soft keyboard is hidden only when the tab widget's text field is visible and
				// focused.
				if (et != null && et.getVisibility() == View.VISIBLE && et.hasFocus()) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(et.getWindowToken(), 0);						
				}
			}
		}
		
		// pause the scribble pad
		if (scribbleMode) {
			// The scribble pad is deactivated on pause and activated again in onResume.
			CalcAttachableScribblePad pad =
					(CalcAttachableScribblePad) this.findViewById(R.id.calc_ui_scribblePad);
			if(pad != null) {				
				pad.setActive(false);
			}
		}

		// drop the document controller and end the process unless the activity is exiting
		if (!exiting && documentController != null) {
			documentController = null;
			// The process is ended on every pause where exiting is false and a document controller
			// is still held.
			System.exit(0);
		}
		// Reset on every pause, so an exiting flag only applies to the pause that follows it.
		exiting = false;

	}

	protected boolean exiting = false;

	@Override
	protected void onResume() {
		
		super.onResume();
		
		// Puts back the last context message in the formula bar, if one was set.
		if (this.lastContextMessage != null) {
			this.setFormulaText(this.lastContextMessage);
		}
		
		if (hasCellFocus()) {
			ImeUtils.showSoftInput((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE), editText, 0 , null);
		}
		
		FinderView finderView = ((CalcSheetUtil)sheetUtilHolder).getFinderView();
		// Refreshes the finder only when it is on screen and has been flagged as needing it.
		if(finderView != null && finderView.isShown() && finderView.needsRefresh){
			finderView.refresh();
		}
		toggleEditMode(false);
		
		// resume the scribble pad
		if (scribbleMode) {
			CalcAttachableScribblePad pad = 
					(CalcAttachableScribblePad) this.findViewById(R.id.calc_ui_scribblePad);
			if(pad != null) {				
				pad.setActive(true);
			}
		}
	}

	/**
	 * Updates the actions for a drawing selection.
	 * 
	 * @param sel the drawing selection
	 */
	private void updateForSelection(ShapeSelection sel) {
		// A null or empty drawing selection leaves every action untouched.
		if(sel == null || sel.getCount() == 0){
			return;
		}
		IShape firstShape = sel.getShape(0);
		// Actions are looked up by their index in the actions list, so these numbers must match
		// how that list is filled.
		actions.get(16).update();
		actions.get(17).update();
		actions.get(18).update();
		actions.get(19).update();
		actions.get(35).update();
		actions.get(36).update();
		actions.get(10).update();
		
		if (DeviceUtils.needsActionbarRefresh(this)) {
            getActionbarManager().refresh();
        }
		if (isSplitMode) {
			disableEditMenuItems();
			
		} else {
			if (firstShape != null) {
				((CalcSheetUtil)sheetUtilHolder).sheetView.onShapeSelected(sel);

			} else {
				// If the first shape is null, the active cell is treated as the selection.
				CellPosition activeCell = docManager.getActiveSheet().getSelection().activeCell;
				this.onCellSelected(activeCell.row, activeCell.col, true);
			}
		}
	}
	
	/**
	 * This is the method that is called when a cell is selected.
	 * @param ri the selected row
	 * @param ci the selected column
	 */
	@Override
	protected final void onSelectionChanged(final int ri, final int ci) {

		// Skipped completely while a configuration change is being handled.
		if (!configurationChanging) {
			// dismiss find-dialog
			if(((CalcSheetUtil)sheetUtilHolder).isFinderVisible()){
				FinderView f = (FinderView)findViewById(R.id.calc_finder);
				InputMethodManager imm = (InputMethodManager) f.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(f.getWindowToken(), 0);
				dismissFinder();
			}

			if (editText != null) {
				if (!editState.isEditing()) {
					CellEditorView cellEditorView = this.getCellEditorView();
					CVSheet sheet = this.docManager.getActiveSheet();
					// In a protected sheet, a cell whose formula is hidden shows an empty formula
					// bar.
					if (cellEditorView.isSheetProtected()) {
						if (sheet.getCellFormat(sheet.getActiveCellFormatIndex()).isFormulaHidden()) {
							// the formula of the active cell is hidden
							editText.setContents("");
						}  else {
							String formulaText = FormulaUtils.getFormulaText(docManager.getActiveSheet(), ri, ci);
							editText.setContents(formulaText);
							// The in-cell editor is updated only while it is visible.
							if (cellEditText.getVisibility() == View.VISIBLE) {
								cellEditText.setContents(formulaText);
							}
						}
					} else {
						String formulaText = FormulaUtils.getFormulaText(docManager.getActiveSheet(), ri, ci);
						editText.setContents(formulaText);
						if (cellEditText.getVisibility() == View.VISIBLE) {
							cellEditText.setContents(formulaText);
						}
					}
				}
			}
			// update the state of actionbar
			if (!actionsLocked) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						onCellSelected(ri, ci, true);
					}
				});
			}
		}
	}
	
	/**
	 * update select cell
	 * @param ri
	 * @param ci
	 * @param rowChange
	 */
	private void onCellSelected(final int ri, final int ci, final boolean rowChange){
		SelectionNotifier.onSelect(this);
		this.updateFormulaText(ri, ci);
		
		this.updateFormulaBar();
		
		actions.get(16).update();
		actions.get(10).update();
		actions.get(17).update();
		actions.get(33).update();
		
		if (isSplitMode) {
			disableEditMenuItems();
		} else {
			((CalcSheetUtil) sheetUtilHolder).sheetView.onCellSelected(ri, ci, rowChange);
			EditorBookView bookView = (EditorBookView) super.getBookView();
			// Returns before the final actionbar refresh when the book view has no sheet.
			if (bookView.getSheet() == null) {
				return;
			}
			
			actions.get(14).update();
			actions.get(15).update();
			this.updateFormulaBar();
			cellEditorView.refresh();
		}
		// disable/enable ActionBar menu items for multiple selection.
		this.getActionbarManager().refresh();
	}

	/** for formula bar view */
	private CellEditorView cellEditorView;



	public final void updateFormulaBar() {		
		try {
			boolean inputEnabled = false;
			if (docManager != null) {
				CellEditorView cellEditorView = this.getCellEditorView();
				CVSheet sheet = this.docManager.getActiveSheet();
				boolean editEnabled = true;
				boolean formulaBarEnabled = true;
				boolean inputRightBtnEnabled = true;
				boolean inputDownBtnEnabled = true;
				boolean equalBtnEnabled = true;
				boolean funcWizardBtnEnabled = true;
				boolean clearBtnEnabled = true;
				boolean enterBtnEnabled = true;

				// Editing controls are disabled only when the active cell is locked and the sheet
				// is protected.
				if (cellEditorView != null && cellEditorView.isSheetProtected()) {
					if (sheet != null && sheet.getCellFormat(sheet.getActiveCellFormatIndex()).isLocked()) {
						// the active cell is locked in a protected sheet
						editEnabled = false;
						enterBtnEnabled = false;
						clearBtnEnabled = false;
						formulaBarEnabled = false;
						funcWizardBtnEnabled = false;
						equalBtnEnabled = false;
					}

				}
				
				// When sheets has entries, or scribble mode is on, the editor is emptied. The
				// right, down, equals and function wizard buttons are then disabled.
				if ( (sheets!= null && sheets.getCount() > 0) || scribbleMode) {
					if (editText != null) {
						if (editText.hasFocus()) {
							editText.clearFocus();
						}
						if (editText.length() > 0) {
							editText.setContents("");
							editText.invalidate();
						}
					}
					inputRightBtnEnabled = false;
					inputDownBtnEnabled = false;
					funcWizardBtnEnabled = false;
					equalBtnEnabled = false;
				}
				
				// Enter and clear are available only while the formula bar has focus.
				if (editText != null && editText.hasFocus()) {
					// An empty input also ends formula selection mode and redraws the selection
					// view.
					if (editText.getText() == null || editText.length() == 0) {
						if ((EditorBookView) super.getBookView() != null && ((EditorBookView) super.getBookView()).formulaSelectionMode) {
							// content is empty, so exit from selection mode
							((EditorBookView) super.getBookView()).setFormulaSelectionMode(false);
							if (controller != null) {
								controller.reset();
							}
							CVMutableEvent viewInvaEvt = CVMutableEvent.obtain(((EditorBookView) super.getBookView()), "viewInvalidate",
									null, (EditorSelectionView) ((EditorBookView) super.getBookView()).selectionView);

							this.propertyChange(viewInvaEvt);
						}
						clearBtnEnabled = false;
					} else {
						String contents = editText.getText().subSequence(0, editText.length()).toString();
						if ((contents != null) && (contents.length() > 0)) {
							if (contents.charAt(0) != '=') {
								// doesn't start with =
								funcWizardBtnEnabled = false;
							}
							// the '=' key is enabled only while the input is empty
							equalBtnEnabled = false;
						}
					}
					// The input button needs both focus and an editable cell.
					inputEnabled = editEnabled;
				} else {
					enterBtnEnabled = false;
					clearBtnEnabled = false;
				}
				
				this.setFormulaBarVisible2(formulaBarEnabled);
				this.setViewEnabled(findViewById(R.id.calc_btn_key_equal), equalBtnEnabled);
				this.setViewEnabled(findViewById(R.id.calc_btn_func_wizard), funcWizardBtnEnabled);
				this.setViewEnabledWithDescription(findViewById(R.id.calc_btn_clear_input), clearBtnEnabled, 
						(clearBtnEnabled ? this.getString(R.string.calc_cancel) : null));
				this.setViewEnabled(findViewById(R.id.calc_btn_soft_enter),	enterBtnEnabled);
				this.setViewEnabled(findViewById(R.id.calc_btn_input), inputEnabled);
				this.setViewEnabled(findViewById(R.id.calc_btn_input_right), inputRightBtnEnabled);
				this.setViewEnabled(findViewById(R.id.calc_btn_input_down), inputDownBtnEnabled);
			}
		} catch (NullPointerException ex) {
			CalcDebug.error("update Formula bar failed !", ex);
		}
	}

	public final void refreshSelection() {
		// A drawing selection takes precedence over the active cell.
		ShapeSelection sel = this.getSelectedDrawing();
		if (sel != null) {
			this.updateForSelection(sel);
		} else {
			selectActiveCell(true);
		}

	}

	final void selectActiveCell(boolean rowChange) {
		if (this.getViewer() != null && this.getViewer().document != null) {
			CVSheet sheet = this.getViewer().getActiveSheet();

			if (sheet != null) {
				CellPosition activeCell = sheet.getSelection().activeCell;
				this.onCellSelected(activeCell.row, activeCell.col, rowChange);
			}
		}
	}

	public final synchronized void endLoading() {
		// The body runs only once for each loading phase, and it re-enables the formula bar
		// afterwards.
		if (this.loading) {
			this.loading = false;

			this.actions.get(7).update();
			if (this.editText != null) {
				this.editText.setEnabled(true);
			}

			setProgressBarIndeterminateVisibility(false);
			refreshActionbarItems();
			this.selectActiveCell(true);

			if (isSplitMode) {
				this.disableEditMenuItems();
			}
		}
	}


	/**
	 * Enable or disable the action
	 */
	@Override
	public final void refreshActionbarItems() {
		// Nothing is refreshed while loading, while busy, or while the in-cell editor is visible.
		if (this.loading) {
			return;
		}

		if (this.isBusy()) {
			return;
		}

		if (this.cellEditText != null) {
			if (cellEditText.getVisibility() == View.VISIBLE) {
				return;
			}
		}

		this.actions.get(10).update();
		this.actions.get(13).update();
		this.actions.get(5).update();
		this.actions.get(6).update();

		if (isMenuReady) {
			this.actions.get(0).update();

			((CalcSheetUtil) this.sheetUtilHolder).refreshToolbar();

			// freeze panes and comments are not available in view type 2
			boolean hasFreezePane = !(this.getViewer().getActiveSheet().getViewType() == 2);

			mActionbarManager.setEnabled(R.id.calc_menu_find, true);
			mActionbarManager.setEnabled(R.id.calc_menu_goto, true);
			mActionbarManager.setEnabled(R.id.calc_menu_zoom, true);
			mActionbarManager.setEnabled(R.id.calc_menu_sheet_hide_unhide, true);
			mActionbarManager.setEnabled(R.id.calc_menu_freeze_panes, hasFreezePane);
			mActionbarManager.setEnabled(R.id.calc_act_show_hide_all_comments, hasFreezePane);

			mActionbarManager.setEnabled(R.id.calc_act_sheet_protection, true);
			
			mActionbarManager.setEnabled(R.id.calc_act_auto_filter, true);
			
	        mActionbarManager.setEnabled(R.id.calc_menu_arabic, true);

	        mActionbarManager.setEnabled(R.id.calc_change_viewer_mode, true);
	        
			((CalcSheetUtil) this.sheetUtilHolder).refreshToolbar();

			// Printing needs canPrint and must not be in Knox mode.
			if (this.canPrint && !SamsungUtils.isKnoxMode(this)) {
				mActionbarManager.setEnabled(R.id.calc_menu_print, true);
			}

			// The platform print entry needs KitKat (API 19) or later.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !SamsungUtils.isKnoxMode(this)) {
				mActionbarManager.setEnabled(R.id.calc_menu_kitkat_calc_print, true);
			}
			
			mActionbarManager.setEnabled(R.id.calc_menu_preferences, true);
			mActionbarManager.setEnabled(R.id.calc_act_help, true);
			mActionbarManager.setEnabled(R.id.calc_menu_about, true);
			
		}

		this.refreshSelection();
		
		this.mActionbarManager.refresh();
	}
	 

	/**
	 * Prepare to show the actionbar.
	 */
	@Override
	public final void onPrepareActionbar() {
		super.onPrepareActionbar();
		
		((CalcSheetUtil) this.sheetUtilHolder).sheetView.prepareActionbar();

		// On devices that don't show save actions, undo, redo and every save entry are hidden.
		// File creation is hidden only when the device also hides it.
		if (!DeviceUtils.showsSaveActions((Context) this)) {
			mActionbarManager.setVisibility(R.id.calc_act_undo, View.GONE);
			mActionbarManager.setVisibility(R.id.calc_act_redo, View.GONE);
			mActionbarManager.setVisibility(R.id.calc_menu_save, View.GONE);
			mActionbarManager.setVisibility(R.id.calc_act_save, View.GONE);
			mActionbarManager.setVisibility(R.id.calc_menu_save_as, View.GONE);
			if(DeviceUtils.hidesFileCreation(getApplicationContext())) {
				mActionbarManager.setVisibility(R.id.calc_menu_file_creation, View.GONE);
			}
		}
		
		
		mActionbarManager.setEnabled(R.id.calc_menu_find, true);
		mActionbarManager.setEnabled(R.id.calc_menu_goto, true);
		mActionbarManager.setEnabled(R.id.calc_menu_zoom, true);

		mActionbarManager.setEnabled(R.id.calc_menu_preferences, true);
		mActionbarManager.setEnabled(R.id.calc_menu_about, true);
		
		mActionbarManager.refresh();

	}
		
	/**
	 * Clears the copied range, if any, and notifies the listeners.
	 */
	public final void clearClipboard() {
		// Clears the copy only when there is content and its type is not 0.
		if (ClipboardState.hasContent() && ClipboardState.current.type != 0) {
			ClipboardState.current = null;
			CVMutableEvent event = CVMutableEvent.obtain(this, "clearCopy", null, null);
			propertyChange(event);
			// The event is recycled right after dispatch, so listeners must not keep it.
			event.recycle();
		}
	}

}
