package com.ibm.r2a.internal.util.ui.viewerfilter;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * This <code>ViewerFilter</code> has the single purpose of removing tree parents whose children
 * will be empty once an inner <code>ViewerFilter</code> has been applied.
 * <p>
 * An element is selected only if at least one of its children is selected by the inner filter.
 */
public class EmptyParentsFilter extends ViewerFilter {

	private ViewerFilter other;

	public EmptyParentsFilter(ViewerFilter other) {
		this.other = other;
	}

	public boolean select(Viewer viewer, Object parentElement, Object element) {
		// Works only in a TreeViewer whose content provider implements ITreeContentProvider;
		// anything else fails the cast.
		TreeViewer v = (TreeViewer) viewer;
		ITreeContentProvider cp = (ITreeContentProvider) v.getContentProvider();
		
		// The element itself is never tested, and a leaf with no children is always rejected.
		Object[] children = cp.getChildren(element);
		for(int i = 0; i < children.length; i ++) {
			// Only direct children are checked, with this element passed as their parent.
			if(this.other.select(viewer, element, children[i])) {
				return true;
			}
		}
		
		return false;
	}
}
