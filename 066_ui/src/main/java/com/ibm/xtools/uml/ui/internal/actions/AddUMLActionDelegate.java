package com.ibm.xtools.uml.ui.internal.actions;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.ui.internal.util.SelectionUtil;
import com.ibm.xtools.uml.core.internal.commands.CreateUMLElementCommandFactory;
import com.ibm.xtools.uml.ui.internal.action.CreateUMLElementActionDelegate;

import org.eclipse.emf.ecore.EObject;

/**
 * Implementation of the action delegate for adding a named model element to
 * another model element.
 */
public class AddUMLActionDelegate
	extends CreateUMLElementActionDelegate {

	/**
	 * Constructor
	 */
	public AddUMLActionDelegate() {
		super();
	}

	/**
	 * Builds the command to perform should the action be run.
	 * 
	 * @return the command that creates an element of the specified type
	 */
	protected ICommand getCommand() {
		// The UML type comes from the action id by reflection, so an id without a matching field
		// throws here.
		return CreateUMLElementCommandFactory.getCommand(getLabel(),
				getUMLType(), getSelectedElement());
	}

	/**
	 * Starts inline editing of the newly created element.
	 * 
	 * @param newElement the created element
	 */
	protected void postElementCreation(EObject newElement) {
		// Puts the new element into rename mode in the current part.
		SelectionUtil.startInlineEdit(getWorkbenchPart(), newElement);
	}

}
