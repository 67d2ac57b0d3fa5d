package com.fendavio.office.dislikeshow;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Environment;
import android.view.View;
import android.view.animation.Animation;
import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.doc.DocumentSaveTask;
import com.fendavio.office.dislikeshow.doc.DocumentSession;
import com.fendavio.office.dislikeshow.event.ShowEventListener;
import com.fendavio.office.dislikeshow.findreplace.FindReplaceBase;
import com.fendavio.office.dislikeshow.findreplace.FindReplaceController;
import com.fendavio.office.dislikeshow.findreplace.FindReplaceOptions;
import com.fendavio.office.dislikeshow.notepad.NotepadToolbarHolder;
import com.fendavio.office.dislikeshow.notepad.PenState;
import com.fendavio.office.dislikeshow.notepad.TabbarState;
import com.fendavio.office.dislikeshow.spopup.view.PenColorMenuListener;
import com.fendavio.office.dislikeshow.spopup.view.PenMenuListener;
import com.fendavio.office.dislikeshow.spopup.view.PenPopupHost;
import com.fendavio.office.dislikeshow.spopup.view.PenPreviewDrawer;
import com.fendavio.office.dislikeshow.spopup.view.PenSizeMenuListener;
import com.fendavio.office.dislikeshow.table.TableEditorHolder;
import com.fendavio.office.dislikeshow.widget.SlideShowControls;
import com.tf.common.framework.context.FrameworkContext;
import com.tf.show.doc.ShowDoc;
import com.tf.show.extra.simple.SimpleView;
import com.tf.thinkdroid.calcchart.ChartEditorHost;
import com.tf.thinkdroid.common.widget.ActionToolbar;
import com.tf.thinkdroid.common.widget.ToolbarItemListener;
import com.tf.thinkdroid.spopup.v2.DepthContent;
import com.tf.thinkdroid.spopup.v2.MainDepthContent;
import com.tf.thinkdroid.spopup.v2.item.ButtonPickerColorItem;
import com.tf.thinkdroid.spopup.v2.item.ColorPaletteItem;
import com.tf.thinkdroid.spopup.v2.item.GroupButtonItem;
import com.tf.thinkdroid.spopup.v2.item.ItemEntry;
import com.tf.thinkdroid.spopup.v2.item.ItemGroup;
import com.tf.thinkdroid.spopup.v2.item.NumberGalleryItem;
import com.tf.thinkdroid.spopup.v2.item.SliderItem;
import com.tf.thinkdroid.spopup.v2.item.SpopupItem;
import com.tf.thinkdroid.spopup.v2.item.StepButtonItem;
import com.tf.thinkdroid.spopup.v2.item.groupbutton.GroupButtonContainer;
import java.io.File;

public class ShowEditorActivity extends ShowActivity
        implements View.OnKeyListener, ChartEditorHost, ToolbarItemListener, ShowEventListener {
    private Animation animation2;
    public ItemEntry galleryItems[] = new ItemEntry[14];

    @Override
    public final void onSlideShowEnd() {
        PenPopupHost spopupPanel = getSpopupPanel();
        // The menu is built only once. popupMenu is assigned last, so this guard skips the build
        // only after a full build has run.
        if (spopupPanel.popupMenu == null) {
            Resources resources = spopupPanel.activity.getResources();
            MainDepthContent menu = spopupPanel.popupManager.createMainContent(false);
            menu.addTitle(resources.getString(R.string.freedraw_pen_style), -1, 1);
            menu.addSection(resources.getString(R.string.show_talkback_pen_type), R.drawable.sp_submenu_btn_pen_type);
            
            GroupButtonContainer groupButton = new GroupButtonContainer( spopupPanel.activity, 3, 
                    R.id.notepad_action_pen_group);
            groupButton.addButton( new GroupButtonItem( spopupPanel.activity,
                            R.drawable.sp_btn_penstyle_pen, R.id.notepad_action_pen, 
                            R.id.notepad_action_pen_group,
                            resources.getString(R.string.show_talkback_pen_pen) ) );
            groupButton.addButton( new GroupButtonItem( spopupPanel.activity,
                            R.drawable.sp_btn_penstyle_signpen, R.id.notepad_action_signpen, 
                            R.id.notepad_action_pen_group,
                            resources.getString(R.string.show_talkback_sign_pen)) );
            groupButton.addButton( new GroupButtonItem( spopupPanel.activity,
                            R.drawable.sp_btn_penstyle_highlighter, R.id.notepad_action_highlighter, 
                            R.id.notepad_action_pen_group,
                            resources.getString(R.string.show_talkback_highlighter)) );
            menu.addItem( null, groupButton );

            final int penMenuId;

            // Pen width values from 5 to 30 in steps of 0.25
            String[] widthText = new String[101];
            float currentWidth = 5f;
            // This fills 101 entries: 5 + 100 × 0.25 = 30. 0.25 is exact in binary, so the labels
            // run "5.0", "5.25" … "30.0" with no drift.
            for (int i = 0; i <= 100; ++i) {
            	widthText[i] = String.valueOf(currentWidth);
            	
            	currentWidth += 0.25d;
			}

            String title;
            // Create the second submenu.
            title = resources.getString(R.string.sp_pen_width);
            menu.addSection(title,
                    R.drawable.sp_submenu_btn_shape_line_width);
            ItemGroup subMenuGroup = new ItemGroup(
                    spopupPanel.activity, 1);
            subMenuGroup.addChild( (SpopupItem)new StepButtonItem( spopupPanel.activity,
                    R.id.notepad_action_line_size_decrease, false ) );
            subMenuGroup.addChild( (SpopupItem)new NumberGalleryItem(
                    spopupPanel.activity, widthText,
                    R.id.notepad_action_line_size) );
            subMenuGroup.addChild( (SpopupItem)new StepButtonItem( spopupPanel.activity,
                    R.id.notepad_action_line_size_increase, true ) );
            menu.addItem( null, subMenuGroup );
            
            // Create the third submenu.
            title = resources.getString(R.string.sp_pen_color);
            menu.addSection(title, R.drawable.sp_submenu_btn_shape_line_color);
            // The id of the color item is kept so PenMenuListener can identify it.
            penMenuId = menu.addItem( null, new ButtonPickerColorItem( 
                    spopupPanel.activity, R.id.notepad_action_line_color,
                    resources.getString(R.string.sp_pen_color) ) );
            
            // Pen preview item
            menu.addSection(resources.getString(R.string.sp_pen_preview),
            		R.drawable.sp_submenu_btn_pen_preview);
            menu.addItem(null, new com.fendavio.office.dislikeshow.widget.PenImageItem(
            		spopupPanel.activity, R.id.notepad_action_pen_img));
            
            // Enable the submenu
            menu.setSubmenuEnabled(true);
            // onNotepadTab reads back the ids stored in actionStates slots 5, 21 and 24. This
            // method must run before that one, or the ids will not be there.
            spopupPanel.activity.actionStates[5] = menu.getId();
            
            // Create the slider item and the color palette item in their own depth contents.
            DepthContent subMenu = spopupPanel.popupManager.createContent();
            subMenu.reset();
            subMenu.addItem(null, new SliderItem(
                    spopupPanel.activity, new String[] { "5", "6", "7", "8", "9", "10", "12", "14", "16", "18", 
                            "20", "22", "24", "26", "28", "30" }, 4,
                    R.id.notepad_action_line_size));
            subMenu.addListener(new PenSizeMenuListener(spopupPanel));
            
            DepthContent colorSubMenu = spopupPanel.popupManager.createContent();
            colorSubMenu.reset();
            colorSubMenu.addItem(null, new ColorPaletteItem(
                    spopupPanel.activity, R.id.notepad_action_line_color, false));  
            colorSubMenu.addListener(new PenColorMenuListener(spopupPanel));

            // Save the sub-menu ID.
            spopupPanel.activity.actionStates[21] =
            		subMenu.getId();
            spopupPanel.activity.actionStates[24] = 
            		colorSubMenu.getId();
            
            // Set the listener of the popup menu.
            menu.addListener(new PenMenuListener(spopupPanel, penMenuId));
            
            spopupPanel.popupMenu = menu;
        }
    }

    @Override
    public final void onNotepadTab(int what, Object param) {
    	PenPopupHost spopupPanel = getSpopupPanel();
    	Resources res = spopupPanel.activity.getResources();
    	
    	// This is the color palette content saved under actionStates[24], not the width slider.
    	DepthContent subMenu = spopupPanel.popupManager.getContent( spopupPanel.activity.actionStates[24] );
    	LayerDrawable previewImg = (LayerDrawable)res.getDrawable(R.drawable.sp_slide_show_pen_color_preview_img);
    	GradientDrawable drawable = (GradientDrawable)previewImg.findDrawableByLayerId(R.id.slide_preview_color_item);
        
        PenState penState = spopupPanel.activity.getAnimationController().getPenState();
        NotepadToolbarHolder notepadTab = penState.getToolbarHolder();
        
    	switch(what){
        	case 1:{
        		// Change the selected pen
        		penState.penIndex = 0;
        		penState.selectPen(1);

        		// Change the selected tab
        		notepadTab.icon.setImageResource(R.drawable.btn_slide_show_toolbar_notepad_pen);
        		spopupPanel.popupMenu.setItemChecked( R.id.notepad_action_pen, true );
        		break;
        	}
        	case 2:{
        		// Change the selected pen
        		penState.penIndex = 1;
        		penState.selectPen(2);

        		// Change the selected tab
        		notepadTab.icon.setImageResource(R.drawable.btn_slide_show_toolbar_notepad_signpen);
        		spopupPanel.popupMenu.setItemChecked( R.id.notepad_action_signpen, true );
        		break;
        	}
        	case 3:{
        		// Change the selected pen
        		penState.penIndex = 2;
        		penState.selectPen(3);
        		
        		// Change the selected tab
        		notepadTab.icon.setImageResource(R.drawable.btn_slide_show_toolbar_notepad_highlighter);
        		spopupPanel.popupMenu.setItemChecked( R.id.notepad_action_highlighter, true );
        		break;
        	}
        	case 10:{
        		int penColor = 0;
        		if( param instanceof Integer ){
	        		penColor =((Integer)param).intValue();
                    if(penState.penIndex == 2) {
                        // The highlighter keeps the chosen RGB but always gets alpha 0x76. For
                        // example, 0xFF00FF00 is stored as 0x7600FF00.
                        penState.penColors[ penState.penIndex ] = 0x76000000 | (penColor & 0x00FFFFFF);
                    }
                    else {
                        penState.penColors[ penState.penIndex ] = ((Integer)param).intValue(); 
                    }
        		}
        		break;
        	}
        	case 11:{
        		// Each step moves the width by 0.25 and is not clamped here. The limits come only
        		// from the step buttons being disabled further down.
        		float penSize = penState.penWidths[ penState.penIndex ];
        		penSize += 0.25f;
        		penState.penWidths[ penState.penIndex ] = penSize;
        		break;
        	}
        	case 12:{
        		float penSize = penState.penWidths[ penState.penIndex ];
        		penSize -= 0.25f;
        		penState.penWidths[ penState.penIndex ] = penSize;
        		break;
        	}
        	case 13:{
        		/* Showing the popup of pen style and size */
        		if(penState.tabbarState.mode == 0){
            		spopupPanel.activity.getAnimationController().getPenState().setState(penState.snapshot());
            		return;
        		}
        		else{
        			// skipFlag swallows exactly one request to show the popup and then clears
        			// itself.
        			if(spopupPanel.activity.getDisplayMode().skipFlag){
        				spopupPanel.activity.getDisplayMode().skipFlag = false;
        				return;
        			}
        			
            		switch( penState.tabbarState.mode ){
            			case 0: {
                    		spopupPanel.activity.getAnimationController().getPenState().setState(penState.snapshot());
            				break;
            			}
            			case 1:{
                    		spopupPanel.popupMenu.setItemChecked( R.id.notepad_action_pen, true );
                    		spopupPanel.popupMenu.setItemChecked( R.id.notepad_action_signpen, false );
                    		spopupPanel.popupMenu.setItemChecked( R.id.notepad_action_highlighter, false);
            				break;
            			}
            			case 2:{
                    		spopupPanel.popupMenu.setItemChecked( R.id.notepad_action_pen, false );
                    		spopupPanel.popupMenu.setItemChecked( R.id.notepad_action_signpen, true );
                    		spopupPanel.popupMenu.setItemChecked( R.id.notepad_action_highlighter, false );
            				break;
            			}
            			case 3:{
                    		spopupPanel.popupMenu.setItemChecked( R.id.notepad_action_pen, false );
                    		spopupPanel.popupMenu.setItemChecked( R.id.notepad_action_signpen, false );
                    		spopupPanel.popupMenu.setItemChecked( R.id.notepad_action_highlighter, true );
            				break;
            			}
        			}
            		
            		// Update popup menu display
	            	spopupPanel.popupMenu.setItemValue( R.id.notepad_action_line_size, Float.valueOf( penState.brush.width ) );
	    			spopupPanel.popupMenu.setItemValue( R.id.notepad_action_line_color, Integer.valueOf( penState.penColors[ penState.penIndex ] ) );
	    			subMenu.setItemValue( R.id.notepad_action_line_color, Integer.valueOf( penState.penColors[ penState.penIndex ] ) );
	    			drawable.setColor(penState.penColors[ penState.penIndex ]);
	    			PenPreviewDrawer.apply(notepadTab.previewView, drawable);
	    			
					if(spopupPanel.activity.isTablet()) {
						int[] screenSize = com.tf.thinkdroid.common.util.DisplayUtils.getScreenMetrics(spopupPanel.activity);
						int controlsHeight = (int) res.getDimension(R.dimen.show_slide_show_toolbar_height);
						int navigationControlsMarginTop = (int) res.getDimension(R.dimen.show_slide_show_toolbar_top_margin);
						// The popup height is taken as five sub-tabbar rows.
						int popupMenuHeight = (int) res.getDimension(R.dimen.sp_sub_tabbar_height)*5;
						int x_offset = 0;
						// For right-to-left layouts the popup's right edge is aligned with
						// screenSize[0].
						if(spopupPanel.activity.rightToLeft) {
							int popupMenuWidth = com.tf.thinkdroid.spopup.v2.util.SpopupUtils.getPopupWidth(
			                                spopupPanel.activity);	
							x_offset = screenSize[0]-popupMenuWidth; 
						} 
						// The popup is lifted above the toolbar, its top margin and the five-row
						// popup height, so it sits just over the slide show controls.
						int y_offset = screenSize[1] - screenSize[3] - screenSize[2] - navigationControlsMarginTop - controlsHeight - popupMenuHeight;
						spopupPanel.popupManager.showAt(
							spopupPanel.activity.actionStates[5], 1, x_offset, y_offset);
					} else {
		    			spopupPanel.popupManager.show(
		    				spopupPanel.activity.actionStates[5], 1);
					}
        		}
        		break;
        	}
        	case 14:{
        		// Restore pen initial setting
        		// Pen
        		penState.penColors[ 0 ] = 0xFF000000;
        		// These are the defaults. The pen is opaque black at width 5. The sign pen is red
        		// at 7.25, which is on the 0.25 width grid. The highlighter is translucent (alpha
        		// 0x76) at width 30.
        		penState.penWidths[ 0 ] = 5f;
        	
        		// Sign pen
        		penState.penColors[ 1 ] = 0xFFED1C24;
        		penState.penWidths[ 1 ] = 7.25f;
        	
        		// Highlighter
        		penState.penColors[ 2 ] = 0x76FFF200;
        		penState.penWidths[ 2 ] = 30.0f;
        		
        		// Set pen initial setting
        		penState.penIndex = 0;
        		penState.brush.color = penState.penColors[ 0 ];
        		penState.brush.width = penState.penWidths[ 0 ];
        		
        		notepadTab.icon.setImageResource(R.drawable.btn_slide_show_toolbar_notepad_pen);
        		break;
        	}
        	
        	case 15:{
        		if(param instanceof String){
        			// A non-numeric string makes parseFloat throw NumberFormatException. The
        			// parsed value is stored without clamping.
        			float penSize = Float.parseFloat((String)param);
        			
    				penState.penWidths[ penState.penIndex ] = penSize;
        		}
        		break;
        	}
    	}
    	
		// Everything below runs for every `what`, including unknown values. Only the two early
		// returns in case 13 skip it.
		int penColor = penState.penColors[ penState.penIndex ];
		
		// Sync penColor with the tabbar state.
		{
			TabbarState tabbarState = penState.tabbarState;
			int mode = penState.tabbarState.mode;
			switch( mode ) {
				case 0:
					// Mode 0 writes the color back to the slot of previousMode: slots 0 and 1
					// together for modes 1 and 2, otherwise slot 2. It then returns to that mode.
					if( tabbarState.previousMode != 1 && tabbarState.previousMode != 2 ) {
						tabbarState.colors[ 2 ] = penColor;
					} else {
						tabbarState.colors[ 0 ] = penColor;
						tabbarState.colors[ 1 ] = penColor;
					}
	
					tabbarState.applyMode( tabbarState.previousMode );
					
					// Update the tab bar selection.
					tabbarState.penState.getToolbarHolder().setSelected( tabbarState.mode );
					break;

				case 1:
				case 2:
					tabbarState.colors[ 0 ] = penColor;
					tabbarState.colors[ 1 ] = penColor;
					break;
	
				// Mode 4 keeps no color.
				case 4:
					break;
	
				default:
					// Mode 3 lands on slot 2. Any other mode must keep mode - 1 inside colors.
					tabbarState.colors[ mode - 1 ] = penColor;
					break;
			}	
		}

		// Update variables
		penState.brush.color = (Integer)penColor;
		penState.brush.width = penState.penWidths[ penState.penIndex ];
		float penSize = penState.penWidths[ penState.penIndex ];
        // The color item always shows the highlighter with full alpha. For example, 0x76FFF200 is
        // shown as 0xFFFFF200. The preview drawable below still gets the translucent value.
        if( penState.penIndex == 2){
        	// Show the highlighter color as opaque
	        spopupPanel.popupMenu.setItemValue( R.id.notepad_action_line_color, 
		                    Integer.valueOf( penState.penColors[ penState.penIndex ] & 0x00FFFFFF | 0xFF000000 ));
	        subMenu.setItemValue( R.id.notepad_action_line_color, Integer.valueOf( penState.penColors[ penState.penIndex ] & 0x00FFFFFF | 0xFF000000) );
        }
        else{
        	spopupPanel.popupMenu.setItemValue( R.id.notepad_action_line_color, Integer.valueOf( penState.penColors[ penState.penIndex ]) );
        	subMenu.setItemValue( R.id.notepad_action_line_color, Integer.valueOf( penState.penColors[ penState.penIndex ]) );
        }
        drawable.setColor(penState.penColors[ penState.penIndex ]);
        PenPreviewDrawer.apply(notepadTab.previewView, drawable);
    	spopupPanel.popupMenu.setItemValue( R.id.notepad_action_line_size, Float.valueOf( penSize ) );
    	spopupPanel.popupManager.getContent( spopupPanel.activity.actionStates[21] ).setItemValue( R.id.notepad_action_line_size, Float.valueOf( penSize ) );
                	
		// Exact float comparison holds because widths start on the 0.25 grid and change only in
		// exact 0.25 steps or by gallery and slider values. Only at exactly 5 or exactly 30 is one
		// step button disabled.
		if( penSize == 5.f ){
			spopupPanel.popupMenu.setItemEnabled( R.id.notepad_action_line_size_decrease, false );
			spopupPanel.popupMenu.setItemEnabled( R.id.notepad_action_line_size_increase, true );
		}
    	else if( penSize == 30f ){
    		spopupPanel.popupMenu.setItemEnabled( R.id.notepad_action_line_size_decrease, true );
	    	spopupPanel.popupMenu.setItemEnabled( R.id.notepad_action_line_size_increase, false );
    	}
    	else{
    		spopupPanel.popupMenu.setItemEnabled( R.id.notepad_action_line_size_decrease, true );
    		spopupPanel.popupMenu.setItemEnabled( R.id.notepad_action_line_size_increase, true );	
    	}
    	
    	//Update pen image
    	spopupPanel.popupMenu.setItemValue( R.id.notepad_action_pen_img, penState );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This clears the static holder so it no longer refers to state from this destroyed
        // activity.
        TableEditorHolder.instance = null;
    }

    @Override
    protected final void updateControls() {
        setupSlideShowControls();

        if (slideShowControls.toolbarButton != null) {
            SlideShowControls.setButtonEnabled(slideShowControls.toolbarButton, buttonsEnabled);
        }

        // Leaving the controls resets note mode. The pen indicator and highlight color are both
        // set to opaque red.
        noteMode = false;
        PenPopupHost spsopupPenPanel = getSpopupPanel();
        spsopupPenPanel.highlightColor = 0xFFFF0000;
        slideShowControls.penIndicator.setColorFilter(0xFFFF0000);
        slideShowControls.penIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public final void toggleControls() {
    	SlideShowControls controls = getSlideShowControls();
        // If hiding
        if (controls.getVisibility() == View.VISIBLE) {
			controls.setVisibility(View.GONE);
        } else {	
            findViewById(R.id.show_slideshow_menu_button_layout).setVisibility(View.GONE);
        	controls.setVisibility(View.VISIBLE);
        	scheduleAutoHide();
            updateNoteButtons();
        }
    }

    @Override
    protected final FindReplaceBase createFindReplace(final SimpleView view,
        ShowDoc document) {
        // The controller is kept in findReplaceManager as well as returned.
        findReplaceManager = new FindReplaceController(
                createFindOptions(view, document), new FindReplaceOptions());
		return findReplaceManager;
    }

    @Override
    public final void onActionModeStart() {
        ActionToolbar toolbar = getToolbarController();
        if (toolbar != null) {
            boolean enabled = false;
            
            // A read-only document with a loaded session always gets both save items enabled,
            // regardless of the writable check below.
            if (presentation != null  && presentation.getSessionHolder().session != null
                    && presentation.getSessionHolder().session.document != null && getFrameworkContext() != null && 
                    getFrameworkContext().isReadOnly()) {
                toolbar.setItemEnabled(R.id.show_action_save, true );
                toolbar.setItemEnabled(R.id.show_action_save_options_menu, true);
            }
            else {
                if (presentation != null) {
                    DocumentSession session = presentation.getSessionHolder().session;
                    enabled = (session != null && session.isLoaded() && session.isWritable());
                }

                // `enabled` stays false while presentation is null, so short-circuiting keeps the
                // session from being dereferenced. The DRM write permission defaults to true when
                // the property is absent.
                toolbar.setItemEnabled(R.id.show_action_save, enabled
                        && presentation.getSessionHolder().session
                                .getBooleanProperty("drm_write_permission", true));
                toolbar.setItemEnabled(R.id.show_action_save_options_menu, enabled);
                boolean isSendBtn = false;
                FrameworkContext context = getFrameworkContext();
                // Send is enabled only when a framework context exists and is not read-only.
                if(context != null && !context.isReadOnly()) {
                    isSendBtn = true;
                }
                toolbar.setItemEnabled(R.id.send_dropbox, isSendBtn);
            }
            
        }
    }

    /**
     * 사이드 싱크용 파일 path 가져오는 함수
     */
    @Override
    public String getSideSyncDocPath() {
        com.tf.common.api.DocumentModel doc = getDocument();
        if (doc != null) {
            FrameworkContext context = FrameworkContext.from(doc);
            // DRM or read-only documents are first saved to a temporary copy.
            boolean isDRM = context.isDrm();
            boolean isReadOnly = context.isReadOnly();

            // Documents that are neither DRM nor read-only are used in place, with no copy.
            if(!isDRM && !isReadOnly) {
                return context.getDocumentPath();
            } else {
                DocumentSession session = getPresentation().getSessionHolder().session;
                if(session != null) {
                    String srcFilePath = context.getFileName();
                    // A file name without a dot gives -1 here, and substring(0, -1) then throws.
                    // For example, "deck.pptx" becomes "deck_123.pptx" when the time is 123.
                    int idx = srcFilePath.lastIndexOf(".");
                    String tempFilePath = srcFilePath.substring(0, idx) + "_" + System.currentTimeMillis()
                    + srcFilePath.substring(idx, srcFilePath.length());

                    String tempDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".OfficeData" + File.separator + "file" + File.separator + "sidesync";
                    File tempDir = new File(tempDirPath);
                    // mkdir creates only the last directory level, and its result is not checked.
                    if (!tempDir.exists()) {
                        tempDir.mkdir();
                    }

                    String destFilePath = tempDirPath + File.separator + tempFilePath;
                    boolean saveCopy = false;

                    // Only state 6 may be saved. Any other state throws before a save task is
                    // created.
                    if (session.state != 6) {
                        throw new IllegalStateException("The document should be loaded fully to save.");
                    }
                    // The new task replaces whatever saveTask the session held. The path is
                    // returned as soon as the task is started.
                    session.saveTask = new DocumentSaveTask(session.context, null, this, session);
                    session.saveTask.execute(session.document, destFilePath, Boolean.valueOf(saveCopy));

                    return destFilePath;
                }
            }
        }

        return null;
    }
}
