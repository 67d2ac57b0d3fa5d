/*
 * Draws one page of the activity's document, at the current page and scale of the write interface.
 * onMeasure first sets the base scale from the width it is given, then sizes the view to the page
 * plus its gaps at the document's scale. onDraw paints in layers, each over the one before:
 * background, white page, selection highlight, text lines, shape frames and handles. The two
 * Bounds fields are scratch space shared by drawSelection and drawShapes, and one fill paint is
 * used for every shape drawn. The static drawPageLines can draw page text onto any canvas.
 */
package com.tf.thinkdroid.write.ni.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.tf.ni.Bounds;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.ui.ShapeInfo;
import com.tf.thinkdroid.write.ni.ui.SelectionHandler;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

/**
 * Shows the current page of the activity's document: a white page on the document background,
 * its text lines, the selection or find hit, and the selection handles. At zoom 100 the page
 * fits the view's width.
 */
public class WriteView extends View {
    /**
     * Monospace so that each character takes the same width, which drawPageLines then stretches to
     * the engine's character width.
     */
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint();
    /**
     * Scratch boxes reused each frame, so onDraw creates no Bounds; drawShapes writes over start
     * once drawSelection has used it.
     */
    private final Bounds start = new Bounds();
    private final Bounds end = new Bounds();
    private final ShapeSelectionHandler shapeSelectionHandler = new ShapeSelectionHandler();
    /**
     * Created on first use by getSelectionHandler, since the activity is needed to build it.
     */
    private SelectionHandler selectionHandler;

    public WriteView(Context context) {
        super(context);
        textPaint.setTypeface(Typeface.MONOSPACE);
    }

    public WriteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTypeface(Typeface.MONOSPACE);
    }

    protected AbstractWriteActivity getActivity() {
        // The view must be created with an AbstractWriteActivity as its context; any other context
        // makes this cast throw ClassCastException.
        return (AbstractWriteActivity) getContext();
    }

    public WriteInterface getWriteInterface() {
        return getActivity().getWriteInterface();
    }

    public int getDocId() {
        return getActivity().getDocId();
    }

    public ShapeSelectionHandler getShapeSelectionHandler() {
        return shapeSelectionHandler;
    }

    /** Shapes are selected where the shape selection handler is enabled; nothing else reads this. */
    public void setUsedShapeSelection(boolean used) {
    }

    /** Shape selections follow the layout again after it changed; the page text has no shapes. */
    public void updateShapeSelection() {
        invalidate();
    }

    public SelectionHandler getSelectionHandler() {
        if (selectionHandler == null) {
            selectionHandler = new SelectionHandler(getActivity(), this);
        }
        return selectionHandler;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored; the height always comes from the page size.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        WriteInterface ni = getWriteInterface();
        if (width > 0) {
            // The page plus a gap on each side fills the width at the base scale: if that added up
            // to 600 points and the width were 1200 px, the base scale would be 2. A width of 0
            // keeps the earlier base scale.
            ni.setBaseScale(width / (float) (WriteInterface.PAGE_WIDTH + 2 * WriteInterface.PAGE_GAP));
        }
        // Read after the base scale is set, so the size follows the new width.
        float scale = ni.getScale(getDocId());
        setMeasuredDimension(Math.round((WriteInterface.PAGE_WIDTH + 2 * WriteInterface.PAGE_GAP) * scale),
                Math.round((WriteInterface.PAGE_HEIGHT + 2 * WriteInterface.PAGE_GAP) * scale));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        WriteInterface ni = getWriteInterface();
        int docId = getDocId();
        // With no document, nothing is drawn, not even the background.
        if (docId <= 0) {
            return;
        }
        float scale = ni.getScale(docId);
        canvas.drawColor(ni.getDocumentViewBackgroundColor(docId));
        fillPaint.setColor(Color.WHITE);
        float gap = WriteInterface.PAGE_GAP * scale;
        // The white page sits PAGE_GAP points in from the top left, scaled like everything else.
        canvas.drawRect(gap, gap, gap + WriteInterface.PAGE_WIDTH * scale, gap + WriteInterface.PAGE_HEIGHT * scale, fillPaint);
        // The highlight is drawn before the text, so the letters show on top of it.
        drawSelection(canvas, ni, docId, scale);
        drawPageLines(canvas, textPaint, ni.getPageLines(docId, ni.getCurrentPage(docId)), scale);
        drawShapes(canvas, ni, docId, scale);
        // The handles come last so that nothing covers them.
        getSelectionHandler().draw(canvas);
    }

    /**
     * Draws a page's text lines in black with a monospace textPaint, where the page lies in this
     * view at the given scale (its top left corner PAGE_GAP points from the view's).
     */
    public static void drawPageLines(Canvas canvas, Paint textPaint, String[] lines, float scale) {
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(WriteInterface.TEXT_SIZE * scale);
        // Stretch the monospace face so that a character takes CHAR_WIDTH points, as the engine counts.
        textPaint.setTextScaleX(1f);
        textPaint.setTextScaleX(WriteInterface.CHAR_WIDTH * scale / textPaint.measureText("M"));
        // Every line starts at the left margin inside the page gap.
        float x = (WriteInterface.PAGE_GAP + WriteInterface.MARGIN) * scale;
        for (int i = 0; i < lines.length; i++) {
            float baseline = (WriteInterface.PAGE_GAP + WriteInterface.MARGIN + (i + 1) * WriteInterface.LINE_HEIGHT - 3) * scale;
            canvas.drawText(lines[i], x, baseline, textPaint);
        }
    }

    /** Frames each shape (chart) on the page; the selected one in the selection colour. */
    private void drawShapes(Canvas canvas, WriteInterface ni, int docId, float scale) {
        ShapeInfo active = ni.getActiveShapeInfo(docId);
        // fillPaint is shared with the page and selection fills, so it is set back to FILL at the
        // end; otherwise the next frame's page would be drawn as an outline.
        fillPaint.setStyle(Paint.Style.STROKE);
        for (int id : ni.getShapeIds(docId)) {
            // Shapes whose bounds cannot be found are skipped; start is only scratch here.
            if (ni.getShapeBounds(docId, id, start)) {
                boolean selected = active != null && active.mId == id;
                fillPaint.setColor(selected ? 0xff33b5e5 : Color.GRAY);
                // The selected frame is twice as thick, and both widths grow with the scale.
                fillPaint.setStrokeWidth((selected ? 2 : 1) * scale);
                canvas.drawRect(start.left, start.top, start.right, start.bottom, fillPaint);
            }
        }
        fillPaint.setStyle(Paint.Style.FILL);
    }

    /** Marks the range (a selection or find hit) when both of its ends are on this page. */
    private void drawSelection(Canvas canvas, WriteInterface ni, int docId, float scale) {
        // If either end cannot be placed on screen, nothing is marked, so a range that crosses
        // pages is not shown.
        if (!ni.hasSelection(docId) || !ni.modelToScreen(docId, true, start) || !ni.modelToScreen(docId, false, end)) {
            return;
        }
        fillPaint.setColor(0x6633b5e5);
        float left = (WriteInterface.PAGE_GAP + WriteInterface.MARGIN) * scale;
        // The right edge of the text area: CHARS_PER_LINE character cells to the right of the left
        // margin.
        float right = left + WriteInterface.CHARS_PER_LINE * WriteInterface.CHAR_WIDTH * scale;
        // When both ends are on the same line, one box from the start's left to the end's left
        // covers the range.
        if (start.top == end.top) {
            canvas.drawRect(start.left, start.top, end.left, end.bottom, fillPaint);
            return;
        }
        // Over several lines the range is drawn in three boxes: the first line from the start to
        // the right edge, a full-width band over the lines between, and the last line from the
        // left margin to the end.
        canvas.drawRect(start.left, start.top, right, start.bottom, fillPaint);
        canvas.drawRect(left, start.bottom, right, end.top, fillPaint);
        canvas.drawRect(left, end.top, end.left, end.bottom, fillPaint);
    }
}
