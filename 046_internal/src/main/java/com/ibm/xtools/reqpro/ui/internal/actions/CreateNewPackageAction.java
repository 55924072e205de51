/*
 * Creates a package under the selected package or open project, using a name that no existing
 * package there already has, then opens an inline name editor in the tree. updateEnabledState
 * follows the viewer's selection and enables the action only for one package or project proxy. run
 * resolves the parent from the first selected element, finds a free name through RpPackageUtil,
 * runs the create command through CommandFactory and starts editing. The viewer must be a
 * TreeViewer for the editor to start.
 */
package com.ibm.xtools.reqpro.ui.internal.actions;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.ui.internal.util.TreeInlineTextEditor;
import com.ibm.xtools.reqpro.dataaccess.internal.api.util.RpPackageUtil;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpNamedElement;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpPackage;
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
 * Action to create a ReqPro package
 * 
 * 
 */
public class CreateNewPackageAction extends Action
{

	private StructuredViewer structuredViewer;
	/**
	 * Localized base name, read once per instance; numbers are appended to it when a package with
	 * this name already exists.
	 */
	private String packageName = ResourceManager.getI18NString("PackageName.text");

	/**
	 * Constructs a create package action
	 * 
	 * @param viewer
	 *            the viewer from which the action is invoked
	 */
	public CreateNewPackageAction(StructuredViewer viewer)
	{
		structuredViewer = viewer;

		setText(ResourceManager.getI18NString("CreatePackageAction.text"));
		setImageDescriptor(ResourceManager.getInstance().getImageDescriptor("elcl16/create_pkg.gif"));
		setEnabled(false);
	}

	/**
	 * Invoke the create package command with a unique name and start
	 * editing the name inline
	 * 
	 * @see org.eclipse.jface.action.IAction#run()
	 */
	public void run()
	{
		ISelection selection = structuredViewer.getSelection();
		if (selection instanceof IStructuredSelection)
		{
			// A project proxy resolves to its project only while it is open; otherwise parent is
			// null.
			RpNamedElement parent = getParent((IStructuredSelection) selection);
			int i = 1;
			String newName = packageName;

			RpPackage existingPackage = RpPackageUtil.getExistingPackage((RpPackage) parent, newName);
			// Tries the base name, then base plus 1, base plus 2 and so on. Example: if base and
			// base1 exist but base2 does not, i=1 gives base1, which exists, and i=2 gives base2,
			// which is used.
			while (existingPackage != null)
			{
				Integer count = new Integer(i);
				newName = new StringBuffer(String.valueOf(packageName)).append(count.toString()).toString();
				existingPackage = RpPackageUtil.getExistingPackage((RpPackage) parent, newName);
				i++;
			}
			// The command runs only for a package or project parent, although the name search
			// above has already used the parent.
			if ((parent instanceof RpPackage) || (parent instanceof ProjectProxy))
			{
				ICommand command = CommandFactory.executeCreateNewPackageCommand(newName, parent);
				command.getCommandResult().getReturnValue();

                // The editor is built on the viewer cast to TreeViewer, which throws
                // ClassCastException for any other viewer type.
                final TreeInlineTextEditor treeInlineEditor = new TreeInlineTextEditor((TreeViewer) structuredViewer,
                    null, new ArrayList(), new RpElementEditStringProvider());
                treeInlineEditor.startEdit();
			}
		}
	}

	/**
	 * Get the parent of the selection
	 * @param selection the selection for which the parent is sought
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
		// Enabled only for exactly one package or project proxy; whether the proxy is open is not
		// checked here.
		if (selection.size() == 1)
		{
			Object element = selection.getFirstElement();
			if ((element instanceof RpPackage) || (element instanceof ProjectProxy))
			{
				setEnabled(true);
				setImageDescriptor(ResourceManager.getInstance().getImageDescriptor("elcl16/create_pkg.gif"));
				return;
			}
		}
		// The disabled state swaps in the dlcl16 variant of the icon; the enabled path reapplies
		// the elcl16 one.
		setImageDescriptor(ResourceManager.getInstance().getImageDescriptor("dlcl16/create_pkg.gif"));
		setEnabled(false);
	}

}
