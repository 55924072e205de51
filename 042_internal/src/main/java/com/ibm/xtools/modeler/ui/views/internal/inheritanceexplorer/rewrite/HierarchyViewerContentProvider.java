package com.ibm.xtools.modeler.ui.views.internal.inheritanceexplorer.rewrite;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * The content of one of the inheritance explorer's trees: the nodes of the
 * hierarchy that the builder made, less those that the selected-members
 * filter hides. Subclasses pick the tree's top nodes.
 */
public abstract class HierarchyViewerContentProvider
	implements ITreeContentProvider {

	/**
	 * The builder of the hierarchy shown.
	 */
	private IInheritanceHierarchyBuilder hierarchy;

	/**
	 * @param inheritanceHierarchy the builder of the hierarchy shown
	 * @param inheritanceExplorer the explorer that shows the tree (its
	 *            filter marks the nodes; the provider only reads the marks)
	 */
	public HierarchyViewerContentProvider(
			IInheritanceHierarchyBuilder inheritanceHierarchy,
			IInheritanceExplorer inheritanceExplorer) {
		this.hierarchy = inheritanceHierarchy;
	}

	/**
	 * @return the builder of the hierarchy shown
	 */
	protected IInheritanceHierarchyBuilder getHierarchy() {
		return hierarchy;
	}

	/**
	 * @return how many levels the tree expands when its input is set
	 */
	public abstract int getAutoExpandLevel();

	/**
	 * Returns the nodes that the selected-members filter does not hide.
	 * 
	 * @param elements nodes of the hierarchy
	 * @return those of them to show
	 */
	protected Object[] getFilteredElements(IViewerElement[] elements) {
		List result = new ArrayList(elements.length);
		for (int i = 0; i < elements.length; i++) {
			// Null entries and nodes marked filtered out are dropped. Other IViewerElement types
			// always pass, and the order is kept.
			if (elements[i] != null
				&& !(elements[i] instanceof IEViewerElement && ((IEViewerElement) elements[i])
					.isFilteredOut())) {
				result.add(elements[i]);
			}
		}
		return result.toArray();
	}

	/**
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
	 */
	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof IViewerElement) {
			return getFilteredElements(((IViewerElement) parentElement)
				.getChildren());
		}
		// Objects that are not nodes, including the input, have no children here. Subclasses
		// answer the top nodes.
		return new Object[0];
	}

	/**
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
	 */
	public Object getParent(Object element) {
		if (element instanceof IViewerElement) {
			return ((IViewerElement) element).getParentElement();
		}
		return null;
	}

	/**
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
	 */
	public boolean hasChildren(Object element) {
		// The filter applies here too, so a node whose children are all hidden shows no expand
		// arrow. Each call rebuilds the filtered array.
		return getChildren(element).length > 0;
	}

	/**
	 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer,
	 *      java.lang.Object, java.lang.Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// the hierarchy is built by the explorer
	}

	/**
	 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
	 */
	public void dispose() {
		// After dispose getHierarchy answers null, so subclasses must not use it afterwards.
		hierarchy = null;
	}
}
