/*
 * Changes the display name of an enterprise bean in its deployment descriptor, with undo support.
 * doExecute records the current display name and then calls redo(). doRedo and doUndo both go
 * through setDisplayName, which opens the project's EJB edit model for writing, sets the name,
 * then saves and releases the model. getAffectedObjects adds the bean's resource file to the base
 * class's list.
 */
package com.ibm.xtools.viz.ejb.ui.internal.design.modify.commands;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.ejb.internal.util.EJBUtil;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIDebugOptions;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;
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

/**
 * The Class ChangeBeanDisplayNameCommand.
 */
public class ChangeBeanDisplayNameCommand
		extends AbstractPSMElementCommand {

	/** The new bean display name. */
	protected String newBeanDisplayName = null;

	/** The old bean display name. */
	protected String oldBeanDisplayName = null;

	/**
	 * Instantiates a new change bean display name command.
	 * 
	 * @param psmElementInfo
	 *            the psm element info
	 * @param newBeanDisplayName
	 *            the new bean display name
	 */
	public ChangeBeanDisplayNameCommand(PSMElementInfo psmElementInfo,
			String newBeanDisplayName) {
		super(EJBResourceManager.getI18NString("Command.Change_Bean_Display_Name"), //$NON-NLS-1$
			psmElementInfo);
		this.newBeanDisplayName = newBeanDisplayName;
	}

	protected CommandResult doExecute(IProgressMonitor monitor) {
		Trace.trace(UMLEjbUIPlugin.getDefault(),
			UMLEjbUIDebugOptions.METHODS_ENTERING,
			"ChangeBeanDisplayNameCommand.doExecute - Entering"); //$NON-NLS-1$

		EnterpriseBean bean = (EnterpriseBean) getPSMElementInfo()
			.getPsmElement();
		// When no display name is set, the bean name is stored as the old value, so undo writes a
		// display name rather than clearing it: a bean named Account with no display name, renamed
		// to Acct, has display name Account after undo.
		oldBeanDisplayName = (bean.getDisplayName() == null) ? bean.getName()
				: bean.getDisplayName();

		redo();

		Trace.trace(UMLEjbUIPlugin.getDefault(),
			UMLEjbUIDebugOptions.METHODS_EXITING,
			"ChangeBeanDisplayNameCommand.doExecute - Exiting"); //$NON-NLS-1$
		return getCommandResult();
	}

	protected CommandResult doUndo() {
		setDisplayName(oldBeanDisplayName);
		return newOKCommandResult();
	}

	protected CommandResult doRedo() {
		setDisplayName(newBeanDisplayName);
		return newOKCommandResult();
	}

	/**
	 * Sets the bean's display name and saves the descriptor.
	 * 
	 * @param displayName the display name
	 */
	private void setDisplayName(String displayName) {
		EnterpriseBean bean = (EnterpriseBean) getPSMElementInfo()
			.getPsmElement();
		// The edit model is opened with this command as the access owner, and the same owner is
		// passed to saveIfNecessary and releaseAccess below.
		IProject project = ProjectUtilities.getProject(bean);
		EJBEditModel ejbEditModel = EJBUtil.getEJBEditModelForWrite(project,
			this);
		try {
			bean.setDisplayName(displayName);
		} finally {
			ejbEditModel.saveIfNecessary(this);
			ejbEditModel.releaseAccess(this);
		}
	}

	/**
	 * Gets the affected objects.
	 * 
	 * @return the affected files
	 */
	public Collection getAffectedObjects() {
		List results = new ArrayList();
		results.addAll(super.getAffectedObjects());

		PSMElementInfo psmElementInfo = getPSMElementInfo();
		IFile eResourceFile = EJBUtil.getEResourceFile((EObject) psmElementInfo
			.getPsmElement());
		if (eResourceFile != null) {
			results.add(eResourceFile);
		}

		// Returns the immutable empty list when neither the base class nor the bean contributes
		// anything.
		return results.isEmpty() ? Collections.EMPTY_LIST : results;
	}

	public boolean isRedoable() {
		return true;
	}

	public boolean isUndoable() {
		return true;
	}

}
