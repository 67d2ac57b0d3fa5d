package com.tf.thinkdroid.calc.edit;

import com.tf.common.framework.documentloader.DocumentLoader;
import com.tf.cvcalc.doc.CVBook;

import java.util.List;

/**
 * Reads the workbook the editor opens.
 */
public class CalcDocumentLoader extends DocumentLoader {

    public CalcDocumentLoader(CalcEditorActivity activity, List<? extends LoadHandler> handlers) {
        super(handlers);
    }

    @Override
    protected Object read(String path) throws Exception {
        return CVBook.load(path);
    }
}
