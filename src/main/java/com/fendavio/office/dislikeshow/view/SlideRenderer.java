package com.fendavio.office.dislikeshow.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import com.fendavio.office.dislikeshow.graphics.GraphicsHelper;
import com.tf.cvchart.doc.ChartModel;
import com.tf.drawing.BasicShape;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IShape;
import com.tf.show.doc.Slide;
import com.tf.show.util.ShowShapeUtils;

import org.apache.poi.sl.usermodel.Background;
import org.apache.poi.sl.usermodel.FreeformShape;
import org.apache.poi.sl.usermodel.GraphicalFrame;
import org.apache.poi.sl.usermodel.Insets2D;
import org.apache.poi.sl.usermodel.PictureShape;
import org.apache.poi.sl.usermodel.PlaceableShape;
import org.apache.poi.sl.usermodel.Shape;
import org.apache.poi.sl.usermodel.ShapeType;
import org.apache.poi.sl.usermodel.SimpleShape;
import org.apache.poi.sl.usermodel.StrokeStyle;
import org.apache.poi.sl.usermodel.TableCell;
import org.apache.poi.sl.usermodel.TableShape;
import org.apache.poi.sl.usermodel.TextParagraph;
import org.apache.poi.sl.usermodel.TextRun;
import org.apache.poi.sl.usermodel.TextShape;
import org.apache.poi.sl.usermodel.VerticalAlignment;
import org.apache.poi.xddf.usermodel.chart.XDDFChart;
import org.apache.poi.xddf.usermodel.chart.XDDFChartData;
import org.apache.poi.xddf.usermodel.chart.XDDFLineChartData;
import org.apache.poi.xslf.usermodel.XSLFGraphicFrame;
import org.apache.xmlbeans.XmlCursor;

import java.awt.Dimension;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Draws a slide plainly: its background, each shape's outline (box, ellipse, rounded box or line) with
 * its fill and line colour, pictures, charts, table cells, and text wrapped in its box. Drawing is done in
 * points, scaled to the requested size.
 */
public final class SlideRenderer {
    /** Draws everything; any other mode draws pictures as grey boxes, for speed. */
    public static final int MODE_FULL = 0;
    private static final int PLACEHOLDER_GREY = 0xffd9d9d9;
    private static final float DEFAULT_FONT_SIZE = 18f;

    private SlideRenderer() {
    }

    public static Bitmap render(GraphicsHelper helper, Slide slide, int width, int height, int mode) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        draw(helper, slide, new Canvas(bitmap), width, height, mode);
        return bitmap;
    }

    /** Draws slide into the width by height area at the canvas's origin. */
    private static void draw(GraphicsHelper helper, Slide slide, Canvas canvas, int width, int height, int mode) {
        Dimension page = slide.getDocument().getSlideSize();
        canvas.save();
        canvas.clipRect(0, 0, width, height);
        canvas.scale(width / (float) page.width, height / (float) page.height);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Background<?, ?> background = slide.getSheet().getBackground();
        paint.setColor(background == null || background.getFillStyle() == null ? Color.WHITE
                : ShowShapeUtils.argb(background.getFillStyle().getPaint(), Color.WHITE));
        canvas.drawRect(0, 0, page.width, page.height, paint);
        for (IShape shape : slide.getShapes()) {
            drawShape(helper, canvas, shape, mode);
        }
        canvas.restore();
    }

    private static void drawShape(GraphicsHelper helper, Canvas canvas, IShape shape, int mode) {
        Shape<?, ?> s = ((BasicShape) shape).getShape();
        Rectangle2D anchor = s.getAnchor();
        if (anchor == null) {
            return;
        }
        RectF r = rect(anchor);
        canvas.save();
        if (s instanceof PlaceableShape && ((PlaceableShape<?, ?>) s).getRotation() != 0) {
            canvas.rotate((float) ((PlaceableShape<?, ?>) s).getRotation(), r.centerX(), r.centerY());
        }
        if (shape instanceof GroupShape) {
            Rectangle2D interior = ((org.apache.poi.sl.usermodel.GroupShape<?, ?>) s).getInteriorAnchor();
            if (interior != null && interior.getWidth() > 0 && interior.getHeight() > 0) {
                canvas.translate(r.left, r.top);
                canvas.scale((float) (r.width() / interior.getWidth()), (float) (r.height() / interior.getHeight()));
                canvas.translate((float) -interior.getX(), (float) -interior.getY());
            }
            for (IShape child : ((GroupShape) shape).children) {
                drawShape(helper, canvas, child, mode);
            }
        } else if (s instanceof TableShape) {
            drawTable(canvas, (TableShape<?, ?>) s);
        } else {
            if (s instanceof SimpleShape) {
                drawOutline(canvas, (SimpleShape<?, ?>) s, r);
            }
            if (s instanceof PictureShape) {
                drawPicture(helper, canvas, (PictureShape<?, ?>) s, r, mode);
            } else if (s instanceof XSLFGraphicFrame && ((XSLFGraphicFrame) s).hasChart()) {
                drawChart(canvas, ((XSLFGraphicFrame) s).getChart(), r);
            } else if (s instanceof GraphicalFrame) {
                fill(canvas, r, PLACEHOLDER_GREY);
            }
            if (s instanceof TextShape) {
                drawText(canvas, (TextShape<?, ?>) s, r);
            }
        }
        canvas.restore();
    }

    private static void drawOutline(Canvas canvas, SimpleShape<?, ?> shape, RectF r) {
        ShapeType type = shape.getShapeType();
        boolean line = type == ShapeType.LINE || (type != null && type.name().contains("CONNECTOR"));
        Path path = new Path();
        if (line) {
            boolean flipH = shape.getFlipHorizontal();
            boolean flipV = shape.getFlipVertical();
            path.moveTo(flipH ? r.right : r.left, flipV ? r.bottom : r.top);
            path.lineTo(flipH ? r.left : r.right, flipV ? r.top : r.bottom);
        } else if (shape instanceof FreeformShape) {
            // the outline's own coordinates span the anchor
            java.awt.geom.Rectangle2D bounds = ((FreeformShape<?, ?>) shape).getPath().getBounds2D();
            float[] p = new float[6];
            for (java.awt.geom.PathIterator it = ((FreeformShape<?, ?>) shape).getPath().getPathIterator(null); !it.isDone(); it.next()) {
                int segment = it.currentSegment(p);
                float x = r.left + (float) ((p[0] - bounds.getX()) * r.width() / Math.max(1e-6, bounds.getWidth()));
                float y = r.top + (float) ((p[1] - bounds.getY()) * r.height() / Math.max(1e-6, bounds.getHeight()));
                if (segment == java.awt.geom.PathIterator.SEG_MOVETO) {
                    path.moveTo(x, y);
                } else if (segment != java.awt.geom.PathIterator.SEG_CLOSE) {
                    path.lineTo(x, y);
                }
            }
        } else if (type == ShapeType.ELLIPSE) {
            path.addOval(r, Path.Direction.CW);
        } else if (type == ShapeType.ROUND_RECT) {
            float radius = Math.min(r.width(), r.height()) / 6;
            path.addRoundRect(r, radius, radius, Path.Direction.CW);
        } else {
            path.addRect(r, Path.Direction.CW);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int fill = shape.getFillStyle() == null ? 0 : ShowShapeUtils.argb(shape.getFillStyle().getPaint(), 0);
        if (!line && Color.alpha(fill) != 0) {
            paint.setColor(fill);
            canvas.drawPath(path, paint);
        }
        StrokeStyle stroke = shape.getStrokeStyle();
        int color = stroke == null ? 0 : ShowShapeUtils.argb(stroke.getPaint(), 0);
        if (Color.alpha(color) != 0) {
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth((float) Math.max(stroke.getLineWidth(), 0.75));
            canvas.drawPath(path, paint);
        }
    }

    private static void drawPicture(GraphicsHelper helper, Canvas canvas, PictureShape<?, ?> shape, RectF r, int mode) {
        Bitmap bitmap = mode == MODE_FULL && shape.getPictureData() != null ? helper.getPicture(shape.getPictureData()) : null;
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, r, new Paint(Paint.FILTER_BITMAP_FLAG));
        } else {
            fill(canvas, r, PLACEHOLDER_GREY);
        }
    }

    private static void drawTable(Canvas canvas, TableShape<?, ?> table) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        for (int row = 0; row < table.getNumberOfRows(); row++) {
            for (int col = 0; col < table.getNumberOfColumns(); col++) {
                TableCell<?, ?> cell = table.getCell(row, col);
                if (cell == null || cell.isMerged() || cell.getAnchor() == null) {
                    continue;
                }
                RectF r = rect(cell.getAnchor());
                if (cell.getFillStyle() != null) {
                    fill(canvas, r, ShowShapeUtils.argb(cell.getFillStyle().getPaint(), 0));
                }
                boolean bordered = false;
                for (TableCell.BorderEdge edge : TableCell.BorderEdge.values()) {
                    StrokeStyle border = cell.getBorderStyle(edge);
                    int color = border == null ? 0 : ShowShapeUtils.argb(border.getPaint(), 0);
                    if (Color.alpha(color) != 0) {
                        bordered = true;
                        paint.setColor(color);
                        paint.setStrokeWidth((float) Math.max(border.getLineWidth(), 0.75));
                        float x1 = edge == TableCell.BorderEdge.right ? r.right : r.left;
                        float y1 = edge == TableCell.BorderEdge.bottom ? r.bottom : r.top;
                        float x2 = edge == TableCell.BorderEdge.left ? r.left : r.right;
                        float y2 = edge == TableCell.BorderEdge.top ? r.top : r.bottom;
                        canvas.drawLine(x1, y1, x2, y2, paint);
                    }
                }
                if (!bordered) {
                    // Table styles are not read: cells without their own borders get a thin grid.
                    paint.setColor(Color.GRAY);
                    paint.setStrokeWidth(0.5f);
                    canvas.drawRect(r, paint);
                }
                drawText(canvas, cell, r);
            }
        }
    }

    /** Lays the paragraphs out in the box less its insets, wrapped, aligned as the file says. */
    private static void drawText(Canvas canvas, TextShape<?, ?> shape, RectF r) {
        Insets2D insets = shape.getInsets();
        float left = insets == null ? 0 : (float) insets.left;
        float top = insets == null ? 0 : (float) insets.top;
        float width = r.width() - left - (insets == null ? 0 : (float) insets.right);
        float height = r.height() - top - (insets == null ? 0 : (float) insets.bottom);
        String all = shape.getText();
        if (width <= 0 || all == null || all.trim().isEmpty()) {
            return;
        }
        List<StaticLayout> layouts = new ArrayList<>();
        List<Float> offsets = new ArrayList<>();
        float total = 0;
        for (TextParagraph<?, ?, ?> paragraph : shape.getTextParagraphs()) {
            Double defaultSize = paragraph.getDefaultFontSize();
            TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(defaultSize == null ? DEFAULT_FONT_SIZE : defaultSize.floatValue());
            SpannableStringBuilder text = new SpannableStringBuilder();
            TextParagraph.BulletStyle bullet = paragraph.getBulletStyle();
            for (TextRun run : paragraph.getTextRuns()) {
                String raw = run.getRawText();
                if (raw == null || raw.isEmpty()) {
                    continue;
                }
                if (text.length() == 0 && bullet != null && bullet.getBulletCharacter() != null) {
                    text.append(bullet.getBulletCharacter()).append(' ');
                }
                int start = text.length();
                text.append(raw.replace("\r", "").replace('\u000b', '\n'));
                style(text, run, start, paint.getTextSize());
            }
            float margin = paragraph.getLeftMargin() == null ? 0 : paragraph.getLeftMargin().floatValue();
            int lineWidth = Math.max(1, Math.round(width - margin));
            TextParagraph.TextAlign align = paragraph.getTextAlign();
            StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, lineWidth)
                    .setAlignment(align == TextParagraph.TextAlign.CENTER ? Layout.Alignment.ALIGN_CENTER
                            : align == TextParagraph.TextAlign.RIGHT ? Layout.Alignment.ALIGN_OPPOSITE
                            : Layout.Alignment.ALIGN_NORMAL)
                    .setIncludePad(false)
                    .build();
            layouts.add(layout);
            offsets.add(margin);
            total += layout.getHeight();
        }
        VerticalAlignment vertical = shape.getVerticalAlignment();
        float y = r.top + top;
        if (vertical == VerticalAlignment.MIDDLE) {
            y += (height - total) / 2;
        } else if (vertical == VerticalAlignment.BOTTOM) {
            y += height - total;
        }
        for (int i = 0; i < layouts.size(); i++) {
            canvas.save();
            canvas.translate(r.left + left + offsets.get(i), y);
            layouts.get(i).draw(canvas);
            canvas.restore();
            y += layouts.get(i).getHeight();
        }
    }

    private static void style(SpannableStringBuilder text, TextRun run, int start, float baseSize) {
        int end = text.length();
        int flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        Double size = run.getFontSize();
        if (size != null) {
            text.setSpan(new RelativeSizeSpan((float) (size / baseSize)), start, end, flags);
        }
        int style = (run.isBold() ? Typeface.BOLD : 0) | (run.isItalic() ? Typeface.ITALIC : 0);
        if (style != 0) {
            text.setSpan(new StyleSpan(style), start, end, flags);
        }
        if (run.isUnderlined()) {
            text.setSpan(new UnderlineSpan(), start, end, flags);
        }
        if (run.isStrikethrough()) {
            text.setSpan(new StrikethroughSpan(), start, end, flags);
        }
        text.setSpan(new ForegroundColorSpan(ShowShapeUtils.argb(run.getFontColor(), Color.BLACK)), start, end, flags);
    }

    /** Draws a chart (a slide's or a sheet's) plainly: its title, its series as bars (a line chart's as lines). */
    public static void drawChart(Canvas canvas, XDDFChart chart, RectF r) {
        fill(canvas, r, Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(r.height() / 15);
        String title = "";
        if (chart.getCTChart().isSetTitle()) {
            try (XmlCursor text = chart.getCTChart().getTitle().newCursor()) {
                title = text.getTextValue();
            }
        }
        canvas.drawText(title, r.centerX() - paint.measureText(title) / 2, r.top + paint.getTextSize() * 1.3f, paint);
        List<XDDFChartData.Series> series = new ArrayList<>();
        double max = 0;
        int points = 1;
        for (XDDFChartData data : chart.getChartSeries()) {
            for (XDDFChartData.Series each : data.getSeries()) {
                series.add(each);
                points = Math.max(points, each.getValuesData().getPointCount());
                for (int p = 0; p < each.getValuesData().getPointCount(); p++) {
                    max = Math.max(max, value(each, p));
                }
            }
        }
        float gap = r.height() / 20, slot = (r.width() - 2 * gap) / points, bar = slot / (series.size() + 1);
        RectF plot = new RectF(r.left + gap, r.top + gap + paint.getTextSize() * 1.6f, r.right - gap, r.bottom - gap);
        paint.setStrokeWidth(gap / 5);
        for (int k = 0; k < series.size(); k++) {
            paint.setColor(0xff000000 | ChartModel.STYLE_COLORS[k % 4][0]);
            Path line = new Path();
            for (int p = 0; p < series.get(k).getValuesData().getPointCount(); p++) {
                float x = plot.left + slot * p, y = plot.bottom - (float) (value(series.get(k), p) / max) * plot.height();
                if (!(series.get(k) instanceof XDDFLineChartData.Series)) {
                    canvas.drawRect(x + bar * (k + .5f), y, x + bar * (k + 1.5f), plot.bottom, paint);
                } else if (p == 0) {
                    line.moveTo(x + slot / 2, y);
                } else {
                    line.lineTo(x + slot / 2, y);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(line, paint);
            paint.setStyle(Paint.Style.FILL);
        }
    }

    private static double value(XDDFChartData.Series series, int point) {
        Number value = series.getValuesData().getPointAt(point);
        return value == null ? 0 : value.doubleValue();
    }

    private static void fill(Canvas canvas, RectF r, int color) {
        if (Color.alpha(color) != 0) {
            Paint paint = new Paint();
            paint.setColor(color);
            canvas.drawRect(r, paint);
        }
    }

    private static RectF rect(Rectangle2D a) {
        return new RectF((float) a.getX(), (float) a.getY(), (float) a.getMaxX(), (float) a.getMaxY());
    }
}
