/*
 * Content provider for the supertype tree: getElements offers the hierarchy's supertype input as
 * the only root, filtered by getFilteredElements, or an empty array when either the hierarchy or
 * its input is null, and the tree is asked to expand fully.
 */
package com.ibm.xtools.modeler.ui.views.internal.inheritanceexplorer.rewrite;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;

import org.eclipse.jface.viewers.AbstractTreeViewer;

public class SuperTypeViewerContentProvider
    extends HierarchyViewerContentProvider
{

    public SuperTypeViewerContentProvider(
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
                inheritanceHierarchy.getSuperTypeInput();
            if (inputViewerElement != null)
            {
                // The one-element array lets the inherited filter remove the root, which yields an
                // empty tree.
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
        // ALL_LEVELS requests expansion of every supertype level shown under the root.
        return AbstractTreeViewer.ALL_LEVELS;
    }
}
