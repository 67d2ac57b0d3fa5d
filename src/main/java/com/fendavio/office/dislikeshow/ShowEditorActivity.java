package com.fendavio.office.dislikeshow;

import android.content.ClipData;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.action.InsertTextOptionsAction;
import com.fendavio.office.dislikeshow.action.ShapeTextHelper;
import com.fendavio.office.dislikeshow.doc.ShowDocHelper;
import com.fendavio.office.dislikeshow.event.ShowEventListener;
import com.fendavio.office.dislikeshow.spopup.view.PenPopupHost;
import com.fendavio.office.dislikeshow.table.TableEditorHolder;
import com.fendavio.office.dislikeshow.text.EditableRootView;
import com.fendavio.office.dislikeshow.text.TextEditorController;
import com.fendavio.office.dislikeshow.widget.SlideView;
import com.tf.cvcalc.doc.CVHostControlShape;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IShape;
import com.tf.show.doc.Slide;
import com.tf.show.doc.drawingmodel.ShowClientData;
import com.tf.show.doc.drawingmodel.ShowMediaShape;
import com.tf.show.doc.table.CellInfo;
import com.tf.show.doc.table.ShowTableShape;
import com.tf.show.doc.text.DefaultStyledDocument;
import com.tf.thinkdroid.calcchart.CalcChartHost;
import com.tf.thinkdroid.common.app.AppAction;
import com.tf.thinkdroid.common.app.AppActionEvent;
import com.tf.thinkdroid.common.util.ClipboardUtils;
import com.tf.thinkdroid.common.util.samsung.SamsungUtils;
import com.tf.thinkdroid.common.widget.FinderListener;
import com.tf.thinkdroid.common.widget.FinderView;
import com.tf.thinkdroid.spopup.v2.SPopupManager;
import com.tf.thinkdroid.spopup.v2.container.SubTabActionContent;
import com.tf.thinkdroid.spopup.v2.item.GalleryItem;
import com.tf.thinkdroid.spopup.v2.item.SubTabItem;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;

import javax.swing.undo.UndoManager;

public class ShowEditorActivity extends ShowActivity implements
    View.OnKeyListener, CalcChartHost, FinderListener, ShowEventListener {

    private Animation drawerShowAnimation;

    private Animation drawerHideAnimation;

    private Animation animation;

    private Animation animation2;

    public LinkedList itemList = null;

    private PenPopupHost spopupView;

    private SPopupManager spopupController = null;

    public int[] actionStates = new int[27];
    
    public SubTabItem[] galleryItems = new SubTabItem[14];
    public SubTabActionContent[] subTabContents = new SubTabActionContent[14];
    
    private com.fendavio.office.dislikeshow.comment.CommentManager commentManager2;

    public Map extraMap;

    @Override
    protected void onResume () {
        super.onResume();
        
        // The editor is refreshed only when an editing view exists. The cast assumes the text
        // editor is a TextEditorController.
        if (getDisplayMode().getEditingView() != null) {
            TextEditorController eventHandler = (TextEditorController)getDisplayMode().getTextEditor();
            eventHandler.refresh();
        }

        ClipData clip = ClipboardUtils.getPrimaryClip(this);
        // lastClip is the snapshot taken at the end of onPause. Any clipboard change made while
        // the activity was paused, including one made in another app, is therefore marked
        // EXTERNAL.
        ClipData lastClip = ShowUtils.lastClip;
        if (clip != null) {
            if (lastClip == null || !ShowUtils.isSameClip(lastClip, clip)) {
                // The clipboard content changed outside of the editor
                ShowUtils.clipboardType = ShowUtils.TYPE_CLIPBOARD.EXTERNAL;
                ShowUtils.lastClip = clip;
            }
        }
        else {
            // If previous clipboard was not null and last clipboard is null, should update that
            if (lastClip != null) {
                ShowUtils.clipboardType = ShowUtils.TYPE_CLIPBOARD.EXTERNAL;
                // Storing null records the empty clipboard, so the next resume with an empty
                // clipboard does not mark it again.
                ShowUtils.lastClip = clip;
            }
        }

        FinderView findView = this.finderView;
        // The finder is refreshed only while it is shown and flagged as needing it.
        if (findView == null || !findView.isShown())
            return;
        if (findView.needsRefresh)
            findView.refresh();
    }
    
    @Override
    protected void onPause()   {
        super.onPause();
        // Text editing is ended only when the controller has an active view.
        if (this.getDisplayMode().isTextEditing()) {
            TextEditorController eventHandler = (TextEditorController) this.getDisplayMode().getTextEditor();
            if (eventHandler != null) {
                EditableRootView userInputRootView = eventHandler.getActiveView();
                if (userInputRootView != null) {
                    this.getDisplayMode().endTextEditing();
                }
            }
        }

        FinderView findView = this.getFinderView();
        if (findView != null && findView.popup.isShowing())
            findView.popup.dismiss();

        ClipData clip = ClipboardUtils.getPrimaryClip(this);
        // The snapshot is taken last, after text editing has ended, and onResume compares against
        // it.
        ShowUtils.lastClip = clip;
    }
    
    @Override
    public void onBackPressed() {
        // Back closes one layer per press. In slide show the order is the popup over an open
        // animation panel, then the panel itself, then the visible navigation controls; only after
        // those is the slide show exited.
        if (this.getDisplayMode().isSlideShowMode()) {
            SPopupManager spopup = getSpopupMenu();
            com.fendavio.office.dislikeshow.animation.AnimationViewController animationViewController = this.animationController;
            if (animationViewController != null
                    && animationViewController.getPanel() != null && animationViewController.getPanel().isOpen()) {
                if (spopup.isShowing()) {
                    // The display mode's popup flags are reset together with the dismiss, here and
                    // in the navigation-controls branch.
                    this.getDisplayMode().spopupRequested = false;
                    this.getDisplayMode().spopupShown = false;
                    spopup.dismiss();
                    return;
                } else {
                    animationViewController.getPanel().close();
                    return;
                }
            }

            if (this.navigationControls != null && this.navigationControls.layout.getVisibility() == View.VISIBLE) {
                if (spopup.isShowing()) {
                    this.getDisplayMode().spopupRequested = false;
                    this.getDisplayMode().spopupShown = false;
                    spopup.dismiss();
                } else {
                    // Press the close button without its click sound
                    this.navigationControls.closeButton.setSoundEffectsEnabled(false);
                    this.navigationControls.closeButton.performClick();
                    // Sound is switched back on right after, so later taps on the close button
                    // still click.
                    this.navigationControls.closeButton.setSoundEffectsEnabled(true);
                }
            } else {
                getSlideShowControls().exit();
            }
        } else if (this.getDisplayMode().isTextEditing()){ // handle back event of text editing.
            SPopupManager spopup = getSpopupMenu();
            // A pinned or locked popup stays open, and back then ends text editing instead.
            if (spopup.isShowing() && !spopup.isPinned() && !spopup.isLocked()) {
                spopup.dismiss();
            } else {
                this.getDisplayMode().endTextEditing();
            }
        } else {
            // Outside slide show and text editing, the order is note window, preview mode, pen
            // popup, finder, then the default back action.
            View noteView = findViewById(R.id.show_ui_note_contents);
            if (noteView != null && noteView.getVisibility() == View.VISIBLE) {
                hideNoteWindow();
                return;
            }
            if (this.getDisplayMode().isPreviewMode()) {
                onSlideShowResumed();
                return;
            }
            PenPopupHost panelHost = getSpopupPanel();
            if (panelHost.popup.isShowing()) {
                if (panelHost.galleryItem != null) {
                    View itemView = panelHost.galleryItem.getView();
                    // A visible gallery in multi mode leaves that mode first, and the popup closes
                    // on the next back.
                    if (itemView != null && itemView.isShown() && panelHost.galleryItem.mode == GalleryItem.Mode.MULTI) {
                        panelHost.galleryItem.leaveMultiMode();
                    } else {
                        panelHost.popup.dismiss();
                    }
                } else {
                    panelHost.popup.dismiss();
                }
                return;
            }
            FinderView finderView = this.finderView;
            if (finderView != null && finderView.getVisibility() == View.VISIBLE) {
                finderView.setVisibility(View.GONE);
                // Hiding the finder also resets the main margins to zero.
                setMainMargins(0, 0, 0, 0);
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Executes to set the initial state of the presentation.
     */
    @Override
    protected final void initState() {
        super.initState();

        DocumentHolder documentHolder = presentation;
        
        // The same listener follows the document and its change support.
        DocumentChangeListener documentListener = new DocumentChangeListener(this);
        documentHolder.documentListeners.add(documentListener);
        // changeSupport may be null. The listener is then registered only in documentListeners.
        if (documentHolder.getDocHelper().changeSupport != null) {
            documentHolder.getDocHelper().changeSupport.addListener(documentListener);
        }
        this.presentation.addSelectionListener(new SelectionListener(this));
        this.presentation.slideListeners.add(new SlideChangeListener(this));
        this.presentation.shapeListeners.add(new ShapeChangeListener(this));

        final ShowDocHelper docHelper = this.presentation.getDocHelper();
        docHelper.setViewMode((SlideViewMode) getDisplayMode());
        docHelper.addDocumentEventListener(this);
        // Initializing the Shape Comment.
        docHelper.setCommentListener(new com.fendavio.office.dislikeshow.comment.ShapeCommentHandler(this));
    }

    /**
     * Returns the mode the editor starts in for the document's view mode.
     */
    @Override
    public final int getInitialMode() {
        // Start modes 301 to 303 keep 301, modes 304 to 306 and 310 give 304, and any other value
        // falls back to 301.
        int modeIndex = 301;
        switch (getDocument().getStartMode()) {
            case 301:
            case 302:
            case 303:
                // For 301 to 303, prepareModeChange runs only while ExtendedFilter.instance is
                // null.
                if (com.tf.drawing.filter.ex.ExtendedFilter.instance == null) {
                    prepareModeChange();
                }
                break;

            case 304:
            case 305:
            case 306:
            case 310:
                modeIndex = 304;
                break;
            default:
                break;
        }

        return modeIndex;
    }
    
    @Override
    public final UndoManager getUndoManager2() {
        return this.getUndoManager().undoManager;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // close clipboard if any clipboard key is pressed.
        if (SamsungUtils.showClipboardIfClipboardKey(this, keyCode, new Runnable() {
            public void run() {
                InsertTextOptionsAction action = (InsertTextOptionsAction)ShowEditorActivity.this.getAction(R.id.show_action_insert_text_options);
                if (action != null) {
                    action.closePopup();
                }
                return;
            }
        })) {
            return true;
        }
        
        boolean consumed =  this.handleKeyShortcut(keyCode, event);
        // Editor shortcuts run only when the generic shortcut handler declined the key, the flow
        // controller is unlocked and the document is editable. consumed starts true here and is
        // cleared on the paths that do nothing.
        if (!consumed && !flowController.locked && this.getDisplayMode().isEditable()) {
            consumed = true;
            int action = event.getAction();
            boolean	isTextMode = this.getDisplayMode().isTextEditing();
            
            // Two labeled blocks route every key. "break handled" leaves with consumed still true.
            // "break shortcut" skips the rest of the Ctrl and Alt lookup and falls through to the
            // window-key and Alt checks below. A plain break inside the Ctrl switch, used only by
            // Ctrl+F and Ctrl+H, reaches the find check.
            handled: {
                shortcut: {
                    if (event.isCtrlPressed()) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_A: {
                                if (isTextMode) {
                                    AppAction selectAllAction = getAction(R.id.show_action_text_select_all);
                                    AppActionEvent actionEvent = new AppActionEvent();

                                    selectAllAction.action(actionEvent);
                                    break handled;
                                }
                                Slide slide = presentation.getCurrentSlide();
                                if (slide != null) {
                                    ArrayList<Long> selectedShapeIds = new ArrayList<Long>();

                                    com.tf.drawing.ShapeList drawings = slide.getShapes();
                                    int count = drawings.size();
                                    for (int i = 0; i < count; i++) {
                                        selectedShapeIds.add(Long.valueOf(drawings.get(i).getShapeID()));
                                    }

                                    // An empty slide leaves Ctrl+A unconsumed. Text editing is
                                    // ended before the shapes are selected.
                                    if (count > 0) {
                                        this.getDisplayMode().endTextEditing();
                                        presentation.selectShapes(selectedShapeIds);
                                        presentation.getDocHelper().updateSelection(slide, -1);
                                        presentation.selectShapes(selectedShapeIds);
                                        this.getSlideNavigator().hideMenu();
                                        break handled;
                                    }
                                }
                                break shortcut;
                            }
                            case KeyEvent.KEYCODE_B: {
                                if (isTextMode || this.isAllDrawingObjectsValid()) {
                                    AppAction action3 = getAction(R.id.show_action_format_text_font_bold);
                                    AppActionEvent actionEvent3 = new AppActionEvent();

                                    action3.action(actionEvent3);
                                    break handled;
                                }
                                break shortcut;
                            }
                            case KeyEvent.KEYCODE_C: {
                                if (isTextMode) {
                                    AppAction action5 = getAction(R.id.show_action_text_copy);
                                    AppActionEvent actionEvent5 = new AppActionEvent();

                                    action5.action(actionEvent5);
                                    break handled;
                                }
                                break shortcut;
                            }
                            case KeyEvent.KEYCODE_E: {
                                if (isTextMode || this.isAllDrawingObjectsValid()) {
                                    AppAction action19 = getAction(R.id.show_action_format_text_align_center);
                                    AppActionEvent actionEvent18 = new AppActionEvent();

                                    action19.action(actionEvent18);
                                    break handled;
                                }
                                break shortcut;
                            }
                            case KeyEvent.KEYCODE_F: {
                                if (this.getDisplayMode().isFindAvailable() && !event.isShiftPressed()) {
                                    break;
                                }
                                break shortcut;
                            }
                            case KeyEvent.KEYCODE_H:
                                break;
                            case KeyEvent.KEYCODE_I: {
                                if (isTextMode || this.isAllDrawingObjectsValid()) {
                                    AppAction action4 = getAction(R.id.show_action_format_text_font_italic);
                                    AppActionEvent actionEvent4 = new AppActionEvent();

                                    action4.action(actionEvent4);
                                    break handled;
                                }
                                break shortcut;
                            }
                            case KeyEvent.KEYCODE_J: {
                                if (isTextMode || this.isAllDrawingObjectsValid()) {
                                    AppAction justifyAction = getAction(R.id.show_action_format_text_align_justify);
                                    AppActionEvent actionEvent = new AppActionEvent();

                                    justifyAction.action(actionEvent);
                                    break handled;
                                }
                                break shortcut;
                            }
                            case KeyEvent.KEYCODE_L: {
                                if (isTextMode || this.isAllDrawingObjectsValid()) {
                                    AppAction action18 = getAction(R.id.show_action_format_text_align_left);
                                    AppActionEvent actionEvent17 = new AppActionEvent();

                                    action18.action(actionEvent17);
                                    break handled;
                                }
                                break shortcut;
                            }
                            case KeyEvent.KEYCODE_M: {
                                AppAction action7 = getAction(R.id.show_action_insert_slide);
                                AppActionEvent actionEvent7 = new AppActionEvent();

                                action7.action(actionEvent7);
                                break handled;
                            }
                            case KeyEvent.KEYCODE_R: {
                                if (isTextMode || this.isAllDrawingObjectsValid()) {
                                    AppAction action12 = getAction(R.id.show_action_format_text_align_right);
                                    AppActionEvent actionEvent12 = new AppActionEvent();

                                    action12.action(actionEvent12);
                                    break handled;
                                }
                                break shortcut;
                            }
                            case KeyEvent.KEYCODE_S: {
                                AppAction action8 = getAction(R.id.show_action_save);
                                AppActionEvent actionEvent8 = new AppActionEvent();

                                action8.action(actionEvent8);
                                break handled;
                            }
                            case KeyEvent.KEYCODE_U: {
                                if (isTextMode || this.isAllDrawingObjectsValid()) {
                                    AppAction action6 = getAction(R.id.show_action_format_text_font_underline);
                                    AppActionEvent actionEvent6 = new AppActionEvent();

                                    action6.action(actionEvent6);
                                    break handled;
                                }
                                break shortcut;
                            }
                            case KeyEvent.KEYCODE_V: {
                                if (isTextMode) {
                                    AppAction action10 = getAction(R.id.show_action_edit_text_paste);
                                    AppActionEvent actionEvent10 = new AppActionEvent();

                                    action10.action(actionEvent10);
                                    break handled;
                                }
                                break shortcut;
                            }
                            case KeyEvent.KEYCODE_X: {
                                if (isTextMode) {
                                    AppAction action2 = getAction(R.id.show_action_edit_text_cut);
                                    AppActionEvent actionEvent2 = new AppActionEvent();

                                    action2.action(actionEvent2);
                                    break handled;
                                }
                                break shortcut;
                            }
                            case KeyEvent.KEYCODE_Y: {
                                AppAction action14 = getAction(R.id.show_action_redo);
                                AppActionEvent actionEvent14 = new AppActionEvent();

                                action14.action(actionEvent14);
                                break handled;
                            }
                            case KeyEvent.KEYCODE_Z: {
                                AppAction action13 = getAction(R.id.show_action_undo);
                                AppActionEvent actionEvent13 = new AppActionEvent();

                                action13.action(actionEvent13);
                                break handled;
                            }
                            case KeyEvent.KEYCODE_COMMA: {
                                // Shift is required, so plain Ctrl+comma and Ctrl+period are not
                                // consumed here.
                                if (event.isShiftPressed() && (isTextMode || this.isAllDrawingObjectsValid())) {
                                    this.getAction(R.id.show_action_format_text_font_smaller).onClick(null);
                                    break handled;
                                }
                                break shortcut;
                            }
                            case KeyEvent.KEYCODE_PERIOD: {
                                if (event.isShiftPressed() && (isTextMode || this.isAllDrawingObjectsValid())) {
                                    this.getAction(R.id.show_action_format_text_font_bigger).onClick(null);
                                    break handled;
                                }
                                break shortcut;
                            }
                            case KeyEvent.KEYCODE_EQUALS: {
                                // Ctrl+= and Ctrl+Shift+= need text editing or valid drawing
                                // objects. Shift picks superscript and no Shift picks subscript.
                                if (!isTextMode && !isAllDrawingObjectsValid()) {
                                    break shortcut;
                                }
                                if (event.isShiftPressed()) {
                                    AppAction action20 = getAction(R.id.show_action_format_text_font_super);
                                    AppActionEvent actionEvent20 = new AppActionEvent();

                                    action20.action(actionEvent20);
                                    break handled;
                                }
                                AppAction action21 = getAction(R.id.show_action_format_text_font_sub);
                                AppActionEvent actionEvent21 = new AppActionEvent();

                                action21.action(actionEvent21);
                                break handled;
                            }
                            default:
                                break shortcut;
                        }
                        // Ctrl+F and Ctrl+H open find and replace.
                        if (this.getDisplayMode().isFindAvailable()) {
                            if (!event.isShiftPressed()) {
                                AppAction findAction = getAction(R.id.show_action_findreplace);
                                AppActionEvent findEvent = new AppActionEvent();

                                findAction.action(findEvent);
                            }
                            break handled;
                        }
                    } else if (event.isAltPressed()) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_D: { // added for showing popup menu
                                com.tf.drawing.ShapeList sel = this.presentation.getSelectedShapes();
                                // Zero is KeyEvent.ACTION_DOWN, so the shape menu opens once per
                                // press and only when something is selected. Otherwise control
                                // goes on to the checks below.
                                if (action == 0 && sel != null && sel.size() != 0) {
                                    this.getSlideNavigator().hideMenu();
                                    this.showShapeMenu(sel, isTextMode);
                                    break handled;
                                }
                                break;
                            }
                            case KeyEvent.KEYCODE_P:
                                break handled;
                            default:
                                break;
                        }
                    }
                }
                switch (keyCode) {
                    case KeyEvent.KEYCODE_WINDOW: {
                        com.tf.drawing.ShapeList sel = this.presentation.getSelectedShapes();
                        // With a selection, the window key closes popups and is consumed. With no
                        // selection it counts as unhandled unless Alt is held.
                        if ((sel != null ? sel.size() : 0) != 0) {
                            this.getDisplayMode().closePopups();
                            break handled;
                        }
                        break;
                    }
                    default:
                        break;
                }
                // This second Alt pass also serves keys that arrived through "break shortcut", so
                // Ctrl+Alt+D still opens the shape menu and Ctrl+Alt+P stays consumed. Any other
                // Alt key, and every non-Alt key that gets here, is returned as not consumed.
                if (event.isAltPressed()) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_D: { // added for showing popup menu
                            com.tf.drawing.ShapeList sel = this.presentation.getSelectedShapes();
                            if (action == 0 && (sel != null) && sel.size() != 0) {
                                this.showShapeMenu(sel, isTextMode);
                                break;
                            }
                            consumed = false;
                            break;
                        }
                        case KeyEvent.KEYCODE_P:
                            break;
                        default:
                            consumed = false;
                            break;
                    }
                } else {
                    consumed = false;
                }
            }
        }
        // Anything still unconsumed goes to the base activity, so keys not claimed above keep
        // their default behaviour.
        if (!consumed) {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }

    /**
     * Opens the context menu for the selection. It picks a menu type, whether the target counts as
     * text, whether it has a hyperlink, and a screen position. Callers pass a non-empty list.
     */
    private void showShapeMenu(com.tf.drawing.ShapeList shapes, boolean isTextMode) {
        int[] location = new int[2];
        SlideView slideView = this.getCurrentSlideView();
        int count = shapes.size();
        int menuType;
        IShape shape;
        Integer[] colId;
        boolean hasHLink;
        boolean isText;
        EditableRootView userInputRootView;
        if (isTextMode) {
            userInputRootView = (EditableRootView)this.getDisplayMode().getEditingView();
            com.fendavio.office.dislikeshow.text.CaretInfo caret = userInputRootView.getSelectionModel().getCaret();
            userInputRootView.getLocationOnScreen(location);
            // In text mode the menu sits at the editing view's screen position plus the caret
            // bounds. If no bounds come back, the view's own position is used.
            Rectangle2D.Float cursorBounds = userInputRootView.modelToView(caret.dot, caret.mark, caret.bias);
            if (cursorBounds != null) {
                location[0] = (int)(location[0] + cursorBounds.n());
                location[1] = (int)(location[1] + cursorBounds.o());
            }
            boolean isSelection = caret.hasSelection();
            menuType = isSelection ? 6 : 8;
            int hyperlinkId = -1;
            // Scans the selected range and stops at the first character that carries a hyperlink.
            // With no selection the loop is empty and hasHLink stays false.
            for (int pos = caret.getStart(); pos < caret.getEnd(); pos++) {
                hyperlinkId = com.tf.show.doc.text.HyperlinkUtils.getHyperlinkId(
                        userInputRootView.getStyledDocument().getCharacterElement(pos).getAttributes());
                if (hyperlinkId != -1) {
                    break;
                }
            }
            shape = null;
            colId = null;
            hasHLink = hyperlinkId != -1;
            isText = true;
        } 
        else {
            if (count > 1) {
                this.getDisplayMode().closePopups();
                menuType = 12;
                shape = null;
                // The last shape examined stays in shape and sets the menu position. That is the
                // first table or frame found, otherwise the last shape in the list.
                for (int i = 0; i < count; i++) {
                    shape = shapes.get(i);
                    if (shape instanceof ShowTableShape || com.tf.show.util.ShowShapeUtils.isFrameShape(shape)) {
                        menuType = 11;
                        break;
                    }
                }
                colId = null;
                isText = true;
                hasHLink = false;
                userInputRootView = null;
            } 
            else {
                shape = shapes.get(0);
                if (shape instanceof ShowTableShape) {
                    menuType = 3;
                    // Assumes tracker 0 of the current slide view carries a TableEditorHolder.
                    TableEditorHolder holder = (TableEditorHolder) ((com.tf.thinkdroid.common.widget.track.Tracker) this
                            .getCurrentSlideView().getTracker(0)).getExtraData();
                    CellInfo info = holder.getSelectedCell();
                    if (info != null) {
                        menuType = 4;
                        Rectangle2D cellBounds = info.cellBounds;
                        // colId is set exactly when menuType becomes 4, and the menuType 4 call
                        // below relies on that.
                        colId = new Integer[] { (int) cellBounds.a(),(int) cellBounds.b() };
                    } 
                    else {
                        colId = null;
                    }
                    isText = true;
                    hasHLink = false;
                    userInputRootView = null;
                } 
                else {
                    this.getDisplayMode().closePopups();
                    boolean hasText;
                    if (shape instanceof GroupShape) {
                        hasText = false;
                        menuType = 13;
                    } 
                    else if (shape instanceof CVHostControlShape) {
                        menuType = 10;
                        hasText = true;
                    } 
                    else if (com.tf.drawing.util.DrawingShapeUtils.isPicture(shape)
                            && !com.tf.show.util.ShowShapeUtils.isSpecialPicture(shape)) {
                        menuType = 1;
                        hasText = true;
                    } 
                    else {
                        menuType = 2;
                        hasText = true;
                    }
                    if (!(shape instanceof ShowMediaShape)) {
                        if (com.tf.show.util.ShowShapeUtils.getTextType(shape) != 0) {
                            DefaultStyledDocument document = com.tf.show.doc.text.ShapeTextUtils.getDocument(shape);
                            // A shape with a text type counts as having text only when it has a
                            // document and client data and the length is above zero. Otherwise
                            // hasText keeps the value chosen from the shape kind.
                            hasText = document != null && shape.getClientData() != null ? document.getLength() > 0 : false;
                        }
                        // Ink shapes never count as text.
                        isText = shape.isInkType() ? false : hasText;
                        Integer hyperlinkId = -1;
                        if (!com.tf.show.util.ShowShapeUtils.isFrameShape(shape)) {
                            ShowClientData clientData = (ShowClientData) shape.getClientData();
                            if (clientData != null) {
                                hyperlinkId = clientData.hlinkClickID;
                            }
                        } else {
                            hyperlinkId = ShapeTextHelper.getHyperlinkId(shape);
                        }
                        // A null or -1 hyperlink id means no hyperlink.
                        hasHLink = hyperlinkId != null && hyperlinkId.intValue() != -1;
                        colId = null;
                        userInputRootView = null;
                    } else {
                        // Media shapes never count as text or as having a hyperlink.
                        colId = null;
                        isText = false;
                        hasHLink = false;
                        userInputRootView = null;
                    }
                }
            }
        }
        // In text mode shape is null, so the caret position set above is kept.
        if (shape != null) {
            com.tf.drawing.ShapeBounds iDrawingContext = shape.getBounds();
            // This is the pixel factor at the current zoom. For example, toPixels(1) = 2 and zoom
            // 1.5 give 3, so a value of 100 from rect.n() moves the menu 300 pixels right of the
            // slide view.
            float zoom = ShowUtils.toPixels(1.0f) * ZoomState.getInstance().zoom;

            slideView.getLocationOnScreen(location);
            if (iDrawingContext instanceof com.tf.drawing.AnchorBounds) {
                Rectangle rect = ((com.tf.drawing.AnchorBounds)iDrawingContext).toRectangle(shape);
                location[0] += (int) (rect.n() * zoom);
                location[1] = (int) (rect.o() * zoom) + location[1];
            } 
            else {
                // Without anchor bounds, the menu is placed a fixed 720 units, scaled by zoom,
                // from the slide view's top-left corner.
                location[0] += (int) (720.0f * zoom);
                location[1] += (int) (zoom * 720.0f);
            }
        }
        if (isTextMode) {
            this.getSlideNavigator().showMenu(menuType, userInputRootView, 2, location[0], location[1], true, hasHLink);
        } 
        else {
            if (menuType == 4) {
                // colId is non-null here because menuType 4 is only ever set together with it.
                this.getSlideNavigator().showMenu(menuType, slideView, 2, location[0], location[1], colId[0], colId[1]);
            } 
            else {
                this.getSlideNavigator().showMenu(menuType, slideView, 2, location[0], location[1], isText, hasHLink);
            }
        }
    }
}
