/*
 * Supplies text and cell styles for a table whose rows are IMeasurableSUT elements, turning each
 * column number into a metric key. Column 0 shows the element's name, column 1 uses the level key,
 * and columns from 2 on take their key from the index list given to setColumns. getColumnText and
 * getStyle both go through getKeyFor, so a column's shown value and its highlight come from the
 * same key.
 */
package com.ibm.rational.test.ct.infrastructure.ui.metrics.providers;

import com.ibm.rational.test.ct.infrastructure.java.metrics.IMeasurableSUT;
import com.ibm.rational.test.ct.infrastructure.java.metrics.MetricsCst;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.providers.ICellStyleProvider;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.styles.CellStyle;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.styles.ICellStyle;

import java.text.NumberFormat;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

public class GraphTableLabelProvider implements ITableLabelProvider, ICellStyleProvider {

    /**
     * Integer indices into MetricsCst.columnsKeyMap in column order; entry i serves table column i
     * + 2.
     */
    private List indexis = new LinkedList();

    /**
     * Picks the unique name (true) or the short name (false) for column 0.
     */
    private boolean displayQualifiedNames = false;

    public GraphTableLabelProvider() {
    }

    public GraphTableLabelProvider(List indexis) {
        this();
        setColumns(indexis);
    }

    /**
     * Set the columns indexis
     * 
     * @param indexis
     */
    public void setColumns(List indexis) {
        // Keeps the caller's list itself rather than a copy, so later changes to that list change
        // the columns.
        this.indexis = indexis;
    }

    /**
     * Column 1 holds the level; the metric columns start at column 2.
     * 
     * @param column
     * @return the metric key of the column, or an empty string
     */
    private String getKeyFor(int column) {
        // Column 0, negative columns and columns past the end of the list all keep this empty key.
        String key = "";
        if (column == 1)
            key = MetricsCst.LEVEL_KEY;
        else {
            // With indexis [5, 3], column 3 gives indexInList 1, so the key is columnsKeyMap's
            // entry for 3.
            int indexInList = column - 2;
            if (indexInList >= 0 && indexInList < indexis.size()) {
                Integer indexValue = (Integer) indexis.get(indexInList);
                key = (String) MetricsCst.columnsKeyMap.get(indexValue);
            }
        }
        return key;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object,
     *      int)
     */
    public Image getColumnImage(Object element, int columnIndex) {
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object,
     *      int)
     */
    public String getColumnText(Object element, int columnIndex) {
        String text = "";
        // Created on each call, so grouping follows the current default locale; for example, 12345
        // shows as "12,345" in a US English locale.
        NumberFormat numberInstance = NumberFormat.getNumberInstance(Locale.getDefault());
        Object value = null;
        // Any other element type gets an empty string in every column.
        if (element instanceof IMeasurableSUT) {
            switch (columnIndex) {
                case 0:
                    if (displayQualifiedNames)
                        text = ((IMeasurableSUT) element).getUniqueName();
                    else
                        text = ((IMeasurableSUT) element).getName();
                    break;
                default:
                    // The metric value is wrapped as an Integer, so it is formatted as a whole
                    // number.
                    text = numberInstance.format(new Integer(((IMeasurableSUT) element).getMetricValue(getKeyFor(columnIndex))));
                    break;
            }
        }
        return text;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.IBaseLabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
     */
    public void addListener(ILabelProviderListener listener) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
     */
    public void dispose() {
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(java.lang.Object,
     *      java.lang.String)
     */
    public boolean isLabelProperty(Object element, String property) {
        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.IBaseLabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
     */
    public void removeListener(ILabelProviderListener listener) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.rational.test.ct.infrastructure.ui.datatable.providers.ICellStyleProvider#getStyle(java.lang.Object,
     *      int)
     */
    public ICellStyle getStyle(Object element, int column) {
        ICellStyle style = null;
        // A null element or a non-IMeasurableSUT element gets a null style. Other elements get the
        // highlighted style when they report the column's key as marked, and the normal style
        // otherwise.
        if (element != null && element instanceof IMeasurableSUT) {
            if (((IMeasurableSUT) element).isMarked(getKeyFor(column)))
                style = new CellStyle(ICellStyle.Kind.METRICS_HILIGHTED);
            else
                style = new CellStyle(ICellStyle.Kind.METRICS_NORMAL);
        }
        return style;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.rational.test.ct.infrastructure.ui.datatable.providers.ICellStyleProvider#getStyles(java.lang.Object)
     */
    public ICellStyle[] getStyles(Object element) {
        // This provider gives no row-wide styles; it gives per-cell styles through getStyle.
        return new ICellStyle[0];
    }

    /**
     * Set the displayQualifiedNames
     * 
     * @param displayQualifiedNames
     */
    public void setDisplayQualifiedNames(boolean displayQualifiedNames) {
        // This setting changes only the column 0 text, and only from the next call to
        // getColumnText.
        this.displayQualifiedNames = displayQualifiedNames;
    }
}
