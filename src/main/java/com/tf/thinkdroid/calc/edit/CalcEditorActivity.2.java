package com.tf.thinkdroid.calc.edit;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;
import com.estrong.office.document.editor.pro.R;
import com.tf.calc.doc.CalcBook;
import com.tf.common.framework.context.DocumentContext;
import com.tf.cvcalc.doc.Book;
import com.tf.cvcalc.doc.Document;
import com.tf.spreadsheet.doc.BookAttributes;
import com.tf.spreadsheet.doc.CellRange;
import com.tf.spreadsheet.doc.Sheet;
import com.tf.thinkdroid.calc.CalcViewerActivity;
import com.tf.thinkdroid.calc.edit.action.CropShapeAction;
import com.tf.thinkdroid.calc.edit.ccp.CalcClipboard;
import com.tf.thinkdroid.calc.edit.ccp.CalcClipboardHolder;
import com.tf.thinkdroid.calc.edit.view.CalcShapeEditTextView;
import com.tf.thinkdroid.calc.edit.view.EditorBookView;
import com.tf.thinkdroid.calc.util.CalcViewUtils;
import com.tf.thinkdroid.calcchart.CalcChartHost;
import com.tf.thinkdroid.calcchart.util.CVMutableEvent;
import com.tf.thinkdroid.common.app.ActionData;
import com.tf.thinkdroid.common.app.AppAction;
import com.tf.thinkdroid.common.spopup.v2.ColorChangeListener;
import com.tf.thinkdroid.common.util.DeviceUtil;

public class CalcEditorActivity extends CalcViewerActivity 
	implements SurfaceHolder.Callback, View.OnTouchListener, CalcChartHost, ColorChangeListener {
	private boolean cellEditing = false;
	private boolean actionsLocked = false;
	
	protected CalcEditText editText;
	protected CellEditTextView cellEditText;
	protected SheetHelper controller;
	protected boolean editMode;
	protected boolean inputActive;
	protected EditorState editState;
	public CalcShapeEditTextView shapeEditText;
	
	public Handler handler;
	int windowHeight;
	public boolean protectionNoticePosted=false;

    @Override
	public final void onDocumentLoaded(Document doc) {
    	
		super.onDocumentLoaded(doc);
		if (doc != null) {
			// DRM may deny editing
			DocumentContext context = DocumentContext.get(doc);
			if (context != null) {
				// A missing key counts as permitted, so only an explicit false blocks editing
				// here.
				if (!context.getBoolean("drm_edit_permission", true)) {
					exitEditMode();
				}
				
				if(!(context.isEditPermitted() || context.isWritePermitted())){
					exitEditMode();
					// The flag is never reset, so the protection toast appears at most once per
					// activity instance, even if another document loads.
					if(!protectionNoticePosted ){
						getHandler().post(new Runnable() {
							
							@Override
							public void run() {
								Toast.makeText(CalcEditorActivity.this, 
										getString(R.string.calc_msg_mobile_doc_protection), 
										Toast.LENGTH_LONG).show();
							}
						});
						protectionNoticePosted=true;
					}
				}else{
					exitEditMode();
				}
			}
		}
		
		// inputActive copies editMode as it stands after the permission checks above, so this line
		// has to stay below them.
		inputActive = editMode;
		
		// These two actions run on every load, including when doc is null or editing was just
		// switched off.
		actionManager.getAction(13).execute();
		actionManager.getAction(38).execute();
	}
    
    @Override
	public void finish() {
    	// If the crop view is still in the layout, the crop action is finished before the activity
    	// closes.
    	if(findViewById(R.id.calc_ui_cropview) != null) {
	       ((CropShapeAction) getAction(R.id.calc_act_format_shape_crop)).finishCrop();
    	}
    	
		super.finish();
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	try {
	    	boolean isMenu = (keyCode == KeyEvent.KEYCODE_MENU);
	    	
	    	// Every key is consumed until the viewer is ready.
	    	if (!isViewerReady) {
	            return true;
	        }
	    	
	        // In edit mode, or with no document, the shortcut handling below is skipped entirely.
	        if(editMode || document == null){     
	        	return super.onKeyDown(keyCode, event);
	        }
	        
	        if (!isActionAllowed(1)) {
	    		return false;
	        }
	        
	        int sdk = DeviceUtil.getDeviceType();
	        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);       
			// On devices of any type other than 1, Menu is swallowed while a fullscreen input
			// method is active in landscape.
			if (sdk != 1 && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
					&& imm.isFullscreenMode() && imm.isActive() && isMenu) {
				return true;
			}
	        
			// Shortcuts apply only when no shape text is being edited and the finder view exists
			// without focus. If the finder is absent, the whole block is skipped and the key goes
			// to super.
			if(!isShapeEditing() && findViewById(R.id.calc_finder) != null && !findViewById(R.id.calc_finder).hasFocus()){
		        // Modifier combinations are matched exactly and the branches are exclusive. A Ctrl
		        // or Ctrl+Shift key missing from its switch ends the chain and goes to super, so
		        // it never reaches the editors.
		        if(event.isCtrlPressed() && !event.isShiftPressed() && !event.isAltPressed()){
		        	switch(keyCode){
					case KeyEvent.KEYCODE_S:
						executeAction(R.id.calc_act_save, new ActionData());
						return true;
					case KeyEvent.KEYCODE_P:
						executeAction(R.id.calc_menu_print, null);
						return true;
					case KeyEvent.KEYCODE_F:
						executeAction(R.id.calc_menu_find, null);
						return true;
					case KeyEvent.KEYCODE_C:
						executeAction(R.id.calc_act_copy, null);
						return true;
					case KeyEvent.KEYCODE_V:
						executeAction(R.id.calc_act_paste, null);
						return true;
					case KeyEvent.KEYCODE_X:
						executeAction(R.id.calc_act_cut, null);
						return true;
					case KeyEvent.KEYCODE_G:
						executeAction(R.id.calc_menu_goto, null);
						return true;
					case KeyEvent.KEYCODE_Z:
						executeAction(R.id.calc_act_undo, null);
						return true;
					case KeyEvent.KEYCODE_Y:
						executeAction(R.id.calc_act_redo, null);
						return true;
					case KeyEvent.KEYCODE_H:
						executeAction(R.id.calc_menu_replace, null);
						return true;
					case KeyEvent.KEYCODE_1:
						// The updating flag is held only around refreshSelection and cleared
						// before the format menu opens.
						CalcSheetUtil ctrl = (CalcSheetUtil) sheetController;
						if(ctrl != null) {
							ctrl.setUpdating(true);
							refreshSelection();
							ctrl.setUpdating(false);
							ctrl.formulaBarHelper.showMenu(R.id.calc_act_cell_format_menu);
						}
						return true;
					case KeyEvent.KEYCODE_B:
						executeAction(R.id.calc_act_font_bold, null);
						return true;
					case KeyEvent.KEYCODE_I:
						executeAction(R.id.calc_act_font_italic, null);
						return true;
					case KeyEvent.KEYCODE_U:
						executeAction(R.id.calc_act_font_underline, null);
						return true;
					case KeyEvent.KEYCODE_EQUALS:
						executeAction(R.id.calc_act_font_subscript, null);
						return true;
					case KeyEvent.KEYCODE_9:
						executeAction(R.id.calc_act_hide_row, null);
						return true;
					case KeyEvent.KEYCODE_0:
						executeAction(R.id.calc_act_hide_column, null);
						return true;
					case KeyEvent.KEYCODE_W:
						finish();
						return true;
					case KeyEvent.KEYCODE_E:
						executeAction(R.id.calc_act_align_middle, null);
						return true;
					case KeyEvent.KEYCODE_L:
						executeAction(R.id.calc_act_align_left, null);
						return true;
					case KeyEvent.KEYCODE_R:
						executeAction(R.id.calc_act_align_right, null);
						return true;
					}
		        }else if(event.isCtrlPressed() && event.isShiftPressed() && !event.isAltPressed()){
		        	switch (keyCode) {
					case KeyEvent.KEYCODE_9:
						executeAction(R.id.calc_act_unhide_row, null);
						return true;
					case KeyEvent.KEYCODE_EQUALS:
						executeAction(R.id.calc_act_font_superscript, null);
						return true;
					case KeyEvent.KEYCODE_PERIOD:
						executeAction(R.id.calc_act_font_plus, null);
						return true;
					case KeyEvent.KEYCODE_COMMA:
						executeAction(R.id.calc_act_font_minus, null);
						return true;
					case KeyEvent.KEYCODE_GRAVE:
						executeAction(R.id.calc_act_num_general, null);
						return true;
					}
		        }else if(!event.isCtrlPressed() && event.isShiftPressed() && !event.isAltPressed()){
		        	switch(keyCode){
		        		// Shift+Enter moves the selection up, and plain Enter moves it down.
		        		case KeyEvent.KEYCODE_ENTER:
		        			ActionData actionData = new ActionData(1);
		        			actionData.put("moveKeyCode", KeyEvent.KEYCODE_DPAD_UP);
		        			executeAction(R.id.calc_act_move_selection, actionData);
		        			return true;
		        	}
		        }else if(event.isPrintingKey() || KeyEvent.isModifierKey(keyCode) || keyCode == KeyEvent.KEYCODE_SPACE){    
		        	dispatchKeyToEditors(event);
		        	return true;
		        }else if(!event.isCtrlPressed() && !event.isShiftPressed() && !event.isAltPressed()){
		        	switch(keyCode){
		        	//Dispatch only BackSpace below Honeycomb
		        	case KeyEvent.KEYCODE_DEL:
		        		// Below API 11, Backspace is forwarded to the editors and then, through
		        		// the break, to super as well. From API 11 on, only super sees it.
		        		if(Build.VERSION.SDK_INT < 11){
		        			dispatchKeyToEditors(event);            
		        		}
		        		break;
		        	// Move Selection
					case KeyEvent.KEYCODE_ENTER:{
						ActionData actionData = new ActionData(1);
						actionData.put("moveKeyCode", KeyEvent.KEYCODE_DPAD_DOWN);
						executeAction(R.id.calc_act_move_selection, actionData);
						return true;						
					}
					case KeyEvent.KEYCODE_MOVE_HOME:
					case KeyEvent.KEYCODE_PAGE_DOWN:
					case KeyEvent.KEYCODE_PAGE_UP:
						// These keys scroll only while the scroll view has focus. Otherwise they
						// are reported unhandled and super is not called.
						if(getScrollView() != null && getScrollView().hasFocus()){
							ActionData data = new ActionData(4);
							data.put("scrollKeyCode", keyCode);
							executeAction(R.id.calc_act_scroll_view, data);
							return true;
						}else{
							return false;
						}
					case KeyEvent.KEYCODE_DPAD_CENTER:{
			    		// The repeat check opens cell input once per press, not once per
			    		// auto-repeat.
			    		if (isCellEditable() && event.getRepeatCount() <= 0) {
			    			executeAction(R.id.calc_act_input_cell_data, null);
			    			return true;
			    		}
						return false;
					}
					case KeyEvent.KEYCODE_WINDOW:
						return true;
		        	}
				}
			}
		}catch(NullPointerException npe){
		}catch(Exception e){
		}
		// Also reached after a swallowed exception and for every key that no branch consumed.
		return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {   	
    	// Every key except code 238 resets the controller when the book view has flagged
    	// needsReset.
    	if(keyCode != 238){
	    	if(((EditorBookView)super.getBookView()).needsReset){
	    		controller.reset();
	    	}
    	}
    	return super.onKeyUp(keyCode, event);
    }
    
	/**
	 * Both editors receive the same event with their cursors moved to the end, so the typed key is
	 * appended in both. Nothing is sent while either editor or the state is missing or the state
	 * is locked. Any exception is dropped.
	 */
	private void dispatchKeyToEditors(KeyEvent event){
		try{
			if(editText != null && cellEditText != null && editState != null && !editState.isLocked()){
				editText.requestFocus();
				cellEditText.setSelection(cellEditText.getText().length());
				editText.setSelection(editText.getText().length());
				cellEditText.dispatchKeyEvent(event);
				editText.dispatchKeyEvent(event);
			}
			
			// Bring the current cell into view
			if(super.getBookView() instanceof EditorBookView){
				Book sheet = ((EditorBookView)super.getBookView()).getBook();
				// The cell is scrolled into view only when the shape editor exists and is hidden.
				// With shapeEditText null, no scrolling happens.
				if(sheet != null && shapeEditText != null && shapeEditText.getVisibility() != View.VISIBLE){//shape is not active.
					Sheet worksheet = sheet.getActiveSheet();
					if( worksheet != null ){
						((EditorBookView)super.getBookView()).showCell(worksheet.getActiveRow(), worksheet.getActiveColumn(), true);
					}
				}		
			}
			
		 }catch(Exception e){}
	}


	public boolean canEdit;
    

    @Override
	protected final void onSheetChanged(Book sheet) {
		super.onSheetChanged(sheet);
        // Recomputed on every sheet switch. It is false for sheet type 2, while loading, or when
        // read-only.
        canEdit = ((sheet.getSheetType() != 2) && 
        		!this.isLoading()  && !this.readOnly);
        
		// Sheet type 2 is the case that shows the chart-sheet message. It disables input controls
		// and hides the formula bar.
		if (sheet.getSheetType() == 2) {
			setToolbarEnabled(false);
			if(((CalcSheetUtil)sheetController).formulaBarHelper.isVisible()){
				((CalcSheetUtil)sheetController).formulaBarHelper.hide();
			}
			showMessage(getString(R.string.calc_msg_chart_sheet), false);
		} else {
			setToolbarEnabled(true);
		}
	
		// Returning to the book that holds the clipboard source re-raises its cut or copy event.
		// Mode 1 gives "cut" and any other mode "copy". The event is recycled right after use, so
		// it must not be kept.
		CalcClipboard cc = CalcClipboardHolder.current;
		if(cc != null){
			if(sheet == cc.getSourceBook()){
				CVMutableEvent cvEvent = CVMutableEvent.obtain(sheet, cc.mode == 1 ? "cut" : "copy", null, cc);
				propertyChange(cvEvent);
				cvEvent.recycle();
			}
		}
		
		// Runs last, after toolbar and clipboard state are settled.
		refreshSelection();
	}
    
    private void setToolbarEnabled(boolean enable){
    	setViewEnabled(findViewById(R.id.calc_btn_func_wizard), enable);
		setViewEnabled(findViewById(R.id.calc_btn_key_equal), enable);
		setViewEnabled(findViewById(R.id.calc_edit_box), enable);
		
		// The right and down input areas may be absent from the layout. The first three views are
		// passed without a null check.
		View rightArea = findViewById(R.id.calc_btn_input_right);
		if(rightArea != null){
			setViewEnabled(rightArea, enable);
		}
		
		View downArea = findViewById(R.id.calc_btn_input_down);
		if(downArea != null){
			setViewEnabled(downArea, enable);
		}
		
		((CalcSheetUtil)sheetController).refresh();
		mActionbarManager.setItemEnabled(R.id.calc_menu_freeze_panes, enable);
		mActionbarManager.setItemEnabled(R.id.calc_act_show_hide_all_comments, enable);

	}
    
    
    private void enterEditMode() {
    	editMode = false;
    	setFormulaBarVisible2(true);
    	editModeListener = new EditModeListener(this);
    	if (viewerLayout != null) {
    		CalcViewUtils.setViewerMode(viewerLayout, false);
    	}
    	
    	if(((CalcSheetUtil)sheetController).formulaBarHelper.isVisible()){
    		((CalcSheetUtil)sheetController).formulaBarHelper.getPanel().dismiss();
    	}
    	
		((EditorBookView)super.getBookView()).setViewerMode(false);
		// The controller is only switched when it is still in viewer mode.
		if(sheetController.isViewerMode()){
			sheetController.setViewerMode(false);
		}
    }
    
    /********************************************************
     * Actions
     ********************************************************/
    
	@Override
	public void changeColor(int actionId, int resultCode, Intent data) {
		boolean autoColor = false;
		
		// The action gets the intent and result code first. The controller value is then 56 when
		// the "automatic" extra is true. Otherwise it is the selection the action stored. Null
		// data counts as not automatic.
		AppAction action = getAction(actionId);
		if(action != null) {
			
			//1. Pass the picker result to the action.
			ActionData actionData = new ActionData(2);
			AppAction.setExtraIntent(actionData, data);
			AppAction.setExtraResultCode(actionData, resultCode);
			action.action(actionData);
			//2. if automatic color was selected.
			if(data != null){
				autoColor = data.getBooleanExtra("automatic", false);
			}
			
			if(autoColor){
				((CalcSheetUtil) sheetController).setValue(action.getActionID(), Integer.valueOf(56));
			}else{
				((CalcSheetUtil) sheetController).setValue(action.getActionID(), AppAction.getExtraSelected(actionData));
			}
		}
	}
    
    
	/********************************************************
     * Internal method
     ********************************************************/
    public final void setNumFormatLabel(String numFormatLabel) {
    	((CalcSheetUtil) sheetController).setValue(R.id.calc_act_num_format_menu, numFormatLabel);
	}
	
	/**
	 * Side effect: when the workbook and sheet are both locked, or both protected, the active
	 * sheet's selection is reset to rows 0..max and columns 0..max before the check. Returns the
	 * unmerge label if any selected range contains merged cells.
	 */
	public final String getMergeLabel() {
		CalcBook book = ((EditorBookView)super.getBookView()).getBook();
		Sheet sh = book.getActiveSheet();
		BookAttributes wbAtt = book.attributes;
		
		// With protection set, the selection is reset before checking for merged cells
		if((wbAtt.isLocked(book) && sh.isLocked(book)) || (wbAtt.isProtected(book) && sh.isProtected(book))){
			sh.setSelection(true, 0, true, 0, true,
					book.getLimits().getMaxRow(), true, book.getLimits().getMaxColumn()) ;
		}
		CellRange regions[] = sh.getSelectedRanges();
		
		cellEditing = book.mergeTable.containsMerged(regions);
		if (cellEditing) {
			return getString(R.string.calc_unmerge);
		} else {
			return getString(R.string.calc_merge);
		}
	}
	
	public final void setBorderStyle(int selectedID) {
		int btnId;

		// Maps a border style id to the resource shown on the border button. "None" and unknown
		// ids both give the no_border string id, and every other style gives a drawable id.
		if (selectedID == R.id.calc_act_border_style_none) {
			btnId = R.string.no_border;
		} else if (selectedID == R.id.calc_act_border_style_thin) {
			btnId = R.drawable.sp_cell_submenu_border_style_single;
		} else if (selectedID == R.id.calc_act_border_style_medium) {
			btnId = R.drawable.sp_cell_submenu_border_style_thick;
		} else if (selectedID == R.id.calc_act_border_style_thick) {
			btnId = R.drawable.sp_cell_submenu_border_style_double_thick;
		} else if (selectedID == R.id.calc_act_border_style_double) {
			btnId = R.drawable.sp_cell_submenu_border_style_double;
		} else if (selectedID == R.id.calc_act_border_style_dotted) {
			btnId = R.drawable.sp_cell_submenu_border_style_dot;
		} else if (selectedID == R.id.calc_act_border_style_short_dash) {
			btnId = R.drawable.sp_cell_submenu_border_style_dash;
		} else if (selectedID == R.id.calc_act_border_style_dash) {
			btnId = R.drawable.sp_cell_submenu_border_style_long_dash;
		} else if (selectedID == R.id.calc_act_border_style_long_dash_medium) {
			btnId = R.drawable.sp_cell_submenu_border_style_long_dash_thick;
		} else if (selectedID == R.id.calc_act_border_style_dash_dot_thin) {
			btnId = R.drawable.sp_cell_submenu_border_style_dash_dot;
		} else if (selectedID == R.id.calc_act_border_style_dash_dot_medium) {
			btnId = R.drawable.sp_cell_submenu_border_style_dash_dot_thick;
		} else if (selectedID == R.id.calc_act_border_style_dot_dot_thin) {
			btnId = R.drawable.sp_cell_submenu_border_style_dash_dot_dot;
		} else if (selectedID == R.id.calc_act_border_style_dot_dot_medium) {
			btnId = R.drawable.sp_cell_submenu_border_style_dash_dot_dot_thick;
		} else if (selectedID == R.id.calc_act_border_style_slant_dash_dot_medium) {
			btnId = R.drawable.sp_cell_submenu_border_style_twist_thick;
		} else {
			btnId = R.string.no_border;
		}

		((CalcSheetUtil) sheetController).setValue(R.id.calc_act_border_style, Integer.valueOf(btnId));
	}
}
