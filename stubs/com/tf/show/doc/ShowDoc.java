// Stands in for the presentation engine's deck (com.tf.show.doc.ShowDoc): a deck read and written with
// Apache POI, XSLF for Office Open XML decks and HSLF for binary PowerPoint decks.
package com.tf.show.doc;

import com.tf.common.api.Document;
import com.tf.common.framework.context.DocumentContext;
import com.tf.show.filter.ShowFileExtension;
import com.tf.show.filter.ShowFilterException;
import com.tf.show.filter.ShowFileFormat;

import org.apache.poi.EncryptedDocumentException;
import org.apache.poi.ooxml.POIXMLDocumentPart;
import org.apache.poi.ooxml.POIXMLTypeLoader;
import org.apache.poi.OldFileFormatException;
import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.poifs.filesystem.FileMagic;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.sl.usermodel.SlideShow;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFRelation;
import org.apache.poi.xslf.usermodel.XSLFComments;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

import java.awt.Dimension;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import javax.xml.namespace.QName;

/** An open deck: its slides in order, saved back in the format it was read from. */
public class ShowDoc implements Document {
    private static final Map<SlideShow<?, ?>, WeakReference<ShowDoc>> decks = Collections.synchronizedMap(new WeakHashMap<>());
    public final Slides slides = new Slides();
    final SlideShow<?, ?> show;
    private final int format;
    private boolean modified;
    private int nextId = 1;

    private ShowDoc(SlideShow<?, ?> show, String path) {
        this.show = show;
        sync();
        int code = ShowFileExtension.forPath(path).code;
        this.format = code != -1 ? code : show instanceof XMLSlideShow ? 304 : 301;
        DocumentContext.forDocument(this).setDocumentPath(path);
        decks.put(show, new WeakReference<>(this));
    }

    /** The open deck of a POI slide show, null when it is not open. */
    public static ShowDoc of(SlideShow<?, ?> show) {
        WeakReference<ShowDoc> deck = decks.get(show);
        return deck == null ? null : deck.get();
    }

    /**
     * Reads the deck at path, choosing the reader by the file's content. A failure is a ShowFilterException
     * with code 1007 for a file that cannot be read, 1004 for an encrypted deck, 1003 for a PowerPoint 95
     * or older deck and 1002 for anything else that is no readable deck.
     */
    public static ShowDoc load(String path) throws ShowFilterException {
        File file = new File(path);
        if (!file.isFile() || !file.canRead()) {
            throw failed(path, 1007, new IOException("cannot read " + path));
        }
        try (InputStream in = FileMagic.prepareToCheckMagic(new BufferedInputStream(new FileInputStream(file)))) {
            FileMagic magic = FileMagic.valueOf(in);
            if (magic == FileMagic.OOXML) {
                return new ShowDoc(new XMLSlideShow(in), path);
            }
            if (magic != FileMagic.OLE2) {
                throw failed(path, 1002, new IOException("no deck: " + magic));
            }
            POIFSFileSystem fs = new POIFSFileSystem(in);
            if (fs.getRoot().hasEntry("EncryptionInfo")) {
                fs.close();
                throw failed(path, 1004, new EncryptedDocumentException("encrypted Office Open XML file"));
            }
            return new ShowDoc(new HSLFSlideShow(fs), path);
        } catch (ShowFilterException e) {
            throw e;
        } catch (EncryptedDocumentException e) {
            throw failed(path, 1004, e);
        } catch (OldFileFormatException e) {
            throw failed(path, 1003, e);
        } catch (Exception e) {
            throw failed(path, 1002, e);
        }
    }

    /** A deck that failed has no document; the context of null keeps its path for the error message. */
    private static ShowFilterException failed(String path, int code, Throwable cause) {
        DocumentContext.forDocument(null).setDocumentPath(path);
        return new ShowFilterException(code, cause);
    }

    /** The number of slides. */
    public int getSlideCount() {
        return this.slides.size();
    }

    public Slide getSlide(int index) {
        return this.slides.getSlide(index);
    }

    /** Closes the deck. */
    public void close() throws IOException {
        this.show.close();
    }

    /** The file name without its extension. */
    public String getTitle() {
        String name = DocumentContext.forDocument(this).getFileName();
        if (name == null) {
            return "";
        }
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** The slide size in points. */
    public Dimension getSlideSize() {
        return this.show.getPageSize();
    }

    public boolean isModified() {
        return this.modified;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    @Override
    public int getStartMode() {
        return this.format;
    }

    /**
     * Writes the deck to path in the format it was read from; a path whose extension names the other
     * format family gets a new deck of that family with each slide's text boxes, shapes and pictures
     * copied (POI converts no deck as a whole).
     */
    @Override
    public void save(String path) throws IOException {
        ShowFileFormat target = ShowFileExtension.forPath(path).format;
        boolean xml = this.show instanceof XMLSlideShow;
        SlideShow<?, ?> other = target != null && (target == ShowFileFormat.b) != xml ? xml ? new HSLFSlideShow() : new XMLSlideShow() : null;
        if (other != null) {
            other.setPageSize(this.show.getPageSize());
            for (org.apache.poi.sl.usermodel.Slide<?, ?> slide : this.show.getSlides()) {
                Slide.copy(slide.getShapes(), other.createSlide());
            }
        }
        if (xml && target == ShowFileFormat.b) {
            // a macro-enabled deck and a plain one differ in the main part's content type
            boolean macro = ShowFileExtension.forPath(path) == ShowFileExtension.PPTM;
            ((XMLSlideShow) this.show).getPackage().replaceContentType(
                    (macro ? XSLFRelation.MAIN : XSLFRelation.PRESENTATION_MACRO).getContentType(),
                    (macro ? XSLFRelation.PRESENTATION_MACRO : XSLFRelation.MAIN).getContentType());
        }
        File out = new File(path);
        File tmp = new File(out.getAbsoluteFile().getParentFile(), out.getName() + ".tmp");
        if (this.show instanceof XMLSlideShow) {
            writeComments((XMLSlideShow) this.show);
        }
        try (OutputStream os = new FileOutputStream(tmp)) {
            (other != null ? other : this.show).write(os);
        }
        if (!tmp.renameTo(out)) {
            tmp.delete();
            throw new IOException("cannot write " + path);
        }
        if (out.getAbsolutePath().equals(new File(String.valueOf(DocumentContext.forDocument(this).getDocumentPath())).getAbsolutePath())) {
            this.modified = false;
        }
    }

    /** Puts a copy of the slide's shapes on a new slide at index; the copy is the slide returned. */
    public Slide pasteSlide(org.apache.poi.sl.usermodel.Slide<?, ?> source, int index) throws IOException {
        org.apache.poi.sl.usermodel.Slide<?, ?> sheet = this.show.createSlide();
        Slide.copy(source.getShapes(), sheet);
        int id = 1;
        for (Slide slide : this.slides) {
            id = Math.max(id, slide.slideId + 1);
        }
        Slide slide = new Slide(this, sheet, id);
        if (this.show instanceof XMLSlideShow) {
            ((XMLSlideShow) this.show).setSlideOrder((org.apache.poi.xslf.usermodel.XSLFSlide) sheet, index);
        } else {
            ((HSLFSlideShow) this.show).reorderSlide(this.slides.size() + 1, index + 1);
        }
        this.slides.add(index, slide);
        this.modified = true;
        return slide;
    }

    /** Removes the slide at index. */
    public void removeSlide(int index) {
        if (this.show instanceof XMLSlideShow) {
            ((XMLSlideShow) this.show).removeSlide(index);
        } else {
            ((HSLFSlideShow) this.show).removeSlide(index);
        }
        this.slides.remove(index);
        this.modified = true;
    }

    /** Follows the POI deck's slides after slides were added, removed or moved; a new slide gets a new id. */
    public void sync() {
        Slides old = new Slides();
        old.addAll(this.slides);
        this.slides.clear();
        for (org.apache.poi.sl.usermodel.Slide<?, ?> sheet : this.show.getSlides()) {
            Slide slide = null;
            for (Slide o : old) {
                slide = o.getSheet() == sheet ? o : slide;
            }
            this.slides.add(slide != null ? slide : new Slide(this, sheet, this.nextId++));
        }
        this.modified |= !old.isEmpty();
    }

    /** The POI deck. */
    public SlideShow<?, ?> getShow() {
        return this.show;
    }

    /** POI writes no comment parts back: their lists are written into their parts here. */
    private static void writeComments(XMLSlideShow show) throws IOException {
        String p = "http://schemas.openxmlformats.org/presentationml/2006/main";
        if (show.getCommentAuthors() != null) {
            write(show.getCommentAuthors().getCTCommentAuthorsList(), show.getCommentAuthors(), new QName(p, "cmAuthorLst"));
        }
        for (org.apache.poi.xslf.usermodel.XSLFSlide slide : show.getSlides()) {
            for (POIXMLDocumentPart part : slide.getRelations()) {
                if (part instanceof XSLFComments) {
                    write(((XSLFComments) part).getCTCommentsList(), part, new QName(p, "cmLst"));
                }
            }
        }
    }

    private static void write(XmlObject list, POIXMLDocumentPart part, QName root) throws IOException {
        XmlOptions options = new XmlOptions(POIXMLTypeLoader.DEFAULT_XML_OPTIONS);
        options.setSaveSyntheticDocumentElement(root);
        try (OutputStream out = part.getPackagePart().getOutputStream()) {
            list.save(out, options);
        }
        // a committed part is not emptied and written again by POI's save
        part.setCommitted(true);
    }
}
