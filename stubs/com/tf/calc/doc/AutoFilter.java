// Stands in for the spreadsheet engine's auto filter (com.tf.calc.doc.AutoFilter): the filter range of a sheet, the
// values its columns hold and the values each filtered column keeps, read through Apache POI.
package com.tf.calc.doc;

import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.FilterColumn;
import com.tf.spreadsheet.doc.CellRange;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.util.ArrayList;
import java.util.List;

public class AutoFilter {
    private final FilterColumn[] columns;

    AutoFilter(FilterColumn[] columns) {
        this.columns = columns;
    }

    /** The sheet's auto filter, or null when it has none; an .xls sheet's kept values are not read. */
    public static AutoFilter read(CVSheet sheet) {
        CellRange range = sheet.getAutoFilterRange();
        if (range == null) {
            return null;
        }
        FilterColumn[] columns = new FilterColumn[range.lastCol - range.firstCol + 1];
        for (int i = 0; i < columns.length; i++) {
            columns[i] = new FilterColumn(sheet, range.firstCol + i);
        }
        if (sheet.poiSheet instanceof XSSFSheet) {
            Element filter = (Element) ((XSSFSheet) sheet.poiSheet).getCTWorksheet().getAutoFilter().getDomNode();
            NodeList filterColumns = filter.getElementsByTagNameNS("*", "filterColumn");
            for (int i = 0; i < filterColumns.getLength(); i++) {
                Element column = (Element) filterColumns.item(i);
                int id = Integer.parseInt(column.getAttribute("colId"));
                NodeList values = column.getElementsByTagNameNS("*", "filter");
                List<Object> kept = new ArrayList<>();
                for (int v = 0; v < values.getLength(); v++) {
                    kept.add(((Element) values.item(v)).getAttribute("val"));
                }
                if (id < columns.length) {
                    columns[id].kept = kept;
                }
            }
        }
        return new AutoFilter(columns);
    }

    public boolean isActive() {
        return columns.length > 0;
    }

    public int getColumnCount() {
        return columns.length;
    }

    public FilterColumn getColumn(int index) {
        return columns[index];
    }
}
