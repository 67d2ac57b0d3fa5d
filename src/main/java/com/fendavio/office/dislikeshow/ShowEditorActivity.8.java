package com.fendavio.office.dislikeshow;

import android.os.Build;
import android.view.View;
import android.view.animation.Animation;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.action.AboutAction;
import com.fendavio.office.dislikeshow.action.AlignBottomAction;
import com.fendavio.office.dislikeshow.action.AlignCenterAction;
import com.fendavio.office.dislikeshow.action.AlignLeftAction;
import com.fendavio.office.dislikeshow.action.AlignMiddleAction;
import com.fendavio.office.dislikeshow.action.AlignRightAction;
import com.fendavio.office.dislikeshow.action.AlignTopAction;
import com.fendavio.office.dislikeshow.action.ActionWithPopupWrapper;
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
import com.fendavio.office.dislikeshow.action.PrintAction;
import com.fendavio.office.dislikeshow.action.PropertiesAction;
import com.fendavio.office.dislikeshow.action.RedoAction;
import com.fendavio.office.dislikeshow.action.RotateLeft90Action;
import com.fendavio.office.dislikeshow.action.RotateRight90Action;
import com.fendavio.office.dislikeshow.action.SaveAction;
import com.fendavio.office.dislikeshow.action.SaveAsPdfAction;
import com.fendavio.office.dislikeshow.action.SaveCommentAction;
import com.fendavio.office.dislikeshow.action.SendAction;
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
import com.fendavio.office.dislikeshow.action.SlideshowRazerAction;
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
import com.fendavio.office.dislikeshow.event.ShowEventListener;
import com.fendavio.office.dislikeshow.spopup.view.PenPopupHost;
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
import com.tf.thinkdroid.calcchart.CalcChartCallback;
import com.tf.thinkdroid.common.util.CommonUtils;
import com.tf.thinkdroid.common.widget.WidgetEventListener;

/**
 * The editing form of ShowActivity. On top of the base class it supplies actions for the editor's
 * menu, toolbar and popup ids, and it acts as the key, chart, widget and show event listener.
 */
public class ShowEditorActivity extends ShowActivity implements View.OnKeyListener, CalcChartCallback,
        WidgetEventListener, ShowEventListener {

    private PenPopupHost spopupView;
    private Animation animation;
    private Animation hideAnimation;

    /**
     * Resolves an action id to its action and builds editor actions on first request. The base
     * class is asked first, so any id it already knows keeps its own action and is never replaced
     * here. Ids that match no branch come back as null.
     */
    @Override
    public com.tf.thinkdroid.common.app.ActivityAction getAction(int actionId) {
        // This lookup runs before any branch below. An action stored through putAction at the end
        // of an earlier call is expected to be found here, so each id is normally built only once.
        com.tf.thinkdroid.common.app.ActivityAction action = super.getAction(actionId);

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
                // Save, save-as and the sesame save below all use SaveAction inside
                // ActionWithPopupWrapper. The id given to both the wrapper and the inner action is
                // the only thing that tells them apart.
                action = new ActionWithPopupWrapper(this, R.id.show_action_save, new SaveAction(this, R.id.show_action_save));
            } else if (actionId == R.id.show_action_save_as) {
                action = new ActionWithPopupWrapper(this, R.id.show_action_save_as, new SaveAction(this, R.id.show_action_save_as));
            } else if (actionId == R.id.show_action_save_options_menu) {
                // reuse the already registered save action when there is one
                action = (ShowAction) super.getAction(R.id.show_action_save);
                // This fallback builds a save action with the show_action_save id, but it is
                // stored under show_action_save_options_menu. If the save id is asked for later,
                // the base lookup finds nothing under that id and a second SaveAction instance is
                // built. The cast above requires any action already registered for
                // show_action_save to be a ShowAction, or it throws ClassCastException.
                if (action == null) {
                    action = new ActionWithPopupWrapper(this, R.id.show_action_save, new SaveAction(this, R.id.show_action_save));
                }
            } else if (actionId == R.id.show_action_sesame_save) {
                action = new ActionWithPopupWrapper(this, R.id.show_action_sesame_save, new SaveAction(this, R.id.show_action_sesame_save));
            } else if (actionId == R.id.show_action_save_as_pdf) {
                action = new SaveAsPdfAction(this, R.id.show_action_save_as_pdf);
            } else if (actionId == R.id.show_action_send) {
                // Send, Dropbox send and attachment preview below are wrapped in
                // ActionWithPopupWrapper under the same id as the inner action.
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
                // The platform print framework exists from API 19 (KitKat) on. Older devices get
                // LegacyPrintAction, which is used directly rather than inside an
                // ActionWithPopupWrapper.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    action = new ActionWithPopupWrapper(this, R.id.show_action_print, new PrintAction(this, R.id.show_action_print));
                } else {
                    action = new LegacyPrintAction(this, R.id.show_action_print);
                }
            } else if (actionId == R.id.show_action_slideshow || actionId == R.id.show_action_slideshow_options_menu) {
                // Both slideshow entries share one class. The requested id is passed through, so
                // each entry gets and caches its own instance.
                action = new SlideshowAction(this, actionId);
            } else if (actionId == R.id.show_action_format_shape_style) {
                action = new FormatShapeStyleAction(this, R.id.show_action_format_shape_style);
            } else if (actionId == R.id.show_action_edit_text) {
                // Text editing commands from here down act on the text being edited. Their ids
                // share the show_action_format_text or show_action_edit_text prefixes.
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
                // The transition action, its popup and its duration controls are separate actions,
                // each cached under its own id.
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
                // The shape, table, chart and multi-selection variants of each ordering command
                // share one class. The requested id is passed through, so each variant is a
                // separate cached instance that knows which menu it came from.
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
                // The single-shape and multi-selection forms of rotate and flip share a class per
                // command. Each keeps its own requested id.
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
                // Clearing all direct-drawing strokes uses the same class as deleting a shape.
                // Only the id differs.
                action = new DeleteShapeAction(this, R.id.show_action_edit_directdraw_delete_all);
            } else if (actionId == R.id.show_action_edit_directdraw_exit) {
                action = new DirectDrawExitAction(this, R.id.show_action_edit_directdraw_exit);
            } else if (actionId == R.id.show_action_text_select_all) {
                // The text selection, caret, indent, flow and clipboard actions below come from
                // the text.action package. They are distinct from the shape-level copy, cut and
                // paste further down.
                action = new TextSelectAllAction(this, R.id.show_action_text_select_all);
            } else if (actionId == R.id.show_action_text_select_word) {
                action = new TextSelectWordAction(this, R.id.show_action_text_select_word);
            } else if (actionId == R.id.show_action_edit_text_delete_backward) {
                action = new TextDeleteBackwardAction(this, R.id.show_action_edit_text_delete_backward);
            } else if (actionId == R.id.show_action_text_move_caret) {
                action = new TextMoveCaretAction(this, R.id.show_action_text_move_caret);
            } else if (actionId == R.id.show_action_format_text_font_numbering) {
                // The font numbering action receives the requested id. That id is the same value
                // as the constant tested just above.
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
                action = new SlideshowRazerAction(this, R.id.show_action_slideshow_razer);
            } else if (actionId == R.id.show_action_slideshow_menu) {
                action = new SlideshowMenuAction(this, R.id.show_action_slideshow_menu);
            } else if (actionId == R.id.show_action_slideshow_pen) {
                action = new SlideshowPenAction(this, R.id.show_action_slideshow_pen);
            }
            // insert menu
            else if (actionId == R.id.show_action_insert_textbox) {
               // Insert-menu entries start here. The textbox, autoshape and table branches cover
               // the object types offered in that menu.
               action = new InsertTextboxAction(this, R.id.show_action_insert_textbox);
            } else if (actionId == R.id.show_action_insert_autoshape) {
                action = new InsertAutoshapeAction(this, R.id.show_action_insert_shape);
            } else if (actionId == R.id.show_action_insert_table) {
                action = new InsertTableAction(this, R.id.show_action_insert_table);
            } else if (actionId == R.id.show_action_table_select_row) {
                // All five table selection commands use TableSelectAction. The constructor id is
                // the only difference between them.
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
                action = new CopySlideAction(this, R.id.show_action_copy);
            } else  if (actionId == R.id.show_action_cut_slide) {
                action = new CutSlideAction(this, R.id.show_action_cut);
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
                // Align and distribute follow the same pattern as ordering. The shape, table,
                // chart and multi-selection ids share one class per command, and each keeps its
                // requested id.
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
                // The common attachment-preview action is used here, keyed by the common id. It is
                // wrapped the same way as send.
                action = new ActionWithPopupWrapper(this, R.id.common_action_preview_attach, new com.tf.thinkdroid.common.action.PreviewAttachAction(this, R.id.common_action_preview_attach));
            }else  if (actionId == R.id.show_action_insert_object_spopup
                || actionId == R.id.show_action_properties_spopup) {
                // The insert-object and properties popups share one class. The requested id is
                // passed through, so each is cached separately.
                action = new InsertObjectSpopupAction(this, actionId);
            } else  if (actionId == R.id.show_action_picture_crop) {
                action = new PictureCropAction(this, R.id.show_action_picture_crop);
            } else  if (actionId == R.id.show_action_picture_resize) {
                action = new PictureResizeAction(this, R.id.show_action_picture_resize);
            }else  if (actionId == R.id.show_action_insert_comment) {
                // Inserting, deleting, editing and copying a comment all go through
                // SaveCommentAction. The id passed in is the only difference.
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
                // Starting and ending a context-driven multi-selection are two separate actions
                // with separate ids. The end branch follows find-and-replace further down.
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
                // FileCreationAction is built only when CommonUtils.isFileCreationEnabled says so.
                // Otherwise the result stays null and is not cached, so the check runs again on
                // the next request.
                if (CommonUtils.isFileCreationEnabled(getApplicationContext()))
                    action = new FileCreationAction(this, R.id.show_action_file_creation);
            }

            // Only a non-null result is stored. An id that matched no branch, or file creation
            // while it is disabled, stores nothing, so the lookup and branch walk repeat on every
            // call and the caller gets null each time.
            if (action != null) {
                // The action is stored under the id that was asked for, which is not always the id
                // passed to its constructor. The save-options fallback above is one such case.
                putAction(actionId, action);
            }
        }

        return action;
    }

}
