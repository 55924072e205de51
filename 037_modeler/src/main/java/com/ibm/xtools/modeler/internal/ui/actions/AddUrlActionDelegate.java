/*
 * Adds a URL to the first selected element and, when the command returns the new element, reveals
 * it and starts inline editing in the active part. doRun adapts the selection to an EObject and
 * passes it as an Element to CreateUrlCommand with the action label. It runs that command through
 * the command manager, and the trace calls around this log entry and exit.
 */
package com.ibm.xtools.modeler.internal.ui.actions;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.ui.internal.util.IInlineTextEditorPart;
import com.ibm.xtools.modeler.internal.ModelerDebugOptions;
import com.ibm.xtools.modeler.internal.ModelerPlugin;
import com.ibm.xtools.msl.ui.internal.action.AbstractModelActionDelegate;
import com.ibm.xtools.uml.ui.internal.commands.CreateUrlCommand;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.part.ISetSelectionTarget;
import org.eclipse.uml2.Element;

public class AddUrlActionDelegate
    extends AbstractModelActionDelegate
    implements IObjectActionDelegate, IWorkbenchWindowActionDelegate
{
    /* (non-Javadoc)
     * @see com.ibm.xtools.msl.ui.internal.action.AbstractModelActionDelegate#doRun(org.eclipse.core.runtime.IProgressMonitor)
     */
    protected void doRun(IProgressMonitor progressMonitor)
    {
        Trace
            .trace(
                ModelerPlugin.getInstance(),
                ModelerDebugOptions.METHODS_ENTERING,
                "AddUrlActionDelegate.doRun Entering"); //$NON-NLS-1$

        IAdaptable adaptable = (IAdaptable)getStructuredSelection().getFirstElement();
        // The first selected item must be an IAdaptable whose EObject adapter is a UML Element, as
        // the cast below requires.
        EObject input = (EObject)adaptable.getAdapter(EObject.class);
        ICommand command = new CreateUrlCommand(getLabel(), (Element)input, true);
        CommandResult commandResult = getCommandManager().execute(command);
        
        EObject result = (EObject)commandResult.getReturnValue();
        // A null return value skips both revealing and inline editing.
        if (result != null)
        {
            // The part reveals the new element before inline editing starts; each step runs only
            // if the part implements the matching interface.
            if (getWorkbenchPart() instanceof ISetSelectionTarget)
            {
                ((ISetSelectionTarget)getWorkbenchPart()).selectReveal(new StructuredSelection(result));
            }
            if (getWorkbenchPart() instanceof IInlineTextEditorPart)
            {
                ((IInlineTextEditorPart)getWorkbenchPart()).startInlineEdit();
            }
        }

        Trace
            .trace(
                ModelerPlugin.getInstance(),
                ModelerDebugOptions.METHODS_EXITING,
                "AddUrlActionDelegate.doRun Exiting"); //$NON-NLS-1$
    }

}
