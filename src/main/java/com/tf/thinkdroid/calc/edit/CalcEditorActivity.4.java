package com.tf.thinkdroid.calc.edit;

import android.app.ActionBar;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.View;
import com.estrong.office.document.editor.pro.R;
import com.tf.common.i18n.LocaleProvider;
import com.tf.cvcalc.doc.CVHostControlShape;
import com.tf.cvcalc.doc.HostedObject;
import com.tf.drawing.IShape;
import com.tf.spreadsheet.doc.Cell;
import com.tf.spreadsheet.doc.PasteResult;
import com.tf.spreadsheet.doc.SheetReferenceTable;
import com.tf.thinkdroid.calc.CalcPreferences;
import com.tf.thinkdroid.calc.CalcViewerActivity;
import com.tf.thinkdroid.calc.edit.action.ShapeAdjustAction;
import com.tf.thinkdroid.calc.edit.action.ShapeModifyAction;
import com.tf.thinkdroid.calc.edit.action.ShapeUpdateAction;
import com.tf.thinkdroid.calc.edit.undo.CalcUndoManager;
import com.tf.thinkdroid.calc.edit.view.CalcAttachableScribblePad;
import com.tf.thinkdroid.calc.edit.view.EditorBookView;
import com.tf.thinkdroid.calcchart.util.CVMutableEvent;
import com.tf.thinkdroid.common.util.ThumbnailUtil;
import com.tf.thinkdroid.drawing.view.crop.CropView;
import java.beans.PropertyChangeEvent;

/**
 * Editor on top of the viewer activity. It reacts to document and view property events by keeping
 * the formula bar, action bar, popups, undo state and clipboard in step with the book.
 */
public class CalcEditorActivity extends CalcViewerActivity implements SurfaceHolder.Callback, View.OnTouchListener,
        com.tf.thinkdroid.calcchart.ChartHost, com.tf.thinkdroid.common.spopup.v2.PopupController {
    /**
     * While true, "cellContent" events skip the updateEditMode call.
     */
    public boolean    cellEditing2  = false;
    
    public boolean            freeDrawActive            = false;
    protected boolean          inputActive = false;
    public boolean            canEdit           = false;

    protected CalcEditText             editText;
    protected CellEditTextView         cellEditText;
    
    public com.tf.thinkdroid.calc.edit.undo.UndoManager currentEdit;
    int                                       windowHeight;
    /**
     * Set on "selectionAdjusting" and cleared on "selectionAdjusted", so it is true only while a
     * selection is being dragged.
     */
    private boolean                                   actionsLocked               = false;

    
    protected  SheetHelper                controller;
    public Handler handler;

    
    /**
     * Dynamic editing state of the editor.
     */
    protected EditorState editState;
        
    protected boolean          editMode          = false;
    
    private com.tf.thinkdroid.calc.edit.undo.UndoManager undoManager;
    
    /** The undo support of the current EditorBookView. */
    private com.tf.thinkdroid.calc.edit.undo.UndoSupport undoHistory;

    /** Cell formula bar editor */
    private com.tf.thinkdroid.calc.edit.view.CellEditorPanel cellEditorView;
    
    /**
     * Handles property changes fired by the document and its views.
     *
     * @param prop the property name.
     * @param evt the corresponding property event.
     */
    @Override
    protected final void onPropertyChanged2(String prop, PropertyChangeEvent evt) {
        // The viewer's handling runs first, so the editor-specific steps below see the state it
        // has already updated.
        super.onPropertyChanged2(prop, evt);
        
        // The property name is matched exactly as "selction". A new selection hides the in-cell
        // editor and the soft keyboard.
        if ("selction".equals(prop)) {
            if (cellEditText != null && cellEditText.getVisibility() == View.VISIBLE) {
                cellEditText.setVisibility(View.INVISIBLE);
                hideSoftInput();
            }
            
            final CalcSheetUtil popup = (CalcSheetUtil) popupHost;
            if (popup != null) {
                com.tf.thinkdroid.spopup.v2.Popup shapePopup = popup.popupManager.getPopup();
                if (shapePopup != null && shapePopup.isShowing()
                        && (shapePopup.isDocked() || shapePopup.isFloating())) {
                    final com.tf.thinkdroid.spopup.v2.PopupLayer layer = popup.popupManager.getLayer();
                    // keep the popup while the image menu is shown
                    boolean isImage = layer.isShown()
                            && layer.containsItem(R.id.calc_act_image_menu).booleanValue()
                            && layer.getItemVisibility(R.id.calc_act_image_menu) == 0;
                    if (!isImage) {
                        // 4 is the value of View.INVISIBLE. The popup is hidden unless the image
                        // menu item is visible (0 is View.VISIBLE).
                        popup.setMenuVisibility(4);
                    }
                }
            }
            
            updateFormulaBar();
            
            if (sheetTabs != null) {
                sheetTabs.refresh();
            }
        } else if ("activeBook".equals(prop)) {
            updateEditMode();
            
            final com.tf.cvcalc.doc.CVBook book = (com.tf.cvcalc.doc.CVBook) evt.getNewValue();
            
            final com.tf.common.framework.context.DocumentContext context = com.tf.common.framework.context.DocumentContext.get(book);
            if (context != null) {
                // A missing key counts as permitted. Save is disabled only when the context
                // explicitly denies write permission.
                if (context.getBoolean("drm_write_permission", true) == false) {
                    getActionbarManager().setEnabled(R.id.calc_menu_save, false);
                }
                
                if (context.getBoolean("drm_edit_permission", true) == false) {
                    findViewById(R.id.calc_tab_container);
                    dismissDialogs();
                }
                
                // open count
                if (context.getBoolean("drm_file", false) == true) {
                    com.tf.thinkdroid.common.drm.DrmManager drmHelper = com.tf.thinkdroid.common.drm.DrmManager.getInstance();
                    if (drmHelper != null) {
                        Log.d("Thinkdroid", "Decrease Open count");
                        
                        drmHelper.decreaseOpenCount(context.getDocumentPath());
                        Log.d("Thinkdroid", "CalcEditorActivity.onActiveBook() - createDRMFile(" + context.getDocumentPath() + ");");
                    }
                }
            }

            com.tf.spreadsheet.doc.BookContext s = new com.tf.spreadsheet.doc.BookContext(book.getProperties());
            com.tf.spreadsheet.doc.BookContextRegistry.getInstance().register(s);
            // reset the active cell reference of every sheet of the new book
            SheetReferenceTable ref = book.sheetReferences;
            int sheetSz = book.getSheetCount();
            // Every sheet's active cell gets a fresh reference built from its own sheet index, for
            // example (2, 2) for the third sheet.
            for (int i = 0; i < sheetSz; i++) {
                book.getSheet(i).getActiveCell().reference = ref.createReference(i, i);
            }
            
            // clear and register new undo manager
            if (isInitializing() == false) {
                undoManager = new CalcUndoManager();
                EditorBookView view = (EditorBookView) super.getEditorBookView();
                if (undoHistory != view) {
                    if (undoHistory != null) {
                        undoHistory.removeUndoManager(currentEdit);
                    }
                    
                    undoHistory = view;
                    
                    if (((EditorBookView) super.getEditorBookView()) == view) {
                        setActiveEdit(undoManager);
                    } else {
                        setActiveEdit(new CalcUndoManager());
                    }
                }
            }
            
            enterFullScreen();
        } else if ("activeSheet".equals(prop)) {
            // Skipped while a formula is being typed, so switching sheets to pick a reference does
            // not reset the default formula cell.
            if (editState != null && editState.isFormulaEditing() == false &&
                  (EditorBookView) super.getEditorBookView() != null  && activeBook != null) {
                
                ((EditorBookView) super.getEditorBookView()).setDefaultFormulaCellIndex(activeBook.getFormulaCellIndex());
            }
        } else if ("cellContent".equals(prop)) {
            com.tf.thinkdroid.calc.edit.util.UndoRedoUpdater.update(this);
            updateEditPermission(true);
            if (!cellEditing2) {
                updateEditMode();
            }
            
            final Cell cell = (Cell) evt.getNewValue();

            // The formula bar text is refreshed only when the changed cell is the active one.
            if (getActiveBook().getActiveSheet().getActiveCell().equals(cell)) {
            	updateFormulaText(cell.getRow(), cell.getColumn());
            }
            
            if (cell == null) {
                updateEditMode();
            }
            else {
                // The error indicator is updated through the handler, after this event has
                // finished dispatching.
                handler.post(new Runnable() {
                    public void run() {
                        if (cell.hasError()) {
                            showCellError(cell);
                        } else {
                            hideCellError();
                        }
                    }
                });
                
                getActiveBook().getActiveSheet().updater.forceUpdate();
            }
        } else if ("sizeChanged".equals(prop) || "merge".equals(prop)) {
            com.tf.thinkdroid.calc.edit.util.UndoRedoUpdater.update(this);
            updateEditPermission(true);
            
            // A merge also drops the clipboard contents. A plain size change keeps them.
            if ("merge".equals(prop)) {
                clearClipboard();
            }
        } else if ("cellData".equals(prop)) {
            updateEditPermission(true);
            clearClipboard();
            selectActiveCell(false);
        } else if ("cellFormat".equals(prop)) {
        	Object newValue = evt.getNewValue();
        	
        	// A Boolean new value gives writability. Null or any other type counts as writable.
        	boolean isWritable = newValue != null && newValue instanceof Boolean ? ((Boolean) newValue).booleanValue() : true;
            updateEditPermission(isWritable);            
            clearClipboard();
            selectActiveCell(false);
        } else if ("autofit".equals(prop) || "sheetName".equals(prop) || "sheetVisibility".equals(prop) ||
                "miscModified".equals(prop) || "sheetListModified".equals(prop))
        {
            updateEditPermission(true);
        } else if ("cellDataShifted".equals(prop)) {
            updateEditPermission(true);
            
            final com.tf.calc.doc.CalcSheet editSheet = (com.tf.calc.doc.CalcSheet) evt.getSource();
            final com.tf.calc.doc.CellBlock range = (com.tf.calc.doc.CellBlock) evt.getNewValue();
            
            // The formula shift is posted and runs after the force update and refreshSelection
            // below. The first repaint can therefore still show the unshifted references.
            handler.post(new Runnable() {
                public void run() {
                    editSheet.shiftFormulaReferences(range);
                }
            });
            // Force update
            getActiveBook().getActiveSheet().updater.forceUpdate();
            refreshSelection();
        } else if ("cellDataCopyPasted".equals(prop)) {
            updateEditPermission(true);
            
            final PasteResult[] results = (PasteResult[]) evt.getNewValue();

            final com.tf.calc.doc.CalcSheet sheet = ((EditorBookView) super.getEditorBookView()).getCalcSheet();
            
            // Same ordering as the shift case: formulas are refactored after the immediate update.
            handler.post(new Runnable() {
                public void run() {
                    sheet.refactorFormulae(results);
                }
            });
            // Force update
            getActiveBook().getActiveSheet().updater.forceUpdate();
            refreshSelection();
        } else if ("cellDataCutPasted".equals(prop)) {
            updateEditPermission(true);
            
            final com.tf.calc.doc.formula.calculation.CutPasteRefactorer results = (com.tf.calc.doc.formula.calculation.CutPasteRefactorer) evt.getNewValue();
            
            handler.post(new Runnable() {
                public void run() {
                    results.doDeferredRefactoring();
                }
            });
            // Force update
            getActiveBook().getActiveSheet().updater.forceUpdate();
            refreshSelection();
        } else if ("bookPostprocessed".equals(prop)) {
            if (activeBook != null && activeBook.getProperties() != null) {
                // Sets the "Active" flag that the "shapeBounds" branch reads. Shape bound changes
                // update edit permission only after this event.
                activeBook.getProperties().put("Active", true);
            }
        } else if ("hiddenAttributeChanged".equals(prop)) {
            updateEditPermission(true);
            
            final Cell cell = (Cell) evt.getNewValue();
            handler.post(new Runnable() {
                public void run() {
                    if (cell.hasError()) {
                        showCellError(cell);
                    } else {
                        hideCellError();
                    }
                }
            });
        } else if ("saved".equals(prop)) {
            // Dialogs are dismissed 300 ms after saving, not immediately.
            getHandler().postDelayed(new Runnable() {
                public void run() {
                    dismissDialogs();
                }
            }, 300L);
        } else if ("savedThumbnails".equals(prop)) {
            ThumbnailUtil.update(this);
        } else if ("copy".equals(prop) || "cut".equals(prop)) {
            // The copied data is held statically and enables paste. "clearCopy" disables paste
            // again.
            com.tf.thinkdroid.calc.edit.ccp.ClipboardHolder.content = (com.tf.thinkdroid.calc.edit.ccp.CopiedData) evt.getNewValue();
            getActionbarManager().setEnabled(R.id.calc_act_paste, true);
        } else if ("paste".equals(prop) || "formatPasted".equals(prop)) {
            refreshSelection();
        } else if ("clearCopy".equals(prop)) {
            getActionbarManager().setEnabled(R.id.calc_act_paste, false);
        } else if ("editStarted".equals(prop)) {
            showCellEditor((Cell) evt.getNewValue(), true);
        } else if ("editEnded".equals(prop)) {
            setFormulaBarFocusability(393216);
            hideSoftInput();
            if (com.tf.common.framework.context.DocumentContext.get(getActiveBook()).getBoolean("drm_edit_permission", true)) {
                hideSoftInput();
            }
            
            ((EditorBookView) super.getEditorBookView()).setFormulaSelectionMode(false);
            cellEditText.setVisibility(View.INVISIBLE);
            setMenuEnabled(false);
            controller.getFormulaEditor().clear();
            controller.getFormulaEditor().setActive(false);
        } else if ("formulaSelection".equals(prop) || "formulaSelectionAdjusting".equals(prop)) {
            // The event value is an array whose element 1 is the selected range, so it needs at
            // least two elements.
            Object[] values = (Object[]) evt.getNewValue();
            com.tf.spreadsheet.doc.CellRange range = (com.tf.spreadsheet.doc.CellRange) values[1];
            controller.selectFormulaRange(((EditorBookView) super.getEditorBookView()).bookEvents, range);
        } else if ("selectionAdjusting".equals(prop)) {
            actionsLocked = true;
        } else if ("selectionAdjusted".equals(prop)) {
            actionsLocked = false;
            enterFullScreen();
        } else if ("hideAllComments".equals(prop)) {
            boolean hideAllComments = ((Boolean) evt.getNewValue()).booleanValue();
            if (hideAllComments) {
                getActionbarManager().setTitle(R.id.calc_act_show_hide_all_comments,
                            getResources().getString(R.string.calc_hide_all_comments));
            } else {
                getActionbarManager().setTitle(R.id.calc_act_show_hide_all_comments,
                            getResources().getString(R.string.calc_show_all_comments));
            }
        } else if ("protectionPermission".equals(prop)) {
            cellEditorView.refresh();
            
            com.tf.thinkdroid.calc.edit.util.UndoRedoUpdater.update(this);

            updateEditPermission(true);
            
            getActionbarManager().refresh();
            
            // update cell editor
            Cell cell = getActiveBook().getActiveSheet().getActiveCell();
            updateFormulaText(cell.getRow(), cell.getColumn());
            updateFormulaBar();
        } else if ("shapeSelection".equals(prop)) {
            // Selecting a shape ends any cell edit in progress.
            if (hasCellFocus()) {
                controller.stopEditing();
            }

            // Skipped while selection changes are blocked, for example during the bulk deselect
            // when free draw starts.
            if (!blockShapeSelection) {
                updateFormulaBar();
            }
        } else if ("shapeSelectionUpdate".equals(prop)) {
            com.tf.drawing.ShapeList obj = getSelShapes();
            postOnUiThread(obj);

            updateFormulaBar();
            
            final com.tf.thinkdroid.spopup.v2.Popup popup = ((CalcSheetUtil) popupHost).popupManager.getPopup();
            Object newValue = evt.getNewValue();
            // The popup is hidden only when the update did not come from an update, modify or
            // adjust shape action. A null value, as sent by "commentAddRemove", counts as not from
            // an action.
            if (popup.isShowing() && (popup.isDocked() || popup.isFloating()) && (newValue == null
                    || !(newValue instanceof ShapeUpdateAction) && !(newValue instanceof ShapeModifyAction)
                    && !(newValue instanceof ShapeAdjustAction))) {
                final com.tf.thinkdroid.spopup.v2.PopupLayer layer = ((CalcSheetUtil) popupHost).popupManager.getLayer();
                boolean isImage = false;
                if (layer.isShown() &&
                    layer.containsItem(R.id.calc_act_image_menu).booleanValue()) {
                    
                    if (layer.getItemVisibility(R.id.calc_act_image_menu) == 0) {
                        isImage = true;
                    }
                }
                if (!isImage) {
                    ((CalcSheetUtil) popupHost).setMenuVisibility(4);
                }
            }
        } else if ("shapeListChanged".equals(prop)) {
            com.tf.thinkdroid.calc.edit.util.UndoRedoUpdater.update(this);
            updateEditPermission(true);
            
            final IShape oldShape = (IShape) evt.getOldValue();
            final IShape newShape = (IShape) evt.getNewValue();
            
            // Moves shape edit mode from the old shape to the new one. This happens only while
            // selection is blocked and the two values differ.
            if (blockShapeSelection && evt.getOldValue() != evt.getNewValue()) {
                if (oldShape != null && oldShape.isSelected()) {
                    editShape(oldShape, false);     // deactivate the old selected object
                    if (selectedShapes != null) {
                        ((EditorBookView) super.getEditorBookView()).setShapeTrackerTarget(selectedShapes.getRange(0, selectedShapes.size()));
                    }
                }
                if (newShape != null && newShape.isSelected()) {
                	editShape(newShape, true);
                    ((EditorBookView) super.getEditorBookView()).setShapeTrackerTarget(selectedShapes.getRange(0, selectedShapes.size()));
                }
            }
            // A null old shape with a non-null new one means a shape was just inserted, so insert
            // state ends.
            if (oldShape == null && newShape != null) {
            	((EditorBookView) super.getEditorBookView()).getShapeController().getInsertState().inserting = false;
            }
            
            final Object prevObj = evt.getOldValue();
            // Removing a chart host while a chart is being edited clears the current editing
            // chart.
            if (prevObj != null && prevObj instanceof CVHostControlShape) {
                if (((EditorBookView) super.getEditorBookView()).isChartEditing()) {
                    final CVHostControlShape host = (CVHostControlShape) prevObj;
                    final HostedObject chart = host.getHostedObject();
                    
                    if (chart != null && chart instanceof com.tf.cvcalc.doc.ChartObject) {
                    	((EditorBookView) super.getEditorBookView()).setCurrentEditingChartShape(null);
                    }
                }
            }
        } else if ("shapeProperties".equals(prop)) {
            updateEditPermission(true);
            
            if (selectedShapes != null && selectedShapes.size() > 0) {
                CalcSheetUtil.applyShapeProperties(selectedShapes, getActiveBook());
                com.tf.drawing.ShapeList obj = getSelShapes();
                postOnUiThread(obj);
            }
        } else if ("shapeBounds".equals(prop)) {
        	// Reads the flag set on "bookPostprocessed". Anything other than a Boolean counts as
        	// inactive.
        	Object obj = ((EditorBookView) super.getEditorBookView()).getBook().getProperties().values.get("Active");
        	boolean withinActiveArea = false;
        	if(obj instanceof Boolean) {
        		withinActiveArea = ((Boolean) obj).booleanValue();
        	}
        	if(withinActiveArea) {
        		updateEditPermission(true);
        	}
        } else if ("shapeRotation".equals(prop) || "shapeFlipChanged".equals(prop)) {
            updateEditPermission(true);
        } else if ("blockShapeSelectionChange".equals(prop)) {
            blockShapeSelection = ((Boolean) evt.getNewValue()).booleanValue();
        } else if ("viewAppendSheetOverlayer".equals(prop)) {
            Object source = evt.getSource();
            final boolean isShow = ((Boolean) evt.getNewValue()).booleanValue();
            hideSheetOverlay();
            if (source instanceof CalcAttachableScribblePad) {
                CalcAttachableScribblePad pad =  (CalcAttachableScribblePad) source;
                final com.tf.thinkdroid.calc.edit.action.FreeDrawAction action = (com.tf.thinkdroid.calc.edit.action.FreeDrawAction) getAction(R.id.calc_act_free_draw);
                if (isShow) {
                    // Entering free draw disables long clicks, shape drawing and the new-tab
                    // button, then hooks the pad and the action into book events.
                    freeDrawActive = true;
                    editText.setLongClickable(false);
                    
                    EditorBookView spreadBookView = (EditorBookView) super.getEditorBookView();
                    if (spreadBookView.isShapeDrawingEnabled() == true) {
                    	// disable shape drawing
                    	spreadBookView.setShapeDrawingEnabled(false);
                    }
                    
                    ((CalcSheetUtil) popupHost).getSheetTabBar().setDrawNewTab(false);
                    bookEvents.addPropertyChangeListener(pad);
                    bookEvents.addPropertyChangeListener(action);
                    
                    final com.tf.cvcalc.doc.CVBook book = getActiveBook();
                    final int sheetSz = book.getSheetCount();
                    
                    // To hide selection.
                    setSelectedShapes((com.tf.drawing.ShapeList) null);
                    blockShapeSelection = true;
                    
                    for (int i = 0; i < sheetSz; i++) {
                        com.tf.drawing.ShapeList group = book.getSheet(i).getDrawingContainer().getShapeList();
                        if (group.size() != 0) {
                            com.tf.thinkdroid.calc.util.ShapeSelectionUtil.setSelected(group, false);
                        }
                    }
                    
                    blockShapeSelection = false;
                    
                    if (((CalcSheetUtil) popupHost).popupManager.isShowing()) {
                    	((CalcSheetUtil) popupHost).popupManager.getPopup().dismiss();
                    }
                    
                    updateFormulaBar();
                    
                    if (popupHost.isVisible()) {
                    	((CalcSheetUtil) popupHost).setVisible(false);
                    }
                    
                    // Attached last, after selection and popups are cleared.
                    pad.setAttached(true);
                } else {
                    freeDrawActive = false;
                    editText.setLongClickable(true);
                    if (((EditorBookView) super.getEditorBookView()).isShapeDrawingEnabled() == false ) {
                    	// re-enable drawing
                    	((EditorBookView) super.getEditorBookView()).setShapeDrawingEnabled(true);
                    }
                    ((CalcSheetUtil) popupHost).getSheetTabBar().setDrawNewTab(true);
                    // Leaving free draw unhooks both listeners and clears the action target. This
                    // undoes what the show branch set up.
                    bookEvents.removePropertyChangeListener(pad);
                    bookEvents.removePropertyChangeListener(action);
                    action.target = null;
                    
                    updateFormulaBar();
                }
            } else if (source instanceof CropView) {
                if (isShow) {
                    // Undo and redo stay disabled while the crop view is shown. Hiding the view
                    // recomputes both from the undo state.
                    mActionbarManager.setEnabled(R.id.calc_act_undo, false);
                    mActionbarManager.setEnabled(R.id.calc_act_redo, false);
                } else {
                    com.tf.thinkdroid.calc.edit.util.UndoRedoUpdater.update(this);
                }
            }
        } else if ("viewCurrentSheetRightToLeft".equals(prop) || "activeSheet".equals(prop)) {
            updateToolbarState();
        } else if ("showHiddenSheets".equals(prop)) {
            ((CalcSheetUtil) popupHost).sheetTabs.setShowHiddenSheets(CalcPreferences.isShowHiddenSheets(this));
        } else if ("commentAddRemove".equals(prop)) {
            if (((CalcSheetUtil) popupHost).popupManager.isShowing()) {
                ((CalcSheetUtil) popupHost).popupManager.dismiss();
            }
            // Re-dispatches a shape selection update with a null value. That runs the popup-hiding
            // path of the "shapeSelectionUpdate" branch.
            dispatchPropertyChange(CVMutableEvent.create(this, "shapeSelectionUpdate", null, null));
        } else if ("recalced".equals(prop)) {
            if (sheetTabs != null) {
                sheetTabs.refresh();
            }
        }
    }
    
    /**
     * Outside edit mode, a zoom change only shows the percentage as a toast. In edit mode the
     * viewer handles it.
     */
    @Override
    public final void onZoomChanged(float scale) {
        if (editMode == false) {
            final int DX_FOR_BETTER_VISIBILITY = 30;
            
            // By default the toast is anchored top-right. On a right-to-left sheet it moves to
            // top-left.
            int xOffset = Gravity.RIGHT | Gravity.TOP;
    		
        	if ((getActiveBook() != null) && (getActiveBook().getActiveSheet() != null)) {
        		if (getActiveBook().getActiveSheet().isRightToLeft()) {
        			xOffset = Gravity.LEFT | Gravity.TOP;
        		}
        	}
            
			ActionBar actionBar = this.getActionBar();

        	int actionBarHeight  = actionBar.getHeight();
        	int cellEditorHeight = findViewById(R.id.calc_formula_bar).getHeight();
        	int popupHeight      = ((CalcSheetUtil) popupHost).getSheetTabBar().getBarHeight();
            // The toast sits below the action bar, formula bar and sheet tab bar plus 30 px. For
            // example, 56 + 48 + 40 + 30 = 174.
            int yOffset          = actionBarHeight + cellEditorHeight + popupHeight + DX_FOR_BETTER_VISIBILITY;

            String scale_str;
        	// Arabic and Hebrew put the percent sign first. The value is truncated, so a scale of
        	// 1.25 gives "%125" there and "125%" elsewhere, and 0.999 gives "99%".
        	if(!LocaleProvider.getLocale().getLanguage().equals("ar") &&
        			!LocaleProvider.getLocale().getLanguage().equals("iw")) {
        		scale_str = ((int) (scale * 100.0F))  + "%";
        	}else {
        		scale_str = "%"+ ((int) (scale * 100.0F));
        	}
        	
            
            // Show the zoom value
            this.showToastAt(scale_str, 200, xOffset, 10, yOffset);
        } else {
            super.onZoomChanged(scale);
        }
    }
}
