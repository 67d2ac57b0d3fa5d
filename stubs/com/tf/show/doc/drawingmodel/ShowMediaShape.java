// Stands in for the presentation engine's media shape (com.tf.show.doc.drawingmodel.ShowMediaShape).
package com.tf.show.doc.drawingmodel;

import com.tf.drawing.BasicShape;

/** A video or sound on a .pptx slide (a picture that links a media file). */
public class ShowMediaShape extends BasicShape {

    public ShowMediaShape(org.apache.poi.sl.usermodel.Shape<?, ?> shape, Object clientData) {
        super(shape, clientData);
    }
}
