package com.tf.thinkdroid.calc.edit;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageButton;
import com.tf.cvcalc.doc.CVBounds;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.drawing.IShape;
import com.tf.spreadsheet.doc.CellRange;
import com.tf.spreadsheet.doc.CellSelection;
import com.tf.spreadsheet.doc.ShapeTextbox;
import com.tf.thinkdroid.calc.CalcViewerActivity;
import com.tf.thinkdroid.calc.edit.action.CropShapeAction;
import com.tf.thinkdroid.calc.edit.undo.AutoFilterItemEdit;
import com.tf.thinkdroid.calc.edit.undo.DrawingUndoHelper;
import com.tf.thinkdroid.calc.edit.undo.UndoEditCommand;
import com.tf.thinkdroid.calc.edit.undo.UndoStack;
import com.tf.thinkdroid.calc.edit.util.CVModifiableEvent;
import com.tf.thinkdroid.calc.edit.util.EditorUtil;
import com.tf.thinkdroid.calc.edit.view.CalcShapeEditTextView;
import com.tf.thinkdroid.calc.edit.view.CalcSheetOverlayerLayout;
import com.tf.thinkdroid.calc.edit.view.CellEditorView;
import com.tf.thinkdroid.calc.edit.view.EditorBookView;
import com.tf.thinkdroid.calc.edit.view.EditorSelectionView;
import com.tf.thinkdroid.calc.edit.view.EditorSheetView;
import com.tf.thinkdroid.calc.util.CalcFileUtil;
import com.tf.thinkdroid.calc.util.ClipLabels;
import com.tf.thinkdroid.calcchart.util.CVMutableEvent;
import com.tf.thinkdroid.common.util.FeatureUtil;
import com.tf.thinkdroid.common.util.TextSpanUtil;

import java.awt.Rectangle;
import java.io.File;
import java.util.ArrayList;

import org.harmony.http.content.FileProvider;

/**
 * Main activity for editing spreadsheets
 */
public class CalcEditorActivity extends CalcViewerActivity implements
		SurfaceHolder.Callback, View.OnTouchListener,
		com.tf.thinkdroid.calcchart.ChartEditHost, com.tf.thinkdroid.common.spopup.v2.SPopupManagerV2Provider {

    protected CellEditTextView cellEditText;           // cell formula edit text view
    public boolean canEdit;
	protected boolean editMode;
    public UndoEditCommand currentEdit;
    protected SheetHelper controller;
    protected EditorState editState;
    public ViewState viewState;
    protected boolean isEditingCell;
    protected CalcSheetOverlayerLayout overlayLayout;
    public CalcShapeEditTextView shapeEditText;     // shape editing
    private String editorText;
    private UndoEditCommand undoManager;
    private UndoStack undoHistory;
    private ClipboardHelper actionHelper;
    private CellEditorView cellEditorView;
    private OverlayHelper inputHandler;
    public boolean cellEditMode;
    int windowHeight;
    private boolean cellEditing = false;
    private int[] cursorPosition = new int[] { 0, 0 };
    private boolean actionsLocked = false;

    @Override
    public final void updateToolbarState() {
    	// 아랍어로 표시 텍스트 업데이트 
        ImageButton keyboardArebicColBtn = (ImageButton)findViewById(com.estrong.office.document.editor.pro.R.id.calc_btn_input_right);
        if (keyboardArebicColBtn != null) {
            // A right-to-left sheet shows the left-to-right label and the left arrow, so the
            // button always offers the opposite direction.
            if(getDocument().getActiveSheet().isRightToLeft()) {
                String arbicStr = getResources().getString(com.estrong.office.document.editor.pro.R.string.calc_arabic_ltr);
                getActionbarManager().setItemTitle(com.estrong.office.document.editor.pro.R.id.calc_menu_arabic, arbicStr);
				keyboardArebicColBtn.setImageResource(com.estrong.office.document.editor.pro.R.drawable.btn_calc_enter_left);
                keyboardArebicColBtn.setContentDescription(getString(com.estrong.office.document.editor.pro.R.string.calc_move_left));
            } else {
                String arbicStr = getResources().getString(com.estrong.office.document.editor.pro.R.string.calc_arabic);
                getActionbarManager().setItemTitle(com.estrong.office.document.editor.pro.R.id.calc_menu_arabic, arbicStr);
				keyboardArebicColBtn.setImageResource(com.estrong.office.document.editor.pro.R.drawable.btn_calc_enter_right);
                keyboardArebicColBtn.setContentDescription(getString(com.estrong.office.document.editor.pro.R.string.calc_move_right));
            }
            keyboardArebicColBtn.invalidate();
        }
        
        overlayLayout.updateLayout(this);
        
        updateActionsEnabled(false);
        
        ((CalcSheetUtil)sheetHost).getContentView().invalidate();
        ((CalcSheetUtil)sheetHost).popupHelper.refresh();
    }

    public final void commitCellEdit(CellSelection ac, boolean flag) {
     if (cellEditText != null && (CalcSheetUtil) sheetHost != null
             && (EditorBookView) super.getBookView() != null && activeSheet != null) {
      try {
       // The editor is shown only after edit mode was entered. The 200 ms post runs after the
       // panel has been hidden.
       boolean flag1 = enterCellEditMode();
       if(flag1) {
           ((CalcSheetUtil)sheetHost).popupHelper.hideAll();
           showCellEditor(ac, flag);
           if(((CalcSheetUtil)sheetHost).isPanelShown())
               ((CalcSheetUtil)sheetHost).setPanelShown(false);
           ((EditorBookView) super.getBookView()).postDelayed(new CalcEditorActivity$16(this), 200L);
       }
      } catch (Exception exception) { }
     }
    }

    public final boolean enterCellEditMode() {
        try {
            // The state flag is set before the context check, so it stays set even when false is
            // returned.
            setStateFlag(131072);
            com.tf.common.framework.context.DocumentContext d = com.tf.common.framework.context.DocumentContext.of(activeSheet);
            if(d == null) {
                return false;
            }

            // Save and file creation actions are enabled only for documents that aren't read-only.
            if (!d.isReadOnly()) {
                setActionEnabled(com.estrong.office.document.editor.pro.R.id.calc_menu_save, true);
                setActionEnabled(com.estrong.office.document.editor.pro.R.id.calc_act_save, true);

                if(FeatureUtil.isFileCreationSupported(getApplicationContext()))
                    setActionEnabled(com.estrong.office.document.editor.pro.R.id.calc_menu_file_creation, true);
            }

            cellEditText.setVisibility(View.VISIBLE);
            setMenuEnabled(true);
            prepareCellEditor();

            isEditingCell = true;
            // Undo and redo are hidden while a cell is being edited.
            getActionbarManager().setItemVisible(com.estrong.office.document.editor.pro.R.id.calc_act_undo, false);
            getActionbarManager().setItemVisible(com.estrong.office.document.editor.pro.R.id.calc_act_redo, false);
            ((CalcSheetUtil)sheetHost).setToolEnabled(com.estrong.office.document.editor.pro.R.id.calc_act_paste_format, false);
            return true;
        } catch (Exception _ex) {
            return true;
        }
    }

    final void setMenuEnabled(boolean flag) {
        // Both panels are hidden whichever way the flag goes.
        panelRegistry.get(37).hide();
        panelRegistry.get(40).hide();
        if(flag) {
            if(((CalcSheetUtil)sheetHost).popupHelper.isShowing())
                ((CalcSheetUtil)sheetHost).popupHelper.getManager().dismiss();
        }
        
        // Enabling the edit menu hides the document menus, and disabling it shows them again.
        boolean visibility = !flag;
        mActionbarManager.setItemVisible(com.estrong.office.document.editor.pro.R.id.calc_menu_file, visibility);
        mActionbarManager.setItemVisible(com.estrong.office.document.editor.pro.R.id.calc_menu_find, visibility);
        mActionbarManager.setItemVisible(com.estrong.office.document.editor.pro.R.id.calc_menu_goto, visibility);
        mActionbarManager.setItemVisible(com.estrong.office.document.editor.pro.R.id.calc_menu_zoom, visibility);
        mActionbarManager.setItemVisible(com.estrong.office.document.editor.pro.R.id.calc_menu_sheet_hide_unhide, visibility);
        mActionbarManager.setItemVisible(com.estrong.office.document.editor.pro.R.id.calc_menu_freeze_panes, visibility);
        mActionbarManager.setItemVisible(com.estrong.office.document.editor.pro.R.id.calc_menu_arabic, visibility);
        mActionbarManager.setItemVisible(com.estrong.office.document.editor.pro.R.id.calc_act_show_hide_all_comments, visibility);
        // The print item is touched only when printing is enabled.
        if(printEnabled)
            mActionbarManager.setItemVisible(com.estrong.office.document.editor.pro.R.id.calc_menu_print, visibility);
        updateFormulaBar();
    }

    private void initSheetViews() {
        com.tf.cvcalc.doc.CVBook doc = getDocument();
        for(int i = 0; i < doc.getSheetCount(); i++) {
            // Each sheet gets the base range the range provider gives for its own index.
            doc.getSheet(i).getSelection().baseRange = doc.rangeProvider.get(i, i);
        }
    }

    public final void prepareCellEditor() {
        hideSheetOverlay();
        cellEditText.bind(this);
        // The initial state is captured after bind, so it reflects the content bound to this
        // activity.
        cellEditText.initialState = cellEditText.captureState();
    }

    @Override
    public final void onDrawingInserted(com.tf.drawing.ShapeList shapes) {
        // A null or empty list is ignored. Drawing mode is left before the shapes are added.
        if(shapes != null && shapes.size() > 0) {
            if(((EditorBookView) super.getBookView()).isDrawingMode())
                ((EditorBookView) super.getBookView()).setDrawingMode(false);
            CalcSheetUtil.addShapes(shapes, getDocument());
            postOnUiThread(shapes);
        }
    }

    @Override
    public void onBackPressed() {
		// Back is handled in priority order: panel, uncommitted cell edit, shape text, chart data
		// selection, popup, crop view, and only then the default action.
		if (sheetHost.isPanelShown()) {
            if(sheetHost != null && ((CalcSheetUtil)sheetHost).popupHelper.isShowing()) {
                ((CalcSheetUtil)sheetHost).popupHelper.hideAll();
            } else {
                sheetHost.setPanelShown(false);
            }
		} else if(editState != null && !editState.isCommitted()) {
			if(controller != null) {
                applySheetListChange();
            }
		} else if(isShapeEditing()) {
			applyShapeText();
		} else if (((EditorBookView) super.getBookView()).isChartDataSelecting()) {
			((CalcSheetUtil)sheetHost).popupHelper.getDataSelectionPopup().cancel();
			getAction(com.estrong.office.document.editor.pro.R.id.calc_act_cancel_data_to_chart).action(null);
		} else if ((((CalcSheetUtil)sheetHost).popupHelper.isShowing())) {
			// A locked popup swallows back without being dismissed.
			if((((CalcSheetUtil)sheetHost).popupHelper.isLocked()))
				return;
			((CalcSheetUtil)sheetHost).popupHelper.getManager().dismiss();
		} else {
			View cropView = findViewById(com.estrong.office.document.editor.pro.R.id.calc_ui_cropview);
			if (cropView != null) {
				CropShapeAction action = (CropShapeAction)getAction(com.estrong.office.document.editor.pro.R.id.calc_act_format_shape_crop);
				action.cancelCrop();
			} else {
				super.onBackPressed();
			}
		}
	}

	/**
     * Stops the cell editor and, when the editor's sheet differs from the
     * active one, selects it and fires "sheetListModified".
     */
    public final void applySheetListChange() {
		// Does nothing until the sheet list is loaded.
		if(sheetListLoaded) {
		    boolean flag = !editState.isCommitted();
		    controller.stopEdit();
		    refreshSelection();
		    EditorBookView bookView = (EditorBookView) super.getBookView();
		    SheetReference sheetRef = bookView.sheetRef;
		    // flag is read before stopEdit, so it reflects whether the edit was still uncommitted
		    // when this call began. The sheet is reselected only in that case.
		    if(activeSheet != null && sheetRef.sheetIndex != activeSheet.getActiveSheetIndex() && flag) {
				bookView.selectSheet(sheetRef.sheetIndex);
				CVModifiableEvent propEvent = CVModifiableEvent.obtain(bookView.getDocument(), "sheetListModified", null, null);
				propertyChange(propEvent);
				propEvent.recycle();
			}
		}
	}

    public final void showCellEditor(CellSelection ac, boolean instantEdit) {
        if(!isEditable()) {
            com.tf.calc.doc.CalcBook d = ((EditorBookView) super.getBookView()).getDocument();
            controller.startEdit(d, d.getActiveSheetIndex(), ac.getActiveRow(), ac.getActiveCol(), instantEdit);
            dismissDialogs();
            ((CalcSheetUtil)sheetHost).setToolEnabled(com.estrong.office.document.editor.pro.R.id.calc_act_tools_menu, true);
            ((CalcSheetUtil)sheetHost).setToolEnabled(com.estrong.office.document.editor.pro.R.id.calc_act_image_menu, true);
        }
    }

    private void setActiveEdit(UndoEditCommand edit) {
        // The same edit is a no-op. Otherwise the previous current edit is removed from the
        // history before the new one is added.
        if(currentEdit != edit) {
            undoHistory.remove(currentEdit);
            currentEdit = edit;
            undoHistory.add(edit);
        }
    }

    public final EditorBookView getEditorBookView() {
        return (EditorBookView)super.getBookView();
    }

    @Override
    public final void refreshView() {
        EditorBookView view = (EditorBookView)super.getBookView();
        view.setViewport(view.getViewport());
    }

    @Override
    public final void onSheetSelected(int i) {
        super.onSheetSelected(i);
        // Stops if the active sheet changed during the super call or no book is open.
        if(activeSheet == null || activeSheet.getActiveSheetIndex() != i) {
            return;
        }
        EditorBookView view = (EditorBookView)super.getBookView();
        CVSheet sheet = activeSheet.getActiveSheet();
        EditorSelectionView selectionView;
        if(view == null)
            selectionView = null;
        else
            selectionView = (EditorSelectionView)view.selectionView;
        if(selectionView != null && sheet != null) {
            CellSelection selection = sheet.getSelection();
            CellRange range;
    		if(selection == null)
    			range = null;
    		else
    			range = selection.getRange();
            CellRange selectedRange = selectionView.getSelectedRange();
            // The selection event is sent only when the sheet's range differs from what the
            // selection view shows.
            if(range != null && (selectedRange == null || !selectedRange.equals(range))) {
                CVMutableEvent mutableEvent = CVMutableEvent.obtain(sheet, "selction", null, selection);
                propertyChange(mutableEvent);
                mutableEvent.recycle();
            }
        }
    }
	
    @Override
    protected final void initFirstView() {
        if(com.tf.base.BuildFlags.isMeasureEnabled())
           com.tf.base.measure.MeasureLog.log("INIT_OPEN", CalcEditorActivity.class.getName() + ".initFirstViewWithModel-start");

        super.initFirstView();
        initSheetViews();
        ((CalcSheetUtil)sheetHost).popupHelper.init();
        
        getHandler().post(new CalcEditorActivity$24(this, this));
        
		if (com.tf.base.BuildFlags.isMeasureEnabled())
		   com.tf.base.measure.MeasureLog.log("INIT_OPEN", CalcEditorActivity.class.getName() + ".initFirstViewWithModel-end");
    }
    
   /**
    * Collects the distinct names held in the document's format table.
    * @return A string array with the names
    */
   public final String[] getSheetNames() {
		// Names keep the order of their first appearance, and duplicates are dropped. With no
		// document, an empty array is returned.
		ArrayList sheetNames = new ArrayList();
		com.tf.spreadsheet.doc.SpreadsheetBook doc = getDocument();
		if (doc != null) {
			com.tf.spreadsheet.doc.format.FormatTable styleSheet = doc.formats;
			int sc = styleSheet.size();
			for( int i = 0; i < sc; i++ ) {
	            String name = ((com.tf.spreadsheet.doc.format.FormatEntry)styleSheet.get(i)).name;
	            if ( !sheetNames.contains( name ) ) {
	            	sheetNames.add( name );
	            }
	        }
		}
		return (String[])sheetNames.toArray(new String[sheetNames.size()]);
	}

    public final void applyShapeText() {
        if(isShapeEditing()) {
            // The undo edit is opened only when the text was modified. The same flag closes it
            // below, so startEdit and stopEdit/commitEdit always pair up.
            boolean rotated = shapeEditText.textModified;
            DrawingUndoHelper undoHelper = (DrawingUndoHelper)getUndoManager();
            if(rotated)
                undoHelper.startEdit();
            
            // The view is hidden and stops watching its own text before the shape is changed, so
            // the writes below don't trigger its listener.
            shapeEditText.setVisibility(View.INVISIBLE);
            shapeEditText.removeTextChangedListener(shapeEditText);
            shapeEditText.shape.setRotateOK(CalcShapeEditTextView.canRotate(shapeEditText.shape));
            // Rotation is restored to the value saved when text editing began, before the new
            // textbox is written.
            shapeEditText.shape.setRotation(shapeEditText.originalRotation);
            
            if(shapeEditText.textModified) {
                Editable editable = shapeEditText.getText();
                if(editable.length() > 0) {
                	ShapeTextbox shapeText = shapeEditText.originalTextbox;
                    ShapeTextbox textBox = new ShapeTextbox();
    
                    ArrayList attrList = new ArrayList();
                    short s = 0;
                    Object classType[];
                    // A format run starts at every character offset where at least one span
                    // begins. For "abcd" with a bold span from 0 and an italic span from 2, runs
                    // are made at offsets 0 and 2. Offsets are shorts because FormatRun takes
                    // short positions.
                    for(int spanLen = editable.length(); s < spanLen; s++) {
                        classType = editable.getSpans(s, s + 1, java.lang.Object.class);
                        boolean flag1 = false;
                        Object attrSpan[] = classType;
                        int i1 = attrSpan.length;
                        for(int j1 = 0; j1 < i1; j1++) {
                            Object spanObj = attrSpan[j1];
                            if(s == editable.getSpanStart(spanObj))
                                flag1 = true;
                        }
    
                        if(flag1) {
							com.tf.spreadsheet.doc.format.FormatEntry attr = shapeEditText.toFormat(classType);
							com.tf.spreadsheet.doc.format.FormatTable ss = shapeEditText.document.formats;
							short styleIdx = (short) ss.indexOf(attr);
							attrList.add(new com.tf.spreadsheet.doc.text.FormatRun(s, styleIdx));
						}
                    }
    
                    com.tf.spreadsheet.doc.text.FormatRun runs[] = null;
                    // With no span at all, one run at offset 0 with style index 0 is used, so the
                    // textbox always holds at least one run.
                    if(attrList.size() > 0)
                        runs = (com.tf.spreadsheet.doc.text.FormatRun[])attrList.toArray(new com.tf.spreadsheet.doc.text.FormatRun[attrList.size()]);
                    else
                        runs = new com.tf.spreadsheet.doc.text.FormatRun[] {
                            new com.tf.spreadsheet.doc.text.FormatRun((short) 0, (short) 0)
                        };
                    textBox.text = shapeEditText.getText().toString();
                    textBox.runs = runs;
    
                    if(shapeText != null) {
                        textBox.verticalAlignment = shapeText.verticalAlignment;
                        textBox.textRotation = shapeText.textRotation;
                        textBox.locked = shapeText.locked;
                        textBox.horizontalAlignment = shapeText.horizontalAlignment;
                    }
                    // The shape's textbox is replaced only when the rebuilt one differs from the
                    // original. Alignment, rotation and locking are copied first, so only text or
                    // runs can make them differ.
                    if(!textBox.equals(shapeText))
                        shapeEditText.shape.setClientTextbox(textBox);
				}
                else {
                	// Clearing all text removes the textbox instead of storing an empty one.
                	shapeEditText.shape.setClientTextbox(null);
                }
            }
            if(rotated) {
                undoHelper.stopEdit();
                undoHelper.commitEdit();
            }
            EditorUtil.refresh(this);
            refreshSelection();
            setMenuEnabled(false);
        }
    }

    final void hideSheetOverlay() {
        if(overlayLayout != null) {
            CalcSheetOverlayerLayout calcSheetOverlayerLayout = overlayLayout;
            boolean visible = false;
            // The overlay hide is posted only when at least one child is visible.
            for(int childIndex = 0; childIndex < calcSheetOverlayerLayout.getChildCount(); childIndex++) {
                if(calcSheetOverlayerLayout.getChildAt(childIndex).getVisibility() != View.VISIBLE)
                    continue;
                visible = true;
                break;
            }
            if(visible)
                runOnUiThread(new CalcEditorActivity$28(this, this));
                
        }
    }

    /**
     * Re-positions the visible cell editor and shape text editor.
     */
    public final void updateCellEditorBounds() {
        // Nothing is repositioned while editMode is set.
        if(editMode) {
            return;
        }
        hideSheetOverlay();
        if (cellEditText != null && (cellEditText.getVisibility() == View.VISIBLE || editState.isActive())) {
            // actionStart and actionEnd are always paired through finally. runOnUiThread runs the
            // update at once on the UI thread but only queues it from another thread, so actionEnd
            // can fire before the bounds change.
            propertyChange(CVMutableEvent.obtain(this, "actionStart", null, null));
            try {
                runOnUiThread(new CalcEditorActivity$29(this, this));
            } catch(Exception exception) {
                com.tf.thinkdroid.calc.util.CalcLog.error("Calc cell editor bound update failed !", exception);
            } finally {
                propertyChange(CVMutableEvent.obtain(this, "actionEnd", null, null));
            }
        }
        
        // The field is copied to a local so the posted task uses the view seen here, even if
        // shapeEditText is reassigned before it runs.
        CalcShapeEditTextView shapeEditTextLoc = shapeEditText;
        if (shapeEditTextLoc != null && shapeEditTextLoc.getVisibility() == View.VISIBLE) {
	        getHandler().post(new CalcEditorActivity$27(this, shapeEditTextLoc));
        }
    }

    @Override
    public final void onLayoutReady() {
		View view = findViewById(com.estrong.office.document.editor.pro.R.id.calc_window);
		if(view != null) {
			windowHeight = view.getHeight();
			((CalcSheetUtil)sheetHost).popupHelper.hideAll();
		}
	}

	public final void moveShapeOffset(IShape shape) {
		EditorBookView bookView = getEditorBookView();
		CVBounds poiRect = (CVBounds) shape.getBounds();
		Rectangle rec = bookView.toViewRect(poiRect);
		// The offset of 40 is applied in view coordinates, then mapped back to model bounds, so
		// the shift is measured in view units rather than sheet units.
		rec.b((int) rec.x + 40, (int) rec.y + 40);
		shape.setBounds(bookView.toModelBounds(rec));
	}

	public final void copyImageToClipboard() {
		ClipboardHelper localClipboardUtil = this.actionHelper;
		ClipboardManager localClipboardManager =
				(ClipboardManager) localClipboardUtil.activity
						.getSystemService("clipboard");
		File localFile =
				CalcFileUtil.createShareFile(
						(CalcViewerActivity) localClipboardUtil.activity, true);
		// If no share file was created, the clipboard is left unchanged.
		if (localFile != null) {
			ContentResolver localContentResolver =
					localClipboardUtil.activity.getContentResolver();
			Uri localUri = Uri.fromFile(localFile);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				String str =
						FileProvider.a(localClipboardUtil.activity);
				localUri = FileProvider.a(localClipboardUtil.activity, str, localFile);
			}

			ClipData localClipData =
					ClipData.newUri(localContentResolver, ClipLabels
							.getLabel(), localUri);
			localClipboardManager.setPrimaryClip(localClipData);
		}
	}

	public final void copyTextToClipboard(String paramString) {
		ClipboardManager localClipboardManager = (ClipboardManager) this.actionHelper.activity
                .getSystemService("clipboard");
		SpannableStringBuilder localSpannableStringBuilder =
				new SpannableStringBuilder(paramString);
		// Spans are normalized on a copy before the text reaches the clipboard.
		TextSpanUtil.normalize(localSpannableStringBuilder);
		localClipboardManager.setText(localSpannableStringBuilder);
	}

    public final void syncSheetView() {
		EditorSheetView editorSheetView = (EditorSheetView) (getEditorBookView().getActiveSheetView());
		editorSheetView.activeRange = editorSheetView.getSheet().getSelection().copyRange();
	}
    
    // Ids 0 and 1 are the sort items; other ids apply an auto filter entry.
    @Override
    protected final void onActionMenuItem(int itemIndex, long id) {

        if(id == 0L) {
            sortAscending();
            dismissSPopupV2();
        } else if(id == 1L) {
            sortDescending();
            dismissSPopupV2();
        } else {
            EditorBookView notifier = (EditorBookView) super.getBookView();
            com.tf.cvcalc.doc.CVSelectionModel selectionModel = filterPopup.selection;
            CVSheet sheet = selectionModel.getSheet();
            CellRange selectionRange = selectionModel.getRange();
            CellSelection activeCell = new CellSelection(com.tf.spreadsheet.doc.util.SheetUtils.indexOf(sheet), selectionRange);
            
            notifier.beginUpdate();
            // The filter edit is prepared before the entry is applied and committed after it.
            // beginUpdate/endUpdate bracket the whole change, so the view sees one update and one
            // undoable edit.
            AutoFilterItemEdit historyItem = new AutoFilterItemEdit(this, sheet, activeCell, selectionRange.firstRow, selectionRange.firstCol, null);
            historyItem.prepare();
            
            if(id == 2L) {
                dismissSPopupV2();
            } else {
                // Ids 0 to 2 are fixed items, so auto filter entries start at item index 3: item
                // index 3 selects entries[0], 4 selects entries[1], and so on. The branch tests
                // the id but the array is indexed by item index.
                setActiveEdit(filterPopup.getEntries().entries[itemIndex - 3]);
            }

            historyItem.commit();
            notifier.addEdit(historyItem);
            notifier.endUpdate();
        }
        updateActionsEnabled(false);
        updateShowAllState();
        EditorUtil.refresh(this);
    }

	@Override
	public com.tf.thinkdroid.common.spopup.v2.SPopupManagerV2 getSPopupManagerV2() {
		return ((CalcSheetUtil) sheetHost).popupHelper.getManager();
	}
}
