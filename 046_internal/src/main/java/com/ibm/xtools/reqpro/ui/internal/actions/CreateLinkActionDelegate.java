/*
 * Links the requirements remembered by RememberRequirementAction to the elements selected in the
 * workbench. doSelectionChanged stores every selection it receives. It enables the action when at
 * least one selected element can be wrapped as a linkable and the remembered list is non-empty.
 * run later reads the stored selection and the remembered list and hands both to
 * CommandFactory.executeLinkCommand.
 */
package com.ibm.xtools.reqpro.ui.internal.actions;

import com.ibm.xtools.linkage.core.internal.service.ILinkable;
import com.ibm.xtools.linkage.core.internal.service.LinkUtil;
import com.ibm.xtools.reqpro.ui.internal.commands.CommandFactory;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * Action delegate to link the remembered ReqPro requirements to the selected elements
 * 
 */
public class CreateLinkActionDelegate extends ReqProActionDelegate
{

    /**
     * Cached after the first lookup and reapplied on each selection change.
     */
    private ImageDescriptor imageDescriptor;
    /**
     * Last selection given to doSelectionChanged, stored even when it leaves the action disabled.
     */
    private ISelection selection;

    /* (non-Javadoc)
     * @see com.ibm.xtools.reqpro.ui.internal.actions.ReqProActionDelegate#run(org.eclipse.jface.action.IAction)
     */
    public void run(IAction action)
    {
        if (selection instanceof IStructuredSelection)
        {
            // The remembered list is read at run time, not at selection time, so requirements
            // remembered in between are included.
            IStructuredSelection requirements = new StructuredSelection(
                RememberRequirementAction.getRememberedRequirements());
            IStructuredSelection selectedElements = (IStructuredSelection) selection;
            // Every selected element is passed, including ones LinkUtil.wrap rejects; the wrap
            // test in doSelectionChanged only governs enablement.
            CommandFactory.executeLinkCommand(requirements.toList(), selectedElements.toList(), false);
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.xtools.reqpro.ui.internal.actions.ReqProActionDelegate#doSelectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
     */
    public void doSelectionChanged(IAction action, ISelection newSelection)
    {
        // Remember the current selection
        selection = newSelection;

        if (imageDescriptor == null)
            imageDescriptor = ResourceManager.getInstance().getImageDescriptor("etool16/ReqProCreateLink.gif");

        action.setImageDescriptor(imageDescriptor);

        if (newSelection instanceof IStructuredSelection)
        {
            IStructuredSelection structuredSelection = (IStructuredSelection) newSelection;
            boolean foundWrappable = false;
            // Stops at the first element that wraps; for example, a selection of three items where
            // only the second wraps still enables the action.
            for (Iterator i = structuredSelection.iterator(); i.hasNext();)
            {
                Object selectedElement = i.next();
                ILinkable linkage = LinkUtil.wrap(selectedElement);
                if (linkage != null)
                {
                    foundWrappable = true;
                    break;
                }
            }
            if (foundWrappable)
            {
                List requirements = RememberRequirementAction.getRememberedRequirements();
                if (requirements.size() > 0 )
                {
                    // The label is built from the remembered requirements with one message key for
                    // a single requirement and one for several.
                    String label = ActionUtil.createLabelFromRequirements("CreateLinkAction.Single.text",
                        "CreateLinkAction.Multiple.text", requirements);
                    action.setEnabled(true);
                    action.setText(label);
                    return;
                }
            }
        }
        // If we got to this point, then there is no valid selection
        action.setEnabled(false);
        // Restores the generic link label after any earlier requirement-based label.
        action.setText(ResourceManager.getI18NString("CreateLinkAction.text"));
    }
}
