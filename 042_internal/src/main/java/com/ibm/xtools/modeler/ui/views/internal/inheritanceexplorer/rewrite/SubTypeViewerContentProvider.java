/*
 * Content provider for the subtype tree: getElements returns the hierarchy's subtype input as the
 * single root, passed through getFilteredElements, or an empty array when there is no hierarchy or
 * no input, and the whole tree is asked to auto-expand.
 */
package com.ibm.xtools.modeler.ui.views.internal.inheritanceexplorer.rewrite;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;

import org.eclipse.jface.viewers.AbstractTreeViewer;

public class SubTypeViewerContentProvider
    extends HierarchyViewerContentProvider
{

    public SubTypeViewerContentProvider(
        IInheritanceHierarchyBuilder inheritanceHierarchy,
        IInheritanceExplorer inheritanceExplorer)
    {
        super(inheritanceHierarchy, inheritanceExplorer);
    }

    public Object[] getElements(Object inputElement)
    {
        IInheritanceHierarchyBuilder inheritanceHierarchy = getHierarchy();
        if (inheritanceHierarchy != null)
        {
            IViewerElement inputViewerElement =
                inheritanceHierarchy.getSubTypeInput();

            if (inputViewerElement != null)
            {

                // Wrapped in a one-element array so the filter can still drop the root and leave
                // the tree empty.
                return getFilteredElements(new IViewerElement[]
                {
                    inputViewerElement
                });

            }
        }
        return new Object[0];
    }

    public int getAutoExpandLevel()
    {
        // ALL_LEVELS asks the tree to expand every subtype level below the root.
        return AbstractTreeViewer.ALL_LEVELS;
    }
}
