// Stands in for the spreadsheet engine's auto filter (com.tf.calc.doc.AutoFilter): the filter range of a sheet and
// the values its columns keep, read through Apache POI.
package com.tf.calc.doc;

import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.FilterColumn;
import com.tf.spreadsheet.doc.CellRange;

import org.apache.poi.ss.usermodel.Name;
import org.apache.poi.ss.util.AreaReference;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTAutoFilter;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.util.ArrayList;
import java.util.List;

public class AutoFilter {
    private final FilterColumn[] columns;

    AutoFilter(FilterColumn[] columns) {
        this.columns = columns;
    }

    /** The sheet's auto filter, or null when it has none. */
    public static AutoFilter read(CVSheet sheet) {
        if (sheet.poiSheet instanceof XSSFSheet) {
            XSSFSheet s = (XSSFSheet) sheet.poiSheet;
            if (!s.getCTWorksheet().isSetAutoFilter()) {
                return null;
            }
            CTAutoFilter filter = s.getCTWorksheet().getAutoFilter();
            CellRange range = MergeTable.toRange(CellRangeAddress.valueOf(filter.getRef()));
            FilterColumn[] columns = new FilterColumn[range.lastCol - range.firstCol + 1];
            NodeList filterColumns = ((Element) filter.getDomNode()).getElementsByTagNameNS("*", "filterColumn");
            for (int i = 0; i < filterColumns.getLength(); i++) {
                Element column = (Element) filterColumns.item(i);
                int id = Integer.parseInt(column.getAttribute("colId"));
                NodeList values = column.getElementsByTagNameNS("*", "filter");
                List<Object> items = new ArrayList<>();
                for (int v = 0; v < values.getLength(); v++) {
                    items.add(((Element) values.item(v)).getAttribute("val"));
                }
                if (id < columns.length) {
                    columns[id] = new FilterColumn(items.toArray());
                }
            }
            return new AutoFilter(fill(columns));
        }
        // an .xls sheet's filter range is its hidden _FilterDatabase name; the kept values are not read
        for (Name name : sheet.poiSheet.getWorkbook().getAllNames()) {
            if ("_FilterDatabase".equals(name.getNameName()) && name.getSheetIndex() == sheet.getIndex()) {
                AreaReference area = new AreaReference(name.getRefersToFormula(),
                        sheet.poiSheet.getWorkbook().getSpreadsheetVersion());
                CellRange range = new CellRange(area.getFirstCell().getRow(), area.getFirstCell().getCol(),
                        area.getLastCell().getRow(), area.getLastCell().getCol());
                return new AutoFilter(fill(new FilterColumn[range.lastCol - range.firstCol + 1]));
            }
        }
        return null;
    }

    private static FilterColumn[] fill(FilterColumn[] columns) {
        for (int i = 0; i < columns.length; i++) {
            if (columns[i] == null) {
                columns[i] = new FilterColumn(new Object[0]);
            }
        }
        return columns;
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
