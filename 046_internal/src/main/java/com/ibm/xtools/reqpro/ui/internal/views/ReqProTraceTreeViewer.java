package com.ibm.xtools.reqpro.ui.internal.views;

import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TreeItem;

/**
 * A subclass of TreeViewer that provides access to the parent of a viewer
 * item.
 *
 */
public class ReqProTraceTreeViewer extends TreeViewer {
	
	/**
	 * Constructor.
	 * @param parent the parent control
	 * @param style the style
	 */
	public ReqProTraceTreeViewer(Composite parent, int style) {
		super(parent, style);
	}

	/**
	 * Returns the TreeItem for a data element.
	 * @param element the element
	 * @return TreeItem the item
	 */
	public TreeItem getItem(Object element) {
		// findItem may return null when the element has no item in the tree, and the result is
		// returned unchanged.
		return (TreeItem)findItem(element);
	}
	
	/**
	 * Returns the RpRequirement object in the viewer above the specified
	 * requirement. 
	 * @param requirement the requirement
	 * @return RpRequirement the parent requirement
	 */
	public RpRequirement getParentRequirement(RpRequirement requirement) {
		TreeItem item = getItem(requirement);
		if (item != null) {
			TreeItem parentItem = item.getParentItem();
			if (parentItem != null) {
				// This cast assumes every parent item in this tree holds an RpRequirement.
				return (RpRequirement)parentItem.getData();
			}
		}
		// The result is null when the requirement is not shown or sits at the top level.
		return null;
	}
}
