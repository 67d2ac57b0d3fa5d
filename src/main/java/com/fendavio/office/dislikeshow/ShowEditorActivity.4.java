package com.fendavio.office.dislikeshow;

import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageButton;
import com.fendavio.office.dislikeshow.common.view.FlowViewScroller;
import com.fendavio.office.dislikeshow.common.view.PreviewSlideView;
import com.fendavio.office.dislikeshow.common.view.ScrollContent;
import com.fendavio.office.dislikeshow.common.view.ZoomScrollView;
import com.fendavio.office.dislikeshow.common.view.flow.FlowSlideView;
import com.fendavio.office.dislikeshow.event.ShowEventListener;
import com.fendavio.office.dislikeshow.view.SlideEditorListeners;
import com.fendavio.office.dislikeshow.widget.ShowScrollView;
import com.tf.thinkdroid.calcchart.CalcChartListener;
import com.tf.thinkdroid.common.util.CommonUtils;
import com.tf.thinkdroid.common.widget.ActionbarListener;
import com.tf.thinkdroid.common.widget.ActionbarManager;
import com.tf.thinkdroid.common.widget.ToolbarController;

/**
 * Slide editor activity of the Show application.
 */
public class ShowEditorActivity extends ShowActivity implements View.OnKeyListener, CalcChartListener, ActionbarListener,
        ShowEventListener {

    private Animation menuOpenAnimation;
    private Animation menuCloseAnimation;

    /**
     * Wires the flow, preview and edit scrollers, the notes panel and the slide buttons to their
     * listeners, then fills the action bar unless the document is read-only. Missing optional
     * views are skipped. The flow scroller, flow view, preview scroller and preview view are
     * required.
     */
    @Override
    protected final void initializeView() {

        // Runs before any of the view and controller lookups below.
        super.initializeView();

        // setLayerType exists only from API level 11, so the call is guarded by the SDK check.
        // Each view is switched to a software layer only when its layout provides it.
        if(android.os.Build.VERSION.SDK_INT >= 11) {
            View slideService = findViewById(com.estrong.office.document.editor.pro.R.id.show_ui_slide);
            if(slideService != null) {
                slideService.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }

            View drawerLayout = findViewById(com.estrong.office.document.editor.pro.R.id.show_drawer);
            if(drawerLayout != null) {
                drawerLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }
        SlideController slideController = getSlideController();
        // set a listener to FlowView
        FlowViewScroller flowScroller = (FlowViewScroller) findViewById(com.estrong.office.document.editor.pro.R.id.show_ui_flow_scroller);
        flowScroller.setFastScrollEnabled(true);
        // One slide controller handles touch, key and generic motion for the flow scroller. The
        // edit canvas scroller below uses the same controller, so input on both goes through one
        // handler.
        flowScroller.setOnTouchListener(slideController);
        flowScroller.setOnKeyListener(slideController);
        flowScroller.setOnGenericMotionListener(slideController);
        FlowSlideView flowView = (FlowSlideView) findViewById(com.estrong.office.document.editor.pro.R.id.show_ui_flow);
        // The scroller drives the flow view as its content. The flow view is also registered as a
        // scroll listener, so it hears the scrolls it hosts.
        flowScroller.setScrollContent((ScrollContent)flowView);

        flowScroller.addScrollEventListener(flowView);

        DocumentHolder documentHolder = getPresentation();

        // set a listener to PreviewScroller
        ZoomScrollView previewScroller = (ZoomScrollView) findViewById(com.estrong.office.document.editor.pro.R.id.show_ui_slidesview_scroller);
        PreviewSlideView previewView = (PreviewSlideView) findViewById(com.estrong.office.document.editor.pro.R.id.show_ui_slidesview);
        // The preview view is both the scroller's content and its scroll listener, the same
        // pairing as the flow view above.
        previewScroller.setScrollContent((ScrollContent) previewView);
        // The preview strip is editable and supports rearranging slides. It handles its own long
        // clicks.
        previewView.setSlidesEditable(true);
        previewView.setSupportArranging(true);
        previewView.setScale(1.0f);
        previewView.setOnLongClickListener(previewView);

        previewScroller.addScrollEventListener(previewView);

        // The document holder keeps the preview view. The arrange-finish listener gets that holder
        // and this activity to act on a finished rearrangement.
        documentHolder.setSlidesView(previewView);
        previewView.setOnSlideArrangeFinishListener(new SlideEditorListeners.SlideArrangeFinishListener(documentHolder, this));

        // set listeners to the edit mode slide canvas scroller
        ShowScrollView slideScroller = (ShowScrollView) findViewById(com.estrong.office.document.editor.pro.R.id.show_ui_screen_scroller);
        if (slideScroller != null) {
            // The canvas scroller is set not to intercept touches before the slide controller is
            // attached as its listener.
            slideScroller.interceptTouchEvents = false;
            slideScroller.setOnTouchListener(slideController);
            slideScroller.setOnKeyListener(slideController);
            slideScroller.setOnGenericMotionListener(slideController);
            slideScroller.setOnSizeChangeListener(new SlideEditorListeners.ScreenSizeChangeListener(this));
        }

        // Notes
        ImageButton noteHandler = (ImageButton) findViewById(com.estrong.office.document.editor.pro.R.id.show_ui_note_handler);
        EditText noteContent = (EditText) findViewById(com.estrong.office.document.editor.pro.R.id.show_ui_note_contents);

        // Notes editing is wired only on tablets. The handler button still gets the flag, so it
        // can act on phones too.
        final boolean showNotes = isTablet();
        // The display mode must be a SlideViewMode here; any other type throws ClassCastException.
        final SlideViewMode mode = (SlideViewMode) getDisplayMode();

        // The handler listener may receive a null notes field when the layout has none.
        if (noteHandler != null) {
            noteHandler
                    .setOnClickListener(new SlideEditorListeners.NoteHandlerClickListener(
                                    noteContent, showNotes, this, noteHandler, mode));
        }

        if (noteContent != null && showNotes) {
            // The notes field is enabled only when the current mode is editable. It gets touch and
            // focus listeners only on tablets.
            noteContent.setEnabled(mode.isEditable());

            noteContent.setOnTouchListener(new SlideEditorListeners.NoteTouchListener(this));
            noteContent.setOnFocusChangeListener(new SlideEditorListeners.NoteFocusChangeListener(this, noteContent, noteHandler));
        }

        // slide insert and layout buttons
        View slideEditInsertButton = findViewById(com.estrong.office.document.editor.pro.R.id.show_insert_slide_button);
        if(slideEditInsertButton != null) {
            slideEditInsertButton.setOnClickListener(new SlideEditorListeners.InsertSlideClickListener(this));
            slideEditInsertButton.setOnLongClickListener(new SlideEditorListeners.InsertSlideLongClickListener(this));
        }


        View slideLayoutEditButton = findViewById(com.estrong.office.document.editor.pro.R.id.show_layout_slide_button);
        if(slideLayoutEditButton != null) {
            slideLayoutEditButton.setOnClickListener(new SlideEditorListeners.LayoutSlideClickListener(this));
            slideLayoutEditButton.setOnLongClickListener(new SlideEditorListeners.LayoutSlideLongClickListener(this));
        }


        // for SlidesView Handler Button
        ImageButton slidesHandlerButton = (ImageButton) findViewById(com.estrong.office.document.editor.pro.R.id.show_slides_handler_button);

        if(slidesHandlerButton != null) {
            slidesHandlerButton.setOnClickListener(new SlideEditorListeners.SlidesHandlerClickListener(this, slidesHandlerButton));
        }


        // Runs after all view listeners are attached and before the action bar is filled.
        refreshLayout();

        // add actionbar items
        ActionbarManager actionbarManager = getActionbarManager();
        // With no action bar manager, no items are added and updateActionbarItems is never
        // reached.
        if (actionbarManager != null) {
            actionbarManager.setActionbarListener(this);
            // In read-only mode the activity still listens to the action bar, but no action or
            // menu items are added.
            if (!isReadOnlyMode()) {
                Resources resources = getResources();

                // disable the event which the title bar's onClick() calls.
                getActionbarManager().setTitleClickDisabled(true);

                // add the actionbar items
                actionbarManager.addActionItem(Integer.valueOf(com.estrong.office.document.editor.pro.R.id.show_action_switch_flow_or_edit_mode),
                		resources.getString(com.estrong.office.document.editor.pro.R.string.label_switch_edit_mode),
                        resources.getDrawable(com.estrong.office.document.editor.pro.R.drawable.sp_btn_edit_normal),
                        true);

                actionbarManager.addActionItem(Integer.valueOf(com.estrong.office.document.editor.pro.R.id.show_action_undo),
                        resources.getString(com.estrong.office.document.editor.pro.R.string.undo),
                        resources.getDrawable(com.estrong.office.document.editor.pro.R.drawable.sp_btn_undo),
                        true);

                actionbarManager.addActionItem(Integer.valueOf(com.estrong.office.document.editor.pro.R.id.show_action_redo),
                		resources.getString(com.estrong.office.document.editor.pro.R.string.show_label_redo),
                        resources.getDrawable(com.estrong.office.document.editor.pro.R.drawable.sp_btn_redo),
                        true);

                actionbarManager.addActionItem(Integer.valueOf(com.estrong.office.document.editor.pro.R.id.show_action_insert_object_spopup),
                		resources.getString(com.estrong.office.document.editor.pro.R.string.insert),
                        resources.getDrawable(com.estrong.office.document.editor.pro.R.drawable.sp_btn_insert),
                        true);

                actionbarManager.addActionItem(Integer.valueOf(com.estrong.office.document.editor.pro.R.id.show_action_properties_spopup),
                		resources.getString(com.estrong.office.document.editor.pro.R.string.edit),
                        resources.getDrawable(com.estrong.office.document.editor.pro.R.drawable.sp_btn_spopup),
                        true);

                // The Dropbox action item appears only when Dropbox is both enabled and logged in.
                // In that case slideshow moves into the menu and the slideshow-options entry is
                // not added. Otherwise slideshow stays an action item, and options are added only
                // where ShowUtils reports support.
                if(dropboxEnabled && dropbox_Logged_In){
    	    		actionbarManager.addActionItem(Integer.valueOf(com.estrong.office.document.editor.pro.R.id.send_dropbox),
    	    				resources.getString(com.estrong.office.document.editor.pro.R.string.send_dropbox),
    	    				resources.getDrawable(com.estrong.office.document.editor.pro.R.drawable.ic_dropbox),
    	                    true);

    	    		actionbarManager.addMenuItem(com.estrong.office.document.editor.pro.R.id.show_action_slideshow,
                            resources.getString(com.estrong.office.document.editor.pro.R.string.show_label_slideshow),
                            resources.getDrawable(com.estrong.office.document.editor.pro.R.drawable.actionbar_icon_slide_show_normal),
                            true);

    	    	}else{
                // Slideshow is an action item only when Dropbox does not take that place.
                actionbarManager.addActionItem(Integer.valueOf(com.estrong.office.document.editor.pro.R.id.show_action_slideshow),
                                resources.getString(com.estrong.office.document.editor.pro.R.string.show_label_slideshow),
                                resources.getDrawable(com.estrong.office.document.editor.pro.R.drawable.actionbar_icon_slide_show_normal),
                                true);

    	    		if(ShowUtils.isSlideshowOptionsSupported(this)){
    	    			actionbarManager.addMenuItem(com.estrong.office.document.editor.pro.R.id.show_action_slideshow_options_menu,
    	    					resources.getString(com.estrong.office.document.editor.pro.R.string.show_label_slideshow),
    	                        resources.getDrawable(com.estrong.office.document.editor.pro.R.drawable.actionbar_icon_slide_show_normal),
    	                        true);
    	    		}

    	    	}

                ToolbarController toolbarController = getToolbarController();
                // Every id is registered with the options menu here, whether or not the matching
                // item is added to the action bar below. Some ids depend on conditions, such as
                // send_dropbox, the slideshow options and the save options. Print and file
                // creation use the same conditions as their action bar entries, so change both
                // places together.
                if (toolbarController instanceof OptionsMenuController) {
                    OptionsMenuController optionsMenuController = (OptionsMenuController) toolbarController;
                    optionsMenuController.addItem(com.estrong.office.document.editor.pro.R.id.show_action_switch_flow_or_edit_mode,
                            actionbarManager);
                    optionsMenuController.addItem(com.estrong.office.document.editor.pro.R.id.show_action_undo,
                            actionbarManager);
                    optionsMenuController.addItem(com.estrong.office.document.editor.pro.R.id.show_action_redo,
                            actionbarManager);
                    optionsMenuController.addItem(com.estrong.office.document.editor.pro.R.id.show_action_insert_object_spopup,
                            actionbarManager);
                    optionsMenuController.addItem(com.estrong.office.document.editor.pro.R.id.show_action_properties_spopup,
                            actionbarManager);
                    optionsMenuController.addItem(com.estrong.office.document.editor.pro.R.id.show_action_slideshow,
                            actionbarManager);
                    optionsMenuController.addItem(com.estrong.office.document.editor.pro.R.id.show_action_slideshow_options_menu,
                            actionbarManager);
                    optionsMenuController.addItem(com.estrong.office.document.editor.pro.R.id.show_action_save_options_menu,
                            actionbarManager);
                    optionsMenuController.addItem(com.estrong.office.document.editor.pro.R.id.show_action_save,
                            actionbarManager);
                    optionsMenuController.addItem(com.estrong.office.document.editor.pro.R.id.show_action_save_as,
                            actionbarManager);
                    // File creation is listed only where CommonUtils reports support. The same
                    // check guards the action bar entries in both save branches.
                    if (CommonUtils.isFileCreationSupported(getApplicationContext())) {
    	                optionsMenuController.addItem(com.estrong.office.document.editor.pro.R.id.show_action_file_creation,
    	                		actionbarManager);
                    }
                    optionsMenuController.addItem(com.estrong.office.document.editor.pro.R.id.show_action_send,
                            actionbarManager);
                    optionsMenuController.addItem(com.estrong.office.document.editor.pro.R.id.send_dropbox,
                  	              actionbarManager);
                    optionsMenuController.addItem(com.estrong.office.document.editor.pro.R.id.show_action_properties,
                            actionbarManager);
                    optionsMenuController.addItem(com.estrong.office.document.editor.pro.R.id.show_action_zoom,
                            actionbarManager);
                    optionsMenuController.addItem(com.estrong.office.document.editor.pro.R.id.show_action_findreplace,
                            actionbarManager);
                    optionsMenuController.addItem(com.estrong.office.document.editor.pro.R.id.show_action_page_scrolling,
                            actionbarManager);
                    optionsMenuController.addItem(com.estrong.office.document.editor.pro.R.id.show_action_preferences,
                            actionbarManager);
                    optionsMenuController.addItem(com.estrong.office.document.editor.pro.R.id.show_action_help,
                            actionbarManager);
                    optionsMenuController.addItem(com.estrong.office.document.editor.pro.R.id.show_action_about,
                            actionbarManager);
                    // Print is offered only when immersiveSupported is set. The action bar entry
                    // below uses the same flag.
                    if (immersiveSupported) {
                        optionsMenuController.addItem(com.estrong.office.document.editor.pro.R.id.show_action_print,
                                actionbarManager);
                    }
                }

                // A missing extra counts as a local file. Online files get an extra save-options
                // entry and a "save to local folder" label for save-as.
                if (getIntent().getBooleanExtra(
                    "isOnlineFile", false)) {
                    actionbarManager.addMenuItem(com.estrong.office.document.editor.pro.R.id.show_action_save_options_menu,
                            resources.getString(com.estrong.office.document.editor.pro.R.string.save_to_thinkfree_online),
                            null, true);
                    actionbarManager.addMenuItem(com.estrong.office.document.editor.pro.R.id.show_action_save,
                            resources.getString(com.estrong.office.document.editor.pro.R.string.save),
                            resources.getDrawable(com.estrong.office.document.editor.pro.R.drawable.sp_btn_save),
                            true);
                    actionbarManager.addMenuItem(com.estrong.office.document.editor.pro.R.id.show_action_save_as,
                            resources.getString(com.estrong.office.document.editor.pro.R.string.save_to_local_folder),
                            resources.getDrawable(com.estrong.office.document.editor.pro.R.drawable.ic_menu_save_as),
                            true);
                    if (CommonUtils.isFileCreationSupported(getApplication())) {
                        actionbarManager.addMenuItem(com.estrong.office.document.editor.pro.R.id.show_action_file_creation,
                                resources.getString(com.estrong.office.document.editor.pro.R.string.file_creation),
                                resources.getDrawable(com.estrong.office.document.editor.pro.R.drawable.ic_menu_file_creation),
                                true);
                    }
                } else {
                    // Local files use the plain "save as" label, with no save-options entry.
                    actionbarManager.addMenuItem(com.estrong.office.document.editor.pro.R.id.show_action_save,
                            resources.getString(com.estrong.office.document.editor.pro.R.string.save),
                            resources.getDrawable(com.estrong.office.document.editor.pro.R.drawable.sp_btn_save),
                            true);
                    actionbarManager.addMenuItem(com.estrong.office.document.editor.pro.R.id.show_action_save_as,
                            resources.getString(com.estrong.office.document.editor.pro.R.string.save_as),
                            resources.getDrawable(com.estrong.office.document.editor.pro.R.drawable.ic_menu_save_as),
                            true);
                    if (CommonUtils.isFileCreationSupported(getApplication())) {
                        actionbarManager.addMenuItem(com.estrong.office.document.editor.pro.R.id.show_action_file_creation,
                                resources.getString(com.estrong.office.document.editor.pro.R.string.file_creation),
                                resources.getDrawable(com.estrong.office.document.editor.pro.R.drawable.ic_menu_file_creation),
                                true);
                    }
                }
                actionbarManager.addMenuItem(com.estrong.office.document.editor.pro.R.id.show_action_send,
                        resources.getString(androidx.appcompat.R.drawable.tooltip_frame_light),
                        resources.getDrawable(com.estrong.office.document.editor.pro.R.drawable.ic_menu_send),
                        true);
                // Send-to-Dropbox is a menu item whenever Dropbox is enabled, even when not logged
                // in. The action item above needs the login as well.
                if(dropboxEnabled){
                	actionbarManager.addMenuItem(com.estrong.office.document.editor.pro.R.id.send_dropbox,
	    				resources.getString(com.estrong.office.document.editor.pro.R.string.send_dropbox),
	    				resources.getDrawable(com.estrong.office.document.editor.pro.R.drawable.ic_dropbox),
	    				true);
                }
                actionbarManager.addMenuItem(com.estrong.office.document.editor.pro.R.id.show_action_properties,
                        resources.getString(androidx.core.R.drawable.notify_panel_notification_icon_bg),
                        resources.getDrawable(com.estrong.office.document.editor.pro.R.drawable.ic_menu_properties),
                        true);
                actionbarManager.addMenuItem(com.estrong.office.document.editor.pro.R.id.show_action_findreplace,
                		resources.getString(com.estrong.office.document.editor.pro.R.string.find_replace),
                        null,
                        true);
                actionbarManager.addMenuItem(com.estrong.office.document.editor.pro.R.id.show_action_zoom,
                		resources.getString(com.estrong.office.document.editor.pro.R.string.zoom),
                        null,
                        true);

                // The menu offers the opposite of the current direction. While scrolling is
                // vertical, the entry reads "horizontal", and the reverse.
                boolean vertical = verticalScrolling;
                if(vertical){
                    actionbarManager.addMenuItem(com.estrong.office.document.editor.pro.R.id.show_action_page_scrolling,
                    		resources.getString(com.estrong.office.document.editor.pro.R.string.horizontal_page_scrolling),
                            resources.getDrawable(com.estrong.office.document.editor.pro.R.drawable.icon_show_menu_page_scrolling),
                            true);
                }else{
                    actionbarManager.addMenuItem(com.estrong.office.document.editor.pro.R.id.show_action_page_scrolling,
                    		resources.getString(com.estrong.office.document.editor.pro.R.string.vertical_page_scrolling),
                            resources.getDrawable(com.estrong.office.document.editor.pro.R.drawable.icon_show_menu_page_scrolling),
                            true);
                }
                if (immersiveSupported) {
                    actionbarManager.addMenuItem(com.estrong.office.document.editor.pro.R.id.show_action_print,
                    		resources.getString(com.estrong.office.document.editor.pro.R.string.show_label_print),
                            resources.getDrawable(com.estrong.office.document.editor.pro.R.drawable.ic_menu_print),
                            true);
                }
                actionbarManager.addMenuItem(com.estrong.office.document.editor.pro.R.id.show_action_preferences,
                		resources.getString(com.estrong.office.document.editor.pro.R.string.preferences),
                        resources.getDrawable(com.estrong.office.document.editor.pro.R.drawable.ic_menu_preferences),
                        true);
                actionbarManager.addMenuItem(com.estrong.office.document.editor.pro.R.id.show_action_help,
                		resources.getString(androidx.appcompat.R.drawable.abc_ic_arrow_drop_right_black_24dp),
                        null,
                        true);
                actionbarManager.addMenuItem(com.estrong.office.document.editor.pro.R.id.show_action_about,
                		resources.getString(com.estrong.office.document.editor.pro.R.string.about),
                        resources.getDrawable(com.estrong.office.document.editor.pro.R.drawable.ic_menu_about),
                        true);

                // Runs once every item above has been added, so the update covers the full set for
                // this mode.
                updateActionbarItems();
            }
        }
    }


}
