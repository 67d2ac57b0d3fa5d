package com.tf.thinkdroid.calc.edit;

import android.app.ActionBar;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import com.estrong.office.document.editor.pro.R;
import com.tf.calc.doc.AutoFilter;
import com.tf.cvcalc.doc.AnchorBounds;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.FilterColumn;
import com.tf.cvcalc.doc.FilterValues;
import com.tf.cvcalc.doc.ShapeAnchor;
import com.tf.cvcalc.doc.SheetProtection;
import com.tf.drawing.IShape;
import com.tf.spreadsheet.doc.Cell;
import com.tf.spreadsheet.doc.CellSelection;
import com.tf.thinkdroid.calc.CalcPreferences;
import com.tf.thinkdroid.calc.CalcViewerActivity;
import com.tf.thinkdroid.calc.edit.action.CropShapeAction;
import com.tf.thinkdroid.calc.edit.action.InputCellDataAction;
import com.tf.thinkdroid.calc.edit.action.MoveSelectionAction;
import com.tf.thinkdroid.calc.edit.tab.EditorTabWidget;
import com.tf.thinkdroid.calc.edit.undo.UndoEditCommand;
import com.tf.thinkdroid.calc.edit.view.CalcAttachableScribblePad;
import com.tf.thinkdroid.calc.edit.view.CellEditorView;
import com.tf.thinkdroid.calc.edit.view.EditorBookView;
import com.tf.thinkdroid.calc.view.SheetLayout;
import com.tf.thinkdroid.calcchart.CalcChartHost;
import com.tf.thinkdroid.calcchart.util.CVMutableEvent;
import com.tf.thinkdroid.common.app.ActionParams;
import com.tf.thinkdroid.common.spopup.v2.SPopupHost;
import com.tf.thinkdroid.common.util.DeviceUtils;
import com.tf.thinkdroid.common.widget.actionbar.ActionbarUtils;
import java.util.ArrayList;
import java.util.List;

public class CalcEditorActivity extends CalcViewerActivity
    implements
        SurfaceHolder.Callback,
        View.OnTouchListener,
        CalcChartHost,
        SPopupHost {
  public static int NO_SELECTION = -1;
  protected CalcEditText editText;
  protected CellEditTextView cellEditText;
  protected boolean editMode;
  public boolean loading;
  protected EditorState editState;
  public ViewState viewState;
  ViewGroup container;

  private String lastContextMessage;
  private UndoEditCommand undoManager;
  private boolean cellEditing = false;
  boolean committingInput = false;
  private boolean actionsLocked = false;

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
    // Unit 1 is dip, so the popup width is 200 dp in pixels. At density 2.0 that is 400 px.
    int filterWidth = (int) (TypedValue.applyDimension(1, 200, res.getDisplayMetrics()));
    // if popup exceed the right margin, move left.
    int offset = Math.max(0, x - (filterWidth - viewportWidth));

    EditorBookView bookView = (EditorBookView) super.getDocumentView();
    int rightBottom = (int) bookView.getY() + bookView.getHeight();
    int filterHeight = (int) (TypedValue.applyDimension(1, 230, res.getDisplayMetrics()));
    // if popup exceed the bottom margin, move the upper part of the cell
    if (y + filterHeight > rightBottom) {
      Rect cell = new Rect();
      SheetLayout viewStateViewable = bookView.sheetLayout;
      AnchorBounds cellBounds = ((ShapeAnchor) shape.getBounds())._bounds;

      int cur_col = cellBounds._firstCol;
      int cur_row = cellBounds._lastRow;
      int size = viewStateViewable.getSize(cur_col, false);

      // offsets are stored in 1/256 units of the size
      cell.top = viewStateViewable.getPosition(cur_col) + (cellBounds._top * size >> 8);
      cell.bottom = viewStateViewable.getPosition(cur_row) + (cellBounds._bottom * size >> 8);
      int height = cell.bottom - cell.top;
      // the dropdown button height is capped; the bottom of the button stays in place.
      int maxHeight = bookView.getResources().getDimensionPixelSize(R.dimen.arrow_button_max_size);
      if (height > maxHeight) {
        cell.top = cell.bottom - maxHeight;
      }
      // The popup is lifted by its own height plus the cell height, so it opens above the cell and
      // does not run past the book view's bottom edge.
      y = y - filterHeight - cell.height();
    }

    // On right-to-left sheets the offset is mirrored from the right edge. For example, width 1000,
    // row header 60, offset 100 and popup 300 give 1000 - 60 - 400 = 540.
    if (getDocument().getActiveSheet().isRightToLeft()) { // Layout check in Right to Left
      refreshView();
      int popupwidth = autoFilterPopup.getWidth();
      offset = ((EditorBookView) super.getDocumentView()).getWidth() - ((EditorBookView) super.getDocumentView()).getRowHeaderWidth() - (offset + popupwidth);
    }

    // This call toggles the popup: if it is already showing it is only hidden, and positioning
    // happens only when it opens.
    boolean isVisible = isPopupVisible();
    if (isVisible) {
      setPopupVisible(false);
    } else {
      int contentWidth = anchorHolder.getContentView().getWidth();
      int contentHeight = anchorHolder.getContentView().getHeight();
      // The content view height, formula bar height and header height are added to y in turn, and
      // x starts at the content width plus the offset.
      y += contentHeight;
      x = contentWidth + offset;

      Rect visibleRect = new Rect();
      getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleRect);
      y += findViewById(R.id.calc_formula_bar).getHeight(); // add the formula bar height

      y += ((EditorUiHelper) uiHelper).getHeaderHeight();

      // keep the popup above the bottom of the book view.
      if (y + filterHeight > rightBottom) {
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

  /**
   * Show All is enabled only when the active sheet has an active auto filter and at least one
   * column is filtered.
   */
  public final void updateShowAllState() {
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
    String message;
    CellEditorView cellEditorView = getCellEditorView();
    // A null cell editor counts as not editing, so the action stays enabled. Its label says add
    // when the sheet has no auto filter and remove otherwise.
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
    View scribblePad = findViewById(R.id.calc_ui_scribblePad);
    if (scribblePad != null) {
      ((CalcAttachableScribblePad) scribblePad).a();
    }
    // The event fires only when the hidden-sheets preference differs from the current view
    // options. It is recycled as soon as propertyChange returns, so handlers should not keep it.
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

  private void commitInput(int commitMethod) {
    ActionParams params = new ActionParams(2);
    params.put("keepFocus", Boolean.TRUE);
    params.put("commitMethod", Integer.valueOf(commitMethod));

    committingInput = true;
    CVSheet workbook = getDocument().getActiveSheet();
    // The selection is copied before the action runs, so the comparison below can tell whether the
    // commit moved the active cell.
    CellSelection lastActiveRange = workbook.getSelection().copy();
    getAction(R.id.calc_act_input_cell_data).action(params);
    CellSelection newActiveRange = workbook.getSelection();
    if (newActiveRange.equals(lastActiveRange)) {
      return;
    }
    int row = newActiveRange.getActiveRow();
    int col = newActiveRange.getActiveColumn();
    Cell cell = workbook.getCell(row, col);
    // The editing cell is set only while its edit text is loaded, and it is cleared again once the
    // text is copied.
    editState.setEditingCell(SheetHelper.copyOf(cell));
    editText.setText(cell.toEditString(getDocument()));
    committingInput = false;
    editText.setSelection(editText.length());

    cellEditText.setVisibility(View.INVISIBLE);
    editState.setEditingCell(null);

    SheetProtection protection = workbook.protection;
    // On a protected sheet the in-place editor stays hidden and only the sheet list is refreshed
    // in two cases: when 16384 is not allowed, or when 1024 is allowed and the new cell is locked.
    if (protection != null && protection.isProtected()) {
      if (!protection.isAllowed(16384)) {
        applySheetListChange();
        return;
      }
      if (protection.isAllowed(1024)) {
        boolean locked = workbook.getCellFormat(row, col).isLocked();
        if (locked) {
          applySheetListChange();
          return;
        }
      }
    }

    // Otherwise the in-place editor reopens on the new cell with the caret after its last
    // character.
    cellEditText.setText(editText.getText());
    cellEditText.setSelection(cellEditText.length());
    cellEditText.setVisibility(View.VISIBLE);
    prepareCellEditor();
  }

  private void moveCellSelection(int commitMethod) {
    ActionParams params = new ActionParams(2);
    params.put("keepFocus", Boolean.TRUE);
    params.put("commitMethod", Integer.valueOf(commitMethod));
    InputCellDataAction inputAction = (InputCellDataAction) getAction(R.id.calc_act_input_cell_data);
    CalcEditorActivity activity = inputAction.getActivity();
    Integer commitMethodParam = (Integer) params.get("commitMethod");
    CVSheet workbook = activity.getDocument().getActiveSheet();
    CellSelection lastActiveRange = workbook.getSelection();
    // The selection moves only when it is a single cell or exactly one merged region. Commit
    // method 1 moves sideways, to the left on right-to-left sheets and to the right otherwise. Any
    // other value moves down.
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

  @Override
  public boolean onMenuOpened(int panel, Menu menu) {
    ((EditorUiHelper) uiHelper).popupController.dismissAll();
    // Open popups are dismissed before the menu opens. The crop button is selected only when a
    // crop view exists and the superclass handled the menu.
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

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    // After the surface changes size, the selection of an edited shape is redrawn, except on
    // protected sheets.
    if (isShapeEditing()) {
      if (!getDocument().getActiveSheet().isProtected()) {
        EditorBookView contentView = (EditorBookView) super.getDocumentView();
        getSelectedShape();
        contentView.refreshSelection();
      }
    }
  }

  public final void toggleEditMode(boolean showToast) {
    // editMode is read here, not flipped. When it is true the viewer layout is restored and the
    // exit message is shown.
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
        // Leaving edit mode always switches to the last sheet of the model before the layout is
        // updated.
        super.setCurrentSheet(sheetModel.getSheetCount() - 1);
        updateLayout();
      }

      message = getResources().getString(R.string.label_switch_edit_mode_exit);
    } else {
      getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
      updateActionbarVisibility(true);
      getActionBar().setBackgroundDrawable(getResources().getDrawable(com.google.android.material.R.animator.mtrl_fab_hide_motion_spec));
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
   * Passing true shows the editing controls and hides the viewer-mode switch. Passing false does
   * the reverse and also disables sheet hide/unhide. The formula bar is shown only if it is not
   * marked hidden.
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
    // The runnable travels as the new value of a "paintAndRun" event.
    propertyChange(CVMutableEvent.obtain(this, "paintAndRun", null, r));
  }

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
      // LinearLayout.LayoutParams takes pixels, so the home button container is 80 px square on
      // phones and 128 px square on other devices.
      p.setLayoutParams(new LinearLayout.LayoutParams(80, 80));
    } else {
      p.setLayoutParams(new LinearLayout.LayoutParams(128, 128));

      final ViewGroup parent = (ViewGroup) p.getParent();
      parent.setX(0);
      // The grandparent keeps its width and height but gets layout weight 3.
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

  public static void setViewEnabled(View view, boolean enable) {
    if (view != null) {
      view.setEnabled(enable);
      // Disabled views are drawn at 45% opacity. A null view is ignored.
      view.setAlpha(enable ? 1f : 0.45f);
    }
  }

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

  private void disableEditMenuItems() {
    mActionbarManager.setEnabled(R.id.calc_menu_save, false);
    // File creation is disabled only on tablets, and save is disabled on every device.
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
}
