/*
 * Turns a click on a table header into a sort. The clicked column becomes the top item of the
 * selector's SUTSorter, an ascending or descending arrow moves onto that header, and the tree
 * viewer is refreshed. The provider remembers the last sorted header so that the next click can
 * clear its arrow, and the two arrow images are created once, in the constructor.
 */
package com.ibm.rational.test.ct.infrastructure.ui.metrics.providers;

import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.infrastructure.ui.InfrastructureUiPlugin;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.providers.IHeaderCellSelectionProvider;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets.HeaderColumn;
import com.ibm.rational.test.ct.infrastructure.ui.metrics.viewers.SUTSorter;
import com.ibm.rational.test.ct.infrastructure.ui.metrics.viewers.SUTTableTreeSelector;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.TableColumn;

/**
 * This class provides multiple usefull information concerning the sorting .
 */
public class HeaderCellSelectionProvider implements IHeaderCellSelectionProvider {

    /** The icon for ascending sort */
    private static final String ASCENDING_SORT_ICON = "icons/obj16/sort_ascending.gif";

    /** The icon for descending sort */
    private static final String DESCENDING_SORT_ICON = "icons/obj16/sort_descending.gif";

    /** The selector of the infra datatable */
    private SUTTableTreeSelector selector;

    /** The image for ascending sorted column */
    private Image ascending;

    /** The image for descending sorted column */
    private Image descending;

    /** The last column which has been clicked. */
    private HeaderColumn lastSortedColumn;

    /**
     * Constructor.
     * 
     * @param selector the selector of the infra datatable
     */
    public HeaderCellSelectionProvider(SUTTableTreeSelector selector) {
        // The selector may be null; if it is, setHeaderCellSelection does nothing.
        this.selector = selector;
        this.ascending = CommonPluginImages.createImage(InfrastructureUiPlugin.getDefault(),
                ASCENDING_SORT_ICON);
        this.descending = CommonPluginImages.createImage(InfrastructureUiPlugin.getDefault(),
                DESCENDING_SORT_ICON);
        // No header carries an arrow until the first click.
        this.lastSortedColumn = null;
    }

    public void setHeaderCellSelection(HeaderColumn headMsg) {
        // With no selector or no sorter, the method returns before the refresh as well.
        if (selector == null)
            return;
        SUTSorter sorter = selector.getSorter();
        if (sorter == null)
            return;
        // A header with no TableColumn skips the sort change but still gets the refresh below.
        TableColumn col = headMsg.getCol();
        if (col != null) {
            // The previous header's arrow is cleared first, so only the clicked header keeps an
            // arrow from this provider.
            if (lastSortedColumn != null)
                lastSortedColumn.setBottomRightIcon(null);
            // setTopSorterItem receives the column's position in the underlying Table.
            sorter.setTopSorterItem(
                    selector.getTableTreeViewer().getTableTree().getTable().indexOf(col), true,
                    true);
            // The direction of the first sorter item picks the icon: a value of 1 gives the
            // ascending arrow, and any other value gives the descending one.
            headMsg.setBottomRightIcon(sorter.getSorterItems()[0].getDirection() == 1
                    ? ascending
                    : descending);
            // Stored so that the next click can clear this header's arrow.
            lastSortedColumn = headMsg;
        }
        selector.getTableTreeViewer().refresh();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.rational.test.ct.infrastructure.ui.datatable.providers.IHeaderCellSelectionProvider#getAscendingImage()
     */
    public Image getAscendingImage() {
        return ascending;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.rational.test.ct.infrastructure.ui.datatable.providers.IHeaderCellSelectionProvider#getDescendingImage()
     */
    public Image getDescendingImage() {
        return descending;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.rational.test.ct.infrastructure.ui.datatable.providers.IHeaderCellSelectionProvider#getLastSortedColumn()
     */
    public HeaderColumn getLastSortedColumn() {
        return lastSortedColumn;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.rational.test.ct.infrastructure.ui.datatable.providers.IHeaderCellSelectionProvider#setLastSortedColumn(com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets.HeaderColumn)
     */
    public void setLastSortedColumn(HeaderColumn lastSortedColumn) {
        // Replacing this changes which header's arrow the next setHeaderCellSelection clears.
        this.lastSortedColumn = lastSortedColumn;
    }
}
