package com.ibm.xtools.modeler.ui.views.internal.inheritanceexplorer.rewrite;

import com.ibm.xtools.common.core.internal.services.explorer.BaseViewerElement;

import org.eclipse.emf.ecore.EObject;

/**
 * A node of the inheritance explorer's trees and members table: a model
 * element, its child nodes and whether the "show selected members in
 * hierarchy" filter hides it.
 */
public class IEViewerElement
	extends BaseViewerElement {

	/**
	 * Whether the node is hidden by the selected-members filter.
	 */
	private boolean filteredOut = false;

	/**
	 * Creates a node for a model element.
	 * 
	 * @param element the model element
	 */
	public IEViewerElement(Object element) {
		super(element);
	}

	/**
	 * @return whether the selected-members filter hides this node
	 */
	public boolean isFilteredOut() {
		return filteredOut;
	}

	/**
	 * @param filteredOut whether the selected-members filter hides this node
	 */
	public void setFilteredOut(boolean filteredOut) {
		// This only sets a mark. The tree changes at its next refresh, when getFilteredElements
		// reads the mark.
		this.filteredOut = filteredOut;
	}

	/**
	 * Answers the model element for <code>EObject</code>, so that the
	 * workbench's selection services see the element behind the node.
	 */
	public Object getAdapter(Class adapter) {
		// Other adapter types, and EObject requests when the element is not an EObject, go to the
		// base class.
		if (adapter == EObject.class && getElement() instanceof EObject) {
			return getElement();
		}
		return super.getAdapter(adapter);
	}
}
