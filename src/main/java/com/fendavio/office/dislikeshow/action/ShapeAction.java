/*
 * Base for commands that edit the current slide or its selected shapes through POI. action()
 * records the selected shape ids and then runs doIt; a subclass edits the POI shapes and calls
 * changed() or inserted(), which reread the slide, reselect by id and redraw. It also holds shared
 * helpers for list dialogs, colours, tables, pictures, video and slide-count changes, all of which
 * work on the holder's current slide. Any list pick records the selection again before its
 * consumer runs.
 */
package com.fendavio.office.dislikeshow.action;

import android.app.AlertDialog;
import android.content.Intent;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.DocumentHolder;
import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.fendavio.office.dislikeshow.table.TableEditorHolder;
import com.fendavio.office.dislikeshow.widget.SlideView;
import com.tf.drawing.BasicShape;
import com.tf.drawing.IShape;
import com.tf.show.doc.Slide;
import com.tf.thinkdroid.common.app.ActionExtras;

import org.apache.poi.hslf.usermodel.HSLFSimpleShape;
import org.apache.poi.openxml4j.opc.OPCPackage;
import org.apache.poi.openxml4j.opc.PackagePartName;
import org.apache.poi.openxml4j.opc.PackagingURIHelper;
import org.apache.poi.openxml4j.opc.TargetMode;
import org.apache.poi.util.IOUtils;
import org.apache.poi.sl.usermodel.PictureData;
import org.apache.poi.sl.usermodel.PictureShape;
import org.apache.poi.sl.usermodel.PlaceableShape;
import org.apache.poi.sl.usermodel.Shape;
import org.apache.poi.sl.usermodel.SimpleShape;
import org.apache.poi.sl.usermodel.TableShape;
import org.apache.poi.xslf.usermodel.XSLFTable;
import org.openxmlformats.schemas.presentationml.x2006.main.CTPicture;
import org.apache.poi.xslf.usermodel.XSLFPictureShape;
import org.apache.poi.xslf.usermodel.XSLFSimpleShape;
import org.apache.poi.xslf.usermodel.XSLFSlide;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.IntConsumer;

/**
 * A command that edits the current slide or its selected shapes through POI; changed() reads the
 * slide again, keeps the selection and draws the slide and its thumbnail again.
 */
public abstract class ShapeAction extends ShowAction {
    /**
     * Ids rather than shape objects are kept so the selection can be found again after the slide
     * is reread. keepSelection refills this list each time.
     */
    private final List<Long> selection = new ArrayList<>();

    protected ShapeAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    protected DocumentHolder holder() {
        return getActivity().getPresentation();
    }

    protected Slide slide() {
        return holder().getCurrentSlide();
    }

    /** The POI shapes of the selection, in selection order. */
    protected List<Shape<?, ?>> selected() {
        List<Shape<?, ?>> shapes = new ArrayList<>();
        for (IShape shape : holder().getSelection()) {
            // Every selected IShape must be a BasicShape; any other type throws ClassCastException
            // here.
            shapes.add(((BasicShape) shape).getShape());
        }
        return shapes;
    }

    /** The selected shapes that can be placed (moved, sized, turned). */
    @SuppressWarnings("unchecked")
    protected List<PlaceableShape<?, ?>> placeable() {
        List<PlaceableShape<?, ?>> shapes = new ArrayList<>();
        for (Shape<?, ?> shape : selected()) {
            // Shapes that cannot be placed are skipped, so in a mixed selection only the placeable
            // ones are affected.
            if (shape instanceof PlaceableShape) {
                shapes.add((PlaceableShape<?, ?>) shape);
            }
        }
        return shapes;
    }

    /** Reads the slide again and selects the shapes with these ids. */
    protected void changed(List<Long> select) {
        // The reload comes first so the ids are matched against the reread shapes, then the holder
        // and view are redrawn.
        slide().reload();
        // Passes a copy so a later keepSelection, which clears the kept list, cannot change what
        // the holder was given.
        holder().selectShapes(new ArrayList<>(select));
        holder().invalidate(null, true);
        SlideView view = getActivity().getCurrentSlideView();
        // With no current slide view, only the holder is redrawn.
        if (view != null) {
            view.update();
        }
    }

    /** Reads the slide again keeping the selection (as it was when the action started: XML edits may orphan it). */
    protected void changed() {
        changed(selection);
    }

    /** Notes the selected shapes' ids. */
    private void keepSelection() {
        selection.clear();
        for (IShape shape : holder().getSelection()) {
            selection.add(shape.getShapeID());
        }
    }

    @Override
    public void action(com.tf.thinkdroid.common.app.Extras extras) {
        // The ids must be noted before doIt edits anything, since afterwards the selected objects
        // may no longer be found.
        keepSelection();
        doIt(extras);
    }

    /** The action's work, once the selection is noted. */
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
    }

    /** Offers the choices in a list; the one picked is handed on. */
    protected void choose(int title, CharSequence[] choices, IntConsumer picked) {
        new AlertDialog.Builder(getActivity()).setTitle(title)
                .setItems(choices, (dialog, which) -> {
                    // Records the selection again at pick time, because it may have changed while
                    // the dialog was open.
                    keepSelection();
                    picked.accept(which);
                }).show();
    }

    /** A third of the slide's width and height in the middle of the slide. */
    protected static Rectangle2D placeFor(Slide slide) {
        Dimension page = slide.getDocument().getSlideSize();
        // For a 960x540 slide this gives x 320, y 180, width 320, height 180.
        return new Rectangle2D.Double(page.width / 3.0, page.height / 3.0, page.width / 3.0, page.height / 3.0);
    }

    /** Selects the new shape once the slide is read again. */
    protected void inserted(Shape<?, ?> shape) {
        // The int id is widened to long to match the ids kept in the selection.
        changed(Collections.singletonList((long) shape.getShapeId()));
    }

    /** The colours of the colour lists (show_color_entries); the last entry, none, has no colour. */
    public static final int[] COLORS = {0x000000, 0xffffff, 0xc00000, 0xff0000, 0xffc000, 0xffff00, 0x00b050,
        0x0070c0, 0x002060, 0x7030a0, 0x808080};

    /** Offers the colour list; the colour picked (null for none) is handed on. */
    protected void chooseColor(int title, java.util.function.Consumer<Color> picked) {
        // The entries array has one more item than COLORS. Any index at or past COLORS.length,
        // which is the none entry, gives null.
        choose(title, getActivity().getResources().getStringArray(R.array.show_color_entries),
            which -> picked.accept(which < COLORS.length ? new Color(COLORS[which]) : null));
    }

    /** Runs the action of the id picked from the list of names. */
    protected void chooseAction(int title, int names, int[] ids) {
        // ids must line up with the names array. The picked action runs with empty Extras, so it
        // gets no result intent.
        choose(title, getActivity().getResources().getStringArray(names),
            which -> getActivity().getAction(ids[which]).action(new com.tf.thinkdroid.common.app.Extras()));
    }

    /** The selected simple shapes (those with fill and line). */
    protected List<SimpleShape<?, ?>> simple() {
        List<SimpleShape<?, ?>> shapes = new ArrayList<>();
        for (Shape<?, ?> shape : selected()) {
            if (shape instanceof SimpleShape) {
                shapes.add((SimpleShape<?, ?>) shape);
            }
        }
        return shapes;
    }

    /** Gives the shape's line the colour; null takes the line away. */
    protected static void setLineColor(SimpleShape<?, ?> shape, Color color) {
        // Only XSLF and HSLF shapes get a colour; any other SimpleShape is left unchanged.
        if (shape instanceof XSLFSimpleShape) {
            ((XSLFSimpleShape) shape).setLineColor(color);
        } else if (shape instanceof HSLFSimpleShape) {
            ((HSLFSimpleShape) shape).setLineColor(color);
        }
    }

    /** The selected table, null when the selection is no table. */
    protected TableShape<?, ?> table() {
        List<Shape<?, ?>> shapes = selected();
        // Returns a table only when exactly one shape is selected; several shapes give null even
        // if they are tables.
        return shapes.size() == 1 && shapes.get(0) instanceof TableShape ? (TableShape<?, ?>) shapes.get(0) : null;
    }

    /**
     * The row (or column) index a new row (column) goes to: the selected cells' first, or one past
     * their last with after 1; past the table's last without a selected cell.
     */
    protected int at(TableEditorHolder cells, boolean row, int after) {
        // A table must be selected, because table() is dereferenced here with no null check.
        if (cells == null || cells.getSelectedCell() == null) {
            return row ? table().getNumberOfRows() : table().getNumberOfColumns();
        }
        // The + 1 applies to the whole inner conditional. With rows 2 to 4 selected, after 0 gives
        // 2 and after 1 gives 5.
        return after == 0 ? (row ? cells.firstRow : cells.firstColumn) : (row ? cells.lastRow : cells.lastColumn) + 1;
    }

    /** Puts a new column at index at of the table (past its last by addColumn: insertColumn can't). */
    protected static void insertColumn(XSLFTable table, int at) {
        // An index equal to the column count appends; for 3 columns, at 3 calls addColumn.
        if (at < table.getNumberOfColumns()) {
            table.insertColumn(at);
        } else {
            table.addColumn();
        }
    }

    /** Fits the table's frame to its rows and columns after some were added or taken. */
    protected void grow(XSLFTable table) {
        // The frame keeps its top-left corner and becomes the sum of the column widths by the sum
        // of the row heights. For columns 100 and 150 with rows 20, 20 and 30, that is 250 by 70.
        table.updateCellAnchor();
        Rectangle2D r = table.getAnchor();
        double width = 0;
        double height = 0;
        for (int c = 0; c < table.getNumberOfColumns(); c++) {
            width += table.getColumnWidth(c);
        }
        for (int row = 0; row < table.getNumberOfRows(); row++) {
            height += table.getRowHeight(row);
        }
        table.setAnchor(new Rectangle2D.Double(r.getX(), r.getY(), width, height));
        changed();
    }

    /** Puts the picture (PNG, GIF, BMP or else JPEG bytes) in the middle of the slide, a third of its width wide. */
    protected PictureShape<?, ?> insertPicture(byte[] data) throws IOException {
        // Only the first byte is checked, and anything not matched is treated as JPEG. An empty
        // array throws ArrayIndexOutOfBoundsException.
        PictureData.PictureType type = data[0] == (byte) 0x89 ? PictureData.PictureType.PNG
            : data[0] == 'G' ? PictureData.PictureType.GIF : data[0] == 'B' ? PictureData.PictureType.BMP : PictureData.PictureType.JPEG;
        PictureData picture = slide().getDocument().getShow().addPicture(data, type);
        PictureShape<?, ?> shape = slide().getSheet().createPicture(picture);
        Rectangle2D place = placeFor(slide());
        Dimension size = picture.getImageDimension();
        // Keeps the picture's aspect ratio at the target width, and Math.max avoids dividing by
        // zero. For a width of 320 and an 800x600 image, the height is 240.
        double height = place.getWidth() * size.height / Math.max(1, size.width);
        // The left edge is at the placement's x, and the picture is centred vertically on the
        // placement's centre.
        shape.setAnchor(new Rectangle2D.Double(place.getX(), place.getCenterY() - height / 2, place.getWidth(), height));
        inserted(shape);
        return shape;
    }

    /** The content the picked item's uri gives; null when nothing was picked. */
    protected byte[] picked(ActionExtras extras) throws IOException {
        Intent data = getExtraIntent((com.tf.thinkdroid.common.app.Extras) extras);
        // A result other than RESULT_OK, a missing intent or a missing uri all count as nothing
        // picked.
        if (getExtraResultCode((com.tf.thinkdroid.common.app.Extras) extras) != android.app.Activity.RESULT_OK || data == null || data.getData() == null) {
            return null;
        }
        // The whole content is read into memory, and the stream is closed afterwards.
        try (InputStream in = getActivity().getContentResolver().openInputStream(data.getData())) {
            return IOUtils.toByteArray(in);
        }
    }

    /** Puts the video on a .pptx slide: a poster picture linking the video, which the deck keeps among its media. */
    protected void insertVideo(byte[] data) throws IOException {
        // Only XSLFSlide sheets take a video; any other slide raises IOException with a
        // user-facing message.
        if (!((Object) slide().getSheet() instanceof XSLFSlide)) {
            throw new IOException(getActivity().getString(R.string.show_msg_video_pptx_only));
        }
        XSLFSlide sheet = (XSLFSlide) (Object) slide().getSheet();
        OPCPackage pkg = sheet.getSlideShow().getPackage();
        try {
            PackagePartName name;
            // Takes the first free part name. With video1.mp4 and video2.mp4 already present, the
            // new part is video3.mp4.
            int n = 1;
            while (pkg.containPart(name = PackagingURIHelper.createPartName("/ppt/media/video" + n + ".mp4"))) {
                n++;
            }
            try (java.io.OutputStream out = pkg.createPart(name, "video/mp4").getOutputStream()) {
                out.write(data);
            }
            // The picture's video element links to the new part through the id of this
            // relationship from the slide.
            String link = sheet.getPackagePart().addRelationship(name, TargetMode.INTERNAL,
                "http://schemas.openxmlformats.org/officeDocument/2006/relationships/video").getId();
            // The poster is a small solid-colour PNG made on the spot. It goes through
            // insertPicture, so it gets the same centred placement.
            android.graphics.Bitmap poster = android.graphics.Bitmap.createBitmap(160, 90, android.graphics.Bitmap.Config.ARGB_8888);
            poster.eraseColor(0xff404040);
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            poster.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
            PictureShape<?, ?> shape = insertPicture(png.toByteArray());
            ((CTPicture) ((XSLFPictureShape) shape).getXmlObject()).getNvPicPr().getNvPr().addNewVideoFile().setLink(link);
            inserted(shape);
        } catch (org.apache.poi.openxml4j.exceptions.InvalidFormatException e) {
            // Part-name and relationship format errors are wrapped, so callers only handle
            // IOException.
            throw new IOException(e);
        }
    }

    /** Follows the deck's slides after slides were added or taken and shows the slide at index. */
    protected void slidesChanged(int index) {
        // sync runs first so the slide count used for clamping is current.
        slide().getDocument().sync();
        holder().getSelection().clear();
        holder().invalidate(null, true);
        getActivity().getSlidesViewManager().invalidateAll();
        // Clamps the index to [0, count - 1]. Index 5 in a 3-slide deck gives 2, and -1 gives 0.
        int current = Math.max(0, Math.min(index, slide().getDocument().getSlideCount() - 1));
        // When the target equals the current index, currentIndex is set to -1 before moveTo;
        // otherwise it is left alone.
        holder().currentIndex = current == holder().currentIndex ? -1 : holder().currentIndex;
        holder().moveTo(current, false, false, false, true);
    }
}
