package com.ibm.xtools.presentation.internal.ui.actions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.ui.IWorkbenchPage;

import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.properties.Properties;

/**
 * Shows or hides one kind of compartment (e.g. the attributes) of the
 * selected shapes: checked when it shows in all of them.
 */
public class IndividualCompartmentAction
	extends BooleanPropertyAction {

	/** The compartment's type (its semantic hint). */
	private final String compartmentType;

	/**
	 * Creates the action.
	 * 
	 * @param workbenchPage the page
	 * @param compartmentType the compartment's type
	 */
	public IndividualCompartmentAction(IWorkbenchPage workbenchPage,
			String compartmentType) {
		// The compartment type also goes to the superclass as the third argument, alongside the
		// visibility property id.
		super(workbenchPage, Properties.ID_ISVISIBLE, compartmentType);
		this.compartmentType = compartmentType;
	}

	/**
	 * The compartments of that type of the selected shapes.
	 */
	protected List createOperationSet() {
		// Selected objects that are not graphical edit parts, and shapes without a compartment of
		// this type, are skipped. An empty selection gives an empty list.
		List result = new ArrayList();
		for (Iterator i = getSelectedObjects().iterator(); i.hasNext();) {
			Object o = i.next();
			if (o instanceof IGraphicalEditPart) {
				IGraphicalEditPart compartment = ((IGraphicalEditPart) o)
					.getChildBySemanticHint(compartmentType);
				if (compartment != null)
					result.add(compartment);
			}
		}
		return result;
	}
}
