/*
 * Validates every selected model element. Each selected item is adapted to an EObject, and the
 * resulting list is wrapped in a ValidateCommand. The command runs through the command manager
 * with the progress monitor, and a status that is not OK is shown in an error dialog.
 */
package com.ibm.xtools.modeler.internal.ui.actions;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.ui.internal.action.IRepeatableAction.WorkIndicatorType;
import com.ibm.xtools.modeler.internal.commands.ValidateCommand;
import com.ibm.xtools.msl.ui.internal.action.AbstractModelActionDelegate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public class ValidateActionDelegate
    extends AbstractModelActionDelegate
    implements IObjectActionDelegate, IWorkbenchWindowActionDelegate
{

	protected void doRun(IProgressMonitor monitor)
    {
		List selection = new ArrayList();
		for(Iterator i = getStructuredSelection().iterator(); i.hasNext();)
        {
			IAdaptable adaptable = (IAdaptable) i.next();
			EObject eObject = (EObject) adaptable.getAdapter(EObject.class);
			// Items that do not adapt to an EObject are skipped, so the command can receive an
			// empty list.
			if (eObject != null) {
				selection.add(eObject);
			}
		}

		ICommand command = new ValidateCommand(getLabel(), selection);
		CommandResult result = getCommandManager().execute(command, monitor);
		if (!result.getStatus().isOK()) {
			openErrorDialog(result.getStatus());
		}
	}

	public WorkIndicatorType getWorkIndicatorType()
    {
		// Asks for a progress monitor the user can cancel; doRun hands its monitor on to the
		// command.
		return WorkIndicatorType.CANCELABLE_PROGRESS_MONITOR;
	}
}
