package com.fendavio.office.dislikeshow;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.action.FindReplaceAction;
import com.fendavio.office.dislikeshow.action.InsertShapeDirectDrawAction;
import com.fendavio.office.dislikeshow.comment.CommentManager;
import com.fendavio.office.dislikeshow.event.ShowEventListener;
import com.fendavio.office.dislikeshow.findreplace.FindReplaceController;
import com.fendavio.office.dislikeshow.findreplace.FindReplaceListener;
import com.fendavio.office.dislikeshow.findreplace.FindReplaceOptions;
import com.fendavio.office.dislikeshow.findreplace.SearchOptions;
import com.fendavio.office.dislikeshow.graphics.GraphicsHelper;
import com.fendavio.office.dislikeshow.notepad.PenState;
import com.fendavio.office.dislikeshow.spopup.view.PenPopupHost;
import com.fendavio.office.dislikeshow.undo.UndoManager;
import com.fendavio.office.dislikeshow.view.ScribbleSlideView;
import com.fendavio.office.dislikeshow.widget.SlideView;
import com.tf.drawing.ShapeContainer;
import com.tf.drawing.util.ShapeUtils;
import com.tf.thinkdroid.calcchart.ChartHost;
import com.tf.thinkdroid.common.app.ActionArguments;
import com.tf.thinkdroid.common.app.ActivityAction;
import com.tf.thinkdroid.common.app.StateUpdater;
import com.tf.thinkdroid.common.dialog.SaveAsRadioItem;
import com.tf.thinkdroid.common.preference.AutosaveIntervals;
import com.tf.thinkdroid.common.util.DeviceUtils;
import com.tf.thinkdroid.common.widget.ToolbarController;
import com.tf.thinkdroid.common.widget.ToolbarListener;
import com.tf.thinkdroid.common.widget.actionbar.ActionbarUtils;
import com.tf.thinkdroid.spopup.v2.SpopupMenu;
import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.Locale;

public class ShowEditorActivity extends ShowActivity implements View.OnKeyListener,
        ChartHost, ToolbarListener, ShowEventListener {

    public LinkedList itemList = null;

    private PenPopupHost spopupView;

    private SpopupMenu spopupController = null;

    public int[] actionStates = new int[27];

    private Animation animation2, hideAnimation;
    private CommentManager commentManager2;

    @Override
    public final int getSaveActionId() {
        return R.id.show_action_save;
    }

    @Override
    public final int getSaveAsActionId() {
        return R.id.show_action_save_as;
    }

    @Override
    public final int getSesameSaveActionId() {
        return R.id.show_action_sesame_save;
    }

    @Override
    public final int getSendActionId() {
        return R.id.show_action_send;
    }

    @Override
    public final boolean isEditable() {
        return true;
    }

    @Override
    protected StateUpdater createStateUpdater() {
        // The display mode serves as the state updater.
        return getDisplayMode();
    }

    @Override
    protected final void onSlideShowCleanup() {
        ((FindReplaceAction) getAction(R.id.show_action_findreplace)).action(new ActionArguments());
        searchProgress.hide();
    }

    @Override
    protected final SearchOptions createSearchOptions() {
        return new FindReplaceOptions();
    }

    /* Undo & Redo */
    @Override
    public final UndoManager getUndoManager() {
        // Created on first use; the same instance is returned for the life of the activity.
        if (undoManager == null) {
            undoManager = new UndoManager(this);
        }
        return undoManager;
    }

    @Override
    public final CommentManager getCommentViewManager() {
        // Created lazily; one instance per activity.
        if (commentManager2 == null) {
            commentManager2 = new CommentManager(this);
        }

        return commentManager2;
    }

    /* SPOPUP */

    public final SpopupMenu getSpopupMenu() {
        // Created lazily, so the result is never null.
        if (spopupController == null) {
            spopupController = new SpopupMenu(this);
        }

        return spopupController;
    }

    public final PenPopupHost getSpopupPanel() {
        // Created lazily and kept. reloadActionbarIcon clears its cached parts rather than
        // replacing it.
        if (spopupView == null) {
            spopupView = new PenPopupHost(this);
        }

        return spopupView;
    }

    protected final void updateActionbarItems() {
        ToolbarController ctrl = getToolbarController();
        boolean isCommentMode = isCommentMode();
        // In comment mode the toolbar is left exactly as it was.
        if (!isCommentMode) {
            ctrl.setEnabled(R.id.show_action_switch_flow_or_edit_mode, true);
            ctrl.setEnabled(R.id.show_action_slideshow, true);
            ctrl.setEnabled(R.id.show_action_zoom, true);
            ctrl.setEnabled(R.id.show_action_help, true);

            final boolean editMode = getDisplayMode().isEditMode();
            if (editMode) {
                ctrl.setVisibility(R.id.show_action_switch_flow_or_edit_mode, View.GONE);
                ctrl.setVisibility(R.id.show_action_undo, View.VISIBLE);
                ctrl.setVisibility(R.id.show_action_redo, View.VISIBLE);
                ctrl.setVisibility(R.id.show_action_insert_object_spopup, View.VISIBLE);
                ctrl.setVisibility(R.id.show_action_properties_spopup, View.VISIBLE);
                ctrl.setVisibility(R.id.show_action_save, View.VISIBLE);

                // On tablets in edit mode, portrait shows the slideshow options menu and landscape
                // shows the plain slideshow button. Exactly one of the two is visible.
                if (ShowUtils.isTablet(this)) {
                    ctrl.setEnabled(R.id.show_action_slideshow_options_menu, true);
                    if (isPortrait()) {
                        ctrl.setVisibility(R.id.show_action_slideshow, View.GONE);
                        ctrl.setVisibility(R.id.show_action_slideshow_options_menu, View.VISIBLE);
                    } else {
                        ctrl.setVisibility(R.id.show_action_slideshow, View.VISIBLE);
                        ctrl.setVisibility(R.id.show_action_slideshow_options_menu, View.GONE);
                    }
                }
            } else {
                ctrl.setVisibility(R.id.show_action_switch_flow_or_edit_mode, View.VISIBLE);
                ctrl.setVisibility(R.id.show_action_undo, View.GONE);
                ctrl.setVisibility(R.id.show_action_redo, View.GONE);
                ctrl.setVisibility(R.id.show_action_insert_object_spopup, View.GONE);

                ctrl.setVisibility(R.id.show_action_properties_spopup, View.GONE);
                ctrl.setVisibility(R.id.show_action_save, View.GONE);
            }
        }
    }

    /** refresh ActionBar */
    final void refreshActionbar() {
        getActionbarManager().refresh();
    }

    /** reset SlideView */
    final void resetSlideView() {
        ViewGroup slideParent = (ViewGroup) findViewById(R.id.show_ui_screen);
        if (slideParent != null) {
            View child = slideParent.getChildAt(0);
            if (child instanceof SlideView) {
                ((SlideView) child).reset();
            }
        }
    }

    @Override
    protected final void hideSlideShowControls() {
        // A failure to stop the animation is printed and ignored, so the controls are still hidden
        // and the display mode is still reset below.
        try {
            animationController.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }

        View view = findViewById(R.id.show_slideshow_menu_button_layout);
        view.setVisibility(View.GONE);

        // Resets the display mode after the slideshow controls are hidden.
        getDisplayMode().setMode(0);
    }

    @Override
    protected void reloadActionbarIcon() {

        // The word list is copied into an array before the panel is dismissed and its cached parts
        // cleared, so setWords receives the current list.
        PenPopupHost panel = getSpopupPanel();
        String[] words = (String[]) getWordList().toArray(new String[getWordList().size()]);
        panel.dismiss();
        panel.cachedIcons = null;
        panel.cachedLabels = null;
        panel.cachedItems = null;
        panel.cachedViews = null;
        panel.cachedLayout = null;
        panel.setWords(words);

        Resources resource = getResources();
        Drawable undo = resource.getDrawable(R.drawable.sp_btn_undo);
        Drawable redo = resource.getDrawable(R.drawable.sp_btn_redo);
        Drawable insertObject = resource.getDrawable(R.drawable.sp_btn_insert);
        Drawable property = resource.getDrawable(R.drawable.sp_btn_spopup);
        Drawable slideshow = resource.getDrawable(R.drawable.actionbar_icon_slide_show_normal);

        final Drawable overflow = resource.getDrawable(R.drawable.ic_options);

        mActionbarManager.setIcon(R.id.show_action_undo, undo);
        mActionbarManager.setIcon(R.id.show_action_redo, redo);
        mActionbarManager.setIcon(R.id.show_action_insert_object_spopup, insertObject);
        mActionbarManager.setIcon(R.id.show_action_properties_spopup, property);
        mActionbarManager.setIcon(R.id.show_action_slideshow, slideshow);

        ActionbarUtils.setOverflowIcon(this, overflow);
        mActionbarManager.invalidate();

        View homeIcon = findViewById(android.R.id.home);
        ViewGroup parent = (ViewGroup) homeIcon.getParent();

        // Assumes the android.R.id.home view is an ImageView; any other view type throws
        // ClassCastException.
        ImageView upIcon = (ImageView) homeIcon;
        upIcon.setImageDrawable(resource.getDrawable(R.drawable.sp_actionbar_ic_up));

        if (DeviceUtils.isPhone(this)) {
            // Layout params are in pixels, so phones get a fixed 80 x 80 home area.
            int size = 80;
            parent.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        } else {
            int padding = 14;
            // On larger screens the area is 14 * 2 + 100 = 128 pixels square, which is 100 plus 14
            // padding on each side.
            int size = padding * 2 + 100;
            parent.setLayoutParams(new LinearLayout.LayoutParams(size, size));

            ViewGroup homeArea = (ViewGroup) parent.getParent();
            homeArea.setX(0);
            // The third argument is the layout weight, 3.0f. setX(0) above pins the home area to
            // the left edge.
            homeArea.setLayoutParams(new LinearLayout.LayoutParams(homeArea.getLayoutParams().width,
                    homeArea.getLayoutParams().height, 0x03));
        }
    }

    private void setSlideVisibility(int visibility) {
        View slide = findViewById(R.id.show_ui_slide);
        if (slide != null) {
            slide.setVisibility(visibility);
        }
    }

    /**
     * Forwards a navigation key to the slide controller and reports whether it was consumed. Keys
     * outside the two lists below, keys pressed while text is being edited, and keys pressed while
     * the spopup is showing all return false.
     */
    private boolean handleKeyShortcut(int keyCode, KeyEvent keyEvent) {
        if (getSlideController() != null && getDisplayMode().isKeyNavigationEnabled()) {
            boolean isArrowKey;
            switch (keyCode) {
                case KeyEvent.KEYCODE_DEL:
                case KeyEvent.KEYCODE_PAGE_UP:
                case KeyEvent.KEYCODE_PAGE_DOWN:
                case KeyEvent.KEYCODE_MOVE_HOME:
                case KeyEvent.KEYCODE_MOVE_END:
                    isArrowKey = false;
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    isArrowKey = true;
                    break;
                default:
                    return false;
            }

            if (getDisplayMode().isTextEditing()) {
                return false;
            }

            SpopupMenu spopup = getSpopupMenu();
            if (spopup != null
                    && !spopup.isShowing()) {
                View slide = findViewById(R.id.show_ui_screen);
                // other keys are handled only while the slide screen has focus
                if (!isArrowKey && !slide.isFocused()) {
                    return false;
                }

                // The key goes to the controller with a null view. This activity still consumes
                // it, so it does not reach other handlers.
                getSlideController().onKey(null, keyCode, keyEvent);
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
            /* When spopup is shown, back closes it */
        if (keyEvent.getAction() == KeyEvent.ACTION_UP && viewState.isActive()) {
            if (mBackpressed) {
                SpopupMenu spopup = getSpopupMenu();
                if (spopup.isShowing()) {
                    spopup.dismiss();
                    return true;
                }
            }
        }

        return super.dispatchKeyEvent(keyEvent);
    }

    /** true when every shape of the presentation passes the shape check */
    private boolean isAllDrawingObjectsValid() {
        // Returns false at the first shape that fails ShapeUtils.isValid. An empty container
        // returns true.
        boolean isValid = false;
        ShapeContainer shapeBook = presentation.getShapeContainer();
        final int shapeCount = shapeBook.getCount();
        for (int i = 0; i < shapeCount; ++i) {
            if (!ShapeUtils.isValid(shapeBook.getShape(i))) {
                return isValid;
            }
        }

        isValid = true;
        return isValid;
    }

    // ends direct drawing before the base class cleans up
    @Override
    protected final void finishEditing() {
        if (getDisplayMode().isDirectDrawing()) {
            ((ScribbleSlideView) findViewById(R.id.show_ui_directdraw_panel)).finishDrawing();
        }
        super.finishEditing();
    }

    @Override
    public final GraphicsHelper createGraphicsHelper() {
        return new GraphicsHelper(this);
    }

    @Override
    public final void exitSlideShow() {
        // The action bar is captured before anything else changes. It is used again at the end for
        // the reflective call.
        ActionBar actionbar = getActionBar();
        getSpopupPanel().dismiss();
        getActionBar().show();
        SlideViewMode mode = (SlideViewMode) getDisplayMode();

        // System UI visibility is set before the base class exits the slideshow. The layout is
        // then refreshed against the restored window.
        if (mode.isFullScreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            fullScreener.setSystemUiVisible(mode.isSystemUiVisible());
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            fullScreener.setSystemUiVisible(true);
        }

        super.exitSlideShow();
        refreshLayout();

        // text input
        if (mode.isTextEditing()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            View focused = mode.getEditorView();
            if (focused != null) {
                imm.toggleSoftInputFromWindow(focused.getWindowToken(), 0, 0);
            }
        }

        // The method is looked up by name at run time. If it is missing or the call fails, the
        // error is printed and ignored, and the exit still completes.
        Class ActionBar = actionbar.getClass();
        try {
            Method method = ActionBar.getMethod("setShowHideAnimationEnabled", boolean.class);
            method.invoke(actionbar, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void resetNotepadPage() {
        PenState penState = getAnimationController().getPenState();
        // Resetting the notepad page also clears the paused flag.
        penState.setVisibility(0);
        viewState.paused = false;
    }

    @Override
    public final void refreshNotepad() {
        PenState penState = getAnimationController().getPenState();
        penState.clearStrokes();
        penState.redraw();
        viewState.paused = false;
    }

    @Override
    public final void showNotepad() {
        // The controls are shown and then scheduled to hide again automatically.
        getSlideShowControls().setVisibility(View.VISIBLE);
        PenState penState = getAnimationController().getPenState();

        penState.setToolbarVisibility(View.GONE);
        penState.setVisibility(View.INVISIBLE);

        scheduleAutoHide();

        viewState.paused = false;
    }

    @Override
    public final void onPrepareSlideShow() {
        // Closing the note window also hides the keyboard when the note had focus.
        hideNoteWindow();

        // hide the slides handler button
        View button = findViewById(R.id.show_slides_handler_button);
        button.setVisibility(View.GONE);

        setViewEnabledAlpha(findViewById(R.id.show_insert_slide_button), false);
        setViewEnabledAlpha(findViewById(R.id.show_layout_slide_button), false);
    }

    @Override
    protected final void updateHasNotes() {
        super.updateHasNotes();

        // A find/replace listener is registered only when a manager exists. The cast requires that
        // manager to be a FindReplaceController.
        if (findReplaceManager != null) {
            presentation.getEventDispatcher()
                .addListener(new FindReplaceListener(
                        (FindReplaceController) findReplaceManager));
        }
    }

    public final void setActionbarText(String string) {
        getActionbarManager().setTitle(string);
    }

    @Override
    public final int getAutosaveInterval() {
        final String prefValue = ShowPreferences.getAutosaveInterval(this);
        // Converts the preference from minutes to milliseconds: 5 minutes gives 60 * 1000 * 5 =
        // 300000 ms.
        return 60 * 1000 * AutosaveIntervals.getMinutes(prefValue);
    }

    @Override
    public final boolean isAutosaveEnabled() {
        final String prefValue = ShowPreferences.getAutosaveInterval(this);
        // Any stored value other than "autosave_none" counts as enabled, including a null
        // preference.
        return !"autosave_none".equals(prefValue);
    }

    /**
     * In edit mode the slide view is reset before the base class shows it, and onSlideEdit runs
     * after.
     */
    @Override
    public final void showSlideView(View slideView, boolean isExtractText) {
        if( getDisplayMode().isEditMode()) {
            resetSlideView();
        }
        super.showSlideView(slideView, isExtractText);
        if( getDisplayMode().isEditMode()) {
            onSlideEdit();
        }

        // While a picture is being cropped, onSlideShowResumed runs the crop action with empty
        // arguments.
        if (getDisplayMode().isPictureCropping()) {
            onSlideShowResumed();
        }

        getDisplayMode().updateState();
    }

    @Override
    protected final void runSaveAction(ActionArguments r) {
        ActivityAction saveaction = getAction(R.id.show_action_save);
        if (saveaction != null) {
            saveaction.action(r);
        }
    }

    public final void refreshSpopupPanel() {

        getSpopupPanel().setWords((String[]) getWordList().toArray(new String[getWordList().size()]));
    }

    public final void hideNoteWindow() {
        // hide
        View note = findViewById(R.id.show_ui_note_contents);
        if (note != null && note.getVisibility() == View.VISIBLE) {
            // Called to drop the keyboard when the note is focused. The views below are hidden
            // either way.
            canToggleMode();

            View closeButton = findViewById(R.id.show_ui_note_close);
            ImageView imageView = (ImageView) findViewById(R.id.show_ui_top_pattern);

            note.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final SaveAsRadioItem[] getSaveAsItems() {
        // check the supported format
        String filePath = presentation.getFilePath();
        // The extension test uses Locale.US so that "DECK.PPTM" still matches under any default
        // locale. A null path is treated as not pptm.
        boolean isPptm = (filePath != null
                && filePath.toLowerCase(Locale.US).endsWith(".pptm")) ? true : false;

        // The macro-enabled type is offered only when the open file is already .pptm. Every other
        // file gets the ppt and pptx choices only.
        return isPptm
                ? new SaveAsRadioItem[] {
                        new SaveAsRadioItem(301, R.string.show_filetype_ppt, ".ppt"),
                        new SaveAsRadioItem(304, R.string.show_filetype_pptx, ".pptx"),
                        new SaveAsRadioItem(310, R.string.show_filetype_pptm, ".pptm")
                  }
                : new SaveAsRadioItem[] {
                        new SaveAsRadioItem(301, R.string.show_filetype_ppt, ".ppt"),
                        new SaveAsRadioItem(304, R.string.show_filetype_pptx, ".pptx")
                  };
    }

    public final void showProgressDialog() {
        // The dialog is built and shown once. Later calls do nothing while the field is non-null.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(getString(com.google.android.material.R.drawable.abc_textfield_activated_mtrl_alpha));
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(true);
            progressDialog.show();
        }
    }

    @Override
    public final boolean canToggleMode() {
        final EditText note = (EditText) findViewById(R.id.show_ui_note_contents);
        // Returns true only when the note was visible and focused. In that case it is hidden,
        // loses focus and the keyboard is dismissed. Otherwise nothing changes.
        if (note != null && note.getVisibility() == View.VISIBLE && note.isFocused()) {
                // hide software input
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(note.getWindowToken(), 0);

            View closeButton = findViewById(R.id.show_ui_note_close);
            ImageView imageView = (ImageView) findViewById(R.id.show_ui_top_pattern);

            note.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);

            note.clearFocus();

            return true;
        }

        return false;
    }

    @Override
    public final void onSlideSelected(int index) {
        ((InsertShapeDirectDrawAction) getAction(R.id.show_action_insert_shape_with_direct_drawing)).refresh();
    }

    @Override
    public final void onSlideSwitched() {
        super.onSlideSwitched();
        // The slide-changed flag is set after the base class handles the switch.
        getDisplayMode().setSlideChanged(true);
    }

    @Override
    public final void onSlideShowResumed() {
        getAction(R.id.show_action_picture_crop).action(new ActionArguments());
    }

    @Override
    protected final void changeSlide(int prevSlide, int currentSlide, boolean isNext, boolean isSlideController) {
        // Text editing is ended before the slide changes, so the edit applies to the slide it
        // started on.
        if( getDisplayMode().isTextEditing() ){
            getDisplayMode().endTextEditing();
        }
        if (getDisplayMode().isPictureCropping()) {
            onSlideShowResumed();
        }
        SpopupMenu spopup = getSpopupMenu();
        // The spopup is dismissed only when its current id equals the value stored at index 7 of
        // actionStates.
        int state = actionStates[7];
        if (spopup.getCurrentId() == state) {
            spopup.dismiss(state);
        }

        super.changeSlide(prevSlide, currentSlide, isNext, isSlideController);
        // After the switch, the direct-draw action is refreshed for the new slide.
        if(getDisplayMode().isDirectDrawing()) {
            ((InsertShapeDirectDrawAction)getAction(R.id.show_action_insert_shape_with_direct_drawing)).refresh();
        }
    }

    @Override
    public void finish() {
        // The navigator is released and any crop is finished before the activity finishes.
        if (slideNavigator != null) {
            slideNavigator.release();
        }
        if (getDisplayMode().isPictureCropping()) {
            onSlideShowResumed();
        }
        super.finish();
    }
}
