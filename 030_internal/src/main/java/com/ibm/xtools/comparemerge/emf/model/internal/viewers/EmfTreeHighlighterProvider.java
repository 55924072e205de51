/*
 * Supplies the bounds that the highlighter draws around elements of an EMF tree viewer, looking
 * each element up through the viewer. A Resource is mapped to a zero-height strip at the top of
 * its control. Any other element is mapped to its tree item or to the nearest visible ancestor
 * item.
 */
package com.ibm.xtools.comparemerge.emf.model.internal.viewers;

import com.ibm.xtools.comparemerge.ui.internal.panes.IContentViewerPane;
import com.ibm.xtools.comparemerge.ui.internal.provider.DefaultHighlighterProvider;
import com.ibm.xtools.comparemerge.ui.internal.utils.HighlightStyle;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TreeItem;

public class EmfTreeHighlighterProvider extends DefaultHighlighterProvider
{
    /**
     * Viewer used to find the widget for each element; it is set once, in either constructor.
     */
    protected TreeViewer _treeViewer;

    /**
     * @param treeViewer
     * @param pane
     * @param shouldListenersBeRegistered
     */
    public EmfTreeHighlighterProvider(TreeViewer treeViewer, final IContentViewerPane pane,
        boolean shouldListenersBeRegistered)
    {
        super(treeViewer.getControl(), pane, shouldListenersBeRegistered);
        _treeViewer = treeViewer;
    }

    /**
     * @param treeViewer
     * @param pane
     */
    public EmfTreeHighlighterProvider(TreeViewer treeViewer, IContentViewerPane pane)
    {
        // Uses the superclass's two-argument constructor instead of passing the listener flag.
        super(treeViewer.getControl(), pane);
        _treeViewer = treeViewer;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.xtools.comparemerge.ui.internal.provider.DefaultHighlighterProvider#getVisibleParentBounds(java.lang.Object)
     */
    protected Rectangle getVisibleParentBounds(Object object)
    {
        // The widget found for a Resource is cast to a Control and reduced to a zero-height strip
        // at its top, so bounds of (10,20,400,300) become (10,20,400,0).
        if (object instanceof Resource)
        {
            Control ctrl = (Control) _treeViewer.findTreeWidget(object);
            Rectangle r = ctrl.getBounds();
            return new Rectangle(r.x, r.y, r.width, 0);
        }

        TreeItem item = (TreeItem) _treeViewer.findTreeWidget(object);
        if (null != item)
        {
            do
            {
                // Ancestors whose bounds are all zero are skipped, and null is returned once the
                // walk goes past the top item.
                item = item.getParentItem();
                if (null == item)
                    return null;

                Rectangle bounds = item.getBounds();

                if (!isEmpty(bounds))
                    return bounds;

            }
            while (item != null);
        }
        return null;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.xtools.comparemerge.ui.internal.provider.DefaultHighlighterProvider#getBounds(java.lang.Object)
     */
    protected Rectangle getBounds(Object object)
    {
        // A Resource gets the same zero-height strip as in getVisibleParentBounds.
        if (object instanceof Resource)
        {
            Control ctrl = (Control) _treeViewer.findTreeWidget(object);
            Rectangle r = ctrl.getBounds();
            return new Rectangle(r.x, r.y, r.width, 0);
        }
        TreeItem item = (TreeItem) _treeViewer.findTreeWidget(object);
        if (null == item)
        {
            return null;
        }
        // The UNDER style uses the item's own bounds; any other style uses the viewer's expanded
        // bounds for the item.
        return getDescriptor().getHighlightStyle() == HighlightStyle.UNDER ? item.getBounds() : _treeViewer
            .getExpandedBounds(item);
    }
}
