package com.tf.thinkdroid.calc.edit;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Display;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import com.estrong.office.document.editor.pro.R;
import com.tf.base.DebugLog;
import com.tf.common.framework.context.DocumentContext;
import com.tf.thinkdroid.calc.CalcController;
import com.tf.thinkdroid.calc.CalcEventHandler;
import com.tf.thinkdroid.calc.CalcPreferences;
import com.tf.thinkdroid.calc.CalcViewerActivity;
import com.tf.thinkdroid.calc.edit.action.FreeDrawAction;
import com.tf.thinkdroid.calc.edit.action.TempSaveAction;
import com.tf.thinkdroid.calc.edit.tab.EditorTabContainer;
import com.tf.thinkdroid.calc.edit.view.EditorSheetView;
import com.tf.thinkdroid.calc.view.SurfaceBookView;
import com.tf.thinkdroid.common.freedraw.FreeDrawHelper;
import com.tf.thinkdroid.common.util.AppUtils;

@SuppressWarnings("deprecation")
public class CalcEditorActivity extends CalcViewerActivity
                                implements
                                com.tf.thinkdroid.calcchart.ChartHost,
                                SurfaceHolder.Callback,
                                com.tf.thinkdroid.common.spopup.v2.SPopupListener,
                                View.OnTouchListener {
	
	public static int NO_SELECTION = -1;
	
	protected EditorState editState;
	protected boolean editMode;
    protected boolean exiting = false;
	
	//-------------------------------------------------------------------------
	
	/** For dealing with background works */
	public Handler handler;
    private ClipboardHelper actionHelper;
    public boolean cellSelectMode;
	public boolean cellInputMode = false;
    public boolean cellEditMode;
    
    HorizontalScrollView keyboardScrollView;
    
	
    //-------------------------------------------------------------------------
    
    /**
     * Formula bar를 보이거나 숨긴다. 보이게 하는 것은 AppUtils가 허용하는 경우에만 가능하다.
     * @param value true이면 표시
     */
    protected final void setFormulaBarVisible2(boolean value) {
        int visibility = value ? View.VISIBLE : View.GONE;

        // The AppUtils check only gates showing the bar. Hiding always goes through, and a null
        // formulaBar is ignored.
        if (visibility == View.VISIBLE && !AppUtils.canShowFormulaBar(CalcEditorActivity.this)) {
            visibility = View.GONE;
        }
        
        if (formulaBar != null) {
            formulaBar.setVisibility(visibility);
        }
    }
    
    /**
     * Formula bar의 descendantFocusability값 변경 해줌.
     * @param level ( value of ViewGroup.FOCUS_* )
     */
    public final void setFormulaBarFocusability(int level) {
        // The bar is looked up by id on every call. Nothing happens if the layout has no such view
        // or it is not a ViewGroup.
        View formulaBar = this.findViewById(R.id.calc_formula_bar);
        if (formulaBar != null) {
            if (formulaBar instanceof ViewGroup) {
                ((ViewGroup) formulaBar).setDescendantFocusability(level);
            }
        }
    }
    
	//-------------------------------------------------------------------------

	public final void updateEditPermission(boolean isInitial) {
	    
	    // 수정권한을 체크한다.
	    final DocumentContext context = DocumentContext.get(getCurrentDocument());
	    // Both DRM flags default to true when absent, so a document without DRM data is editable.
	    // If either is false, no EditPermissionTask is created at all.
	    boolean isEditable = context.getBoolean("drm_edit_permission", true)
	                        && context.getBoolean("drm_write_permission", true);
	    
	    if (isEditable) {
	        EditPermissionTask task = new EditPermissionTask(this, isInitial);
	        
	        // On the UI thread the task runs at once. From any other thread it is posted through
	        // getHandler() with a 100 ms delay, so callers must not expect the permission update
	        // to be done on return.
	        if (this.isUiThread()) {
	            task.run();
	            
	        } else {
	            getHandler().postDelayed(task, 100L);
	        }
	    }
	}
	
	@Override
	public int getSPopupUIType() {
        return -1;
	}
    
    @Override
    public String getSideSyncDocPath() {
        String path = null;
        com.tf.common.api.IDocument doc = getDocument();
        if (doc != null) {
            DocumentContext context = DocumentContext.get(doc);
            
            boolean isDrm = context.isDrm();
            boolean isReadOnly = context.isReadOnly();
            
            // DRM or read-only documents report the TempSaveAction temp path, never the original
            // file path. With no document the result is null.
            if (isDrm || isReadOnly) {
                path = new TempSaveAction(this, 0, 0).getTempPath(context);
                
            } else {
                path = context.getFilePath();
            }
        }

        return path;
    }

    /* (non-Javadoc)
     * @see com.tf.thinkdroid.calc.CalcViewerActivity#getThumbnail(int, int)
     */
    @Override
    public Bitmap getThumbnail(int width, int height) {
        DocumentContext context = DocumentContext.get(getCurrentDocument());
        
        boolean isDrm = context.isDrm();
        boolean isReadOnly = context.isReadOnly();
        
        // DRM or read-only documents never produce a thumbnail; callers get null.
        return (isDrm || isReadOnly) ? null : super.getThumbnail(width, height);
    }
	
	//-------------------------------------------------------------------------
	
	/**
	 * Tab의 focusability를 변경한다.
	 * @param focusibility
	 */
	public final void setTabContainerFocusability(int focusibility) {
	    EditorTabContainer container = (EditorTabContainer)this.findViewById(
	                                                    R.id.calc_tab_container);
        if (container != null) {
            if (container instanceof ViewGroup) {
                ((ViewGroup) container).setDescendantFocusability(focusibility);
            }

        }
	}
	
	//-------------------------------------------------------------------------
	
	@Override
	public void hanldeSoftKeyboard(boolean visibility) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		
		// Passing true does nothing here. The keyboard is hidden only for false while the IME is
		// active.
		if (!visibility && imm.isActive()) {
			imm.hideSoftInputFromWindow(bookView.getWindowToken(), 0);
		}
	}
	
	//-------------------------------------------------------------------------
	
	@Override
    protected final void bindMainView() {
        this.bookView = (SurfaceBookView) findViewById(R.id.calc_main_view);
        this.bookController = this.bookView.getController();
        /* IME active when soft keyboard is visible */
        this.bookView.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
        	@Override
        	public void onGlobalLayout() {
        		Rect r = new Rect();
        	    bookView.getWindowVisibleDisplayFrame(r);
        	    int screenHeight = bookView.getRootView().getHeight();

        	    // r.bottom is the position above soft keypad or device button.
        	    // if keypad is shown, the r.bottom is smaller than that before.
        	    int keypadHeight = screenHeight - r.bottom;

        	    boolean isKeyboardShown = false;
				// The keyboard counts as shown only when the hidden strip below the visible frame
				// is over 15% of the root height. Example: root 2000 px, frame bottom 1600 gives
				// 400 > 300, so shown; a 120 px navigation bar gives 120 < 300, so not shown.
				if (keypadHeight > screenHeight * 0.15) {
        	        isKeyboardShown = true;
        	    }
				
				if (isKeyboardShown) {
					hanldeSoftKeyboard(true);
				} else {
					hanldeSoftKeyboard(false);
				}
				
			}
		});
    }
	
    
    //-------------------------------------------------------------------------

    @SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		DebugLog.log("CalcEditorActivity.onCreate() start.. - " + (System.currentTimeMillis() - startTime));
        int theme = androidx.appcompat.R.attr.actionMenuTextAppearance;
    	// The third argument is false only when the intent carries "newfile" = true. A missing
    	// extra counts as an existing file.
    	onCreateActivity(savedInstanceState, theme, !getIntent().getBooleanExtra("newfile", false));
		
		/* formula bar default visibility == gone */
        findViewById(R.id.calc_formula_bar).setVisibility(View.GONE);
        
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        
        String[] ids = getResources().getStringArray(androidx.activity.R.id.accessibility_custom_action_14); 
		// NO_SELECTION is parsed from the last entry of the string array, and a non-numeric entry
		// throws and aborts onCreate. The field is static, so all instances share the value. It
		// must be set before CalcSheetUtil receives it.
		NO_SELECTION = Integer.parseInt(ids[ids.length-1]);
		CalcSheetUtil.setNoSelectionIndex(NO_SELECTION);
		
		actionHelper = new ClipboardHelper(this);
		
		/* hide_all_comments */
        String history = CalcPreferences.getCommentMode(CalcEditorActivity.this);
        // Only comment mode "2" hides all comments; any other value shows them. buildActionbarMenu
        // repeats this check for the menu label, so both must stay in sync.
        boolean hide = history.equals("2") ? true : false;
        setAllCommentsHidden(hide);
        
		DebugLog.log("CalcEditorActivity.onCreate() end.. - " + (System.currentTimeMillis() - startTime));
		
		editMode = false;

		View contentView = getWindow().getDecorView();
		// The keyboard is repositioned on every decor layout change, but only once keybordRoot
		// exists.
		contentView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

			@Override
			public void onLayoutChange(View v, int left, int top, int right,
					int bottom, int oldLeft, int oldTop, int oldRight,
					int oldBottom) {
				if(keybordRoot != null) {
					setKeybordPosition();
				}
			}
		});

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = super.onCreateDialog(id);

		return dialog;
	}
	
	//-------------------------------------------------------------------------

	/* (non-Javadoc)
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
        	finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
	
	//-------------------------------------------------------------------------
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onPostCreate(android.os.Bundle)
	 */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
    	super.onPostCreate(savedInstanceState);
    	
    	/* for handling background works */
    	HandlerThread thread = new HandlerThread("bgWorker");
    	thread.start();
    	handler = new Handler(thread.getLooper());

    	DebugLog.log("CalcEditorActivity.onPoseCreate() end.. - "
    				+ (System.currentTimeMillis() - startTime));
    }

    /**
     * menu item이 클릭되려고 할때 호출 된다.
     */
    @Override
    public boolean onPrepareOptionsMenu(final com.tf.thinkdroid.common.widget.ActionMenu menu) {
        /* Send Permission이 없으면 Send Menu 를 Disable 시킨다. */
        DocumentContext context = DocumentContext.get(getCurrentDocument());
        if (context != null) {
            // Properties and Send are disabled for read-only or new files. Send also needs
            // drm_send_permission, which defaults to true. A null context leaves every item
            // unchanged.
            menu.setItemEnabled(R.id.calc_menu_prop, !context.isReadOnly() && !context.isNewFile());
            menu.setItemEnabled(R.id.calc_menu_send, !context.isReadOnly() && !context.isNewFile() && context.getBoolean("drm_send_permission", true));
            
            if (dropboxEnabled) {
            	// The value is computed now and captured as final. The Runnable then applies it
            	// after this method has returned.
            	final boolean enableDropboxSend = (!context.isReadOnly() && !context.isNewFile())
            	 && context.getBoolean("drm_send_permission", true);
            	
            	getHandler().post(new Runnable()  {

            		@Override
            		public void run() {
            			menu.setItemEnabled(R.id.send_dropbox, enableDropboxSend);
            		}
            	});
            }
        }

        return true;
    }
	
	//-------------------------------------------------------------------------
	
	/**
	 * document activity에서 touch down event가 발생하였을때, 이 메소드를 호출해
	 * event를 각 activity type별로 처리할 수 있게 한다.
	 * @param view
	 */
    @Override
    protected final void onTouchedDown(View view) {
    	try {
	        // A touch on the sheet view during cell or formula editing keeps the current modes;
	        // any other touch clears select and edit mode. Any exception, including one from
	        // editState still being null, is ignored.
	        if (view instanceof EditorSheetView &&
	                (editState.isCellEditing() || editState.isFormulaEditing())) {
	        	//NOP
			} else {
				this.cellSelectMode = false;
				this.cellEditMode=false;
			}
    	}catch(Exception e){
    		
    	}
    }
    
  //-------------------------------------------------------------------------

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		
		int button_group = R.id.calc_keybord_button_group;
		
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		
		final int screenWidth = size.x;
		
		// 버튼 그룹의 가로 크기
		final int buttonGroupWidth = ((LinearLayout) findViewById(button_group)).getWidth();
		// 왼쪽 패딩 + 오른쪽 패딩
		final int paddingSize = 30 + 30;
		// 왼쪽 패딩 + 버튼 그룹 + 오른쪽 패딩
		final int buttonGroupTotalWidth = (paddingSize) + (buttonGroupWidth);
		
		
		// 버튼 그룹의 오른쪽이 화면을 넘어서는지 여부
		final boolean isScrollable = buttonGroupTotalWidth > screenWidth;
		// Both sides have 30 px padding. Example: a 1100 px group on a 1080 px screen gives a
		// total of 1160, so it is scrollable with a right limit of 80.
		final int scrollLimitRight = buttonGroupTotalWidth - screenWidth;
		
		/* 스크롤 위치만 조회하며, 터치 이벤트는 소비하지 않는다. */
		if (isScrollable && keyboardScrollView.getScrollX() > 0) {
			keyboardScrollView.getScrollX();
		}
		if (isScrollable && keyboardScrollView.getScrollX() < scrollLimitRight) {
			keyboardScrollView.getScrollX();
		}
		
		// Always false, so the touch is never consumed and still reaches the scroll view.
		return false;
	}

	//-------------------------------------------------------------------------
	
	@Override
    protected void onUserLeaveHint() {
		// exiting only ever changes from false to true here.
		if (!exiting) {
			exiting = true;
		}
		
		super.onUserLeaveHint();
    }


	/* (non-Javadoc)
	 * @see android.app.Activity#onWindowFocusChanged(boolean)
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		if (hasFocus) {
            // The selection is refreshed whenever the window regains focus, such as after a dialog
            // closes.
            refreshSelection();
            
            /* 자유곡선이 실행중인 경우 뷰어 모드에서도 사용이 가능하도록하기 위함. */
            FreeDrawAction action = (FreeDrawAction) getAction(R.id.calc_act_free_draw);
            // Free draw resumes only if its action exists and is still active.
            if (action != null && action.isActive()) {
                FreeDrawHelper.resume(this, R.id.calc_act_free_draw);
            }
		}
	}
	
	//-------------------------------------------------------------------------

	@Override
	public void surfaceCreated(SurfaceHolder holder) {}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {}

	
	
	//-------------------------------------------------------------------------
	@Override
	protected final void prepareActionbar() {
		super.prepareActionbar();
		
		// Before Honeycomb the menu is refreshed explicitly after the action bar is prepared.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			mActionbarManager.refreshMenu();
		}
	}

	@Override
	protected final void buildActionbarMenu() {
		
		final Resources res = getResources();
		
		// Save
		mActionbarManager.addMenuItem(R.id.calc_menu_save, res.getString(R.string.save), res.getDrawable(R.drawable.ic_menu_save_as), true);
        // SaveAs
		if (getIntent().getBooleanExtra("isOnlineFile", false)) {
    		// 온라인 파일인 경우
			mActionbarManager.addMenuItem(R.id.calc_menu_save, res.getString(R.string.save_to_thinkfree_online), null, true) ;
			mActionbarManager.addMenuItem(R.id.calc_menu_save_as, res.getString(R.string.save_to_local_folder), null, true) ;
    	} else {
    		mActionbarManager.addMenuItem(R.id.calc_menu_save_as, res.getString(R.string.save_as), res.getDrawable(R.drawable.ic_menu_save_as), true);
    	}


		// File Creation
	    if (AppUtils.isFileCreationEnabled(getApplicationContext())) {
	    	mActionbarManager.addMenuItem(R.id.calc_menu_file_creation, res.getString(R.string.file_creation), res.getDrawable(R.drawable.ic_menu_file_creation), true);
	    }
	    
		// Send
		mActionbarManager.addMenuItem(R.id.calc_menu_send, res.getString(androidx.appcompat.R.drawable.tooltip_frame_light), res.getDrawable(R.drawable.ic_menu_send), true);
		// The Dropbox item is added only when dropboxEnabled is set. onPrepareOptionsMenu updates
		// it only under the same flag.
		if(dropboxEnabled){
			/* 드랍박스 메뉴 추가 */
			mActionbarManager.addMenuItem(R.id.send_dropbox, res.getString(R.string.send_dropbox), null, true);
		}

		// Properties
		mActionbarManager.addMenuItem(R.id.calc_menu_prop, res.getString(androidx.core.R.drawable.notify_panel_notification_icon_bg), res.getDrawable(R.drawable.ic_menu_properties), true);
		
		// Find and Replace
		mActionbarManager.addMenuItem(R.id.calc_menu_find, res.getString(R.string.find_replace), res.getDrawable(R.drawable.ic_menu_find_replace), true) ;
		
		// Goto
		mActionbarManager.addMenuItem(R.id.calc_menu_goto, res.getString(R.string.calc_goto), res.getDrawable(R.drawable.ic_menu_move), true) ;

		
		
		
		// Zoom
		mActionbarManager.addMenuItem(R.id.calc_menu_zoom, res.getString(R.string.zoom), res.getDrawable(R.drawable.ic_menu_zoom), true) ;
		
		// Show/Hide Sheets
		mActionbarManager.addMenuItem(R.id.calc_menu_sheet_hide_unhide, res.getString(R.string.calc_sheethide), res.getDrawable(R.drawable.calc_menu_hide_sheet_tab), true) ;
		
		// Show/Hide Sheets
		mActionbarManager.addMenuItem(R.id.calc_menu_sheet_hide_unhide, res.getString(R.string.calc_sheethide), res.getDrawable(R.drawable.calc_menu_hide_sheet_tab), true) ;
		
		// Freeze Panes
		mActionbarManager.addMenuItem(R.id.calc_menu_freeze_panes, res.getString(R.string.calc_freeze_panes), res.getDrawable(R.drawable.calc_menu_freeze_pane), true) ;
		
		// Show/Hide All Comments
		String history = CalcPreferences.getCommentMode(CalcEditorActivity.this);
        boolean hide = history.equals("2") ? true : false;
        
        // The label depends on the stored comment mode at build time, using the same "2" check as
        // onCreate.
        if(hide){
        	mActionbarManager.addMenuItem(R.id.calc_act_show_hide_all_comments, res.getString(R.string.calc_hide_all_comments), res.getDrawable(R.drawable.calc_menu_all_comments), true) ;
        }else{
        	mActionbarManager.addMenuItem(R.id.calc_act_show_hide_all_comments, res.getString(R.string.calc_show_all_comments), res.getDrawable(R.drawable.calc_menu_all_comments), true) ;
        }
        
        //Arabic
        mActionbarManager.addMenuItem(R.id.calc_menu_arabic, res.getString(R.string.calc_arabic), res.getDrawable(R.drawable.calc_menu_screen_switching_s), true) ;

		// Print
        if (printEnabled) {
            // This item and the KitKat print item use different ids, so both can appear at once.
            mActionbarManager.addMenuItem(R.id.calc_menu_print, res.getString(R.string.print), res.getDrawable(R.drawable.ic_menu_print), true) ;
        }

        // Print with Android Print API.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On API 19 and later the Android print item is always added, regardless of
            // printEnabled.
            mActionbarManager.addMenuItem(R.id.calc_menu_kitkat_calc_print, res.getString(R.string.print), res.getDrawable(R.drawable.ic_menu_print), true) ;
        }
        
		// Preference
		mActionbarManager.addMenuItem(R.id.calc_menu_preferences, res.getString(R.string.preferences), res.getDrawable(R.drawable.ic_menu_preferences), true) ;

		// Help
		mActionbarManager.addMenuItem(R.id.calc_act_help, res.getString(androidx.appcompat.R.drawable.abc_ic_arrow_drop_right_black_24dp), null, true) ;

		// About
		mActionbarManager.addMenuItem(R.id.calc_menu_about, res.getString(R.string.about), res.getDrawable(R.drawable.ic_menu_about), true) ;
	}

    //-------------------------------------------------------------------------
    
    @Override
    protected final CalcController createController2() {
        // Supplies the editor's own controller in place of the viewer's.
        return new DocumentController(this);
    }
    
    @Override
    protected final CalcEventHandler createEventHandler() {
        // Supplies the editor's own event handler in place of the viewer's.
        return new ViewController();
   }
    
    @Override
    public void updateSPopup() {
    }
    
}
