/*
 * Spreadsheet editing screen built on the viewer activity. It sets up the formula bar, the
 * in-place cell editor, the on-screen keypad and the action registry, and turns user input into
 * actions that change the document. Keys, keypad buttons and touches reach the actions through
 * getAction or executeAction; the book and its views then fire property-change events that come
 * back through onPropertyChanged2 to refresh the formula bar, action-bar enablement, clipboard and
 * undo state. The formula box (editText) and the in-place editor (cellEditText) carry the same
 * text, and updateFormulaText and onSelectionChanged keep them in step. editMode is true in the
 * viewer layout and false in the editing layout, as toggleEditMode and enterViewerMode show.
 * editState and controller exist only after initViews, the worker handler only after onPostCreate,
 * and both ad calls run at the end of onCreate.
 */
package com.tf.thinkdroid.calc.edit;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import com.estrong.office.document.editor.pro.R.id;
import com.estrong.office.document.editor.pro.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.fendavio.office.namager.generis.AdConfig;
import com.fendavio.office.namager.generis.AdLoadingDialog;
import com.fendavio.office.namager.generis.AdScreen;
import com.fendavio.office.namager.generis.DebugLog;
import com.fendavio.office.namager.generis.Placeholder;
import com.tf.calc.doc.AutoFilter;
import com.tf.calc.doc.CalcBook;
import com.tf.common.font.FontManager;
import com.tf.common.framework.context.DocumentContext;
import com.tf.common.framework.documentloader.DocumentLoader;
import com.tf.common.i18n.LocaleProvider;
import com.tf.cvcalc.doc.AnchorBounds;
import com.tf.cvcalc.doc.Book;
import com.tf.cvcalc.doc.BookModel;
import com.tf.cvcalc.doc.CVBounds;
import com.tf.cvcalc.doc.CVHostControlShape;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.common.api.Document;
import com.tf.cvcalc.doc.FilterColumn;
import com.tf.cvcalc.doc.FilterValues;
import com.tf.cvcalc.doc.HostedObject;
import com.tf.cvcalc.doc.ShapeAnchor;
import com.tf.cvcalc.doc.SheetProtection;
import com.tf.drawing.DrawingEvent;
import com.tf.drawing.IShape;
import com.tf.drawing.ShapeSelection;
import com.tf.drawing.undo.DrawingUndoManager;
import com.tf.spreadsheet.doc.BookAttributes;
import com.tf.spreadsheet.doc.Cell;
import com.tf.spreadsheet.doc.CellPosition;
import com.tf.spreadsheet.doc.CellRange;
import com.tf.spreadsheet.doc.CellSelection;
import com.tf.spreadsheet.doc.PasteResult;
import com.tf.spreadsheet.doc.ShapeTextbox;
import com.tf.spreadsheet.doc.Sheet;
import com.tf.spreadsheet.doc.SheetReferenceTable;
import com.tf.thinkdroid.calc.CalcController;
import com.tf.thinkdroid.calc.CalcEventHandler;
import com.tf.thinkdroid.calc.CalcLoadHandler;
import com.tf.thinkdroid.calc.CalcPreferences;
import com.tf.thinkdroid.calc.CalcViewerActivity;
import com.tf.thinkdroid.calc.SheetController;
import com.tf.thinkdroid.calc.action.PrintAction;
import com.tf.thinkdroid.calc.action.ScrollViewAction;
import com.tf.thinkdroid.calc.action.SharedInfoAction;
import com.tf.thinkdroid.calc.action.UpdatePreferencesAction;
import com.tf.thinkdroid.calc.edit.action.AlignAction;
import com.tf.thinkdroid.calc.edit.action.ApplyDataToChartAction;
import com.tf.thinkdroid.calc.edit.action.ArabicAction;
import com.tf.thinkdroid.calc.edit.action.AutoFillAction;
import com.tf.thinkdroid.calc.edit.action.AutoFilterAction;
import com.tf.thinkdroid.calc.edit.action.AutoFitColumnAction;
import com.tf.thinkdroid.calc.edit.action.AutoFitRowAction;
import com.tf.thinkdroid.calc.edit.action.BorderAction;
import com.tf.thinkdroid.calc.edit.action.BorderColorAction;
import com.tf.thinkdroid.calc.edit.action.BorderMenuAction;
import com.tf.thinkdroid.calc.edit.action.BorderStyleAction;
import com.tf.thinkdroid.calc.edit.action.BorderStyleMenuAction;
import com.tf.thinkdroid.calc.edit.action.BringBackwardAction;
import com.tf.thinkdroid.calc.edit.action.BringForwardAction;
import com.tf.thinkdroid.calc.edit.action.BringToBackAction;
import com.tf.thinkdroid.calc.edit.action.BringToFrontAction;
import com.tf.thinkdroid.calc.edit.action.CancelDataToChartAction;
import com.tf.thinkdroid.calc.edit.action.CellFormatMenuAction;
import com.tf.thinkdroid.calc.edit.action.CellProtectionAction;
import com.tf.thinkdroid.calc.edit.action.CellProtectionMenuAction;
import com.tf.thinkdroid.calc.edit.action.ChangeViewerModeAction;
import com.tf.thinkdroid.calc.edit.action.ChartAxesVisibilityAction;
import com.tf.thinkdroid.calc.edit.action.ChartAxisTitleAction;
import com.tf.thinkdroid.calc.edit.action.ChartBorderAction;
import com.tf.thinkdroid.calc.edit.action.ChartDataLabelAction;
import com.tf.thinkdroid.calc.edit.action.ChartEditDataAction;
import com.tf.thinkdroid.calc.edit.action.ChartGridlinesAction;
import com.tf.thinkdroid.calc.edit.action.ChartLegendAction;
import com.tf.thinkdroid.calc.edit.action.ChartPropertyMenuAction;
import com.tf.thinkdroid.calc.edit.action.ChartStyleAction;
import com.tf.thinkdroid.calc.edit.action.ChartSwitchRowColumnAction;
import com.tf.thinkdroid.calc.edit.action.ChartTitleAction;
import com.tf.thinkdroid.calc.edit.action.ChartTypeAction;
import com.tf.thinkdroid.calc.edit.action.ClearAllAction;
import com.tf.thinkdroid.calc.edit.action.ClearContentAction;
import com.tf.thinkdroid.calc.edit.action.ClearEditBoxAction;
import com.tf.thinkdroid.calc.edit.action.ClearFormatAction;
import com.tf.thinkdroid.calc.edit.action.CommentAction;
import com.tf.thinkdroid.calc.edit.action.ConditionalFormattingColorAction;
import com.tf.thinkdroid.calc.edit.action.ConditionalFormattingEditDoneAction;
import com.tf.thinkdroid.calc.edit.action.ConditionalFormattingFormatDoneAction;
import com.tf.thinkdroid.calc.edit.action.ConditionalFormattingManageAction;
import com.tf.thinkdroid.calc.edit.action.CopyAction;
import com.tf.thinkdroid.calc.edit.action.CopyFormatAction;
import com.tf.thinkdroid.calc.edit.action.CopySheetAction;
import com.tf.thinkdroid.calc.edit.action.CreateContextMenuAction;
import com.tf.thinkdroid.calc.edit.action.CropShapeAction;
import com.tf.thinkdroid.calc.edit.action.CutAction;
import com.tf.thinkdroid.calc.edit.action.DeleteCellsAction;
import com.tf.thinkdroid.calc.edit.action.DeleteColumnAction;
import com.tf.thinkdroid.calc.edit.action.DeleteRowAction;
import com.tf.thinkdroid.calc.edit.action.DeleteShapeAction;
import com.tf.thinkdroid.calc.edit.action.DeleteSheetAction;
import com.tf.thinkdroid.calc.edit.action.DuplicateShapeAction;
import com.tf.thinkdroid.calc.edit.action.EditModeAction;
import com.tf.thinkdroid.calc.edit.action.EditShapeTextAction;
import com.tf.thinkdroid.calc.edit.action.FileCreationAction;
import com.tf.thinkdroid.calc.edit.action.FileMenuAction;
import com.tf.thinkdroid.calc.edit.action.FlipHorizontalAction;
import com.tf.thinkdroid.calc.edit.action.FlipVerticalAction;
import com.tf.thinkdroid.calc.edit.action.FontAction;
import com.tf.thinkdroid.calc.edit.action.FontMenuAction;
import com.tf.thinkdroid.calc.edit.action.FormatShapeMenuAction;
import com.tf.thinkdroid.calc.edit.action.FreeDrawAction;
import com.tf.thinkdroid.calc.edit.action.FreeDrawDeleteAction;
import com.tf.thinkdroid.calc.edit.action.FreezePanesAction;
import com.tf.thinkdroid.calc.edit.action.FunctionInfoAction;
import com.tf.thinkdroid.calc.edit.action.FunctionWizardAction;
import com.tf.thinkdroid.calc.edit.action.GotoAction;
import com.tf.thinkdroid.calc.edit.action.GroupShapeAction;
import com.tf.thinkdroid.calc.edit.action.HideColumnAction;
import com.tf.thinkdroid.calc.edit.action.HideRowAction;
import com.tf.thinkdroid.calc.edit.action.HideSheetAction;
import com.tf.thinkdroid.calc.edit.action.ImageMenuAction;
import com.tf.thinkdroid.calc.edit.action.IndentAction;
import com.tf.thinkdroid.calc.edit.action.InputCellDataAction;
import com.tf.thinkdroid.calc.edit.action.InsertAutoShapeAction;
import com.tf.thinkdroid.calc.edit.action.InsertCameraPictureAction;
import com.tf.thinkdroid.calc.edit.action.InsertCellsAction;
import com.tf.thinkdroid.calc.edit.action.InsertChartAction;
import com.tf.thinkdroid.calc.edit.action.InsertColumnAction;
import com.tf.thinkdroid.calc.edit.action.InsertGalleryPictureAction;
import com.tf.thinkdroid.calc.edit.action.InsertGalleryPictureItemAction;
import com.tf.thinkdroid.calc.edit.action.InsertHyperlinkAction;
import com.tf.thinkdroid.calc.edit.action.InsertRowAction;
import com.tf.thinkdroid.calc.edit.action.InsertSheetAction;
import com.tf.thinkdroid.calc.edit.action.InsertTextBoxAction;
import com.tf.thinkdroid.calc.edit.action.KeyboardAction;
import com.tf.thinkdroid.calc.edit.action.KeyboardMenuAction;
import com.tf.thinkdroid.calc.edit.action.ManageCommentAction;
import com.tf.thinkdroid.calc.edit.action.MergeAction;
import com.tf.thinkdroid.calc.edit.action.MoveSelectionAction;
import com.tf.thinkdroid.calc.edit.action.MultiSelectionMenuAction;
import com.tf.thinkdroid.calc.edit.action.NumberFormatAccountingAction;
import com.tf.thinkdroid.calc.edit.action.NumberFormatCurrencyAction;
import com.tf.thinkdroid.calc.edit.action.NumberFormatDateAction;
import com.tf.thinkdroid.calc.edit.action.NumberFormatFractionAction;
import com.tf.thinkdroid.calc.edit.action.NumberFormatGeneralAction;
import com.tf.thinkdroid.calc.edit.action.NumberFormatMenuAction;
import com.tf.thinkdroid.calc.edit.action.NumberFormatNumberAction;
import com.tf.thinkdroid.calc.edit.action.NumberFormatPercentageAction;
import com.tf.thinkdroid.calc.edit.action.NumberFormatScientificAction;
import com.tf.thinkdroid.calc.edit.action.NumberFormatTextAction;
import com.tf.thinkdroid.calc.edit.action.NumberFormatTimeAction;
import com.tf.thinkdroid.calc.edit.action.ObjectAlignBottomAction;
import com.tf.thinkdroid.calc.edit.action.ObjectAlignCenterAction;
import com.tf.thinkdroid.calc.edit.action.ObjectAlignLeftAction;
import com.tf.thinkdroid.calc.edit.action.ObjectAlignMiddleAction;
import com.tf.thinkdroid.calc.edit.action.ObjectAlignRightAction;
import com.tf.thinkdroid.calc.edit.action.ObjectAlignTopAction;
import com.tf.thinkdroid.calc.edit.action.ObjectDistributeHorizontallyAction;
import com.tf.thinkdroid.calc.edit.action.ObjectDistributeVerticallyAction;
import com.tf.thinkdroid.calc.edit.action.OpenHyperlinkAction;
import com.tf.thinkdroid.calc.edit.action.PasteAction;
import com.tf.thinkdroid.calc.edit.action.PasteFormatAction;
import com.tf.thinkdroid.calc.edit.action.PatternBackgroundAction;
import com.tf.thinkdroid.calc.edit.action.RedoAction;
import com.tf.thinkdroid.calc.edit.action.RemoveHyperlinkAction;
import com.tf.thinkdroid.calc.edit.action.ReplaceAction;
import com.tf.thinkdroid.calc.edit.action.ResizeColumnAction;
import com.tf.thinkdroid.calc.edit.action.ResizePictureAction;
import com.tf.thinkdroid.calc.edit.action.ResizeRowAction;
import com.tf.thinkdroid.calc.edit.action.RotateLeftAction;
import com.tf.thinkdroid.calc.edit.action.RotateRightAction;
import com.tf.thinkdroid.calc.edit.action.RowColumnSizeAction;
import com.tf.thinkdroid.calc.edit.action.SPopupAction;
import com.tf.thinkdroid.calc.edit.action.SaveAsPdfAction;
import com.tf.thinkdroid.calc.edit.action.SendAction;
import com.tf.thinkdroid.calc.edit.action.ShapeAdjustAction;
import com.tf.thinkdroid.calc.edit.action.ShapeFillColorAction;
import com.tf.thinkdroid.calc.edit.action.ShapeImageStyleAction;
import com.tf.thinkdroid.calc.edit.action.ShapeLineColorAction;
import com.tf.thinkdroid.calc.edit.action.ShapeLineEndAction;
import com.tf.thinkdroid.calc.edit.action.ShapeLineStyleAction;
import com.tf.thinkdroid.calc.edit.action.ShapeLineWidthAction;
import com.tf.thinkdroid.calc.edit.action.ShapeModifyAction;
import com.tf.thinkdroid.calc.edit.action.ShapeMultiSelectionAction;
import com.tf.thinkdroid.calc.edit.action.ShapeStyleAction;
import com.tf.thinkdroid.calc.edit.action.ShapeUpdateAction;
import com.tf.thinkdroid.calc.edit.action.SheetHideUnhideAction;
import com.tf.thinkdroid.calc.edit.action.SheetProtectionAction;
import com.tf.thinkdroid.calc.edit.action.SheetProtectionDoneAction;
import com.tf.thinkdroid.calc.edit.action.SheetTabAction;
import com.tf.thinkdroid.calc.edit.action.ShowAllAction;
import com.tf.thinkdroid.calc.edit.action.ShowContextMenuAction;
import com.tf.thinkdroid.calc.edit.action.ShowHideAllCommentsAction;
import com.tf.thinkdroid.calc.edit.action.SoftEnterAction;
import com.tf.thinkdroid.calc.edit.action.SortAction;
import com.tf.thinkdroid.calc.edit.action.SortMenuAction;
import com.tf.thinkdroid.calc.edit.action.TempSaveAction;
import com.tf.thinkdroid.calc.edit.action.ToolsMenuAction;
import com.tf.thinkdroid.calc.edit.action.UndoAction;
import com.tf.thinkdroid.calc.edit.action.UngroupShapeAction;
import com.tf.thinkdroid.calc.edit.action.UnhideColumnAction;
import com.tf.thinkdroid.calc.edit.action.UnhideRowAction;
import com.tf.thinkdroid.calc.edit.action.UnhideSheetAction;
import com.tf.thinkdroid.calc.edit.ccp.CalcClipboard;
import com.tf.thinkdroid.calc.edit.tab.EditorTabContainer;
import com.tf.thinkdroid.calc.edit.tab.EditorTabWidget;
import com.tf.thinkdroid.calc.edit.undo.AutoFilterItemEdit;
import com.tf.thinkdroid.calc.edit.undo.CalcUndoManager;
import com.tf.thinkdroid.calc.edit.undo.DrawingUndoHelper;
import com.tf.thinkdroid.calc.edit.undo.UndoEditCommand;
import com.tf.thinkdroid.calc.edit.undo.UndoSupport;
import com.tf.thinkdroid.calc.edit.util.EditorUtil;
import com.tf.thinkdroid.calc.edit.view.CalcAttachableScribblePad;
import com.tf.thinkdroid.calc.edit.view.CalcShapeEditTextView;
import com.tf.thinkdroid.calc.edit.view.CalcSheetOverlayerLayout;
import com.tf.thinkdroid.calc.edit.view.CellContextMenu;
import com.tf.thinkdroid.calc.edit.view.CellEditorView;
import com.tf.thinkdroid.calc.edit.view.EditorBookView;
import com.tf.thinkdroid.calc.edit.view.EditorSelectionView;
import com.tf.thinkdroid.calc.edit.view.EditorSheetView;
import com.tf.thinkdroid.calc.util.CalcLog;
import com.tf.thinkdroid.calc.util.CalcFileUtil;
import com.tf.thinkdroid.calc.util.CalcViewUtils;
import com.tf.thinkdroid.calc.util.ClipLabels;
import com.tf.thinkdroid.calc.util.FormulaUtils;
import com.tf.thinkdroid.calc.view.SheetLayout;
import com.tf.thinkdroid.calc.view.SurfaceBookView;
import com.tf.thinkdroid.calcchart.ChartHost;
import com.tf.thinkdroid.calcchart.util.CVMutableEvent;
import com.tf.thinkdroid.common.action.SendToDropboxAction;
import com.tf.thinkdroid.common.app.ActionExtras;
import com.tf.thinkdroid.common.app.StateUpdater;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.Extras;
import com.tf.thinkdroid.common.dialog.SaveAsRadioItem;
import com.tf.thinkdroid.common.freedraw.FreeDrawHelper;
import com.tf.thinkdroid.common.spopup.v2.SPopupHost;
import com.tf.thinkdroid.common.text.FontList;
import com.tf.thinkdroid.common.util.AppUtils;
import com.tf.thinkdroid.common.util.DeviceUtils;
import com.tf.thinkdroid.common.util.FeatureUtils;
import com.tf.thinkdroid.common.util.ImeUtils;
import com.tf.thinkdroid.common.util.TextSpanUtil;
import com.tf.thinkdroid.common.util.ThumbnailHelper;
import com.tf.thinkdroid.common.util.samsung.SamsungUtils;
import com.tf.thinkdroid.common.widget.FinderView;
import com.tf.thinkdroid.common.widget.PopupManager;
import com.tf.thinkdroid.common.widget.PopupToast;
import com.tf.thinkdroid.common.widget.actionbar.ActionbarUtils;
import com.tf.thinkdroid.drawing.view.crop.CropView;
import com.tf.thinkdroid.spopup.v2.SPopupManagerV2;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import javax.swing.undo.UndoManager;
import androidx.core.content.FileProvider;

/**
 * Editor activity that also serves as surface callback for the book view (surfaceChanged refreshes
 * shape editing), as touch listener for the label scroller, as chart host and as host of the shape
 * popup.
 */
public class CalcEditorActivity extends CalcViewerActivity
		implements
			SurfaceHolder.Callback,
			View.OnTouchListener,
			ChartHost,
			SPopupHost {

	/**
	 * Reassigned in onCreate from the last entry of R.array.calc_no_selection and handed to
	 * CalcSheetUtil.setNoSelectionIndex; it is static, so every instance shares it and it reads -1
	 * until the first onCreate.
	 */
	public static int NO_SELECTION = -1;

	/** cell edit text view */
	protected CellEditTextView cellEditText;
	/** edit box */
	protected CalcEditText editText;
	/** shape edit text */
	public CalcShapeEditTextView shapeEditText;
	/**
	 * Worker handler bound to the "bgWorker" HandlerThread started in onPostCreate, so it is null
	 * until then and runnables posted to it run off the UI thread. onDestroyResources quits its
	 * looper; property-change handling posts formula refactoring and cell-error display to it.
	 */
	public Handler handler;
	// State
	private boolean selectionMerged = false;
	/** sheet protection state */
	public boolean canEdit;
	/**
	 * Guard for endLoading: that method works only while this is true and clears it, so the
	 * post-load refresh runs once per load; refreshActionbarItems returns at once while it is set.
	 */
	public boolean loading;

	/**
	 * True in the viewer layout and false in the editing layout: enterViewerMode sets it true,
	 * enterEditMode and onCreate set it false, toggleEditMode chooses the layout from it, and
	 * onSaveInstanceState stores it under "viewerMode".
	 */
	protected boolean editMode;
	/**
	 * Stored under "prevViewerMode" and restored before enterEditMode runs; onDocumentLoaded
	 * copies editMode into it after loading, and exitEditMode clears it.
	 */
	protected boolean inputActive;

	// Undo/Edit State
	private UndoSupport undoHistory;
	/**
	 * The undo command registered in undoHistory; setActiveEdit swaps it, and the activeBook
	 * branch removes it from the old history when the book view changes.
	 */
	public UndoEditCommand currentEdit;
	/**
	 * Created afresh for each activeBook event once initialization is over; getSwingUndoManager
	 * returns it, so it is null before the first such event.
	 */
	private com.tf.thinkdroid.calc.edit.undo.UndoManager undoManager;
	// Helper
	protected EditorState editState;
	/**
	 * Created in initViews right after editState. The keypad, soft-enter and function-wizard
	 * listeners and most editing paths call it, so none of them may run before initViews.
	 */
	protected SheetHelper controller;
	/**
	 * Created in onCreate; both clipboard copy methods take the activity, and through it the
	 * system clipboard, from this helper.
	 */
	private ClipboardHelper actionHelper;
	/**
	 * Created on first use by getCellEditorView; onCellSelected and the protectionPermission
	 * branch use the field directly, so they depend on an earlier getCellEditorView call.
	 */
	private CellEditorView cellEditorView;
	public ViewState viewState;
	/**
	 * Reused two-slot buffer for getLocationInWindow in setFormulaText; slot 1 holds the window y
	 * of the formula box.
	 */
	private int[] cursorPosition = {0, 0};
	/**
	 * Created on first call to getUndoManager; applyShapeText wraps modified shape text in its
	 * start, stop and commit calls.
	 */
	private DrawingUndoHelper drawingUndoHelper;

	/**
	 * Overlay that receives calc_cell_overlay in initViews; hideSheetOverlay scans its children
	 * and updateToolbarState asks it to relayout.
	 */
	protected CalcSheetOverlayerLayout overlayLayout;
	/**
	 * OverlayHelper created on the first call to getMenuHelper.
	 */
	private OverlayHelper inputHandler;
	/**
	 * Cleared together with cellSelectMode by onTouchedDown, except for touches on the sheet view
	 * while a cell or formula is being edited.
	 */
	public boolean cellEditMode;
	protected boolean isEditingCell;

	ViewGroup container;
	/**
	 * Text of the last popup shown by setFormulaText; it survives state saves under
	 * "lastContextMessage", is shown again in onResume and is cleared by clearPendingText.
	 */
	private String lastContextMessage;
	public boolean shapeEditMode;
	public boolean chartEditMode;
	public boolean formulaMode = false;
	protected boolean keyboardVisible = false;
	/**
	 * Label scroller; initViews registers this activity as its touch listener, so onTouch receives
	 * its events.
	 */
	HorizontalScrollView scroller2;
	View internalLayout;
	boolean labelScrolling;
	public boolean labelTouched;
	int labelScrollX;
	boolean editStarted = false;
	boolean editCancelled = false;
	String pendingInput = "";
	int pendingSelection = -1;
	private boolean restoring = false;

	/**
	 * Adds a banner ad of size AdSize.BANNER_HEIGHT_50 from the ads library to the banner_ads
	 * layout of the given activity and starts loading it. The ad view is built with this activity
	 * as context while its host layout is looked up in act; onCreate passes this activity for
	 * both. The host is made visible only in onAdLoaded, so a failed load leaves it as the layout
	 * declared it.
	 */
	public void fbBanner(Activity act) {
		while(DebugLog.guardCounter++ < 0) { 
		       try {
		          new Placeholder("");
		       } catch (Exception e) {
		       continue;
		       }
		       break;
		   }
		
		DebugLog.log("setupBanner");
		Log.d(TAG, "setupBanner");

		final LinearLayout bannerLayout = (LinearLayout) act.findViewById(R.id.banner_ads);
		AdView adView = new AdView(this, "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
		Log.d("", AdConfig.bannerID);

		// The ad view is attached before its listener is set and before loadAd, so it is already
		// in the hierarchy when the first callback arrives.
		bannerLayout.addView(adView);


		// Every callback only logs except onAdLoaded, which reveals the host layout; errors,
		// clicks and impressions change nothing else.
		adView.setAdListener(new AdListener() {
			@Override
			public void onError(Ad ad, AdError error) {
				Log.e(TAG, "onError");
			}

			@Override
			public void onAdLoaded(Ad ad) {
				Log.e(TAG, "onAdLoaded");
				bannerLayout.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdClicked(Ad ad) {
				Log.e(TAG, "onAdClicked");
			}

			@Override
			public void onLoggingImpression(Ad ad) {
				Log.e(TAG, "onLoggingImpression");
			}
		});
		adView.loadAd();
	}


	/**
	 * Runs an interstitial ad flow, only when AdScreen.shouldShowAds approves the activity: a
	 * full-window FrameLayout overlay is added, a loading dialog is shown, and an interstitial is
	 * loaded and shown as soon as it loads. Every interstitial outcome dismisses the dialog if it
	 * is still showing, and dismissing or cancelling the dialog schedules the overlay to slide
	 * away three seconds later. frLayout and interstitialAd are inherited fields that the
	 * listeners share.
	 */
	public void fbFullscreenads(final Activity act) {

		if (AdScreen.shouldShowAds(act)) {

		try {
			// A failure while adding the overlay is only printed, so the dialog and the ad load
			// still go ahead.
			frLayout = new FrameLayout(act);
			frLayout.setVisibility(View.VISIBLE);
			AdScreen.addOverlay(act, frLayout);
		} catch (Exception e) {

			e.printStackTrace();

		}
		while(DebugLog.guardCounter++ < 0) { 
		       try {
		          new Placeholder("");
		       } catch (Exception e) {
		       continue;
		       }
		       break;
		   }
		DebugLog.log("PushInterstitialAd setupads !!");
		final AdLoadingDialog dialogAds = new AdLoadingDialog(act);
		// Dialog.cancel also dismisses the dialog, so a cancel triggers both this listener and the
		// dismiss listener and schedules the slide-out twice.
		dialogAds.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				Handler handler = new Handler();
				// A Handler created inside the listener binds to the looper of the thread
				// delivering the callback, so the delayed runnable runs on that thread 3 000 ms
				// later.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (frLayout != null) {
							// Slides the overlay right by its own width over 500 ms; setFillAfter
							// keeps the end position, and the overlay is then set GONE.
							TranslateAnimation transAnimation = new TranslateAnimation(0, frLayout.getWidth(), 0, 0);
							transAnimation.setDuration(500);
							transAnimation.setFillAfter(true);
							frLayout.startAnimation(transAnimation);
							frLayout.setVisibility(View.GONE);
						}
					}
				}, 3 * 1000);
			}
		});
		dialogAds.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (frLayout != null) {
							TranslateAnimation transAnimation = new TranslateAnimation(0, frLayout.getWidth(), 0, 0);
							transAnimation.setDuration(500);
							transAnimation.setFillAfter(true);
							frLayout.startAnimation(transAnimation);
							frLayout.setVisibility(View.GONE);
						}
					}
				}, 3 * 1000);
			}
		});
		// Cancelable, so the back key can close the dialog early; the overlay still slides out
		// after the delay.
		dialogAds.setCancelable(true);
		dialogAds.show();

		interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");
		// Every callback except clicks and impressions dismisses the loading dialog when it is
		// still showing, so the dialog never stays up once the ad has either appeared or failed.
		interstitialAd.setAdListener(new InterstitialAdListener() {
			@Override
			public void onInterstitialDisplayed(Ad ad) {
				// Interstitial ad displayed callback
				Log.e(TAG, "Interstitial ad displayed.");

				if (dialogAds != null&&dialogAds.isShowing()) {
					dialogAds.dismiss();
				}
			}

			@Override
			public void onInterstitialDismissed(Ad ad) {
				// Interstitial dismissed callback
				Log.e(TAG, "Interstitial ad dismissed.");
				if (dialogAds != null&&dialogAds.isShowing()) {
					dialogAds.dismiss();
				}
			}

			@Override
			public void onError(Ad ad, AdError adError) {

				if (dialogAds != null&&dialogAds.isShowing()) {
					dialogAds.dismiss();
				}
			}

			@Override
			public void onAdLoaded(Ad ad) {
				// The dialog is dismissed before show so it does not cover the ad; an exception
				// from show is printed and the flow ends there.
				try {
					// Interstitial ad is loaded and ready to be displayed
					if (dialogAds != null&&dialogAds.isShowing()) {
						dialogAds.dismiss();
					}
					interstitialAd.show();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onAdClicked(Ad ad) {

			}

			@Override
			public void onLoggingImpression(Ad ad) {
				// Ad impression logged callback
				Log.d(TAG, "Interstitial ad impression logged!");
			}
		});

		// loadAd is the last step, after the dialog and listener are in place, so even an
		// immediate load finds both ready.
		interstitialAd.loadAd();
		}
	}

	/**
	 * Searches for the inherited searchKeyword and does nothing when it is null or empty. It opens
	 * the finder, puts the keyword in its text field, builds a fresh controller from
	 * createController2, feeds it the keyword and calls onNext so the first match is selected at
	 * once, then shows the search message and posts onSearchPre.
	 */
	@Override
	protected final void runKeywordSearch() {

		if (searchKeyword == null || searchKeyword.isEmpty()) {
			return;
		}

		CalcSheetUtil sheetUtil = (CalcSheetUtil) getSheetUtil();
		sheetUtil.prepareFinder();
		final FinderView finderView = sheetUtil.getFinderView();

		sheetUtil.setFinderEnabled(true);
		finderView.setFindKeywordText(searchKeyword);

		// A new DocumentController replaces the findController set in initViews, so nothing from
		// an earlier search carries over.
		findController = createController2();

		findController.setFinderView(finderView);
		findController.setActive(true);

		findController.onKeywordChange(searchKeyword);

		findController.onNext();

		if (finderView != null) {
			String msgOperation = getResources().getString(R.string.msg_search_text);
			finderView.showMessage(msgOperation);

			Handler handler = getHandler();
			// onSearchPre is posted rather than called, so it runs after this method and the first
			// onNext have returned.
			handler.post(new Runnable() {
				@Override
				public void run() {
					finderView.onSearchPre();
				}
			});
		}

	}

	/**
	 * The key names do not match the fields: "viewerMode" holds editMode, "prevViewerMode" holds
	 * inputActive and "sheetProtected" holds canEdit; onRestoreInstanceState reads them back under
	 * the same names.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putBoolean("viewerMode", editMode); // current state
		outState.putBoolean("prevViewerMode", inputActive); // previous state

		outState.putBoolean("sheetProtected", canEdit);

		DocumentContext sessionContext = DocumentContext.forDocument(
				getDocument());
		// docModified is written only when the document has a context; on restore a missing key
		// reads as false.
		if (sessionContext != null) {
			outState.putBoolean("docModified", sessionContext.isModified());
		}

		outState.putString("lastContextMessage", lastContextMessage);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		// Saved values are ignored when the book view is missing or restoreBlocked is set.
		EditorBookView bookView = (EditorBookView) super.getBookView();
		if (bookView == null) {
			return;
		}

		if (restoreBlocked) {
			return;
		}

		inputActive = savedInstanceState.getBoolean("prevViewerMode");

		savedInstanceState.getBoolean("viewerMode");

		// enterEditMode always sets editMode false, so the restored screen is the editing layout
		// whatever editMode was saved.
		enterEditMode();

		canEdit = savedInstanceState.getBoolean("sheetProtected");
		// The saved modified flag becomes the isInitial argument of updateEditPermission, which
		// acts only when both DRM edit and write permissions allow it.
		updateEditPermission(savedInstanceState.getBoolean("docModified"));

		lastContextMessage = savedInstanceState.getString("lastContextMessage");
		mActionbarManager.refresh();

	}

	/**
	 * Builds the editing UI: registers this activity as the surface callback, inflates the cell
	 * overlay, book overlay and keypad into their containers, lets the superclass initialize, then
	 * wires the finder, the formula box, the in-place editor and every formula-bar and keypad
	 * button, and finally creates editState and controller. Listeners are attached before
	 * editState and controller exist, which works because they only run on later clicks.
	 */
	@Override
	protected final void initViews() {

		surfaceBookView = (SurfaceBookView) findViewById(R.id.calc_main_view);
		surfaceBookView.getHolder().addCallback(this);

		// create overlay view
		overlayLayout = (CalcSheetOverlayerLayout) findViewById(R.id.calc_sheet_overlayer);
		getLayoutInflater().inflate(R.layout.calc_cell_overlay, overlayLayout, true);
		// Runs before cellEditText and shapeEditText are looked up, so both editor blocks inside
		// see null and only the overlay scan can act here.
		updateCellEditorBounds();

		ViewGroup bookOverlayer = (ViewGroup) findViewById(R.id.calc_book_overlayer);
		getLayoutInflater().inflate(R.layout.calc_book_overlay, bookOverlayer, true);

		ViewGroup keyButtonGroup = (ViewGroup) findViewById(R.id.keyboard_button_group);
		getLayoutInflater().inflate(R.layout.calc_keypad,keyButtonGroup);
		// setLayoutDirection exists from API 17; forcing left-to-right keeps the keypad keys in
		// the same order under right-to-left locales.
		if (android.os.Build.VERSION.SDK_INT >= 17) {
			keyButtonGroup.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
		}

		// The superclass initializes after the three inflations, so the overlay and keypad views
		// already exist when it runs.
		super.initViews();

		// Keyword Search
		FinderView finderView = (FinderView) findViewById(R.id.calc_finder);
		// Finder wiring is skipped when the layout has no calc_finder view; sheetViewer and
		// findController then keep what the superclass set.
		if (finderView != null) {
			finderView.setMessageLayoutVisibility(View.GONE);
			finderView.setFindOnly(false);
			finderView.setDisableExtractUI(false);
			// Opening the finder's keyboard is passed on to the book view so it can adjust to the
			// smaller visible area.
			finderView.setOnKeyboardOpenListener(new FinderView.OnKeyboardOpenListener() {
				@Override
				public void onOpen(int softKeyboardHeight) {
					((EditorBookView) CalcEditorActivity.super.getBookView()).onKeyboardOpened();

				}
			});
			finderView.setOnKeyboardCloseListener(new FinderView.OnKeyboardCloseListener() {
				@Override
				public void onClose(int softKeyboardHeight) {
					// The close work is posted to the worker handler, so the book view check,
					// sheetViewer.update and invalidate run on that thread; the null check covers
					// a book view gone in the meantime.
					CalcEditorActivity.this.handler.post(new Runnable() {

						public void run() {
							EditorBookView bookView = (EditorBookView) CalcEditorActivity.super.getBookView();
							if (bookView == null) {
								return;
							}
							sheetViewer.update();
							surfaceBookView.invalidate();
						}
					});
				}
			});

			sheetViewer.setFinder(finderView);
			// This controller serves the finder until runKeywordSearch replaces it with a fresh
			// one.
			findController = createController2();
			findController.setFinderView(finderView);
		}

		editText = (CalcEditText) findViewById(R.id.calc_edit_box);
		// Replaced further down, once editState exists, by an input type that adds cap-words,
		// auto-complete and multi-line flags.
		editText.setInputType(InputType.TYPE_CLASS_TEXT);

		cellEditText = (CellEditTextView) findViewById(R.id.calc_cell_edit_text);

		View clearInputBtn = findViewById(R.id.calc_btn_clear_input);
		View inputBtn = findViewById(R.id.calc_btn_input);
		View softEnterBtn = findViewById(R.id.calc_btn_soft_enter);
		// The clear, input and soft-enter buttons start disabled and dimmed; updateFormulaBar
		// enables them once the formula box has focus and content.
		setViewEnabledWithDescription(clearInputBtn, false, null);
		setViewEnabled(inputBtn, false);
		setViewEnabled(softEnterBtn, false);

		ImageButton btnRight = (ImageButton) findViewById(R.id.calc_btn_input_right);
		final View btnDown = findViewById(R.id.calc_btn_input_down);

		// The clear button runs the registered ClearEditBoxAction; the input button below runs
		// InputCellDataAction the same way.
		clearInputBtn.setOnClickListener(getAction(R.id.calc_act_clear_editbox));
		clearInputBtn.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				String message = getString(R.string.msg_clear_cell_content);
				CalcUtils.showToastText(controller.getActivity(), message, false, false);
				// Returning false leaves the long press unconsumed, so lifting the finger still
				// delivers a normal click; every long-click toast listener below behaves the same.
				return false;
			}
		});

		inputBtn.setOnClickListener(getAction(R.id.calc_act_input_cell_data));
		inputBtn.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				String message = getString(R.string.msg_input_cell_content);
				CalcUtils.showToastText(controller.getActivity(), message, false, false);
				return false;
			}
		});

		// Soft enter goes straight to the controller instead of through the action registry.
		softEnterBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				controller.performSoftEnter();
			}
		});
		softEnterBtn.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				String message = getString(R.string.msg_soft_enter);
				CalcUtils.showToastText(controller.getActivity(), message, false, false);
				return false;
			}
		});

		// Binds the formula box and the in-place editor; the returned binder has its autoCommit
		// turned off further down.
		CellEditorBinder cellBinder = CellEditorBinder.bind(this, editText, cellEditText);

		KeyboardView keyboardView = (KeyboardView) findViewById(R.id.calc_keyboard);

		container  =  (ViewGroup) findViewById(R.id.calc_keybord_button_group);
		container.setVisibility(View.VISIBLE);

		// The formula bar is also forced left-to-right from API 17 so its buttons keep their order
		// in right-to-left locales.
		View fmbar = findViewById(R.id.calc_formula_bar);
		if (android.os.Build.VERSION.SDK_INT >= 17) {
			fmbar.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
		}

		ImageButton btnEnter = (ImageButton) findViewById(R.id.calc_btn_enter);
		btnEnter.setImageResource(R.drawable.calc_fomular_softenter_icon);

		Button btnPlus = (Button) findViewById(R.id.calc_btn_plus);
		Button btnMinus = (Button) findViewById(R.id.calc_btn_minus);
		Button btnAsterisk = (Button) findViewById(R.id.calc_btn_asterisk);
		Button btnSlash = (Button) findViewById(R.id.calc_btn_slash);
		Button btnLeftParenthesis = (Button) findViewById(R.id.calc_btn_left_parenthesis);
		Button btnRightParenthesis = (Button) findViewById(R.id.calc_btn_right_parenthesis);
		Button btnComma = (Button) findViewById(R.id.calc_btn_comma);
		Button btnPeriod = (Button) findViewById(R.id.calc_btn_period);
		Button btnColon = (Button) findViewById(R.id.calc_btn_colon);
		Button btnSemicolon = (Button) findViewById(R.id.calc_btn_semicolon);
		Button btnApostrophe = (Button) findViewById(R.id.calc_btn_apostrophe);
		Button btnPercentSign = (Button) findViewById(R.id.calc_btn_percent_sign);

		Button btnNum1 = (Button) findViewById(R.id.calc_btn_number_1);
		Button btnNum2 = (Button) findViewById(R.id.calc_btn_number_2);
		Button btnNum3 = (Button) findViewById(R.id.calc_btn_number_3);
		Button btnNum4 = (Button) findViewById(R.id.calc_btn_number_4);
		Button btnNum5 = (Button) findViewById(R.id.calc_btn_number_5);
		Button btnNum6 = (Button) findViewById(R.id.calc_btn_number_6);
		Button btnNum7 = (Button) findViewById(R.id.calc_btn_number_7);
		Button btnNum8 = (Button) findViewById(R.id.calc_btn_number_8);
		Button btnNum9 = (Button) findViewById(R.id.calc_btn_number_9);
		Button btnNum0 = (Button) findViewById(R.id.calc_btn_number_0);

		// One KeypadClickListener bound to this activity is shared by every symbol and digit key,
		// both arrow buttons and the enter button.
		KeypadClickListener listener = new KeypadClickListener(this);

		// The right and down arrow buttons are optional in the layout and are wired only when
		// present.
		if (null != btnRight) {
			btnRight.setOnClickListener(listener);
			btnRight.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					String message = getString(R.string.msg_move_right);
					CalcUtils.showToastText(controller.getActivity(), message, false, false);
					return false;
				}
			});
			// switch the arrow image for right-to-left sheets
			boolean isRTL = (getDocument().getActiveSheet() != null)
					? getDocument().getActiveSheet().isRightToLeft()
							: false;
					// The arrow follows the active sheet's direction at setup; updateToolbarState
					// swaps image and description again when the direction changes later.
					if (isRTL) {
						btnRight.setImageResource(R.drawable.btn_calc_enter_left);
					}

					else {
						btnRight.setImageResource(R.drawable.btn_calc_enter_right);
					}
					btnRight.invalidate();
		}

		if (null != btnDown) {
			btnDown.setOnClickListener(listener);
			btnDown.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					String message = getString(R.string.msg_move_down);
					CalcUtils.showToastText(controller.getActivity(), message, false, false);
					return false;
				}
			});
		}

		btnEnter.setOnClickListener(listener);
		btnEnter.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				String message = getString(R.string.msg_keyboard_enter);
				CalcUtils.showToastText(controller.getActivity(), message, false, false);
				return false;
			}
		});
		
		btnPlus.setOnClickListener(listener);
		btnMinus.setOnClickListener(listener);
		btnAsterisk.setOnClickListener(listener);
		btnSlash.setOnClickListener(listener);
		btnLeftParenthesis.setOnClickListener(listener);
		btnRightParenthesis.setOnClickListener(listener);
		btnComma.setOnClickListener(listener);
		btnPeriod.setOnClickListener(listener);
		btnColon.setOnClickListener(listener);
		btnSemicolon.setOnClickListener(listener);
		btnApostrophe.setOnClickListener(listener);
		btnPercentSign.setOnClickListener(listener);

		btnNum1.setOnClickListener(listener);
		btnNum2.setOnClickListener(listener);
		btnNum3.setOnClickListener(listener);
		btnNum4.setOnClickListener(listener);
		btnNum5.setOnClickListener(listener);
		btnNum6.setOnClickListener(listener);
		btnNum7.setOnClickListener(listener);
		btnNum8.setOnClickListener(listener);
		btnNum9.setOnClickListener(listener);
		btnNum0.setOnClickListener(listener);

		ImageButton btnFuncWizard = (ImageButton) findViewById(R.id.calc_btn_func_wizard);

		CalcEditText inputBox = editText;

		// internalLayout and scroller2 hold the label area; scroller2 forwards its touches to
		// onTouch.
		internalLayout = findViewById(R.id.label_main_layout);
		scroller2 = (HorizontalScrollView) findViewById(R.id.label_scroll);
		scroller2.setOnTouchListener(this);
		// EditorState gets the formula bar, the formula box and the keypad group; SheetHelper
		// wraps it, so the state must exist before the controller is built.
		editState = new EditorState(this, fmbar, inputBox, keyButtonGroup);
		controller = new SheetHelper(this, editState, inputBox);

		// Asks for capitalised words, auto-complete suggestions and multi-line text in the formula
		// box, replacing the plain text type set earlier.
		editText.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_FLAG_CAP_WORDS
				| InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE
				| InputType.TYPE_TEXT_FLAG_MULTI_LINE
				| InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE);
		// The expression evaluates to false, so the binder's auto-commit is off.
		cellBinder.autoCommit = !true;

		btnFuncWizard.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// a is the caret position in the formula box, the point
				// isPossibleFunctionStatement judges for inserting a function.
				int a = editState.getEditText().getSelectionStart();
				// When the formula text has changed, the wizard opens only if a function may start
				// at the caret and a toast explains the refusal otherwise; unchanged text opens
				// the wizard directly.
				if (editState.isEditbarEditFormulaChanged()) {
					if (isPossibleFunctionStatement(a))
						controller.performFunctionWizard();
					else {
						String message = getString(R.string.msg_can_not_use_fc_wizard);
						CalcUtils.showToastText(controller.getActivity(), message, true, false);
					}
				} else
					controller.performFunctionWizard();
			}
		});

		btnFuncWizard.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				String message = getString(R.string.msg_function_wizard);
				CalcUtils.showToastText(controller.getActivity(), message, false, false);
				return false;
			}
		});

		// The equal key is optional in the layout and is wired only when present.
		View btnKeyEqual = findViewById(R.id.calc_btn_key_equal);
		if (btnKeyEqual != null) {
			btnKeyEqual.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					controller.performKeyEqual();
				}
			});

			btnKeyEqual.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					String message = getString(R.string.msg_keyboard_equal);
					CalcUtils.showToastText(controller.getActivity(), message, false, false);
					return false;
				}
			});
		}
		editState.showActiveCell();
		// isShapeEditing depends on this view's visibility, so it reads false until shape text
		// editing makes the view visible.
		shapeEditText = (CalcShapeEditTextView) findViewById(R.id.calc_shape_text_edit);

		EditorBookView bookView = (EditorBookView) super.getBookView();
		// An edit context that already holds an active editor gets it resumed once the views exist
		// again.
		if (bookView.getEditContext().getActiveEditor() != null) {
			if (bookView.getEditContext().getActiveEditor().isActive()) {
				bookView.resumeEditor();
			}
		}
	}
	/**
	 * Set by selectionAdjusting and cleared by selectionAdjusted; while true, onSelectionChanged
	 * skips its action-bar update.
	 */
	private boolean actionsLocked = false;
	/**
	 * Recorded by onLayoutReady; updateLayoutSize compares it with the current window height.
	 */
	int windowHeight;
	/**
	 * Makes the protection toast appear at most once per activity instance, however often
	 * documents load.
	 */
	public boolean protectionNoticePosted=false;

    /**
     * After the superclass handles the load, applies the document's permissions: denied DRM
     * editing calls exitEditMode, and so does a document that is neither edit- nor
     * write-permitted, which also posts a long toast the first time. The final else calls
     * exitEditMode as well, so once a context exists exitEditMode runs in every case. inputActive
     * then takes the current editMode, and the actions at indices 13 and 38 of actionManager are
     * executed.
     */
    @Override
	public final void onDocumentLoaded(Document doc) {
    	
		super.onDocumentLoaded(doc);
		if (doc != null) {
			// DRM may deny editing
			DocumentContext context = DocumentContext.forDocument(doc);
			if (context != null) {
				if (!context.getBoolean("drm_edit_permission", true)) {
					exitEditMode();
				}
				
				if(!(context.isEditPermitted() || context.isWritePermitted())){
					exitEditMode();
					if(!protectionNoticePosted ){
						getHandler().post(new Runnable() {
							
							@Override
							public void run() {
								// The toast is posted through getHandler, so it is created after
								// the load callback returns.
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
		
		inputActive = editMode;
		
		actionManager.getAction(13).execute();
		actionManager.getAction(38).execute();
	}
    
    /**
     * A crop in progress, detected by the crop view being present, is finished through
     * CropShapeAction.finishCrop before the activity closes, unlike the back key, which cancels
     * it.
     */
    @Override
	public void finish() {
    	if(findViewById(R.id.calc_ui_cropview) != null) {
	       ((CropShapeAction) getAction(R.id.calc_act_format_shape_crop)).finishCrop();
    	}
    	
		super.finish();
	}

    /**
     * Keyboard handling for the editing layout. Keys are swallowed until the viewer is ready, go
     * to default handling in the viewer layout or without a document, and are refused when
     * isActionAllowed(1) fails. Then Ctrl, Ctrl+Shift and Shift shortcuts run actions, printing
     * keys are typed into the editors, and Enter, paging and D-pad center keys move, scroll or
     * start input. Any exception is swallowed and the key falls through to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	try {
	    	boolean isMenu = (keyCode == KeyEvent.KEYCODE_MENU);
	    	
	    	// Returning true consumes the key, so nothing reaches the sheet before the viewer is
	    	// ready.
	    	if (!isViewerReady) {
	            return true;
	        }
	    	
	        // editMode true is the viewer layout, where no editing shortcut applies.
	        if(editMode || document == null){     
	        	return super.onKeyDown(keyCode, event);
	        }
	        
	        if (!isActionAllowed(1)) {
	    		return false;
	        }
	        
	        int sdk = DeviceUtils.getDeviceType();
	        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);       
			// With a full-screen input method active in landscape, the menu key is consumed on any
			// device whose type is not 1.
			if (sdk != 1 && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
					&& imm.isFullscreenMode() && imm.isActive() && isMenu) {
				return true;
			}
	        
			// Shortcuts apply only when no shape text is being edited and the finder view exists
			// without focus. A Ctrl combination missing from the switch leaves this branch and
			// goes to the superclass, never to the editors.
			if(!isShapeEditing() && findViewById(R.id.calc_finder) != null && !findViewById(R.id.calc_finder).hasFocus()){
		        if(event.isCtrlPressed() && !event.isShiftPressed() && !event.isAltPressed()){
		        	switch(keyCode){
					case KeyEvent.KEYCODE_S:
						executeAction(R.id.calc_act_save, new Extras());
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
					// Ctrl+1 refreshes the selection with setUpdating true around the refresh,
					// then opens the cell format menu.
					case KeyEvent.KEYCODE_1:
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
					// Ctrl+W closes through finish, so a crop in progress is finished first.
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
		        		case KeyEvent.KEYCODE_ENTER:
		        			// Shift+Enter moves the selection up, the reverse of plain Enter.
		        			Extras actionData = new Extras(1);
		        			actionData.put("moveKeyCode", KeyEvent.KEYCODE_DPAD_UP);
		        			executeAction(R.id.calc_act_move_selection, actionData);
		        			return true;
		        	}
		        	// A shifted printing key (a capital letter) goes to the editors like an unshifted one.
		        	if(event.isPrintingKey()){
		        		dispatchKeyToEditors(event);
		        		return true;
		        	}
		        }else if(event.isPrintingKey() || KeyEvent.isModifierKey(keyCode) || keyCode == KeyEvent.KEYCODE_SPACE){    
		        	dispatchKeyToEditors(event);
		        	return true;
		        }else if(!event.isCtrlPressed() && !event.isShiftPressed() && !event.isAltPressed()){
		        	switch(keyCode){
		        	//Dispatch only BackSpace below Honeycomb
		        	case KeyEvent.KEYCODE_DEL:
		        		// Below API 11 backspace is typed into the editors as well; in both cases
		        		// break hands the key on to the superclass.
		        		if(Build.VERSION.SDK_INT < 11){
		        			dispatchKeyToEditors(event);            
		        		}
		        		break;
		        	// Move Selection
					case KeyEvent.KEYCODE_ENTER:{
						// Enter moves the selection down through the move-selection action instead
						// of adding a line.
						Extras actionData = new Extras(1);
						actionData.put("moveKeyCode", KeyEvent.KEYCODE_DPAD_DOWN);
						executeAction(R.id.calc_act_move_selection, actionData);
						return true;						
					}
					case KeyEvent.KEYCODE_MOVE_HOME:
					case KeyEvent.KEYCODE_PAGE_DOWN:
					case KeyEvent.KEYCODE_PAGE_UP:
						// Home and paging keys scroll only while the scroll view has focus;
						// otherwise they are reported as not handled.
						if(getScrollView() != null && getScrollView().hasFocus()){
							Extras data = new Extras(4);
							data.put("scrollKeyCode", keyCode);
							executeAction(R.id.calc_act_scroll_view, data);
							return true;
						}else{
							return false;
						}
					case KeyEvent.KEYCODE_DPAD_CENTER:{
			    		// repeatCount <= 0 starts input only on the first press, so holding the
			    		// key does not start it repeatedly.
			    		if (isCellEditable() && event.getRepeatCount() <= 0) {
			    			executeAction(R.id.calc_act_input_cell_data, null);
			    			return true;
			    		}
						return false;
					}
					// The window key is consumed and does nothing.
					case KeyEvent.KEYCODE_WINDOW:
						return true;
		        	}
				}
			}
		}catch(NullPointerException npe){
		}catch(Exception e){
		}
		return super.onKeyDown(keyCode, event);
    }

    /**
     * On release of any key except code 238, a pending reset flagged on the book view is carried
     * out by the controller before the superclass sees the key.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {   	
    	if(keyCode != 238){
	    	if(((EditorBookView)super.getBookView()).needsReset){
	    		controller.reset();
	    	}
    	}
    	return super.onKeyUp(keyCode, event);
    }
    
	/**
	 * Types one key into both editors: focus goes to the formula box, both carets move to the end,
	 * and the event goes first to the in-place editor and then to the formula box, so the
	 * character is appended to each. Nothing is typed while editState is locked or an editor is
	 * missing. The active cell is then scrolled into view unless the shape text editor is showing;
	 * any exception is swallowed.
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
				// A null shape editor also skips the scroll, since the check needs it to exist and
				// be hidden.
				if(sheet != null && shapeEditText != null && shapeEditText.getVisibility() != View.VISIBLE){//shape is not active.
					Sheet worksheet = sheet.getActiveSheet();
					if( worksheet != null ){
						((EditorBookView)super.getBookView()).showCell(worksheet.getActiveRow(), worksheet.getActiveColumn(), true);
					}
				}		
			}
			
		 }catch(Exception e){}
	}
    

    /**
     * Re-evaluates editing for the sheet now shown. Type-2 sheets get the formula-bar controls
     * disabled, the formula bar helper hidden and the calc_msg_chart_sheet message; other sheets
     * re-enable the controls. A pending copy or cut whose source is this book is announced again,
     * then the selection is refreshed.
     */
    @Override
	protected final void onSheetChanged(Book sheet) {
		super.onSheetChanged(sheet);
        // canEdit is true only for sheets whose type is not 2 while nothing is loading and the
        // document is not read-only.
        canEdit = ((sheet.getSheetType() != 2) && 
        		!this.isLoading()  && !this.readOnly);
        
		if (sheet.getSheetType() == 2) {
			setToolbarEnabled(false);
			if(((CalcSheetUtil)sheetController).formulaBarHelper.isVisible()){
				((CalcSheetUtil)sheetController).formulaBarHelper.hide();
			}
			showMessage(getString(R.string.calc_msg_chart_sheet), false);
		} else {
			setToolbarEnabled(true);
		}
	
		CalcClipboard cc = CalcClipboard.current;
		if(cc != null){
			if(sheet == cc.getSourceBook()){
				// Clipboard mode 1 is announced as "cut" and any other mode as "copy"; the pooled
				// event is recycled after dispatch.
				CVMutableEvent cvEvent = CVMutableEvent.obtain(sheet, cc.mode == 1 ? "cut" : "copy", null, cc);
				propertyChange(cvEvent);
				cvEvent.recycle();
			}
		}
		
		refreshSelection();
	}
    
    /**
     * Enables or dims the wizard, equal key and formula box together, plus the arrow buttons when
     * the layout has them, refreshes the sheet controller and sets the freeze-panes and
     * show/hide-comments items to the same state.
     */
    private void setToolbarEnabled(boolean enable){
    	setViewEnabled(findViewById(R.id.calc_btn_func_wizard), enable);
		setViewEnabled(findViewById(R.id.calc_btn_key_equal), enable);
		setViewEnabled(findViewById(R.id.calc_edit_box), enable);
		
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
    
    
    /**
     * Puts the screen into the editing state: editMode becomes false, the formula bar is shown
     * when AppUtils allows it, a new EditModeListener replaces the old one, and the viewer layout,
     * book view and sheet controller all leave viewer mode. A visible formula bar helper panel is
     * dismissed first. It does not switch the bars itself; toggleEditMode does that, for example
     * from onResume.
     */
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
		
		// Hands a color picker result to the action registered under actionId and records the
		// choice on the sheet controller so the toolbar shows it. An intent marked "automatic"
		// stores the fixed value 56 instead of the selected one; a null intent counts as not
		// automatic, and an unknown actionId does nothing.
		TFAction action = getAction(actionId);
		if(action != null) {
			
			//1. Pass the picker result to the action.
			Extras actionData = new Extras(2);
			TFAction.setExtraIntent(actionData, data);
			TFAction.setExtraResultCode(actionData, resultCode);
			action.action(actionData);
			//2. if automatic color was selected.
			if(data != null){
				autoColor = data.getBooleanExtra("automatic", false);
			}
			
			if(autoColor){
				((CalcSheetUtil) sheetController).setValue(action.getActionID(), Integer.valueOf(56));
			}else{
				((CalcSheetUtil) sheetController).setValue(action.getActionID(), TFAction.getExtraSelected(actionData));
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
	 * Returns the merge or unmerge label for the current selection and records the answer in
	 * selectionMerged. When the book and its active sheet are both locked, or both protected, the
	 * selection is first reset to the whole sheet, row 0 to maxRow and column 0 to maxColumn, so
	 * the label then reflects merges anywhere on the sheet and the user's selection is replaced.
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
		// Every selected range is passed, so a multi-range selection is checked as a whole.
		CellRange regions[] = sh.getSelectedRanges();
		
		selectionMerged = book.mergeTable.containsMerged(regions);
		if (selectionMerged) {
			return getString(R.string.calc_unmerge);
		} else {
			return getString(R.string.calc_merge);
		}
	}
	
	/**
	 * Maps a border-style action id to the resource shown on the border-style button and stores it
	 * as that button's value. The none style and any unknown id store the string resource
	 * no_border, while the thirteen other styles store a drawable id; for example short_dash
	 * stores the plain dash drawable and dash stores the long-dash drawable.
	 */
	public final void setBorderStyle(int selectedID) {
		int btnId;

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
	
	/** true while a configuration change is being handled */
	boolean configurationChanging = false;
	/**
	 * True while the scribble pad is in use: onPause deactivates the pad, onResume reactivates it,
	 * and updateFormulaBar disables the arrow, wizard and equal buttons.
	 */
	public boolean scribbleMode;

	protected boolean isMode;
	
	int inputState;

	/** pending changes when screen size is changed while the editText is focused */
	String pendingText = "";
	/**
	 * Caret end of the formula box captured together with pendingText during a configuration
	 * change.
	 */
	int pendingIndex = -1;
	
	/**
	 * Closes the finder and hides its bar through the sheet utility.
	 */
	public final void closeFinder() {
		dismissFinder();
		((CalcSheetUtil)sheetUtilHolder).setFinderBarVisibility(View.GONE);
	}

	/**
	 * When a sheet becomes active and the editor is not suspended, a focused formula box that can
	 * accept a range switches the book view into formula-selection mode so cells of the new sheet
	 * can be picked; otherwise the pending input is committed without keeping focus. Menu titles
	 * then follow the sheet: freeze or unfreeze, add or remove auto filter, protect or unprotect,
	 * and the protection action's mode becomes 2 for a protected sheet and 0 otherwise.
	 */
	@Override
	protected final void onSheetActivated(CVSheet sheet) {
		super.onSheetActivated(sheet);
		
		if (editState != null && (!editState.isSuspended())) {
			EditorBookView c = (EditorBookView) super.getBookView();
			if (!c.formulaSelectionMode && hasCellFocus() && c.canSelectFormula()) {
				((EditorBookView) super.getBookView()).setFormulaSelectionMode(true);
			}
			
			// Checked again after the possible switch above, so a sheet that just entered
			// formula-selection mode does not commit the input.
			if (!c.formulaSelectionMode) {
				Extras param = new Extras(2);
				param.put("keepFocus", Boolean.FALSE);
				this.getAction(R.id.calc_act_input_cell_data).action(param);
			}
		}

		mActionbarManager.setTitle(R.id.calc_menu_freeze_panes, 
				this.getResources().getString(
						sheet.isPaneFrozen() ? 
							R.string.calc_unfreeze_panes : R.string.calc_freeze_panes)
						);
		
		// see that current sheet has autofilter. 
		mActionbarManager.setTitle(R.id.calc_act_auto_filter, 
				this.getResources().getString(
					(sheet.autoFilter == null) ? 
							R.string.calc_autofilter_add : R.string.calc_autofilter_remove)
					);
		
		CellEditorView cellEditorView = getCellEditorView();
		// The cell editor view is updated before its protection state is read, so the title
		// reflects the new sheet.
		cellEditorView.update();
		boolean isSheetProtected = cellEditorView.isSheetProtected();
		String stringID;
		if (isSheetProtected) {
			stringID = this.getString(R.string.calc_protection_unprotect_sheet);
		} else {
			stringID = this.getString(R.string.calc_protection_protect_sheet);
		}
		((CalcSheetUtil)sheetUtilHolder).setItemTitle(R.id.calc_act_sheet_protection, stringID);
		SheetProtectionAction protectionAction = (SheetProtectionAction)getAction(R.id.calc_act_sheet_protection);
		if (protectionAction != null) {
			protectionAction.mode = isSheetProtected ? 2 : 0;
		}
	}

	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		this.dismissOverlay(false);
		boolean isRotated = false;
		
		// Rotation is detected by comparing with lastOrientation before the superclass handles the
		// change.
		if (this.lastOrientation != newConfig.orientation) {
			isRotated = true;
		}
		
		super.onConfigurationChanged(newConfig);
		
		// Held true for the rest of this method so onSelectionChanged ignores the selection events
		// the relayout fires.
		configurationChanging = true;
		
		// save pending changes on editText.
		if (editText != null && editText.getText() != null) {
			// The pending text is read from the active cell's formula in the model, not from the
			// box, together with the box's caret end.
			CVSheet sheet = this.docManager.getActiveSheet();
			CellSelection cs = sheet.getSelection();
			int row = cs.getActiveRow();
			int col = cs.getActiveColumn();
			pendingText = FormulaUtils.getFormulaText(sheet, row, col);
			pendingIndex = editText.getSelectionEnd();
		}
		
		if (isShapeEditing()) {
			// Shape text is written back and its editor hidden before the relayout.
			applyShapeText();
		}

		if (isRotated) {
			((CalcSheetUtil)sheetUtilHolder).sheetView.onOrientationChanged();
			// After rotation the in-place editor is reopened at the active cell if the formula box
			// had focus.
			if (hasCellFocus() && this.activeDocument != null && this.activeDocument.getActiveSheet() != null) {
				CellSelection cs = this.activeDocument.getActiveSheet().getSelection();
				if(cs != null) {
					this.showCellEditor(cs,true);
				}
			}
		}
		
		this.refreshSelection();
		
		// On rotation a focused formula box loses focus and an editEnded event is fired with the
		// current selection; the editEnded branch answers by hiding the in-place editor and the
		// keyboard.
		if (isRotated && editText != null && editText.hasFocus()) {
			editText.clearFocus();
			// fire events
			CVMutableEvent vme;
			vme = CVMutableEvent.obtain(this, "editEnded", 
					null, ((EditorBookView) super.getBookView()).getSheet().getSelection());

			this.propertyChange(vme);
		}
		configurationChanging = false;
		
		// An active free-draw session gets its helper shown again after the change.
		FreeDrawAction freeDrawAction = (FreeDrawAction)getAction(R.id.calc_act_free_draw);
		if( freeDrawAction != null && freeDrawAction.isActive() ){
			FreeDrawHelper.show(this, R.id.calc_act_free_draw);
		}
		
	}

	@Override
	protected void onPause() {
		// Dismisses the finder popup and every other popup, hides the keyboard of the sheet tab's
		// text field when it is visible and focused, and deactivates the scribble pad.
		// documentController is dropped unless onUserLeaveHint set exiting, and exiting is reset
		// so each pause decides afresh.
		super.onPause();
		
		FinderView finder = ((CalcSheetUtil)sheetUtilHolder).getFinderView();
		if ( finder!= null && finder.popup.isShowing()){
			finder.popup.dismiss();	
		}
		PopupManager.dismissAll();

		if ((CalcSheetUtil)sheetUtilHolder != null) {
			
			// If the keypad is visible, hide it
			if (((CalcSheetUtil)sheetUtilHolder).tabWidget != null && ((CalcSheetUtil)sheetUtilHolder).tabWidget.getWidget() != null) {
				EditText et = ((EditorTabWidget)((CalcSheetUtil)sheetUtilHolder).tabWidget.getWidget()).editText;
		
				if (et != null && et.getVisibility() == View.VISIBLE && et.hasFocus()) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(et.getWindowToken(), 0);						
				}
			}
		}
		
		// pause the scribble pad
		if (scribbleMode) {
			CalcAttachableScribblePad pad =
					(CalcAttachableScribblePad) this.findViewById(R.id.calc_ui_scribblePad);
			if(pad != null) {				
				pad.setActive(false);
			}
		}

		// drop the document controller unless the activity is exiting
		if (!exiting && documentController != null) {
			documentController = null;
		}
		exiting = false;

	}

	/**
	 * Set by onUserLeaveHint and cleared at the end of each onPause.
	 */
	protected boolean exiting = false;

	@Override
	protected void onResume() {
		
		// Shows the last context popup again, brings back the keyboard when the formula box has
		// focus, refreshes a visible finder that asked for it, re-applies the bars for the current
		// editMode without a toast and reactivates the scribble pad.
		super.onResume();
		
		if (this.lastContextMessage != null) {
			this.setFormulaText(this.lastContextMessage);
		}
		
		if (hasCellFocus()) {
			ImeUtils.showSoftInput((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE), editText, 0 , null);
		}
		
		FinderView finderView = ((CalcSheetUtil)sheetUtilHolder).getFinderView();
		if(finderView != null && finderView.isShown() && finderView.needsRefresh){
			finderView.refresh();
		}
		toggleEditMode(false);
		
		// resume the scribble pad
		if (scribbleMode) {
			CalcAttachableScribblePad pad = 
					(CalcAttachableScribblePad) this.findViewById(R.id.calc_ui_scribblePad);
			if(pad != null) {				
				pad.setActive(true);
			}
		}
	}

	/**
	 * Updates the actions for a drawing selection.
	 * 
	 * @param sel the drawing selection
	 */
	private void updateForSelection(ShapeSelection sel) {
		// Does nothing for a null or empty selection. Seven actions are updated by their index in
		// the actions list and the action bar is refreshed on devices that need it; then split
		// mode disables the edit menus, a first shape goes to the sheet view's onShapeSelected,
		// and a null first shape falls back to treating the active cell as selected.
		if(sel == null || sel.getCount() == 0){
			return;
		}
		IShape firstShape = sel.getShape(0);
		actions.get(16).update();
		actions.get(17).update();
		actions.get(18).update();
		actions.get(19).update();
		actions.get(35).update();
		actions.get(36).update();
		actions.get(10).update();
		
		if (DeviceUtils.needsActionbarRefresh(this)) {
            getActionbarManager().refresh();
        }
		if (isSplitMode) {
			disableEditMenuItems();
			
		} else {
			if (firstShape != null) {
				((CalcSheetUtil)sheetUtilHolder).sheetView.onShapeSelected(sel);

			} else {
				CellPosition activeCell = docManager.getActiveSheet().getSelection().activeCell;
				this.onCellSelected(activeCell.row, activeCell.col, true);
			}
		}
	}
	
	/**
	 * This is the method that is called when a cell is selected.
	 * @param ri the selected row
	 * @param ci the selected column
	 */
	@Override
	protected final void onSelectionChanged(final int ri, final int ci) {

		// Does nothing while a configuration change is handled. Otherwise it closes the finder and
		// its keyboard unless a find produced the selection, loads the active cell's formula into
		// the formula box and a visible in-place editor when no edit is in progress, and updates
		// the action bar through runOnUiThread, which runs it at once on the UI thread and queues
		// it otherwise. The action-bar update is skipped while a selection drag is adjusting.
		if (!configurationChanging) {
			// dismiss find-dialog, unless a find made the selection
			if(!finding && ((CalcSheetUtil)sheetUtilHolder).isFinderVisible()){
				FinderView f = (FinderView)findViewById(R.id.calc_finder);
				InputMethodManager imm = (InputMethodManager) f.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(f.getWindowToken(), 0);
				dismissFinder();
			}

			if (editText != null) {
				if (!editState.isEditing()) {
					CellEditorView cellEditorView = this.getCellEditorView();
					CVSheet sheet = this.docManager.getActiveSheet();
					if (cellEditorView.isSheetProtected()) {
						if (sheet.getCellFormat(sheet.getActiveCellFormatIndex()).isFormulaHidden()) {
							// the formula of the active cell is hidden
							editText.setContents("");
						}  else {
							String formulaText = FormulaUtils.getFormulaText(docManager.getActiveSheet(), ri, ci);
							editText.setContents(formulaText);
							if (cellEditText.getVisibility() == View.VISIBLE) {
								cellEditText.setContents(formulaText);
							}
						}
					} else {
						String formulaText = FormulaUtils.getFormulaText(docManager.getActiveSheet(), ri, ci);
						editText.setContents(formulaText);
						if (cellEditText.getVisibility() == View.VISIBLE) {
							cellEditText.setContents(formulaText);
						}
					}
				}
			}
			// update the state of actionbar
			if (!actionsLocked) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						onCellSelected(ri, ci, true);
					}
				});
			}
		}
	}
	
	/**
	 * update select cell
	 * @param ri
	 * @param ci
	 * @param rowChange
	 */
	private void onCellSelected(final int ri, final int ci, final boolean rowChange){
		// Notifies selection listeners, reloads the formula text and bar, and refreshes the
		// cell-related actions. In split mode the edit menus are disabled; otherwise the sheet
		// view gets rowChange, and a book view without a sheet returns before the final action-bar
		// refresh.
		SelectionNotifier.onSelect(this);
		this.updateFormulaText(ri, ci);
		
		this.updateFormulaBar();
		
		actions.get(16).update();
		actions.get(10).update();
		actions.get(17).update();
		actions.get(33).update();
		getAction(R.id.calc_act_num_format_menu).update();
		
		if (isSplitMode) {
			disableEditMenuItems();
		} else {
			((CalcSheetUtil) sheetUtilHolder).sheetView.onCellSelected(ri, ci, rowChange);
			EditorBookView bookView = (EditorBookView) super.getBookView();
			if (bookView.getSheet() == null) {
				return;
			}
			
			actions.get(14).update();
			actions.get(15).update();
			// The formula bar is updated a second time after the sheet-specific actions have
			// changed state.
			this.updateFormulaBar();
			cellEditorView.refresh();
		}
		// disable/enable ActionBar menu items for multiple selection.
		this.getActionbarManager().refresh();
	}



	/**
	 * Computes the state of every formula-bar button from protection, the sheet list, focus and
	 * text, then applies them together. Every flag starts true; a locked cell on a protected sheet
	 * turns off editing, enter, clear, wizard and equal and hides the formula bar. Without focus
	 * in the formula box, enter and clear are off and input stays off.
	 */
	public final void updateFormulaBar() {		
		try {
			boolean inputEnabled = false;
			if (docManager != null) {
				CellEditorView cellEditorView = this.getCellEditorView();
				CVSheet sheet = this.docManager.getActiveSheet();
				boolean editEnabled = true;
				boolean formulaBarEnabled = true;
				boolean inputRightBtnEnabled = true;
				boolean inputDownBtnEnabled = true;
				boolean equalBtnEnabled = true;
				boolean funcWizardBtnEnabled = true;
				boolean clearBtnEnabled = true;
				boolean enterBtnEnabled = true;

				if (cellEditorView != null && cellEditorView.isSheetProtected()) {
					if (sheet != null && sheet.getCellFormat(sheet.getActiveCellFormatIndex()).isLocked()) {
						// the active cell is locked in a protected sheet
						editEnabled = false;
						enterBtnEnabled = false;
						clearBtnEnabled = false;
						formulaBarEnabled = false;
						funcWizardBtnEnabled = false;
						equalBtnEnabled = false;
					}

				}
				
				// A non-empty sheets collection or scribble mode empties and unfocuses the formula
				// box and turns off the arrows, wizard and equal key.
				if ( (sheets!= null && sheets.getCount() > 0) || scribbleMode) {
					if (editText != null) {
						if (editText.hasFocus()) {
							editText.clearFocus();
						}
						if (editText.length() > 0) {
							editText.setContents("");
							editText.invalidate();
						}
					}
					inputRightBtnEnabled = false;
					inputDownBtnEnabled = false;
					funcWizardBtnEnabled = false;
					equalBtnEnabled = false;
				}
				
				if (editText != null && editText.hasFocus()) {
					// An empty focused box ends formula-selection mode, resets the controller and
					// fires viewInvalidate so the selection view redraws; clear is off because
					// there is nothing to clear.
					if (editText.getText() == null || editText.length() == 0) {
						if ((EditorBookView) super.getBookView() != null && ((EditorBookView) super.getBookView()).formulaSelectionMode) {
							// content is empty, so exit from selection mode
							((EditorBookView) super.getBookView()).setFormulaSelectionMode(false);
							if (controller != null) {
								controller.reset();
							}
							CVMutableEvent viewInvaEvt = CVMutableEvent.obtain(((EditorBookView) super.getBookView()), "viewInvalidate",
									null, (EditorSelectionView) ((EditorBookView) super.getBookView()).selectionView);

							this.propertyChange(viewInvaEvt);
						}
						clearBtnEnabled = false;
					} else {
						// Example: a focused box holding SUM turns both the wizard and the equal
						// key off, while =SUM( keeps the wizard on and only turns the equal key
						// off.
						String contents = editText.getText().subSequence(0, editText.length()).toString();
						if ((contents != null) && (contents.length() > 0)) {
							if (contents.charAt(0) != '=') {
								// doesn't start with =
								funcWizardBtnEnabled = false;
							}
							// the '=' key is enabled only while the input is empty
							equalBtnEnabled = false;
						}
					}
					// Input is enabled only while the box is focused and the active cell may be
					// edited.
					inputEnabled = editEnabled;
				} else {
					enterBtnEnabled = false;
					clearBtnEnabled = false;
				}
				
				this.setFormulaBarVisible2(formulaBarEnabled);
				this.setViewEnabled(findViewById(R.id.calc_btn_key_equal), equalBtnEnabled);
				this.setViewEnabled(findViewById(R.id.calc_btn_func_wizard), funcWizardBtnEnabled);
				this.setViewEnabledWithDescription(findViewById(R.id.calc_btn_clear_input), clearBtnEnabled, 
						(clearBtnEnabled ? this.getString(R.string.calc_cancel) : null));
				this.setViewEnabled(findViewById(R.id.calc_btn_soft_enter),	enterBtnEnabled);
				this.setViewEnabled(findViewById(R.id.calc_btn_input), inputEnabled);
				this.setViewEnabled(findViewById(R.id.calc_btn_input_right), inputRightBtnEnabled);
				this.setViewEnabled(findViewById(R.id.calc_btn_input_down), inputDownBtnEnabled);
			}
		} catch (NullPointerException ex) {
			// A NullPointerException from any lookup aborts the update, leaving the buttons as
			// they were, and is logged.
			CalcLog.error("update Formula bar failed !", ex);
		}
	}

	/**
	 * A drawing selection goes to updateForSelection; otherwise the active cell is reselected with
	 * rowChange true.
	 */
	public final void refreshSelection() {
		ShapeSelection sel = this.getSelectedDrawing();
		if (sel != null) {
			this.updateForSelection(sel);
		} else {
			selectActiveCell(true);
		}

	}

	/**
	 * Re-runs onCellSelected for the active cell of the viewer's active sheet; a missing viewer,
	 * document or sheet makes it do nothing.
	 */
	final void selectActiveCell(boolean rowChange) {
		if (this.getViewer() != null && this.getViewer().document != null) {
			CVSheet sheet = this.getViewer().getActiveSheet();

			if (sheet != null) {
				CellPosition activeCell = sheet.getSelection().activeCell;
				this.onCellSelected(activeCell.row, activeCell.col, rowChange);
			}
		}
	}

	/**
	 * Finishes loading once: under the instance lock the body runs only while loading is true and
	 * clears it first, so repeated or concurrent calls do nothing. It updates the action at index
	 * 7, enables the formula box so isCellEditable becomes true, hides the progress indicator and
	 * refreshes the action bar and selection; refreshActionbarItems runs after loading is cleared,
	 * so it no longer returns early.
	 */
	public final synchronized void endLoading() {
		if (this.loading) {
			this.loading = false;

			this.actions.get(7).update();
			if (this.editText != null) {
				this.editText.setEnabled(true);
			}

			setProgressBarIndeterminateVisibility(false);
			refreshActionbarItems();
			this.selectActiveCell(true);

			if (isSplitMode) {
				this.disableEditMenuItems();
			}
		}
	}


	/**
	 * Enable or disable the action
	 */
	@Override
	public final void refreshActionbarItems() {
		// Skips everything while loading, while busy or while the in-place editor is visible. With
		// the menu ready it enables the standard items, enables freeze panes and show/hide
		// comments unless the active sheet's view type is 2, and enables print only when canPrint
		// holds and isKnoxMode is false, the API 19 print item likewise from KitKat on. It ends by
		// refreshing the selection and the action bar.
		if (this.loading) {
			return;
		}

		if (this.isBusy()) {
			return;
		}

		if (this.cellEditText != null) {
			if (cellEditText.getVisibility() == View.VISIBLE) {
				return;
			}
		}

		this.actions.get(10).update();
		this.actions.get(13).update();
		this.actions.get(5).update();
		this.actions.get(6).update();

		if (isMenuReady) {
			this.actions.get(0).update();

			((CalcSheetUtil) this.sheetUtilHolder).refreshToolbar();

			// freeze panes and comments are not available in view type 2
			boolean hasFreezePane = !(this.getViewer().getActiveSheet().getViewType() == 2);

			mActionbarManager.setEnabled(R.id.calc_menu_find, true);
			mActionbarManager.setEnabled(R.id.calc_menu_goto, true);
			mActionbarManager.setEnabled(R.id.calc_menu_zoom, true);
			mActionbarManager.setEnabled(R.id.calc_menu_sheet_hide_unhide, true);
			mActionbarManager.setEnabled(R.id.calc_menu_freeze_panes, hasFreezePane);
			mActionbarManager.setEnabled(R.id.calc_act_show_hide_all_comments, hasFreezePane);

			mActionbarManager.setEnabled(R.id.calc_act_sheet_protection, true);
			
			mActionbarManager.setEnabled(R.id.calc_act_auto_filter, true);
			
	        mActionbarManager.setEnabled(R.id.calc_menu_arabic, true);

	        mActionbarManager.setEnabled(R.id.calc_change_viewer_mode, true);
	        
			((CalcSheetUtil) this.sheetUtilHolder).refreshToolbar();

			if (this.canPrint && !SamsungUtils.isKnoxMode(this)) {
				mActionbarManager.setEnabled(R.id.calc_menu_print, true);
			}

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !SamsungUtils.isKnoxMode(this)) {
				mActionbarManager.setEnabled(R.id.calc_menu_kitkat_calc_print, true);
			}
			
			mActionbarManager.setEnabled(R.id.calc_menu_preferences, true);
			mActionbarManager.setEnabled(R.id.calc_act_help, true);
			mActionbarManager.setEnabled(R.id.calc_menu_about, true);
			
		}

		this.refreshSelection();
		
		this.mActionbarManager.refresh();
	}
	 

	/**
	 * Prepare to show the actionbar.
	 */
	@Override
	public final void onPrepareActionbar() {
		// Where DeviceUtils.showsSaveActions is false, undo, redo and every save item are hidden,
		// and file creation too when hidesFileCreation says so; find, go-to, zoom, preferences and
		// about are always enabled.
		super.onPrepareActionbar();
		
		((CalcSheetUtil) this.sheetUtilHolder).sheetView.prepareActionbar();

		if (!DeviceUtils.showsSaveActions(this)) {
			mActionbarManager.setVisibility(R.id.calc_act_undo, View.GONE);
			mActionbarManager.setVisibility(R.id.calc_act_redo, View.GONE);
			mActionbarManager.setVisibility(R.id.calc_menu_save, View.GONE);
			mActionbarManager.setVisibility(R.id.calc_act_save, View.GONE);
			mActionbarManager.setVisibility(R.id.calc_menu_save_as, View.GONE);
			if(DeviceUtils.hidesFileCreation(getApplicationContext())) {
				mActionbarManager.setVisibility(R.id.calc_menu_file_creation, View.GONE);
			}
		}
		
		
		mActionbarManager.setEnabled(R.id.calc_menu_find, true);
		mActionbarManager.setEnabled(R.id.calc_menu_goto, true);
		mActionbarManager.setEnabled(R.id.calc_menu_zoom, true);

		mActionbarManager.setEnabled(R.id.calc_menu_preferences, true);
		mActionbarManager.setEnabled(R.id.calc_menu_about, true);
		
		mActionbarManager.refresh();

	}
		
	/**
	 * Clears the copied range, if any, and notifies the listeners.
	 */
	public final void clearClipboard() {
		// Clears only an entry whose type is not 0, then fires clearCopy so the property handler
		// disables paste.
		if (CalcClipboard.hasContent() && CalcClipboard.current.type != 0) {
			CalcClipboard.current = null;
			CVMutableEvent event = CVMutableEvent.obtain(this, "clearCopy", null, null);
			propertyChange(event);
			event.recycle();
		}
	}
    /**
     * When true, a cellContent event skips its first updateEditMode call; the call for a null cell
     * still happens.
     */
    public boolean    skipEditModeUpdate  = false;
    
    /**
     * True while the scribble pad overlay is shown; set and cleared by the
     * viewAppendSheetOverlayer branch.
     */
    public boolean            freeDrawActive            = false;
    
    /**
     * Handles property changes fired by the document and its views.
     *
     * @param prop the property name.
     * @param evt the corresponding property event.
     */
    @Override
    protected final void onPropertyChanged2(String prop, PropertyChangeEvent evt) {
        // Central reaction to document and view events, matched by exact property name, including
        // the spelling "selction", after the superclass has seen the event. Most branches
        // recompute edit permission and undo/redo state, clear the clipboard when cells change,
        // and refresh the formula bar or action bar. Formula refactoring and cell-error display
        // are posted to the worker handler, so the forced sheet update and selection refresh here
        // happen first.
        super.onPropertyChanged2(prop, evt);
        
        // Selection change: the in-place editor and keyboard are hidden, and a docked or floating
        // shape popup is hidden unless its layer shows the image menu item.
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
                            && layer.getItemVisibility(R.id.calc_act_image_menu) == View.VISIBLE;
                    if (!isImage) {
                        // The popup is hidden unless the image menu item is visible.
                        popup.setMenuVisibility(View.INVISIBLE);
                    }
                }
            }
            
            updateFormulaBar();
            
            if (sheetTabs != null) {
                sheetTabs.refresh();
            }
        } else if ("activeBook".equals(prop)) {
            // New active book: edit mode and DRM limits are applied, a book context is registered,
            // every sheet's active-cell reference is rebuilt and, after initialization, a fresh
            // undo manager is installed.
            updateEditMode();
            
            final com.tf.cvcalc.doc.CVBook book = (com.tf.cvcalc.doc.CVBook) evt.getNewValue();
            
            final com.tf.common.framework.context.DocumentContext context = com.tf.common.framework.context.DocumentContext.forDocument(book);
            if (context != null) {
                // Missing DRM write permission disables save; missing edit permission dismisses
                // the dialogs.
                if (context.getBoolean("drm_write_permission", true) == false) {
                    getActionbarManager().setEnabled(R.id.calc_menu_save, false);
                }
                
                if (context.getBoolean("drm_edit_permission", true) == false) {
                    findViewById(R.id.calc_tab_container);
                    dismissDialogs();
                }
                
                // open count
                if (context.getBoolean("drm_file", false) == true) {
                    // For DRM files the open count kept by DrmManager is decreased for this
                    // document's path.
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
            for (int i = 0; i < sheetSz; i++) {
                // Each sheet i gets a fresh reference built with i as both arguments of
                // createReference.
                book.getSheet(i).getActiveCell().reference = ref.createReference(i, i);
            }
            
            // clear and register new undo manager
            if (isInitializing() == false) {
                // During initialization undo is left alone. Afterwards the previous history, if
                // any, gives up the current edit, the editor book view becomes the history, and
                // setActiveEdit registers the new manager as the current edit.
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
            // The default formula-cell index is copied only when no formula is being edited, so an
            // edit in progress keeps its own.
            if (editState != null && editState.isFormulaEditing() == false &&
                  (EditorBookView) super.getEditorBookView() != null  && activeBook != null) {
                
                ((EditorBookView) super.getEditorBookView()).setDefaultFormulaCellIndex(activeBook.getFormulaCellIndex());
            }
            updateToolbarState();
        } else if ("cellContent".equals(prop)) {
            // Cell content changed: undo/redo and permission state are refreshed, the formula box
            // is reloaded when the changed cell is the active one, and the cell's error state is
            // shown or hidden from the worker handler after a forced sheet update.
            com.tf.thinkdroid.calc.edit.util.UndoRedoUpdater.update(this);
            updateEditPermission(true);
            if (!skipEditModeUpdate) {
                updateEditMode();
            }
            
            final Cell cell = (Cell) evt.getNewValue();

            if (getActiveBook().getActiveSheet().getActiveCell().equals(cell)) {
            	updateFormulaText(cell.getRow(), cell.getColumn());
            }
            
            if (cell == null) {
                updateEditMode();
            }
            else {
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
            // Size and merge changes refresh undo/redo and permission; a merge also clears the
            // clipboard.
            com.tf.thinkdroid.calc.edit.util.UndoRedoUpdater.update(this);
            updateEditPermission(true);
            
            if ("merge".equals(prop)) {
                clearClipboard();
            }
        } else if ("cellData".equals(prop)) {
            // Cell data changed: the clipboard is cleared and the active cell reselected with
            // rowChange false.
            updateEditPermission(true);
            clearClipboard();
            selectActiveCell(false);
        } else if ("cellFormat".equals(prop)) {
        	Object newValue = evt.getNewValue();
        	
        	// A Boolean new value gives the writability passed on; any other value, or none,
        	// counts as writable.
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
            
            // The shift is applied to formula references later on the worker handler, after the
            // sheet has been force-updated and the selection refreshed here.
            final com.tf.calc.doc.CalcSheet editSheet = (com.tf.calc.doc.CalcSheet) evt.getSource();
            final com.tf.calc.doc.CellBlock range = (com.tf.calc.doc.CellBlock) evt.getNewValue();
            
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
            
            // Same ordering as the shift case: formulas are refactored after the immediate update,
            // then the selection is refreshed again so the bar shows the pasted formula.
            handler.post(new Runnable() {
                public void run() {
                    sheet.refactorFormulae(results);
                    runOnUiThread(CalcEditorActivity.this::refreshSelection);
                }
            });
            // Force update
            getActiveBook().getActiveSheet().updater.forceUpdate();
            refreshSelection();
        } else if ("cellDataCutPasted".equals(prop)) {
            updateEditPermission(true);
            
            // Deferred refactoring of cut-pasted references runs on the worker handler, after the
            // forced update and selection refresh below.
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
                // Marks the book "Active" once post-processing ends; the shapeBounds branch
                // updates permission only when this flag is set.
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
            // Dialogs close 300 ms after a save completes.
            getHandler().postDelayed(new Runnable() {
                public void run() {
                    dismissDialogs();
                }
            }, 300L);
        } else if ("savedThumbnails".equals(prop)) {
            ThumbnailHelper.update(this);
        } else if ("copy".equals(prop) || "cut".equals(prop)) {
            // The copy or cut event carries the clipboard entry, which becomes the shared current
            // one and keeps paste enabled until clearCopy arrives.
            CalcClipboard.current = (CalcClipboard) evt.getNewValue();
            getActionbarManager().setEnabled(R.id.calc_act_paste, true);
        } else if ("paste".equals(prop) || "formatPasted".equals(prop)) {
            refreshSelection();
        } else if ("clearCopy".equals(prop)) {
            getActionbarManager().setEnabled(R.id.calc_act_paste, false);
        } else if ("editStarted".equals(prop)) {
            showCellEditor((Cell) evt.getNewValue(), true);
        } else if ("editEnded".equals(prop)) {
            // Editing ended: the formula bar's descendant focus policy is changed, the keyboard
            // hidden, formula-selection mode left, the in-place editor hidden, the menus shown
            // again and the formula editor cleared and deactivated.
            setFormulaBarFocusability(393216);
            hideSoftInput();
            if (com.tf.common.framework.context.DocumentContext.forDocument(getActiveBook()).getBoolean("drm_edit_permission", true)) {
                hideSoftInput();
            }
            
            ((EditorBookView) super.getEditorBookView()).setFormulaSelectionMode(false);
            cellEditText.setVisibility(View.INVISIBLE);
            setMenuEnabled(false);
            controller.getFormulaEditor().clear();
            controller.getFormulaEditor().setActive(false);
        } else if ("formulaSelection".equals(prop) || "formulaSelectionAdjusting".equals(prop)) {
            Object[] values = (Object[]) evt.getNewValue();
            // values[1] is the picked range, handed to the controller together with the book
            // view's event source.
            com.tf.spreadsheet.doc.CellRange range = (com.tf.spreadsheet.doc.CellRange) values[1];
            controller.selectFormulaRange(((EditorBookView) super.getEditorBookView()).bookEvents, range);
        } else if ("selectionAdjusting".equals(prop)) {
            // selectionAdjusting and selectionAdjusted bracket a selection drag; actionsLocked
            // stays true in between so onSelectionChanged skips its action-bar work.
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
            // A protection change refreshes the cell editor view, undo/redo, permission and action
            // bar, then reloads the active cell's formula text and the formula bar.
            cellEditorView.refresh();
            
            com.tf.thinkdroid.calc.edit.util.UndoRedoUpdater.update(this);

            updateEditPermission(true);
            
            getActionbarManager().refresh();
            
            // update cell editor
            Cell cell = getActiveBook().getActiveSheet().getActiveCell();
            updateFormulaText(cell.getRow(), cell.getColumn());
            updateFormulaBar();
        } else if ("shapeSelection".equals(prop)) {
            // Selecting a shape stops a cell edit held by the formula box; the formula bar is
            // refreshed unless shape selection is blocked.
            if (hasCellFocus()) {
                controller.stopEditing();
            }

            if (!blockShapeSelection) {
                updateFormulaBar();
            }
        } else if ("shapeSelectionUpdate".equals(prop)) {
            com.tf.drawing.ShapeList obj = getSelShapes();
            postOnUiThread(obj);

            updateFormulaBar();
            
            final com.tf.thinkdroid.spopup.v2.Popup popup = ((CalcSheetUtil) popupHost).popupManager.getPopup();
            Object newValue = evt.getNewValue();
            // The popup is hidden on a selection update unless the update came from a ShapeUpdate,
            // ShapeModify or ShapeAdjust action or the image menu item is visible; a null new
            // value always hides it.
            if (popup.isShowing() && (popup.isDocked() || popup.isFloating()) && (newValue == null
                    || !(newValue instanceof ShapeUpdateAction) && !(newValue instanceof ShapeModifyAction)
                    && !(newValue instanceof ShapeAdjustAction))) {
                final com.tf.thinkdroid.spopup.v2.PopupLayer layer = ((CalcSheetUtil) popupHost).popupManager.getLayer();
                boolean isImage = false;
                if (layer.isShown() &&
                    layer.containsItem(R.id.calc_act_image_menu).booleanValue()) {
                    
                    if (layer.getItemVisibility(R.id.calc_act_image_menu) == View.VISIBLE) {
                        isImage = true;
                    }
                }
                if (!isImage) {
                    ((CalcSheetUtil) popupHost).setMenuVisibility(View.INVISIBLE);
                }
            }
        } else if ("shapeListChanged".equals(prop)) {
            com.tf.thinkdroid.calc.edit.util.UndoRedoUpdater.update(this);
            updateEditPermission(true);
            
            final IShape oldShape = (IShape) evt.getOldValue();
            final IShape newShape = (IShape) evt.getNewValue();
            
            // While shape selection is blocked, a change of shape moves editing: a selected old
            // shape is deactivated and a selected new one activated, with the tracker retargeted
            // to the selected shapes.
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
            // A shape appearing where there was none ends the insert state.
            if (oldShape == null && newShape != null) {
            	((EditorBookView) super.getEditorBookView()).getShapeController().getInsertState().inserting = false;
            }
            
            final Object prevObj = evt.getOldValue();
            // When the previous shape hosted a chart being edited, the chart being edited is
            // cleared.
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
            
            // Properties are applied to the selected shapes, and a UI refresh for them posted,
            // only when a selection exists.
            if (selectedShapes != null && selectedShapes.size() > 0) {
                CalcSheetUtil.applyShapeProperties(selectedShapes, getActiveBook());
                com.tf.drawing.ShapeList obj = getSelShapes();
                postOnUiThread(obj);
            }
        } else if ("shapeBounds".equals(prop)) {
        	// Bounds changes update permission only after bookPostprocessed has marked the book
        	// "Active".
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
            // Showing the scribble pad disables long-press on the formula box, shape drawing and
            // new-tab drawing, subscribes the pad and the free-draw action to book events,
            // deselects shapes on every sheet and hides popups before attaching the pad; hiding it
            // reverses those steps and clears the action's target.
            final boolean isShow = ((Boolean) evt.getNewValue()).booleanValue();
            hideSheetOverlay();
            if (source instanceof CalcAttachableScribblePad) {
                CalcAttachableScribblePad pad =  (CalcAttachableScribblePad) source;
                final com.tf.thinkdroid.calc.edit.action.FreeDrawAction action = (com.tf.thinkdroid.calc.edit.action.FreeDrawAction) getAction(R.id.calc_act_free_draw);
                if (isShow) {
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
                    // blockShapeSelection stays true while shapes are deselected on all sheets, so
                    // the shapeSelection and shapeListChanged branches see the block during the
                    // deselection.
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
                    
                    pad.setAttached(true);
                } else {
                    freeDrawActive = false;
                    editText.setLongClickable(true);
                    if (((EditorBookView) super.getEditorBookView()).isShapeDrawingEnabled() == false ) {
                    	// re-enable drawing
                    	((EditorBookView) super.getEditorBookView()).setShapeDrawingEnabled(true);
                    }
                    ((CalcSheetUtil) popupHost).getSheetTabBar().setDrawNewTab(true);
                    bookEvents.removePropertyChangeListener(pad);
                    bookEvents.removePropertyChangeListener(action);
                    action.target = null;
                    
                    updateFormulaBar();
                }
            } else if (source instanceof CropView) {
                // While the crop view is shown undo and redo are disabled; UndoRedoUpdater
                // restores them when it closes.
                if (isShow) {
                    mActionbarManager.setEnabled(R.id.calc_act_undo, false);
                    mActionbarManager.setEnabled(R.id.calc_act_redo, false);
                } else {
                    com.tf.thinkdroid.calc.edit.util.UndoRedoUpdater.update(this);
                }
            }
        } else if ("viewCurrentSheetRightToLeft".equals(prop) || "activeSheet".equals(prop)) {
            // activeSheet is already matched by an earlier branch, so only
            // viewCurrentSheetRightToLeft reaches this one.
            updateToolbarState();
        } else if ("showHiddenSheets".equals(prop)) {
            ((CalcSheetUtil) popupHost).sheetTabs.setShowHiddenSheets(CalcPreferences.isShowHiddenSheets(this));
        } else if ("commentAddRemove".equals(prop)) {
            // Adding or removing a comment closes the popup and fires shapeSelectionUpdate with a
            // null value.
            if (((CalcSheetUtil) popupHost).popupManager.isShowing()) {
                ((CalcSheetUtil) popupHost).popupManager.dismiss();
            }
            dispatchPropertyChange(CVMutableEvent.create(this, "shapeSelectionUpdate", null, null));
        } else if ("recalced".equals(prop)) {
            // Recalculation refreshes the sheet tabs.
            if (sheetTabs != null) {
                sheetTabs.refresh();
            }
        }
    }
    
    /**
     * In the editing layout the new zoom is shown as a short toast instead of the superclass
     * display, at the top right (top left on right-to-left sheets) below the action bar, formula
     * bar and sheet tab bar plus a 30-pixel margin. The percentage is truncated: a scale of 1.256
     * shows 125%, and Arabic and Hebrew locales put the sign first, as %125.
     */
    @Override
    public final void onZoomChanged(float scale) {
        if (editMode == false) {
            final int DX_FOR_BETTER_VISIBILITY = 30;
            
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
            // Example: bar heights 96, 120 and 60 give yOffset 96 + 120 + 60 + 30 = 306.
            int yOffset          = actionBarHeight + cellEditorHeight + popupHeight + DX_FOR_BETTER_VISIBILITY;

            String scale_str;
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
    }     // shape editing
    private String editorText;

    /**
     * Brings direction-dependent controls in line with the active sheet: a right-to-left sheet
     * gets the left arrow, the move-left description and the calc_arabic_ltr title, others the
     * right arrow, move-right and calc_arabic. It then relayouts the overlay, updates action
     * enablement and redraws the sheet content and popup helper.
     */
    @Override
    public final void updateToolbarState() {
    	// 아랍어로 표시 텍스트 업데이트 
        ImageButton keyboardArebicColBtn = (ImageButton)findViewById(R.id.calc_btn_input_right);
        if (keyboardArebicColBtn != null) {
            if(getDocument().getActiveSheet().isRightToLeft()) {
                String arbicStr = getResources().getString(R.string.calc_arabic_ltr);
                getActionbarManager().setItemTitle(R.id.calc_menu_arabic, arbicStr);
				keyboardArebicColBtn.setImageResource(R.drawable.btn_calc_enter_left);
                keyboardArebicColBtn.setContentDescription(getString(R.string.calc_move_left));
            } else {
                String arbicStr = getResources().getString(R.string.calc_arabic);
                getActionbarManager().setItemTitle(R.id.calc_menu_arabic, arbicStr);
				keyboardArebicColBtn.setImageResource(R.drawable.btn_calc_enter_right);
                keyboardArebicColBtn.setContentDescription(getString(R.string.calc_move_right));
            }
            keyboardArebicColBtn.invalidate();
        }
        
        overlayLayout.updateLayout(this);
        
        updateActionsEnabled(false);
        
        ((CalcSheetUtil)sheetHost).getContentView().invalidate();
        ((CalcSheetUtil)sheetHost).popupHelper.refresh();
    }

    /**
     * Opens in-place editing for the given selection: when nothing is locked and enterCellEditMode
     * agrees, popups are hidden, the cell editor started, an open panel closed and the keyboard
     * shown by a task posted 200 ms later. Missing views or sheet, or a locked editor, make it do
     * nothing, and exceptions are swallowed.
     */
    public final void commitCellEdit(CellSelection ac, boolean flag) {
     if (cellEditText != null && (CalcSheetUtil) sheetHost != null
             && (EditorBookView) super.getBookView() != null && activeSheet != null && !editState.isLocked()) {
      try {
       boolean flag1 = enterCellEditMode();
       if(flag1) {
           ((CalcSheetUtil)sheetHost).popupHelper.hideAll();
           showCellEditor(ac, flag);
           if(((CalcSheetUtil)sheetHost).isPanelShown())
               ((CalcSheetUtil)sheetHost).setPanelShown(false);
           ((EditorBookView) super.getBookView()).postDelayed(new ShowKeyboardTask(this), 200L);
       }
      } catch (Exception exception) { }
     }
    }

    /**
     * Prepares the UI for in-place editing and says whether to go on: it returns false only when
     * the active sheet has no document context, and an exception on the way still returns true.
     * Unless read-only, the save items and, where supported, file creation are enabled; the
     * in-place editor becomes visible, menus are hidden, the editor bound, isEditingCell set and
     * undo, redo and paste-format taken away.
     */
    public final boolean enterCellEditMode() {
        try {
            setStateFlag(131072);
            com.tf.common.framework.context.DocumentContext d = com.tf.common.framework.context.DocumentContext.forDocument(activeSheet);
            if(d == null) {
                return false;
            }

            if (!d.isReadOnly()) {
                setActionEnabled(R.id.calc_menu_save, true);
                setActionEnabled(R.id.calc_act_save, true);

                if(FeatureUtils.isFileCreationSupported(getApplicationContext()))
                    setActionEnabled(R.id.calc_menu_file_creation, true);
            }

            cellEditText.setVisibility(View.VISIBLE);
            setMenuEnabled(true);
            prepareCellEditor();

            isEditingCell = true;
            getActionbarManager().setItemVisible(R.id.calc_act_undo, false);
            getActionbarManager().setItemVisible(R.id.calc_act_redo, false);
            ((CalcSheetUtil)sheetHost).setToolEnabled(R.id.calc_act_paste_format, false);
            return true;
        } catch (Exception _ex) {
            return true;
        }
    }

    /**
     * Shows the menu items when flag is false and hides them when it is true; true also dismisses
     * a showing popup. Panels 37 and 40 are hidden either way, print follows flag only when
     * printEnabled, and the formula bar is refreshed last.
     */
    final void setMenuEnabled(boolean flag) {
        panelRegistry.get(37).hide();
        panelRegistry.get(40).hide();
        if(flag) {
            if(((CalcSheetUtil)sheetHost).popupHelper.isShowing())
                ((CalcSheetUtil)sheetHost).popupHelper.getManager().dismiss();
        }
        
        boolean visibility = !flag;
        mActionbarManager.setItemVisible(R.id.calc_menu_file, visibility);
        mActionbarManager.setItemVisible(R.id.calc_menu_find, visibility);
        mActionbarManager.setItemVisible(R.id.calc_menu_goto, visibility);
        mActionbarManager.setItemVisible(R.id.calc_act_undo, visibility);
        mActionbarManager.setItemVisible(R.id.calc_act_redo, visibility);
        mActionbarManager.setItemVisible(R.id.calc_menu_zoom, visibility);
        mActionbarManager.setItemVisible(R.id.calc_menu_sheet_hide_unhide, visibility);
        mActionbarManager.setItemVisible(R.id.calc_menu_freeze_panes, visibility);
        mActionbarManager.setItemVisible(R.id.calc_menu_arabic, visibility);
        mActionbarManager.setItemVisible(R.id.calc_act_show_hide_all_comments, visibility);
        if(printEnabled)
            mActionbarManager.setItemVisible(R.id.calc_menu_print, visibility);
        updateFormulaBar();
    }

    /**
     * Gives each sheet's selection a base range from the range provider, with the sheet index as
     * both arguments; initFirstView calls this right after the superclass builds the first view.
     */
    private void initSheetViews() {
        com.tf.cvcalc.doc.CVBook doc = getDocument();
        for(int i = 0; i < doc.getSheetCount(); i++) {
            doc.getSheet(i).getSelection().baseRange = doc.rangeProvider.get(i, i);
        }
    }

    /**
     * Hides sheet overlays, binds the in-place editor to this activity and stores a snapshot of
     * its state as initialState; commitInput and enterCellEditMode call it after changing the
     * editor's text or visibility.
     */
    public final void prepareCellEditor() {
        hideSheetOverlay();
        cellEditText.bind(this);
        cellEditText.initialState = cellEditText.captureState();
    }

    /**
     * New shapes end drawing mode, are added to the document and get a UI refresh posted; null or
     * empty lists are ignored.
     */
    @Override
    public final void onDrawingInserted(com.tf.drawing.ShapeList shapes) {
        if(shapes != null && shapes.size() > 0) {
            if(((EditorBookView) super.getBookView()).isDrawingMode())
                ((EditorBookView) super.getBookView()).setDrawingMode(false);
            CalcSheetUtil.addShapes(shapes, getDocument());
            postOnUiThread(shapes);
        }
    }

    /**
     * Back is consumed by the first open thing in this order: a shown panel (its popup first when
     * showing), an uncommitted edit, shape text editing, chart data selection, a showing popup
     * (ignored when locked), then a crop, which is cancelled. Only when none applies does the
     * activity handle back itself.
     */
    @Override
    public void onBackPressed() {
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
			getAction(R.id.calc_act_cancel_data_to_chart).action(null);
		} else if ((((CalcSheetUtil)sheetHost).popupHelper.isShowing())) {
			if((((CalcSheetUtil)sheetHost).popupHelper.isLocked()))
				return;
			((CalcSheetUtil)sheetHost).popupHelper.getManager().dismiss();
		} else {
			View cropView = findViewById(R.id.calc_ui_cropview);
			if (cropView != null) {
				CropShapeAction action = (CropShapeAction)getAction(R.id.calc_act_format_shape_crop);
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
		// Nothing happens until sheetListLoaded is set.
		if(sheetListLoaded) {
		    // Whether the edit was uncommitted is read before stopEdit ends it; only then, and
		    // only when the book view's sheet reference differs from the active sheet, is the
		    // sheet switched.
		    boolean flag = !editState.isCommitted();
		    controller.stopEdit();
		    refreshSelection();
		    EditorBookView bookView = (EditorBookView) super.getBookView();
		    SheetReference sheetRef = bookView.sheetRef;
		    if(activeSheet != null && sheetRef.sheetIndex != activeSheet.getActiveSheetIndex() && flag) {
				bookView.selectSheet(sheetRef.sheetIndex);
				CVMutableEvent propEvent = CVMutableEvent.obtain(bookView.getDocument(), "sheetListModified", null, null);
				propertyChange(propEvent);
				propEvent.recycle();
			}
		}
	}

    /**
     * Starts editing at the selection's active cell on the document's active sheet with
     * instantEdit passed through, then dismisses dialogs and enables the tools and image menus;
     * isEditable always returns true in this class, so the check never blocks.
     */
    public final void showCellEditor(CellSelection ac, boolean instantEdit) {
        if(isEditable()) {
            com.tf.calc.doc.CalcBook d = ((EditorBookView) super.getBookView()).getDocument();
            controller.startEdit(d, d.getActiveSheetIndex(), ac.getActiveRow(), ac.getActiveColumn(), instantEdit);
            dismissDialogs();
            ((CalcSheetUtil)sheetHost).setToolEnabled(R.id.calc_act_tools_menu, true);
            ((CalcSheetUtil)sheetHost).setToolEnabled(R.id.calc_act_image_menu, true);
        }
    }

    /**
     * Swaps the undo command registered in undoHistory; passing the current one again changes
     * nothing. undoHistory must already be set, as the activeBook branch does.
     */
    private void setActiveEdit(UndoEditCommand edit) {
        if(currentEdit != edit) {
            undoHistory.remove(currentEdit);
            currentEdit = edit;
            undoHistory.add(edit);
        }
    }

    public final EditorBookView getEditorBookView() {
        return (EditorBookView)super.getBookView();
    }

    /**
     * Re-applies the book view's current viewport to itself; the right-to-left auto-filter layout
     * calls it before measuring the popup.
     */
    @Override
    public final void refreshView() {
        EditorBookView view = (EditorBookView)super.getBookView();
        view.setViewport(view.getViewport());
    }

    /**
     * After the superclass switches sheets, fires a "selction" event when the model's selection
     * range differs from the selection view's, so the view catches up. Nothing fires when another
     * sheet is active, the view or sheet is missing, or the model range is null.
     */
    @Override
    public final void onSheetSelected(int i) {
        super.onSheetSelected(i);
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
            if(range != null && (selectedRange == null || !selectedRange.equals(range))) {
                CVMutableEvent mutableEvent = CVMutableEvent.obtain(sheet, "selction", null, selection);
                propertyChange(mutableEvent);
                mutableEvent.recycle();
            }
        }
    }
	
    /**
     * Builds the first view, gives every sheet its base selection range, initializes the popup
     * helper and posts a FocusSheetTask that runs after the current UI work; the measure log lines
     * run only when BuildFlags enables measuring.
     */
    @Override
    protected final void initFirstView() {
        if(com.tf.base.BuildFlags.isMeasureEnabled())
           com.tf.base.measure.MeasureLog.log("INIT_OPEN", CalcEditorActivity.class.getName() + ".initFirstViewWithModel-start");

        super.initFirstView();
        initSheetViews();
        ((CalcSheetUtil)sheetHost).popupHelper.init();
        
        getHandler().post(new FocusSheetTask(this, this));
        
		if (com.tf.base.BuildFlags.isMeasureEnabled())
		   com.tf.base.measure.MeasureLog.log("INIT_OPEN", CalcEditorActivity.class.getName() + ".initFirstViewWithModel-end");
    }
    
   /**
    * Collects the distinct names held in the document's format table.
    * @return A string array with the names
    */
   public final String[] getSheetNames() {
		ArrayList sheetNames = new ArrayList();
		com.tf.spreadsheet.doc.SpreadsheetBook doc = getDocument();
		if (doc != null) {
			com.tf.spreadsheet.doc.format.FormatTable styleSheet = doc.formats;
			int sc = styleSheet.size();
			for( int i = 0; i < sc; i++ ) {
	            String name = ((com.tf.spreadsheet.doc.format.FormatEntry)styleSheet.get(i)).name;
	            // contains keeps the first occurrence in table order: entries Normal, Heading,
	            // Normal give Normal, Heading. Without a document the result is an empty array.
	            if ( !sheetNames.contains( name ) ) {
	            	sheetNames.add( name );
	            }
	        }
		}
		return (String[])sheetNames.toArray(new String[sheetNames.size()]);
	}

    /**
     * Ends shape text editing and writes the text back into the shape; nothing happens unless the
     * shape text editor is visible. The editor is hidden and detached from its own watcher, and
     * the shape's rotate permission and original rotation are restored. Changed text becomes a new
     * textbox whose format runs start wherever a span begins, while empty text removes the
     * textbox; a changed text write is one undo edit. View, selection and menus are refreshed
     * last.
     */
    public final void applyShapeText() {
        if(isShapeEditing()) {
            // rotated holds textModified and decides whether the write is wrapped in an undo edit.
            boolean rotated = shapeEditText.textModified;
            DrawingUndoHelper undoHelper = (DrawingUndoHelper)getUndoManager();
            if(rotated)
                undoHelper.startEdit();
            
            shapeEditText.setVisibility(View.INVISIBLE);
            shapeEditText.removeTextChangedListener(shapeEditText);
            shapeEditText.shape.setRotateOK(CalcShapeEditTextView.canRotate(shapeEditText.shape));
            shapeEditText.shape.setRotation(shapeEditText.originalRotation);
            
            if(shapeEditText.textModified) {
                Editable editable = shapeEditText.getText();
                if(editable.length() > 0) {
                	ShapeTextbox shapeText = shapeEditText.originalTextbox;
                    ShapeTextbox textBox = new ShapeTextbox();
    
                    ArrayList attrList = new ArrayList();
                    short s = 0;
                    Object classType[];
                    // A run is added at each index where some span starts, using the format built
                    // from all spans covering that character. Example: in abc with span A over 0
                    // to 3 and span B over 1 to 2, runs are made at 0 (A) and 1 (A and B), none at
                    // 2, where no span starts.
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
                    // Text without any span still gets one run at index 0 with style 0.
                    if(attrList.size() > 0)
                        runs = (com.tf.spreadsheet.doc.text.FormatRun[])attrList.toArray(new com.tf.spreadsheet.doc.text.FormatRun[attrList.size()]);
                    else
                        runs = new com.tf.spreadsheet.doc.text.FormatRun[] {
                            new com.tf.spreadsheet.doc.text.FormatRun((short) 0, (short) 0)
                        };
                    textBox.text = shapeEditText.getText().toString();
                    textBox.runs = runs;
    
                    // Alignment, rotation and lock come from the original textbox, so only text
                    // and runs change.
                    if(shapeText != null) {
                        textBox.verticalAlignment = shapeText.verticalAlignment;
                        textBox.textRotation = shapeText.textRotation;
                        textBox.locked = shapeText.locked;
                        textBox.horizontalAlignment = shapeText.horizontalAlignment;
                    }
                    // The shape is updated only when the new textbox differs from the original.
                    if(!textBox.equals(shapeText))
                        shapeEditText.shape.setClientTextbox(textBox);
				}
                else {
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

    /**
     * Posts HideOverlaysTask only when at least one overlay child is visible, so a call with
     * nothing shown costs no UI work.
     */
    final void hideSheetOverlay() {
        if(overlayLayout != null) {
            CalcSheetOverlayerLayout calcSheetOverlayerLayout = overlayLayout;
            boolean visible = false;
            for(int childIndex = 0; childIndex < calcSheetOverlayerLayout.getChildCount(); childIndex++) {
                if(calcSheetOverlayerLayout.getChildAt(childIndex).getVisibility() != View.VISIBLE)
                    continue;
                visible = true;
                break;
            }
            if(visible)
                runOnUiThread(new HideOverlaysTask(this, this));
                
        }
    }

    /**
     * Re-positions the visible cell editor and shape text editor.
     */
    public final void updateCellEditorBounds() {
        // Does nothing in the viewer layout.
        if(editMode) {
            return;
        }
        hideSheetOverlay();
        if (cellEditText != null && (cellEditText.getVisibility() == View.VISIBLE || editState.isActive())) {
            // Placement is bracketed by actionStart and actionEnd events. runOnUiThread runs the
            // task inline on the UI thread; from another thread it is queued, and actionEnd then
            // fires before it runs.
            propertyChange(CVMutableEvent.obtain(this, "actionStart", null, null));
            try {
                runOnUiThread(new PlaceCellEditorTask(this, this));
            } catch(Exception exception) {
                com.tf.thinkdroid.calc.util.CalcLog.error("Calc cell editor bound update failed !", exception);
            } finally {
                propertyChange(CVMutableEvent.obtain(this, "actionEnd", null, null));
            }
        }
        
        CalcShapeEditTextView shapeEditTextLoc = shapeEditText;
        if (shapeEditTextLoc != null && shapeEditTextLoc.getVisibility() == View.VISIBLE) {
	        // The editor is captured in a local before posting, so the task relayouts that same
	        // view.
	        getHandler().post(new RelayoutShapeTextTask(this, shapeEditTextLoc));
        }
    }

    @Override
    public final void onLayoutReady() {
		// Records the window height once layout is done and hides any popups of the popup helper.
		View view = findViewById(R.id.calc_window);
		if(view != null) {
			windowHeight = view.getHeight();
			((CalcSheetUtil)sheetHost).popupHelper.hideAll();
		}
	}

	/**
	 * Shifts a shape 40 pixels right and down in view space by converting its model bounds to a
	 * view rectangle and back; a shape at view (100, 50) moves to (140, 90).
	 */
	public final void moveShapeOffset(IShape shape) {
		EditorBookView bookView = getEditorBookView();
		CVBounds poiRect = (CVBounds) shape.getBounds();
		Rectangle rec = bookView.toViewRect(poiRect);
		rec.setLocation((int) rec.x + 40, (int) rec.y + 40);
		shape.setBounds(bookView.toModelBounds(rec));
	}

	public final void copyImageToClipboard() {
		ClipboardHelper helper = this.actionHelper;
		ClipboardManager clipboard =
				(ClipboardManager) helper.activity
						.getSystemService(Context.CLIPBOARD_SERVICE);
		File file =
				CalcFileUtil.createShareFile(
						(CalcViewerActivity) helper.activity, true);
		if (file != null) {
			ContentResolver resolver =
					helper.activity.getContentResolver();
			Uri uri = Uri.fromFile(file);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				uri = FileProvider.getUriForFile(helper.activity, FileProvider.getAuthority(helper.activity), file);
			}

			clipboard.setPrimaryClip(ClipData.newUri(resolver, ClipLabels
							.getLabel(), uri));
		}
	}

	/**
	 * Copies text as a spannable after TextSpanUtil.normalize has adjusted its spans; setText
	 * replaces the whole primary clip.
	 */
	public final void copyTextToClipboard(String value) {
		ClipboardManager clipboard = (ClipboardManager) this.actionHelper.activity
                .getSystemService(Context.CLIPBOARD_SERVICE);
		SpannableStringBuilder text =
				new SpannableStringBuilder(value);
		TextSpanUtil.normalize(text);
		clipboard.setText(text);
	}

    /**
     * Gives the active sheet view a copy of the current selection range as activeRange, so later
     * selection changes do not alter it.
     */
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
            
            // Filter choices run as one AutoFilterItemEdit between beginUpdate and endUpdate and
            // are added to the undo history: id 2 commits it with no entry, higher ids pick an
            // entry, so item index 5 selects entries[2]. Enablement, show-all state and the view
            // are refreshed in every case.
            notifier.beginUpdate();
            AutoFilterItemEdit historyItem = new AutoFilterItemEdit(this, sheet, activeCell, selectionRange.firstRow, selectionRange.firstCol, null);
            historyItem.prepare();
            
            if(id == 2L) {
                dismissSPopupV2();
            } else {
                // Ids 0 to 2 are fixed items, so auto filter entries start at item index 3: item
                // index 3 selects entries[0], 4 selects entries[1], and so on.
                historyItem.entry = filterPopup.getEntries().entries[itemIndex - 3];
                dismissSPopupV2();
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
	public SPopupManagerV2 getSPopupManagerV2() {
		return ((CalcSheetUtil) sheetHost).popupHelper.getManager();
	}
  /**
   * Set by commitInput while it moves to the next cell and reset once the formula box holds the
   * new cell's text.
   */
  boolean committingInput = false;

  /**
   * Builds and places the auto-filter list for a column: sort ascending, sort descending and all
   * come first, then each filter value's text. A call while the popup is visible only hides it.
   */
  @Override
  public final void showAutoFilterPopup(IShape shape, FilterColumn filter, int x, int y, int viewportWidth) {
    currentFilter = filter;
    FilterValues fn = filter.getFilterValues();
    List<String> list = new ArrayList<String>();
    Resources res = getResources();
    list.add(res.getString(R.string.calc_autofilter_ascending_sort));
    list.add(res.getString(R.string.calc_autofilter_descending_sort));
    list.add(res.getString(R.string.calc_autofilter_all));
    Object[] values = fn.items;
    for (int i = 0; i < values.length; i++) {
      Object val = values[i];
      list.add(val.toString());
    }

    ArrayAdapter<String> adapter =
        new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, list);
    autoFilterPopup.setAdapter(adapter);
    // ArrayAdapter item ids equal positions, so onActionMenuItem receives the same number twice: 0
    // and 1 sort, 2 shows all, 3 and up pick filter entries.
    autoFilterPopup.setOnItemClickListener((parent, view, position, itemId) -> onActionMenuItem(position, itemId));
    // filterPopup keeps the active sheet's current selection range with the values;
    // onActionMenuItem reads both back.
    filterPopup = new com.tf.thinkdroid.calc.FilterPopup(new com.tf.cvcalc.doc.CVSelectionModel(getDocument().getActiveSheet(), getDocument().getActiveSheet().getSelection().getRange()), values);
    // Unit 1 of applyDimension is dip, so the popup is taken as 200 dp wide and 230 dp high, in
    // pixels for the current density.
    int filterWidth = (int) (TypedValue.applyDimension(1, 200, res.getDisplayMetrics()));
    // if popup exceed the right margin, move left.
    int offset = Math.max(0, Math.min(x, viewportWidth - filterWidth));

    // offset, computed just above, clamps x so the popup fits the viewport: with viewport 1000 px
    // and width 600 px, x 700 becomes 400 and x -20 becomes 0; a viewport narrower than the popup
    // gives 0.
    EditorBookView bookView = (EditorBookView) super.getDocumentView();
    // rightBottom is the book view's bottom edge in its parent's coordinates.
    int rightBottom = (int) bookView.getY() + bookView.getHeight();
    int filterHeight = (int) (TypedValue.applyDimension(1, 230, res.getDisplayMetrics()));
    // if popup exceed the bottom margin, move the upper part of the cell
    if (y + filterHeight > rightBottom) {
      Rect cell = new Rect();
      SheetLayout viewStateViewable = bookView.sheetLayout;
      AnchorBounds cellBounds = ((ShapeAnchor) shape.getBounds())._bounds;

      int cur_col = cellBounds._firstCol;
      int cur_row = cellBounds._lastRow;
      // size comes from the anchor's last row and scales both the top and bottom offsets.
      int size = viewStateViewable.getSize(cur_row, true);

      // offsets are stored in 1/256 units of the size
      cell.top = viewStateViewable.getPosition(cellBounds._firstRow) + (cellBounds._top * size >> 8);
      cell.bottom = viewStateViewable.getPosition(cur_row) + (cellBounds._bottom * size >> 8);
      int height = cell.bottom - cell.top;
      // the dropdown button height is capped; the bottom of the button stays in place.
      int maxHeight = bookView.getResources().getDimensionPixelSize(R.dimen.arrow_button_max_size);
      // Example: with maxHeight 48 and a 60-pixel cell, top becomes bottom - 48, so the popup
      // moves up by its own height plus 48.
      if (height > maxHeight) {
        cell.top = cell.bottom - maxHeight;
      }
      // The popup then opens above the cell instead of below it.
      y = y - filterHeight - cell.height();
    }

    if (getDocument().getActiveSheet().isRightToLeft()) { // Layout check in Right to Left
      refreshView();
      int popupwidth = autoFilterPopup.getWidth();
      // Right-to-left sheets mirror the offset: view width 1080, row header 60, offset 100 and
      // popup width 600 give 1080 - 60 - 700 = 320.
      offset = ((EditorBookView) super.getDocumentView()).getWidth() - ((EditorBookView) super.getDocumentView()).getRowHeaderWidth() - (offset + popupwidth);
    }

    boolean isVisible = isPopupVisible();
    if (isVisible) {
      setPopupVisible(false);
    } else {
      // the popup lies over the book view: x and y are the book view's
      x = offset;

      Rect visibleRect = new Rect();
      getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleRect);

      // keep the popup above the bottom of the book view.
      if (y + filterHeight > rightBottom) {
        // y is kept between 0 and rightBottom - filterHeight, so the whole popup stays inside a
        // book view tall enough to hold it.
        y = rightBottom - filterHeight;
      }
      if (y < 0) {
        y = 0;
      }
      autoFilterPopup.setX(x);
      autoFilterPopup.setY(y);
      setPopupVisible(true);
    }
  }

  public final void updateShowAllState() {
    // Show-all is enabled only when the active sheet has an active auto filter with at least one
    // filtered column and the cell is not being edited in place.
    boolean isAutoFilterApplied = false;
    if (getCellEditorView().isEditing()) { // disabled while the cell is edited in place
      ((EditorUiHelper) uiHelper).setActionEnabled(R.id.calc_act_show_all, false);
    } else {
      AutoFilter autoFilter;
      autoFilter = (AutoFilter) getDocument().getActiveSheet().autoFilter;
      if (autoFilter != null && autoFilter.isActive()) {
        for (int c = 0; c < autoFilter.getColumnCount(); c++) {
          if (autoFilter.getColumn(c).isFiltered()) {
            isAutoFilterApplied = true;
          }
        }
      }

      ((EditorUiHelper) uiHelper).setActionEnabled(R.id.calc_act_show_all, isAutoFilterApplied);
    }
  }

  public final void updateAutoFilterMenu() {
    // While not editing in place, the auto-filter item is enabled and titled add or remove
    // according to whether the sheet has an auto filter; while editing it is disabled. Show-all is
    // refreshed either way.
    String message;
    CellEditorView cellEditorView = getCellEditorView();
    if (cellEditorView == null || !cellEditorView.isEditing()) { // disabled while the cell is edited in place
      ((EditorUiHelper) uiHelper).setActionEnabled(R.id.calc_act_auto_filter, true);

      if (getDocument().getActiveSheet().autoFilter == null) {
        message = getResources().getString(R.string.calc_autofilter_add);
      } else {
        message = getResources().getString(R.string.calc_autofilter_remove);
      }
      ((EditorUiHelper) uiHelper).setActionText(R.id.calc_act_auto_filter, message);
    } else {
      ((EditorUiHelper) uiHelper).setActionEnabled(R.id.calc_act_auto_filter, false);
    }

    updateShowAllState();
  }

  @Override
  protected final void onPreferencesChanged() {
    // The scribble pad picks up the pen change; when the show-hidden-sheets preference now differs
    // from the current view option, a showHiddenSheets event carries the new value to the sheet
    // tabs.
    View scribblePad = findViewById(R.id.calc_ui_scribblePad);
    if (scribblePad != null) {
      ((CalcAttachableScribblePad) scribblePad).onPenChanged();
    }
    boolean unchanged =
            ((EditorUiHelper) uiHelper).settingsHolder.getViewOptions().isShowHiddenSheets() == CalcPreferences.isShowHiddenSheets(this);
    if (!unchanged) {
      CVMutableEvent evt =
              CVMutableEvent.obtain(
                      sheetModel,
                      "showHiddenSheets",
                      null,
                      Boolean.valueOf(CalcPreferences.isShowHiddenSheets(this)));
      propertyChange(evt);
      evt.recycle();
    }
  }

  /**
   * Commits the formula box through the input action with keepFocus on and commitMethod passed
   * along; dispatchKeyEvent passes 1 for right and 2 for down. If the selection is unchanged
   * afterwards it stops. Otherwise the new cell's edit text goes into the formula box, with
   * editState holding a copy of the cell while setText runs, and the in-place editor is hidden,
   * then shown again with the same text unless sheet protection forbids it.
   */
  private void commitInput(int commitMethod) {
    Extras params = new Extras(2);
    params.put("keepFocus", Boolean.TRUE);
    params.put("commitMethod", Integer.valueOf(commitMethod));

    committingInput = true;
    CVSheet workbook = getDocument().getActiveSheet();
    // The selection is copied before the commit, since the action may change the live selection
    // object.
    CellSelection lastActiveRange = workbook.getSelection().copy();
    getAction(R.id.calc_act_input_cell_data).action(params);
    CellSelection newActiveRange = workbook.getSelection();
    if (newActiveRange.equals(lastActiveRange)) {
      return;
    }
    int row = newActiveRange.getActiveRow();
    int col = newActiveRange.getActiveColumn();
    Cell cell = workbook.getCell(row, col);
    editState.setEditingCell(SheetHelper.copyOf(cell));
    editText.setText(cell.toEditString(getDocument()));
    committingInput = false;
    editText.setSelection(editText.length());

    cellEditText.setVisibility(View.INVISIBLE);
    editState.setEditingCell(null);

    SheetProtection protection = workbook.protection;
    // On a protected sheet the in-place editor stays hidden and only the sheet list is refreshed
    // in two cases: when selecting unlocked cells is not allowed, or when selecting locked cells is
    // allowed and the new cell is locked.
    if (protection != null && protection.isProtected()) {
      if (!protection.isAllowed(SheetProtection.SELECT_UNLOCKED_CELLS)) {
        applySheetListChange();
        return;
      }
      if (protection.isAllowed(SheetProtection.SELECT_LOCKED_CELLS)) {
        boolean locked = workbook.getCellFormat(row, col).isLocked();
        if (locked) {
          applySheetListChange();
          return;
        }
      }
    }

    // Unprotected sheets, and protected ones where the new cell may be selected, reopen the
    // in-place editor with the formula box's text and the caret at the end.
    cellEditText.setText(editText.getText());
    cellEditText.setSelection(cellEditText.length());
    cellEditText.setVisibility(View.VISIBLE);
    prepareCellEditor();
  }

  /**
   * Moves the selection without committing, used when the formula box lacks focus. Only a single
   * cell, or a selection that is exactly a merged region, moves: method 1 goes right (left on
   * right-to-left sheets), any other value goes down, then a "selction" event fires with the
   * previous selection object. Larger selections stay put.
   */
  private void moveCellSelection(int commitMethod) {
    Extras params = new Extras(2);
    params.put("keepFocus", Boolean.TRUE);
    params.put("commitMethod", Integer.valueOf(commitMethod));
    InputCellDataAction inputAction = (InputCellDataAction) getAction(R.id.calc_act_input_cell_data);
    CalcEditorActivity activity = inputAction.getActivity();
    Integer commitMethodParam = (Integer) params.get("commitMethod");
    CVSheet workbook = activity.getDocument().getActiveSheet();
    CellSelection lastActiveRange = workbook.getSelection();
    if (lastActiveRange.isSingleCell() || workbook.mergedRegions.indexOf(lastActiveRange.getRange(0)) >= 0) {
      MoveSelectionAction action = (MoveSelectionAction) inputAction.getActivity().getAction(R.id.calc_act_move_selection);
      if (commitMethodParam != null) {
        if (commitMethodParam.intValue() == 1) {
          if (workbook != null) {
            if (workbook.isRightToLeft()) {
              // right to left
              action.move(KeyEvent.KEYCODE_DPAD_LEFT);
            } else {
              // left to right
              action.move(KeyEvent.KEYCODE_DPAD_RIGHT);
            }
          }
        } else {
          action.move(KeyEvent.KEYCODE_DPAD_DOWN);
        }
      }
      inputAction.firePropertyChange(workbook, "selction", null, lastActiveRange);
    }
  }

  /**
   * Popups are dismissed before the menu opens; during a crop, an opened menu marks the crop
   * button selected.
   */
  @Override
  public boolean onMenuOpened(int panel, Menu menu) {
    ((EditorUiHelper) uiHelper).popupController.dismissAll();
    boolean handled = super.onMenuOpened(panel, menu);
    View cropView = findViewById(R.id.calc_ui_cropview);
    if (cropView != null) {
      // if shape is in cropping mode, set crop button selected
      CropShapeAction cropAction =
          (CropShapeAction) getAction(R.id.calc_act_format_shape_crop);
      if (handled) {
        cropAction.select();
      }
    }

    return handled;
  }

  /**
   * During shape text editing on an unprotected sheet, a surface change makes the book view
   * refresh its selection.
   */
  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    if (isShapeEditing()) {
      if (!getDocument().getActiveSheet().isProtected()) {
        EditorBookView contentView = (EditorBookView) super.getDocumentView();
        getSelectedShape();
        contentView.refreshSelection();
      }
    }
  }

  /**
   * Applies the bars for the current editMode. True, the viewer layout, dismisses popups, hides
   * the editing bars, sets translucent navigation, list navigation and the logo, un-hides a hidden
   * formula bar, reselects the active sheet and relayouts; false restores visible system UI and
   * the editing bars. The sheet hide/unhide item is hidden in both cases, and the toast, when
   * asked for, names the switch.
   */
  public final void toggleEditMode(boolean showToast) {
    boolean turnOn = editMode;
    String message;
    getActionbarManager().setVisibility(R.id.calc_menu_sheet_hide_unhide, View.GONE);
    if (turnOn) {
      if (((EditorUiHelper) uiHelper).popupController.isShowing()) {
        ((EditorUiHelper) uiHelper).popupController.getPopup().dismiss();
      }
      updateActionbarVisibility(false);
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
      fullScreener.setEditMode(false);
      getActionbarManager().setEditMode(false);
      getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
      getActionBar().setDisplayOptions(ActionBar.DISPLAY_USE_LOGO);
      getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_solid_light_holo));
      if (((EditorUiHelper) uiHelper).isFormulaBarHidden()) {
        ((EditorUiHelper) uiHelper).setFormulaBarHidden(false);
      }
      if (sheetModel != null) {
        // Leaving edit mode shows the active sheet again before the layout is updated.
        super.setCurrentSheet(sheetModel.getActiveSheetIndex());
        updateLayout();
      }

      message = getResources().getString(R.string.label_switch_edit_mode_exit);
    } else {
      getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
      updateActionbarVisibility(true);
      getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.calc_actionbar_edit));
      getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
      fullScreener.setEditMode(true);
      getActionbarManager().setEditMode(true);
      getActionbarManager().applyOrientation(getResources().getConfiguration().orientation);

      message = getResources().getString(R.string.label_switch_edit_mode);
    }

    if (showToast) {
      Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
    mActionbarManager.update();
  }

  /**
   * turnOn true shows the editing chrome: formula bar unless the user hid it, sheet tabs and the
   * edit items, with the viewer-mode switch hidden. False hides all of that, closes tab menus,
   * disables hide/unhide and shows the viewer-mode switch.
   */
  private void updateActionbarVisibility(boolean turnOn) {
    View formulabar = findViewById(R.id.calc_formula_bar);
    if (turnOn) {
      if (formulabar != null) {
        if (((EditorUiHelper) uiHelper).isFormulaBarHidden()) {
          formulabar.setVisibility(View.GONE);
        } else {
          formulabar.setVisibility(View.VISIBLE);
        }
      }

      EditorTabWidget tabWidget = ((EditorUiHelper) uiHelper).getTabWidget();
      tabWidget.setVisibility(View.VISIBLE);

      mActionbarManager.setVisibility(R.id.calc_menu_arabic, View.VISIBLE);
      mActionbarManager.setVisibility(R.id.calc_menu_find, View.VISIBLE);
      mActionbarManager.setVisibility(R.id.calc_menu_freeze_panes, View.VISIBLE);
      mActionbarManager.setVisibility(R.id.calc_act_undo, View.VISIBLE);
      mActionbarManager.setVisibility(R.id.calc_act_redo, View.VISIBLE);
      mActionbarManager.setVisibility(R.id.calc_act_spopup_insert, View.VISIBLE);
      mActionbarManager.setVisibility(R.id.calc_act_spopup_properties_edit, View.VISIBLE);
      mActionbarManager.setVisibility(R.id.calc_change_viewer_mode, View.GONE);
      mActionbarManager.setVisibility(R.id.calc_menu_save, View.VISIBLE);
    } else {
      if (formulabar != null) {
        formulabar.setVisibility(View.GONE);
      }

      EditorTabWidget tabWidget = ((EditorUiHelper) uiHelper).getTabWidget();
      if (tabWidget != null) {
        tabWidget.setVisibility(View.GONE);
        tabWidget.closeMenus();
        tabWidget.clearSelection();
      }

      mActionbarManager.setEnabled(R.id.calc_menu_sheet_hide_unhide, false);

      mActionbarManager.setVisibility(R.id.calc_menu_arabic, View.GONE);
      mActionbarManager.setVisibility(R.id.calc_menu_find, View.GONE);
      mActionbarManager.setVisibility(R.id.calc_menu_freeze_panes, View.GONE);
      mActionbarManager.setVisibility(R.id.calc_act_undo, View.GONE);
      mActionbarManager.setVisibility(R.id.calc_act_redo, View.GONE);
      mActionbarManager.setVisibility(R.id.calc_act_spopup_insert, View.GONE);
      mActionbarManager.setVisibility(R.id.calc_act_spopup_properties_edit, View.GONE);
      mActionbarManager.setVisibility(R.id.calc_change_viewer_mode, View.VISIBLE);
      mActionbarManager.setVisibility(R.id.calc_menu_save, View.GONE);
    }
    mActionbarManager.update();
  }

  public final void runAfterPaint(Runnable r) {
    // Fires paintAndRun with r as the event's new value.
    propertyChange(CVMutableEvent.obtain(this, "paintAndRun", null, r));
  }

  /**
   * Reloads the undo, redo, insert and properties icons plus the overflow and up icons. The home
   * view's parent is sized 80 by 80 pixels on phones and 128 by 128 otherwise; off phones its own
   * parent is also moved to x 0 and given layout weight 3.
   */
  @Override
  protected void reloadActionbarIcon() {
    ((EditorUiHelper) uiHelper).reloadIcons();

    Drawable undo = getResources().getDrawable(R.drawable.sp_btn_undo);
    Drawable redo = getResources().getDrawable(R.drawable.sp_btn_redo);
    Drawable add = getResources().getDrawable(R.drawable.sp_btn_insert);
    Drawable properties = getResources().getDrawable(R.drawable.sp_btn_spopup);
    Drawable settings = getResources().getDrawable(R.drawable.ic_options);

    mActionbarManager.setIcon(R.id.calc_act_undo, undo);
    mActionbarManager.setIcon(R.id.calc_act_redo, redo);
    mActionbarManager.setIcon(R.id.calc_act_spopup_insert, add);
    mActionbarManager.setIcon(R.id.calc_act_spopup_properties_edit, properties);

    ActionbarUtils.setOverflowIcon(this, settings);

    View tempView = findViewById(android.R.id.home);
    ViewGroup p = (ViewGroup) tempView.getParent();
    ((ImageView) tempView).setImageDrawable(getResources().getDrawable(R.drawable.sp_actionbar_ic_up));

    if (DeviceUtils.isPhone(this)) {
      p.setLayoutParams(new LinearLayout.LayoutParams(80, 80));
    } else {
      p.setLayoutParams(new LinearLayout.LayoutParams(128, 128));

      final ViewGroup parent = (ViewGroup) p.getParent();
      parent.setX(0);
      parent.setLayoutParams(
          new LinearLayout.LayoutParams(
              parent.getLayoutParams().width, parent.getLayoutParams().height, 3));
    }
  }

  private void fireRecalcedEvent() {
    CVMutableEvent event = CVMutableEvent.obtain(getEditorBookView().getBook(), "recalced", null, null);
    propertyChange(event);
    event.recycle();
  }

  /**
   * Disabled views are dimmed to 45 percent opacity besides being disabled; null is ignored, so
   * optional buttons can be passed straight from findViewById.
   */
  public static void setViewEnabled(View view, boolean enable) {
    if (view != null) {
      view.setEnabled(enable);
      view.setAlpha(enable ? 1f : 0.45f);
    }
  }

  /**
   * Like setViewEnabled but also sets the content description; null clears it, as initViews does
   * for the disabled clear button.
   */
  private static void setViewEnabledWithDescription(View view, boolean enable, String description) {
    if (view != null) {
      view.setEnabled(enable);
      view.setAlpha(enable ? 1f : 0.45f);
      view.setContentDescription(description);
    }
  }

  private void reselectActiveCell() {
    selectActiveCell(true);
  }

  /**
   * Disables save and the editing menus in split mode; file creation is disabled only on tablets.
   */
  private void disableEditMenuItems() {
    mActionbarManager.setEnabled(R.id.calc_menu_save, false);
    if (DeviceUtils.isTablet(getApplicationContext()))
      mActionbarManager.setEnabled(R.id.calc_menu_file_creation, false);

    mActionbarManager.setEnabled(R.id.calc_act_font_menu, false);
    mActionbarManager.setEnabled(R.id.calc_act_cell_format_menu, false);
    mActionbarManager.setEnabled(R.id.calc_act_tools_menu, false);
    mActionbarManager.setEnabled(R.id.calc_act_image_menu, false);
    mActionbarManager.setEnabled(R.id.calc_act_format_shape, false);
    mActionbarManager.setEnabled(R.id.calc_act_multi_selection_menu, false);

    mActionbarManager.update();
  }

  View formulaBar;



  /**
   * Loads the cell's formula into the formula box and, unless updatingUi is set, into a visible
   * in-place editor; nothing happens without a formula box or while editState is busy.
   */
  private void updateFormulaText(int activeRow, int activeCol) {
    if(editText == null || editState.isBusy()) {
      return;
    }

    CellEditorView csv = getCellEditorView();
    BookModel sm = document.getBookModel();
    // When the active sheet is protected and the cell editor is editing, or the cell's formula is
    // hidden, the formula bar is blanked instead of showing the cell's formula.
    CVSheet sheet = sm.getSheet(sm.getActiveSheetIndex());
    if (sheet.isProtected() && (csv.isEditing() || sheet.getCellFormat(activeRow, activeCol).isFormulaHidden())) {
      editText.setContents("");
    } else {
      String formulaText = FormulaUtils.getFormulaText(document.getBookModel(), activeRow, activeCol);
      editText.setContents(formulaText);

      if (!updatingUi && cellEditText.getVisibility() == View.VISIBLE) {
        cellEditText.setContents(formulaText);
      }
    }
  }

  /**
   * sPopupVisible, together with mBackpressed, lets dispatchKeyEvent close the shape popup on key
   * release.
   */
  public boolean pendingLayoutReset, sPopupVisible;

  private void postDrawingEvent(DrawingEvent drawingEvent) {
    runOnUiThread(new RefreshSelectionTask(this, drawingEvent));
  }

  /**
   * The print actions are registered only on API 19 and later, where Ctrl+P and both print items
   * use them; the properties action always.
   */
  @Override
  protected final void registerActions() {
    // KitKat
    if (Build.VERSION.SDK_INT >= 19) {
      putAction(R.id.calc_menu_kitkat_calc_print, new PrintAction(this, R.id.calc_menu_kitkat_calc_print));
      putAction(R.id.calc_menu_print, new PrintAction(this, R.id.calc_menu_print)); // Ctrl+P and the print item
    }
    putAction(R.id.calc_menu_prop, new com.tf.thinkdroid.calc.action.PropertiesAction(this, R.id.calc_menu_prop));
  }

  @Override
  protected final void onAfterLoad() {
    // After loading, the screen enters the editing state.
    super.onAfterLoad();

    enterEditMode();
  }

  @Override
  public final void updateLayoutSize() {
    if (findViewById(R.id.calc_window) != null) {
      int newHeight = findViewById(R.id.calc_window).getHeight();

      if (editState != null && editState.isReady() || windowHeight > newHeight) {
      }
    }
  }

  @Override
  protected final boolean isDrmFile() {
    // Looks up the context by document path; no context counts as not DRM.
    DocumentContext documentContext = DocumentContext.forPath(getDocumentPath());
    return documentContext != null ? documentContext.getBoolean("drm_file", false) : false;
  }

  @Override
  protected final CalcController createController() {
    // Each call returns a new DocumentController; createController2 does the same.
    return new DocumentController(this);
  }

  @Override
  public final SheetController createSheetController() {
    return new CalcSheetUtil(this);
  }

  public final CalcSheetUtil getSheetController() {
    return (CalcSheetUtil)sheetController;
  }

  @Override
  public final DocumentLoader getDocumentLoader() {
    // Built on first use with a single CalcLoadHandler and reused afterwards.
    if (documentLoader == null) {
      List list = new ArrayList<>();
      list.add(new CalcLoadHandler(this));
      documentLoader = new CalcDocumentLoader(this, list);
    }
    return documentLoader;
  }

  @Override
  public final void postDisplayChange(int what, boolean enabled) {
    // Runs SetActionEnabledTask inline on the UI thread and queues it there from other threads, so
    // callers on the worker handler can change action enablement.
    Runnable runnable = new SetActionEnabledTask(this, what, enabled);

    if (isUiThread()) {
      runnable.run();
    } else {
      runOnUiThread(runnable);
    }
  }

  public final CellEditorView getCellEditorView() {
    // Created on first call and reused afterwards.
    if (cellEditorView == null) {
      cellEditorView = new CellEditorView(this);
    }

    return cellEditorView;
  }

  /**
   * Starts text editing of a shape unless one is already being edited or the document has no
   * context. The save items are enabled first when the document is still unmodified; the edit
   * itself is posted and runs after this call returns.
   */
  public final void editShape(IShape shape) {
    if (isShapeEditing()) {
      return;
    }

    DocumentContext documentContext = DocumentContext.forDocument(document);
    if (documentContext != null) {
      // editing a shape makes the document savable
      if(!documentContext.isModified())
      {
        postDisplayChange(R.id.calc_menu_save, true);
        postDisplayChange(R.id.calc_act_save, true);
      }
      getHandler().post(new EditShapeTask(this, shape));
    }
  }

  public final EditorBookView getBookView2() {
    return (EditorBookView)super.getBookView();
  }

  @Override
  protected final void applyActionbar(ActionExtras extras) {
    setActionItem(R.id.calc_menu_save, extras);
  }

  public final void scheduleRefresh() {
    getHandler().post(new RefreshTask(this));
  }

  @Override
  protected final void onPropertyChanged(String key, PropertyChangeEvent event) {
    // Only action_cxtmenu events carrying a CellContextMenu are used: the menu goes to the
    // create-context-menu action item through extras.
    if ("action_cxtmenu".equals(key)) {
      Object newValue = event.getNewValue();
      if (newValue instanceof CellContextMenu) {
        Extras extras = new Extras(2);
        extras.put("thinkdroid.action.cxtmenu", newValue);
        setActionItem(R.id.calc_act_create_context_menu, extras);
      }
    }
  }

  /**
   * Returns true without adding items; buildActionbarMenu fills the menu instead.
   */
  @Override
  public final boolean createOptionsMenu(Menu menu) {
    return true;
  }

  public final boolean isEditMode() {
    return editMode;
  }

  public final CellEditTextView getCellEditText() {
    return cellEditText;
  }

  /** Leaves edit mode for the viewer mode: the bars change and a toast tells it. */
  public final void enterViewerMode() {
    editMode = true;
    toggleEditMode(true);
  }

  /**
   * Acts only when editMode is true: clears inputActive and calls enterEditMode, which sets
   * editMode false again.
   */
  public final void exitEditMode() {
    if (editMode) {
      inputActive = false;

      enterEditMode();
    }
  }

  public final SheetHelper getController() {
    return this.controller;
  }

  /**
   * Reports ready before initViews has created editState.
   */
  public final boolean isEditorReady() {
    return editState == null || editState.isReady();
  }

  /**
   * True only while the formula box is enabled and focused.
   */
  public final boolean hasCellFocus() {
    return isCellEditable() && editText.hasFocus();
  }

  public final EditorState getEditState() {
    return editState;
  }

  public final boolean isCellEditable() {
    return editText != null && editText.isEnabled();
  }

  public final CalcEditText getFormulaEditText() {
    return editText;
  }

  /**
   * Returns the manager made by the last activeBook event, null before the first.
   */
  @Override
  public final UndoManager getSwingUndoManager() {
    return (UndoManager) undoManager;
  }

  /**
   * Creates the helper on first call and returns the same one afterwards.
   */
  public final DrawingUndoManager getUndoManager() {
    return drawingUndoHelper == null ? drawingUndoHelper = new DrawingUndoHelper(this) : drawingUndoHelper;
  }

  public final boolean isShapeEditing() {
    return shapeEditText != null && shapeEditText.getVisibility() == View.VISIBLE;
  }

  public final CalcSheetOverlayerLayout getOverlayerLayout() {
    return overlayLayout;
  }

  public final OverlayHelper getMenuHelper() {
    if (inputHandler == null) {
      inputHandler = new OverlayHelper(this);
    }
    return inputHandler;
  }

  /**
   * Saving runs in SaveDocumentTask with saveAs as its only parameter.
   */
  @Override
  protected final void saveDocumentAsync(boolean saveAs) {
    new SaveDocumentTask(this, this).execute(new Boolean[] {Boolean.valueOf(saveAs)});
  }

  /**
   * Dismisses the dialog registered under id 10 and refreshes the action bar.
   */
  public final void dismissDialogs() {
    dialogManager.getDialog(10).dismiss();
    getActionbarManager().refresh();
  }

  /**
   * Collects the default font when it is a system font, the first three supported font names and
   * every custom font name, drops duplicates and sorts. Example: default D, supported A, D, C and
   * custom B give A, B, C, D. The supported list must hold at least three names.
   */
  public final String[] getAvailableFonts() {

    Set<String> fontSet = new HashSet<String>(); // use HashSet to eliminate duplicated string.

    String defaultFont = FontManager.getDefaultFontNameForCalc();
    if (FontManager.isSystemFont(defaultFont)) {
      fontSet.add(defaultFont);
    }

    String[] supportedFont = FontList.getSupportedFontNames();
    for (int i = 0; i < 3; i++) {
      fontSet.add(supportedFont[i]);
    }

    for (String font : (Set<String>) customFontNames) {
      fontSet.add(font);
    }

    String[] result = new String[fontSet.size()];

    // use Array.sort() to sort array by alphabetical order
    fontSet.toArray(result);
    Arrays.sort(result);

    return result;
  }

  /**
   * Runs RefreshUiTask inline on the UI thread and queues it there from other threads.
   */
  public final void refreshUi() {
    Runnable runnable = new RefreshUiTask(this);

    if (isUiThread()) {
      runnable.run();
    } else {
      runOnUiThread(runnable);
    }
  }

  public final void setFormulaBarVisible(boolean visibility) {
    if (visibility) {
      formulaBar.setVisibility(View.VISIBLE);
    } else {
      formulaBar.setVisibility(View.GONE);
    }
  }

  @Override
  public final int getSaveAsMenuId() {
    return R.id.calc_menu_save_as;
  }

  @Override
  public final int getSaveMenuId() {
    return R.id.calc_menu_save;
  }

  @Override
  public final int getSesameSaveMenuId(){
    return R.id.calc_menu_SesameSave;
  }

  @Override
  public final int getSendMenuId() {
    return R.id.calc_menu_send;
  }

  /**
   * Offers xls (252) and xlsx (254), plus xlsm (255) when supportsXlsm is set.
   */
  @Override
  public final SaveAsRadioItem[] getSaveAsItems() {
    if (supportsXlsm) {
      return new SaveAsRadioItem[] {
          new SaveAsRadioItem(252,
              R.string.calc_filter_export_xls, ".xls"),
          new SaveAsRadioItem(254,
              R.string.calc_filter_export_xlsx, ".xlsx"),
          new SaveAsRadioItem(255,
              R.string.calc_filter_export_xlsm, ".xlsm") };
    } else {
      return new SaveAsRadioItem[] {
          new SaveAsRadioItem(252,
              R.string.calc_filter_export_xls, ".xls"),
          new SaveAsRadioItem(254,
              R.string.calc_filter_export_xlsx, ".xlsx") };
    }
  }

  @Override
  public final int getSaveFilterId() {
    int filterID = 254;
    // The stored property defaults to 254, so a document without it saves with 254; stored 252
    // stays 252, while stored 263 gives 254.
    int storedFilterID = document.getProperties().getInt("int FilterID", 254);
    // 251 is saved as 252; 253, 255, 262 and 263 fall back to 254
    switch (storedFilterID) {
      case 251:
        filterID = 252;
        break;
      case 253:
      case 255:
      case 262:
      case 263:
        break;
      default:
        filterID = storedFilterID;
        break;
    }
    return filterID;
  }

  @Override
  public final boolean isAutoSaveOn() {
    return CalcPreferences.isAutoSaveEnabled(this);
  }

  /**
   * Maps the preference to milliseconds, e.g. autosave_5min gives 5*1000*60 = 300 000; any other
   * value, autosave_none included, gives one minute.
   */
  @Override
  public final int getAutoSaveInterval() {
    String intervalStr = CalcPreferences.getAutoSaveTime(this);
    if (intervalStr.equals("autosave_2min")) {
      return 2*1000*60;
    } else if (intervalStr.equals("autosave_5min")) {
      return 5*1000*60;
    } else if (intervalStr.equals("autosave_10min")) {
      return 10*1000*60;
    } else if (intervalStr.equals("autosave_20min")) {
      return 20*1000*60;
    } else if (intervalStr.equals("autosave_30min")) {
      return 30*1000*60;
    } else if (intervalStr.equals("autosave_60min")) {
      return 60*1000*60;
    }

    return 1000*60;
  }

  @Override
  public final boolean isAutoSaveNotNone() {
    // Any value except autosave_none counts as on.
    return !CalcPreferences.getAutoSaveTime(this).equals("autosave_none");
  }

  /**
   * Forgets the context message and closes its popup, so onResume shows nothing.
   */
  public final void clearPendingText() {
    lastContextMessage = null;
    PopupToast.dismiss();
  }

  /**
   * Shows text in a popup near the top of the formula box and remembers it for onResume and state
   * saving; without a formula box nothing happens. Example: a box at window y 300 and 80 pixels
   * high puts the popup at y 320.
   */
  public final void setFormulaText(String text) {
    if (editText != null) {
      editText.getLocationInWindow(cursorPosition);
      showPopup(text, 1, Gravity.TOP, 0,
          cursorPosition[1] + editText.getHeight() / 4);
      lastContextMessage = text;
    }
  }

  public final float getDensity() {
    // Reads the default display's density, e.g. 3.0 on a display where one dp spans three pixels.
    DisplayMetrics outMetrics = new DisplayMetrics ();
    WindowManager wm = this.getWindowManager();
    Display dp = wm.getDefaultDisplay();
    dp.getMetrics (outMetrics);

    return outMetrics.density;
  }

  /**
   * Any id not in the list, like the general id itself, returns the general label.
   */
  public final String getFormatName(int formatActionId) {
    Resources res = getResources();

    if (formatActionId == R.id.calc_act_num_general) {
      return res.getString(R.string.calc_fmt_general);
    } else if (formatActionId == R.id.calc_act_num_number) {
      return res.getString(R.string.calc_fmt_number);
    } else if (formatActionId == R.id.calc_act_num_currency) {
      return res.getString(R.string.calc_fmt_currency);
    } else if (formatActionId == R.id.calc_act_num_accounting) {
      return res.getString(R.string.calc_fmt_accounting);
    } else if (formatActionId == R.id.calc_act_num_date) {
      return res.getString(R.string.calc_fmt_date);
    } else if (formatActionId == R.id.calc_act_num_time) {
      return res.getString(R.string.calc_fmt_time);
    } else if (formatActionId == R.id.calc_act_num_percentage) {
      return res.getString(R.string.calc_fmt_percentage);
    } else if (formatActionId == R.id.calc_act_num_fraction) {
      return res.getString(R.string.calc_fmt_fraction);
    } else if (formatActionId == R.id.calc_act_num_scientific) {
      return res.getString(R.string.calc_fmt_scientific);
    } else if (formatActionId == R.id.calc_act_num_text) {
      return res.getString(R.string.calc_fmt_text);
    }

    return res.getString(R.string.calc_fmt_general);
  }

  /**
   * Adds undo and redo with false and insert and properties with true as addItem's last argument;
   * the send_dropbox item is added only when dropboxAvailable and dropbox_Logged_In are both true.
   * When editMode is true the four editing items start hidden.
   */
  @Override
  protected final void initActionbar() {
    Resources res = getResources();

    mActionbarManager.addItem(Integer.valueOf(R.id.calc_act_undo), res.getString(R.string.undo),
        res.getDrawable(R.drawable.sp_btn_undo), false);
    mActionbarManager.addItem(Integer.valueOf(R.id.calc_act_redo), res.getString(R.string.redo),
        res.getDrawable(R.drawable.sp_btn_redo), false);
    mActionbarManager.addItem(Integer.valueOf(R.id.calc_act_spopup_insert), res.getString(R.string.insert),
        res.getDrawable(R.drawable.sp_btn_insert), true);
    mActionbarManager.addItem(Integer.valueOf(R.id.calc_act_spopup_properties_edit), res.getString(R.string.edit),
        res.getDrawable(R.drawable.sp_btn_spopup), true);

    if (dropboxAvailable && dropbox_Logged_In) {
      mActionbarManager.addItem(Integer.valueOf(R.id.send_dropbox), res.getString(R.string.send_dropbox),
          res.getDrawable(R.drawable.ic_dropbox), true);
    }

    if (editMode) {
      mActionbarManager.setItemVisibility(R.id.calc_act_undo, View.GONE);
      mActionbarManager.setItemVisibility(R.id.calc_act_redo, View.GONE);
      mActionbarManager.setItemVisibility(R.id.calc_act_spopup_insert, View.GONE);
      mActionbarManager.setItemVisibility(R.id.calc_act_spopup_properties_edit, View.GONE);
    }
  }

  /**
   * When true, updateFormulaText leaves the in-place editor's text alone.
   */
  boolean updatingUi = false;

  /**
   * The worker looper is quit before the superclass releases resources; quit drops any posted work
   * that has not yet run.
   */
  @Override
  protected final void onDestroyResources() {
    if (handler != null) {
      handler.getLooper().quit();
    }

    super.onDestroyResources();
  }

  /**
   * Intercepts keys before views see them. On key release with the shape popup visible and back
   * pressed, the popup is dismissed. Right and Down presses are consumed: with the formula box
   * focused the input is committed with method 1 or 2, otherwise the selection moves. Other keys,
   * and any key after a NullPointerException, go to the superclass.
   */
  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    try{
      if (event.getAction() == KeyEvent.ACTION_UP
          && sPopupVisible
              && mBackpressed) {
        SPopupManagerV2 sPopupManager = (SPopupManagerV2) getSPopupManagerV2();
        if (sPopupManager.isShowing()) {
          sPopupManager.dismiss();
          return true;
        }
      } else if (event.getAction() == KeyEvent.ACTION_DOWN
          && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
        // arrow keys move the cell selection, committing the input first when the formula bar has focus
        if(hasCellFocus()) {
          commitInput(1);
        }else {
          moveCellSelection(1);
        }
        return true;
      }else if (event.getAction() == KeyEvent.ACTION_DOWN
          && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
        if(hasCellFocus()) {
          commitInput(2);
        }else {
          moveCellSelection(2);
        }
        return true;
      }
    }catch(NullPointerException ne){
      ne.printStackTrace();
    }
    return super.dispatchKeyEvent(event);
  }

  /**
   * Always true, so showCellEditor never refuses here.
   */
  @Override
  public final boolean isEditable() {
    return true;
  }

  @Override
  protected StateUpdater createStateUpdater() {
    return new ActionbarUpdater(this);
  }

  /**
   * With debug logging on, logs and shows the load time in a dialog; 2500 ms shows Elapsed time :
   * 2.5 second.
   */
  @Override
  public final void allLoaded() {
    if (com.tf.base.DebugLog.isEnabled()) {
      long elapsed = System.currentTimeMillis() - loadStartTime;
      com.tf.base.DebugLog.log("CalcEditorActivity.allLoaded() :: " + elapsed);
      String message = "Elapsed time : " + elapsed / 1000.0F + " second.";
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setMessage(message);
      builder.create().show();
    }
    super.allLoaded();
  }

  @Override
  public final void onSheetChanged(int sheetIndex) {
    super.onSheetChanged(sheetIndex);
  }

    /**
     * Registers every editing action under its view id after the superclass's set; several ids
     * share one class and differ only by a constructor argument, and menu-style actions get the
     * shared listener.
     */
    @Override
    protected final void registerActions2() {
        super.registerActions2();

        putAction(id.calc_act_spopup_properties_edit, new SPopupAction(this, id.calc_act_spopup_properties_edit, listener));
        putAction(id.calc_act_spopup_insert, new SPopupAction(this, id.calc_act_spopup_insert, listener));
        // These menu actions are built but never passed to putAction, and the reference is
        // dropped, so only what their constructors do counts here. The font and cell-format
        // menus, like the sort, border, border-style and cell-protection menus further down, are
        // put: each lists the entries its constructor names.
        new FileMenuAction(this, id.calc_menu_file, listener);
        putAction(id.calc_act_font_menu, new FontMenuAction(this, id.calc_act_font_menu, listener));
        putAction(id.calc_act_cell_format_menu, new CellFormatMenuAction(this, id.calc_act_cell_format_menu, listener));
        new ToolsMenuAction(this, id.calc_act_tools_menu, listener);
        new ImageMenuAction(this, id.calc_act_image_menu, listener);
        new FormatShapeMenuAction(this, id.calc_act_format_shape,  listener);
        new ChartPropertyMenuAction(this, id.act_chart_property_menu, listener);
        new MultiSelectionMenuAction(this, id.calc_act_multi_selection_menu, listener);
        new KeyboardMenuAction(this, id.calc_act_keyboard, listener);

        putAction(id.calc_menu_send, new SendAction(this, id.calc_menu_send, R.string.sendwithsave, listener));
        if (dropboxEnabled)
          putAction(id.send_dropbox, new SendToDropboxAction(this, id.send_dropbox));
        putAction(id.calc_menu_goto, new GotoAction(this, id.calc_menu_goto));
        putAction(id.calc_menu_save_as_pdf, new SaveAsPdfAction(this, id.calc_menu_save_as_pdf, R.string.save_as_pdf, listener));
        putAction(id.calc_menu_edit_mode, new EditModeAction(this, id.calc_menu_edit_mode));
        // Save as, save, the toolbar save and the sesame save each get their own SaveAction
        // instance.
        putAction(id.calc_menu_save_as, new SaveAction(this, id.calc_menu_save_as, listener));
        
        putAction(id.calc_menu_save, new SaveAction(this, id.calc_menu_save, listener));
        
        putAction(id.calc_act_save,  new SaveAction(this, id.calc_act_save, listener));
        if (FeatureUtils.isFileCreationSupported(getApplicationContext()))
        	putAction(id.calc_menu_file_creation, new FileCreationAction(this, id.calc_menu_file_creation,
                    listener));
        
        putAction(id.calc_menu_SesameSave, new SaveAction(this, id.calc_menu_SesameSave, listener));
        putAction(id.calc_menu_freeze_panes, new FreezePanesAction(this, id.calc_menu_freeze_panes));
        putAction(id.calc_menu_replace, new ReplaceAction(this, id.calc_menu_replace));
        // Find uses the same ReplaceAction class as replace, under its own id.
        putAction(id.calc_menu_find, new ReplaceAction(this, id.calc_menu_find));

        putAction(id.calc_menu_arabic, new ArabicAction(this, id.calc_menu_arabic));
        putAction(id.calc_menu_sheet_hide_unhide,
            new SheetHideUnhideAction(this, id.calc_menu_sheet_hide_unhide));

        // Context
        putAction(id.calc_act_create_context_menu, new CreateContextMenuAction(this, id.calc_act_create_context_menu));
        putAction(id.calc_act_show_context_menu, new ShowContextMenuAction(this, id.calc_act_show_context_menu));


        putAction(id.calc_act_update_preferences, new UpdatePreferencesAction(this, id.calc_act_update_preferences));
        putAction(id.calc_menu_preferences, new UpdatePreferencesAction(this, id.calc_menu_preferences));

        putAction(id.calc_act_insert_cells, new InsertCellsAction(this, id.calc_act_insert_cells));
        putAction(id.calc_act_insert_row, new InsertRowAction(this, id.calc_act_insert_row));
        putAction(id.calc_act_insert_column, new InsertColumnAction(this, id.calc_act_insert_column));
        putAction(id.calc_act_delete_cells, new DeleteCellsAction(this, id.calc_act_delete_cells));
        putAction(id.calc_act_delete_row, new DeleteRowAction(this, id.calc_act_delete_row));
        putAction(id.calc_act_delete_column, new DeleteColumnAction(this, id.calc_act_delete_column));
        putAction(id.calc_act_undo, new UndoAction(this, id.calc_act_undo, listener));
        putAction(id.calc_act_redo, new RedoAction(this, id.calc_act_redo, listener));
        putAction(id.calc_act_keyboard, new KeyboardAction(this, id.calc_act_keyboard, listener));
        putAction(id.calc_act_copy, new CopyAction(this, id.calc_act_copy));
        putAction(id.calc_act_cut, new CutAction(this, id.calc_act_cut));
        putAction(id.calc_act_paste, new PasteAction(this, id.calc_act_paste));
        putAction(id.calc_act_clear_content, new ClearContentAction(this, id.calc_act_clear_content));
        putAction(id.calc_act_clear_format, new ClearFormatAction(this, id.calc_act_clear_format));
        putAction(id.calc_act_clear_all, new ClearAllAction(this, id.calc_act_clear_all));
        putAction(id.calc_act_copy_format, new CopyFormatAction(this, id.calc_act_copy_format));
        putAction(id.calc_act_paste_format, new PasteFormatAction(this, id.calc_act_paste_format, listener));
        putAction(id.calc_act_hide_row, new HideRowAction(this, id.calc_act_hide_row));
        putAction(id.calc_act_hide_column, new HideColumnAction(this, id.calc_act_hide_column));
        putAction(id.calc_act_unhide_row, new UnhideRowAction(this, id.calc_act_unhide_row));
        putAction(id.calc_act_unhide_column, new UnhideColumnAction(this, id.calc_act_unhide_column));

        putAction(id.calc_act_insert_sheet, new InsertSheetAction(this, id.calc_act_insert_sheet,
                R.string.calc_insert));
        putAction(id.calc_act_copy_sheet, new CopySheetAction(this, id.calc_act_copy_sheet,
                R.string.calc_copy));
        putAction(id.calc_act_delete_sheet, new DeleteSheetAction(this, id.calc_act_delete_sheet,
                R.string.calc_delete));
        putAction(id.calc_act_hide_sheet, new HideSheetAction(this, id.calc_act_hide_sheet,
                R.string.calc_hide));
        putAction(id.calc_act_unhide_sheet, new UnhideSheetAction(this, id.calc_act_unhide_sheet,
                R.string.calc_unhide));
        
        // Function
        putAction(id.calc_act_func_wizard, new FunctionWizardAction(this, id.calc_act_func_wizard));
        putAction(id.calc_act_handle_function_info, new FunctionInfoAction(this, id.calc_act_handle_function_info));
        putAction(id.calc_act_input_cell_data, new InputCellDataAction(this, id.calc_act_input_cell_data));
        putAction(id.calc_act_clear_editbox, new ClearEditBoxAction(this, id.calc_act_clear_editbox));

        // Sheet
        putAction(id.calc_act_move_selection, new MoveSelectionAction(this, id.calc_act_move_selection));

        // Shape
        putAction(id.calc_act_insert_pic_gallery, new InsertGalleryPictureAction(this, id.calc_act_insert_pic_gallery));
        putAction(id.calc_act_insert_pic_gallery_item, new InsertGalleryPictureItemAction(this, id.calc_act_insert_pic_gallery_item));
        putAction(id.calc_act_insert_pic_camera, new InsertCameraPictureAction(this, id.calc_act_insert_pic_camera));
        putAction(id.calc_act_insert_autoshape, new InsertAutoShapeAction(this, id.calc_act_insert_autoshape));
        putAction(id.calc_act_insert_textbox, new InsertTextBoxAction(this, id.calc_act_insert_textbox, listener));
        
        putAction(id.calc_act_insert_hyperlink, new InsertHyperlinkAction(this, id.calc_act_insert_hyperlink));
        putAction(id.calc_act_open_hyperlink, new OpenHyperlinkAction(this, id.calc_act_open_hyperlink));
        putAction(id.calc_act_remove_hyperlink, new RemoveHyperlinkAction(this, id.calc_act_remove_hyperlink));
        
        putAction(id.calc_act_resize_picture, new ResizePictureAction(this, id.calc_act_resize_picture));
        putAction(id.calc_act_free_draw, new FreeDrawAction(this, id.calc_act_free_draw));

        // Sort
        putAction(id.calc_act_tools_menu_sort_group, new SortMenuAction(this, id.calc_act_tools_menu_sort_group, listener));
        putAction(id.calc_act_sort_vertical_asc, new SortAction(this, id.calc_act_sort_vertical_asc, true, true, listener));
        putAction(id.calc_act_sort_vertical_desc, new SortAction(this, id.calc_act_sort_vertical_desc, true, false, listener));
        putAction(id.calc_act_sort_horizontal_asc, new SortAction(this, id.calc_act_sort_horizontal_asc, false, true, listener));
        putAction(id.calc_act_sort_horizontal_desc, new SortAction(this, id.calc_act_sort_horizontal_desc, false, false, listener));
        
        // Number Format
        putAction(id.calc_act_num_format_menu, new NumberFormatMenuAction(this, id.calc_act_num_format_menu, R.string.calc_number_format, listener));
        putAction(id.calc_act_num_general, new NumberFormatGeneralAction(this, id.calc_act_num_general));
        putAction(id.calc_act_num_number, new NumberFormatNumberAction(this, id.calc_act_num_number));
        putAction(id.calc_act_num_currency, new NumberFormatCurrencyAction(this, id.calc_act_num_currency));
        putAction(id.calc_act_num_accounting, new NumberFormatAccountingAction(this, id.calc_act_num_accounting));
        putAction(id.calc_act_num_date, new NumberFormatDateAction(this, id.calc_act_num_date));
        putAction(id.calc_act_num_time, new NumberFormatTimeAction(this, id.calc_act_num_time));
        putAction(id.calc_act_num_percentage, new NumberFormatPercentageAction(this, id.calc_act_num_percentage));
        putAction(id.calc_act_num_fraction, new NumberFormatFractionAction(this, id.calc_act_num_fraction));
        putAction(id.calc_act_num_scientific, new NumberFormatScientificAction(this, id.calc_act_num_scientific));
        putAction(id.calc_act_num_text, new NumberFormatTextAction(this, id.calc_act_num_text));

        // Format
        putAction(id.calc_act_font_name, new FontAction(this, id.calc_act_font_name, 8, listener));
        putAction(id.calc_act_font_size, new FontAction(this, id.calc_act_font_size, 0, listener));
        putAction(id.calc_act_font_plus, new FontAction(this, id.calc_act_font_plus, 6, listener));
        putAction(id.calc_act_font_minus, new FontAction(this, id.calc_act_font_minus, 7, listener));
        putAction(id.calc_act_font_color, new FontAction(this, id.calc_act_font_color, 1, listener));
        putAction(id.calc_act_font_bold, new FontAction(this, id.calc_act_font_bold, 2, listener));
        putAction(id.calc_act_font_italic, new FontAction(this, id.calc_act_font_italic, 3, listener));
        putAction(id.calc_act_font_superscript, new FontAction(this, id.calc_act_font_superscript, 4, listener));
        putAction(id.calc_act_font_subscript, new FontAction(this, id.calc_act_font_subscript, 5, listener));
        putAction(id.calc_act_font_underline, new FontAction(this, id.calc_act_font_underline, 10, listener));
        putAction(id.calc_act_font_strike, new FontAction(this, id.calc_act_font_strike, 9, listener));
        // Borders
        putAction(id.calc_act_cell_format_menu_border_group, new BorderMenuAction(this, id.calc_act_cell_format_menu_border_group, listener));
        // BorderAction receives a border-kind code instead of a view id; the codes used are 0, 1,
        // 2, 3, 6, 9, 10 and 12.
        putAction(id.calc_act_border_none, new BorderAction(this, 0, listener));
        putAction(id.calc_act_border_bottom, new BorderAction(this, 1, listener));
        putAction(id.calc_act_border_left, new BorderAction(this, 2, listener));
        putAction(id.calc_act_border_right, new BorderAction(this, 3, listener));
        putAction(id.calc_act_border_top_bottom, new BorderAction(this, 6, listener));
        putAction(id.calc_act_border_all, new BorderAction(this, 9, listener));
        putAction(id.calc_act_border_outer, new BorderAction(this, 10, listener));
        putAction(id.calc_act_border_inner, new BorderAction(this, 12, listener));

        putAction(id.calc_act_align_left, new AlignAction(this, id.calc_act_align_left, 0, listener));
        putAction(id.calc_act_align_middle, new AlignAction(this, id.calc_act_align_middle, 1, listener));
        putAction(id.calc_act_align_right, new AlignAction(this, id.calc_act_align_right, 2, listener));
        putAction(id.calc_act_align_top, new AlignAction(this, id.calc_act_align_top, 3, listener));
        putAction(id.calc_act_align_center, new AlignAction(this, id.calc_act_align_center, 4, listener));
        putAction(id.calc_act_align_bottom, new AlignAction(this, id.calc_act_align_bottom, 5, listener));
        putAction(id.calc_act_align_wrap, new AlignAction(this, id.calc_act_align_wrap, 7, listener));
        putAction(id.calc_act_align_indent, new IndentAction(this, id.calc_act_align_indent, 0, listener));
        putAction(id.calc_act_align_indent_decrease, new IndentAction(this, id.calc_act_align_indent_decrease, 1, listener));
        putAction(id.calc_act_align_indent_increase, new IndentAction(this, id.calc_act_align_indent_increase, 2, listener));

        putAction(id.calc_act_pattern_bg, new PatternBackgroundAction(this, id.calc_act_pattern_bg, listener));
        putAction(id.calc_act_merge, new MergeAction(this, id.calc_act_merge, listener));

        // Resize
        putAction(id.calc_act_resize_row, new ResizeRowAction(this, id.calc_act_resize_row));
        putAction(id.calc_act_resize_col, new ResizeColumnAction(this, id.calc_act_resize_col));
        putAction(id.calc_act_autofit_row, new AutoFitRowAction(this, id.calc_act_autofit_row));
        putAction(id.calc_act_autofit_col, new AutoFitColumnAction(this, id.calc_act_autofit_col));

        // Scroll
        putAction(id.calc_act_scroll_view, new ScrollViewAction(this, id.calc_act_scroll_view));

        //Shape
        putAction(id.calc_act_format_shape_fill_color, new ShapeFillColorAction(this, id.calc_act_format_shape_fill_color));
        putAction(id.calc_act_format_shape_line_color, new ShapeLineColorAction(this, id.calc_act_format_shape_line_color));
        putAction(id.calc_act_format_shape_line_width, new ShapeLineWidthAction(this, id.calc_act_format_shape_line_width, (byte)0));
        // Thinner and thicker are registered under their own keys but built with the line-width
        // id, differing only in the byte argument.
        putAction(id.calc_act_format_shape_line_width_thinner, new ShapeLineWidthAction(this, id.calc_act_format_shape_line_width, (byte)1));
        putAction(id.calc_act_format_shape_line_width_thicker, new ShapeLineWidthAction(this, id.calc_act_format_shape_line_width, (byte)2));
        putAction(id.calc_act_format_shape_line_style_solid, new ShapeLineStyleAction(this, id.calc_act_format_shape_line_style, 0));
        putAction(id.calc_act_format_shape_line_style_round_dot, new ShapeLineStyleAction(this, id.calc_act_format_shape_line_style, 1));
        putAction(id.calc_act_format_shape_line_style_square_dot, new ShapeLineStyleAction(this, id.calc_act_format_shape_line_style, 2));
        putAction(id.calc_act_format_shape_line_style_dash, new ShapeLineStyleAction(this, id.calc_act_format_shape_line_style, 3));
        putAction(id.calc_act_format_shape_line_style_dash_dot, new ShapeLineStyleAction(this, id.calc_act_format_shape_line_style, 4));
        putAction(id.calc_act_format_shape_line_style_long_dash, new ShapeLineStyleAction(this, id.calc_act_format_shape_line_style, 5));
        putAction(id.calc_act_format_shape_line_style_long_dash_dot, new ShapeLineStyleAction(this, id.calc_act_format_shape_line_style, 6));
        putAction(id.calc_act_format_shape_line_style_long_dash_dot_dot, new ShapeLineStyleAction(this, id.calc_act_format_shape_line_style, 7));

        putAction(id.calc_act_format_shape_line_end_style_01, new ShapeLineEndAction(this, id.calc_act_format_shape_line_end, (byte)0));
        putAction(id.calc_act_format_shape_line_end_style_02, new ShapeLineEndAction(this, id.calc_act_format_shape_line_end, (byte)1));
        putAction(id.calc_act_format_shape_line_end_style_03, new ShapeLineEndAction(this, id.calc_act_format_shape_line_end, (byte)2));
        putAction(id.calc_act_format_shape_line_end_style_04, new ShapeLineEndAction(this, id.calc_act_format_shape_line_end, (byte)3));
        putAction(id.calc_act_format_shape_line_end_style_05, new ShapeLineEndAction(this, id.calc_act_format_shape_line_end, (byte)4));
        putAction(id.calc_act_format_shape_line_end_style_06, new ShapeLineEndAction(this, id.calc_act_format_shape_line_end, (byte)5));
        putAction(id.calc_act_format_shape_line_end_style_07, new ShapeLineEndAction(this, id.calc_act_format_shape_line_end, (byte)6));
        putAction(id.calc_act_format_shape_line_end_style_08, new ShapeLineEndAction(this, id.calc_act_format_shape_line_end, (byte)7));
        putAction(id.calc_act_format_shape_line_end_style_09, new ShapeLineEndAction(this, id.calc_act_format_shape_line_end, (byte)8));
        putAction(id.calc_act_format_shape_line_end_style_10, new ShapeLineEndAction(this, id.calc_act_format_shape_line_end, (byte)9));
        putAction(id.calc_act_format_shape_line_end_style_11, new ShapeLineEndAction(this, id.calc_act_format_shape_line_end, (byte)10));

        putAction(id.calc_act_format_shape_group, new GroupShapeAction(this, id.calc_act_format_shape_group));
        putAction(id.calc_act_format_shape_ungroup, new UngroupShapeAction(this, id.calc_act_format_shape_ungroup));
        
        putAction(id.calc_act_format_shape_crop, new CropShapeAction(this, id.calc_act_format_shape_crop));

        putAction(id.calc_act_duplicate_shape, new DuplicateShapeAction(this, id.calc_act_duplicate_shape));
        putAction(id.calc_act_delete_shape, new DeleteShapeAction(this, id.calc_act_delete_shape));
        
        putAction(id.calc_act_shape_multi_selection, new ShapeMultiSelectionAction(this, id.calc_act_shape_multi_selection));
        putAction(id.calc_act_edit_shape_text, new EditShapeTextAction(this, id.calc_act_edit_shape_text));
        
        putAction(id.calc_act_free_draw_delete_shape, new FreeDrawDeleteAction(this, id.calc_act_free_draw_delete_shape));
        putAction(id.calc_act_free_draw_deleteAll, new FreeDrawDeleteAction(this, id.calc_act_free_draw_deleteAll));

        putAction(id.calc_act_format_shape_bring_to_front, new BringToFrontAction(this, id.calc_act_format_shape_bring_to_front));
        putAction(id.calc_act_format_shape_bring_forward, new BringForwardAction(this, id.calc_act_format_shape_bring_forward));
        putAction(id.calc_act_format_shape_bring_backward, new BringBackwardAction(this, id.calc_act_format_shape_bring_backward));
        putAction(id.calc_act_format_shape_bring_to_back, new BringToBackAction(this, id.calc_act_format_shape_bring_to_back));
        putAction(id.calc_act_format_shape_rotate_left_90, new RotateLeftAction(this, id.calc_act_format_shape_rotate_left_90));
        putAction(id.calc_act_format_shape_rotate_right_90, new RotateRightAction(this, id.calc_act_format_shape_rotate_right_90));
        putAction(id.calc_act_format_shape_flip_horizontal, new FlipHorizontalAction(this, id.calc_act_format_shape_flip_horizontal));
        putAction(id.calc_act_format_shape_flip_vertical, new FlipVerticalAction(this, id.calc_act_format_shape_flip_vertical));
        // MultiSelection
        putAction(id.calc_act_multi_selection_align_top_shape, new ObjectAlignTopAction(this, id.calc_act_multi_selection_align_top_shape, listener));
        putAction(id.calc_act_multi_selection_align_middle_shape, new ObjectAlignMiddleAction(this, id.calc_act_multi_selection_align_middle_shape, listener));
        putAction(id.calc_act_multi_selection_align_bottom_shape, new ObjectAlignBottomAction(this, id.calc_act_multi_selection_align_bottom_shape, listener));
        putAction(id.calc_act_multi_selection_align_left_shape, new ObjectAlignLeftAction(this, id.calc_act_multi_selection_align_left_shape, listener));
        putAction(id.calc_act_multi_selection_align_center_shape, new ObjectAlignCenterAction(this, id.calc_act_multi_selection_align_center_shape, listener));
        putAction(id.calc_act_multi_selection_align_right_shape, new ObjectAlignRightAction(this, id.calc_act_multi_selection_align_right_shape, listener));
        putAction(id.calc_act_format_shape_distribute_horizontally_shape, new ObjectDistributeHorizontallyAction(this, id.calc_act_format_shape_distribute_horizontally_shape, listener));
        putAction(id.calc_act_format_shape_distribute_vertically_shape, new ObjectDistributeVerticallyAction(this, id.calc_act_format_shape_distribute_vertically_shape, listener));

        putAction(id.calc_act_multi_selection_align_top_chart, new ObjectAlignTopAction(this, id.calc_act_multi_selection_align_top_chart, listener));
        putAction(id.calc_act_multi_selection_align_middle_chart, new ObjectAlignMiddleAction(this, id.calc_act_multi_selection_align_middle_chart, listener));
        putAction(id.calc_act_multi_selection_align_bottom_chart, new ObjectAlignBottomAction(this, id.calc_act_multi_selection_align_bottom_chart, listener));
        putAction(id.calc_act_multi_selection_align_left_chart, new ObjectAlignLeftAction(this, id.calc_act_multi_selection_align_left_chart, listener));
        putAction(id.calc_act_multi_selection_align_center_chart, new ObjectAlignCenterAction(this, id.calc_act_multi_selection_align_center_chart, listener));
        putAction(id.calc_act_multi_selection_align_right_chart, new ObjectAlignRightAction(this, id.calc_act_multi_selection_align_right_chart, listener));
        putAction(id.calc_act_format_shape_distribute_horizontally_chart, new ObjectDistributeHorizontallyAction(this, id.calc_act_format_shape_distribute_horizontally_chart, listener));
        putAction(id.calc_act_format_shape_distribute_vertically_chart, new ObjectDistributeVerticallyAction(this, id.calc_act_format_shape_distribute_vertically_chart, listener));

        putAction(id.calc_act_multi_selection_align_top_multi_object, new ObjectAlignTopAction(this, id.calc_act_multi_selection_align_top_multi_object, listener));
        putAction(id.calc_act_multi_selection_align_middle_multi_object, new ObjectAlignMiddleAction(this, id.calc_act_multi_selection_align_middle_multi_object, listener));
        putAction(id.calc_act_multi_selection_align_bottom_multi_object, new ObjectAlignBottomAction(this, id.calc_act_multi_selection_align_bottom_multi_object, listener));
        putAction(id.calc_act_multi_selection_align_left_multi_object, new ObjectAlignLeftAction(this, id.calc_act_multi_selection_align_left_multi_object, listener));
        putAction(id.calc_act_multi_selection_align_center_multi_object, new ObjectAlignCenterAction(this, id.calc_act_multi_selection_align_center_multi_object, listener));
        putAction(id.calc_act_multi_selection_align_right_multi_object, new ObjectAlignRightAction(this, id.calc_act_multi_selection_align_right_multi_object, listener));
        putAction(id.calc_act_format_shape_distribute_horizontally_multi_object, new ObjectDistributeHorizontallyAction(this, id.calc_act_format_shape_distribute_horizontally_multi_object, listener));
        putAction(id.calc_act_format_shape_distribute_vertically_multi_object, new ObjectDistributeVerticallyAction(this, id.calc_act_format_shape_distribute_vertically_multi_object, listener));
        
        // Input cell data and function info are registered a second time here, with new instances.
        putAction(id.calc_act_input_cell_data, new InputCellDataAction( this, id.calc_act_input_cell_data));
        putAction(id.calc_act_handle_function_info, new FunctionInfoAction( this, id.calc_act_handle_function_info));

        // Sheet Tab
        putAction(id.calc_act_tab_duplicate, new SheetTabAction(this, id.calc_act_tab_duplicate));
        putAction(id.calc_act_tab_delete, new SheetTabAction(this, id.calc_act_tab_delete));
        putAction(id.calc_act_tab_insert, new SheetTabAction(this, id.calc_act_tab_insert));
        putAction(id.calc_act_tab_hide, new SheetTabAction(this, id.calc_act_tab_hide));
        putAction(id.calc_act_tab_unhide, new SheetTabAction(this, id.calc_act_tab_unhide));
        putAction(id.calc_act_autofill, new AutoFillAction(this, id.calc_act_autofill));
        
        // Chart
        putAction(id.act_insert_chart, new InsertChartAction(this,
                id.act_insert_chart, listener));
        
        putAction(id.act_chart_type, new ChartTypeAction(this, id.act_chart_type));
        putAction(id.act_chart_style, new ChartStyleAction(this, id.act_chart_style));
        putAction(id.act_chart_option_menu_title, new ChartTitleAction(this, id.act_chart_option_menu_title));

        putAction(id.act_chart_option_menu_legend_none, new ChartLegendAction(this, id.act_chart_option_menu_legend_none));
        putAction(id.act_chart_option_menu_legend_bottom, new ChartLegendAction(this, id.act_chart_option_menu_legend_bottom));
        putAction(id.act_chart_option_menu_legend_corner, new ChartLegendAction(this, id.act_chart_option_menu_legend_corner));
        putAction(id.act_chart_option_menu_legend_top, new ChartLegendAction(this, id.act_chart_option_menu_legend_top));
        putAction(id.act_chart_option_menu_legend_right, new ChartLegendAction(this, id.act_chart_option_menu_legend_right));
        putAction(id.act_chart_option_menu_legend_left, new ChartLegendAction(this, id.act_chart_option_menu_legend_left));

        putAction(id.act_chart_option_menu_show_border, new ChartBorderAction(this, id.act_chart_option_menu_show_border));

        putAction(id.act_chart_option_menu_show_series_name, new ChartDataLabelAction(this, id.act_chart_option_menu_show_series_name));
        putAction(id.act_chart_option_menu_show_x_value, new ChartDataLabelAction(this, id.act_chart_option_menu_show_x_value));
        putAction(id.act_chart_option_menu_show_y_value, new ChartDataLabelAction(this, id.act_chart_option_menu_show_y_value));
        putAction(id.act_chart_option_menu_show_percentage, new ChartDataLabelAction(this, id.act_chart_option_menu_show_percentage));

        putAction(id.act_axes_option_menu_show_horizontal_axis, new ChartAxesVisibilityAction(this, id.act_axes_option_menu_show_horizontal_axis));
        putAction(id.act_axes_option_menu_show_vertical_axis, new ChartAxesVisibilityAction(this, id.act_axes_option_menu_show_vertical_axis));

        putAction(id.act_axes_option_menu_horizontal_axis_title, new ChartAxisTitleAction(this, id.act_axes_option_menu_horizontal_axis_title));
        putAction(id.act_axes_option_menu_vertical_axis_title, new ChartAxisTitleAction(this, id.act_axes_option_menu_vertical_axis_title));

        putAction(id.act_axes_option_menu_show_horizontal_major_gridlines, new ChartGridlinesAction(this, id.act_axes_option_menu_show_horizontal_major_gridlines));
        putAction(id.act_axes_option_menu_show_horizontal_minor_gridlines, new ChartGridlinesAction(this, id.act_axes_option_menu_show_horizontal_minor_gridlines));
        putAction(id.act_axes_option_menu_show_vertical_major_gridlines, new ChartGridlinesAction(this, id.act_axes_option_menu_show_vertical_major_gridlines));
        putAction(id.act_axes_option_menu_show_vertical_minor_gridlines, new ChartGridlinesAction(this, id.act_axes_option_menu_show_vertical_minor_gridlines));

        putAction(id.act_chart_edit_data, new ChartEditDataAction(this, id.act_chart_edit_data));
        putAction(id.act_chart_switch_row_column, new ChartSwitchRowColumnAction(this, id.act_chart_switch_row_column));

        // Chart Values
        putAction(id.calc_act_apply_data_to_chart, new ApplyDataToChartAction(this, id.calc_act_apply_data_to_chart));
        putAction(id.calc_act_cancel_data_to_chart, new CancelDataToChartAction(this, id.calc_act_cancel_data_to_chart));
        
        // Shape Style
        putAction(id.calc_act_shape_style, new ShapeStyleAction(this, id.calc_act_shape_style));
        putAction(id.calc_act_shape_image_style, new ShapeImageStyleAction(this, id.calc_act_shape_image_style));

        putAction(id.calc_act_border_style, new BorderStyleMenuAction(this, id.calc_act_border_style, listener));
        putAction(id.calc_act_border_color, new BorderColorAction(this, id.calc_act_border_color, listener));

        // Each border style is built with its action id and a numeric style code for
        // BorderStyleAction.
        putAction(id.calc_act_border_style_none, new BorderStyleAction(this, id.calc_act_border_style_none, 0));
        putAction(id.calc_act_border_style_thin, new BorderStyleAction(this, id.calc_act_border_style_thin, 1));
        putAction(id.calc_act_border_style_medium, new BorderStyleAction(this, id.calc_act_border_style_medium, 2));
        putAction(id.calc_act_border_style_thick, new BorderStyleAction(this, id.calc_act_border_style_thick, 3));
        putAction(id.calc_act_border_style_double, new BorderStyleAction(this, id.calc_act_border_style_double, 10));
        putAction(id.calc_act_border_style_dotted, new BorderStyleAction(this, id.calc_act_border_style_dotted, 17));
        putAction(id.calc_act_border_style_short_dash, new BorderStyleAction(this, id.calc_act_border_style_short_dash, 25));
        putAction(id.calc_act_border_style_dash, new BorderStyleAction(this, id.calc_act_border_style_dash, 33));
        putAction(id.calc_act_border_style_long_dash_medium, new BorderStyleAction(this, id.calc_act_border_style_long_dash_medium, 42));
        putAction(id.calc_act_border_style_dash_dot_thin, new BorderStyleAction(this, id.calc_act_border_style_dash_dot_thin, 49));
        putAction(id.calc_act_border_style_dash_dot_medium, new BorderStyleAction(this, id.calc_act_border_style_dash_dot_medium, 50));
        putAction(id.calc_act_border_style_dot_dot_thin, new BorderStyleAction(this, id.calc_act_border_style_dot_dot_thin, 57));
        putAction(id.calc_act_border_style_dot_dot_medium, new BorderStyleAction(this, id.calc_act_border_style_dot_dot_medium, 58));
        putAction(id.calc_act_border_style_slant_dash_dot_medium, new BorderStyleAction(this, id.calc_act_border_style_slant_dash_dot_medium, 66));
        
        // The protection action starts in mode 2 for a protected sheet and 0 otherwise, the same
        // rule onSheetActivated applies later.
        int pType = 0;
        if (getCellEditorView().isSheetProtected()) {
            pType = 2;
        }
        putAction(id.calc_act_sheet_protection, new SheetProtectionAction(this, id.calc_act_sheet_protection, pType));
        putAction(id.calc_act_sheet_protection_done, new SheetProtectionDoneAction(this, id.calc_act_sheet_protection_done));

        putAction(id.calc_act_auto_filter, new AutoFilterAction(this, id.calc_act_auto_filter));
        putAction(id.calc_act_show_all, new ShowAllAction(this, id.calc_act_show_all));

        // Cell
        putAction(id.calc_act_cell_protection, new CellProtectionMenuAction(this, id.calc_act_cell_protection, listener));
        // Hidden and lock share CellProtectionAction and differ only by the flag value 16384 or
        // 32768.
        putAction(id.calc_act_cell_hidden, new CellProtectionAction(this, id.calc_act_cell_hidden, 16384, listener));
        putAction(id.calc_act_cell_lock, new CellProtectionAction(this, id.calc_act_cell_lock, 32768, listener));
        // Dimension
        putAction(id.calc_act_row_height, new RowColumnSizeAction(this, id.calc_act_row_height, true));
        // The boolean picks rows (true, the entry above) or columns (false).
        putAction(id.calc_act_column_width, new RowColumnSizeAction(this, id.calc_act_column_width, false));

        // Comment
        putAction(id.calc_act_comment, new CommentAction(this, id.calc_act_comment) );
        putAction(id.calc_act_manage_comment, new ManageCommentAction(this, id.calc_act_manage_comment));
        putAction(id.calc_act_show_hide_all_comments, new ShowHideAllCommentsAction(this, id.calc_act_show_hide_all_comments));

        // Shared
        putAction(id.calc_act_shared_cell, new SharedInfoAction(this, id.calc_act_shared_cell, 0));
        putAction(id.calc_act_shared_sheet, new SharedInfoAction(this, id.calc_act_shared_sheet,
                1));
        putAction(id.calc_act_shared_shape, new SharedInfoAction(this, id.calc_act_shared_shape, 2));
        
        // Soft enter
        putAction(id.calc_act_soft_enter, new SoftEnterAction(this,
                id.calc_act_soft_enter));
        
        
        //Conditional Formatting
        putAction(id.calc_act_conditional_formatting_manage, new ConditionalFormattingManageAction(this,id.calc_act_conditional_formatting_manage));
        putAction(id.calc_act_conditional_formatting_edit_done, new ConditionalFormattingEditDoneAction(this,id.calc_act_conditional_formatting_edit_done));
        putAction(id.calc_act_conditional_formatting_format_done, new ConditionalFormattingFormatDoneAction(this,id.calc_act_conditional_formatting_format_done));
        putAction(id.calc_act_conditional_formatting_format_font_color, new ConditionalFormattingColorAction(this,id.calc_act_conditional_formatting_format_font_color));
        putAction(id.calc_act_conditional_formatting_format_background_color, new ConditionalFormattingColorAction(this,id.calc_act_conditional_formatting_format_background_color));
        
        putAction(id.calc_change_viewer_mode, new ChangeViewerModeAction(this, id.calc_change_viewer_mode, listener));
    }
    public boolean cellSelectMode;
	public boolean cellInputMode = false;
    
    HorizontalScrollView keyboardScrollView;
    
	
    //-------------------------------------------------------------------------
    
    /**
     * Formula bar를 보이거나 숨긴다. 보이게 하는 것은 AppUtils가 허용하는 경우에만 가능하다.
     * @param value true이면 표시
     */
    protected final void setFormulaBarVisible2(boolean value) {
        int visibility = value ? View.VISIBLE : View.GONE;

        // A request to show becomes GONE when AppUtils forbids the formula bar, so hiding always
        // works but showing may not.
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
	    final DocumentContext context = DocumentContext.forDocument(getCurrentDocument());
	    // EditPermissionTask runs only when both DRM edit and write permissions are present,
	    // missing keys counting as granted; on the UI thread it runs now, otherwise getHandler
	    // runs it 100 ms later, with isInitial passed to it.
	    boolean isEditable = context.getBoolean("drm_edit_permission", true)
	                        && context.getBoolean("drm_write_permission", true);
	    
	    if (isEditable) {
	        EditPermissionTask task = new EditPermissionTask(this, isInitial);
	        
	        if (this.isUiThread()) {
	            task.run();
	            
	        } else {
	            getHandler().postDelayed(task, 100L);
	        }
	    }
	}
	
	@Override
	public int getSPopupUIType() {
        // -1 is returned as the popup UI type.
        return -1;
	}
    
    /**
     * Returns a temporary copy path from TempSaveAction for DRM or read-only documents and the
     * real path otherwise; null without a document.
     */
    @Override
    public String getSideSyncDocPath() {
        String path = null;
        com.tf.common.api.Document doc = getDocument();
        if (doc != null) {
            DocumentContext context = DocumentContext.forDocument(doc);
            
            boolean isDrm = context.isDrm();
            boolean isReadOnly = context.isReadOnly();
            
            if (isDrm || isReadOnly) {
                path = new TempSaveAction(this, 0, 0).getTempPath(context);
                
            } else {
                path = context.getDocumentPath();
            }
        }

        return path;
    }

    /* (non-Javadoc)
     * @see com.tf.thinkdroid.calc.CalcViewerActivity#getThumbnail(int, int)
     */
    @Override
    public Bitmap getThumbnail(int width, int height) {
        // DRM and read-only documents get no thumbnail, null.
        DocumentContext context = DocumentContext.forDocument(getCurrentDocument());
        
        boolean isDrm = context.isDrm();
        boolean isReadOnly = context.isReadOnly();
        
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
		// Only the hide request acts: when visibility is false and the input method is active, the
		// keyboard is hidden from the book view's window. A true argument does nothing.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		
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
        		// The keyboard counts as shown when the hidden part below the visible frame
        		// exceeds 15 percent of the root height: a 2000-pixel root with r.bottom 1200
        		// gives 800 > 300, shown; r.bottom 1900 gives 100, hidden.
        		Rect r = new Rect();
        	    bookView.getWindowVisibleDisplayFrame(r);
        	    int screenHeight = bookView.getRootView().getHeight();

        	    // r.bottom is the position above soft keypad or device button.
        	    // if keypad is shown, the r.bottom is smaller than that before.
        	    int keypadHeight = screenHeight - r.bottom;

        	    boolean isKeyboardShown = false;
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
		// Creates the activity with the editor theme, hides the formula bar until editing starts,
		// sets translucent navigation and derives NO_SELECTION. It then reads the comment-mode
		// preference, marks the editing state, keeps the keypad positioned on layout changes and
		// finally starts the banner and interstitial ads.
		DebugLog.log("CalcEditorActivity.onCreate() start.. - " + (System.currentTimeMillis() - startTime));
        int theme = R.style.CalcEditorTheme;
    	// The third argument is false for a new file (the newfile extra true) and true otherwise.
    	onCreateActivity(savedInstanceState, theme, !getIntent().getBooleanExtra("newfile", false));
		
		/* formula bar default visibility == gone */
        findViewById(R.id.calc_formula_bar).setVisibility(View.GONE);
        
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        
        // NO_SELECTION is the last entry of calc_no_selection parsed as an integer and shared with
        // CalcSheetUtil; a non-numeric entry throws NumberFormatException.
        String[] ids = getResources().getStringArray(R.array.calc_no_selection); 
		NO_SELECTION = Integer.parseInt(ids[ids.length-1]);
		CalcSheetUtil.setNoSelectionIndex(NO_SELECTION);
		
		actionHelper = new ClipboardHelper(this);
		
		/* hide_all_comments */
        String history = CalcPreferences.getCommentMode(CalcEditorActivity.this);
        // Comment mode "2" hides all comments; any other value shows them.
        boolean hide = history.equals("2") ? true : false;
        setAllCommentsHidden(hide);
        
		DebugLog.log("CalcEditorActivity.onCreate() end.. - " + (System.currentTimeMillis() - startTime));
		
		editMode = false;

		View contentView = getWindow().getDecorView();
		// Each layout change of the decor view repositions the keypad once keybordRoot exists.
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

		// Ads start last, after the editor UI has been set up.
		fbBanner(this);
		fbFullscreenads(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// No dialog of its own; the superclass's dialog for id is returned unchanged.
		Dialog dialog = super.onCreateDialog(id);

		return dialog;
	}
	
	//-------------------------------------------------------------------------

	/* (non-Javadoc)
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button closes the activity through finish, so a crop in progress is finished
        // first.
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
    	// The worker thread starts here, after onCreate, so handler is still null during onCreate.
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
        DocumentContext context = DocumentContext.forDocument(getCurrentDocument());
        // Properties and send need a document that is neither read-only nor new; send and
        // send_dropbox also need DRM send permission, a missing key counting as granted. The
        // send_dropbox change is posted and applies after this call returns.
        if (context != null) {
            menu.setItemEnabled(R.id.calc_menu_prop, !context.isReadOnly() && !context.isNewFile());
            menu.setItemEnabled(R.id.calc_menu_send, !context.isReadOnly() && !context.isNewFile() && context.getBoolean("drm_send_permission", true));
            
            if (dropboxEnabled) {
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
    	// Touches on the sheet view during a cell or formula edit keep cellSelectMode and
    	// cellEditMode; any other touch clears both. Exceptions, such as from a null editState,
    	// are swallowed.
    	try {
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
		final int buttonGroupWidth = findViewById(button_group).getWidth();
		// 왼쪽 패딩 + 오른쪽 패딩
		final int paddingSize = 30 + 30;
		// 왼쪽 패딩 + 버튼 그룹 + 오른쪽 패딩
		final int buttonGroupTotalWidth = (paddingSize) + (buttonGroupWidth);
		
		
		// 버튼 그룹의 오른쪽이 화면을 넘어서는지 여부
		final boolean isScrollable = buttonGroupTotalWidth > screenWidth;
		// Example: a 1080-pixel screen and a 1200-pixel button group give 1260 in total,
		// scrollable, with a right limit of 180.
		final int scrollLimitRight = buttonGroupTotalWidth - screenWidth;
		
		/* 스크롤 위치만 조회하며, 터치 이벤트는 소비하지 않는다. */
		if (isScrollable && keyboardScrollView.getScrollX() > 0) {
			keyboardScrollView.getScrollX();
		}
		if (isScrollable && keyboardScrollView.getScrollX() < scrollLimitRight) {
			keyboardScrollView.getScrollX();
		}
		
		// Returning false leaves the touch to the scroll view, which scrolls as usual.
		return false;
	}

	//-------------------------------------------------------------------------
	
	@Override
    protected void onUserLeaveHint() {
		// Marks that the user is leaving, so the next onPause keeps documentController and then
		// resets the flag.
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

		// Regaining window focus refreshes the selection; an active free-draw session is resumed
		// as well.
		if (hasFocus) {
            refreshSelection();
            
            /* 자유곡선이 실행중인 경우 뷰어 모드에서도 사용이 가능하도록하기 위함. */
            FreeDrawAction action = (FreeDrawAction) getAction(R.id.calc_act_free_draw);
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
		
		// Before Honeycomb the menu is rebuilt explicitly.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			mActionbarManager.refreshMenu();
		}
	}

	@Override
	protected final void buildActionbarMenu() {
		
		// Fills the overflow menu in display order: save items (online files get a save-online and
		// save-to-local pair), PDF, optional file creation, share and send_dropbox, properties,
		// find, go-to, number format, zoom, sheet hide/unhide, freeze panes, comments, direction
		// switch, print items, preferences, help and about.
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
		mActionbarManager.addMenuItem(R.id.calc_menu_save_as_pdf, res.getString(R.string.save_as_pdf), null, true);


		// File Creation
	    if (AppUtils.isFileCreationEnabled(getApplicationContext())) {
	    	mActionbarManager.addMenuItem(R.id.calc_menu_file_creation, res.getString(R.string.file_creation), res.getDrawable(R.drawable.ic_menu_file_creation), true);
	    }
	    
		// Send
		mActionbarManager.addMenuItem(R.id.calc_menu_send, res.getString(R.string.share), res.getDrawable(R.drawable.ic_menu_send), true);
		if(dropboxEnabled){
			/* 드랍박스 메뉴 추가 */
			mActionbarManager.addMenuItem(R.id.send_dropbox, res.getString(R.string.send_dropbox), null, true);
		}

		// Properties
		mActionbarManager.addMenuItem(R.id.calc_menu_prop, res.getString(R.string.show_label_properties), res.getDrawable(R.drawable.ic_menu_properties), true);
		
		// Find and Replace
		mActionbarManager.addMenuItem(R.id.calc_menu_find, res.getString(R.string.find_replace), res.getDrawable(R.drawable.ic_menu_find_replace), true) ;
		
		// Goto
		mActionbarManager.addMenuItem(R.id.calc_menu_goto, res.getString(R.string.calc_goto), res.getDrawable(R.drawable.ic_menu_move), true) ;

		// Number format: titled with the active cell's format
		mActionbarManager.addMenuItem(R.id.calc_act_num_format_menu, getFormatName(R.id.calc_act_num_general), null, true);
		
		
		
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
        // The comments item is titled from the saved preference, matching what onCreate applied.
        boolean hide = history.equals("2") ? true : false;
        
        if(hide){
        	mActionbarManager.addMenuItem(R.id.calc_act_show_hide_all_comments, res.getString(R.string.calc_hide_all_comments), res.getDrawable(R.drawable.calc_menu_all_comments), true) ;
        }else{
        	mActionbarManager.addMenuItem(R.id.calc_act_show_hide_all_comments, res.getString(R.string.calc_show_all_comments), res.getDrawable(R.drawable.calc_menu_all_comments), true) ;
        }
        
        //Arabic
        mActionbarManager.addMenuItem(R.id.calc_menu_arabic, res.getString(R.string.calc_arabic), res.getDrawable(R.drawable.calc_menu_screen_switching_s), true) ;

		// Print
        if (printEnabled) {
            // The plain print item is added only when printEnabled is set.
            mActionbarManager.addMenuItem(R.id.calc_menu_print, res.getString(R.string.print), res.getDrawable(R.drawable.ic_menu_print), true) ;
        }

        // Print with Android Print API.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The API 19 print item is added next to the plain one from KitKat on.
            mActionbarManager.addMenuItem(R.id.calc_menu_kitkat_calc_print, res.getString(R.string.print), res.getDrawable(R.drawable.ic_menu_print), true) ;
        }
        
		// Preference
		mActionbarManager.addMenuItem(R.id.calc_menu_preferences, res.getString(R.string.preferences), res.getDrawable(R.drawable.ic_menu_preferences), true) ;

		// Help
		mActionbarManager.addMenuItem(R.id.calc_act_help, res.getString(R.string.help), null, true) ;

		// About
		mActionbarManager.addMenuItem(R.id.calc_menu_about, res.getString(R.string.about), res.getDrawable(R.drawable.ic_menu_about), true) ;
	}

    //-------------------------------------------------------------------------
    
    @Override
    protected final CalcController createController2() {
        // Each call returns a new DocumentController, as createController does; runKeywordSearch
        // and initViews use this one for the finder.
        return new DocumentController(this);
    }
    
    @Override
    protected final CalcEventHandler createEventHandler() {
        // A new default CalcEventHandler per call.
        return new CalcEventHandler();
   }
    
    @Override
    public void updateSPopup() {
    }

    public PopupHelper getPopupHelper() {
        // The popup helper held by the sheet host.
        return ((CalcSheetUtil) sheetHost).popupHelper;
    }
}
