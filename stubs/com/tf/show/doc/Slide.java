// Stands in for the presentation engine's slide (com.tf.show.doc.Slide): a POI slide with its shapes and note.
package com.tf.show.doc;

import com.tf.cvcalc.doc.CVHostControlShape;
import com.tf.drawing.BasicShape;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IShape;
import com.tf.drawing.ShapeList;
import com.tf.show.doc.drawingmodel.ShowClientData;
import com.tf.show.doc.drawingmodel.ShowMediaShape;
import com.tf.show.doc.table.ShowTableShape;
import com.tf.show.doc.text.HyperlinkUtils;

import com.tf.show.doc.text.DefaultStyledDocument;
import com.tf.show.util.ShowShapeUtils;

import org.apache.poi.sl.usermodel.AutoShape;
import org.apache.poi.sl.usermodel.Comment;
import org.apache.poi.sl.usermodel.Notes;
import org.apache.poi.sl.usermodel.PictureData;
import org.apache.poi.sl.usermodel.PictureShape;
import org.apache.poi.sl.usermodel.PlaceableShape;
import org.apache.poi.sl.usermodel.Placeholder;
import org.apache.poi.sl.usermodel.ShapeContainer;
import org.apache.poi.sl.usermodel.Sheet;
import org.apache.poi.sl.usermodel.SlideShow;
import org.apache.poi.sl.usermodel.TextBox;
import org.apache.poi.sl.usermodel.Shape;
import org.apache.poi.sl.usermodel.SimpleShape;
import org.apache.poi.sl.usermodel.TableCell;
import org.apache.poi.sl.usermodel.TableShape;
import org.apache.poi.sl.usermodel.TextShape;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFGraphicFrame;
import org.apache.poi.xslf.usermodel.XSLFPictureShape;
import org.apache.poi.xslf.usermodel.XSLFSlide;

import java.util.ArrayList;
import java.util.List;

/** One slide of a deck. Its shapes are read on first use (loadShapes()). */
public class Slide {
    /** The slide's id, unique within its deck for the session. */
    public final int slideId;
    /** True until the shapes have been read. */
    public boolean empty = true;
    private final ShowDoc document;
    private final org.apache.poi.sl.usermodel.Slide<?, ?> sheet;
    private final ShapeList shapes = new ShapeList();

    Slide(ShowDoc document, org.apache.poi.sl.usermodel.Slide<?, ?> sheet, int slideId) {
        this.document = document;
        this.sheet = sheet;
        this.slideId = slideId;
    }

    public ShowDoc getDocument() {
        return this.document;
    }

    /** The POI slide. */
    public org.apache.poi.sl.usermodel.Slide<?, ?> getSheet() {
        return this.sheet;
    }

    /** Reads the slide's shapes if that has not been done. */
    public void loadShapes() {
        if (this.empty) {
            for (Shape<?, ?> shape : this.sheet.getShapes()) {
                this.shapes.add(wrap(shape));
            }
            this.empty = false;
        }
    }

    /** The slide's shapes in drawing order. */
    public ShapeList getShapes() {
        loadShapes();
        return this.shapes;
    }

    public ShapeList getSlideContent() {
        return getShapes();
    }

    /** True when the slide is shown in a slide show (it is not hidden). */
    public boolean isVisible() {
        return !this.sheet.isHidden();
    }

    /** The note text, null when the slide has none. */
    public String getNote() {
        TextShape<?, ?> body = noteBody(this.sheet.getNotes());
        String text = body == null ? null : body.getText();
        return text == null || text.isEmpty() ? null : text.replace('\r', '\n').replace('\u000b', '\n');
    }

    /**
     * Writes text as the slide's note. A .pptx slide gets notes when it has none; a .ppt slide without
     * notes cannot get them (POI makes no notes page for the binary format) and false is returned.
     */
    public boolean setNote(String text) {
        Notes<?, ?> notes = this.sheet.getNotes();
        if (notes == null && this.sheet instanceof XSLFSlide) {
            notes = ((XMLSlideShow) this.document.show).getNotesSlide((XSLFSlide) this.sheet);
        }
        TextShape<?, ?> body = noteBody(notes);
        if (body == null) {
            return false;
        }
        body.setText(text == null ? "" : text);
        this.document.setModified(true);
        return true;
    }

    /** The text of each shape that has some, in drawing order (group members and table cells included). */
    public List<String> getTexts() {
        List<String> texts = new ArrayList<>();
        for (Shape<?, ?> shape : this.sheet.getShapes()) {
            collectTexts(shape, texts);
        }
        return texts;
    }

    public List<ShowComment> getComments() {
        List<ShowComment> comments = new ArrayList<>();
        for (Comment comment : comments()) {
            comments.add(new ShowComment(comment));
        }
        return comments;
    }

    private static void collectTexts(Shape<?, ?> shape, List<String> texts) {
        if (shape instanceof TableShape) {
            TableShape<?, ?> table = (TableShape<?, ?>) shape;
            for (int r = 0; r < table.getNumberOfRows(); r++) {
                for (int c = 0; c < table.getNumberOfColumns(); c++) {
                    TableCell<?, ?> cell = table.getCell(r, c);
                    if (cell != null) {
                        collectTexts(cell, texts);
                    }
                }
            }
        } else if (shape instanceof org.apache.poi.sl.usermodel.GroupShape) {
            for (Shape<?, ?> child : ((org.apache.poi.sl.usermodel.GroupShape<?, ?>) shape).getShapes()) {
                collectTexts(child, texts);
            }
        } else if (shape instanceof TextShape) {
            String text = ((TextShape<?, ?>) shape).getText();
            if (text != null && !text.isEmpty()) {
                texts.add(text.replace('\r', '\n').replace('\u000b', '\n'));
            }
        }
    }

    /** The notes page's body text: the BODY placeholder in .pptx, the NOTES text in .ppt. */
    private static TextShape<?, ?> noteBody(Notes<?, ?> notes) {
        if (notes != null) {
            for (Shape<?, ?> shape : notes.getShapes()) {
                if (shape instanceof TextShape) {
                    TextShape<?, ?> text = (TextShape<?, ?>) shape;
                    if (text.getPlaceholder() == Placeholder.BODY
                            || text.getTextPlaceholder() == TextShape.TextPlaceholder.NOTES) {
                        return text;
                    }
                }
            }
        }
        return null;
    }

    private static IShape wrap(Shape<?, ?> shape) {
        ShowClientData data = new ShowClientData(shape instanceof SimpleShape
                ? HyperlinkUtils.idOf(((SimpleShape<?, ?>) shape).getHyperlink()) : -1);
        // A .ppt table is also a group shape: tables first.
        if (shape instanceof TableShape) {
            return new ShowTableShape((TableShape<?, ?>) shape, data);
        }
        if (shape instanceof org.apache.poi.sl.usermodel.GroupShape) {
            org.apache.poi.sl.usermodel.GroupShape<?, ?> poiGroup = (org.apache.poi.sl.usermodel.GroupShape<?, ?>) shape;
            GroupShape group = new GroupShape(poiGroup, data);
            for (Shape<?, ?> child : poiGroup.getShapes()) {
                group.children.add(wrap(child));
            }
            return group;
        }
        if (shape instanceof XSLFPictureShape
                && (((XSLFPictureShape) shape).isVideoFile() || ((XSLFPictureShape) shape).isAudioFile())) {
            return new ShowMediaShape(shape, data);
        }
        if (shape instanceof XSLFGraphicFrame && ((XSLFGraphicFrame) shape).hasChart()) {
            return new CVHostControlShape((XSLFGraphicFrame) shape, data);
        }
        return new BasicShape(shape, data);
    }

    /** Copies shapes onto this slide (see copy); the copies are added to the shapes and returned. */
    public List<IShape> paste(List<? extends Shape<?, ?>> sources) {
        loadShapes();
        int before = this.sheet.getShapes().size();
        copy(sources, this.sheet);
        List<IShape> pasted = new ArrayList<>();
        for (Shape<?, ?> shape : this.sheet.getShapes().subList(before, this.sheet.getShapes().size())) {
            pasted.add(wrap(shape));
        }
        this.shapes.addAll(pasted);
        this.document.setModified(true);
        return pasted;
    }

    /** Removes a shape from the slide. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void remove(IShape shape) {
        ((ShapeContainer) this.sheet).removeShape(((BasicShape) shape).getShape());
        this.shapes.remove(shape);
        this.document.setModified(true);
    }

    /**
     * Copies pictures, text boxes and autoshapes with their text (run and paragraph styles) into target, a
     * sheet of this or another deck, either format; tables, groups and charts are not copied.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void copy(List<? extends Shape<?, ?>> sources, ShapeContainer target) {
        SlideShow show = ((Sheet) target).getSlideShow();
        for (Shape<?, ?> source : sources) {
            PlaceableShape copy = null;
            if (source instanceof PictureShape) {
                PictureData data = ((PictureShape<?, ?>) source).getPictureData();
                try {
                    copy = target.createPicture(show.addPicture(data.getData(), data.getType()));
                } catch (java.io.IOException e) {
                    throw new IllegalStateException(e);
                }
            } else if (source instanceof TextShape && !(source instanceof TableShape)) {
                TextShape text = source instanceof TextBox || ((SimpleShape) source).getShapeType() == null ? target.createTextBox() : target.createAutoShape();
                if (!(text instanceof TextBox)) {
                    ((AutoShape) text).setShapeType(((SimpleShape) source).getShapeType());
                    int fill = ShowShapeUtils.argb(((SimpleShape) source).getFillStyle().getPaint(), 0);
                    ((AutoShape) text).setFillColor(fill == 0 ? null : new java.awt.Color(fill, true));
                }
                new DefaultStyledDocument((TextShape<?, ?>) source).writeTo(text);
                copy = text;
            }
            if (copy != null) {
                copy.setAnchor(source.getAnchor());
            }
        }
    }

    /** Reads the shapes again after the slide was edited (its XML too) and marks the deck modified. */
    public void reload() {
        if ((Object) this.sheet instanceof org.apache.poi.xslf.usermodel.XSLFSheet) {
            try {
                for (String name : new String[] {"_shapes", "_drawing"}) {
                    java.lang.reflect.Field field = org.apache.poi.xslf.usermodel.XSLFSheet.class.getDeclaredField(name);
                    field.setAccessible(true);
                    field.set(this.sheet, null);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        this.shapes.clear();
        this.empty = true;
        this.document.setModified(true);
    }

    /** The names of the layouts a .pptx slide can take (those of its master); none for a .ppt slide. */
    public List<String> getLayoutNames() {
        List<String> names = new ArrayList<>();
        if (this.sheet instanceof XSLFSlide) {
            for (org.apache.poi.xslf.usermodel.XSLFSlideLayout layout : ((XSLFSlide) this.sheet).getSlideMaster().getSlideLayouts()) {
                names.add(layout.getName());
            }
        }
        return names;
    }

    /** Gives a .pptx slide the master's layout at index; its placeholders then take that layout's places. */
    public void setLayout(int index) {
        XSLFSlide slide = (XSLFSlide) this.sheet;
        org.apache.poi.xslf.usermodel.XSLFSlideLayout layout = slide.getSlideMaster().getSlideLayouts()[index];
        try {
            java.lang.reflect.Method remove = XSLFSlide.class.getDeclaredMethod("removeLayoutRelation", org.apache.poi.xslf.usermodel.XSLFSlideLayout.class);
            remove.setAccessible(true);
            remove.invoke(slide, slide.getSlideLayout());
            java.lang.reflect.Field cached = XSLFSlide.class.getDeclaredField("_layout");
            cached.setAccessible(true);
            cached.set(slide, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        slide.addRelation(null, org.apache.poi.xslf.usermodel.XSLFRelation.SLIDE_LAYOUT, layout);
        reload();
    }

    /** Adds a comment by author at the slide's top left; false for a .ppt slide, where POI adds none. */
    public boolean addComment(String author, String text) {
        if (!(this.sheet instanceof XSLFSlide)) {
            return false;
        }
        XSLFSlide slide = (XSLFSlide) this.sheet;
        XMLSlideShow show = slide.getSlideShow();
        org.apache.poi.xslf.usermodel.XSLFCommentAuthors authors = show.getCommentAuthors();
        if (authors == null) {
            authors = (org.apache.poi.xslf.usermodel.XSLFCommentAuthors) show.createRelationship(
                org.apache.poi.xslf.usermodel.XSLFRelation.COMMENT_AUTHORS, org.apache.poi.xslf.usermodel.XSLFFactory.getInstance());
        }
        try {
            // the deck keeps the authors part it read: the new one is handed to it
            java.lang.reflect.Field field = XMLSlideShow.class.getDeclaredField("_commentAuthors");
            field.setAccessible(true);
            field.set(show, authors);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        org.openxmlformats.schemas.presentationml.x2006.main.CTCommentAuthor who = null;
        for (org.openxmlformats.schemas.presentationml.x2006.main.CTCommentAuthor a : authors.getCTCommentAuthorsList().getCmAuthorArray()) {
            who = author.equals(a.getName()) ? a : who;
        }
        if (who == null) {
            who = authors.getCTCommentAuthorsList().addNewCmAuthor();
            who.setId(authors.getCTCommentAuthorsList().sizeOfCmAuthorArray() - 1);
            who.setName(author);
            who.setInitials(author.substring(0, 1));
            who.setClrIdx(0);
        }
        org.apache.poi.xslf.usermodel.XSLFComments comments = null;
        for (org.apache.poi.ooxml.POIXMLDocumentPart part : slide.getRelations()) {
            comments = part instanceof org.apache.poi.xslf.usermodel.XSLFComments ? (org.apache.poi.xslf.usermodel.XSLFComments) part : comments;
        }
        if (comments == null) {
            comments = (org.apache.poi.xslf.usermodel.XSLFComments) slide.createRelationship(org.apache.poi.xslf.usermodel.XSLFRelation.COMMENTS,
                org.apache.poi.xslf.usermodel.XSLFFactory.getInstance(), show.getSlides().indexOf(slide) + 1);
            try {
                // a new comments part starts without its list
                java.lang.reflect.Field doc = org.apache.poi.xslf.usermodel.XSLFComments.class.getDeclaredField("doc");
                doc.setAccessible(true);
                ((org.openxmlformats.schemas.presentationml.x2006.main.CmLstDocument) doc.get(comments)).addNewCmLst();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        org.openxmlformats.schemas.presentationml.x2006.main.CTComment comment = comments.getCTCommentsList().addNewCm();
        comment.setAuthorId(who.getId());
        who.setLastIdx(who.getLastIdx() + 1);
        // POI's schema subset lacks the index type: the attribute is written as text
        ((org.w3c.dom.Element) comment.getDomNode()).setAttribute("idx", String.valueOf(who.getLastIdx()));
        comment.setDt(java.util.Calendar.getInstance());
        comment.addNewPos().setX(10 * comments.getCTCommentsList().sizeOfCmArray());
        comment.getPos().setY(10);
        comment.setText(text);
        this.document.setModified(true);
        return true;
    }

    /** Writes text into the slide's comment at index. */
    public void setCommentText(int index, String text) {
        comments().get(index).setText(text);
        this.document.setModified(true);
    }

    /** Takes the slide's comment at index away. */
    public void removeComment(int index) {
        for (org.apache.poi.ooxml.POIXMLDocumentPart part : ((XSLFSlide) this.sheet).getRelations()) {
            if (part instanceof org.apache.poi.xslf.usermodel.XSLFComments) {
                ((org.apache.poi.xslf.usermodel.XSLFComments) part).getCTCommentsList().removeCm(index);
            }
        }
        this.document.setModified(true);
    }

    /** Where the slide's comments are, in points from its top left. */
    public List<java.awt.geom.Point2D> getCommentPlaces() {
        List<java.awt.geom.Point2D> places = new ArrayList<>();
        for (Comment comment : comments()) {
            places.add(comment.getOffset());
        }
        return places;
    }

    /**
     * The POI comments. A .pptx slide answers its authors part only while it has not kept one
     * (POI 5.4.1 gives null once it has): what it kept is dropped first.
     */
    private List<? extends Comment> comments() {
        if (this.sheet instanceof XSLFSlide) {
            try {
                java.lang.reflect.Field field = XSLFSlide.class.getDeclaredField("_commentAuthors");
                field.setAccessible(true);
                field.set(this.sheet, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return this.sheet.getComments();
    }
}
