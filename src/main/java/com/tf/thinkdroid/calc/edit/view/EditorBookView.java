/*
 * Draws the active sheet of the editor's workbook and turns touches and keys into selection,
 * formula-reference, filter and shape events that reach the activity through propertyChange. All
 * geometry comes from a SheetLayout cached per sheet; rangeRect, cellAt, toViewRect and
 * toModelBounds map between cells and view pixels, adding the header sizes, ignoring scroll inside
 * frozen panes and mirroring right-to-left sheets. onDraw paints four panes of cells and headers,
 * then objects over them. A drag keeps its first cell in dragStart until onRelease. Edits given to
 * addEdit reach every registered undo manager.
 */
package com.tf.thinkdroid.calc.edit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.view.SlideRenderer;
import com.tf.calc.doc.AutoFilter;
import com.tf.calc.doc.CalcBook;
import com.tf.calc.doc.CalcSheet;
import com.tf.cvcalc.doc.AnchorBounds;
import com.tf.cvcalc.doc.CVBounds;
import com.tf.cvcalc.doc.CVHostControlShape;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.ShapeAnchor;
import com.tf.cvcalc.doc.SheetDrawings;
import com.tf.drawing.IShape;
import com.tf.drawing.ShapeList;
import com.tf.drawing.ShapeSelection;
import com.tf.spreadsheet.doc.CellRange;
import com.tf.spreadsheet.doc.CellSelection;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.calc.edit.SheetReference;
import com.tf.thinkdroid.calc.edit.action.ShapeMultiSelectionAction;
import com.tf.thinkdroid.calc.edit.undo.UndoEditCommand;
import com.tf.thinkdroid.calc.edit.undo.UndoSupport;
import com.tf.thinkdroid.calc.view.SheetLayout;
import com.tf.thinkdroid.calc.view.SurfaceBookView;
import com.tf.thinkdroid.calcchart.util.CVMutableEvent;
import com.tf.thinkdroid.common.app.Extras;

import java.awt.Rectangle;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

import javax.swing.undo.UndoableEdit;

/**
 * The sheet of the editor: a grid with column letters and row numbers, the cells' shown values and the
 * selection. A tap selects a cell, or, while a formula is typed, puts the cell's reference in it; a drag from the
 * selection selects a range; a double tap edits the cell in place. Edits are handed to the undo managers
 * registered with it.
 */
public class EditorBookView extends SurfaceBookView implements UndoSupport {
    /**
     * canSelectFormula checks the character before the caret against these; e.g. "=SUM(" ends in
     * '(' so a tap puts in a reference.
     */
    private static final String OPERATORS = "=(,;+-*/^&<>:";

    public boolean needsReset;
    /**
     * When set, taps and drags give formula references whatever the caret; double tap and long
     * press do nothing.
     */
    public boolean formulaSelectionMode;
    public Object selectionView = new EditorSelectionView(this);
    public final PropertyChangeSupport bookEvents = new PropertyChangeSupport(this);
    /**
     * Its sheetIndex is set through setDefaultFormulaCellIndex.
     */
    public final SheetReference sheetRef = new SheetReference();
    /**
     * The layout of layoutSheet; layout() rebuilds it when this is null or when the active sheet
     * is another object.
     */
    public SheetLayout sheetLayout;
    /**
     * A list, so a manager added twice gets every edit twice, and remove takes out one copy.
     */
    private final List<UndoEditCommand> undoManagers = new ArrayList<>();
    private final ShapeController shapeController = new ShapeController();
    /** The pictures on the sheet, decoded once each. */
    private final java.util.Map<IShape, android.graphics.Bitmap> pictures = new java.util.WeakHashMap<>();
    private final EditorSheetView sheetView;
    /**
     * The paints are set up once, in the constructor; drawHeaders turns fake bold on text and
     * resets it before returning.
     */
    private final Paint grid = new Paint(), text = new Paint(), selection = new Paint(), header = new Paint(), note = new Paint();
    private final float density;
    private CVSheet layoutSheet;
    /**
     * The first cell of the current drag, or null between drags; onDrag sets it and onRelease
     * clears it.
     */
    private CellRange dragStart;
    /**
     * rtl is refreshed on every onDraw and is read by drawText and drawObjects during that draw.
     */
    private boolean shapeDrawingEnabled = true, drawingMode, rtl;
    /** The chart whose data is being edited, or null. */
    private Object editingChart;

    public EditorBookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        sheetView = new EditorSheetView(context, this);
        grid.setColor(0xFFD0D0D0);
        grid.setStyle(Paint.Style.STROKE);
        header.setColor(0xFFEEEEEE);
        text.setColor(Color.BLACK);
        text.setAntiAlias(true);
        text.setTextSize(13 * density);
        selection.setColor(0xFF1E7145);
        selection.setStyle(Paint.Style.STROKE);
        selection.setStrokeWidth(2 * density);
        note.setColor(Color.RED);
    }

    private CalcEditorActivity activity() {
        return (CalcEditorActivity) getContext();
    }

    public CalcBook getBook() {
        return activity().getDocument();
    }

    public CalcBook getDocument() {
        return getBook();
    }

    public CVSheet getSheet() {
        // Null when the activity has no document.
        return activity().getDocument() == null ? null : activity().getDocument().getActiveSheet();
    }

    public CalcSheet getCalcSheet() {
        return getSheet();
    }

    public Object getActiveSheetView() {
        return sheetView;
    }

    public int getRowHeaderWidth() {
        // Row headers are 40 dp wide, e.g. 80 px at density 2; columns start to their right.
        return Math.round(40 * density);
    }

    private int getHeaderHeight() {
        return Math.round(24 * density);
    }

    private SheetLayout layout() {
        CVSheet sheet = getSheet();
        // The check is by identity, so changing the active sheet rebuilds the layout; otherwise
        // the cached one is reused.
        if (sheetLayout == null || layoutSheet != sheet) {
            sheetLayout = new SheetLayout(sheet, density);
            layoutSheet = sheet;
        }
        return sheetLayout;
    }

    // ---- drawing

    @Override
    protected void onDraw(Canvas canvas) {
        CVSheet sheet = getSheet();
        canvas.drawColor(Color.WHITE);
        // With no sheet only the white background is drawn.
        if (sheet == null) {
            return;
        }
        rtl = sheet.isRightToLeft();
        // frozenWidth and frozenHeight are the pixel extents of the frozen columns and rows, or 0
        // when no pane is frozen.
        int left = getRowHeaderWidth(), top = getHeaderHeight(), frozenWidth = frozen(false), frozenHeight = frozen(true);
        // four panes: the frozen columns (odd panes) and rows (2, 3) do not scroll; a right-to-left sheet is mirrored
        for (int pane = 0; pane < 4; pane++) {
            // The four panes give fixX, fixY as (false, false), (true, false), (false, true),
            // (true, true): scrolling cells, frozen columns, frozen rows and the corner.
            boolean fixX = pane % 2 > 0, fixY = pane > 1;
            int sx = fixX ? 0 : getScrollX(), sy = fixY ? 0 : getScrollY();
            int right = sx + (fixX ? left + frozenWidth : getWidth()), bottom = sy + (fixY ? top + frozenHeight : getHeight());
            canvas.save();
            // The canvas already follows the scroll; shifting it back on a fixed axis makes
            // content position 0 land at view position 0.
            canvas.translate(getScrollX() - sx, getScrollY() - sy);
            // On a right-to-left sheet the pane is mirrored about the view's vertical centre;
            // drawText flips the letters back.
            canvas.scale(rtl ? -1 : 1, 1, sx + getWidth() / 2f, 0);
            // Each pane is clipped to its own area; e.g. with a 40 px header and 60 px of frozen
            // columns, the scrolling pane starts 100 px in.
            canvas.clipRect(fixX ? sx : sx + left + frozenWidth, fixY ? sy : sy + top + frozenHeight, right, bottom);
            drawCells(canvas, sheet, sx, sy, right, bottom);
            canvas.restore();
        }
        // Objects are drawn once, after all panes, with the canvas unmirrored.
        drawObjects(canvas, sheet);
    }

    private void drawCells(Canvas canvas, CVSheet sheet, int sx, int sy, int right, int bottom) {
        SheetLayout layout = layout();
        int left = getRowHeaderWidth(), top = getHeaderHeight();
        // The first row and column drawn are those at the pane's scroll offset.
        int firstRow = layout.indexAt(sy, true), firstCol = layout.indexAt(sx, false);
        Paint.FontMetrics fm = text.getFontMetrics();
        int y = top + layout.getPosition(firstRow, true);
        // The loop stops at the pane's bottom or after the last row; the row's height is added
        // only after the row is drawn.
        for (int row = firstRow; y < bottom && row <= SheetLayout.LAST_ROW; y += layout.getSize(row++, true)) {
            int height = layout.getSize(row, true);
            int x = left + layout.getPosition(firstCol, false);
            for (int col = firstCol; x < right && col <= SheetLayout.LAST_COLUMN; x += layout.getSize(col++, false)) {
                int width = layout.getSize(col, false);
                // Only the bottom and right edges of each cell are drawn, so neighbouring cells
                // share lines.
                canvas.drawLine(x, y + height, x + width, y + height, grid);
                canvas.drawLine(x + width, y, x + width, y + height, grid);
                String value = sheet.getCellText(row, col);
                // Empty cells and cells of zero width or height get no text.
                if (!value.isEmpty() && width > 0 && height > 0) {
                    canvas.save();
                    canvas.clipRect(x, y, x + width, y + height);
                    // Numbers are right-aligned 3 dp from the right edge and other text sits 3 dp
                    // from the left; e.g. width 80, text 30 wide, density 1 gives x + 47.
                    float textX = isNumber(value) ? x + width - 3 * density - text.measureText(value) : x + 3 * density;
                    // The baseline sits above the font's descent, 2 dp clear of the cell's bottom.
                    drawText(canvas, value, textX, y + height - fm.descent - 2 * density);
                    canvas.restore();
                }
            }
        }
        // Headers are drawn after the cells, so they cover cells scrolled beneath them.
        drawHeaders(canvas, sheet, layout, sx, sy, right, bottom);
    }

    private void drawObjects(Canvas canvas, CVSheet sheet) {
        int sx = getScrollX(), sy = getScrollY();
        Paint.FontMetrics fm = text.getFontMetrics();
        // The headers are clipped out; the row header sits on the right of a right-to-left sheet,
        // because these objects are placed by mirrored coordinates, not by a mirrored canvas.
        canvas.clipRect(sx + (rtl ? 0 : getRowHeaderWidth()), sy + getHeaderHeight(), sx + getWidth() - (rtl ? getRowHeaderWidth() : 0), sy + getHeight());
        CellRange filter = sheet.autoFilter == null ? null : sheet.getAutoFilterRange();
        // The loop runs only when a filter range exists, and draws one button per column in the
        // range's first row.
        for (int col = filter == null ? 0 : filter.firstCol; filter != null && col <= filter.lastCol; col++) {
            Rect button = filterButton(filter.firstRow, col);
            // getRangeRect gives view coordinates; adding the scroll places them on the scrolled
            // canvas.
            button.offset(sx, sy);
            canvas.drawRect(button, header);
            Path arrow = new Path();
            // The arrow is a downward triangle from 3/8 to 5/8 of the button's height, inset a
            // quarter of its width on each side.
            arrow.moveTo(button.left + button.width() / 4f, button.top + button.height() * 3 / 8f);
            arrow.lineTo(button.right - button.width() / 4f, button.top + button.height() * 3 / 8f);
            arrow.lineTo(button.exactCenterX(), button.top + button.height() * 5 / 8f);
            canvas.drawPath(arrow, text);
        }
        // One outline covers the whole selected range.
        Rect range = getRangeRect(sheet.getSelection().getRange());
        range.offset(sx, sy);
        canvas.drawRect(range, selection);
        for (IShape shape : sheet.getDrawingContainer().getShapeList()) {
            Rectangle r = toViewRect((CVBounds) shape.getBounds());
            r.translate(sx, sy);
            // Selection is read from the activity at each draw; selected shapes get an outline
            // after their content.
            boolean selected = activity().getSelShapes() != null && activity().getSelShapes().contains(shape);
            if (shape.getShapeType() == com.tf.cvcalc.doc.SheetDrawings.PICTURE) {
                // A picture is decoded the first time it is drawn; a null result isn't stored, so
                // decoding is tried again on the next draw.
                android.graphics.Bitmap picture = pictures.computeIfAbsent(shape, p -> {
                    byte[] data = ((org.apache.poi.ss.usermodel.Picture) ((CVHostControlShape) p).poiShape).getPictureData().getData();
                    return android.graphics.BitmapFactory.decodeByteArray(data, 0, data.length);
                });
                if (picture != null) {
                    canvas.drawBitmap(picture, null, new Rect(r.x, r.y, r.x + r.width, r.y + r.height), null);
                }
            } else if (shape.getShapeType() == SheetDrawings.CHART) {
                SlideRenderer.drawChart(canvas, SheetDrawings.chart(shape), new RectF(r.x, r.y, r.x + r.width, r.y + r.height));
            } else {
                // a shape's fill, line and text; a pen stroke's line
                float[] points = SheetDrawings.getStroke(shape);
                Path path = new Path();
                // Stroke points are fractions of the shape's box; e.g. point (0.5, 1) in a 100 ×
                // 40 box at (10, 20) lands at (60, 60).
                path.moveTo(r.x + points[0] * r.width, r.y + points[1] * r.height);
                for (int i = 2; i + 1 < points.length; i += 2) {
                    path.lineTo(r.x + points[i] * r.width, r.y + points[i + 1] * r.height);
                }
                // The same path is filled with the fill colour, then outlined in the line colour
                // at the line width in dp.
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(SheetDrawings.getColor(shape, true));
                canvas.drawPath(path, paint);
                paint.setColor(SheetDrawings.getColor(shape, false));
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth((float) SheetDrawings.getLineWidth(shape) * density);
                canvas.drawPath(path, paint);
                canvas.save();
                canvas.clipRect(r.x, r.y, r.x + r.width, r.y + r.height);
                // The shape's text is one line, 3 dp in from the left, with its top 2 dp below the
                // box top, clipped to the box.
                canvas.drawText(com.tf.cvcalc.doc.SheetDrawings.getText(shape), r.x + 3 * density, r.y - fm.ascent + 2 * density, text);
                canvas.restore();
            }
            if (selected) {
                canvas.drawRect(r.x, r.y, r.x + r.width, r.y + r.height, selection);
            }
        }
        // a commented cell's mark; a shown comment beside its cell
        for (org.apache.poi.ss.usermodel.Comment comment : sheet.poiSheet.getCellComments().values()) {
            // Comments are read from the POI sheet; each one is placed on its cell's rectangle,
            // shifted by the scroll.
            Rect cell = getRangeRect(new CellRange(comment.getRow(), comment.getColumn(), comment.getRow(), comment.getColumn()));
            cell.offset(sx, sy);
            // The mark is a 5 dp square at the cell's top-right corner.
            canvas.drawRect(cell.right - 5 * density, cell.top, cell.right, cell.top + 5 * density, note);
            if (comment.isVisible()) {
                String shown = comment.getString().getString();
                // The box starts 8 dp right of the cell and is the text width plus 6 dp wide,
                // leaving 3 dp each side of the text.
                RectF box = new RectF(cell.right + 8 * density, cell.top, cell.right + 14 * density + text.measureText(shown), cell.bottom);
                canvas.drawRect(box, header);
                canvas.drawText(shown, box.left + 3 * density, cell.bottom - fm.descent - 2 * density, text);
            }
        }
    }

    private static boolean isNumber(String value) {
        // This matches an optional sign or opening parenthesis, an optional currency sign, a
        // digit, then digits, commas, dots or spaces, an optional % and closing parenthesis, e.g.
        // "(1,234.50)" or "12%", or a # value such as "#N/A".
        return value.matches("[-+(]?[$€£¥]?[0-9][0-9,. ]*%?\\)?|#[A-Z0-9/!?]+");
    }

    private void drawHeaders(Canvas canvas, CVSheet sheet, SheetLayout layout, int sx, int sy, int right, int bottom) {
        int left = getRowHeaderWidth(), top = getHeaderHeight();
        CellRange selected = sheet.getSelection().getRange();
        // These are the header bands across the pane's top and down its left side.
        canvas.drawRect(sx, sy, right, sy + top, header);
        canvas.drawRect(sx, sy, sx + left, bottom, header);
        int col = layout.indexAt(sx, false);
        for (int x = left + layout.getPosition(col, false); x < right && col <= SheetLayout.LAST_COLUMN; x += layout.getSize(col++, false)) {
            int width = layout.getSize(col, false);
            // Columns lying wholly under the row header get no letter.
            if (x + width > sx + left) {
                // Letters of columns inside the selected range are drawn bold.
                text.setFakeBoldText(col >= selected.firstCol && col <= selected.lastCol);
                String name = columnName(col);
                // Each name is centred in its column, with its baseline 6 dp above the header's
                // bottom.
                drawText(canvas, name, x + (width - text.measureText(name)) / 2, sy + top - 6 * density);
                canvas.drawLine(x + width, sy, x + width, sy + top, grid);
            }
        }
        int row = layout.indexAt(sy, true);
        for (int y = top + layout.getPosition(row, true); y < bottom && row <= SheetLayout.LAST_ROW; y += layout.getSize(row++, true)) {
            int height = layout.getSize(row, true);
            if (y + height > sy + top) {
                text.setFakeBoldText(row >= selected.firstRow && row <= selected.lastRow);
                // Rows are shown from 1, so row index 0 reads "1".
                String number = String.valueOf(row + 1);
                drawText(canvas, number, sx + (left - text.measureText(number)) / 2, y + height - 4 * density);
                canvas.drawLine(sx, y + height, sx + left, y + height, grid);
            }
        }
        text.setFakeBoldText(false);
        // The corner is repainted last, covering labels that scrolled under it.
        canvas.drawRect(sx, sy, sx + left, sy + top, header);
    }

    /** Draws s at x, y, its letters not mirrored on a right-to-left sheet. */
    private void drawText(Canvas canvas, String s, float x, float y) {
        canvas.save();
        // Scaling by -1 about the text's centre undoes the pane's mirror, so the letters read
        // normally in the same place.
        canvas.scale(rtl ? -1 : 1, 1, x + text.measureText(s) / 2, 0);
        canvas.drawText(s, x, y, text);
        canvas.restore();
    }

    /** The width of the frozen columns (row false) or the height of the frozen rows. */
    private int frozen(boolean row) {
        org.apache.poi.ss.util.PaneInformation pane = getSheet().poiSheet.getPaneInformation();
        // The split index is turned into pixels; e.g. 2 frozen rows of 20 px give 40, and an
        // unfrozen sheet gives 0.
        return getSheet().isPaneFrozen() ? layout().getPosition(row ? pane.getHorizontalSplitPosition() : pane.getVerticalSplitPosition(), row) : 0;
    }

    /** A, B, ... Z, AA, AB ... */
    static String columnName(int col) {
        StringBuilder name = new StringBuilder();
        // This counts in base 26 with no zero digit; e.g. col 27 makes c 28, giving 'B', then c 1,
        // giving 'A', which yields "AB".
        for (int c = col + 1; c > 0; c = (c - 1) / 26) {
            name.insert(0, (char) ('A' + (c - 1) % 26));
        }
        return name.toString();
    }

    /** Where range lies in the view, headers, frozen panes and scrolling counted, mirrored on a right-to-left sheet. */
    public Rect getRangeRect(CellRange range) {
        Rect r = rangeRect(range);
        // Mirroring swaps the edges; e.g. width 400 and a rect from 50 to 130 gives 270 to 350.
        return getSheet().isRightToLeft() ? new Rect(getWidth() - r.right, r.top, getWidth() - r.left, r.bottom) : r;
    }

    /** getRangeRect as if the sheet ran left to right. */
    private Rect rangeRect(CellRange range) {
        SheetLayout layout = layout();
        int x = layout.getPosition(range.firstCol, false), y = layout.getPosition(range.firstRow, true);
        // Cells before the frozen extent don't move with the scroll; e.g. header 40, column at
        // 200, scroll 50, no freeze gives x 190.
        x += getRowHeaderWidth() - (x < frozen(false) ? 0 : getScrollX());
        y += getHeaderHeight() - (y < frozen(true) ? 0 : getScrollY());
        // Sizes come from position differences, so hidden columns in the range add nothing; e.g.
        // two columns of 64 give 128.
        int width = layout.getPosition(range.lastCol + 1, false) - layout.getPosition(range.firstCol, false);
        int height = layout.getPosition(range.lastRow + 1, true) - layout.getPosition(range.firstRow, true);
        return new Rect(x, y, x + width, y + height);
    }

    /** The auto filter's drop-down button in the cell: at its right, at most arrow_button_max_size high. */
    private Rect filterButton(int row, int col) {
        Rect cell = getRangeRect(new CellRange(row, col, row, col));
        // The button is square; its side is the cell's height, capped by the dimension resource.
        int size = Math.min(cell.height(), getResources().getDimensionPixelSize(R.dimen.arrow_button_max_size));
        return new Rect(cell.right - size, cell.bottom - size, cell.right, cell.bottom);
    }

    /** The cell at (x, y) of the view, or null on the headers. */
    private CellRange cellAt(float x, float y) {
        // x is mirrored first, so the rest works as if the sheet ran left to right.
        x = getSheet().isRightToLeft() ? getWidth() - x : x;
        if (x < getRowHeaderWidth() || y < getHeaderHeight()) {
            return null;
        }
        SheetLayout layout = layout();
        // This reverses rangeRect: scroll is added only past the frozen extent.
        int row = layout.indexAt((int) y - getHeaderHeight() + (y - getHeaderHeight() < frozen(true) ? 0 : getScrollY()), true);
        int col = layout.indexAt((int) x - getRowHeaderWidth() + (x - getRowHeaderWidth() < frozen(false) ? 0 : getScrollX()), false);
        return new CellRange(row, col, row, col);
    }

    /** Scrolls so that the cell is in view. */
    public void showCell(int row, int col, boolean redraw) {
        Rect cell = rangeRect(new CellRange(row, col, row, col));
        int dx = 0, dy = 0;
        // The cell is scrolled to just past the header when it lies before it, or to the view's
        // edge when it lies past it, never so far that its start goes under the header; e.g. left
        // 500, right 580, width 540, header 40 gives dx = min(40, 460) = 40.
        if (cell.left < getRowHeaderWidth()) {
            dx = cell.left - getRowHeaderWidth();
        } else if (cell.right > getWidth() && getWidth() > 0) {
            dx = Math.min(cell.right - getWidth(), cell.left - getRowHeaderWidth());
        }
        // The same is done for rows against the column header and the view's height; a view of
        // height 0, not yet laid out, is not scrolled.
        if (cell.top < getHeaderHeight()) {
            dy = cell.top - getHeaderHeight();
        } else if (cell.bottom > getHeight() && getHeight() > 0) {
            dy = Math.min(cell.bottom - getHeight(), cell.top - getHeaderHeight());
        }
        // The scroll never goes below 0.
        scrollTo(Math.max(0, getScrollX() + dx), Math.max(0, getScrollY() + dy));
        if (redraw) {
            invalidate();
        }
    }

    @Override
    public int getPageRowCount() {
        SheetLayout layout = layout();
        int firstRow = layout.indexAt(getScrollY(), true);
        int lastRow = layout.indexAt(layout.getPosition(firstRow) + getHeight() - getHeaderHeight(), true);
        // At least 1, so paging always moves.
        return Math.max(1, lastRow - firstRow);
    }

    public Object getViewport() {
        // setViewport expects the Point made here.
        return new Point(getScrollX(), getScrollY());
    }

    public void setViewport(Object viewport) {
        Point point = (Point) viewport;
        scrollTo(point.x, point.y);
        invalidate();
    }

    // ---- touches and keys

    /** A formula is typed and the caret follows an operator, or a reference was just put in. */
    public boolean canSelectFormula() {
        CalcEditorActivity a = activity();
        String formula = a.getFormulaEditText().getText().toString();
        int caret = a.getFormulaEditText().getSelectionStart();
        // Either the formula bar or the in-cell editor must have focus.
        boolean focused = a.getFormulaEditText().hasFocus() || a.getCellEditText().hasFocus();
        // The formula must start with "="; then either the formula editor is active, or the caret
        // follows an operator, e.g. "=A1+" with the caret at 4.
        return focused && formula.startsWith("=") && (a.getController().getFormulaEditor().isActive()
                || caret > 0 && OPERATORS.indexOf(formula.charAt(caret - 1)) >= 0);
    }

    @Override
    public void onTap(float x, float y) {
        CellRange cell = cellAt(x, y);
        // Taps on the headers or without a sheet are ignored.
        if (cell == null || getSheet() == null) {
            return;
        }
        CalcEditorActivity a = activity();
        CellRange filter = getSheet().autoFilter == null ? null : getSheet().getAutoFilterRange();
        // Only the filter range's first row has buttons, and the point must fall inside the button
        // itself.
        if (filter != null && cell.firstRow == filter.firstRow && filter.contains(cell.firstRow, cell.firstCol)
                && filterButton(cell.firstRow, cell.firstCol).contains((int) x, (int) y)) {
            // a tap on a filter button opens the column's drop-down
            select(cell.firstRow, cell.firstCol, cell.firstRow, cell.firstCol);
            Rect button = filterButton(cell.firstRow, cell.firstCol);
            // The popup gets a host shape placed at the button's bounds, the column's filter and
            // the button's bottom-left corner.
            a.showAutoFilterPopup(new CVHostControlShape(0, 201, toModelBounds(new Rectangle(button.left, button.top, button.width(), button.height())), null),
                    ((AutoFilter) getSheet().autoFilter).getColumn(cell.firstCol - filter.firstCol), button.left, button.bottom, getWidth());
            return;
        }
        IShape shape = null;
        for (IShape each : getSheet().getDrawingContainer().getShapeList()) {
            // Each shape containing the point replaces the last, so the latest one in the list
            // wins.
            shape = toViewRect((CVBounds) each.getBounds()).contains(x, y) ? each : shape;
        }
        if (shape != null || a.getSelectedShape() != null) {
            // a tap on a shape selects it (adds it in multi-selection); a tap beside the shapes leaves them and ends multi-selection
            ShapeMultiSelectionAction multi = (ShapeMultiSelectionAction) a.getAction(R.id.calc_act_shape_multi_selection);
            // A tap on no shape ends multi-selection.
            multi.active &= shape != null;
            // The new selection keeps the old shapes only while multi-selection stays on.
            ShapeList shapes = a.getSelShapes() != null && multi.active ? new ShapeList(a.getSelShapes()) : new ShapeList();
            if (shape != null) {
                shapes.add(shape);
            }
            // An empty list clears the selection as null.
            a.setSelectedShapes(shapes.isEmpty() ? null : shapes);
            if (shape != null) {
                // A tap on a shape stops here; a tap that only cleared shapes goes on to the cell.
                return;
            }
        }
        if (formulaSelectionMode || canSelectFormula()) {
            // The formula editor gets the sheet and the tapped cell, and the selection doesn't
            // move.
            a.propertyChange(CVMutableEvent.obtain(this, "formulaSelection", null, new Object[] {getSheet(), cell}));
            return;
        }
        if (a.hasCellFocus() || a.getCellEditText().hasFocus()) {
            Extras params = new Extras(1);
            params.put("keepFocus", Boolean.FALSE);
            // Pending input is committed first, with keepFocus false.
            a.getAction(R.id.calc_act_input_cell_data).action(params);
            if (a.getFormulaEditText().isChanged()) {
                return; // the input was refused: it stays for correction
            }
        }
        select(cell.firstRow, cell.firstCol, cell.firstRow, cell.firstCol);
    }

    private void select(int row, int col, int row2, int col2) {
        CVSheet sheet = getSheet();
        // The first corner becomes the active cell.
        sheet.select(row, col, row2, col2, row, col);
        // The activity is told of the new selection through propertyChange.
        activity().propertyChange(CVMutableEvent.obtain(sheet, "selction", null, sheet.getSelection()));
    }

    @Override
    public void onDoubleTap(float x, float y) {
        CellRange cell = cellAt(x, y);
        if (cell != null && getSheet() != null && !formulaSelectionMode && !canSelectFormula()) {
            // The tap selects the cell first, so editing starts on the cell that was
            // double-tapped.
            onTap(x, y);
            activity().commitCellEdit(getSheet().getSelection(), true);
        }
    }

    /** A long press on a cell selects it (outside the selection) and asks for its context menu. */
    @Override
    public void onLongPress(float x, float y) {
        CellRange cell = cellAt(x, y);
        if (cell != null && getSheet() != null && !formulaSelectionMode && !canSelectFormula()) {
            // A press inside the selection keeps a range selected for the menu.
            if (!getSheet().getSelection().getRange().contains(cell.firstRow, cell.firstCol)) {
                onTap(x, y);
            }
            // The menu travels as the event's new value; the activity decides whether to show it.
            activity().propertyChange(new java.beans.PropertyChangeEvent(this, "action_cxtmenu", null, new CellContextMenu(this)));
        }
    }

    @Override
    public boolean onDrag(float x0, float y0, float x, float y) {
        CellRange start = cellAt(x0, y0), end = cellAt(x, y);
        if (start == null || end == null || getSheet() == null) {
            return false;
        }
        CalcEditorActivity a = activity();
        // A formula drag fixes its start on the first call.
        if (dragStart == null && (formulaSelectionMode || canSelectFormula())) {
            dragStart = start;
        }
        // References are sent only while the drag still starts at that first cell.
        if (dragStart != null && dragStart.equals(start) && (formulaSelectionMode || canSelectFormula())) {
            CellRange range = new CellRange(start.firstRow, start.firstCol, end.firstRow, end.firstCol);
            a.propertyChange(CVMutableEvent.obtain(this, "formulaSelectionAdjusting", null, new Object[] {getSheet(), range}));
            return true;
        }
        CellSelection selection = getSheet().getSelection();
        // Other drags only act when they start inside the selection and no cell has input focus.
        if (!selection.getRange().contains(start.firstRow, start.firstCol) || a.hasCellFocus()) {
            return false;
        }
        if (dragStart == null) {
            dragStart = start;
            // selectionAdjusting is sent once, at the drag's first step.
            a.propertyChange(CVMutableEvent.obtain(this, "selectionAdjusting", null, selection));
        }
        // The range runs from the start cell to the current one, with the start cell active.
        getSheet().select(start.firstRow, start.firstCol, end.firstRow, end.firstCol, start.firstRow, start.firstCol);
        a.propertyChange(CVMutableEvent.obtain(getSheet(), "selction", null, getSheet().getSelection()));
        return true;
    }

    @Override
    public void onRelease() {
        // selectionAdjusted ends a selection drag, but not a formula drag.
        if (dragStart != null && !formulaSelectionMode && !canSelectFormula()) {
            activity().propertyChange(CVMutableEvent.obtain(this, "selectionAdjusted", null, getSheet().getSelection()));
        }
        // Cleared on every release, so the next drag starts fresh.
        dragStart = null;
    }

    /** The arrow keys the activity leaves to the view move the active cell. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only left and up are handled here; other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            Extras params = new Extras(1);
            params.put("moveKeyCode", keyCode);
            activity().executeAction(R.id.calc_act_move_selection, params);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // ---- what the sheet controls of the editor ask of the view

    public void onCellSelected(int row, int col, boolean rowChange) {
        // Scrolls to the cell and redraws; rowChange is not read.
        showCell(row, col, true);
    }

    public void onOrientationChanged() {
        requestLayout();
    }

    public void onShapeSelected(ShapeSelection selection) {
        invalidate();
    }

    public void prepareActionbar() {
        // Paste is enabled while the clipboard holds any content.
        activity().getActionbarManager().setEnabled(R.id.calc_act_paste, com.tf.thinkdroid.calc.edit.ccp.CalcClipboard.hasContent());
    }

    public void refreshSelection() {
        invalidate();
    }

    public void selectSheet(int index) {
        // The model changes first, then the activity is told of the index.
        activity().getDocument().setActiveSheet(index);
        activity().onSheetSelected(index);
    }

    public void setViewerMode(boolean viewerMode) {
        // Focus in touch mode is allowed only outside viewer mode.
        setFocusableInTouchMode(!viewerMode);
    }

    public void onKeyboardOpened() {
        // The active cell is kept in view when the keyboard takes space.
        CellSelection selection = getSheet().getSelection();
        showCell(selection.getActiveRow(), selection.getActiveColumn(), true);
    }

    public void setFormulaSelectionMode(boolean on) {
        formulaSelectionMode = on;
        invalidate();
    }

    /** The sheet whose cell takes the formula being typed. */
    public void setDefaultFormulaCellIndex(int sheetIndex) {
        sheetRef.sheetIndex = sheetIndex;
    }

    // ---- in-place editor

    public EditorBookView getEditContext() {
        return this;
    }

    /** The in-cell editor. */
    public CellEditorView getActiveEditor() {
        return activity().getCellEditorView();
    }

    public void resumeEditor() {
        activity().prepareCellEditor();
    }

    // ---- undo

    @Override
    public void add(UndoEditCommand manager) {
        undoManagers.add(manager);
    }

    @Override
    public void remove(UndoEditCommand manager) {
        undoManagers.remove(manager);
    }

    @Override
    public void removeUndoManager(UndoEditCommand manager) {
        undoManagers.remove(manager);
    }

    /** Hands edit to the registered undo managers. */
    public void addEdit(UndoableEdit edit) {
        for (UndoEditCommand manager : undoManagers) {
            manager.addEdit(edit);
        }
    }

    public void beginUpdate() {
    }

    /**
     * Ending an update redraws the view; beginUpdate does nothing.
     */
    public void endUpdate() {
        invalidate();
    }

    // ---- shapes and charts

    public ShapeController getShapeController() {
        return shapeController;
    }

    public boolean isShapeDrawingEnabled() {
        return shapeDrawingEnabled;
    }

    public void setShapeDrawingEnabled(boolean enabled) {
        shapeDrawingEnabled = enabled;
    }

    public boolean isDrawingMode() {
        return drawingMode;
    }

    public void setDrawingMode(boolean drawingMode) {
        this.drawingMode = drawingMode;
    }

    public boolean isChartEditing() {
        return editingChart != null;
    }

    /** A chart's data is being selected on the sheet while a chart is being edited. */
    public boolean isChartDataSelecting() {
        return editingChart != null;
    }

    public void setCurrentEditingChartShape(Object shape) {
        editingChart = shape;
    }

    public Object getCurrentEditingChartShape() {
        return editingChart;
    }

    public void setShapeTrackerTarget(Object shapes) {
        invalidate();
    }

    /** Where a shape anchored by bounds lies in the view. */
    public Rectangle toViewRect(CVBounds bounds) {
        // Anchor offsets are 1/256 of a cell; e.g. _left 64 in a column 80 wide gives 64 * 80 >> 8
        // = 20 px.
        AnchorBounds a = ((ShapeAnchor) bounds)._bounds;
        SheetLayout layout = layout();
        Rect first = rangeRect(new CellRange(a._firstRow, a._firstCol, a._firstRow, a._firstCol));
        Rect last = rangeRect(new CellRange(a._lastRow, a._lastCol, a._lastRow, a._lastCol));
        int left = first.left + (a._left * layout.getSize(a._firstCol, false) >> 8);
        int top = first.top + (a._top * layout.getSize(a._firstRow, true) >> 8);
        int right = last.left + (a._right * layout.getSize(a._lastCol, false) >> 8);
        int bottom = last.top + (a._bottom * layout.getSize(a._lastRow, true) >> 8);
        // On a right-to-left sheet the box starts at the mirrored right edge.
        return new Rectangle(getSheet().isRightToLeft() ? getWidth() - right : left, top, right - left, bottom - top);
    }

    /** The anchor of a shape that lies at rect of the view. */
    public ShapeAnchor toModelBounds(Rectangle rect) {
        SheetLayout layout = layout();
        ShapeAnchor anchor = new ShapeAnchor();
        AnchorBounds a = anchor._bounds;
        // x is unmirrored using the box's right edge, then moved into sheet pixels past the
        // header.
        int x = (getSheet().isRightToLeft() ? getWidth() - rect.x - rect.width : rect.x) - getRowHeaderWidth(), y = rect.y - getHeaderHeight();
        x += x < frozen(false) ? 0 : getScrollX();
        y += y < frozen(true) ? 0 : getScrollY();
        // The first and last cells are those holding the box's corners.
        a._firstCol = layout.indexAt(x, false);
        a._firstRow = layout.indexAt(y, true);
        a._lastCol = layout.indexAt(x + rect.width, false);
        a._lastRow = layout.indexAt(y + rect.height, true);
        a._left = offset(x - layout.getPosition(a._firstCol, false), layout.getSize(a._firstCol, false));
        a._top = offset(y - layout.getPosition(a._firstRow, true), layout.getSize(a._firstRow, true));
        a._right = offset(x + rect.width - layout.getPosition(a._lastCol, false), layout.getSize(a._lastCol, false));
        a._bottom = offset(y + rect.height - layout.getPosition(a._lastRow, true), layout.getSize(a._lastRow, true));
        return anchor;
    }

    private static int offset(int inCell, int size) {
        // This is the inverse of toViewRect's scaling; e.g. 20 px into an 80 px cell gives (20 <<
        // 8) / 80 = 64, and a zero-size cell gives 0 instead of dividing by zero.
        return size == 0 ? 0 : (inCell << 8) / size;
    }
}
