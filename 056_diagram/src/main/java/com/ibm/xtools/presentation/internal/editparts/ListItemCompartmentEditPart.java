package com.ibm.xtools.presentation.internal.editparts;

import com.ibm.xtools.presentation.internal.editpolicies.SemanticEditPolicy;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * The edit part of an item of a list compartment (an attribute, an
 * operation): a text compartment for the item's element.
 */
public class ListItemCompartmentEditPart
	extends TextCompartmentEditPart {

	/**
	 * Creates an edit part for an item view.
	 * 
	 * @param view the view
	 */
	public ListItemCompartmentEditPart(IView view) {
		// Adds nothing to the text compartment: behaviour comes from the installed policies and
		// the selection rule below.
		super(view);
	}

	/**
	 * The item's element answers semantic requests, such as its deletion
	 * from the project.
	 */
	protected void createDefaultEditPolicies() {
		// The parent's policies go in first, so a policy installed below under a role already in
		// use replaces the parent's one.
		super.createDefaultEditPolicies();
		installEditPolicy("SemanticPolicy", new SemanticEditPolicy()); //$NON-NLS-1$
	}

	/**
	 * A list item is selected on its own.
	 */
	public boolean isSelectable() {
		// Only selectable while its figure is showing, so items inside a collapsed or hidden
		// compartment cannot be selected.
		return getFigure().isShowing();
	}
}
