package com.ibm.xtools.reqpro.ui.internal.actions;

import com.ibm.xtools.linkage.core.internal.service.ILinkable;
import com.ibm.xtools.linkage.core.internal.service.LinkUtil;
import com.ibm.xtools.linkage.ui.internal.views.linkclipboard.LinkClipboardModel;
import com.ibm.xtools.reqpro.ui.internal.commands.CommandFactory;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.util.RequirementUtil;

import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;

/**
 * CreateLinkAction
 * The action to invoke the command to create link between elements
 */
public class CreateLinkAction extends Action
{

    /** This is the viewer where selection is made */
    private StructuredViewer structuredViewer;

    /**
     * Construct the Create Link Action
     * @param viewer from which this action is invoked
     */
    public CreateLinkAction(StructuredViewer viewer)
    {
        structuredViewer = viewer;

        setText(ResourceManager.getI18NString("CreateLinkAction.text"));
        setToolTipText(ResourceManager.getI18NString("CreateLinkAction.toolTip"));
        setImageDescriptor(ResourceManager.getInstance().getImageDescriptor("etool16/ReqProCreateLink.gif"));
        // The action starts disabled until updateEnabledState sees a requirement in the selection
        // and a usable clipboard entry.
        setEnabled(false);
    }

    /**
     * Invoke the create link command
     * @see org.eclipse.jface.action.IAction#run()
     */
    public void run()
    {
        IStructuredSelection selection = (IStructuredSelection) structuredViewer.getSelection();
        ILinkable[] linkables = LinkClipboardModel.getInstance().getContents();
        // Requirements on the link clipboard are filtered out, so only non-requirement elements
        // become link targets.
        List elements = RequirementUtil.getNonRequirementLinkableList(linkables);
        IStructuredSelection selectedRequirements = RequirementUtil.getRequirementSelection(selection);
        // Only the requirements within the viewer selection are linked; other selected items are
        // ignored.
        CommandFactory.executeLinkCommand(selectedRequirements.toList(), elements, false);
    }

    /**
     * Set the enabled state and update label of this action iff a requirement is selected and
     * the link clipboard has at least one element that can be wrapped by ILinkable
     * @param selection the selection in the viewer from where this action is generated
     */
    public void updateEnabledState(IStructuredSelection selection)
    {
        if (RequirementUtil.selectionContainsRequirement(selection))
        {
            ILinkable[] linkables = LinkClipboardModel.getInstance().getContents();
            List elements = RequirementUtil.getNonRequirementLinkableList(linkables);
            // Enabled only when at least one non-requirement element remains and it yields a name
            // for the label.
            if (elements.size() > 0)
            {
                List names = LinkUtil.getNames(elements);
                if (names.size() > 0)
                {
                    String label = ActionUtil.createLabelFromElements("CreateLinkAction.Single.text",
                        "CreateLinkAction.Multiple.text", names);
                    setText(label);
                    setEnabled(true);
                    return;
                }
            }
        }
        // If we reached this point, then this action is not valid
        setEnabled(false);
    }
}
