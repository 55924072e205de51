package com.ibm.xtools.comparemerge.emf.model.internal.viewers;

import com.ibm.xtools.comparemerge.ui.internal.properties.PropertySheetViewer;

import java.util.Vector;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.custom.tabletree.TableTree;
import org.eclipse.swt.custom.tabletree.TableTreeItem;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.IPropertySheetEntry;

/**
 * Property sheet viewer on a TableTree control that adds lookup of items by entry, multi-item
 * selection and the bounds of an expanded subtree.
 */
public class PropertyViewer
        extends PropertySheetViewer {

    /**
     * Creates a PropertyViewer
     * 
     * @param style
     *            SWT style bits for the table tree control
     * @param parent
     *            The parent control
     */
    public PropertyViewer(Composite parent,
            int style,
            boolean isEditable) {
        super(parent, style, isEditable);
    }

    /**
     * Find the TableTreeItem associated with the given object.
     */
    public TableTreeItem findTableTreeItem(Object obj) {
        // Only property sheet entries can map to a table item; anything else gives null.
        if (!(obj instanceof IPropertySheetEntry)) {
            return null;
        }
        return super.findItem((IPropertySheetEntry) obj);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.xtools.comparemerge.ui.internal.properties.PropertySheetViewer
     * #setInput(java.lang.Object)
     */
    public void setInput(Object input) {
        // A single object is wrapped into a one-element array so the superclass always receives an
        // array. Null and existing arrays pass through unchanged.
        if (input != null && !(input instanceof Object[])) {
            super.setInput(new StructuredSelection(input).toArray());
        }
        else {
            super.setInput(input);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.xtools.comparemerge.ui.internal.properties.PropertySheetViewer
     * #setSelection(org.eclipse.jface.viewers.ISelection, boolean)
     */
    public void setSelection(ISelection selection, boolean reveal) {
        // Empty or non-structured selections are ignored, so the current selection stays as it is
        // instead of being cleared.
        if (!(selection instanceof IStructuredSelection) || selection.isEmpty()) {
            return;
        }
        Object[] objs = ((IStructuredSelection) selection).toArray();

        Vector selectedItems = new Vector();
        for (int i = 0; i < objs.length; i++) {
            TableTreeItem selectedItem = findTableTreeItem(objs[i]);
            if (selectedItem != null) {
                selectedItems.add(selectedItem);
            }
        }
        // If no selected object matches an item, the control's selection is left unchanged.
        if (selectedItems.size() > 0) {
            TableTreeItem[] items = new TableTreeItem[selectedItems.size()];
            selectedItems.toArray(items);
            ((TableTree) getControl()).setSelection(items);
        }
    }

    /**
     * Used to calculate the estimated width/height of the property sheet. This
     * is assumed to be invoked on the first parent of the items to be
     * traversed.
     * 
     * @param firstParent --
     *            the first parent to an array of TableTreeItems
     * @return Rectangle --
     *         top left, bottom right coordinates of an estimated bounds.
     */
    public Rectangle getExpandedBounds(TableTreeItem firstParent) {
        // Follows the last child at each level while it is expanded, so the bottom edge is that of
        // the lowest visible row.
        if (firstParent == null) {
            return null;
        }
        if (!firstParent.getExpanded()) {
            return firstParent.getBounds(0);
        }
        // get the last parent
        TableTreeItem[] items = firstParent.getItems();
        TableTreeItem lastParent = null;
        // Stops at an empty level, or at a last child that is collapsed, whose own row is the last
        // one.
        while (!(items.length <= 0)) {
            lastParent = items[items.length - 1];
            if (!lastParent.getExpanded()) {
                break;
            }
            items = lastParent.getItems();
        }
        // expanded but without children
        if (lastParent == null) {
            return firstParent.getBounds(0);
        }
        Rectangle firstHeader = firstParent.getBounds(0);
        Rectangle lastHeader = lastParent.getBounds(0);
        // Height runs from the top of the first row to the bottom of the last row. For example,
        // first y=10 and last y=50 with height 20 give a height of 60.
        return new Rectangle(firstHeader.x, firstHeader.y, firstHeader.width,
            lastHeader.height + lastHeader.y - firstHeader.y);
    }
}
