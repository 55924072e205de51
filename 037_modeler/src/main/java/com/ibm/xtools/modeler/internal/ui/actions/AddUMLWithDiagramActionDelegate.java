/*
 * Creates an activity, state machine or package under the selected element, chosen by the action
 * id, then opens the first diagram the new element owns and starts inline editing of it. doRun
 * formats a command label and asks getCommand for the command matching getType. It runs that
 * command through the command manager and, on a non-error result, passes the returned element to
 * openDiagram. getType maps the action id to a UMLType constant by reflection, and openDiagram
 * reads the owned diagrams inside a read operation.
 */
package com.ibm.xtools.modeler.internal.ui.actions;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.ui.internal.util.SelectionUtil;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.modeler.internal.ModelerDebugOptions;
import com.ibm.xtools.modeler.internal.ModelerPlugin;
import com.ibm.xtools.modeler.internal.commands.CreateModelerActivityCommand;
import com.ibm.xtools.modeler.internal.commands.CreateModelerStatemachineCommand;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.msl.ui.internal.action.AbstractModelActionDelegate;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagram.internal.commands.CreatePackageWithDiagramCommand;
import com.ibm.xtools.uml.ui.internal.utils.OpenDiagramUtil;
import com.ibm.xtools.uml2.msl.internal.operations.NamespaceOperations;

import java.lang.reflect.Field;
import java.text.MessageFormat;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.uml2.Namespace;

public class AddUMLWithDiagramActionDelegate
    extends AbstractModelActionDelegate
    implements IObjectActionDelegate
{
    /**
     * Pattern whose one argument is the action's text; the field is static but not final.
     */
    protected static String COMMAND_LABEL = ResourceManager
        .getInstance().getString("AddUMLWithDiagramActionDelegate.commandLabel"); //$NON-NLS-1$

    /* (non-Javadoc)
     * @see com.ibm.xtools.msl.ui.internal.action.AbstractModelActionDelegate#doRun(org.eclipse.core.runtime.IProgressMonitor)
     */
    protected void doRun(IProgressMonitor progressMonitor)
    {
        Trace
            .trace(
                ModelerPlugin.getInstance(),
                ModelerDebugOptions.METHODS_ENTERING,
                "AddUMLWithDiagramActionDelegate.doRun Entering"); //$NON-NLS-1$

        String commandLabel = MessageFormat.format(COMMAND_LABEL, new Object[] { getAction().getText()});
        ICommand command = getCommand(commandLabel);
        
        // Null when the action id maps to none of the three handled types, in which case nothing
        // runs.
        if (command != null)
        {
            CommandResult commandResult = getCommandManager().execute(command, new NullProgressMonitor());
            // Warning and info results still count as success; only ERROR severity skips opening
            // and editing.
            if (commandResult.getStatus().getSeverity() != IStatus.ERROR)
            {
            	IWorkbenchPart workbenchPart = getWorkbenchPart();
            	EObject result = (EObject)commandResult.getReturnValue();
            	
            	// The diagram is opened before inline editing starts on the new element in the
            	// part that ran the action.
            	openDiagram(result);
                SelectionUtil.startInlineEdit(workbenchPart, result);
            }
        }
        Trace
            .trace(
                ModelerPlugin.getInstance(),
                ModelerDebugOptions.METHODS_EXITING,
                "AddUMLWithDiagramActionDelegate.doRun Exiting"); //$NON-NLS-1$
    }

    protected EObject getSelectedElement()
    {
        // Only the first selected item is used, and it must be an IAdaptable.
        IAdaptable adaptable = (IAdaptable)getStructuredSelection().getFirstElement();
        return (EObject)adaptable.getAdapter(EObject.class);
    }

    private void openDiagram(EObject result) {
    	
    	// A result that is not a Namespace opens nothing.
    	if (result instanceof Namespace)
    	{
    		final Namespace namespace = (Namespace) result;
    		MRunnable runnable = new MRunnable() {
                public Object run() {
                	try
                	{
                        List diagramCollection = null;
                        
                        // When the namespace owns several diagrams, only the first in the returned
                        // list is opened.
                        diagramCollection = NamespaceOperations.getOwnedDiagrams(namespace, false);
                        
	        			if (!diagramCollection.isEmpty())
	        			{
	        	    		Diagram diagram = (Diagram)diagramCollection.get(0);
	        	    		OpenDiagramUtil.open(diagram);
	        			}
                    
                	}
                    catch (Exception e)
                    {
                        // Any exception while reading or opening is passed to handle instead of
                        // leaving the runnable.
                        handle(e);
                    }
                    return null;
                }
            };
            // OperationUtil.runAsRead runs the runnable, so the diagrams are read within a read
            // operation.
            OperationUtil.runAsRead(runnable);
	
    	}
	}

	protected ICommand getCommand(String label) {
    	Object result = null;
    	
        UMLType type = getType();
        // Identity comparison works because getType returns the constants held in UMLType's static
        // fields.
        if (type == UMLType.ACTIVITY) {
        	result = new CreateModelerActivityCommand(label, getSelectedElement());
        } else if (type == UMLType.STATE_MACHINE) {
        	result = new CreateModelerStatemachineCommand(label, getSelectedElement());
        } else if (type == UMLType.PACKAGE) {
        	result = new CreatePackageWithDiagramCommand(label, getSelectedElement());
        }
        
		// The chosen command is held as Object and cast on return; null passes through the cast
		// unchanged.
		return (ICommand)result;
	}

	protected UMLType getType() {
		UMLType result = null;
        try
        {
        	// The action id must equal the name of a public static UMLType field; e.g. an id of
        	// ACTIVITY yields UMLType.ACTIVITY.
        	Field field = UMLType.class.getField(getAction().getId());
            result = (UMLType) field.get(null);
        }
        catch (NoSuchFieldException e)
        {
        }
        catch (IllegalAccessException e)
        {
        }
		// A missing or inaccessible field leaves the result null, so getCommand returns null.
		return result;
	}
}
