package com.tf.thinkdroid.calc.edit;
import android.app.AlertDialog;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import com.estrong.office.document.editor.pro.R;
import com.tf.base.DebugLog;
import com.tf.common.font.FontManager;
import com.tf.common.framework.context.DocumentContext;
import com.tf.common.framework.documentloader.DocumentLoader;
import com.tf.cvcalc.doc.BookModel;
import com.tf.drawing.DrawingEvent;
import com.tf.drawing.IShape;
import com.tf.drawing.undo.DrawingUndoManager;
import com.tf.thinkdroid.calc.CalcLoadHandler;
import com.tf.thinkdroid.calc.CalcPreferences;
import com.tf.thinkdroid.calc.CalcViewerActivity;
import com.tf.thinkdroid.calc.SheetController;
import com.tf.thinkdroid.calc.action.PrintAction;
import com.tf.thinkdroid.calc.ctrl.CalcController;
import com.tf.thinkdroid.calc.edit.ctrl.EditCalcController;
import com.tf.thinkdroid.calc.edit.undo.DrawingUndoHelper;
import com.tf.thinkdroid.calc.edit.undo.UndoEditCommand;
import com.tf.thinkdroid.calc.edit.undo.UndoStack;
import com.tf.thinkdroid.calc.edit.view.CalcShapeEditTextView;
import com.tf.thinkdroid.calc.edit.view.CalcSheetOverlayerLayout;
import com.tf.thinkdroid.calc.edit.view.CellContextMenu;
import com.tf.thinkdroid.calc.edit.view.CellEditorView;
import com.tf.thinkdroid.calc.edit.view.EditorBookView;
import com.tf.thinkdroid.calc.util.CalcCellUtil;
import com.tf.thinkdroid.calcchart.CalcChartActionListenerFactory;
import com.tf.thinkdroid.common.app.ActionExtras;
import com.tf.thinkdroid.common.app.StateUpdater;
import com.tf.thinkdroid.common.dialog.SaveAsRadioItem;
import com.tf.thinkdroid.common.spopup.v2.SPopupManagerListener;
import com.tf.thinkdroid.common.text.FontList;
import com.tf.thinkdroid.common.widget.PopupToast;
import com.tf.thinkdroid.spopup.v2.SPopupManagerV2;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.undo.UndoManager;

public class CalcEditorActivity extends CalcViewerActivity
    implements SurfaceHolder.Callback, View.OnTouchListener,
    CalcChartActionListenerFactory, SPopupManagerListener {
  private String lastContextMessage;

  private int[] cursorPosition = {0, 0};
  public Handler handler;

  View formulaBar;
  protected CellEditTextView cellEditText;
  protected CalcEditText editText;
  protected CalcSheetOverlayerLayout overlayLayout;


  protected EditorState editState;

  protected boolean inputActive;
  protected boolean editMode;

  int windowHeight;

  private CellEditorView cellEditorView;

  protected SheetHelper controller;
  private ClipboardHelper actionHelper;
  public CalcShapeEditTextView shapeEditText;

  private OverlayHelper inputHandler;



  private void updateFormulaText(int activeRow, int activeCol) {
    // Does nothing before the formula bar exists or while the editor state is busy.
    if(editText == null || editState.isBusy()) {
      return;
    }

    CellEditorView csv = getCellEditorView();
    BookModel sm = document.getBookModel();
    // When the active sheet is protected and the cell editor is editing, the formula bar is
    // blanked instead of showing the cell's formula.
    if (csv.isEditing() && sm.getSheet(sm.getActiveSheetIndex()).isProtected()) {
      editText.setContents("");
    } else {
      String formulaText = CalcCellUtil.getFormulaText(document.getBookModel(), activeRow, activeCol);
      editText.setContents(formulaText);

      // The in-cell editor is mirrored only while it is visible and updatingUi is false.
      if (!updatingUi && cellEditText.getVisibility() == View.VISIBLE) {
        cellEditText.setContents(formulaText);
      }
    }
  }

  public boolean pendingLayoutReset, sPopupVisible;

  private UndoEditCommand undoManager;

  private UndoStack undoHistory;

  private DrawingUndoHelper drawingUndoHelper;

  private void postDrawingEvent(DrawingEvent drawingEvent) {
    runOnUiThread(new CalcEditorActivity$11(this, drawingEvent));
  }

  @Override
  protected final void registerActions() {
    // KitKat
    if (Build.VERSION.SDK_INT >= 19) {
      putAction(R.id.calc_menu_kitkat_calc_print, new PrintAction(this, R.id.calc_menu_kitkat_calc_print));
    }
  }

  @Override
  protected final void onAfterLoad() {
    // The superclass finishes loading before edit mode is entered.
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
    DocumentContext documentContext = DocumentContext.forPath(getDocumentPath());
    // False when the path has no document context or the flag is absent.
    return documentContext != null ? documentContext.getBoolean("drm_file", false) : false;
  }

  @Override
  protected final CalcController createController() {
    return new EditCalcController(this);
  }

  @Override
  public final SheetController createEditorState() {
    return new CalcSheetUtil(this);
  }

  public final CalcSheetUtil getSheetController() {
    return (CalcSheetUtil)sheetController;
  }

  @Override
  public final DocumentLoader getDocumentLoader() {
    // Created once on first use with a single CalcLoadHandler, then reused.
    if (documentLoader == null) {
      List list = new ArrayList<>();
      list.add(new CalcLoadHandler(this));
      documentLoader = new CalcDocumentLoader(this, list);
    }
    return documentLoader;
  }

  @Override
  public final void postDisplayChange(int what, boolean enabled) {
    // This runs synchronously when called on the UI thread, otherwise it is queued to it. The same
    // rule applies in refreshUi.
    Runnable runnable = new CalcEditorActivity$14(this, what, enabled);

    if (isUiThread()) {
      runnable.run();
    } else {
      runOnUiThread(runnable);
    }
  }

  public final CellEditorView getCellEditorView() {
    // Created lazily on first access and reused afterwards.
    if (cellEditorView == null) {
      cellEditorView = new CellEditorView(this);
    }

    return cellEditorView;
  }

  public final void editShape(IShape shape) {
    // This is a no-op while a shape is already being edited.
    if (isShapeEditing()) {
      return;
    }

    DocumentContext documentContext = DocumentContext.forDocument(document);
    // Without a document context, nothing is edited.
    if (documentContext != null) {
      // editing a shape makes the document savable
      if(!documentContext.isModified())
      {
        postDisplayChange(R.id.calc_menu_save, true);
        postDisplayChange(R.id.calc_act_save, true);
      }
      // The edit is posted, so it runs after this method returns.
      getHandler().post(new CalcEditorActivity$26(this, shape));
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
    getHandler().post(new CalcEditorActivity$22(this));
  }

  @Override
  protected final void onPropertyChanged(String key, PropertyChangeEvent event) {
    if ("action_cxtmenu".equals(key)) {
      Object newValue = event.getNewValue();
      if (newValue instanceof CellContextMenu) {
        ActionExtras extras = new ActionExtras(2);
        extras.put("thinkdroid.action.cxtmenu", newValue);
        setActionItem(R.id.calc_act_create_context_menu, extras);
      }
    }
  }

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

  public final void exitEditMode() {
    if (editMode) {
      inputActive = false;

      enterEditMode();
    }
  }

  public final SheetHelper getController() {
    return this.controller;
  }

  public final boolean isEditorReady() {
    // With no editor state yet, the editor counts as ready.
    return editState == null || editState.isReady();
  }

  public final boolean hasCellFocus() {
    // isCellEditable guards against a null editText before hasFocus is called.
    return isCellEditable() && editText.hasFocus();
  }

  public final boolean isCellEditable() {
    return editText != null && editText.isEnabled();
  }

  public final CalcEditText getFormulaEditText() {
    return editText;
  }

  @Override
  public final UndoManager getSwingUndoManager() {
    return (UndoManager) undoManager;
  }

  public final DrawingUndoManager getUndoManager() {
    return drawingUndoHelper == null ? new DrawingUndoHelper(this) : drawingUndoHelper;
  }

  public final boolean isShapeEditing() {
    return shapeEditText != null && shapeEditText.getVisibility() == View.VISIBLE;
  }

  public final CalcSheetOverlayerLayout getOverlayerLayout() {
    return overlayLayout;
  }

  public final OverlayHelper getMenuHelper() {
    // Created lazily on first access and reused afterwards.
    if (inputHandler == null) {
      inputHandler = new OverlayHelper(this);
    }
    return inputHandler;
  }

  int pendingIndex = -1;

  @Override
  protected final void saveDocumentAsync(boolean saveAs) {
    new SaveDocumentTask(this, this).execute(new Boolean[] {Boolean.valueOf(saveAs)});
  }

  public final void dismissDialogs() {
    dialogManager.getDialog(10).dismiss();
    getActionbarManager().refresh();
  }

  public final String[] getAvailableFonts() {

    Set<String> fontSet = new HashSet<String>(); // use HashSet to eliminate duplicated string.

    String defaultFont = FontManager.getDefaultFontNameForCalc();
    // The default font is listed only when it is a system font.
    if (FontManager.isSystemFont(defaultFont)) {
      fontSet.add(defaultFont);
    }

    String[] supportedFont = FontList.getSupportedFontNames();
    // This requires the supported font list to hold at least three names, otherwise indexing
    // throws ArrayIndexOutOfBoundsException.
    for (int i = 0; i < 3; i++) {
      fontSet.add(supportedFont[i]);
    }

    for (String font : (Set<String>) customFontNames) {
      fontSet.add(font);
    }

    String[] result = new String[fontSet.size()];

    // use Array.sort() to sort array by alphabetical order
    fontSet.toArray(result);
    // This is String natural order, so it is case-sensitive and upper-case names sort before
    // lower-case ones.
    Arrays.sort(result);

    return result;
  }

  public final void refreshUi() {
    Runnable runnable = new CalcEditorActivity$30(this);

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
      // GONE rather than INVISIBLE, so the bar also gives up its layout space.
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

  @Override
  public final SaveAsRadioItem[] getSaveAsItems() {
    // The ".xlsm" option is offered only when supportsXlsm is set.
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

  @Override
  public final int getAutoSaveInterval() {
    String intervalStr = CalcPreferences.getAutoSaveTime(this);
    if (intervalStr.equals("autosave_2min")) {
      // Intervals are in milliseconds: 5*1000*60 = 300000. "autosave_none" and any unrecognised
      // key fall through to the one-minute value, 60000, so isAutoSaveNotNone must be checked
      // separately.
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
    return !CalcPreferences.getAutoSaveTime(this).equals("autosave_none");
  }

  public final void clearPendingText() {
    // Forgets the message saved by setFormulaText and dismisses any popup toast.
    lastContextMessage = null;
    PopupToast.dismiss();
  }

  public final void setFormulaText(String text) {
    if (editText != null) {
      editText.getLocationInWindow(cursorPosition);
      // The popup is anchored near the top of the formula bar: y is the bar's window y plus a
      // quarter of its height. For example, y = 200 and height = 80 give 220. cursorPosition is
      // reused and overwritten on every call.
      showPopup(text, 1, Gravity.TOP, 0,
          cursorPosition[1] + editText.getHeight() / 4);
      // The message is kept until clearPendingText resets it.
      lastContextMessage = text;
    }
  }

  public final float getDensity() {
    DisplayMetrics outMetrics = new DisplayMetrics ();
    WindowManager wm = this.getWindowManager();
    Display dp = wm.getDefaultDisplay();
    dp.getMetrics (outMetrics);

    return outMetrics.density;
  }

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

    // Any unrecognised action id falls back to the General format name.
    return res.getString(R.string.calc_fmt_general);
  }

  @Override
  protected final void initActionbar() {
    Resources res = getResources();

    mActionbarManager.addItem(Integer.valueOf(R.id.calc_act_undo), res.getString(R.string.undo),
        res.getDrawable(R.drawable.sp_btn_undo), true);
    mActionbarManager.addItem(Integer.valueOf(R.id.calc_act_redo), res.getString(R.string.redo),
        res.getDrawable(R.drawable.sp_btn_redo), true);
    mActionbarManager.addItem(Integer.valueOf(R.id.calc_act_spopup_insert), res.getString(R.string.insert),
        res.getDrawable(R.drawable.sp_btn_insert), true);
    mActionbarManager.addItem(Integer.valueOf(R.id.calc_act_spopup_properties_edit), res.getString(R.string.edit),
        res.getDrawable(R.drawable.sp_btn_spopup), true);

    // The Dropbox item is added only when Dropbox is available and logged in.
    if (dropboxAvailable && dropbox_Logged_In) {
      mActionbarManager.addItem(Integer.valueOf(R.id.send_dropbox), res.getString(R.string.send_dropbox),
          res.getDrawable(R.drawable.ic_dropbox), true);
    }

    // In edit mode these four items stay registered but are hidden.
    if (editMode) {
      mActionbarManager.setItemVisibility(R.id.calc_act_undo, View.GONE);
      mActionbarManager.setItemVisibility(R.id.calc_act_redo, View.GONE);
      mActionbarManager.setItemVisibility(R.id.calc_act_spopup_insert, View.GONE);
      mActionbarManager.setItemVisibility(R.id.calc_act_spopup_properties_edit, View.GONE);
    }
  }

  boolean updatingUi = false;

  private boolean actionsLocked = false;

  @Override
  protected final void onDestroyResources() {
    // Quits the handler's looper before the superclass releases resources. Messages still queued
    // on it are not delivered after this.
    if (handler != null) {
      handler.getLooper().quit();
    }

    super.onDestroyResources();
  }

  ViewGroup container;

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    try{
      // On key release, when the popup is flagged visible and back was pressed, a showing popup is
      // dismissed and the event is consumed. If the popup is not showing, the event goes on to
      // super.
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

  @Override
  public final boolean isEditable() {
    return true;
  }

  @Override
  protected StateUpdater createStateUpdater() {
    return new CalcEditorActivity$25(this);
  }

  @Override
  public final void allLoaded() {
    // This runs only with debug logging enabled. It shows the load time in seconds, for example
    // 2350 ms shows "2.35 second."
    if (DebugLog.isEnabled()) {
      long elapsed = System.currentTimeMillis() - loadStartTime;
      DebugLog.log("CalcEditorActivity.allLoaded() :: " + elapsed);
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
}
