package com.ibm.xtools.reqpro.ui.internal.actions;

import com.ibm.xtools.common.ui.internal.util.TreeInlineTextEditor;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpDocument;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpNamedElement;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpPackage;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpView;
import com.ibm.xtools.reqpro.ui.internal.commands.CommandFactory;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.project.ProjectProxy;
import com.ibm.xtools.reqpro.ui.internal.providers.RpElementEditStringProvider;

import java.util.ArrayList;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeViewer;

/**
 * Action to create a ReqPro requirement
 * 
 */
public class CreateNewRequirementAction extends Action
{

	private StructuredViewer structuredViewer;
	/**
	 * Default type tag, replaced by the type-specific constructor.
	 */
	String requirementTypeTag = "TAG";
	String requirementName = ResourceManager.getI18NString("RequirementName.text");

	/**
	 * Constructs a create requirement action
	 * 
	 * @param viewer
	 *            the viewer from which the command is invoked
	 */
	public CreateNewRequirementAction(StructuredViewer viewer)
	{
		structuredViewer = viewer;
		setText(ResourceManager.getI18NString("CreateChildRequirementAction.text"));
		setToolTipText(ResourceManager.getI18NString("CreateRequirementAction.toolTip"));
		setImageDescriptor(ResourceManager.getInstance().getImageDescriptor(
				"etool16/ReqProCreateRequirement.gif"));
		// Enabled at construction; updateEnabledState narrows this as the selection changes.
		setEnabled(true);
	}
	
	/**
	 * Constructs a create requirement action
	 * 
	 * @param viewer
	 *            the viewer from which the command is invoked
	 * @param type
	 *            requirement type
	 */
	public CreateNewRequirementAction(StructuredViewer viewer, String type)
	{
		structuredViewer = viewer;
		setText(ResourceManager.getMessage("CreateRequirementbyTypeAction.text", type));
		setToolTipText(ResourceManager.getI18NString("CreateRequirementAction.toolTip"));
		setImageDescriptor(ResourceManager.getInstance().getImageDescriptor(
				"etool16/ReqProCreateRequirement.gif"));
		requirementTypeTag = type;
		setEnabled(true);
	}

	/**
	 * Invoke the create requirement command
	 * 
	 * @see org.eclipse.jface.action.IAction#run()
	 */
	public void run()
	{
		ISelection selection = structuredViewer.getSelection();
		if (selection instanceof IStructuredSelection)
		{
			RpNamedElement parent = getParent((IStructuredSelection) selection);

			if (parent instanceof RpPackage)
			{
				// Under a package the action's own type tag is used.
				CommandFactory.executeCreateNewRequirementsCommand(requirementName, requirementTypeTag, parent);
			}
			else if (parent instanceof RpRequirement)
			{
				RpRequirement req = (RpRequirement) parent;
				// Use the type prefix of the parent requirement
				CommandFactory.executeCreateNewRequirementsCommand(requirementName, req.getReqType().getReqPrefix(), parent);

			}
		}
		// Inline editing starts even when nothing was created, such as for a view or a closed
		// project, and the cast requires a TreeViewer.
		final TreeInlineTextEditor treeInlineEditor = new TreeInlineTextEditor((TreeViewer) structuredViewer, null,
				new ArrayList(), new RpElementEditStringProvider());
		treeInlineEditor.startEdit();
	}

	/**
	 * Get the parent of the selection
	 * 
	 * @param selection
	 *            the selection for which the parent is sought
	 * @return the parent of the selection
	 */
	private RpNamedElement getParent(IStructuredSelection selection)
	{
		Object parent = selection.getFirstElement();
		if (parent instanceof RpNamedElement)
		{
			return (RpNamedElement) parent;
		}
		if (parent instanceof ProjectProxy)
		{
			ProjectProxy projectProxy = (ProjectProxy) parent;
			if (projectProxy.isOpen())
				return projectProxy.getProject();
		}
		return null;
	}

	public void updateEnabledState(IStructuredSelection selection)
	{
		// A single selection is required; empty or multiple selections disable the action.
		if (selection.size() == 1)
		{
			Object element = selection.getFirstElement();
			if (element instanceof RpRequirement)
			{
				RpRequirement req = (RpRequirement) element;
				// Document-based requirements cannot take child requirements here.
				if (req.isDocBased())
				    setEnabled(false);
				else
				    setEnabled(true);
				
			}
			else if ((element instanceof RpView) || (element instanceof RpDocument))
				setEnabled(false);
			else
				setEnabled(true);
		}
        else
        {
        	setEnabled(false);
        }
	}

}
