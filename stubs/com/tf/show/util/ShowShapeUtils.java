// Stands in for the presentation engine's shape helpers (com.tf.show.util.ShowShapeUtils).
package com.tf.show.util;

import com.tf.drawing.BasicShape;
import com.tf.drawing.IShape;

import org.apache.poi.sl.draw.DrawPaint;
import org.apache.poi.sl.usermodel.GraphicalFrame;
import org.apache.poi.sl.usermodel.ObjectShape;
import org.apache.poi.sl.usermodel.PaintStyle;
import org.apache.poi.sl.usermodel.TableShape;
import org.apache.poi.sl.usermodel.TextShape;

import java.awt.Color;

public final class ShowShapeUtils {

    private ShowShapeUtils() {
    }

    /** True for a graphic frame (a table, chart, diagram or embedded object holder). */
    public static boolean isFrameShape(IShape shape) {
        return poi(shape) instanceof GraphicalFrame;
    }

    /** True for a picture that stands for something else (an embedded object shown by its picture). */
    public static boolean isSpecialPicture(IShape shape) {
        return poi(shape) instanceof ObjectShape;
    }

    /** 0 for a shape without a text body, 1 for a placeholder's text, 2 for other shape text. */
    public static int getTextType(IShape shape) {
        Object s = poi(shape);
        if (!(s instanceof TextShape) || s instanceof TableShape) {
            return 0;
        }
        return ((TextShape<?, ?>) s).isPlaceholder() ? 1 : 2;
    }

    /**
     * The colour of a POI paint as ARGB, with the file's colour changes (tint, shade, alpha) applied; a
     * gradient gives its first colour; fallback when there is no colour.
     */
    public static int argb(PaintStyle paint, int fallback) {
        Color color = null;
        if (paint instanceof PaintStyle.SolidPaint) {
            color = DrawPaint.applyColorTransform(((PaintStyle.SolidPaint) paint).getSolidColor());
        } else if (paint instanceof PaintStyle.GradientPaint) {
            color = ((PaintStyle.GradientPaint) paint).getGradientColors()[0] == null ? null
                    : DrawPaint.applyColorTransform(((PaintStyle.GradientPaint) paint).getGradientColors()[0]);
        }
        return color == null ? fallback : color.getRGB();
    }

    private static Object poi(IShape shape) {
        return shape instanceof BasicShape ? ((BasicShape) shape).getShape() : null;
    }
}
