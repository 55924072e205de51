/*
 * Opens the CMP field edit dialog on a CMP attribute so the user can change it, then reports
 * whether the user confirmed or cancelled. doExecute caches the attribute and its project and
 * passes both to the dialog, the project as its EJB nature runtime. No undo or redo logic is
 * defined here. getAffectedObjects adds the attribute's resource file to the base set.
 */
package com.ibm.xtools.viz.ejb.ui.internal.design.modify.commands;

import com.ibm.etools.ejb.CMPAttribute;
import com.ibm.etools.ejb.creation.wizard.CMPFieldEditDialog;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.ejb.internal.util.EJBUtil;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIDebugOptions;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBUIUtil;
import com.ibm.xtools.viz.ui.internal.commands.AbstractPSMElementCommand;
import com.ibm.xtools.viz.ui.internal.util.PSMElementInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.window.Window;

public class EditCMPAttributeCommand extends AbstractPSMElementCommand {
	/**
	 * Set again from the element info on every execute, before the dialog is built.
	 */
	protected CMPAttribute psmElement = null;
	/**
	 * Looked up once; later runs of doExecute reuse the value instead of resolving the project
	 * again.
	 */
	protected IProject currentProject = null;

	/**
	 * @param psmElementInfo Information about this attribute.
	 */
	public EditCMPAttributeCommand(PSMElementInfo psmElementInfo) {
		super(EJBResourceManager.getI18NString("Command.Edit_CMP_Attribute"), //$NON-NLS-1$ 
				psmElementInfo);
	}

	protected CommandResult doExecute(IProgressMonitor monitor) {
		Trace.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.METHODS_ENTERING, 
				"EditCMPAttributeCommand.doExecute - Entering"); //$NON-NLS-1$
		PSMElementInfo psmElementInfo = getPSMElementInfo();

		// Cache the EJB element for reference.
		this.psmElement = (CMPAttribute) psmElementInfo.getPsmElement();

		if (currentProject == null) {
			this.currentProject = 
				ProjectUtilities.getProject(psmElementInfo.getPsmElement());
		}
		
		CMPFieldEditDialog dialog = new CMPFieldEditDialog(
			EJBUIUtil.getShell(), 
			this.psmElement, 
			EJBNatureRuntime.getRuntime(this.currentProject));
		
		// On cancel the monitor is flagged and a cancelled result is returned. Any other return
		// code, such as OK, gives an OK result.
		if (dialog.open() == Window.CANCEL) {
			Trace.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.METHODS_EXITING, 
				"EditCMPAttributeCommand.doExecute - Exiting"); //$NON-NLS-1$
			
			monitor.setCanceled(true);
			return newCancelledCommandResult();
		} else {		
			Trace.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.METHODS_EXITING, 
				"EditCMPAttributeCommand.doExecute - Exiting"); //$NON-NLS-1$
			
			return newOKCommandResult();
		}
	}

	public Collection getAffectedObjects() {
		List objs = new ArrayList();
		
		objs.addAll(super.getAffectedObjects());
		IFile file = 
			EJBUtil.getEResourceFile((EObject) getPSMElementInfo().getPsmElement());
		
		if (file != null)
			objs.add(file);
		
		// Returns the shared empty list when neither the base class nor the file lookup adds
		// anything.
		return objs.isEmpty() ?
				Collections.EMPTY_LIST :
				objs;
	}
}
