/*
 * Runs the slide editor screen. It turns keys, the Back button, menus and touches into actions on
 * the open presentation, builds context menus and pen popups, and swaps slide views with
 * animations. Shortcuts, context menus and the action bar all reach their commands through
 * getAction, which creates each action on first request and caches it. The actionStates array is
 * shared state: the lazy menu builders store popup content ids in slots 2, 5, 21 and 24, and
 * handleEvent and onNotepadTab read them back, so those builders must run first. The resumed flag
 * decides whether transitionSlide animates a slide in.
 */
package com.fendavio.office.dislikeshow;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.action.AboutAction;
import com.fendavio.office.dislikeshow.action.ActionWithPopupWrapper;
import com.fendavio.office.dislikeshow.action.AlignBottomAction;
import com.fendavio.office.dislikeshow.action.AlignCenterAction;
import com.fendavio.office.dislikeshow.action.AlignLeftAction;
import com.fendavio.office.dislikeshow.action.AlignMiddleAction;
import com.fendavio.office.dislikeshow.action.AlignRightAction;
import com.fendavio.office.dislikeshow.action.AlignTopAction;
import com.fendavio.office.dislikeshow.action.BringBackwardAction;
import com.fendavio.office.dislikeshow.action.BringForwardAction;
import com.fendavio.office.dislikeshow.action.BringToBackAction;
import com.fendavio.office.dislikeshow.action.BringToFrontAction;
import com.fendavio.office.dislikeshow.action.ChartEditDataAction;
import com.fendavio.office.dislikeshow.action.ChartStyleAction;
import com.fendavio.office.dislikeshow.action.ChartSwitchRowColumnAction;
import com.fendavio.office.dislikeshow.action.ChartTypeAction;
import com.fendavio.office.dislikeshow.action.CopyAction;
import com.fendavio.office.dislikeshow.action.CopySlideAction;
import com.fendavio.office.dislikeshow.action.CutAction;
import com.fendavio.office.dislikeshow.action.CutSlideAction;
import com.fendavio.office.dislikeshow.action.DeleteHyperlinkAction;
import com.fendavio.office.dislikeshow.action.DeleteShapeAction;
import com.fendavio.office.dislikeshow.action.DeleteSlideAction;
import com.fendavio.office.dislikeshow.action.DeselectShapeAction;
import com.fendavio.office.dislikeshow.action.DirectDrawExitAction;
import com.fendavio.office.dislikeshow.action.DistributeHorizontallyAction;
import com.fendavio.office.dislikeshow.action.DistributeVerticallyAction;
import com.fendavio.office.dislikeshow.action.DuplicateShapeAction;
import com.fendavio.office.dislikeshow.action.DuplicateSlideAction;
import com.fendavio.office.dislikeshow.action.EditTextAction;
import com.fendavio.office.dislikeshow.action.FileCreationAction;
import com.fendavio.office.dislikeshow.action.FindReplaceAction;
import com.fendavio.office.dislikeshow.action.FlipHorizontalAction;
import com.fendavio.office.dislikeshow.action.FlipVerticalAction;
import com.fendavio.office.dislikeshow.action.FontBiggerAction;
import com.fendavio.office.dislikeshow.action.FontBoldAction;
import com.fendavio.office.dislikeshow.action.FontBulletAction;
import com.fendavio.office.dislikeshow.action.FontColorAction;
import com.fendavio.office.dislikeshow.action.FontItalicAction;
import com.fendavio.office.dislikeshow.action.FontNameAction;
import com.fendavio.office.dislikeshow.action.FontNumberingAction;
import com.fendavio.office.dislikeshow.action.FontSizeAction;
import com.fendavio.office.dislikeshow.action.FontSmallerAction;
import com.fendavio.office.dislikeshow.action.FontSubscriptAction;
import com.fendavio.office.dislikeshow.action.FontSuperscriptAction;
import com.fendavio.office.dislikeshow.action.FontUnderlineAction;
import com.fendavio.office.dislikeshow.action.FormatEndMultiSelectionByContextAction;
import com.fendavio.office.dislikeshow.action.FormatMultiSelectionByContextAction;
import com.fendavio.office.dislikeshow.action.FormatShapeFillColorAction;
import com.fendavio.office.dislikeshow.action.FormatShapeImageStyleAction;
import com.fendavio.office.dislikeshow.action.FormatShapeLineColorAction;
import com.fendavio.office.dislikeshow.action.FormatShapeLineDashAction;
import com.fendavio.office.dislikeshow.action.FormatShapeLineDashStyleAction;
import com.fendavio.office.dislikeshow.action.FormatShapeLineEndAction;
import com.fendavio.office.dislikeshow.action.FormatShapeLineWidthAction;
import com.fendavio.office.dislikeshow.action.FormatShapeStyleAction;
import com.fendavio.office.dislikeshow.action.FormatSlideBackgroundAction;
import com.fendavio.office.dislikeshow.action.FormatSlideLayoutAction;
import com.fendavio.office.dislikeshow.action.FormatTableStyleAction;
import com.fendavio.office.dislikeshow.action.FormatTextAlignAction;
import com.fendavio.office.dislikeshow.action.GroupShapeAction;
import com.fendavio.office.dislikeshow.action.InsertAutoshapeAction;
import com.fendavio.office.dislikeshow.action.InsertChartAction;
import com.fendavio.office.dislikeshow.action.InsertHyperlinkAction;
import com.fendavio.office.dislikeshow.action.InsertObjectSpopupAction;
import com.fendavio.office.dislikeshow.action.InsertPictureCameraAction;
import com.fendavio.office.dislikeshow.action.InsertPictureGalleryAction;
import com.fendavio.office.dislikeshow.action.InsertPictureVideoGalleryAction;
import com.fendavio.office.dislikeshow.action.InsertShapeDirectDrawAction;
import com.fendavio.office.dislikeshow.action.InsertShapeScribbleAction;
import com.fendavio.office.dislikeshow.action.InsertSlideAction;
import com.fendavio.office.dislikeshow.action.InsertTableAction;
import com.fendavio.office.dislikeshow.action.InsertTextOptionsAction;
import com.fendavio.office.dislikeshow.action.InsertTextboxAction;
import com.fendavio.office.dislikeshow.action.InsertVideoCameraAction;
import com.fendavio.office.dislikeshow.action.InsertVideoGalleryAction;
import com.fendavio.office.dislikeshow.action.LegacyPrintAction;
import com.fendavio.office.dislikeshow.action.LineEndStyleAction;
import com.fendavio.office.dislikeshow.action.LineWidthMenuAction;
import com.fendavio.office.dislikeshow.action.LineWidthThickerAction;
import com.fendavio.office.dislikeshow.action.LineWidthThinnerAction;
import com.fendavio.office.dislikeshow.action.PageScrollingAction;
import com.fendavio.office.dislikeshow.action.PasteAction;
import com.fendavio.office.dislikeshow.action.PictureCropAction;
import com.fendavio.office.dislikeshow.action.PictureResizeAction;
import com.fendavio.office.dislikeshow.action.PreferencesAction;
import com.fendavio.office.dislikeshow.action.PresentationAction;
import com.fendavio.office.dislikeshow.action.PrintAction;
import com.fendavio.office.dislikeshow.action.PropertiesAction;
import com.fendavio.office.dislikeshow.action.RedoAction;
import com.fendavio.office.dislikeshow.action.RotateLeft90Action;
import com.fendavio.office.dislikeshow.action.RotateRight90Action;
import com.fendavio.office.dislikeshow.action.SaveAction;
import com.fendavio.office.dislikeshow.action.SaveAsPdfAction;
import com.fendavio.office.dislikeshow.action.SaveCommentAction;
import com.fendavio.office.dislikeshow.action.SendAction;
import com.fendavio.office.dislikeshow.action.ShapeTextHelper;
import com.fendavio.office.dislikeshow.action.ShareAction;
import com.fendavio.office.dislikeshow.action.ShareSlideAction;
import com.fendavio.office.dislikeshow.action.ShowAction;
import com.fendavio.office.dislikeshow.action.SlideTimingEntranceAction;
import com.fendavio.office.dislikeshow.action.SlideTimingExitAction;
import com.fendavio.office.dislikeshow.action.SlideTimingItemAction;
import com.fendavio.office.dislikeshow.action.SlideTimingListAction;
import com.fendavio.office.dislikeshow.action.SlideTransitionAction;
import com.fendavio.office.dislikeshow.action.SlideTransitionDurationAction;
import com.fendavio.office.dislikeshow.action.SlideTransitionDurationDecreaseAction;
import com.fendavio.office.dislikeshow.action.SlideTransitionDurationIncreaseAction;
import com.fendavio.office.dislikeshow.action.SlideTransitionSpopupAction;
import com.fendavio.office.dislikeshow.action.SlideshowAction;
import com.fendavio.office.dislikeshow.action.SlideshowDualAction;
import com.fendavio.office.dislikeshow.action.SlideshowExitAction;
import com.fendavio.office.dislikeshow.action.SlideshowLaserToolbarAction;
import com.fendavio.office.dislikeshow.action.SlideshowMenuAction;
import com.fendavio.office.dislikeshow.action.SlideshowNoteAction;
import com.fendavio.office.dislikeshow.action.SlideshowPenAction;
import com.fendavio.office.dislikeshow.action.SlideshowEraserAction;
import com.fendavio.office.dislikeshow.action.SwitchFlowOrEditModeAction;
import com.fendavio.office.dislikeshow.action.TableBandColAction;
import com.fendavio.office.dislikeshow.action.TableBandRowAction;
import com.fendavio.office.dislikeshow.action.TableDeleteColumnAction;
import com.fendavio.office.dislikeshow.action.TableDeleteRowAction;
import com.fendavio.office.dislikeshow.action.TableEditRowSpopupAction;
import com.fendavio.office.dislikeshow.action.TableFirstColAction;
import com.fendavio.office.dislikeshow.action.TableFirstRowAction;
import com.fendavio.office.dislikeshow.action.TableInsertColumnLeftAction;
import com.fendavio.office.dislikeshow.action.TableInsertColumnRightAction;
import com.fendavio.office.dislikeshow.action.TableInsertRowBelowAction;
import com.fendavio.office.dislikeshow.action.TableInsertRowUpAction;
import com.fendavio.office.dislikeshow.action.TableLastColAction;
import com.fendavio.office.dislikeshow.action.TableLastRowAction;
import com.fendavio.office.dislikeshow.action.TableMergeCellsAction;
import com.fendavio.office.dislikeshow.action.TableSelectAction;
import com.fendavio.office.dislikeshow.action.TableSplitCellsAction;
import com.fendavio.office.dislikeshow.action.TextAlignCenterAction;
import com.fendavio.office.dislikeshow.action.TextAlignJustifyAction;
import com.fendavio.office.dislikeshow.action.TextAlignLeftAction;
import com.fendavio.office.dislikeshow.action.TextAlignRightAction;
import com.fendavio.office.dislikeshow.action.TextFlowHorizontalAction;
import com.fendavio.office.dislikeshow.action.TextFlowVerticalAction;
import com.fendavio.office.dislikeshow.action.UndoAction;
import com.fendavio.office.dislikeshow.action.UngroupShapeAction;
import com.fendavio.office.dislikeshow.action.VerticalAlignBottomAction;
import com.fendavio.office.dislikeshow.action.VerticalAlignCenterAction;
import com.fendavio.office.dislikeshow.action.VerticalAlignTopAction;
import com.fendavio.office.dislikeshow.action.ViewNoteAction;
import com.fendavio.office.dislikeshow.animation.ShowAnimation;
import com.fendavio.office.dislikeshow.comment.CommentController;
import com.fendavio.office.dislikeshow.comment.CommentFrameController;
import com.fendavio.office.dislikeshow.comment.CommentManager;
import com.fendavio.office.dislikeshow.comment.CommentPopup;
import com.fendavio.office.dislikeshow.comment.CommentTargetController;
import com.fendavio.office.dislikeshow.comment.CommentViewManager;
import com.fendavio.office.dislikeshow.common.view.FlowViewScroller;
import com.fendavio.office.dislikeshow.common.view.PreviewSlideView;
import com.fendavio.office.dislikeshow.common.view.ScrollContent;
import com.fendavio.office.dislikeshow.common.view.ZoomScrollView;
import com.fendavio.office.dislikeshow.common.view.flow.FlowSlideView;
import com.fendavio.office.dislikeshow.doc.DocumentSaveTask;
import com.fendavio.office.dislikeshow.doc.DocumentSession;
import com.fendavio.office.dislikeshow.doc.ShowDocHelper;
import com.fendavio.office.dislikeshow.event.DocumentChangeEvent;
import com.fendavio.office.dislikeshow.event.ShowEventListener;
import com.fendavio.office.dislikeshow.findreplace.FindReplaceBase;
import com.fendavio.office.dislikeshow.findreplace.FindReplaceController;
import com.fendavio.office.dislikeshow.findreplace.FindReplaceListener;
import com.fendavio.office.dislikeshow.findreplace.FindReplaceOptions;
import com.fendavio.office.dislikeshow.findreplace.SearchOptions;
import com.fendavio.office.dislikeshow.graphics.GraphicsHelper;
import com.fendavio.office.dislikeshow.notepad.NotepadToolbarHolder;
import com.fendavio.office.dislikeshow.notepad.PenState;
import com.fendavio.office.dislikeshow.notepad.TabbarState;
import com.fendavio.office.dislikeshow.spopup.view.LaserColorChangeListener;
import com.fendavio.office.dislikeshow.spopup.view.PenColorMenuListener;
import com.fendavio.office.dislikeshow.spopup.view.PenMenuListener;
import com.fendavio.office.dislikeshow.spopup.view.PenPopupHost;
import com.fendavio.office.dislikeshow.spopup.view.PenPreviewDrawer;
import com.fendavio.office.dislikeshow.spopup.view.PenSizeMenuListener;
import com.fendavio.office.dislikeshow.table.ShowTableUtils;
import com.fendavio.office.dislikeshow.table.TableEditorHolder;
import com.fendavio.office.dislikeshow.text.EditableRootView;
import com.fendavio.office.dislikeshow.text.RootView;
import com.fendavio.office.dislikeshow.text.TextEditorController;
import com.fendavio.office.dislikeshow.text.action.TextCopyAction;
import com.fendavio.office.dislikeshow.text.action.TextCutAction;
import com.fendavio.office.dislikeshow.text.action.TextDecreaseIndentAction;
import com.fendavio.office.dislikeshow.text.action.TextDeleteBackwardAction;
import com.fendavio.office.dislikeshow.text.action.TextIncreaseIndentAction;
import com.fendavio.office.dislikeshow.text.action.TextMoveCaretAction;
import com.fendavio.office.dislikeshow.text.action.TextPasteAction;
import com.fendavio.office.dislikeshow.text.action.TextSelectAllAction;
import com.fendavio.office.dislikeshow.text.action.TextSelectWordAction;
import com.fendavio.office.dislikeshow.text.action.TextShareAction;
import com.fendavio.office.dislikeshow.tracker.ShapeController;
import com.fendavio.office.dislikeshow.undo.UndoManager;
import com.fendavio.office.dislikeshow.view.CompactSlideListView;
import com.fendavio.office.dislikeshow.view.ScribbleSlideView;
import com.fendavio.office.dislikeshow.view.SlideEditorListeners;
import com.fendavio.office.dislikeshow.view.SlideListView;
import com.fendavio.office.dislikeshow.view.SlidesViewManager;
import com.fendavio.office.dislikeshow.view.ViewLayoutHelper;
import com.fendavio.office.dislikeshow.view.animation.SlideAnimationSet;
import com.fendavio.office.dislikeshow.widget.MultimediaController;
import com.fendavio.office.dislikeshow.widget.ShowScrollView;
import com.fendavio.office.dislikeshow.widget.SlideShowControls;
import com.fendavio.office.dislikeshow.widget.SlideView;
import com.tf.chart.doc.util.ChartSourceUtils;
import com.tf.common.framework.context.DocumentContext;
import com.tf.common.framework.context.SessionContext;
import com.tf.cvcalc.doc.CVHostControlShape;
import com.tf.cvcalc.doc.ChartDataHolder;
import com.tf.cvcalc.doc.HostedContent;
import com.tf.cvchart.doc.ChartDocument;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IShape;
import com.tf.drawing.ShapeContainer;
import com.tf.drawing.ShapeSelection;
import com.tf.drawing.util.ShapeTypeUtils;
import com.tf.show.doc.ShowDoc;
import com.tf.show.doc.Slide;
import com.tf.show.doc.drawingmodel.ShowClientData;
import com.tf.show.doc.drawingmodel.ShowMediaShape;
import com.tf.show.doc.table.CellInfo;
import com.tf.show.doc.table.ShowTableShape;
import com.tf.show.doc.text.DefaultStyledDocument;
import com.tf.drawing.util.ShapeUtils;
import com.tf.spreadsheet.doc.DataSheet;
import com.tf.thinkdroid.common.app.StateUpdater;
import com.tf.thinkdroid.common.dialog.SaveAsRadioItem;
import com.tf.thinkdroid.common.preference.AutosaveIntervals;
import com.tf.thinkdroid.calcchart.ChartEditorHost;
import com.tf.thinkdroid.common.util.ClipboardUtils;
import com.tf.thinkdroid.common.util.CommonUtils;
import com.tf.thinkdroid.common.util.DeviceUtils;
import com.tf.thinkdroid.common.util.SlideShowUtils;
import com.tf.thinkdroid.common.util.UiUtils;
import com.tf.thinkdroid.common.util.WindowUtils;
import com.tf.thinkdroid.common.util.samsung.SamsungUtils;
import com.tf.thinkdroid.common.widget.ActionMenu;
import com.tf.thinkdroid.common.widget.ActionbarListener;
import com.tf.thinkdroid.common.widget.FinderView;
import com.tf.thinkdroid.common.widget.actionbar.ActionbarUtils;
import com.tf.thinkdroid.scribblepad.ScribbleShape;
import com.tf.thinkdroid.spopup.v2.DepthContent;
import com.tf.thinkdroid.spopup.v2.SPopupManagerV2;
import com.tf.thinkdroid.spopup.v2.MainContent;
import com.tf.thinkdroid.spopup.v2.item.ButtonPickerColorItem;
import com.tf.thinkdroid.spopup.v2.item.ColorPaletteItem;
import com.tf.thinkdroid.spopup.v2.item.GalleryItem;
import com.tf.thinkdroid.spopup.v2.item.GroupButtonItem;
import com.tf.thinkdroid.spopup.v2.item.ItemGroup;
import com.tf.thinkdroid.spopup.v2.item.NumberGalleryItem;
import com.tf.thinkdroid.spopup.v2.item.SliderItem;
import com.tf.thinkdroid.spopup.v2.item.SpopupItem;
import com.tf.thinkdroid.spopup.v2.item.StepButtonItem;
import com.tf.thinkdroid.spopup.v2.item.colorchooser.BasicColorChooserItem;
import com.tf.thinkdroid.spopup.v2.item.groupbutton.GroupButtonContainer;
import com.tf.thinkdroid.spopup.v2.util.SpopupUtils;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;

/**
 * Editor activity that also listens to keys from its views, hosts the chart editor, hears action
 * bar events and receives document events. Fields it uses but doesn't declare, such as
 * presentation, flowController, resumed and finderView, come from its class hierarchy and are
 * reached directly or through getters like getDisplayMode and getPresentation.
 */
public class ShowEditorActivity extends ShowActivity
    implements View.OnKeyListener, ChartEditorHost, ActionbarListener, ShowEventListener {


    /** ドロワースライドショー画面を表示するときのアニメーション。 */
    private Animation drawerShowAnimation;

    /** ドロワースライドショー画面を隠すときのアニメーション。 */
    private Animation drawerHideAnimation;

    public LinkedList itemList = null;

    /**
     * Host of the pen and laser popups. It is created on first call to getSpopupPanel and reused
     * afterwards, so every method that builds or opens a pen menu works on the same panel and its
     * cached menus.
     */
    private PenPopupHost spopupView;

    /**
     * Popup manager created on first call to getSpopupMenu; onCreate forces that call so the
     * manager exists before any key or menu handling needs it.
     */
    private SPopupManagerV2 spopupController = null;

    /**
     * Twenty-seven slots of popup ids. prepareLaserColorMenu writes the laser color menu id into
     * slot 2, and onSlideShowEnd writes the pen menu id into slot 5 and the size and color
     * sub-menu ids into slots 21 and 24. changeSlide compares slot 7 with the current popup id and
     * onConfigurationChanged compares slot 0 with the panel type. A slot read before its builder
     * has run still holds 0.
     */
    public int[] actionStates = new int[27];
    
    
    /**
     * Created on first call to getCommentViewManager and returned by every later call.
     */
    private com.fendavio.office.dislikeshow.comment.CommentManager commentManager2;

    public Map extraMap;

    /**
     * Restarts autosave, refreshes a live text editor, checks whether the clipboard changed while
     * the screen was away, and refreshes a visible find bar whose results are stale.
     */
    @Override
    protected void onResume () {
        super.onResume();
        // Posts the first autosave one interval from now. The runnable reposts itself each time it
        // runs, and onPause removes it, so saving only happens between resume and pause.
        if (isAutosaveEnabled()) {
            getHandler().postDelayed(autosave, getAutosaveInterval());
        }
        
        // An editing view can survive the pause; the text editor is refreshed before the user sees
        // it again. The cast relies on getTextEditor returning a TextEditorController whenever an
        // editing view exists.
        if (getDisplayMode().getEditingView() != null) {
            TextEditorController eventHandler = (TextEditorController)getDisplayMode().getTextEditor();
            eventHandler.refresh();
        }

        // Compares the system clipboard with the clip that onPause recorded. A clip that differs
        // from the recorded one, or appears where none was recorded, means something outside the
        // editor changed the clipboard.
        ClipData clip = ClipboardUtils.getPrimaryClip(this);
        ClipData lastClip = ShowUtils.lastClip;
        if (clip != null) {
            // The change is marked EXTERNAL and the new clip becomes the reference, so the next
            // resume compares against it rather than against the old one.
            if (lastClip == null || !ShowUtils.isSameClip(lastClip, clip)) {
                // The clipboard content changed outside of the editor
                ShowUtils.clipboardType = ShowUtils.TYPE_CLIPBOARD.EXTERNAL;
                ShowUtils.lastClip = clip;
            }
        }
        else {
            // If previous clipboard was not null and last clipboard is null, should update that
            if (lastClip != null) {
                // The clipboard was emptied while away: it is still marked EXTERNAL, and lastClip
                // becomes null to match the empty clipboard.
                ShowUtils.clipboardType = ShowUtils.TYPE_CLIPBOARD.EXTERNAL;
                ShowUtils.lastClip = clip;
            }
        }

        // The find bar is only touched when it exists and is shown; it refreshes only when it has
        // flagged itself with needsRefresh.
        FinderView findView = this.finderView;
        if (findView == null || !findView.isShown())
            return;
        if (findView.needsRefresh)
            findView.refresh();
    }
    
    @Override
    protected void onPause()   {
        // Stops autosave, ends text editing that still has an active input view, closes the find
        // popup and records the clipboard so onResume can tell whether it changes while the screen
        // is away.
        super.onPause();
        // Removes the autosave runnable posted in onResume; since the runnable reposts itself,
        // without this call it would keep firing while the editor is in the background.
        getHandler().removeCallbacks(autosave);
        // Text editing is ended only when the editor exists and has an active input view; a text
        // mode without an active view is left as it is.
        if (this.getDisplayMode().isTextEditing()) {
            TextEditorController eventHandler = (TextEditorController) this.getDisplayMode().getTextEditor();
            if (eventHandler != null) {
                EditableRootView userInputRootView = eventHandler.getActiveView();
                if (userInputRootView != null) {
                    this.getDisplayMode().endTextEditing();
                }
            }
        }

        // Dismisses the find bar's popup if it is showing, so no popup stays attached to a paused
        // screen.
        FinderView findView = this.getFinderView();
        if (findView != null && findView.popup.isShowing())
            findView.popup.dismiss();

        // Records the clipboard as it is when leaving; onResume compares against this clip.
        ClipData clip = ClipboardUtils.getPrimaryClip(this);
        ShowUtils.lastClip = clip;
    }
    
    @Override
    public void onBackPressed() {
        // Back closes the innermost open thing first and leaves the screen only when nothing else
        // is open. In a slide show it works through the popup, the animation panel and the
        // navigation controls before exiting the show; while editing text it closes a loose popup
        // or ends editing; otherwise it hides notes, leaves preview mode, closes the pen panel,
        // hides the find bar and only then calls super.
        if (this.getDisplayMode().isSlideShowMode()) {
            SPopupManagerV2 spopup = getSpopupMenu();
            com.fendavio.office.dislikeshow.animation.AnimationController animationViewController = this.animationController;
            // While the animation panel is open, Back first clears the display mode's spopup flags
            // and dismisses a showing popup; only a second Back closes the panel itself. Both
            // paths return so nothing else runs on this press.
            if (animationViewController != null
                    && animationViewController.getPanel() != null && animationViewController.getPanel().isOpen()) {
                if (spopup.isShowing()) {
                    this.getDisplayMode().spopupRequested = false;
                    this.getDisplayMode().spopupShown = false;
                    spopup.dismiss();
                    return;
                } else {
                    animationViewController.getPanel().close();
                    return;
                }
            }

            // With the navigation controls visible, Back either dismisses the popup or presses the
            // controls' close button, so the controls close through the button's own click
            // handler.
            if (this.navigationControls != null && this.navigationControls.layout.getVisibility() == View.VISIBLE) {
                if (spopup.isShowing()) {
                    this.getDisplayMode().spopupRequested = false;
                    this.getDisplayMode().spopupShown = false;
                    spopup.dismiss();
                } else {
                    // Press the close button without its click sound
                    this.navigationControls.closeButton.setSoundEffectsEnabled(false);
                    // Sound effects are switched off around performClick and back on afterwards,
                    // so the simulated press is silent while later real taps still click.
                    this.navigationControls.closeButton.performClick();
                    this.navigationControls.closeButton.setSoundEffectsEnabled(true);
                }
            } else {
                // No panel or controls are open, so Back leaves the slide show.
                getSlideShowControls().exit();
            }
        } else if (this.getDisplayMode().isTextEditing()){ // handle back event of text editing.
            SPopupManagerV2 spopup = getSpopupMenu();
            // A pinned or locked popup stays put; in that case, and when no popup shows, Back ends
            // text editing instead.
            if (spopup.isShowing() && !spopup.isPinned() && !spopup.isLocked()) {
                spopup.dismiss();
            } else {
                this.getDisplayMode().endTextEditing();
            }
        } else {
            // Visible notes are the first thing closed outside slide show and text editing;
            // hideNoteWindow also hides the note's pattern and close button.
            View noteView = findViewById(R.id.show_ui_note_contents);
            if (noteView != null && noteView.getVisibility() == View.VISIBLE) {
                hideNoteWindow();
                return;
            }
            // In preview mode Back runs onSlideShowResumed, which runs the picture crop action,
            // and stops there.
            if (this.getDisplayMode().isPreviewMode()) {
                onSlideShowResumed();
                return;
            }
            // The pen panel comes before the find bar: a showing panel is closed, or its gallery
            // leaves multi-select first.
            PenPopupHost panelHost = getSpopupPanel();
            if (panelHost.popup.isShowing()) {
                if (panelHost.galleryItem != null) {
                    View itemView = panelHost.galleryItem.getView();
                    // A shown gallery in multi-select mode leaves that mode first, so a second
                    // Back is needed to dismiss the popup.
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
            // Hiding the find bar also clears the main margins it reserved; with the bar already
            // gone, Back reaches super and leaves the screen.
            FinderView finderView = this.finderView;
            if (finderView != null && finderView.getVisibility() == View.VISIBLE) {
                finderView.setVisibility(View.GONE);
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
        // Attaches this activity's listeners to the presentation after super.initState has set up
        // the state.
        super.initState();

        DocumentHolder documentHolder = presentation;
        
        // The same listener follows the document and its change support.
        DocumentChangeListener documentListener = new DocumentChangeListener(this);
        documentHolder.documentListeners.add(documentListener);
        // changeSupport can be null; the listener then hears changes only through the
        // documentListeners list.
        if (documentHolder.getDocHelper().changeSupport != null) {
            documentHolder.getDocHelper().changeSupport.addListener(documentListener);
        }
        // Selection, slide and shape changes each get their own listener wrapping this activity.
        this.presentation.addSelectionListener(new SelectionListener(this));
        this.presentation.slideListeners.add(new SlideChangeListener(this));
        this.presentation.shapeListeners.add(new ShapeChangeListener(this));

        final ShowDocHelper docHelper = this.presentation.getDocHelper();
        // The helper receives the display mode cast to SlideViewMode; createDisplayMode builds a
        // SlideViewMode, which this cast relies on.
        docHelper.setViewMode((SlideViewMode) getDisplayMode());
        // Registers this activity with the helper as a listener for its document events; the shape
        // comment handler is set right after.
        docHelper.addDocumentEventListener(this);
        // Initializing the Shape Comment.
        docHelper.setCommentListener(new com.fendavio.office.dislikeshow.comment.ShapeCommentHandler(this));
    }

    /**
     * Returns the mode the editor starts in for the document's view mode.
     */
    @Override
    public final int getInitialMode() {
        // Maps the document's start mode to the editor's first mode. Codes 301, 302 and 303 keep
        // 301; codes 304, 305, 306 and 310 become 304; any other code also yields 301.
        // getSaveAsItems pairs 301 with .ppt, 304 with .pptx and 310 with .pptm, so a deck that
        // starts in 310 returns 304.
        int modeIndex = 301;
        switch (getDocument().getStartMode()) {
            case 301:
            case 302:
            case 303:
                // For the first group prepareModeChange runs only when ExtendedFilter.instance is
                // null; prepareModeChange has an empty body in this class.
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
    public final javax.swing.undo.UndoManager getUndoManager2() {
        // Exposes the Swing undo manager kept inside this editor's UndoManager, which
        // getUndoManager creates on first use.
        return this.getUndoManager().undoManager;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // close clipboard if any clipboard key is pressed.
        if (SamsungUtils.showClipboardIfClipboardKey(this, keyCode, new Runnable() {
            // Called back by the clipboard-key helper; closes the insert-text options popup when
            // getAction returns that action.
            public void run() {
                InsertTextOptionsAction action = (InsertTextOptionsAction)ShowEditorActivity.this.getAction(R.id.show_action_insert_text_options);
                if (action != null) {
                    action.closePopup();
                }
                return;
            }
        })) {
            // A clipboard key is fully consumed here and skips every later stage, including
            // super.onKeyDown.
            return true;
        }
        
        // Navigation keys go to the slide controller first; handleKeyShortcut returns true only
        // when it passed the key on.
        boolean consumed =  this.handleKeyShortcut(keyCode, event);
        // Shortcuts need an editable display mode and an unlocked flow controller. consumed starts
        // as true and is set back to false only where the end of the chain finds nothing to do, so
        // every path that breaks out of handled reports the key as used.
        if (!consumed && !flowController.locked && this.getDisplayMode().isEditable()) {
            consumed = true;
            int action = event.getAction();
            boolean	isTextMode = this.getDisplayMode().isTextEditing();
            
            // Two labelled blocks steer the result: break handled leaves with consumed still true;
            // break shortcut skips the rest of the Ctrl and Alt switch and falls to the Window-key
            // and final Alt checks below; a plain break from the Ctrl switch drops into the
            // find-and-replace step.
            handled: {
                shortcut: {
                    if (event.isCtrlPressed()) {
                        switch (keyCode) {
                            // Ctrl+A selects all text while editing text; otherwise it selects
                            // every shape on the current slide. A slide with no shapes, or no
                            // current slide, ends in break shortcut, so the key is released to
                            // super.
                            case KeyEvent.KEYCODE_A: {
                                if (isTextMode) {
                                    com.tf.thinkdroid.common.app.TFAction selectAllAction = getAction(R.id.show_action_text_select_all);
                                    com.tf.thinkdroid.common.app.Extras actionEvent = new com.tf.thinkdroid.common.app.Extras();

                                    selectAllAction.action(actionEvent);
                                    break handled;
                                }
                                Slide slide = presentation.getCurrentSlide();
                                if (slide != null) {
                                    // Collects the id of each shape on the slide in order; for a
                                    // slide with three shapes the list holds three ids.
                                    ArrayList<Long> selectedShapeIds = new ArrayList<Long>();

                                    com.tf.drawing.ShapeList drawings = slide.getShapes();
                                    int count = drawings.size();
                                    for (int i = 0; i < count; i++) {
                                        selectedShapeIds.add(Long.valueOf(drawings.get(i).getShapeID()));
                                    }

                                    // Order matters here: text editing ends before the shapes are
                                    // selected, the helper then updates the selection for the
                                    // slide with index -1, the same ids are selected again, and
                                    // the slide menu is hidden.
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
                            // Formatting shortcuts such as Ctrl+B act while editing text or when
                            // every shape in the presentation passes ShapeUtils.isValid; otherwise
                            // break shortcut releases the key to super.
                            case KeyEvent.KEYCODE_B: {
                                if (isTextMode || this.isAllDrawingObjectsValid()) {
                                    com.tf.thinkdroid.common.app.TFAction action3 = getAction(R.id.show_action_format_text_font_bold);
                                    com.tf.thinkdroid.common.app.Extras actionEvent3 = new com.tf.thinkdroid.common.app.Extras();

                                    action3.action(actionEvent3);
                                    break handled;
                                }
                                break shortcut;
                            }
                            // Ctrl+C is handled here only in text mode; outside it the key goes
                            // through break shortcut and, without Alt, on to super.
                            case KeyEvent.KEYCODE_C: {
                                if (isTextMode) {
                                    com.tf.thinkdroid.common.app.TFAction action5 = getAction(R.id.show_action_text_copy);
                                    com.tf.thinkdroid.common.app.Extras actionEvent5 = new com.tf.thinkdroid.common.app.Extras();

                                    action5.action(actionEvent5);
                                    break handled;
                                }
                                break shortcut;
                            }
                            // Ctrl+E, Ctrl+J, Ctrl+L and Ctrl+R set center, justified, left and
                            // right alignment under the same text-or-valid-shapes condition as the
                            // font shortcuts.
                            case KeyEvent.KEYCODE_E: {
                                if (isTextMode || this.isAllDrawingObjectsValid()) {
                                    com.tf.thinkdroid.common.app.TFAction action19 = getAction(R.id.show_action_format_text_align_center);
                                    com.tf.thinkdroid.common.app.Extras actionEvent18 = new com.tf.thinkdroid.common.app.Extras();

                                    action19.action(actionEvent18);
                                    break handled;
                                }
                                break shortcut;
                            }
                            // Ctrl+F without Shift, when find is available, breaks out of the
                            // switch into the find step below; with Shift or without find it is
                            // released through break shortcut.
                            case KeyEvent.KEYCODE_F: {
                                if (this.getDisplayMode().isFindAvailable() && !event.isShiftPressed()) {
                                    break;
                                }
                                break shortcut;
                            }
                            // Ctrl+H always reaches the find step, which opens find and replace
                            // only when find is available and Shift is up.
                            case KeyEvent.KEYCODE_H:
                                break;
                            case KeyEvent.KEYCODE_I: {
                                if (isTextMode || this.isAllDrawingObjectsValid()) {
                                    com.tf.thinkdroid.common.app.TFAction action4 = getAction(R.id.show_action_format_text_font_italic);
                                    com.tf.thinkdroid.common.app.Extras actionEvent4 = new com.tf.thinkdroid.common.app.Extras();

                                    action4.action(actionEvent4);
                                    break handled;
                                }
                                break shortcut;
                            }
                            case KeyEvent.KEYCODE_J: {
                                if (isTextMode || this.isAllDrawingObjectsValid()) {
                                    com.tf.thinkdroid.common.app.TFAction justifyAction = getAction(R.id.show_action_format_text_align_justify);
                                    com.tf.thinkdroid.common.app.Extras actionEvent = new com.tf.thinkdroid.common.app.Extras();

                                    justifyAction.action(actionEvent);
                                    break handled;
                                }
                                break shortcut;
                            }
                            case KeyEvent.KEYCODE_L: {
                                if (isTextMode || this.isAllDrawingObjectsValid()) {
                                    com.tf.thinkdroid.common.app.TFAction action18 = getAction(R.id.show_action_format_text_align_left);
                                    com.tf.thinkdroid.common.app.Extras actionEvent17 = new com.tf.thinkdroid.common.app.Extras();

                                    action18.action(actionEvent17);
                                    break handled;
                                }
                                break shortcut;
                            }
                            // Ctrl+M inserts a slide; like Ctrl+S, Ctrl+Y and Ctrl+Z it runs
                            // without the text-mode or shape check.
                            case KeyEvent.KEYCODE_M: {
                                com.tf.thinkdroid.common.app.TFAction action7 = getAction(R.id.show_action_insert_slide);
                                com.tf.thinkdroid.common.app.Extras actionEvent7 = new com.tf.thinkdroid.common.app.Extras();

                                action7.action(actionEvent7);
                                break handled;
                            }
                            case KeyEvent.KEYCODE_R: {
                                if (isTextMode || this.isAllDrawingObjectsValid()) {
                                    com.tf.thinkdroid.common.app.TFAction action12 = getAction(R.id.show_action_format_text_align_right);
                                    com.tf.thinkdroid.common.app.Extras actionEvent12 = new com.tf.thinkdroid.common.app.Extras();

                                    action12.action(actionEvent12);
                                    break handled;
                                }
                                break shortcut;
                            }
                            case KeyEvent.KEYCODE_S: {
                                com.tf.thinkdroid.common.app.TFAction action8 = getAction(R.id.show_action_save);
                                com.tf.thinkdroid.common.app.Extras actionEvent8 = new com.tf.thinkdroid.common.app.Extras();

                                action8.action(actionEvent8);
                                break handled;
                            }
                            case KeyEvent.KEYCODE_U: {
                                if (isTextMode || this.isAllDrawingObjectsValid()) {
                                    com.tf.thinkdroid.common.app.TFAction action6 = getAction(R.id.show_action_format_text_font_underline);
                                    com.tf.thinkdroid.common.app.Extras actionEvent6 = new com.tf.thinkdroid.common.app.Extras();

                                    action6.action(actionEvent6);
                                    break handled;
                                }
                                break shortcut;
                            }
                            // Ctrl+V and Ctrl+X are handled here only while editing text, through
                            // the text paste and text cut actions.
                            case KeyEvent.KEYCODE_V: {
                                if (isTextMode) {
                                    com.tf.thinkdroid.common.app.TFAction action10 = getAction(R.id.show_action_edit_text_paste);
                                    com.tf.thinkdroid.common.app.Extras actionEvent10 = new com.tf.thinkdroid.common.app.Extras();

                                    action10.action(actionEvent10);
                                    break handled;
                                }
                                break shortcut;
                            }
                            case KeyEvent.KEYCODE_X: {
                                if (isTextMode) {
                                    com.tf.thinkdroid.common.app.TFAction action2 = getAction(R.id.show_action_edit_text_cut);
                                    com.tf.thinkdroid.common.app.Extras actionEvent2 = new com.tf.thinkdroid.common.app.Extras();

                                    action2.action(actionEvent2);
                                    break handled;
                                }
                                break shortcut;
                            }
                            case KeyEvent.KEYCODE_Y: {
                                com.tf.thinkdroid.common.app.TFAction action14 = getAction(R.id.show_action_redo);
                                com.tf.thinkdroid.common.app.Extras actionEvent14 = new com.tf.thinkdroid.common.app.Extras();

                                action14.action(actionEvent14);
                                break handled;
                            }
                            case KeyEvent.KEYCODE_Z: {
                                com.tf.thinkdroid.common.app.TFAction action13 = getAction(R.id.show_action_undo);
                                com.tf.thinkdroid.common.app.Extras actionEvent13 = new com.tf.thinkdroid.common.app.Extras();

                                action13.action(actionEvent13);
                                break handled;
                            }
                            // Ctrl+Shift+Comma and Ctrl+Shift+Period shrink and grow the font by
                            // calling onClick(null) on the action rather than action with Extras.
                            case KeyEvent.KEYCODE_COMMA: {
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
                            // Ctrl+Shift+= sets superscript and Ctrl+= sets subscript, both behind
                            // the same text-or-valid-shapes check, which is tested before Shift.
                            case KeyEvent.KEYCODE_EQUALS: {
                                if (!isTextMode && !isAllDrawingObjectsValid()) {
                                    break shortcut;
                                }
                                if (event.isShiftPressed()) {
                                    com.tf.thinkdroid.common.app.TFAction action20 = getAction(R.id.show_action_format_text_font_super);
                                    com.tf.thinkdroid.common.app.Extras actionEvent20 = new com.tf.thinkdroid.common.app.Extras();

                                    action20.action(actionEvent20);
                                    break handled;
                                }
                                com.tf.thinkdroid.common.app.TFAction action21 = getAction(R.id.show_action_format_text_font_sub);
                                com.tf.thinkdroid.common.app.Extras actionEvent21 = new com.tf.thinkdroid.common.app.Extras();

                                action21.action(actionEvent21);
                                break handled;
                            }
                            default:
                                break shortcut;
                        }
                        // Ctrl+F and Ctrl+H open find and replace.
                        if (this.getDisplayMode().isFindAvailable()) {
                            // The find step runs only when find is available; with Shift held it
                            // still consumes the key but opens nothing. When find isn't available
                            // control falls out of the Ctrl branch to the checks below.
                            if (!event.isShiftPressed()) {
                                com.tf.thinkdroid.common.app.TFAction findAction = getAction(R.id.show_action_findreplace);
                                com.tf.thinkdroid.common.app.Extras findEvent = new com.tf.thinkdroid.common.app.Extras();

                                findAction.action(findEvent);
                            }
                            break handled;
                        }
                    } else if (event.isAltPressed()) {
                        // Alt+D on a key-down event (action 0 is ACTION_DOWN) with a non-empty
                        // shape selection hides the slide menu and opens the context menu for the
                        // selection; Alt+P is swallowed; other Alt keys fall through.
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_D: { // added for showing popup menu
                                com.tf.drawing.ShapeList sel = this.presentation.getSelectedShapes();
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
                // The Window key closes open popups when at least one shape is selected and is
                // then consumed; with no selection it falls through.
                switch (keyCode) {
                    case KeyEvent.KEYCODE_WINDOW: {
                        com.tf.drawing.ShapeList sel = this.presentation.getSelectedShapes();
                        if ((sel != null ? sel.size() : 0) != 0) {
                            this.getDisplayMode().closePopups();
                            break handled;
                        }
                        break;
                    }
                    default:
                        break;
                }
                // The final check decides whether the key stays consumed: Alt+D opens the shape
                // menu when a selection exists on key-down, Alt+P stays consumed, and any other
                // Alt key or any key without Alt is released.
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
        // Keys not consumed above, including every key when the deck isn't editable or the flow
        // controller is locked, go to the base class.
        if (!consumed) {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }

    private void showShapeMenu(com.tf.drawing.ShapeList shapes, boolean isTextMode) {
        // Picks a menu type and screen position for the selection and asks the slide navigator to
        // show it. Text editing gives 6 for a selection or 8 for a bare caret; several shapes give
        // 12, or 11 when one is a table or frame; a single table gives 3, or 4 with a selected
        // cell; a group 13, a hosted chart control 10, a plain picture 2 and anything else 1.
        int[] location = new int[2];
        SlideView slideView = this.getCurrentSlideView();
        int count = shapes.size();
        int menuType;
        IShape shape;
        Integer[] colId;
        boolean hasHLink;
        boolean isText;
        EditableRootView userInputRootView;
        // location is filled in place with screen x and y: in text mode from the caret, otherwise
        // from the chosen shape further down.
        if (isTextMode) {
            userInputRootView = (EditableRootView)this.getDisplayMode().getEditingView();
            com.fendavio.office.dislikeshow.text.CaretInfo caret = userInputRootView.getSelectionModel().getCaret();
            userInputRootView.getLocationOnScreen(location);
            // The caret rectangle is relative to the editing view, so it is added to the view's
            // screen position. When modelToView returns null the menu opens at the view's own top
            // left.
            Rectangle2D.Float cursorBounds = userInputRootView.modelToView(caret.dot, caret.mark, caret.bias);
            if (cursorBounds != null) {
                location[0] = (int)(location[0] + cursorBounds.getX());
                location[1] = (int)(location[1] + cursorBounds.getY());
            }
            boolean isSelection = caret.hasSelection();
            // A caret with a selection gives menu type 6; without one, type 8.
            menuType = isSelection ? 6 : 8;
            int hyperlinkId = -1;
            // Scans each character from the caret start to its end and stops at the first one
            // whose attributes carry a hyperlink id other than -1. When start equals end the loop
            // doesn't run and hasHLink stays false.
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
            // Several shapes: popups are closed first and the menu starts as type 12. The
            // single-table branch below doesn't close them.
            if (count > 1) {
                this.getDisplayMode().closePopups();
                menuType = 12;
                shape = null;
                // shape ends as the first table or frame in the list, or as the last shape when
                // there is none, and the menu is placed against it. For three shapes with a table
                // second, shape is the table and the type is 11.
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
                // A single selection is read from index 0; the caller only gets here with a
                // non-empty list.
                shape = shapes.get(0);
                if (shape instanceof ShowTableShape) {
                    menuType = 3;
                    // The tracker in slot 0 of the current slide view carries a TableEditorHolder,
                    // which knows the selected cell.
                    TableEditorHolder holder = (TableEditorHolder) ((com.tf.thinkdroid.common.widget.track.Tracker) this
                            .getCurrentSlideView().getTracker(0)).getExtraData();
                    CellInfo info = holder.getSelectedCell();
                    // A selected cell turns type 3 into type 4 and supplies the cell's position.
                    if (info != null) {
                        menuType = 4;
                        Rectangle2D cellBounds = info.cellBounds;
                        // The cell bounds' x and y are truncated to int and passed as the two
                        // extra arguments for type 4; a cell at 12.7, 40.2 gives 12 and 40.
                        colId = new Integer[] { (int) cellBounds.getX(),(int) cellBounds.getY() };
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
                    // The order of these tests decides the type: groups first, then chart host
                    // controls, then pictures that aren't special pictures, then everything else.
                    // Groups start without text.
                    if (shape instanceof GroupShape) {
                        hasText = false;
                        menuType = 13;
                    } 
                    else if (shape instanceof CVHostControlShape) {
                        menuType = 10;
                        hasText = true;
                    } 
                    else if (ShapeUtils.isPicture(shape)
                            && !com.tf.show.util.ShowShapeUtils.isSpecialPicture(shape)) {
                        menuType = 2;
                        hasText = true;
                    } 
                    else {
                        menuType = 1;
                        hasText = true;
                    }
                    // Media shapes get no text and no hyperlink entries; other shapes have their
                    // text and hyperlink state checked.
                    if (!(shape instanceof ShowMediaShape)) {
                        if (com.tf.show.util.ShowShapeUtils.getTextType(shape) != 0) {
                            DefaultStyledDocument document = com.tf.show.doc.text.ShapeTextUtils.getDocument(shape);
                            // For a shape with a text type other than 0, hasText is true only when
                            // the text document exists, the shape has client data and the text is
                            // non-empty.
                            hasText = document != null && shape.getClientData() != null ? document.getLength() > 0 : false;
                        }
                        // Ink shapes never count as text, whatever hasText says.
                        isText = shape.isInkType() ? false : hasText;
                        Integer hyperlinkId = -1;
                        // Frame shapes get the hyperlink id through ShapeTextHelper; other shapes
                        // read hlinkClickID from their ShowClientData, and a shape without client
                        // data keeps -1.
                        if (!com.tf.show.util.ShowShapeUtils.isFrameShape(shape)) {
                            ShowClientData clientData = (ShowClientData) shape.getClientData();
                            if (clientData != null) {
                                hyperlinkId = clientData.hlinkClickID;
                            }
                        } else {
                            hyperlinkId = ShapeTextHelper.getHyperlinkId(shape);
                        }
                        // A null id and -1 both mean there is no hyperlink.
                        hasHLink = hyperlinkId != null && hyperlinkId.intValue() != -1;
                        colId = null;
                        userInputRootView = null;
                    } else {
                        colId = null;
                        isText = false;
                        hasHLink = false;
                        userInputRootView = null;
                    }
                }
            }
        }
        // Non-text menus anchor at the shape's top left in screen pixels: the slide view's screen
        // position plus the shape position times the zoom factor.
        if (shape != null) {
            com.tf.drawing.ShapeBounds iDrawingContext = shape.getBounds();
            // The factor converts document units to pixels at the current zoom: toPixels(1) times
            // ZoomState's zoom. With toPixels(1) = 0.1 and zoom 2 it is 0.2, so a shape at x =
            // 1000 opens its menu 200 pixels right of the slide view's left edge.
            float zoom = ShowUtils.toPixels(1.0f) * ZoomState.getInstance().zoom;

            // This overwrites location; the caret position from text mode survives only because
            // shape is null there.
            slideView.getLocationOnScreen(location);
            if (iDrawingContext instanceof com.tf.drawing.AnchorBounds) {
                Rectangle rect = ((com.tf.drawing.AnchorBounds)iDrawingContext).toRectangle(shape);
                location[0] += (int) (rect.getX() * zoom);
                location[1] = (int) (rect.getY() * zoom) + location[1];
            } 
            else {
                // Bounds that aren't AnchorBounds fall back to 720 units on each axis, scaled by
                // the same factor.
                location[0] += (int) (720.0f * zoom);
                location[1] += (int) (zoom * 720.0f);
            }
        }
        // Text mode anchors the menu to the editing view; other modes anchor it to the slide view.
        if (isTextMode) {
            this.getSlideNavigator().showMenu(menuType, userInputRootView, 2, location[0], location[1], true, hasHLink);
        } 
        else {
            // Type 4 passes the cell coordinates; every other type passes the text and hyperlink
            // flags.
            if (menuType == 4) {
                this.getSlideNavigator().showMenu(menuType, slideView, 2, location[0], location[1], colId[0], colId[1]);
            } 
            else {
                this.getSlideNavigator().showMenu(menuType, slideView, 2, location[0], location[1], isText, hasHLink);
            }
        }
    }





	/** ドロワースライドショー画面を表示するときのアニメーション（PORTRAIT）。 */
	private Animation showAnimation;

	/** ドロワースライドショー画面を隠すときのアニメーション（PORTRAIT）。 */
	private Animation hideAnimation;

	@Override
	public final void onActionModeEnd() {
		// Sets toolbar and action bar items to match editing or viewing after an action mode ends,
		// then refreshes them. The values 8 and 0 passed to setItemVisibility are View.GONE and
		// View.VISIBLE.
		try {
			com.tf.thinkdroid.common.widget.TFToolbar toolbarController = getToolbarController();
			com.tf.thinkdroid.common.widget.TFActionbar actionbarController = getActionbarManager();
			if (toolbarController != null) {
				// In portrait without a switchable flow controller only the mode switch is hidden;
				// no other item changes.
				if (!this.getFlowController().switchable && portrait) {
					toolbarController.setItemVisibility(R.id.show_action_switch_flow_or_edit_mode, 8);
				} else if (actionbarController != null) {
					// Editing shows undo, redo, insert, properties and save and hides the mode
					// switch; viewing hides those and shows the mode switch and the home button.
					// Both set the title from the document.
					if (this.getDisplayMode().isEditing()) {
						actionbarController.setOrientation(this.getResources().getConfiguration().orientation);
						actionbarController.setEditMode(true);
						actionbarController.setTitle(getShowDocument().getTitle());
						toolbarController.setItemVisibility(R.id.show_action_switch_flow_or_edit_mode, 8);
						toolbarController.setItemVisibility(R.id.show_action_undo, 0);
						toolbarController.setItemVisibility(R.id.show_action_redo, 0);
						toolbarController.setItemVisibility(R.id.show_action_insert_object_spopup, 0);
						toolbarController.setItemVisibility(R.id.show_action_properties_spopup, 0);
						toolbarController.setItemVisibility(R.id.show_action_save, 0);
						// When slide shows are supported, portrait shows the options menu item and
						// hides the plain slide show item; landscape does the reverse.
						if (ShowUtils.isSlideShowSupported(this)) {
							if (this.isPortrait()) {
								toolbarController.setItemVisibility(R.id.show_action_slideshow, 8);
								toolbarController.setItemVisibility(R.id.show_action_slideshow_options_menu, 0);
							} else {
								toolbarController.setItemVisibility(R.id.show_action_slideshow, 0);
								toolbarController.setItemVisibility(R.id.show_action_slideshow_options_menu, 8);
							}
						}
					} else {
						actionbarController.setEditMode(false);
						actionbarController.setHomeVisible(true);
						actionbarController.setTitle(getShowDocument().getTitle());
						toolbarController.setItemVisibility(R.id.show_action_switch_flow_or_edit_mode, 0);
						toolbarController.setItemVisibility(R.id.show_action_undo, 8);
						toolbarController.setItemVisibility(R.id.show_action_redo, 8);
						toolbarController.setItemVisibility(R.id.show_action_insert_object_spopup, 8);
						toolbarController.setItemVisibility(R.id.show_action_properties_spopup, 8);
						toolbarController.setItemVisibility(R.id.show_action_save, 8);
					}
				}

				// The display mode refreshes only when a toolbar exists; the action bar refreshes
				// whenever it exists.
				this.getDisplayMode().refresh();
			}
			if (actionbarController != null) {
				actionbarController.refresh();
			}

		} catch (Exception e) {
			// Any exception while updating items is printed and ignored, so the caller always
			// continues.
			e.printStackTrace();
		}
	}


	@Override
	public final void onFullScreenChange(boolean updateActionbar) {
		// Re-enables undo and redo from the undo state and, when asked, refreshes the action bar.
		com.tf.thinkdroid.common.widget.TFToolbar toolbarController = this.getToolbarController();
		boolean undoable;
		// Read-only decks always get both items disabled.
		if (this.getDisplayMode().isReadOnly()) {
			toolbarController.setItemEnabled(R.id.show_action_redo, false);
			toolbarController.setItemEnabled(R.id.show_action_undo, false);
		} else {
			UndoManager undoManager = this.getUndoManager();
			// Redo needs a redoable history and no pending edit.
			toolbarController.setItemEnabled(R.id.show_action_redo, undoManager.pendingEdit == null && undoManager.history.canRedo());
			undoManager = this.getUndoManager();
			// Undo is allowed when the history can undo, when an edit is pending, or when the
			// active text root reports textEdited.
			undoable = undoManager.history.canUndo() || undoManager.pendingEdit != null;
			RootView rootView = undoManager.editor.getModel().getActiveRootView();
			toolbarController.setItemEnabled(R.id.show_action_undo, rootView != null ? undoable | rootView.textEdited : undoable);
		}

		// The action bar refresh is optional so callers can update the toolbar without redrawing
		// the bar.
		if (updateActionbar) {
			com.tf.thinkdroid.common.widget.TFActionbar actionbarController = this.getActionbarManager();
			if (actionbarController != null) {
				actionbarController.refresh();
			}
		}

	}


	@Override
	public final void setPresentationModeFlag(boolean immediate) {
		// Shows or hides the slide drawer and its preview list; immediate applies visibility at
		// once without animations. Nothing happens while the slides handler button is GONE.
		if (findViewById(R.id.show_slides_handler_button).getVisibility() != View.GONE) {
			// Preview list orientation passed to setOrientation: 1 in portrait, 2 in landscape.
			int previewSlideOrientation;
			if (portrait) {
				previewSlideOrientation = 1;
			} else {
				previewSlideOrientation = 2;
			}

			// The drawer shows only when drawerVisible is set and no slide show is running.
			boolean toolbarVisibility = drawerVisible && !flowController.slideShowRunning;
			View drawerView = findViewById(R.id.show_drawer);
			PreviewSlideView previewSlideView = this.previewSlideView;
			if (toolbarVisibility) {
				drawerView.setVisibility(View.VISIBLE);
				// Portrait and landscape use different show animations, both loaded in onCreate.
				if (!immediate) {
					if (portrait) {
						drawerView.startAnimation(showAnimation);
					} else {
						drawerView.startAnimation(drawerShowAnimation);
					}
				}

				// The preview list is reoriented and refreshed before it becomes visible, then the
				// layout is redone.
				if (previewSlideView != null) {
					previewSlideView.setOrientation(previewSlideOrientation);
					previewSlideView.refresh();
					previewSlideView.setVisibility(View.VISIBLE);
				}

				ViewLayoutHelper.relayout(this);
			} else if (!immediate) {
				if (portrait) {
					drawerView.startAnimation(hideAnimation);
				} else {
					drawerView.startAnimation(drawerHideAnimation);
				}
			} else {
				// An immediate hide sets GONE at once and still reorients, refreshes and hides the
				// preview list before the relayout.
				drawerView.setVisibility(View.GONE);
				if (previewSlideView != null) {
					previewSlideView.setOrientation(previewSlideOrientation);
					previewSlideView.refresh();
					previewSlideView.setVisibility(View.GONE);
				}

				ViewLayoutHelper.relayout(this);
			}
			// After a show, a task posted to the UI thread reads the preview's forward state:
			// property ALL turns slide transition animation on, any other state turns it off, and
			// an immediate call changes neither.
			if (toolbarVisibility) {
				PreviewSlideView finalPreviewSlideView = previewSlideView;
				boolean finalImmediate = immediate;
				this.postToUi(() -> {
					if (finalPreviewSlideView != null) {
						StateTransition stateForward = finalPreviewSlideView.getStateForward();
						if (stateForward != null && stateForward.mProperty == StateProperty.ALL) {
							if (!finalImmediate) {
								this.enableAnimationProcess();
							}
						} else if (!finalImmediate) {
							this.disableAnimationProcess();
						}
					}

				});
			}

		}
	}




    // Fills the context menu for the given context type with the matching actions.
    @Override
    public final void handleChange(int contextMenuShowFlag, boolean drawHyperlink, boolean deleteHyperlink) {
        // The context type picks which items are added to the slide navigator's menu; each case
        // returns once its items are in, and the order of the addItem calls is the order of the
        // menu.
        boolean showPasteFlag;
        boolean hyperlinkAllowed = true;
        int showPasteFlag2 = 0;
        // Shape and slide cut, copy and paste are offered only on API 11 and up; below that the
        // text cases fall back to the text-specific cut, copy and paste actions.
        if (Build.VERSION.SDK_INT >= 11) {
            showPasteFlag = true;
        } else {
            showPasteFlag = false;
        }
        Resources resources = getResources();
        this.slideNavigator = getSlideNavigator();
        // Paste entries appear only when isSlideShowEnabled returns true.
        boolean isEnabledSlideShow = isSlideShowEnabled();
        switch (contextMenuShowFlag) {
            // Case 1: add or edit text, chosen by whether the first shape's text is empty, then
            // clipboard entries, duplicate, delete, multi-select, the optional hyperlink entries
            // and share.
            case 1:
                IShape selectedShape = null;
                if (getDrawingContext().getShapeCount() > 0) {
                    selectedShape = getDrawingContext().getShape(0);
                }
                boolean emptyText = true;
                DefaultStyledDocument msi = ShapeTextHelper.getTextDocument(selectedShape);
                if (msi != null && msi.getLength() > 0) {
                    emptyText = false;
                }
                this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_edit_text, resources.getString(emptyText ? R.string.show_label_add_text : R.string.show_label_edit_text), R.drawable.contextmenu_add_text);
                // A drawing-locked shape loses copy and duplicate; a cut-restricted shape loses
                // cut, copy and paste together.
                boolean shapeDrawingLocked = ShapeUtils.isDrawingLocked(selectedShape);
                if (showPasteFlag && !ShapeUtils.isCutRestricted(selectedShape)) {
                    this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_cut, resources.getString(R.string.cut), R.drawable.contextmenu_cut);
                    if (!shapeDrawingLocked) {
                        this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_copy, resources.getString(R.string.copy), R.drawable.contextmenu_copy);
                    }
                    if (isEnabledSlideShow) {
                        this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_paste, resources.getString(R.string.paste), R.drawable.contextmenu_paste);
                    }
                }
                if (!shapeDrawingLocked) {
                    this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_duplicate_shape, resources.getString(R.string.show_label_duplicate), R.drawable.contextmenu_duplicate);
                }
                this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_delete_shape, resources.getString(R.string.delete), R.drawable.contextmenu_object_delete);
                this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_format_multi_selection_by_context, resources.getString(R.string.multi_selection_context_text), R.drawable.contextmenu_show_multi_selection);
                if (drawHyperlink) {
                    this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_edit_text_hyperlink, resources.getString(R.string.hyperlink), R.drawable.contextmenu_hyperlink);
                }
                if (deleteHyperlink) {
                    this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_edit_text_delete_hyperlink, resources.getString(R.string.delete_hyperlink), R.drawable.contextmenu_delete_hyperlink);
                }
                this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_share, resources.getString(R.string.share), R.drawable.contextmenu_share);
                return;
            // Case 2: clipboard entries, duplicate, delete, multi-select and hyperlinks, then
            // resize, crop and share depending on the first shape.
            case 2:
                if (showPasteFlag) {
                    this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_cut, resources.getString(R.string.cut), R.drawable.contextmenu_cut);
                    this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_copy, resources.getString(R.string.copy), R.drawable.contextmenu_copy);
                    if (isEnabledSlideShow) {
                        this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_paste, resources.getString(R.string.paste), R.drawable.contextmenu_paste);
                    }
                }
                this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_duplicate_shape, resources.getString(R.string.show_label_duplicate), R.drawable.contextmenu_duplicate);
                this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_delete_shape, resources.getString(R.string.delete), R.drawable.contextmenu_object_delete);
                this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_format_multi_selection_by_context, resources.getString(R.string.multi_selection_context_text), R.drawable.contextmenu_show_multi_selection);
                if (drawHyperlink) {
                    this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_edit_text_hyperlink, resources.getString(R.string.hyperlink), R.drawable.contextmenu_hyperlink);
                }
                if (deleteHyperlink) {
                    this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_edit_text_delete_hyperlink, resources.getString(R.string.delete_hyperlink), R.drawable.contextmenu_delete_hyperlink);
                }
                // Only the first selected shape decides: a type that isn't resizable ends with
                // share only, and a media shape gets resize but no crop. With nothing selected
                // both defaults offer resize and crop.
                boolean isResize = true;
                boolean isImage = false;
                if (getDrawingContext().getShapeCount() > 0) {
                    IShape graphics_shape = getDrawingContext().getShape(0);
                    isResize = ShapeTypeUtils.isResizable(graphics_shape.getShapeType());
                    if (graphics_shape instanceof ShowMediaShape) {
                        isImage = true;
                    }
                }
                if (!isResize) {
                    this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_share, resources.getString(R.string.share), R.drawable.contextmenu_share);
                    return;
                }
                this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_picture_resize, resources.getString(R.string.resize), R.drawable.contextmenu_show_resize);
                if (!isImage) {
                    this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_picture_crop, resources.getString(R.string.crop), R.drawable.contextmenu_crop);
                }
                this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_share, resources.getString(R.string.share), R.drawable.contextmenu_share);
                return;
            // Case 3: edit rows and columns first, then clipboard entries with duplicate inside
            // the API check, delete, multi-select and share.
            case 3:
                this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_table_edit_row_spopup, resources.getString(R.string.edit_rows_columns), R.drawable.contextmenu_show_edit_rows_columns);
                if (showPasteFlag) {
                    this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_cut, resources.getString(R.string.cut), R.drawable.contextmenu_cut);
                    this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_copy, resources.getString(R.string.copy), R.drawable.contextmenu_copy);
                    if (isEnabledSlideShow) {
                        this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_paste, resources.getString(R.string.paste), R.drawable.contextmenu_paste);
                    }
                    this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_duplicate_shape, resources.getString(R.string.show_label_duplicate), R.drawable.contextmenu_duplicate);
                }
                this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_delete_shape, resources.getString(R.string.delete), R.drawable.contextmenu_object_delete);
                this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_format_multi_selection_by_context, resources.getString(R.string.multi_selection_context_text), R.drawable.contextmenu_show_multi_selection);
                this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_share, resources.getString(R.string.share), R.drawable.contextmenu_share);
                return;
            // Case 4: text, rows and columns, and selection commands for a table cell, ending with
            // split cells.
            case 4:
                IShape selectedShape2 = null;
                if (getDrawingContext().getShapeCount() > 0) {
                    selectedShape2 = getDrawingContext().getShape(0);
                }
                boolean emptyText2 = true;
                DefaultStyledDocument msi2 = ShapeTextHelper.getTextDocument(selectedShape2);
                if (msi2 != null && msi2.getLength() > 0) {
                    emptyText2 = false;
                }
                this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_edit_text, resources.getString(emptyText2 ? R.string.show_label_add_text : R.string.show_label_edit_text), R.drawable.contextmenu_add_text);
                this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_table_edit_row_spopup, resources.getString(R.string.edit_rows_columns), R.drawable.contextmenu_show_edit_rows_columns);
                this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_table_select_row, resources.getString(R.string.show_label_table_select_row), R.drawable.contextmenu_show_select_row);
                this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_table_select_column, resources.getString(R.string.show_label_table_select_column), R.drawable.contextmenu_show_select_column);
                // Select all cells is left out for a single-cell table. The cast assumes the first
                // selected shape is a ShowTableShape.
                if (selectedShape2 != null && !ShowTableUtils.isSingleCell((ShowTableShape) selectedShape2)) {
                    this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_table_select_all_cells, resources.getString(R.string.show_label_table_select_all_cells), R.drawable.contextmenu_show_select_all_cell);
                }
                this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_table_select_table, resources.getString(R.string.show_label_table_select_table), R.drawable.contextmenu_select_table);
                this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_table_split_cells, resources.getString(R.string.show_label_table_split_cells), R.drawable.contextmenu_split_cells);
                return;
            // Case 5 is the slide menu: clipboard entries for slides, duplicate, delete,
            // background, transition and share.
            case 5:
                // Insert mode is left first by running the crop action through onSlideShowResumed.
                if (getDisplayMode().isInsertMode()) {
                    onSlideShowResumed();
                }
                if (showPasteFlag) {
                    this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_cut_slide, resources.getString(R.string.cut), R.drawable.contextmenu_cut);
                    this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_copy_slide, resources.getString(R.string.copy), R.drawable.contextmenu_copy);
                    if (isEnabledSlideShow) {
                        this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_paste, resources.getString(R.string.paste), R.drawable.contextmenu_paste);
                    }
                }
                this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_duplicate_slide, resources.getString(R.string.show_label_duplicate), R.drawable.contextmenu_duplicate);
                this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_delete_slide, resources.getString(R.string.delete), R.drawable.contextmenu_object_delete);
                this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_format_slide_background, resources.getString(R.string.show_label_background), R.drawable.contextmenu_show_background_color);
                this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_slide_transition_spopup, resources.getString(R.string.show_label_slide_transition), R.drawable.contextmenu_show_trasition);
                this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_share_slide, resources.getString(R.string.share), R.drawable.contextmenu_share);
                return;
            // Case 6, text with a selection: the general clipboard actions on API 11 and up, the
            // text ones below it, then delete, select all, hyperlinks and share.
            case 6:
                if (showPasteFlag) {
                    this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_cut, resources.getString(R.string.cut), R.drawable.contextmenu_cut);
                    this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_copy, resources.getString(R.string.copy), R.drawable.contextmenu_copy);
                    if (isEnabledSlideShow) {
                        this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_paste, resources.getString(R.string.paste), R.drawable.contextmenu_paste);
                    }
                } else {
                    this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_edit_text_cut, resources.getString(R.string.cut), R.drawable.contextmenu_cut);
                    this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_text_copy, resources.getString(R.string.copy), R.drawable.contextmenu_copy);
                    if (isEnabledSlideShow) {
                        this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_edit_text_paste, resources.getString(R.string.paste), R.drawable.contextmenu_paste);
                    }
                }
                this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_edit_text_delete_backward, resources.getString(R.string.delete), R.drawable.contextmenu_text_delete);
                this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_text_select_all, resources.getString(R.string.select_all), R.drawable.contextmenu_show_select_all);
                // A single selected group shape hides the add-hyperlink entry; the
                // delete-hyperlink entry still follows its own flag.
                ShapeSelection context = getDrawingContext();
                if (context.getShapeCount() == 1 && (context.getShape(0) instanceof GroupShape)) {
                    hyperlinkAllowed = false;
                }
                if (hyperlinkAllowed && drawHyperlink) {
                    this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_edit_text_hyperlink, resources.getString(R.string.hyperlink), R.drawable.contextmenu_hyperlink);
                }
                if (deleteHyperlink) {
                    this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_edit_text_delete_hyperlink, resources.getString(R.string.delete_hyperlink), R.drawable.contextmenu_delete_hyperlink);
                }
                this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_text_share, resources.getString(R.string.share), R.drawable.contextmenu_share);
                return;
            // Case 7 builds the same list as case 6 without select all.
            case 7:
                if (showPasteFlag) {
                    this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_cut, resources.getString(R.string.cut), R.drawable.contextmenu_cut);
                    this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_copy, resources.getString(R.string.copy), R.drawable.contextmenu_copy);
                    if (isEnabledSlideShow) {
                        this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_paste, resources.getString(R.string.paste), R.drawable.contextmenu_paste);
                    }
                } else {
                    this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_edit_text_cut, resources.getString(R.string.cut), R.drawable.contextmenu_cut);
                    this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_text_copy, resources.getString(R.string.copy), R.drawable.contextmenu_copy);
                    if (isEnabledSlideShow) {
                        this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_edit_text_paste, resources.getString(R.string.paste), R.drawable.contextmenu_paste);
                    }
                }
                this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_edit_text_delete_backward, resources.getString(R.string.delete), R.drawable.contextmenu_text_delete);
                ShapeSelection context2 = getDrawingContext();
                if (context2.getShapeCount() == 1) {
                    if (context2.getShape(0) instanceof GroupShape) {
                        hyperlinkAllowed = false;
                    }
                }
                if (hyperlinkAllowed && drawHyperlink) {
                    this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_edit_text_hyperlink, resources.getString(R.string.hyperlink), R.drawable.contextmenu_hyperlink);
                }
                if (deleteHyperlink) {
                    this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_edit_text_delete_hyperlink, resources.getString(R.string.delete_hyperlink), R.drawable.contextmenu_delete_hyperlink);
                }
                this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_text_share, resources.getString(R.string.share), R.drawable.contextmenu_share);
                return;
            // Case 8, a bare caret: paste, then select and select all when the text is non-empty,
            // and select cell inside a table.
            case 8:
                if (isEnabledSlideShow) {
                    if (showPasteFlag) {
                        this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_paste, resources.getString(R.string.paste), R.drawable.contextmenu_paste);
                    } else {
                        this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_edit_text_paste, resources.getString(R.string.paste), R.drawable.contextmenu_paste);
                    }
                }
                ShapeSelection context3 = getDrawingContext();
                if (context3.getShapeCount() > 0) {
                    IShape graphics_shape2 = context3.getShape(0);
                    DefaultStyledDocument msi3 = com.tf.show.doc.text.ShapeTextUtils.getDocument(graphics_shape2);
                    // A group has no document of its own, so the shape being edited inside it is
                    // read instead.
                    if (msi3 == null && (graphics_shape2 instanceof GroupShape)) {
                        graphics_shape2 = getDisplayMode().getEditingShape();
                        msi3 = com.tf.show.doc.text.ShapeTextUtils.getDocument(graphics_shape2);
                    }
                    // showPasteFlag2 serves as the non-empty-text flag here: a length above 0 adds
                    // the two selection entries.
                    if (msi3.getLength() > 0) {
                        showPasteFlag2 = 1;
                    }
                    if (showPasteFlag2 != 0) {
                        this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_text_select_word, resources.getString(R.string.select), R.drawable.contextmenu_show_select);
                        this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_text_select_all, resources.getString(R.string.select_all), R.drawable.contextmenu_show_select_all);
                    }
                    // Select cell is added only when the shape in use is a table.
                    if (graphics_shape2 instanceof ShowTableShape) {
                        this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_table_select_cell, resources.getString(R.string.show_label_table_select_cell), R.drawable.contextmenu_select_cell);
                        return;
                    }
                    return;
                }
                return;
            // Case 9 offers paste only when a current slide exists.
            case 9:
                if (getCurrentSlide() != null) {
                    this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_paste, resources.getString(R.string.paste), R.drawable.contextmenu_paste);
                }
                return;
            // Case 10, a hosted chart: data entries first, then clipboard entries, duplicate,
            // delete, multi-select and share.
            case 10:
                CVHostControlShape selectedChart = null;
                ShapeSelection context4 = getDrawingContext();
                if (context4.getShapeCount() > 0) {
                    IShape shape = context4.getShape(0);
                    if (shape instanceof CVHostControlShape) {
                        selectedChart = (CVHostControlShape) shape;
                    }
                }
                if (selectedChart != null) {
                    HostedContent chartDoc = selectedChart.getHostedContent();
                    if (selectedChart.getHostedContent() != null && (chartDoc instanceof ChartDocument)) {
                        DataSheet sheet = ChartSourceUtils.getSourceSheet((ChartDataHolder) chartDoc);
                        // Edit data appears when the chart has a source sheet or no source range
                        // at all; switch row and column needs a source sheet.
                        if (sheet != null || ((ChartDataHolder) chartDoc).getSourceRange() == null) {
                            this.slideNavigator.addItem(contextMenuShowFlag, R.id.act_chart_edit_data, resources.getString(R.string.chart_edit_data), R.drawable.contextmenu_chart_edit_data);
                        }
                        if (sheet != null) {
                            this.slideNavigator.addItem(contextMenuShowFlag, R.id.act_chart_switch_row_column, resources.getString(R.string.chart_switch_row_column), R.drawable.contextmenu_switch_row_column);
                        }
                    }
                }
                if (showPasteFlag) {
                    this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_cut, resources.getString(R.string.cut), R.drawable.contextmenu_cut);
                    this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_copy, resources.getString(R.string.copy), R.drawable.contextmenu_copy);
                    if (isEnabledSlideShow) {
                        this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_paste, resources.getString(R.string.paste), R.drawable.contextmenu_paste);
                    }
                }
                this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_duplicate_shape, resources.getString(R.string.show_label_duplicate), R.drawable.contextmenu_duplicate);
                this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_delete_shape, resources.getString(R.string.delete), R.drawable.contextmenu_object_delete);
                this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_format_multi_selection_by_context, resources.getString(R.string.multi_selection_context_text), R.drawable.contextmenu_show_multi_selection);
                this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_share, resources.getString(R.string.share), R.drawable.contextmenu_share);
                return;
            // Case 11: clipboard entries, duplicate, delete and multi-select, with no share entry.
            case 11:
                if (showPasteFlag) {
                    this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_cut, resources.getString(R.string.cut), R.drawable.contextmenu_cut);
                    this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_copy, resources.getString(R.string.copy), R.drawable.contextmenu_copy);
                    if (isEnabledSlideShow) {
                        this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_paste, resources.getString(R.string.paste), R.drawable.contextmenu_paste);
                    }
                }
                this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_duplicate_shape, resources.getString(R.string.show_label_duplicate), R.drawable.contextmenu_duplicate);
                this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_delete_shape, resources.getString(R.string.delete), R.drawable.contextmenu_object_delete);
                this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_format_multi_selection_by_context, resources.getString(R.string.multi_selection_context_text), R.drawable.contextmenu_show_multi_selection);
                return;
            // Case 12 adds group between delete and multi-select, without share.
            case 12:
                if (showPasteFlag) {
                    this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_cut, resources.getString(R.string.cut), R.drawable.contextmenu_cut);
                    this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_copy, resources.getString(R.string.copy), R.drawable.contextmenu_copy);
                    if (isEnabledSlideShow) {
                        this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_paste, resources.getString(R.string.paste), R.drawable.contextmenu_paste);
                    }
                }
                this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_duplicate_shape, resources.getString(R.string.show_label_duplicate), R.drawable.contextmenu_duplicate);
                this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_delete_shape, resources.getString(R.string.delete), R.drawable.contextmenu_object_delete);
                this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_group_shape, resources.getString(R.string.group), R.drawable.contextmenu_show_group);
                this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_format_multi_selection_by_context, resources.getString(R.string.multi_selection_context_text), R.drawable.contextmenu_show_multi_selection);
                return;
            // Case 13 adds ungroup between delete and multi-select and ends with share.
            case 13:
                if (showPasteFlag) {
                    this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_cut, resources.getString(R.string.cut), R.drawable.contextmenu_cut);
                    this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_copy, resources.getString(R.string.copy), R.drawable.contextmenu_copy);
                    if (isEnabledSlideShow) {
                        this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_paste, resources.getString(R.string.paste), R.drawable.contextmenu_paste);
                    }
                }
                this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_duplicate_shape, resources.getString(R.string.show_label_duplicate), R.drawable.contextmenu_duplicate);
                this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_delete_shape, resources.getString(R.string.delete), R.drawable.contextmenu_object_delete);
                this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_ungroup_shape, resources.getString(R.string.ungroup), R.drawable.contextmenu_show_ungroup);
                this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_format_multi_selection_by_context, resources.getString(R.string.multi_selection_context_text), R.drawable.contextmenu_show_multi_selection);
                this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_share, resources.getString(R.string.share), R.drawable.contextmenu_share);
                return;
            // Case 14, a drawn shape: delete, then delete all when the direct-draw panel holds
            // more than one shape, then exit drawing. One saved shape gives two entries, two give
            // three.
            case 14:
                this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_delete_shape, resources.getString(R.string.delete_drawnshape), R.drawable.contextmenu_show_delete);
                ScribbleShape[] savedShapes = ((ScribbleSlideView) findViewById(R.id.show_ui_directdraw_panel)).getShapes();
                if (savedShapes != null && savedShapes.length > 1) {
                    showPasteFlag2 = 1;
                }
                if (showPasteFlag2 != 0) {
                    this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_edit_directdraw_delete_all, resources.getString(R.string.delete_drawnshape_all), R.drawable.contextmenu_show_delete_all);
                }
                this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_edit_directdraw_exit, resources.getString(R.string.show_label_exit_drawnshape), R.drawable.contextmenu_show_exit);
                return;
            // Case 15: the table-cell menu without the text entry but with merge cells before
            // split cells.
            case 15:
                IShape selectedShape3 = null;
                if (getDrawingContext().getShapeCount() > 0) {
                    selectedShape3 = getDrawingContext().getShape(0);
                }
                // The text document is read here, but its length doesn't change which items are
                // added.
                DefaultStyledDocument msi4 = ShapeTextHelper.getTextDocument(selectedShape3);
                if (msi4 != null) {
                    msi4.getLength();
                }
                this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_table_edit_row_spopup, resources.getString(R.string.edit_rows_columns), R.drawable.contextmenu_show_edit_rows_columns);
                this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_table_select_row, resources.getString(R.string.show_label_table_select_row), R.drawable.contextmenu_show_select_row);
                this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_table_select_column, resources.getString(R.string.show_label_table_select_column), R.drawable.contextmenu_show_select_column);
                if (selectedShape3 != null && !ShowTableUtils.isSingleCell((ShowTableShape) selectedShape3)) {
                    this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_table_select_all_cells, resources.getString(R.string.show_label_table_select_all_cells), R.drawable.contextmenu_show_select_all_cell);
                }
                this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_table_select_table, resources.getString(R.string.show_label_table_select_table), R.drawable.contextmenu_select_table);
                this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_table_merge_cells, resources.getString(R.string.show_label_table_merge_cells), R.drawable.contextmenu_merge);
                this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_table_split_cells, resources.getString(R.string.show_label_table_split_cells), R.drawable.contextmenu_split_cells);
                return;
            // Case 16 is the comment menu: edit, copy, delete and insert.
            case 16:
                this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_edit_comment, resources.getString(R.string.show_label_edit_comment), R.drawable.contextmenu_add_text);
                this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_copy_comment, resources.getString(R.string.show_label_copy_comment), R.drawable.contextmenu_copy);
                this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_delete_comment, resources.getString(R.string.show_label_delete_comment), R.drawable.contextmenu_object_delete);
                this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_insert_comment, resources.getString(R.string.show_label_insert_comment), R.drawable.contextmenu_show_new_comment);
                return;
            // Case 17 offers only ending the multi-selection; values outside 1 to 17 add nothing.
            case 17:
                this.slideNavigator.addItem(contextMenuShowFlag, R.id.show_action_format_end_multi_selection_by_context, resources.getString(R.string.end_multi_selection), R.drawable.contextmenu_show_unmulti_selection);
                return;
            default:
                return;
        }
    }



    private Animation menuOpenAnimation;
    private Animation menuCloseAnimation;

    @Override
    protected final void initializeView() {

        // Wires the views loaded by super: scrollers get the slide controller as listener, the
        // preview list gets arrange and long-click handling, notes and slide buttons get their
        // click listeners, and for writable decks the action bar and options menu get their items.
        super.initializeView();

        // On API 11 and up the slide area and the drawer draw in software layers.
        if(android.os.Build.VERSION.SDK_INT >= 11) {
            View slideService = findViewById(R.id.show_ui_slide);
            if(slideService != null) {
                slideService.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }

            View drawerLayout = findViewById(R.id.show_drawer);
            if(drawerLayout != null) {
                drawerLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }
        // One SlideController receives touch, key and generic motion events from both the flow
        // scroller and the edit scroller.
        SlideController slideController = getSlideController();
        // set a listener to FlowView
        FlowViewScroller flowScroller = (FlowViewScroller) findViewById(R.id.show_ui_flow_scroller);
        // The flow scroller supports fast scrolling.
        flowScroller.setFastScrollEnabled(true);
        flowScroller.setOnTouchListener(slideController);
        flowScroller.setOnKeyListener(slideController);
        flowScroller.setOnGenericMotionListener(slideController);
        FlowSlideView flowView = (FlowSlideView) findViewById(R.id.show_ui_flow);
        // The flow view is both the scroller's content and a listener for its scroll events; the
        // preview scroller is set up the same way with the preview list.
        flowScroller.setScrollContent((ScrollContent)flowView);

        flowScroller.addScrollEventListener(flowView);

        DocumentHolder documentHolder = getPresentation();

        // set a listener to PreviewScroller
        ZoomScrollView previewScroller = (ZoomScrollView) findViewById(R.id.show_ui_slidesview_scroller);
        PreviewSlideView previewView = (PreviewSlideView) findViewById(R.id.show_ui_slidesview);
        previewScroller.setScrollContent((ScrollContent) previewView);
        // The preview list may edit and rearrange slides at scale 1 and handles its own long
        // clicks.
        previewView.setSlidesEditable(true);
        previewView.setSupportArranging(true);
        previewView.setScale(1.0f);
        previewView.setOnLongClickListener(previewView);

        previewScroller.addScrollEventListener(previewView);

        // The document holder keeps the preview list, and a finished rearrange is reported to
        // SlideArrangeFinishListener with the holder and this activity.
        documentHolder.setSlidesView(previewView);
        previewView.setOnSlideArrangeFinishListener(new SlideEditorListeners.SlideArrangeFinishListener(documentHolder, this));

        // set listeners to the edit mode slide canvas scroller
        ShowScrollView slideScroller = (ShowScrollView) findViewById(R.id.show_ui_screen_scroller);
        if (slideScroller != null) {
            // interceptTouchEvents is turned off on the edit scroller, and its size changes go to
            // ScreenSizeChangeListener.
            slideScroller.interceptTouchEvents = false;
            slideScroller.setOnTouchListener(slideController);
            slideScroller.setOnKeyListener(slideController);
            slideScroller.setOnGenericMotionListener(slideController);
            slideScroller.setOnSizeChangeListener(new SlideEditorListeners.ScreenSizeChangeListener(this));
        }

        // Notes
        ImageButton noteHandler = (ImageButton) findViewById(R.id.show_ui_note_handler);
        EditText noteContent = (EditText) findViewById(R.id.show_ui_note_contents);

        // showNotes is true only on tablets; it is passed to the note handler's listener and gates
        // the note editor's setup.
        final boolean showNotes = isTablet();
        final SlideViewMode mode = (SlideViewMode) getDisplayMode();

        if (noteHandler != null) {
            noteHandler
                    .setOnClickListener(new SlideEditorListeners.NoteHandlerClickListener(
                                    noteContent, showNotes, this, noteHandler, mode));
        }

        // On tablets the note editor is enabled only when the display mode is editable, and gets
        // touch and focus listeners.
        if (noteContent != null && showNotes) {
            noteContent.setEnabled(mode.isEditable());

            noteContent.setOnTouchListener(new SlideEditorListeners.NoteTouchListener(this));
            noteContent.setOnFocusChangeListener(new SlideEditorListeners.NoteFocusChangeListener(this, noteContent, noteHandler));
        }

        // slide insert and layout buttons
        View slideEditInsertButton = findViewById(R.id.show_insert_slide_button);
        // The insert-slide and layout buttons each get a click and a long-click listener when
        // present in the layout.
        if(slideEditInsertButton != null) {
            slideEditInsertButton.setOnClickListener(new SlideEditorListeners.InsertSlideClickListener(this));
            slideEditInsertButton.setOnLongClickListener(new SlideEditorListeners.InsertSlideLongClickListener(this));
        }


        View slideLayoutEditButton = findViewById(R.id.show_layout_slide_button);
        if(slideLayoutEditButton != null) {
            slideLayoutEditButton.setOnClickListener(new SlideEditorListeners.LayoutSlideClickListener(this));
            slideLayoutEditButton.setOnLongClickListener(new SlideEditorListeners.LayoutSlideLongClickListener(this));
        }


        // for SlidesView Handler Button
        ImageButton slidesHandlerButton = (ImageButton) findViewById(R.id.show_slides_handler_button);

        // The slides handler button toggles the drawer through SlidesHandlerClickListener.
        if(slidesHandlerButton != null) {
            slidesHandlerButton.setOnClickListener(new SlideEditorListeners.SlidesHandlerClickListener(this, slidesHandlerButton));
        }


        // refreshLayout picks the slide or flow content for the orientation before the action bar
        // is filled.
        refreshLayout();

        // add actionbar items
        com.tf.thinkdroid.common.widget.TFActionbar actionbarManager = getActionbarManager();
        if (actionbarManager != null) {
            actionbarManager.setActionbarListener(this);
            // Read-only decks keep only the action bar listener, with no action or menu items.
            if (!isReadOnlyMode()) {
                Resources resources = getResources();

                // disable the event which the title bar's onClick() calls.
                getActionbarManager().setTitleClickDisabled(true);

                // add the actionbar items
                actionbarManager.addActionItem(Integer.valueOf(R.id.show_action_switch_flow_or_edit_mode),
                		resources.getString(R.string.label_switch_edit_mode),
                        resources.getDrawable(R.drawable.sp_btn_edit_normal),
                        true);

                actionbarManager.addActionItem(Integer.valueOf(R.id.show_action_undo),
                        resources.getString(R.string.undo),
                        resources.getDrawable(R.drawable.sp_btn_undo),
                        false);

                actionbarManager.addActionItem(Integer.valueOf(R.id.show_action_redo),
                		resources.getString(R.string.show_label_redo),
                        resources.getDrawable(R.drawable.sp_btn_redo),
                        false);

                actionbarManager.addActionItem(Integer.valueOf(R.id.show_action_insert_object_spopup),
                		resources.getString(R.string.insert),
                        resources.getDrawable(R.drawable.sp_btn_insert),
                        true);

                actionbarManager.addActionItem(Integer.valueOf(R.id.show_action_properties_spopup),
                		resources.getString(R.string.edit),
                        resources.getDrawable(R.drawable.sp_btn_spopup),
                        true);

                // With dropboxEnabled and dropbox_Logged_In both set, the send_dropbox item takes
                // an action slot and slide show moves to the overflow menu; otherwise slide show
                // keeps its action slot.
                if(dropboxEnabled && dropbox_Logged_In){
    	    		actionbarManager.addActionItem(Integer.valueOf(R.id.send_dropbox),
    	    				resources.getString(R.string.send_dropbox),
    	    				resources.getDrawable(R.drawable.ic_dropbox),
    	                    true);

    	    		actionbarManager.addMenuItem(R.id.show_action_slideshow,
                            resources.getString(R.string.show_label_slideshow),
                            resources.getDrawable(R.drawable.actionbar_icon_slide_show_normal),
                            true);

    	    	}else{
                actionbarManager.addActionItem(Integer.valueOf(R.id.show_action_slideshow),
                                resources.getString(R.string.show_label_slideshow),
                                resources.getDrawable(R.drawable.actionbar_icon_slide_show_normal),
                                true);

    	    		// The slide show options item is added to the menu only where ShowUtils
    	    		// reports it supported.
    	    		if(ShowUtils.isSlideshowOptionsSupported(this)){
    	    			actionbarManager.addMenuItem(R.id.show_action_slideshow_options_menu,
    	    					resources.getString(R.string.show_label_slideshow),
    	                        resources.getDrawable(R.drawable.actionbar_icon_slide_show_normal),
    	                        true);
    	    		}

    	    	}

                com.tf.thinkdroid.common.widget.TFToolbar toolbarController = getToolbarController();
                // When the toolbar is an OptionsMenuController, each id is registered with it so
                // the options menu mirrors the action bar items.
                if (toolbarController instanceof OptionsMenuController) {
                    OptionsMenuController optionsMenuController = (OptionsMenuController) toolbarController;
                    optionsMenuController.addItem(R.id.show_action_switch_flow_or_edit_mode,
                            actionbarManager);
                    optionsMenuController.addItem(R.id.show_action_undo,
                            actionbarManager);
                    optionsMenuController.addItem(R.id.show_action_redo,
                            actionbarManager);
                    optionsMenuController.addItem(R.id.show_action_insert_object_spopup,
                            actionbarManager);
                    optionsMenuController.addItem(R.id.show_action_properties_spopup,
                            actionbarManager);
                    optionsMenuController.addItem(R.id.show_action_slideshow,
                            actionbarManager);
                    optionsMenuController.addItem(R.id.show_action_slideshow_options_menu,
                            actionbarManager);
                    optionsMenuController.addItem(R.id.show_action_save_options_menu,
                            actionbarManager);
                    optionsMenuController.addItem(R.id.show_action_save,
                            actionbarManager);
                    optionsMenuController.addItem(R.id.show_action_save_as,
                            actionbarManager);
                    optionsMenuController.addItem(R.id.show_action_save_as_pdf,
                            actionbarManager);
                    // File creation is registered only when supported; print only when
                    // immersiveSupported is set.
                    if (CommonUtils.isFileCreationSupported(getApplicationContext())) {
    	                optionsMenuController.addItem(R.id.show_action_file_creation,
    	                		actionbarManager);
                    }
                    optionsMenuController.addItem(R.id.show_action_send,
                            actionbarManager);
                    optionsMenuController.addItem(R.id.send_dropbox,
                  	              actionbarManager);
                    optionsMenuController.addItem(R.id.show_action_properties,
                            actionbarManager);
                    optionsMenuController.addItem(R.id.show_action_zoom,
                            actionbarManager);
                    optionsMenuController.addItem(R.id.show_action_findreplace,
                            actionbarManager);
                    optionsMenuController.addItem(R.id.show_action_page_scrolling,
                            actionbarManager);
                    optionsMenuController.addItem(R.id.show_action_preferences,
                            actionbarManager);
                    optionsMenuController.addItem(R.id.show_action_help,
                            actionbarManager);
                    optionsMenuController.addItem(R.id.show_action_about,
                            actionbarManager);
                    if (immersiveSupported) {
                        optionsMenuController.addItem(R.id.show_action_print,
                                actionbarManager);
                    }
                }

                // The isOnlineFile intent extra swaps in online and local-folder save labels and
                // adds the save options item first.
                if (getIntent().getBooleanExtra(
                    "isOnlineFile", false)) {
                    actionbarManager.addMenuItem(R.id.show_action_save_options_menu,
                            resources.getString(R.string.save_to_thinkfree_online),
                            null, true);
                    actionbarManager.addMenuItem(R.id.show_action_save,
                            resources.getString(R.string.save),
                            resources.getDrawable(R.drawable.sp_btn_save),
                            true);
                    actionbarManager.addMenuItem(R.id.show_action_save_as,
                            resources.getString(R.string.save_to_local_folder),
                            resources.getDrawable(R.drawable.ic_menu_save_as),
                            true);
                    actionbarManager.addMenuItem(R.id.show_action_save_as_pdf,
                            resources.getString(R.string.save_as_pdf), null, true);
                    // File creation appears in the overflow menu in both branches when supported.
                    if (CommonUtils.isFileCreationSupported(getApplication())) {
                        actionbarManager.addMenuItem(R.id.show_action_file_creation,
                                resources.getString(R.string.file_creation),
                                resources.getDrawable(R.drawable.ic_menu_file_creation),
                                true);
                    }
                } else {
                    actionbarManager.addMenuItem(R.id.show_action_save,
                            resources.getString(R.string.save),
                            resources.getDrawable(R.drawable.sp_btn_save),
                            true);
                    actionbarManager.addMenuItem(R.id.show_action_save_as,
                            resources.getString(R.string.save_as),
                            resources.getDrawable(R.drawable.ic_menu_save_as),
                            true);
                    actionbarManager.addMenuItem(R.id.show_action_save_as_pdf,
                            resources.getString(R.string.save_as_pdf), null, true);
                    if (CommonUtils.isFileCreationSupported(getApplication())) {
                        actionbarManager.addMenuItem(R.id.show_action_file_creation,
                                resources.getString(R.string.file_creation),
                                resources.getDrawable(R.drawable.ic_menu_file_creation),
                                true);
                    }
                }
                actionbarManager.addMenuItem(R.id.show_action_send,
                        resources.getString(R.string.share),
                        resources.getDrawable(R.drawable.ic_menu_send),
                        true);
                // The send_dropbox overflow item depends only on dropboxEnabled, unlike the action
                // slot above, which also needs dropbox_Logged_In.
                if(dropboxEnabled){
                	actionbarManager.addMenuItem(R.id.send_dropbox,
	    				resources.getString(R.string.send_dropbox),
	    				resources.getDrawable(R.drawable.ic_dropbox),
	    				true);
                }
                actionbarManager.addMenuItem(R.id.show_action_properties,
                        resources.getString(R.string.show_label_properties),
                        resources.getDrawable(R.drawable.ic_menu_properties),
                        true);
                actionbarManager.addMenuItem(R.id.show_action_findreplace,
                		resources.getString(R.string.find_replace),
                        null,
                        true);
                actionbarManager.addMenuItem(R.id.show_action_zoom,
                		resources.getString(R.string.zoom),
                        null,
                        true);

                // The page scrolling item names the other direction: vertical scrolling shows the
                // horizontal label, and the reverse.
                boolean vertical = verticalScrolling;
                if(vertical){
                    actionbarManager.addMenuItem(R.id.show_action_page_scrolling,
                    		resources.getString(R.string.horizontal_page_scrolling),
                            resources.getDrawable(R.drawable.icon_show_menu_page_scrolling),
                            true);
                }else{
                    actionbarManager.addMenuItem(R.id.show_action_page_scrolling,
                    		resources.getString(R.string.vertical_page_scrolling),
                            resources.getDrawable(R.drawable.icon_show_menu_page_scrolling),
                            true);
                }
                if (immersiveSupported) {
                    actionbarManager.addMenuItem(R.id.show_action_print,
                    		resources.getString(R.string.show_label_print),
                            resources.getDrawable(R.drawable.ic_menu_print),
                            true);
                }
                actionbarManager.addMenuItem(R.id.show_action_preferences,
                		resources.getString(R.string.preferences),
                        resources.getDrawable(R.drawable.ic_menu_preferences),
                        true);
                actionbarManager.addMenuItem(R.id.show_action_help,
                		resources.getString(R.string.help),
                        null,
                        true);
                actionbarManager.addMenuItem(R.id.show_action_about,
                		resources.getString(R.string.about),
                        resources.getDrawable(R.drawable.ic_menu_about),
                        true);

                // Finally shows or hides the items for the current mode.
                updateActionbarItems();
            }
        }
    }






	@Override
	public boolean onPrepareOptionsMenu(ActionMenu menu) {
		// Enables menu items from the session's state and DRM attributes each time the menu is
		// prepared, and always returns true so the menu shows.
		if (menu != null) {
			Resources resources = getResources();
			DocumentSession session;
			if (getPresentation() == null) {
				session = null;
			} else {
				session = getPresentation().getState().session;
			}
			// Without a session every permission is false. With one, each DRM attribute defaults
			// to true when the session doesn't have it.
			boolean hasSession = session != null;
			boolean writable = hasSession && session.isWritable();
			// The edit, write and send permissions are read once and used by the branches below.
			boolean editPermission = hasSession ? session.getBooleanAttribute("drm_edit_permission", true) : false;
			boolean writePermission = hasSession ? session.getBooleanAttribute("drm_write_permission", true) : false;
			boolean sendPermission = hasSession ? session.getBooleanAttribute("drm_send_permission", true) : false;
			boolean isCacheFile = getIntent().getBooleanExtra("is_cache_file", false);
			boolean busy = hasSession ? session.isBusy() : false;
			SessionContext context = getSessionContext();
			// Sending also needs a session context that isn't restricted; getSessionContext
			// creates one on first use.
			boolean canSend = context != null && !context.isRestricted() && sendPermission;

			// Read-only decks: save is disabled without edit permission, save as follows write
			// permission, send, send_dropbox and properties follow canSend, and find and replace
			// is hidden.
			if (getDisplayMode().isReadOnly()) {
				if (!editPermission) {
					menu.setItemEnabled(R.id.show_action_save, false);
				}
				// Save as only depends on write permission in read-only mode; the cache-file check
				// applies only to writable decks.
				menu.setItemEnabled(R.id.show_action_save_as, writePermission);
				if (UiUtils.canCreateFile(getApplicationContext())) {
					menu.setItemEnabled(R.id.show_action_file_creation, true);
				}
				menu.setItemEnabled(R.id.show_action_send, canSend);
				menu.setItemEnabled(R.id.send_dropbox, dropboxEnabled && canSend);
				menu.setItemEnabled(R.id.show_action_properties, canSend);
				menu.setItemVisibility(R.id.show_action_findreplace, View.GONE);
			} else {
				// Writable decks in flow mode lose save as and send. Other modes allow save as
				// only with write permission and a file that isn't a cache file.
				if (writable) {
					if (getDisplayMode().isFlowMode()) {
						menu.setItemEnabled(R.id.show_action_save_as, false);
						menu.setItemEnabled(R.id.show_action_send, false);
						menu.setItemEnabled(R.id.send_dropbox, dropboxEnabled && canSend);
					} else {
						menu.setItemEnabled(R.id.show_action_save_as, writable && writePermission && !isCacheFile);
						if (UiUtils.canCreateFile(getApplicationContext())) {
							menu.setItemEnabled(R.id.show_action_file_creation, true);
						}
						menu.setItemEnabled(R.id.show_action_send, canSend);
						menu.setItemEnabled(R.id.send_dropbox, dropboxEnabled && canSend);
					}
					menu.setItemEnabled(R.id.show_action_properties, canSend);
				}
				// The save and save as titles follow the isOnlineFile intent extra, matching the
				// labels set in initializeView.
				if (getIntent().getBooleanExtra("isOnlineFile", false)) {
					menu.setItemTitle(R.id.show_action_save, resources.getString(R.string.save_to_thinkfree_online));
					menu.setItemTitle(R.id.show_action_save_as, resources.getString(R.string.save_to_local_folder));
				} else {
					menu.setItemTitle(R.id.show_action_save, resources.getString(R.string.save));
					menu.setItemTitle(R.id.show_action_save_as, resources.getString(R.string.save_as));
				}
				menu.setItemVisibility(R.id.show_action_findreplace, View.VISIBLE);
				// Find and replace is shown for writable decks but disabled while the session is
				// busy or the flow controller is active.
				menu.setItemEnabled(R.id.show_action_findreplace, !busy && !flowController.active);
			}

			// The mode switch is hidden in edit mode and shown otherwise.
			if (getDisplayMode().isEditMode()) {
				menu.setItemVisibility(R.id.show_action_switch_flow_or_edit_mode, View.GONE);
			} else {
				menu.setItemVisibility(R.id.show_action_switch_flow_or_edit_mode, View.VISIBLE);
			}

			// Page scrolling is hidden while the flow controller is active and otherwise disabled
			// while the session is busy.
			if (flowController.active) {
				menu.setItemVisibility(R.id.show_action_page_scrolling, View.GONE);
			} else {
				menu.setItemVisibility(R.id.show_action_page_scrolling, View.VISIBLE);
				menu.setItemEnabled(R.id.show_action_page_scrolling, !busy);
			}
			menu.setItemEnabled(R.id.show_action_preferences, !busy);
			menu.setItemEnabled(R.id.show_action_about, !busy);

			// Print needs a writable session, a print source and the device mode check from the
			// utility class to return false.
			if (immersiveSupported) {
				boolean printable = getPrintSource() != null;
				menu.setItemEnabled(R.id.show_action_print, writable && printable && !SamsungUtils.isKnoxMode(this));
			}
		}
		return true;
	}

	/**
	 * Handles the onSlideEdit event.
	 */
	@Override
	public final void onSlideEdit() {
		// Attaches the editing controllers to the slide view at the top of the screen frame: slot
		// 0 gets a shape controller wrapping a multimedia controller, slot 1 a comment frame
		// controller. Frames whose first child isn't a SlideView are left alone.
		ViewGroup frame = (ViewGroup) findViewById(R.id.show_ui_screen);

		if (frame != null && frame.getChildCount() > 0) {

			View child = frame.getChildAt(0);

			if (child instanceof SlideView) {

				SlideView slideView = (SlideView) child;

				// Setup controllers
				MultimediaController mmController = new MultimediaController(slideView, getUndoManager());
				// The multimedia controller gets the undo manager, so media edits join the same
				// undo history.
				mmController.listener = new ShowEditorActivity.LocalMMControllerListener();

				// The shape handles are sized from the object_control_handler_size dimension.
				int h = (int) getResources().getDimension(R.dimen.object_control_handler_size);
				ShapeController shapeController = new ShapeController(this, mmController, h, slideView);
				shapeController.mOnTargetChangeListener = new ShowEditorActivity.LocalShapeControllerTargetChangeListener();

				// One comment view manager is shared by the comment controller and the comment
				// manager.
				CommentViewManager cmViewManager = getCommentViewManager();
				CommentController cController = new CommentController(slideView);
				cController.viewManager = cmViewManager;

				CommentManager cManager = getCommentManager();
				cManager.viewManager = cmViewManager;

				// The comment frame controller wraps the comment controller, knows the comment
				// manager and gets its own popup on this slide view.
				CommentTargetController cfmController = new CommentFrameController(this, cController);
				cfmController.setCommentManager(cManager);
				((CommentFrameController) cfmController).commentPopup = new CommentPopup(this, slideView);
				cfmController.mOnTargetChangeListener = new ShowEditorActivity.LocalCommentControllerTargetChangeListener();

				// Add controllers
				slideView.setController(0, shapeController);
				// The comment controller takes slot 1, after the shape controller in slot 0.
				slideView.setController(1, cfmController);

				// Change drawing context
				shapeController.setDrawingContext(getDrawingContext());

				// Update
				slideView.update();

				// The touch interception listener is set last, after update; it intercepts while
				// the display mode has a selection.
				slideView.touchInterceptionListener = new ShowEditorActivity.LocalTouchInterceptionListener();
			}
		}
	}

	/**
	 * Handles the onSlideShowStarted event.
	 */
	@Override
	public final void onSlideShowStarted() {
		// Enables the current slide view only when the session allows showing the current slide,
		// and makes the display mode editable only for a writable session with a current slide.
		FrameLayout frame = (FrameLayout) findViewById(R.id.show_ui_screen);

		if (frame != null) {

			DocumentSession session = presentation.getState().session;
			// Without a session the slide is disabled and editing is off.
			boolean slideShowEnabled = session != null && session.canShowSlide(presentation.currentIndex);

			View currentSlide = frame.getChildAt(0);
			ViewMode displayMode = getDisplayMode();
			// The display mode refreshes only when a slide view is on screen.
			if (currentSlide != null) {
				currentSlide.setEnabled(slideShowEnabled);
				displayMode.refresh();
			}
			boolean writable = session != null && session.isWritable();
			// Outside flow mode the edit state is also updated on the SlideViewMode.
			if (!displayMode.isFlowMode()) {
				((SlideViewMode) displayMode).updateEditState(writable, presentation.getCurrentSlide() != null);
			}
			displayMode.setEditable(writable && presentation.getCurrentSlide() != null);

		}
	}

	/**
	 * Transitions to a different slide.
	 * @param newSlide slide to transition to.
	 * @param isTransitionRight true to transition right.
	 * @param showAnimation true to show animation.
	 */
	@Override
	protected final void transitionSlide(View newSlide, boolean isTransitionRight, boolean showAnimation) {
		// Puts newSlide into the screen frame, animates it in and animates the old slide out.
		// Indexes into SlideAnimationSet: going right uses 0 in and 1 out with animation, 4 and 5
		// without; going left uses 2 and 3 with animation, 6 and 7 without.
		FrameLayout frame = (FrameLayout) findViewById(R.id.show_ui_screen);

		if (frame != null) {
			Animation animationIn;
			Animation animationOut;
			// Views still finishing an earlier out-animation are dropped before the new
			// transition.
			frame.clearDisappearingChildren();

			View currentSlide = frame.getChildAt(0);
			// Showing the view that is already on screen does nothing.
			if (newSlide != null && newSlide.equals(currentSlide)) {
				return;
			}
			// In edit mode the slide view is reset and editing ends before the swap; onSlideEdit
			// reattaches the controllers at the end.
			if (getDisplayMode().isEditMode()) {
				resetSlideView();
				getDisplayMode().endEditing();
			}

			// The preference's transition type picks which animation set is built.
			int animationMode = ShowPreferences.getTransitionType(this);

			int currentWidth = 0;
			int currentHeight = 0;
			if (newSlide != null) {
				currentWidth = newSlide.getWidth();
				currentHeight = newSlide.getHeight();
			}

			// A new slide without a laid-out size, or no slide on screen yet, clears resumed, so
			// this transition shows the new slide without an in-animation and sets resumed back to
			// true.
			if (currentWidth == 0 || currentHeight == 0 || currentSlide == null) {
				resumed = false;
			}

			// The new view is detached from any previous parent and its animation cleared before
			// it is added to the frame.
			if (newSlide != null) {
				ViewParent parent = newSlide.getParent();
				if (parent != null && parent instanceof ViewGroup) {
					newSlide.setAnimation(null);
					ViewGroup group = (ViewGroup) parent;
					group.removeView(newSlide);
				}
				frame.addView(newSlide);
				newSlide.setVisibility(View.VISIBLE);

				if (resumed) {
					SlideAnimationSet anim = SlideAnimationSet.create(this, animationMode, currentWidth, currentHeight);
					if (isTransitionRight) {
						if (showAnimation) {
							animationIn = anim.animations[0];
						} else {
							animationIn = anim.animations[4];
						}
					} else {
						if (showAnimation) {
							animationIn = anim.animations[2];
						} else {
							animationIn = anim.animations[6];
						}
					}

					if (animationIn != null) {
						newSlide.startAnimation(animationIn);
					}
				} else {
					resumed = true;
				}
			}

			if (currentSlide != null) {
				// The out-animation is skipped while the slide view controller is scrolling.
				if (!getSlideViewController().isScrolling()) {
					SlideAnimationSet anim = SlideAnimationSet.create(this, animationMode, currentSlide.getWidth(), currentSlide.getHeight());
					if (isTransitionRight) {
						if (showAnimation) {
							animationOut = anim.animations[1];
						} else {
							animationOut = anim.animations[5];
						}
					} else {
						if (showAnimation) {
							animationOut = anim.animations[3];
						} else {
							animationOut = anim.animations[7];
						}
					}

					if (animationOut != null) {
						// The listener clears the frame's disappearing children when the
						// out-animation ends.
						animationOut.setAnimationListener(new DisappearAnimationListener(frame));
						currentSlide.startAnimation(animationOut);
					}
				}

				// The old slide is removed right after its animation starts; the frame keeps
				// drawing it as a disappearing child until that animation ends.
				currentSlide.setVisibility(View.GONE);
				frame.removeView(currentSlide);
			}

			getSlideViewController().refresh();

			// Controllers are reattached to the new slide view in edit mode before the display
			// mode refreshes.
			if (getDisplayMode().isEditMode()) {
				onSlideEdit();
			}
			getDisplayMode().refresh();
		}
	}

	/**
	 * Handles the onDocumentChanged event.
	 * @param e event
	 */
	@Override
	public final void onDocumentChanged(DocumentChangeEvent e) {
		// Reacts to a document change by its type. Types 1 and 2 redraw the current slide and page
		// number when the event's index is the current slide; types 6 and 9 refresh one item of
		// the slide list.
		int index = e._fromIndex;
		boolean newPresenterMode;
		switch (e._nType) {
		// Type 1 always ends by setting presenterMode to false.
		case 1:
			if (getPresentation().currentIndex == e._fromIndex) {
				showCurrentSlide();
				showPageNumber(index);
			}
			newPresenterMode = false;
			break;

		// Type 2 sets presenterMode to true only when the session has no slides left, and only
		// when the event's index is the current slide; otherwise presenterMode stays as it was.
		case 2:
			if (getPresentation().currentIndex == e._fromIndex) {
				showCurrentSlide();
				showPageNumber(index);
				newPresenterMode = getPresentation().getState().session.getSlideCount() == 0;
				break;
			}
			return;

		// Types 6 and 9 are skipped while the flow controller is active or no slide view exists
		// for the index.
		case 6:
		case 9:
			if (!flowController.active) {
				SlideView slideView = getSlideView(index);
				if (slideView != null) {
					SlidesViewManager manager = this.slidesViewManager;
					int slideIndex = slideView.slideIndex;
					manager.slideList.refreshItem(slideIndex);
					return;
				}
			}
			return;

		default:
			return;
		}
		presenterMode = newPresenterMode;
	}

	/**
	 * Enters the slide show mode.
	 */
	@Override
	public final void enterSlideShowMode() {
		// Prepares the window and controls for a slide show: ends text editing, turns off the
		// action bar's show and hide animation, resumes a paused show, hides panels and the action
		// bar, calls super, then shows the controls and hides the keyboard.
		if (getDisplayMode().isTextEditing()) {
			getDisplayMode().endEditing();
		}

		// Turn off the action bar's hide animation; the method is not public API.
		final ActionBar actionBar = getActionBar();
		// A failed reflective lookup or call is printed and ignored; the action bar then hides
		// with its animation.
		final Class<? extends ActionBar> actionBarClass = actionBar.getClass();
		try {
			final Method setShowHideAnimationEnabled = actionBarClass.getMethod("setShowHideAnimationEnabled", boolean.class);
			setShowHideAnimationEnabled.invoke(actionBar, Boolean.FALSE);
		} catch (final Exception e) {
			e.printStackTrace();
		}

		// A paused show is resumed first by running onSlideShowResumed.
		if (getDisplayMode().isSlideShowPaused()) {
			onSlideShowResumed();
		}

		// Every pen panel popup is hidden before the action bar goes.
		getSpopupPanel().hideAll();

		getActionBar().hide();

		SlideViewMode displayMode = (SlideViewMode) getDisplayMode();
		// canToggleMode hides a focused note editor and its keyboard; its result isn't needed
		// here.
		canToggleMode();

		super.enterSlideShowMode();
		SlideShowControls slideShowControls = getSlideShowControls();
		if (slideShowControls != null) {
			// In edit mode only the controls' toolbar is shown; otherwise translucent navigation
			// is cleared, the window goes full screen and the full controls appear.
			if (displayMode.isEditMode()) {
				slideShowControls.toolbar.setVisibility(View.VISIBLE);
			} else {
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
				fullScreener.setFullScreen(true);
				slideShowControls.show();
			}
		}

		// The soft keyboard is hidden from the editable view's window when one exists.
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		EditableRootView editableRootView = (EditableRootView) displayMode.getEditableView();
		if (editableRootView != null) {
			inputManager.hideSoftInputFromWindow(editableRootView.getWindowToken(), 0);
		}
	}

	/**
	 * Handles the onSlideShowPaused event.
	 */
	@Override
	public final void onSlideShowPaused() {
		// Restores edit-screen controls after free drawing ends: action items, the end message,
		// the layout, the slides handler button and the insert and layout buttons at enabled
		// opacity.
		onActionModeEnd();
		showMessage(getResources().getString(R.string.msg_free_draw_end), false);
		refreshLayout();
		findViewById(R.id.show_slides_handler_button).setVisibility(View.VISIBLE);
		setViewEnabledAlpha(findViewById(R.id.show_insert_slide_button), true);
		setViewEnabledAlpha(findViewById(R.id.show_layout_slide_button), true);
	}

	/**
	 * Gets a value determining whether slide show is enabled.
	 * @return true if enabled
	 */
	@Override
	public final boolean isSlideShowEnabled() {
		// True when the slide show utility reports availability or a PresentationAction is
		// current.
		return SlideShowUtils.isAvailable(this) || PresentationAction.current != null;
	}

	/**
	 * Shows the save result.
	 */
	public final void showSaveResult() {
		// Reports the last save: the saved path on success, or the failure message after printing
		// the stack trace of session.saveError.
		String message = null;

		DocumentSession session = presentation.getState().session;
		Throwable t = session.saveError;
		if (t == null) {
			String file = session.filePath;
			// msg_saved_to is a format string whose placeholder receives the file path.
			message = String.format(getString(R.string.msg_saved_to), file);
		} else {
			t.printStackTrace();
			message = getString(R.string.msg_failed_to_save);
		}

		showMessage(message, false);
	}

	/**
	 * Creates the laser pen color menu if it does not exist yet.
	 */
	@Override
	public final void prepareLaserColorMenu() {
		// Builds the floating laser color menu once: a title, one section and a color chooser
		// bound to the laser pen color action.
		PenPopupHost spopup = getSpopupPanel();
		// Later calls return at once because spopup.menu is already set.
		if (spopup.menu == null) {
			Resources res = spopup.activity.getResources();
			MainContent colorMenu = spopup.menuFactory.createMainContent(false);
			colorMenu.addTitle(res.getString(R.string.show_talkback_slide_show_laser_color), -1, 1);
			colorMenu.addSection(res.getString(R.string.show_talkback_slide_show_laser_color),
					R.drawable.sp_submenu_btn_shape_fill_color);
			colorMenu.addItem(null, new BasicColorChooserItem(spopup.activity,
					R.id.show_action_slideshow_laser_pen_color, res.getString(R.string.sp_pen_color)));
			colorMenu.setFloating(true);
			// The menu's id goes into actionStates[2], where handleEvent finds it to open or place
			// the menu.
			spopup.activity.actionStates[2] = colorMenu.getId();
			// Color changes in the menu go to LaserColorChangeListener.
			colorMenu.addListener(new LaserColorChangeListener(spopup));
			spopup.menu = colorMenu;
		}
	}

	@Override
	public final void handleEvent(int eventID, Object element) {
		// Handles laser pen events: 1 opens the laser color menu, 2 applies a chosen color, 3
		// reapplies the stored color. It needs prepareLaserColorMenu to have run, since it reads
		// spopup.menu and actionStates[2].
		int popupX = 0;
		PenPopupHost spopup = getSpopupPanel();
		Resources res = spopup.activity.getResources();

		/*
		 * Show preview the current pen color
		 */
		LayerDrawable layerDrawable = (LayerDrawable)res.getDrawable(R.drawable.sp_slide_show_pen_color_preview_img);
		// The preview is a layer drawable; its color layer is recolored and drawn into the
		// notepad's preview image.
		GradientDrawable rect = (GradientDrawable)layerDrawable.findDrawableByLayerId(R.id.slide_preview_color_item);
		// Without a notepad view no event does anything.
		if (spopup.activity.getNotepadView() != null) {
			// With a preview image the color goes into that bitmap; without one the notepad pen
			// icon and the slide show pen button are tinted instead.
			boolean needBitmap = (spopup.activity.getNotepadView().previewImage != null);
			SlideShowControls show = spopup.activity.getSlideShowControls();
			PenState penState = spopup.activity.getAnimationController().getPenState();

			switch (eventID) {
			case 1:
				// suppressColorPopup swallows one open request and then resets itself.
				if (spopup.activity.getDisplayMode().suppressColorPopup) {
					spopup.activity.getDisplayMode().suppressColorPopup = false;
					break;
				}
				// The menu's chooser is set to the current pen color before it opens.
				spopup.menu.setItemValue(R.id.show_action_slideshow_laser_pen_color, Integer.valueOf(spopup.penColor));
				// Tablets place the menu at computed coordinates; phones let the menu manager open
				// it in its own place.
				if (spopup.activity.isTablet()) {
					int[] displayDimens = UiUtils.getScreenDimensions(spopup.activity);
					int slideShowToolbarHeight = (int) res.getDimension(R.dimen.show_slide_show_toolbar_height);
					int topMargin = (int) res.getDimension(R.dimen.show_slide_show_toolbar_top_margin);
					// The tab bar counts at 65 percent of its height, truncated; the sub tab bar
					// is truncated and then doubled.
					int tabbarHeight = (int) (res.getDimension(R.dimen.sp_tabbar_top_height) * 0.65);
					int subTabbarHeight = (int) res.getDimension(R.dimen.sp_sub_tabbar_height) * 2;
					// Right-to-left layouts start the menu at the screen width minus the slides
					// panel width; otherwise x stays 0.
					if (spopup.activity.rightToLeft) {
						int slidesPanelWidth = SpopupUtils.getSlidesPanelWidth(spopup.activity);
						popupX = displayDimens[0] - slidesPanelWidth;
					}
					// Example with values 1600, 50 and 0 at indexes 1, 2 and 3 of the screen
					// dimensions, toolbar 96, margin 16, sub tab bar 48 and tab bar 100: y = 1600
					// - 0 - 50 - 96 - 16 - 96 - 65 = 1277.
					int popupY = displayDimens[1] - displayDimens[3] - displayDimens[2] - slideShowToolbarHeight
							- topMargin - subTabbarHeight - tabbarHeight;
					spopup.menuFactory.showAt(spopup.activity.actionStates[2], 1, popupX, popupY);
					break;
				}
				spopup.menuFactory.open(spopup.activity.actionStates[2], 1);
				break;

			// Event 2 ignores anything that isn't an Integer.
			case 2:
				if (element instanceof Integer) {
					spopup.menu.setItemValue(R.id.show_action_slideshow_laser_pen_color, (Integer) element);
					// needBitmap decides between redrawing the preview image and tinting the two
					// icons.
					if (needBitmap) {
						rect.setColor(((Integer) element).intValue());
						PenPreviewDrawer.applyPreview(spopup.activity.getNotepadView().previewImage, rect);
					} else {
						spopup.activity.getNotepadView().penIcon.setColorFilter(((Integer) element).intValue());
						show.penButton.setColorFilter(((Integer) element).intValue());
					}
					// The color goes into both PenState and spopup.penColor, so event 3 can
					// reapply it later.
					penState.setPenColor((Integer) element);
					spopup.penColor = (Integer) element;
				}
				break;

			// Event 3 pushes spopup.penColor back to the preview or icons and to the pen state
			// without touching the menu.
			case 3:
				if (needBitmap) {
					rect.setColor(spopup.penColor);
					PenPreviewDrawer.applyPreview(spopup.activity.getNotepadView().previewImage, rect);
				} else {
					spopup.activity.getNotepadView().penIcon.setColorFilter(spopup.penColor);
					show.penButton.setColorFilter(spopup.penColor);
				}
				penState.setPenColor(spopup.penColor);
				break;

			default:
				break;
			}
		}
	}



    @Override
    public final void onSlideShowEnd() {
        // Builds the pen popup once: pen type buttons, a width row, a color picker and a preview,
        // plus two depth contents for a width slider and a color palette. Their ids go into
        // actionStates, and onNotepadTab reads all of them.
        PenPopupHost spopupPanel = getSpopupPanel();
        // Later calls do nothing once popupMenu is set.
        if (spopupPanel.popupMenu == null) {
            Resources resources = spopupPanel.activity.getResources();
            MainContent menu = spopupPanel.popupManager.createMainContent(false);
            menu.addTitle(resources.getString(R.string.freedraw_pen_style), -1, 1);
            menu.addSection(resources.getString(R.string.show_talkback_pen_type), R.drawable.sp_submenu_btn_pen_type);
            
            // Pen, sign pen and highlighter buttons all carry the pen group id.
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
            // The width gallery gets 101 labels, since 100 steps of 0.25 take 5 to 30. Each label
            // is String.valueOf of a float, so the first is "5.0" and the second "5.25".
            float currentWidth = 5f;
            for (int i = 0; i <= 100; ++i) {
            	widthText[i] = String.valueOf(currentWidth);
            	
            	// The double sum is cast back to float by the compound assignment; 0.25 is exact
            	// in binary, so no rounding drift builds up over the 100 steps.
            	currentWidth += 0.25d;
			}

            String title;
            // Create the second submenu.
            title = resources.getString(R.string.sp_pen_width);
            menu.addSection(title,
                    R.drawable.sp_submenu_btn_shape_line_width);
            // The width row is a decrease step button, the number gallery and an increase step
            // button; onNotepadTab disables the step buttons at 5 and 30.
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
            // penMenuId is the color picker item's id, handed to PenMenuListener later.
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
            // Slot 5 keeps the main pen menu's id, used by onNotepadTab to open it.
            spopupPanel.activity.actionStates[5] = menu.getId();
            
            // Create the slider item and the color palette item in their own depth contents.
            DepthContent subMenu = spopupPanel.popupManager.createContent();
            subMenu.reset();
            // The slider lists 16 widths from 5 to 30 under the same line size id as the gallery;
            // PenSizeMenuListener hears its changes.
            subMenu.addItem(null, new SliderItem(
                    spopupPanel.activity, new String[] { "5", "6", "7", "8", "9", "10", "12", "14", "16", "18", 
                            "20", "22", "24", "26", "28", "30" }, 4,
                    R.id.notepad_action_line_size));
            subMenu.addListener(new PenSizeMenuListener(spopupPanel));
            
            // The color palette sits in its own depth content and reports to PenColorMenuListener.
            DepthContent colorSubMenu = spopupPanel.popupManager.createContent();
            colorSubMenu.reset();
            colorSubMenu.addItem(null, new ColorPaletteItem(
                    spopupPanel.activity, R.id.notepad_action_line_color, false));  
            colorSubMenu.addListener(new PenColorMenuListener(spopupPanel));

            // Save the sub-menu ID.
            spopupPanel.activity.actionStates[21] =
            		subMenu.getId();
            // Slots 21 and 24 hold the size and color sub-menu ids; onNotepadTab writes the
            // current width into 21 and the current color into 24.
            spopupPanel.activity.actionStates[24] = 
            		colorSubMenu.getId();
            
            // Set the listener of the popup menu.
            menu.addListener(new PenMenuListener(spopupPanel, penMenuId));
            
            // popupMenu is set last, so the null check at the top skips all of this on later
            // calls.
            spopupPanel.popupMenu = menu;
        }
    }

    @Override
    public final void onNotepadTab(int what, Object param) {
    	// Applies a pen toolbar command to PenState, then syncs the menus, preview and tab bar
    	// with the result. what picks the command: 1, 2 and 3 select a pen, 10 sets its color, 11
    	// and 12 step its width by 0.25, 13 opens the pen popup, 14 restores defaults, 15 sets a
    	// width from a string. The menus from onSlideShowEnd must exist.
    	PenPopupHost spopupPanel = getSpopupPanel();
    	Resources res = spopupPanel.activity.getResources();
    	
    	// The color sub-menu is looked up by the id that onSlideShowEnd left in actionStates[24].
    	DepthContent subMenu = spopupPanel.popupManager.getContent( spopupPanel.activity.actionStates[24] );
    	LayerDrawable previewImg = (LayerDrawable)res.getDrawable(R.drawable.sp_slide_show_pen_color_preview_img);
    	GradientDrawable drawable = (GradientDrawable)previewImg.findDrawableByLayerId(R.id.slide_preview_color_item);
        
        // penIndex indexes penColors and penWidths: 0 for the pen, 1 the sign pen, 2 the
        // highlighter, as case 14 lays out.
        PenState penState = spopupPanel.activity.getAnimationController().getPenState();
        NotepadToolbarHolder notepadTab = penState.getToolbarHolder();
        
    	switch(what){
        	case 1:{
        		// Change the selected pen
        		penState.penIndex = 0;
        		// selectPen counts pens from 1 while penIndex counts from 0, so pen 1 sets index
        		// 0.
        		penState.selectPen(1);

        		// Change the selected tab
        		notepadTab.icon.setImageResource(R.drawable.btn_slide_show_toolbar_notepad_pen);
        		// The tab icon and the checked button follow the newly selected pen.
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
                        // The highlighter keeps only the RGB part of the chosen color and takes
                        // alpha 0x76: 0xFF123456 is stored as 0x76123456. Other pens store the
                        // color unchanged. A param that isn't an Integer changes nothing.
                        penState.penColors[ penState.penIndex ] = 0x76000000 | (penColor & 0x00FFFFFF);
                    }
                    else {
                        penState.penColors[ penState.penIndex ] = ((Integer)param).intValue(); 
                    }
        		}
        		break;
        	}
        	// There is no clamp here; the step buttons are disabled at 5 and 30 further down.
        	// Because 0.25 is exact in binary, stepping from 5 reaches 30.0 exactly for those
        	// equality checks.
        	case 11:{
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
            		// Tab bar mode 0 copies a snapshot of the pen state into the animation
            		// controller's pen state and returns before any syncing.
            		spopupPanel.activity.getAnimationController().getPenState().setState(penState.snapshot());
            		return;
        		}
        		else{
        			// skipFlag swallows one open request and resets itself.
        			if(spopupPanel.activity.getDisplayMode().skipFlag){
        				spopupPanel.activity.getDisplayMode().skipFlag = false;
        				return;
        			}
        			
            		// Modes 1 to 3 check the matching pen button and uncheck the other two.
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
	    			// Width, color and preview are set from the current pen before the popup
	    			// opens, so it opens showing current values.
	    			spopupPanel.popupMenu.setItemValue( R.id.notepad_action_line_color, Integer.valueOf( penState.penColors[ penState.penIndex ] ) );
	    			subMenu.setItemValue( R.id.notepad_action_line_color, Integer.valueOf( penState.penColors[ penState.penIndex ] ) );
	    			drawable.setColor(penState.penColors[ penState.penIndex ]);
	    			PenPreviewDrawer.applyPreview(spopupPanel.activity.getNotepadView().previewImage, drawable);
	    			
					// Tablets place the popup themselves: y is the screen height less the third
					// and fourth screen values, the toolbar margin and height, and five sub tab
					// bar heights.
					if(spopupPanel.activity.isTablet()) {
						int[] screenSize = com.tf.thinkdroid.common.util.UiUtils.getScreenDimensions(spopupPanel.activity);
						int controlsHeight = (int) res.getDimension(R.dimen.show_slide_show_toolbar_height);
						int navigationControlsMarginTop = (int) res.getDimension(R.dimen.show_slide_show_toolbar_top_margin);
						int popupMenuHeight = (int) res.getDimension(R.dimen.sp_sub_tabbar_height)*5;
						int x_offset = 0;
						// Right-to-left layouts start the popup at the screen width minus the
						// popup width.
						if(spopupPanel.activity.rightToLeft) {
							int popupMenuWidth = com.tf.thinkdroid.spopup.v2.util.SpopupUtils.getPopupWidth(
			                                spopupPanel.activity);	
							x_offset = screenSize[0]-popupMenuWidth; 
						} 
						int y_offset = screenSize[1] - screenSize[3] - screenSize[2] - navigationControlsMarginTop - controlsHeight - popupMenuHeight;
						spopupPanel.popupManager.showAt(
							spopupPanel.activity.actionStates[5], 1, x_offset, y_offset);
					} else {
		    			// Phones let the manager open the pen menu stored in slot 5.
		    			spopupPanel.popupManager.open(
		    				spopupPanel.activity.actionStates[5], 1);
					}
        		}
        		break;
        	}
        	// Defaults: the pen at width 5, the sign pen at 7.25 and the highlighter at 30 with
        	// alpha 0x76 in its color; the pen becomes current and the brush and tab icon follow
        	// it.
        	case 14:{
        		// Restore pen initial setting
        		// Pen
        		penState.penColors[ 0 ] = 0xFF000000;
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
        			// Case 15 parses a label such as "7.25" into the current pen's width; a string
        			// that isn't a number makes parseFloat throw NumberFormatException.
        			float penSize = Float.parseFloat((String)param);
        			
    				penState.penWidths[ penState.penIndex ] = penSize;
        		}
        		break;
        	}
    	}
    	
		// Every command except the early returns of case 13 ends in this shared sync.
		int penColor = penState.penColors[ penState.penIndex ];
		
		// Sync penColor with the tabbar state.
		{
			TabbarState tabbarState = penState.tabbarState;
			int mode = penState.tabbarState.mode;
			// The tab bar keeps a color per slot. Mode 0 writes slot 2 unless the previous mode
			// was 1 or 2, which share slots 0 and 1, then reapplies the previous mode and
			// reselects its tab. Modes 1 and 2 write slots 0 and 1, mode 4 writes nothing, and any
			// other mode writes slot mode - 1, so mode 3 writes slot 2.
			switch( mode ) {
				case 0:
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
	
				case 4:
					break;
	
				default:
					tabbarState.colors[ mode - 1 ] = penColor;
					break;
			}	
		}

		// Update variables
		penState.brush.color = (Integer)penColor;
		// The brush takes the current pen's color and width.
		penState.brush.width = penState.penWidths[ penState.penIndex ];
		float penSize = penState.penWidths[ penState.penIndex ];
        // The highlighter color is shown opaque in both color menus: a stored 0x76123456 shows as
        // 0xFF123456. The preview below still draws the stored color with its alpha.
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
        // The preview color layer and image always use the stored color.
        drawable.setColor(penState.penColors[ penState.penIndex ]);
        PenPreviewDrawer.applyPreview(spopupPanel.activity.getNotepadView().previewImage, drawable);
    	spopupPanel.popupMenu.setItemValue( R.id.notepad_action_line_size, Float.valueOf( penSize ) );
    	// The width slider in actionStates[21] is kept in step with the gallery value.
    	spopupPanel.popupManager.getContent( spopupPanel.activity.actionStates[21] ).setItemValue( R.id.notepad_action_line_size, Float.valueOf( penSize ) );
                	
		// Step buttons: decrease is off at 5, increase off at 30, both on in between.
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
        // Clears the static TableEditorHolder.instance after super.onDestroy.
        super.onDestroy();
        TableEditorHolder.instance = null;
    }

    @Override
    protected final void updateControls() {
        // Sets up the slide show controls, syncs the toolbar button with buttonsEnabled, leaves
        // note mode, and resets the panel's highlight color and the pen indicator's tint to
        // 0xFFFF0000 before showing the indicator.
        setupSlideShowControls();

        // The toolbar button may be absent; it is only updated when present.
        if (slideShowControls.toolbarButton != null) {
            SlideShowControls.setButtonEnabled(slideShowControls.toolbarButton, buttonsEnabled);
        }

        noteMode = false;
        PenPopupHost spsopupPenPanel = getSpopupPanel();
        spsopupPenPanel.highlightColor = 0xFFFF0000;
        slideShowControls.penIndicator.setColorFilter(0xFFFF0000);
        slideShowControls.penIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public final void toggleControls() {
    	// Hides the slide show controls when visible; otherwise hides the menu button layout,
    	// shows the controls, schedules their auto-hide and updates the note buttons.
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
    protected final FindReplaceBase createFindReplace(final com.tf.show.extra.simple.SimpleView view,
        ShowDoc document) {
        // Builds the find and replace controller from find options for the view and document plus
        // new FindReplaceOptions, and keeps it in findReplaceManager, which updateHasNotes uses.
        findReplaceManager = new FindReplaceController(
                createFindOptions(view, document), new FindReplaceOptions());
		return findReplaceManager;
    }

    @Override
    public final void onActionModeStart() {
        // Sets save-related toolbar items when an action mode starts.
        com.tf.thinkdroid.common.widget.TFToolbar toolbar = getToolbarController();
        if (toolbar != null) {
            boolean enabled = false;
            
            // A loaded document whose context is read-only gets save and save options enabled.
            if (presentation != null  && presentation.getState().session != null
                    && presentation.getState().session.showDoc != null && getDocumentContext() != null && 
                    getDocumentContext().isReadOnly()) {
                toolbar.setItemEnabled(R.id.show_action_save, true );
                toolbar.setItemEnabled(R.id.show_action_save_options_menu, true);
            }
            else {
                if (presentation != null) {
                    DocumentSession session = presentation.getState().session;
                    // Otherwise save options needs a loaded, writable session, and save also needs
                    // DRM write permission, which defaults to true.
                    enabled = (session != null && session.isLoaded() && session.isWritable());
                }

                toolbar.setItemEnabled(R.id.show_action_save, enabled
                        && presentation.getState().session
                                .getBooleanAttribute("drm_write_permission", true));
                toolbar.setItemEnabled(R.id.show_action_save_options_menu, enabled);
                boolean isSendBtn = false;
                DocumentContext context = getDocumentContext();
                // The send_dropbox item follows whether the document context exists and isn't
                // read-only.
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
        // Returns a file path for the side-sync feature: the document's own path when it is
        // neither DRM-protected nor read-only, otherwise the path of a copy written by a
        // DocumentSaveTask into a sidesync folder on external storage. Returns null without a
        // document or without a session.
        com.tf.common.api.Document doc = getDocument();
        if (doc != null) {
            DocumentContext context = DocumentContext.forDocument(doc);
            // DRM or read-only documents are first saved to a temporary copy.
            boolean isDRM = context.isDrm();
            boolean isReadOnly = context.isReadOnly();

            if(!isDRM && !isReadOnly) {
                return context.getDocumentPath();
            } else {
                DocumentSession session = getPresentation().getState().session;
                if(session != null) {
                    String srcFilePath = context.getFileName();
                    // A file name without a dot takes the time at its end.
                    // For example, "deck.pptx" becomes "deck_123.pptx" when the time is 123.
                    int idx = srcFilePath.lastIndexOf(".") < 0 ? srcFilePath.length() : srcFilePath.lastIndexOf(".");
                    // The millisecond time between base name and extension gives each copy its own
                    // name.
                    String tempFilePath = srcFilePath.substring(0, idx) + "_" + System.currentTimeMillis()
                    + srcFilePath.substring(idx, srcFilePath.length());

                    // The copy goes under .OfficeData/file/sidesync on the external storage root.
                    String tempDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".OfficeData" + File.separator + "file" + File.separator + "sidesync";
                    File tempDir = new File(tempDirPath);
                    // mkdir creates only the last folder of the path, so the parents must already
                    // exist for it to succeed.
                    if (!tempDir.exists()) {
                        tempDir.mkdir();
                    }

                    String destFilePath = tempDirPath + File.separator + tempFilePath;
                    boolean saveCopy = false;

                    // The save only starts for a session in load state 6; any other state throws
                    // IllegalStateException before a task is created.
                    if (session.loadState != 6) {
                        throw new IllegalStateException("The document should be loaded fully to save.");
                    }
                    // The new task is stored in session.saveTask and runs with saveCopy false on
                    // the session's document and the destination path.
                    session.saveTask = new DocumentSaveTask(session.taskContext, null, this, session);
                    session.saveTask.execute(session.showDoc, destFilePath, Boolean.valueOf(saveCopy));

                    return destFilePath;
                }
            }
        }

        return null;
    }








    @Override
    public final int getSaveActionId() {
        // These four getters give the base class the action ids for save, save as, sesame save and
        // send.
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
        // Always true for this editor.
        return true;
    }

    @Override
    protected StateUpdater createStateUpdater() {
        // The display mode doubles as the state updater.
        return getDisplayMode();
    }

    @Override
    protected final void onSlideShowCleanup() {
        ((FindReplaceAction) getAction(R.id.show_action_findreplace)).action(new com.tf.thinkdroid.common.app.Extras());
        searchProgress.hide();
    }

    @Override
    protected final SearchOptions createSearchOptions() {
        // Search options are plain FindReplaceOptions.
        return new FindReplaceOptions();
    }

    /* Undo & Redo */
    @Override
    public final UndoManager getUndoManager() {
        // Created on first use with this activity and reused for the activity's life.
        if (undoManager == null) {
            undoManager = new UndoManager(this);
        }
        return undoManager;
    }

    @Override
    public final CommentManager getCommentViewManager() {
        // Returns the same CommentManager each time, creating it with this activity on the first
        // call.
        if (commentManager2 == null) {
            commentManager2 = new CommentManager(this);
        }

        return commentManager2;
    }

    /* SPOPUP */

    public final SPopupManagerV2 getSpopupMenu() {
        // Created on first call; onCreate makes this call early.
        if (spopupController == null) {
            spopupController = new SPopupManagerV2();
        }

        return spopupController;
    }

    public final PenPopupHost getSpopupPanel() {
        // The panel is created on first call with this activity and shared by every pen and laser
        // method.
        if (spopupView == null) {
            spopupView = new PenPopupHost(this);
        }

        return spopupView;
    }

    protected final void updateActionbarItems() {
        // Shows editing items in edit mode and the mode switch otherwise; while a comment is being
        // edited nothing changes.
        com.tf.thinkdroid.common.widget.TFToolbar ctrl = getToolbarController();
        boolean isCommentMode = isCommentMode();
        if (!isCommentMode) {
            // Outside comment mode the mode switch, slide show, zoom and help items are always
            // enabled.
            ctrl.setItemEnabled(R.id.show_action_switch_flow_or_edit_mode, true);
            ctrl.setItemEnabled(R.id.show_action_slideshow, true);
            ctrl.setItemEnabled(R.id.show_action_zoom, true);
            ctrl.setItemEnabled(R.id.show_action_help, true);

            final boolean editMode = getDisplayMode().isEditMode();
            if (editMode) {
                ctrl.setItemVisibility(R.id.show_action_switch_flow_or_edit_mode, View.GONE);
                ctrl.setItemVisibility(R.id.show_action_undo, View.VISIBLE);
                ctrl.setItemVisibility(R.id.show_action_redo, View.VISIBLE);
                ctrl.setItemVisibility(R.id.show_action_insert_object_spopup, View.VISIBLE);
                ctrl.setItemVisibility(R.id.show_action_properties_spopup, View.VISIBLE);
                ctrl.setItemVisibility(R.id.show_action_save, View.VISIBLE);

                // On tablets the slide show options item is enabled and shows in portrait, while
                // the plain slide show item shows in landscape.
                if (ShowUtils.isTablet(this)) {
                    ctrl.setItemEnabled(R.id.show_action_slideshow_options_menu, true);
                    if (isPortrait()) {
                        ctrl.setItemVisibility(R.id.show_action_slideshow, View.GONE);
                        ctrl.setItemVisibility(R.id.show_action_slideshow_options_menu, View.VISIBLE);
                    } else {
                        ctrl.setItemVisibility(R.id.show_action_slideshow, View.VISIBLE);
                        ctrl.setItemVisibility(R.id.show_action_slideshow_options_menu, View.GONE);
                    }
                }
            } else {
                ctrl.setItemVisibility(R.id.show_action_switch_flow_or_edit_mode, View.VISIBLE);
                ctrl.setItemVisibility(R.id.show_action_undo, View.GONE);
                ctrl.setItemVisibility(R.id.show_action_redo, View.GONE);
                ctrl.setItemVisibility(R.id.show_action_insert_object_spopup, View.GONE);

                ctrl.setItemVisibility(R.id.show_action_properties_spopup, View.GONE);
                ctrl.setItemVisibility(R.id.show_action_save, View.GONE);
            }
        }
    }

    /** refresh ActionBar */
    final void refreshActionbar() {
        // Refreshes the action bar manager, which must exist.
        getActionbarManager().refresh();
    }

    /** reset SlideView */
    final void resetSlideView() {
        // Resets the slide view at the top of the screen frame when there is one.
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
        // Stops the animation controller, printing and ignoring any failure, hides the menu button
        // layout and sets display mode 0.
        try {
            animationController.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }

        View view = findViewById(R.id.show_slideshow_menu_button_layout);
        view.setVisibility(View.GONE);

        getDisplayMode().setMode(0);
    }

    @Override
    protected void reloadActionbarIcon() {

        // Reloads icons after a resource change: the pen panel is dismissed, its caches cleared
        // and its words reloaded, then the action bar icons, overflow icon and home icon are set
        // again and the home area resized.
        PenPopupHost panel = getSpopupPanel();
        // The word list is copied into a String array of the same size for setWords.
        String[] words = (String[]) getWordList().toArray(new String[getWordList().size()]);
        panel.dismiss();
        // The five caches are set to null before setWords hands the panel its words again.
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
        // invalidate makes the action bar pick up the new icons.
        mActionbarManager.invalidate();

        View homeIcon = findViewById(android.R.id.home);
        ViewGroup parent = (ViewGroup) homeIcon.getParent();

        ImageView upIcon = (ImageView) homeIcon;
        // The home view is cast to ImageView to receive the up icon.
        upIcon.setImageDrawable(resource.getDrawable(R.drawable.sp_actionbar_ic_up));

        // Phones get an 80-pixel square home button; other devices get 128, twice the padding of
        // 14 plus 100, and the home area moves to x 0 with a layout weight of 3, the third
        // LayoutParams argument.
        if (DeviceUtils.isPhone(this)) {
            int size = 80;
            parent.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        } else {
            int padding = 14;
            int size = padding * 2 + 100;
            parent.setLayoutParams(new LinearLayout.LayoutParams(size, size));

            ViewGroup homeArea = (ViewGroup) parent.getParent();
            homeArea.setX(0);
            homeArea.setLayoutParams(new LinearLayout.LayoutParams(homeArea.getLayoutParams().width,
                    homeArea.getLayoutParams().height, 0x03));
        }
    }

    private void setSlideVisibility(int visibility) {
        // Sets visibility on the slide area when the layout has one.
        View slide = findViewById(R.id.show_ui_slide);
        if (slide != null) {
            slide.setVisibility(visibility);
        }
    }

    private boolean handleKeyShortcut(int keyCode, KeyEvent keyEvent) {
        // Passes navigation keys to the slide controller. It returns false, leaving the key to the
        // caller, when there is no controller, key navigation is off, text is being edited, a
        // popup is showing or the key isn't a navigation key.
        if (getSlideController() != null && getDisplayMode().isKeyNavigationEnabled()) {
            boolean isArrowKey;
            // Delete, Page Up, Page Down, Home and End are navigation keys but not arrows; the
            // four arrows are.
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

            SPopupManagerV2 spopup = getSPopupManagerV2();
            if (spopup != null
                    && !spopup.isShowing()) {
                View slide = findViewById(R.id.show_ui_screen);
                // other keys are handled only while the slide screen has focus
                if (!isArrowKey && !slide.isFocused()) {
                    return false;
                }

                // The controller gets a null view. onKeyDown and onKeyUp both call here, so it
                // sees both the press and the release.
                getSlideController().onKey(null, keyCode, keyEvent);
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
            /* When spopup is shown, back closes it */
        mBackpressed = keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK;
        // On the release of Back while the activity isn't finishing, a showing popup is dismissed
        // and the event consumed, so the rest of the Back handling doesn't run for that press.
        if (keyEvent.getAction() == KeyEvent.ACTION_UP && viewState.isActive()) {
            if (mBackpressed) {
                SPopupManagerV2 spopup = getSPopupManagerV2();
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
        // Scans every shape in the presentation's container and returns false at the first one
        // ShapeUtils.isValid rejects; an empty container gives true.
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
        // Only direct drawing needs this step; other modes go straight to super.
        if (getDisplayMode().isDirectDrawing()) {
            ((ScribbleSlideView) findViewById(R.id.show_ui_directdraw_panel)).finishDrawing();
        }
        super.finishEditing();
    }

    @Override
    public final GraphicsHelper createGraphicsHelper() {
        // Each call returns a new GraphicsHelper for this activity.
        return new GraphicsHelper(this);
    }

    @Override
    public final void exitSlideShow() {
        // Undoes enterSlideShowMode: dismisses the pen panel, shows the action bar, restores full
        // screen from the display mode, calls super, refreshes the layout, brings the keyboard
        // back for text editing and re-enables action bar animation.
        ActionBar actionbar = getActionBar();
        getSpopupPanel().dismiss();
        getActionBar().show();
        SlideViewMode mode = (SlideViewMode) getDisplayMode();

        // Full-screen mode adds translucent navigation and keeps the mode's system UI setting;
        // otherwise the system UI is made visible.
        fullScreener.setFullScreen(mode.isFullScreen());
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
                // toggleSoftInputFromWindow flips the keyboard state, so the keyboard hidden when
                // the show began comes back.
                imm.toggleSoftInputFromWindow(focused.getWindowToken(), 0, 0);
            }
        }

        // The same reflective call as in enterSlideShowMode, now passing true; a failure is
        // printed and ignored.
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
        // Sets the pen state's visibility to 0, View.VISIBLE, and clears the paused flag.
        PenState penState = getAnimationController().getPenState();
        penState.setVisibility(0);
        viewState.paused = false;
    }

    @Override
    public final void refreshNotepad() {
        // Clears the pen strokes and redraws before clearing the paused flag.
        PenState penState = getAnimationController().getPenState();
        penState.clearStrokes();
        penState.redraw();
        viewState.paused = false;
    }

    @Override
    public final void showNotepad() {
        // Shows the controls, hides the pen toolbar as GONE and the pen layer as INVISIBLE,
        // schedules auto-hide and clears the paused flag.
        getSlideShowControls().setVisibility(View.VISIBLE);
        PenState penState = getAnimationController().getPenState();

        penState.setToolbarVisibility(View.GONE);
        penState.setVisibility(View.INVISIBLE);

        scheduleAutoHide();

        viewState.paused = false;
    }

    @Override
    public final void onPrepareSlideShow() {
        // Before a show starts, notes close, the slides handler button is hidden and the insert
        // and layout buttons are dimmed as disabled.
        hideNoteWindow();

        // hide the slides handler button
        View button = findViewById(R.id.show_slides_handler_button);
        button.setVisibility(View.GONE);

        setViewEnabledAlpha(findViewById(R.id.show_insert_slide_button), false);
        setViewEnabledAlpha(findViewById(R.id.show_layout_slide_button), false);
    }

    @Override
    protected final void updateHasNotes() {
        // When a find and replace controller exists, a new FindReplaceListener for it is added to
        // the presentation's dispatcher on each call.
        super.updateHasNotes();

        if (findReplaceManager != null) {
            presentation.getEventDispatcher()
                .addListener(new FindReplaceListener(
                        (FindReplaceController) findReplaceManager));
        }
    }

    public final void setActionbarText(String string) {
        // Sets the action bar title; the manager must exist.
        getActionbarManager().setTitle(string);
    }

    @Override
    public final int getAutosaveInterval() {
        // Converts the preference's minutes to milliseconds: 5 minutes gives 60 * 1000 * 5 =
        // 300000.
        final String prefValue = ShowPreferences.getAutosaveInterval(this);
        return 60 * 1000 * AutosaveIntervals.getMinutes(prefValue);
    }

    @Override
    public final boolean isAutosaveEnabled() {
        final String prefValue = ShowPreferences.getAutosaveInterval(this);
        // Only "autosave_none" turns autosave off; the comparison is written so a null preference
        // counts as on.
        return !"autosave_none".equals(prefValue);
    }

    @Override
    public final void showSlideView(View slideView, boolean isExtractText) {
        // In edit mode the old slide view is reset before super shows the new one, and controllers
        // are attached after.
        if( getDisplayMode().isEditMode()) {
            resetSlideView();
        }
        super.showSlideView(slideView, isExtractText);
        if( getDisplayMode().isEditMode()) {
            onSlideEdit();
        }

        // An active picture crop is ended by running the crop action through onSlideShowResumed.
        if (getDisplayMode().isPictureCropping()) {
            onSlideShowResumed();
        }

        // The display mode state is updated last, once the new view is in place.
        getDisplayMode().updateState();
    }

    @Override
    protected final void runSaveAction(com.tf.thinkdroid.common.app.Extras r) {
        // Runs the save action with the given extras when getAction returns one; autosave calls
        // this with empty extras.
        com.tf.thinkdroid.common.app.TFAction saveaction = getAction(R.id.show_action_save);
        if (saveaction != null) {
            saveaction.action(r);
        }
    }

    public final void refreshSpopupPanel() {

        // Gives the pen panel the current word list as an array.
        getSpopupPanel().setWords((String[]) getWordList().toArray(new String[getWordList().size()]));
    }

    public final void hideNoteWindow() {
        // hide
        View note = findViewById(R.id.show_ui_note_contents);
        // Hides the note editor, its top pattern and its close button when the note is visible;
        // canToggleMode first hides the keyboard if the note has focus.
        if (note != null && note.getVisibility() == View.VISIBLE) {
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
        // The suffix test is case-insensitive with Locale.US, so "Deck.PPTM" counts; a null path
        // gives the two-item list.
        boolean isPptm = (filePath != null
                && filePath.toLowerCase(Locale.US).endsWith(".pptm")) ? true : false;

        // A pptm file offers ppt, pptx and pptm; any other file offers ppt and pptx.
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
        // Creates and shows a cancelable spinner for the slide show start only when no dialog
        // exists; later calls do nothing while the field is set.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(getString(R.string.show_msg_slideshow_starting));
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(true);
            progressDialog.show();
        }
    }

    @Override
    public final boolean canToggleMode() {
        // Returns true only when it closed a visible, focused note editor. Otherwise it changes
        // nothing and returns false.
        final EditText note = (EditText) findViewById(R.id.show_ui_note_contents);
        if (note != null && note.getVisibility() == View.VISIBLE && note.isFocused()) {
                // hide software input
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(note.getWindowToken(), 0);

            View closeButton = findViewById(R.id.show_ui_note_close);
            ImageView imageView = (ImageView) findViewById(R.id.show_ui_top_pattern);

            note.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);

            // Focus is cleared last, after the views are hidden, so the hidden note doesn't keep
            // focus.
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
        // Marks the slide as changed on the display mode after super's switch.
        getDisplayMode().setSlideChanged(true);
    }

    @Override
    public final void onSlideShowResumed() {
        // Runs the picture crop action; callers use this when the display mode reports picture
        // cropping or crop mode.
        getAction(R.id.show_action_picture_crop).action(new com.tf.thinkdroid.common.app.Extras());
    }

    @Override
    protected final void changeSlide(int prevSlide, int currentSlide, boolean isNext, boolean isSlideController) {
        // Before super switches slides, text editing ends and an active crop is ended.
        if( getDisplayMode().isTextEditing() ){
            getDisplayMode().endTextEditing();
        }
        if (getDisplayMode().isPictureCropping()) {
            onSlideShowResumed();
        }
        SPopupManagerV2 spopup = getSPopupManagerV2();
        // The popup whose id is in actionStates[7] is dismissed when it is the current one.
        int state = actionStates[7];
        if (spopup.getCurrentId() == state) {
            spopup.dismiss(state);
        }

        super.changeSlide(prevSlide, currentSlide, isNext, isSlideController);
        // After the switch the direct-draw action refreshes for the new slide while direct drawing
        // is on.
        if(getDisplayMode().isDirectDrawing()) {
            ((InsertShapeDirectDrawAction)getAction(R.id.show_action_insert_shape_with_direct_drawing)).refresh();
        }
    }

    @Override
    public void finish() {
        // Releases the slide navigator and ends an active crop before super.finish.
        if (slideNavigator != null) {
            slideNavigator.release();
        }
        if (getDisplayMode().isPictureCropping()) {
            onSlideShowResumed();
        }
        super.finish();
    }




    @Override
    public com.tf.thinkdroid.common.app.TFAction getAction(int actionId) {
        // Returns the action for an id, building and caching it on first request. The superclass
        // registry is checked first, so each id maps to one object for the activity's life; an id
        // not listed here returns null and caches nothing.
        com.tf.thinkdroid.common.app.TFAction action = super.getAction(actionId);

        if (action == null) {
            if (actionId == R.id.show_action_about) {
                action = new AboutAction(this, R.id.show_action_about);
            } else if (actionId == R.id.show_action_undo) {
                action = new UndoAction(this, R.id.show_action_undo);
            } else if (actionId == R.id.show_action_redo) {
                action = new RedoAction(this, R.id.show_action_redo);
            } else if (actionId == R.id.show_action_preferences) {
                action = new PreferencesAction(this, R.id.show_action_preferences);
            } else if (actionId == R.id.show_action_page_scrolling) {
                action = new PageScrollingAction(this, R.id.show_action_page_scrolling);
            } else if (actionId == R.id.show_action_save) {
                // Save, save as, sesame save, send, print on newer versions and attach wrap their
                // real action in ActionWithPopupWrapper.
                action = new ActionWithPopupWrapper(this, R.id.show_action_save, new SaveAction(this, R.id.show_action_save));
            } else if (actionId == R.id.show_action_save_as) {
                action = new ActionWithPopupWrapper(this, R.id.show_action_save_as, new SaveAction(this, R.id.show_action_save_as));
            } else if (actionId == R.id.show_action_save_options_menu) {
                // reuse the already registered save action when there is one
                action = (ShowAction) super.getAction(R.id.show_action_save);
                // The save options item reuses the registered save action when one exists;
                // otherwise a new save wrapper is cached under the options id.
                if (action == null) {
                    action = new ActionWithPopupWrapper(this, R.id.show_action_save, new SaveAction(this, R.id.show_action_save));
                }
            } else if (actionId == R.id.show_action_sesame_save) {
                action = new ActionWithPopupWrapper(this, R.id.show_action_sesame_save, new SaveAction(this, R.id.show_action_sesame_save));
            } else if (actionId == R.id.show_action_save_as_pdf) {
                action = new SaveAsPdfAction(this, R.id.show_action_save_as_pdf);
            } else if (actionId == R.id.show_action_send) {
                action = new ActionWithPopupWrapper(this, R.id.show_action_send, new SendAction(this, R.id.show_action_send));
            } else if (actionId == R.id.send_dropbox) {
                /* DropBox */
                action = new ActionWithPopupWrapper(this, R.id.send_dropbox, new com.tf.thinkdroid.common.action.SendDropboxAction(this, R.id.send_dropbox));
            } else if (actionId == R.id.show_action_properties) {
                action = new PropertiesAction(this, R.id.show_action_properties);
            } else if (actionId == R.id.show_action_view_note) {
                action = new ViewNoteAction(this, R.id.show_action_view_note);
            } else if (actionId == R.id.show_action_switch_flow_or_edit_mode) {
                action = new SwitchFlowOrEditModeAction(this, R.id.show_action_switch_flow_or_edit_mode);
            } else if (actionId == R.id.show_action_print) {
                // KitKat and newer get PrintAction in a wrapper; older versions get
                // LegacyPrintAction.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    action = new ActionWithPopupWrapper(this, R.id.show_action_print, new PrintAction(this, R.id.show_action_print));
                } else {
                    action = new LegacyPrintAction(this, R.id.show_action_print);
                }
            } else if (actionId == R.id.show_action_slideshow || actionId == R.id.show_action_slideshow_options_menu) {
                action = new SlideshowAction(this, actionId);
            } else if (actionId == R.id.show_action_format_shape_style) {
                action = new FormatShapeStyleAction(this, R.id.show_action_format_shape_style);
            } else if (actionId == R.id.show_action_edit_text) {
                action = new EditTextAction(this, R.id.show_action_edit_text);
            } else if (actionId == R.id.show_action_format_text_font_name) {
                action = new FontNameAction(this, R.id.show_action_format_text_font_name);
            } else if (actionId == R.id.show_action_format_text_font_size) {
                action = new FontSizeAction(this, R.id.show_action_format_text_font_size);
            } else if (actionId == R.id.show_action_format_text_font_bigger) {
                action = new FontBiggerAction(this, R.id.show_action_format_text_font_bigger);
            } else if (actionId == R.id.show_action_format_text_font_smaller) {
                action = new FontSmallerAction(this, R.id.show_action_format_text_font_smaller);
            } else if (actionId == R.id.show_action_format_text_font_color) {
                action = new FontColorAction(this, R.id.show_action_format_text_font_color);
            } else if (actionId == R.id.show_action_format_text_font_bold) {
                action = new FontBoldAction(this, R.id.show_action_format_text_font_bold);
            } else if (actionId == R.id.show_action_format_text_font_underline) {
                action = new FontUnderlineAction(this, R.id.show_action_format_text_font_underline);
            } else if (actionId == R.id.show_action_format_text_font_bullet) {
                action = new FontBulletAction(this, R.id.show_action_format_text_font_bullet);
            } else if (actionId == R.id.show_action_format_text_font_italic) {
                action = new FontItalicAction(this, R.id.show_action_format_text_font_italic);
            } else if (actionId == R.id.show_action_format_text_font_super) {
                action = new FontSuperscriptAction(this, R.id.show_action_format_text_font_super);
            } else if (actionId == R.id.show_action_format_text_font_sub) {
                action = new FontSubscriptAction(this, R.id.show_action_format_text_font_sub);
            } else if (actionId == R.id.show_action_format_text_align) {
                action = new FormatTextAlignAction(this, R.id.show_action_format_text_align);
            } else if (actionId == R.id.show_action_format_text_align_left) {
                action = new TextAlignLeftAction(this, R.id.show_action_format_text_align_left);
            } else if (actionId == R.id.show_action_format_text_align_center) {
                action = new TextAlignCenterAction(this, R.id.show_action_format_text_align_center);
            } else if (actionId == R.id.show_action_format_text_align_right) {
                action = new TextAlignRightAction(this, R.id.show_action_format_text_align_right);
            } else if (actionId == R.id.show_action_format_text_align_justify) {
                action = new TextAlignJustifyAction(this, R.id.show_action_format_text_align_justify);
            } else if (actionId == R.id.show_action_format_text_vertical_align_top) {
                action = new VerticalAlignTopAction(this, R.id.show_action_format_text_vertical_align_top);
            } else if (actionId == R.id.show_action_format_text_vertical_align_center) {
                action = new VerticalAlignCenterAction(this, R.id.show_action_format_text_vertical_align_center);
            } else if (actionId == R.id.show_action_format_text_vertical_align_bottom) {
                action = new VerticalAlignBottomAction(this, R.id.show_action_format_text_vertical_align_bottom);
            } else if (actionId == R.id.show_action_insert_picture_from_gallery) {
                action = new InsertPictureGalleryAction(this, R.id.show_action_insert_picture_from_gallery);
            } else if (actionId == R.id.show_action_insert_picture_from_camera) {
                action = new InsertPictureCameraAction(this, R.id.show_action_insert_picture_from_camera);
            } else if (actionId == R.id.show_action_insert_picture_video_from_gallery) {
                action = new InsertPictureVideoGalleryAction(this, R.id.show_action_insert_picture_video_from_gallery);
            } else if (actionId == R.id.show_action_insert_video_from_gallery) {
                action = new InsertVideoGalleryAction(this, R.id.show_action_insert_video_from_gallery);
            } else if (actionId == R.id.show_action_insert_video_from_camera) {
                action = new InsertVideoCameraAction(this, R.id.show_action_insert_video_from_camera);
            } else if (actionId == R.id.show_action_insert_shape_from_scribble_pad) {
                action = new InsertShapeScribbleAction(this, R.id.show_action_insert_shape_from_scribble_pad);
            } else if (actionId == R.id.show_action_insert_shape_with_direct_drawing) {
                action = new InsertShapeDirectDrawAction(this, R.id.show_action_insert_shape_with_direct_drawing);
            } else if (actionId == R.id.show_action_duplicate_shape) {
                action = new DuplicateShapeAction(this, R.id.show_action_duplicate_shape);
            } else if (actionId == R.id.show_action_delete_shape) {
                action = new DeleteShapeAction(this, R.id.show_action_delete_shape);
            } else if (actionId == R.id.show_action_format_shape_fill_color) {
                action = new FormatShapeFillColorAction(this, R.id.show_action_format_shape_fill_color);
            } else if (actionId == R.id.show_action_format_shape_line_color) {
                action = new FormatShapeLineColorAction(this, R.id.show_action_format_shape_line_color);
            } else if (actionId == R.id.show_action_format_shape_line_width) {
                action = new FormatShapeLineWidthAction(this, R.id.show_action_format_shape_line_width);
            } else if (actionId == R.id.show_action_format_shape_line_dash) {
                action = new FormatShapeLineDashAction(this, R.id.show_action_format_shape_line_dash);
            } else if (actionId == R.id.show_action_format_shape_line_end) {
                action = new FormatShapeLineEndAction(this, R.id.show_action_format_shape_line_end);
            } else if (actionId == R.id.show_action_format_shape_image_style) {
                action = new FormatShapeImageStyleAction(this, R.id.show_action_format_shape_image_style);
            } else if (actionId == R.id.show_action_insert_slide) {
                action = new InsertSlideAction(this, R.id.show_action_insert_slide);
            } else if (actionId == R.id.show_action_duplicate_slide) {
                action = new DuplicateSlideAction(this, R.id.show_action_duplicate_slide);
            } else if (actionId == R.id.show_action_slide_transition) {
                action = new SlideTransitionAction(this, R.id.show_action_slide_transition);
            } else if (actionId == R.id.show_action_slide_transition_spopup) {
                action = new SlideTransitionSpopupAction(this, R.id.show_action_slide_transition_spopup);
            } else if (actionId == R.id.show_action_slide_transition_duration) {
                action = new SlideTransitionDurationAction(this, R.id.show_action_slide_transition_duration);
            } else if (actionId == R.id.show_action_slide_transition_duration_increase) {
                action = new SlideTransitionDurationIncreaseAction(this, R.id.show_action_slide_transition_duration_increase);
            } else if (actionId == R.id.show_action_slide_transition_duration_decrease) {
                action = new SlideTransitionDurationDecreaseAction(this, R.id.show_action_slide_transition_duration_decrease);
            } else if (actionId == R.id.show_action_delete_slide) {
                action = new DeleteSlideAction(this, R.id.show_action_delete_slide);
            } else if (actionId == R.id.show_action_format_slide_layout) {
                action = new FormatSlideLayoutAction(this, R.id.show_action_format_slide_layout);
            } else if (actionId == R.id.show_action_format_slide_background) {
                action = new FormatSlideBackgroundAction(this, R.id.show_action_format_slide_background);
            } else if (actionId == R.id.show_action_deselect_shape) {
                action = new DeselectShapeAction(this, R.id.show_action_deselect_shape);
            } else if (actionId == R.id.show_action_format_shape_order_bring_to_front
                || actionId == R.id.show_action_format_table_order_bring_to_front
                || actionId == R.id.show_action_format_chart_order_bring_to_front
                || actionId == R.id.show_action_format_multi_order_bring_to_front) {
                // Ordering, rotating, flipping, aligning and distributing use one class per
                // command across the shape, table, chart and multi-selection ids; each instance
                // keeps the id it was built for.
                action = new BringToFrontAction(this, actionId);
            } else if (actionId == R.id.show_action_format_shape_order_bring_forward
                || actionId == R.id.show_action_format_table_order_bring_forward
                || actionId == R.id.show_action_format_chart_order_bring_forward
                || actionId == R.id.show_action_format_multi_order_bring_forward) {
                action = new BringForwardAction(this, actionId);
            } else if (actionId == R.id.show_action_format_shape_order_bring_backward
                || actionId == R.id.show_action_format_table_order_bring_backward
                || actionId == R.id.show_action_format_chart_order_bring_backward
                || actionId == R.id.show_action_format_multi_order_bring_backward) {
                action = new BringBackwardAction(this, actionId);
            } else if (actionId == R.id.show_action_format_shape_order_bring_to_back
                || actionId == R.id.show_action_format_table_order_bring_to_back
                || actionId == R.id.show_action_format_chart_order_bring_to_back
                || actionId == R.id.show_action_format_multi_order_bring_to_back) {
                action = new BringToBackAction(this, actionId);
            } else if (actionId == R.id.show_action_format_shape_rotate_left_90
                || actionId == R.id.show_action_format_multi_shape_rotate_left_90) {
                action = new RotateLeft90Action(this, actionId);
            } else if (actionId == R.id.show_action_format_shape_rotate_right_90
                || actionId == R.id.show_action_format_multi_shape_rotate_right_90) {
                action = new RotateRight90Action(this, actionId);
            } else if (actionId == R.id.show_action_format_shape_flip_horizontal
                || actionId == R.id.show_action_format_multi_shape_flip_horizontal) {
                action = new FlipHorizontalAction(this, actionId);
            } else if (actionId == R.id.show_action_format_shape_flip_vertical
                || actionId == R.id.show_action_format_multi_shape_flip_vertical) {
                action = new FlipVerticalAction(this, actionId);
            } else if (actionId == R.id.show_action_edit_directdraw_delete_all) {
                action = new DeleteShapeAction(this, R.id.show_action_edit_directdraw_delete_all);
            } else if (actionId == R.id.show_action_edit_directdraw_exit) {
                action = new DirectDrawExitAction(this, R.id.show_action_edit_directdraw_exit);
            } else if (actionId == R.id.show_action_text_select_all) {
                action = new TextSelectAllAction(this, R.id.show_action_text_select_all);
            } else if (actionId == R.id.show_action_text_select_word) {
                action = new TextSelectWordAction(this, R.id.show_action_text_select_word);
            } else if (actionId == R.id.show_action_edit_text_delete_backward) {
                action = new TextDeleteBackwardAction(this, R.id.show_action_edit_text_delete_backward);
            } else if (actionId == R.id.show_action_text_move_caret) {
                action = new TextMoveCaretAction(this, R.id.show_action_text_move_caret);
            } else if (actionId == R.id.show_action_format_text_font_numbering) {
                action = new FontNumberingAction(this, actionId);
            } else if (actionId == R.id.show_action_edit_text_paragraph_increase_indent) {
                action = new TextIncreaseIndentAction(this, R.id.show_action_edit_text_paragraph_increase_indent);
            } else if (actionId == R.id.show_action_edit_text_paragraph_decrease_indent) {
                action = new TextDecreaseIndentAction(this, R.id.show_action_edit_text_paragraph_decrease_indent);
            } else if (actionId == R.id.show_action_edit_text_flow_vertical) {
                action = new TextFlowVerticalAction(this, R.id.show_action_edit_text_flow_vertical);
            } else if (actionId == R.id.show_action_edit_text_flow_horizontal) {
                action = new TextFlowHorizontalAction(this, R.id.show_action_edit_text_flow_horizontal);
            } else if (actionId == R.id.show_action_text_copy) {
                action = new TextCopyAction(this, R.id.show_action_text_copy);
            } else if (actionId == R.id.show_action_edit_text_cut) {
                action = new TextCutAction(this, R.id.show_action_edit_text_cut);
            } else if (actionId == R.id.show_action_edit_text_paste) {
                action = new TextPasteAction(this, R.id.show_action_edit_text_paste);
            } else if (actionId == R.id.show_action_edit_text_hyperlink) {
                action = new InsertHyperlinkAction(this, R.id.show_action_edit_text_hyperlink);
            } else if (actionId == R.id.show_action_edit_text_delete_hyperlink) {
                action = new DeleteHyperlinkAction(this, R.id.show_action_edit_text_delete_hyperlink);
            }  else if (actionId == R.id.show_action_slideshow_exit) {
                action = new SlideshowExitAction(this, R.id.show_action_slideshow_exit);
            } else if (actionId == R.id.show_action_slideshow_note) {
                action = new SlideshowNoteAction(this, R.id.show_action_slideshow_note);
            } else if (actionId == R.id.show_action_slideshow_dual) {
                action = new SlideshowDualAction(this, R.id.show_action_slideshow_dual);
            } else if (actionId == R.id.show_action_slideshow_razer) {
                action = new SlideshowEraserAction(this, R.id.show_action_slideshow_razer);
            } else if (actionId == R.id.show_action_slideshow_menu) {
                action = new SlideshowMenuAction(this, R.id.show_action_slideshow_menu);
            } else if (actionId == R.id.show_action_slideshow_pen) {
                action = new SlideshowPenAction(this, R.id.show_action_slideshow_pen);
            }
            // insert menu
            else if (actionId == R.id.show_action_insert_textbox) {
               action = new InsertTextboxAction(this, R.id.show_action_insert_textbox);
            } else if (actionId == R.id.show_action_insert_autoshape) {
                action = new InsertAutoshapeAction(this, R.id.show_action_insert_shape);
            } else if (actionId == R.id.show_action_insert_table) {
                action = new InsertTableAction(this, R.id.show_action_insert_table);
            } else if (actionId == R.id.show_action_table_select_row) {
                // The five table selection ids all build TableSelectAction, each with its own id.
                action = new TableSelectAction(this, R.id.show_action_table_select_row);
            } else if (actionId == R.id.show_action_table_select_column) {
                action = new TableSelectAction(this, R.id.show_action_table_select_column);
            } else if (actionId == R.id.show_action_table_select_cell) {
                action = new TableSelectAction(this, R.id.show_action_table_select_cell);
            } else if (actionId == R.id.show_action_table_select_all_cells) {
                action = new TableSelectAction(this, R.id.show_action_table_select_all_cells);
            } else if (actionId == R.id.show_action_table_select_table) {
                action = new TableSelectAction(this, R.id.show_action_table_select_table);
            } else if (actionId == R.id.show_action_table_merge_cells) {
                action = new TableMergeCellsAction(this, R.id.show_action_table_merge_cells);
            } else if (actionId == R.id.show_action_table_split_cells) {
                action = new TableSplitCellsAction(this, R.id.show_action_table_split_cells);
            } else if (actionId == R.id.show_action_format_shape_table_style) {
                action = new FormatTableStyleAction(this, R.id.show_action_format_shape_table_style);
            } else if (actionId == R.id.show_action_format_shape_table_firstrow) {
                action = new TableFirstRowAction(this, R.id.show_action_format_shape_table_firstrow);
            } else if (actionId == R.id.show_action_format_shape_table_firstcol) {
                action = new TableFirstColAction(this, R.id.show_action_format_shape_table_firstcol);
            } else if (actionId == R.id.show_action_format_shape_table_lastrow) {
                action = new TableLastRowAction(this, R.id.show_action_format_shape_table_lastrow);
            } else if (actionId == R.id.show_action_format_shape_table_lastcol) {
                action = new TableLastColAction(this, R.id.show_action_format_shape_table_lastcol);
            } else if (actionId == R.id.show_action_format_shape_table_bandrow) {
                action = new TableBandRowAction(this, R.id.show_action_format_shape_table_bandrow);
            }  else if (actionId == R.id.show_action_format_shape_table_bandcol) {
                action = new TableBandColAction(this, R.id.show_action_format_shape_table_bandcol);
            }  else if (actionId == R.id.show_action_format_shape_table_insert_row_below) {
                action = new TableInsertRowBelowAction(this, R.id.show_action_format_shape_table_insert_row_below);
            } else if (actionId == R.id.show_action_format_shape_table_insert_row_up) {
                action = new TableInsertRowUpAction(this, R.id.show_action_format_shape_table_insert_row_up);
            } else if (actionId == R.id.show_action_format_shape_table_insert_column_left) {
                action = new TableInsertColumnLeftAction(this, R.id.show_action_format_shape_table_insert_column_left);
            } else if (actionId == R.id.show_action_format_shape_table_insert_column_right) {
                action = new TableInsertColumnRightAction(this, R.id.show_action_format_shape_table_insert_column_right);
            } else if (actionId == R.id.show_action_format_shape_table_delete_row) {
                action = new TableDeleteRowAction(this, R.id.show_action_format_shape_table_delete_row);
            } else if (actionId == R.id.show_action_format_shape_table_delete_column) {
                action = new TableDeleteColumnAction(this, R.id.show_action_format_shape_table_delete_column);
            } else if (actionId == R.id.show_action_format_shape_line_width) {
                action = new LineWidthMenuAction(this, R.id.show_action_format_shape_line_width_thicker);
            } else if (actionId == R.id.show_action_format_shape_line_width_thicker) {
                action = new LineWidthThickerAction(this, R.id.show_action_format_shape_line_width_thicker);
            } else if (actionId == R.id.show_action_format_shape_line_width_thinner) {
                action = new LineWidthThinnerAction(this, R.id.show_action_format_shape_line_width_thinner);
            } else if (actionId == R.id.show_action_format_shape_line_dash) {
                action = new FormatShapeLineDashStyleAction(this, R.id.show_action_format_shape_line_dash);
            } else if (actionId == R.id.show_action_format_shape_line_dash_solid) {
                action = new FormatShapeLineDashStyleAction(this, R.id.show_action_format_shape_line_dash_solid);
            } else if (actionId == R.id.show_action_format_shape_line_dash_round_dot) {
                action = new FormatShapeLineDashStyleAction(this, R.id.show_action_format_shape_line_dash_round_dot);
            } else if (actionId == R.id.show_action_format_shape_line_dash_square_dot) {
                action = new FormatShapeLineDashStyleAction(this, R.id.show_action_format_shape_line_dash_square_dot);
            } else if (actionId == R.id.show_action_format_shape_line_dash_dash) {
                action = new FormatShapeLineDashStyleAction(this, R.id.show_action_format_shape_line_dash_dash);
            } else if (actionId == R.id.show_action_format_shape_line_dash_dash_dot) {
                action = new FormatShapeLineDashStyleAction(this, R.id.show_action_format_shape_line_dash_dash_dot);
            } else if (actionId == R.id.show_action_format_shape_line_dash_long_dash) {
                action = new FormatShapeLineDashStyleAction(this, R.id.show_action_format_shape_line_dash_long_dash);
            } else if (actionId == R.id.show_action_format_shape_line_dash_long_dash_dot) {
                action = new FormatShapeLineDashStyleAction(this, R.id.show_action_format_shape_line_dash_long_dash_dot);
            } else if (actionId == R.id.show_action_format_shape_line_dash_long_dash_dot_dot) {
                action = new FormatShapeLineDashStyleAction(this, R.id.show_action_format_shape_line_dash_long_dash_dot_dot);
            } else if (actionId == R.id.show_action_format_shape_line_end) {
                action = new LineEndStyleAction(this, R.id.show_action_format_shape_line_end);
            } else if (actionId == R.id.show_action_format_shape_line_end_style_01) {
                action = new LineEndStyleAction(this, R.id.show_action_format_shape_line_end_style_01);
            } else if (actionId == R.id.show_action_format_shape_line_end_style_02) {
                action = new LineEndStyleAction(this, R.id.show_action_format_shape_line_end_style_02);
            } else if (actionId == R.id.show_action_format_shape_line_end_style_03) {
                action = new LineEndStyleAction(this, R.id.show_action_format_shape_line_end_style_03);
            } else if (actionId == R.id.show_action_format_shape_line_end_style_04) {
                action = new LineEndStyleAction(this, R.id.show_action_format_shape_line_end_style_04);
            } else if (actionId == R.id.show_action_format_shape_line_end_style_05) {
                action = new LineEndStyleAction(this, R.id.show_action_format_shape_line_end_style_05);
            } else if (actionId == R.id.show_action_format_shape_line_end_style_06) {
                action = new LineEndStyleAction(this, R.id.show_action_format_shape_line_end_style_06);
            } else if (actionId == R.id.show_action_format_shape_line_end_style_07) {
                action = new LineEndStyleAction(this, R.id.show_action_format_shape_line_end_style_07);
            } else if (actionId == R.id.show_action_format_shape_line_end_style_08) {
                action = new LineEndStyleAction(this, R.id.show_action_format_shape_line_end_style_08);
            } else if (actionId == R.id.show_action_format_shape_line_end_style_09) {
                action = new LineEndStyleAction(this, R.id.show_action_format_shape_line_end_style_09);
            } else if (actionId == R.id.show_action_format_shape_line_end_style_10) {
                action = new LineEndStyleAction(this, R.id.show_action_format_shape_line_end_style_10);
            } else  if (actionId == R.id.show_action_format_shape_line_end_style_11) {
                action = new LineEndStyleAction(this, R.id.show_action_format_shape_line_end_style_11);
            } else  if (actionId == R.id.show_action_copy) {
                action = new CopyAction(this, R.id.show_action_copy);
            } else  if (actionId == R.id.show_action_cut) {
                action = new CutAction(this, R.id.show_action_cut);
            } else  if (actionId == R.id.show_action_copy_slide) {
                action = new CopySlideAction(this, R.id.show_action_copy_slide);
            } else  if (actionId == R.id.show_action_cut_slide) {
                action = new CutSlideAction(this, R.id.show_action_cut_slide);
            } else  if (actionId == R.id.show_action_paste) {
                action = new PasteAction(this, R.id.show_action_paste);
            } else  if (actionId == R.id.show_action_text_share) {
                action = new TextShareAction(this, R.id.show_action_text_share);
            } else  if (actionId == R.id.show_action_share) {
                action = new ShareAction(this, R.id.show_action_share);
            } else  if (actionId == R.id.show_action_share_slide) {
                action = new ShareSlideAction(this, R.id.show_action_share_slide);
            } else  if (actionId == R.id.act_insert_chart) {
                action = new InsertChartAction(this, R.id.act_insert_chart);
            } else  if (actionId == R.id.act_chart_type) {
                action = new ChartTypeAction(this, R.id.act_chart_type);
            } else  if (actionId == R.id.act_chart_style) {
                action = new ChartStyleAction(this, R.id.act_chart_style);
            } else  if (actionId == R.id.act_chart_edit_data) {
                action = new ChartEditDataAction(this, R.id.act_chart_edit_data);
            } else  if (actionId == R.id.act_chart_switch_row_column) {
                action = new ChartSwitchRowColumnAction(this, R.id.act_chart_switch_row_column);
            } else if (actionId == R.id.show_action_multi_selection_shape_align_top
                || actionId == R.id.show_action_multi_selection_table_align_top
                || actionId == R.id.show_action_multi_selection_chart_align_top
                || actionId == R.id.show_action_multi_selection_multi_align_top) {
                action = new AlignTopAction(this, actionId);
            } else if (actionId == R.id.show_action_multi_selection_shape_align_middle
                || actionId == R.id.show_action_multi_selection_table_align_middle
                || actionId == R.id.show_action_multi_selection_chart_align_middle
                || actionId == R.id.show_action_multi_selection_multi_align_middle) {
                action = new AlignMiddleAction(this, actionId);
            } else if (actionId == R.id.show_action_multi_selection_shape_align_bottom
                || actionId == R.id.show_action_multi_selection_table_align_bottom
                || actionId == R.id.show_action_multi_selection_chart_align_bottom
                || actionId == R.id.show_action_multi_selection_multi_align_bottom) {
                action = new AlignBottomAction(this, actionId);
            } else if (actionId == R.id.show_action_multi_selection_shape_align_left
                || actionId == R.id.show_action_multi_selection_table_align_left
                || actionId == R.id.show_action_multi_selection_chart_align_left
                || actionId == R.id.show_action_multi_selection_multi_align_left) {
                action = new AlignLeftAction(this, actionId);
            } else if (actionId == R.id.show_action_multi_selection_shape_align_center
                || actionId == R.id.show_action_multi_selection_table_align_center
                || actionId == R.id.show_action_multi_selection_chart_align_center
                || actionId == R.id.show_action_multi_selection_multi_align_center) {
                action = new AlignCenterAction(this, actionId);
            } else if (actionId == R.id.show_action_multi_selection_shape_align_right
                || actionId == R.id.show_action_multi_selection_table_align_right
                || actionId == R.id.show_action_multi_selection_chart_align_right
                || actionId == R.id.show_action_multi_selection_multi_align_right) {
                action = new AlignRightAction(this, actionId);
            } else if (actionId == R.id.show_action_multi_selection_shape_distribute_horizontally
                || actionId == R.id.show_action_multi_selection_table_distribute_horizontally
                || actionId == R.id.show_action_multi_selection_chart_distribute_horizontally
                || actionId == R.id.show_action_multi_selection_multi_distribute_horizontally) {
                action = new DistributeHorizontallyAction(this, actionId);
            } else if (actionId == R.id.show_action_multi_selection_shape_distribute_vertically
                || actionId == R.id.show_action_multi_selection_table_distribute_vertically
                || actionId == R.id.show_action_multi_selection_chart_distribute_vertically
                || actionId == R.id.show_action_multi_selection_multi_distribute_vertically) {
                action = new DistributeVerticallyAction(this, actionId);
            } else  if (actionId == R.id.show_action_group_shape) {
                action = new GroupShapeAction(this, R.id.show_action_group_shape);
            } else  if (actionId == R.id.show_action_ungroup_shape) {
                action = new UngroupShapeAction(this, R.id.show_action_ungroup_shape);
            } else  if (actionId == R.id.common_action_preview_attach) {
                action = new ActionWithPopupWrapper(this, R.id.common_action_preview_attach, new com.tf.thinkdroid.common.action.PreviewAttachAction(this, R.id.common_action_preview_attach));
            }else  if (actionId == R.id.show_action_insert_object_spopup
                || actionId == R.id.show_action_properties_spopup) {
                action = new InsertObjectSpopupAction(this, actionId);
            } else  if (actionId == R.id.show_action_picture_crop) {
                action = new PictureCropAction(this, R.id.show_action_picture_crop);
            } else  if (actionId == R.id.show_action_picture_resize) {
                action = new PictureResizeAction(this, R.id.show_action_picture_resize);
            }else  if (actionId == R.id.show_action_insert_comment) {
                action = new SaveCommentAction(this, R.id.show_action_insert_comment);
            }else  if (actionId == R.id.show_action_delete_comment) {
                action = new SaveCommentAction(this, R.id.show_action_delete_comment);
            }else  if (actionId == R.id.show_action_edit_comment) {
                action = new SaveCommentAction(this, R.id.show_action_edit_comment);
            }else  if (actionId == R.id.show_action_copy_comment) {
                action = new SaveCommentAction(this, R.id.show_action_copy_comment);
            } else  if (actionId == R.id.show_action_format_shape_timing_list) {
                action = new SlideTimingListAction(this, R.id.show_action_format_shape_timing_list);
            } else  if (actionId == R.id.show_action_format_shape_timing_item) {
                action = new SlideTimingItemAction(this, R.id.show_action_format_shape_timing_item);
            } else  if (actionId == R.id.show_action_format_shape_timing_entrance) {
                action = new SlideTimingEntranceAction(this, R.id.show_action_format_shape_timing_entrance);
            } else  if (actionId == R.id.show_action_format_shape_timing_exit) {
                action = new SlideTimingExitAction(this, R.id.show_action_format_shape_timing_exit);
            }else  if (actionId == R.id.show_action_format_multi_selection_by_context) {
                action = new FormatMultiSelectionByContextAction(this, R.id.show_action_format_multi_selection_by_context);
            }else  if (actionId == R.id.show_action_findreplace) {
                action = new FindReplaceAction(this, R.id.show_action_findreplace);
            }else if (actionId == R.id.show_action_format_end_multi_selection_by_context) {
                action = new FormatEndMultiSelectionByContextAction(this,R.id.show_action_format_end_multi_selection_by_context);
            } else  if (actionId == R.id.show_action_slideshow_laser_toolbar) {
                action = new SlideshowLaserToolbarAction(this, R.id.show_action_slideshow_laser_toolbar);
            } else if(actionId == R.id.show_action_table_edit_row_spopup) {
                action = new TableEditRowSpopupAction(this, R.id.show_action_table_edit_row_spopup);
            } else if (actionId == R.id.show_action_file_creation) {
                // File creation is built only when enabled; otherwise action stays null and the
                // method returns null.
                if (CommonUtils.isFileCreationEnabled(getApplicationContext()))
                    action = new FileCreationAction(this, R.id.show_action_file_creation);
            }

            // putAction registers the new action so the next super.getAction finds it.
            if (action != null) {
                putAction(actionId, action);
            }
        }

        return action;
    }




	@Override
	public SPopupManagerV2 getSPopupManagerV2() {
		// The same manager as getSpopupMenu.
		return getSpopupMenu();
	}

	@Override
	public int getSPopupUIType() {
		// This editor reports -1 as its popup UI type.
		return -1;
	}

	@Override
	protected final int getSpacingAttr() {
		// Returns the show_editor layout id.
		return R.layout.show_editor;
	}

	@Override
	public IShape getSelectedShape() {
		ShapeSelection drawingContext = getDrawingContext();
		// The first selected shape, or null when nothing is selected.
		return drawingContext.getCount() > 0 ? drawingContext.getShape(0) : null;
	}

	@Override
	public final SlideListView getSlidesViewManager() {
		if (slidesViewManager == null) {
			// isActionBarMode returns true in this class, so the SlideListView branch is taken on
			// first call and the result is cached.
			if (!isActionBarMode()) {
				slidesViewManager = new CompactSlideListView(this);
			} else {
				slidesViewManager = new SlideListView(this);
			}
		}
		return slidesViewManager;
	}

	@Override
	public final ShowAnimation createNotepadAnimation() {
		// Each call returns a new NotepadAnimation for this activity.
		return new com.fendavio.office.dislikeshow.notepad.NotepadAnimation(this);
	}

	@Override
	protected final ViewMode createDisplayMode() {
		// Builds the SlideViewMode that other methods cast the display mode to.
		return new SlideViewMode(this);
	}

	@Override
	public void onConfigurationChanged(Configuration config) {
		// Keeps editor state across a configuration change: note visibility, focus and cursor,
		// crop mode and direct drawing are saved or wound down before super and restored after,
		// then non-tablet margins are recomputed for the find bar and popup panel.
		EditText printableView = (EditText) findViewById(R.id.show_ui_note_contents);
		// configChanges 적용한 작업

		boolean noteVisible = printableView != null && printableView.getVisibility()
				== 0;
		// A visible value of 0 is View.VISIBLE; focus is only checked on a visible note.
		boolean noteFocused = false;
		if (noteVisible) {
			noteFocused = printableView.isFocused();
		}

		int selectionStart = 0;
		if (noteFocused) {
			selectionStart = printableView.getSelectionStart();
		}
		// The cursor is saved first, because canToggleMode hides the focused note and clears its
		// focus.
		if (noteFocused) {
			canToggleMode();
		}

		// layoutValid and scrollRestored are cleared on the display mode before super runs.
		displayMode.layoutValid = false;
		displayMode.scrollRestored = false;
		boolean isRedrawing = getDisplayMode().isPictureCropMode();
		final com.tf.thinkdroid.common.app.TFAction act = isRedrawing ? getAction(R.id.show_action_picture_crop) : null;
		// In crop mode the crop action runs now, before super, and again 1000 milliseconds later.
		if (isRedrawing) {
			act.action(new com.tf.thinkdroid.common.app.Extras());
		}
		// Direct drawing shows the slides handler before super and, after it, finishes drawing and
		// hides the handler again.
		if (getDisplayMode().isDirectDrawing()) {
			findViewById(R.id.show_slides_handler_button).setVisibility(
					View.VISIBLE);
		}

		super.onConfigurationChanged(config);

		// The note view is looked up again after super, since the layout may have changed.
		printableView = (EditText) findViewById(R.id.show_ui_note_contents);
		ImageView topPattern = (ImageView) findViewById(R.id.show_ui_top_pattern);

		// The note comes back only when it was visible and the drawer isn't; focus and the saved
		// cursor return only if it had focus.
		if (printableView != null && noteVisible && !drawerVisible) {
			printableView.setVisibility(View.VISIBLE);
			topPattern.setVisibility(View.VISIBLE);
			getDisplayMode().setNoteEditing(true);
			findViewById(R.id.show_ui_note_close).setVisibility(View.VISIBLE);
			if (noteFocused) {
				printableView.requestFocus();
				printableView
						.setSelection(selectionStart);
			}
		}
		// The context menu relayouts for the new configuration.
		if (slideNavigator != null) {
			slideNavigator.relayout();
		}

		if (isRedrawing) {
			// re-runs the crop action once the new layout has settled
			getHandler().postDelayed(new Runnable() {

				@Override
				public void run() {
					act.action(new com.tf.thinkdroid.common.app.Extras());
				}
			}, 1000);
		}
		if (getDisplayMode().isDirectDrawing()) {
			com.tf.thinkdroid.common.freedraw.FreeDrawHelper
					.finishDrawing(
							this,
							R.id.show_action_insert_shape_with_direct_drawing);
			final View slideScroller = findViewById(R.id.show_slides_handler_button);
			slideScroller.setVisibility(View.GONE);

		}

		// Phones and other non-tablets recompute the main margins for the find bar and the popup
		// panel.
		if (!tablet) {

			if (finderView != null
					&& finderView.getVisibility() == View.VISIBLE) {
				int margin = (int) getResources().getDimension(
						R.dimen.fs_findview_height);
				// Portrait with the replace row visible reserves two bar heights, two dividers and
				// four vertical margins. With bar 48, divider 1 and margin 4: 96 + 2 + 16 = 114.
				if (portrait && finderView.isReplaceVisible()) {
					margin = 2 * margin + (int) (2 * getResources()
							.getDimension(R.dimen.fs_findview_divider_height) + 4 * getResources()
							.getDimension(R.dimen.fs_findview_vertical_margin));
				}

				setMainMargins(0, margin, 0, 0);
			}

			// A showing popup keeps a bottom margin for its panel only in portrait when its panel
			// type equals actionStates[0]; otherwise the margins return to 0.
			if (getSpopupMenu().isShowing()) {
				if (portrait
						&& (getSpopupMenu().getPanelType() == actionStates[0])) {
					setMainMargins(0, 0, 0, com.tf.thinkdroid.spopup.v2.util.SpopupUtils.getPanelHeight(this));
				} else {
					setMainMargins(0, 0, 0, 0);
				}
			}
		}

	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Creates the popup manager early and loads the four drawer animations, two for landscape
		// and two for portrait.
		super.onCreate(savedInstanceState);
		if (spopupController == null) {
			spopupController = getSpopupMenu();
		}

		// One listener serves all four; it only acts when a hide animation ends.
		AnimationListenerImpl l = new AnimationListenerImpl(this, this);
		drawerShowAnimation = AnimationUtils.loadAnimation(this,
				R.anim.show_drawer_show);
		drawerHideAnimation = AnimationUtils.loadAnimation(this,
				R.anim.show_drawer_hide);
		drawerShowAnimation.setAnimationListener(l);
		drawerHideAnimation.setAnimationListener(l);

		showAnimation = AnimationUtils.loadAnimation(this,
				R.anim.show_drawer_show_portrait);
		hideAnimation = AnimationUtils.loadAnimation(this,
				R.anim.show_drawer_hide_portrait);

		showAnimation.setAnimationListener(l);
		hideAnimation.setAnimationListener(l);
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// popuppen처리
		PenPopupHost penPopupHost = getSpopupPanel();
		// Any key on a view using this listener dismisses the pen popup; returning false lets the
		// view handle the key as well.
		penPopupHost.dismiss();
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean ret = false;
		// Releases of navigation keys go through handleKeyShortcut; only keys it doesn't pass on
		// reach super.
		ret = handleKeyShortcut(keyCode, event);

		if (!ret) {
			ret = super.onKeyUp(keyCode, event);
		} else {
			ret = true;
		}

		return ret;
	}

	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		// Opening the options menu ends a picture crop and hides a visible, unlocked popup.
		if (getDisplayMode().isPictureCropMode()) {
			onSlideShowResumed();
		}
		SPopupManagerV2 spopupMenu = getSpopupMenu();

		if (!(spopupMenu.isHidden()) && !spopupMenu.isLocked()) {
			spopupMenu.hide();
		}
		return super.onMenuOpened(featureId, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		switch (item.getItemId()) {
			// The home button finishes the activity; other items go to super.
			case android.R.id.home :
				finish();
				handled = true;
				break;
			default :
				handled = super.onOptionsItemSelected(item);
				break;
		}
		return handled;
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		Intent intent = getIntent();
		// After creation, edit mode flags on the display mode are reset and then applied, window
		// flags are applied, and the action bar gets an attach button.
		final SlideViewMode p = (SlideViewMode) getDisplayMode();

		p.resetEditMode(false, false);
		boolean bNewFile = intent.getBooleanExtra("newfile", false);

		if (!bNewFile) {
			intent.getBooleanExtra("templatefile", false);
		}

		p.applyEditMode(false, true);

		WindowUtils.applyWindowFlags(this);

		// isActionBarMode returns true, so the attach button is added, enabled and shown whenever
		// an action bar manager exists.
		if (isActionBarMode()) {
			com.tf.thinkdroid.common.widget.TFActionbar actionbarManager = getActionbarManager();
			if (actionbarManager != null) {
				Resources resources = getResources();
				actionbarManager
						.addButton(
								 Integer.valueOf(R.id.common_action_preview_attach),
								resources
										.getString(R.string.show_label_attach),
								resources
										.getDrawable(R.drawable.btn_attach),
								new Boolean(true));
				actionbarManager.setButtonEnabled( R.id.common_action_preview_attach,
						new Boolean(true));

				actionbarManager.setButtonVisibility( R.id.common_action_preview_attach,
						0);

				actionbarManager.refresh();
			}
		}
	}

	@Override
	protected void onStop() {
		// Clipboard content put there by the editor and not plain text is replaced with an empty
		// plain-text clip before the editor stops; plain-text clips stay as they are.
		if (ShowUtils.clipboardType == ShowUtils.TYPE_CLIPBOARD.INTERNAL) {
			ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clipData = clipboard.getPrimaryClip();
			if (clipData != null) {
				ClipDescription clipDescription = clipData.getDescription();
				if (clipDescription != null
						&& !clipDescription
								.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
					clipboard.setPrimaryClip(ClipData.newPlainText(null, null));
				}
			}
		}
		// An active picture crop ends before super.onStop.
		if (getDisplayMode().isPictureCropMode()) {
			onSlideShowResumed();
		}
		super.onStop();
	}

	@Override
	public final void refreshLayout() {
		// Chooses the flow or slide view for the orientation and makes it the container view, then
		// sets the drawer without animation, updates the toolbars, closes an action mode left from
		// slide editing and reapplies full screen.
		super.refreshLayout();
		View contentView = null;
		View slideScroller = findViewById(R.id.show_ui_screen_scroller);
		View flowScroller = findViewById(R.id.show_ui_flow_scroller);
		final View slidesHandler = findViewById(R.id.show_slides_handler_button);
		if (portrait) {
			// Portrait without the flow shows the slides handler and the slide area; the method
			// returns early when the handler is missing.
			if (flowController.flowShown == false) {

				if (slidesHandler == null)
					return;
				else {
					slidesHandler.setVisibility(View.VISIBLE);
				}

				setFlowVisibility(View.GONE);
				setSlideVisibility(View.VISIBLE);

				contentView = slideScroller;

			} else {
				// Portrait with the flow shows the flow scroller and resumes a paused display
				// mode; it returns early without a flow scroller.
				setFlowVisibility(View.VISIBLE);
				setSlideVisibility(View.GONE);
				contentView = flowScroller;
				if (contentView == null)
					return;

				boolean isPaused = getDisplayMode().isPaused();
				if (isPaused) {
					getDisplayMode().resume();
				}
			}
		} else {
			// Landscape shows the handler only once slideShowReady is set, and always uses the
			// slide area; a missing slide scroller ends the method.
			if (slideShowReady == true && portrait == false) {
				if (slidesHandler == null)
					return;
				else
					slidesHandler.setVisibility(View.VISIBLE);
			}
			setFlowVisibility(View.GONE);
			setSlideVisibility(View.VISIBLE);

			if (slideScroller == null)
				return;
			contentView = slideScroller;
		}

		// Drawer state is applied at once, without animation.
		setPresentationModeFlag(true);

		setContainerView(contentView);

		// Toolbar and action bar items are redone for the current mode.
		onActionModeEnd();
		boolean isSlideMode = flowController.flowShown;
		// With the flow shown or pending, an open action mode finishes, and the slide view's first
		// tracker loses its target before that.
		if ((isSlideMode || flowController.flowPending) && actionMode != null) {
			SlideView slideView = (SlideView) getCurrentSlideView();
			if (slideView != null) {
				com.tf.thinkdroid.common.widget.track.Tracker track = slideView.getTracker(0);
				if (track != null) {
					track.setTarget(null);
				}
			}
			actionMode.finish();
			actionMode = null;
		}

		// Full screen is reapplied, and the window flags are refreshed in a task posted with
		// postToUi.
		if (getDisplayMode().isFullScreen()) {
			fullScreener.setFullScreen(true);
			postToUi(new Runnable() {

				@Override
				public void run() {
					WindowUtils.refreshWindowFlags(ShowEditorActivity.this);
				}
			});
		}
	}


    /** The context menu over the slide; made on first use. */
    SlideNavigator slideNavigator;
    /** The Dropbox service is not part of this build: never enabled, never logged in. */
    boolean dropboxEnabled;
    boolean dropbox_Logged_In;
    /** True while the key being dispatched is Back. */
    private boolean mBackpressed;
    /**
     * Set by refreshLayout to the slide or flow scroller.
     */
    private View containerView;
    /**
     * Created on first call to getSessionContext.
     */
    private com.tf.common.framework.context.SessionContext sessionContext;
    /**
     * Its paused flag is cleared when the notepad is shown, reset or refreshed; isActive gates the
     * Back handling in dispatchKeyEvent.
     */
    final ViewState viewState = new ViewState();

    /** Whether the editor is in front and whether its notepad is paused. */
    final class ViewState {
        boolean paused;

        /**
         * Active means the activity isn't finishing.
         */
        boolean isActive() {
            return !isFinishing();
        }
    }

    public final SlideNavigator getSlideNavigator() {
        // Created on first call and released in finish.
        if (slideNavigator == null) {
            slideNavigator = new SlideNavigator(this);
        }
        return slideNavigator;
    }

    /** The editor shows its commands in the action bar. */
    final boolean isActionBarMode() {
        // Always true, so getSlidesViewManager and onPostCreate take their action bar paths.
        return true;
    }

    /** The view that holds the slide or the flow, which gets the keys. */
    final void setContainerView(View view) {
        // Only records the view.
        containerView = view;
    }

    final boolean isCommentMode() {
        // A comment being edited counts as comment mode; updateActionbarItems leaves items alone
        // while it lasts.
        return getCommentManager().editor.isEditing();
    }

    /** True when the deck may not be changed: no session, a file that can't be written or no DRM edit permission. */
    final boolean isReadOnlyMode() {
        // Checked in initializeView to decide whether any action or menu items are added.
        DocumentSession session = presentation.getState().session;
        return session == null || !session.isWritable() || !session.getBooleanAttribute("drm_edit_permission", true);
    }

    final com.tf.show.doc.ShowDoc getShowDocument() {
        // Reads the document held by the current session.
        return presentation.getState().session.showDoc;
    }

    /** What print prints: the open deck. */
    final com.tf.common.api.Document getPrintSource() {
        return getDocument();
    }

    final com.tf.common.framework.context.SessionContext getSessionContext() {
        // Created once and reused; onPrepareOptionsMenu checks whether it is restricted.
        if (sessionContext == null) {
            sessionContext = new com.tf.common.framework.context.SessionContext();
        }
        return sessionContext;
    }

    /** Binary decks are edited through the same document model as the others; nothing to prepare. */
    final void prepareModeChange() {
    }

    /** Slide changes animate again once the drawer has moved. */
    final void enableAnimationProcess() {
        // resumed gates transitionSlide: true lets the next transition animate the new slide in.
        resumed = true;
    }

    final void disableAnimationProcess() {
        // false makes the next transition skip the in-animation, after which transitionSlide sets
        // resumed back to true.
        resumed = false;
    }

    /** Tells the media controller's listener nothing. */
    final class LocalMMControllerListener {
    }

    /** Hears the selected shape change. */
    final class LocalShapeControllerTargetChangeListener {
    }

    /** Hears the selected comment change. */
    final class LocalCommentControllerTargetChangeListener {
    }

    /** Lets the slide view keep a touch from its scroller while a shape is selected. */
    final class LocalTouchInterceptionListener implements SlideView.TouchInterceptionListener {
        @Override
        public boolean interceptTouch(SlideView view) {
            // Intercepts while the display mode has a selection.
            return getDisplayMode().hasSelection();
        }
    }

    /** Hides the drawer when one of its hide animations ends. */
    static final class AnimationListenerImpl implements Animation.AnimationListener {
        final ShowEditorActivity activity;

        AnimationListenerImpl(ShowEditorActivity activity, ShowEditorActivity owner) {
            // Only the first argument is kept; the drawer is looked up through it.
            this.activity = activity;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Only the two hide animations end with the drawer GONE; the show animations leave it
            // visible.
            if (animation == activity.drawerHideAnimation || animation == activity.hideAnimation) {
                View drawer = activity.findViewById(R.id.show_drawer);
                if (drawer != null) {
                    drawer.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /** Drops the slide that animated out once its animation ends. */
    static final class DisappearAnimationListener implements Animation.AnimationListener {
        final FrameLayout frame;

        DisappearAnimationListener(FrameLayout frame) {
            this.frame = frame;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Clears the frame's disappearing children, which still holds the slide removed in
            // transitionSlide.
            frame.clearDisappearingChildren();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /** Saves a modified deck at the preference's autosave interval while the editor is in front. */
    private final Runnable autosave = () -> {
        // Saves through runSaveAction only when the deck is modified and the session writable;
        // either way the next run is posted one interval later, until onPause removes it.
        if (presentation.isModified() && presentation.getState().session.isWritable()) {
            runSaveAction(new com.tf.thinkdroid.common.app.Extras());
        }
        getHandler().postDelayed(this.autosave, getAutosaveInterval());
    };
}
