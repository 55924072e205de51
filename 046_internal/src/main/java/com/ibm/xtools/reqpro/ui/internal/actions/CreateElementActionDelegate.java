/*
 * Creates elements in a target from the requirements remembered by RememberRequirementAction. The
 * workbench calls doSelectionChanged, which decides enablement and records the linkable target,
 * and setActivePart, which records the part. run then reads both fields and the remembered list
 * and passes them to CommandFactory. run does nothing until a selection change has stored a
 * target.
 */
package com.ibm.xtools.reqpro.ui.internal.actions;

import com.ibm.xtools.linkage.core.internal.service.ILinkable;
import com.ibm.xtools.linkage.core.internal.service.LinkUtil;
import com.ibm.xtools.reqpro.ui.internal.commands.CommandFactory;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;

import java.util.List;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Action delegate to create elements from the remembered ReqPro requirements
 * 
 */
public class CreateElementActionDelegate extends ReqProActionDelegate
{
    /**
     * Part last given by setActivePart; it is passed to the create command and is still null if
     * that method was never called.
     */
    private IWorkbenchPart targetPart;
    /**
     * Wrapped first selected element, set only when the action ends up enabled and cleared on
     * every selection change, so run never acts on a target from an earlier selection.
     */
    private ILinkable targetContext;
    /**
     * Cached so the image is looked up only once across all selection changes.
     */
    private ImageDescriptor imageDescriptor;

    
    /**
     * Remember the part in which the action runs
     */
    public void setActivePart(IAction action, IWorkbenchPart targetPart)
    {
        this.targetPart = targetPart;
    }

    /* (non-Javadoc)
     * @see com.ibm.xtools.reqpro.ui.internal.actions.ReqProActionDelegate#run(org.eclipse.jface.action.IAction)
     */
    public void run(IAction action)
    {
        if (targetContext == null)
            return;

        List requirements = RememberRequirementAction.getRememberedRequirements();
        CommandFactory.executeCreateElementsCommand(requirements, targetContext, null, targetPart, false);
    }

    /* (non-Javadoc)
     * @see com.ibm.xtools.reqpro.ui.internal.actions.ReqProActionDelegate#doSelectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
     */
    public void doSelectionChanged(IAction action, ISelection newSelection)
    {
        // Reset to no selection
        targetContext = null;

        // The image is looked up once, then reapplied on every selection change.
        if (imageDescriptor == null)
            imageDescriptor = ResourceManager.getInstance().getImageDescriptor(
                "etool16/ReqProCreateElement.gif");

        action.setImageDescriptor(imageDescriptor);

        if (newSelection instanceof IStructuredSelection)
        {
            IStructuredSelection structuredSelection = (IStructuredSelection) newSelection;
            Object selectedElement = structuredSelection.getFirstElement();
            // Only the first selected element counts; a null result from wrap means it cannot
            // serve as a target, and the action is disabled.
            ILinkable linkage = LinkUtil.wrap(selectedElement);
            if (linkage != null)
            {
                List requirements = RememberRequirementAction.getRememberedRequirements();
                // Both checks are needed: with no remembered requirements there is nothing to
                // create, and canCreateElement decides whether this target accepts them.
                if (requirements.size() > 0 && ActionUtil.canCreateElement(requirements, linkage) )
                {
                    targetContext = linkage;

                    String label = ActionUtil.createLabelFromRequirements("CreateElementAction.Label.Single.text",
                        "CreateElementAction.Label.Multiple.text", requirements);
                    action.setEnabled(true);
                    action.setText(label);
                    return;
                }
            }
        }
        // If we got to this point, then there is no valid selection
        action.setEnabled(false);
        // Restores the generic label, replacing any requirement-based label left from an earlier
        // enabled state.
        action.setText(ResourceManager.getI18NString("CreateElementAction.Label.text"));
    }

}
