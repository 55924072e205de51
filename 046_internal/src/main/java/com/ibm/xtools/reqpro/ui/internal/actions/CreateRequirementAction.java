/*
 * Creates requirements from the elements on the link clipboard under the single package or
 * requirement selected in the viewer. updateEnabledState checks the selection and the shared
 * LinkClipboardModel content and sets a label naming the clipboard elements. run reads the
 * clipboard again, drops entries that are themselves requirements through RequirementUtil, and
 * passes the rest with the resolved parent to CommandFactory. Because each method fetches the
 * clipboard separately, changes made between the enable check and run are picked up.
 */
package com.ibm.xtools.reqpro.ui.internal.actions;

import com.ibm.xtools.linkage.core.internal.service.ILinkable;
import com.ibm.xtools.linkage.core.internal.service.LinkUtil;
import com.ibm.xtools.linkage.ui.internal.views.linkclipboard.LinkClipboardModel;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpNamedElement;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpPackage;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.ui.internal.commands.CommandFactory;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.project.ProjectProxy;
import com.ibm.xtools.reqpro.ui.internal.util.RequirementUtil;

import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;

/**
 * 
 * Action for creating requirements from the link clipboard elements
 *
 */
public class CreateRequirementAction extends Action
{

    /** The structured viewer where the action is invoked */
	private StructuredViewer structuredViewer;

    /**
     * Constructs a create requirement action
     * @param viewer the viewer from which the command is invoked
     */
    public CreateRequirementAction(StructuredViewer viewer)
	{
		// Viewer whose current selection supplies the parent at run time.
		structuredViewer = viewer;
		
		setText(ResourceManager.getI18NString("CreateRequirementAction.text"));
        setToolTipText(ResourceManager.getI18NString("CreateRequirementAction.toolTip"));
        setImageDescriptor(ResourceManager.getInstance().getImageDescriptor("etool16/ReqProCreateRequirement.gif"));
        setEnabled(false);
	}

    /**
     * Invoke the create requirement command
     * @see org.eclipse.jface.action.IAction#run()
     */
    public void run()
	{
		// Only the first selected element is used as the parent, even if more are selected.
		ISelection selection = structuredViewer.getSelection();
		if(selection instanceof IStructuredSelection)
		{			
			RpNamedElement parent = getParent((IStructuredSelection)selection);
			
			// A project proxy yields its project from getParent, so a run proceeds for it only if
			// that project is itself an RpPackage or RpRequirement.
			if(parent instanceof RpPackage ||
				parent instanceof RpRequirement)
			{			    
	            ILinkable[] linkables = LinkClipboardModel.getInstance().getContents();
	            // Requirements on the clipboard are filtered out so that only other linkable
	            // elements become new requirements.
	            List elements = RequirementUtil.getNonRequirementLinkableList(linkables);
			    CommandFactory.executeCreateRequirementsCommand(elements, parent);
			}
		}
	}

    /**
     * Resolves the selected element into a model element: a named element as it is, an open
     * project proxy as its project, and anything else, including a closed proxy or an empty
     * selection, as null.
     */
    private RpNamedElement getParent(IStructuredSelection selection)
    {
        Object parent = selection.getFirstElement();
        if(parent instanceof RpNamedElement)
        	return (RpNamedElement)parent;
        if(parent instanceof ProjectProxy)
        {
            ProjectProxy projectProxy = (ProjectProxy)parent;
            if(projectProxy.isOpen())
                return projectProxy.getProject();
        }
        return null;
    }

    /**
     * Sets the enabled state of this action if one valid parent is selected and 
     * the clipboard has at least one non-requirement linkable element
     * @param selection the selection in the viewer
     */
    public void updateEnabledState(IStructuredSelection selection)
    {
        if (selection.size() == 1)
        {
            // The clipboard is checked before the selected object, so an empty or requirement-only
            // clipboard disables the action whatever is selected.
            ILinkable[] linkables = LinkClipboardModel.getInstance().getContents();
            List elements = RequirementUtil.getNonRequirementLinkableList(linkables);
            if (elements.size() > 0)
            {
                Object object = selection.getFirstElement();
            	if (object instanceof RpRequirement)
            	{
                    RpRequirement req = (RpRequirement)object;
                    // Document-based requirements are rejected here before
                    // isValidRequirementParent is consulted.
                    if (req.isDocBased())
                    {
                        setEnabled(false);
                        return;
                    }
            	}
            	// This test works on the raw selected object, while run tests the resolved parent
            	// type, so the two can differ for a project proxy.
            	if (RequirementUtil.isValidRequirementParent(object))
                {
                    // The label needs at least one name; if getNames returns none, the action
                    // stays disabled even though clipboard elements exist.
                    List names = LinkUtil.getNames(elements);
                    if (names.size() > 0)
                    {
                        // Text is set only on the enabled path; disabling leaves the last
                        // element-based label in place.
                        String label = ActionUtil.createLabelFromElements("CreateRequirementAction.Single.text",
                                "CreateRequirementAction.Multiple.text", names);
                        setText(label);
                        setEnabled(true);
                        return;
                    }
                }

            }
        }
        // If we reached this point, then this action is invalid
        setEnabled(false);
    }

}
