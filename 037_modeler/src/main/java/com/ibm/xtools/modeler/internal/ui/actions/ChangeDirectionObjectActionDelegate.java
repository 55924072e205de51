/*
 * Runs a change-direction command on an association selected in a view. doRun adapts the first
 * selected element to an EObject. Only when that object is an Association does it build a
 * ChangeDirectionCommand labelled with the action's label and pass it to the command manager. Any
 * other selection does nothing.
 */
package com.ibm.xtools.modeler.internal.ui.actions;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.modeler.internal.commands.ChangeDirectionCommand;
import com.ibm.xtools.msl.ui.internal.action.AbstractModelActionDelegate;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.uml2.Association;

/**
 * Action to change the direction of the selected association.
 */
public class ChangeDirectionObjectActionDelegate extends AbstractModelActionDelegate
	implements IObjectActionDelegate
{
	
	protected void doRun(IProgressMonitor progressMonitor)
	{
		IAdaptable adaptableElement = (IAdaptable) getStructuredSelection().getFirstElement();
		EObject model = (EObject) adaptableElement.getAdapter(EObject.class);
		
		if (model instanceof Association)
		{
			Association association = (Association) model;
			ICommand command = new ChangeDirectionCommand(getLabel(), association);
			getCommandManager().execute(command);
		}
	}
}
