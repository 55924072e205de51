/*
 * Content provider for the explorer's main tree; it takes its top-level elements from the
 * hierarchy builder's roots, passed through the inherited getFilteredElements.
 */
package com.ibm.xtools.modeler.ui.views.internal.inheritanceexplorer.rewrite;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;

public class MainViewerContentProvider extends HierarchyViewerContentProvider {
	public MainViewerContentProvider(IInheritanceHierarchyBuilder inheritanceHierarchy, IInheritanceExplorer inheritanceExplorer) {
		super(inheritanceHierarchy, inheritanceExplorer);
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getElements(java.lang.Object)
	 */
	public Object[] getElements(Object parent) {
		IInheritanceHierarchyBuilder inheritanceHierarchy = getHierarchy();
		// An absent builder, a null or empty root array, or a null first root each give an empty
		// array, so the viewer shows nothing rather than failing.
		if (inheritanceHierarchy != null) {
			IViewerElement[] rootViewerElements = inheritanceHierarchy.getRoots();
			if (rootViewerElements != null && rootViewerElements.length != 0 &&
					rootViewerElements[0] != null) {
				return getFilteredElements(rootViewerElements);				
			}				
		}
		return new Object[0];	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.modeler.ui.views.internal.inheritanceexplorer.rewrite.HierarchyViewerContentProvider#getAutoExpandLevel()
	 */
	public int getAutoExpandLevel() {
		return 0;
	}

}
