/*
 * Renames one role of an EJB relationship as an undoable command, for both EJB 1.1
 * (EjbRelationshipRole) and EJB 2.0 (EJBRelationshipRole) roles. doExecute saves the role's
 * current name, fetches the shared EjbRelationHelper and hands the edit to the inherited redo().
 * doRedo checks the new name with the helper, seeds a relationship data model from the existing
 * relationship, sets the name on side A or side B and runs the version-specific update operation
 * in a progress dialog. doUndo does the same with the saved name and no check. Because the helper
 * is set only in doExecute, doRedo needs doExecute to have run first.
 */
package com.ibm.xtools.viz.ejb.ui.internal.design.modify.commands;

import com.ibm.ejs.models.base.extensions.ejbext.EjbRelationship;
import com.ibm.ejs.models.base.extensions.ejbext.EjbRelationshipRole;
import com.ibm.etools.ejb.CommonRelationship;
import com.ibm.etools.ejb.CommonRelationshipRole;
import com.ibm.etools.ejb.EJBRelation;
import com.ibm.etools.ejb.EJBRelationshipRole;
import com.ibm.etools.ejb.operations.EJBRelationshipDataModel;
import com.ibm.etools.ejb.operations.UpdateEjbRelationshipOperationWTP;
import com.ibm.etools.ejb.ui.operations.Ejb11RelationshipDataModel;
import com.ibm.etools.ejb.ui.operations.Ejb11RelationshipUpdateOperation;
import com.ibm.wtp.common.operation.IHeadlessRunnableWithProgress;
import com.ibm.wtp.common.ui.WTPUIPlugin;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.ejb.internal.util.EJBUtil;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIDebugOptions;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;
import com.ibm.xtools.viz.ejb.ui.internal.helpers.EjbRelationHelper;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBUIUtil;
import com.ibm.xtools.viz.ui.internal.commands.AbstractPSMElementCommand;
import com.ibm.xtools.viz.ui.internal.util.PSMElementInfo;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.core.runtime.Assert;

/**
 * Keeps the requested name and the name read at execute time, so undo and redo can each rebuild
 * the data model from the live relationship.
 */
public class ChangeCommonRelationshipRoleNameCommand extends
		AbstractPSMElementCommand {

	/**
	 * Name to apply; it is validated by the helper only in doRedo.
	 */
	protected String newCommonRelationshipRoleName = null;

	/**
	 * Read from the role at execute time, before any change, so undo can restore it.
	 */
	protected String oldCommonRelationshipRoleName = null;

	/**
	 * Null until doExecute; doRedo uses it without a null check.
	 */
	EjbRelationHelper helper = null;

	/**
	 * Stores the requested name only; the role is not read until execute.
	 */
	public ChangeCommonRelationshipRoleNameCommand(PSMElementInfo info,
			String newRoleName) {
		super(
				EJBResourceManager.getI18NString("Command.CommonRelationshipRole_Name"), info); //$NON-NLS-1$
		newCommonRelationshipRoleName = newRoleName;
	}

	protected CommandResult doExecute(IProgressMonitor monitor) {
		Trace.trace(UMLEjbUIPlugin.getDefault(),
				UMLEjbUIDebugOptions.METHODS_ENTERING,
				"ChangeCommonRelationshipRoleNameCommand.doExecute - Entering"); //$NON-NLS-1$
		// The old name must be captured before redo() changes the role, otherwise undo would
		// restore the new name.
		oldCommonRelationshipRoleName = ((CommonRelationshipRole) getPSMElementInfo()
				.getPsmElement()).getRoleName();
		helper = (EjbRelationHelper) EjbRelationHelper.getInstance();
		// Execute reuses the redo path, so validation and the update run the same way on first use
		// and on later redos.
		redo();
		Trace.trace(UMLEjbUIPlugin.getDefault(),
				UMLEjbUIDebugOptions.METHODS_EXITING,
				"ChangeCommonRelationshipRoleNameCommand.doExecute - Exiting"); //$NON-NLS-1$
		return getCommandResult();
	}

	/**
	 * Restores the saved name without validating it again.
	 */
	protected CommandResult doUndo() {
		CommonRelationshipRole role = (CommonRelationshipRole) getPSMElementInfo()
				.getPsmElement();
		IProject prj = ProjectUtilities.getProject(role);
		CommonRelationship crel = role.getCommonRelationship();
		Object op = null;
		// The role's runtime type picks the data model and update operation: EJB 1.1 roles use the
		// Ejb11 pair, EJB 2.0 roles the EJBRelationship pair.
		if (role instanceof EjbRelationshipRole) {
			// EJB 1.1
			Ejb11RelationshipDataModel dm = new Ejb11RelationshipDataModel();
			dm.setUpDataModelForEdit((EjbRelationship) crel);
			dm.setProperty(
					"EditModelOperationDataModel.PROJECT_NAME", prj //$NON-NLS-1$
							.getName());
			// Side A is the relationship's first role; every other role is treated as side B, in
			// both EJB versions.
			if (crel.getFirstCommonRole().equals(role)) {
				dm.setProperty(
						"Ejb11RelationshipDataModel.BEAN_A_ROLE_NAME", //$NON-NLS-1$
						oldCommonRelationshipRoleName);
			} else {
				dm.setProperty(
						"Ejb11RelationshipDataModel.BEAN_B_ROLE_NAME", //$NON-NLS-1$
						oldCommonRelationshipRoleName);
			}
			op = new Ejb11RelationshipUpdateOperation(dm);
		} else if (role instanceof EJBRelationshipRole) {
			// EJB 2.0
			EJBRelationshipDataModel dm = new EJBRelationshipDataModel();
			dm.setUpDataModelForEdit((EJBRelation) crel);
			dm.setProperty(
					"EditModelOperationDataModel.PROJECT_NAME", prj //$NON-NLS-1$
							.getName());
			if (crel.getFirstCommonRole().equals(role)) {
				dm.setProperty(
						"EJBRelationshipDataModel.BEAN_A_ROLE_NAME", //$NON-NLS-1$
						oldCommonRelationshipRoleName);
			} else {
				dm
						.setProperty(
								"EJBRelationshipDataModel.BEAN_B_ROLE_NAME", //$NON-NLS-1$
								oldCommonRelationshipRoleName);
			}
			op = new UpdateEjbRelationshipOperationWTP(dm);
		}
		// Eclipse Assert throws when the role is of neither supported type, because no operation
		// was built.
		Assert.isNotNull(op,
				"UpdateOperation cannot be null"); //$NON-NLS-1$
		IRunnableWithProgress runnableOp = WTPUIPlugin
				.getRunnableWithProgress((IHeadlessRunnableWithProgress) op);
		try {
			IRunnableContext dummyContext = new ProgressMonitorDialog(
					EJBUIUtil.getShell());
			// Runs in the UI thread with cancel enabled; exceptions are printed and the result is
			// still OK.
			dummyContext.run(false, true, runnableOp);
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return newOKCommandResult();
	}

	protected CommandResult doRedo() {
		CommonRelationshipRole role = (CommonRelationshipRole) getPSMElementInfo()
				.getPsmElement();
		IProject prj = ProjectUtilities.getProject(role);
		CommonRelationship crel = role.getCommonRelationship();
		// Validation comes first; a failing status becomes an error result with its message, and
		// no operation runs.
		IStatus status = helper.isValidRelationshipRoleName(role,
				newCommonRelationshipRoleName);
		if (status.isOK()) {
			Object op = null;
			if (role instanceof EjbRelationshipRole) {
				// EJB 1.1
				Ejb11RelationshipDataModel dm = new Ejb11RelationshipDataModel();
				dm.setUpDataModelForEdit((EjbRelationship) crel);
				dm.setProperty(
						"EditModelOperationDataModel.PROJECT_NAME", prj //$NON-NLS-1$
								.getName());
				// Side selection matches doUndo, so redo and undo always write the same side of
				// the relationship.
				if (crel.getFirstCommonRole().equals(role)) {
					dm
							.setProperty(
									"Ejb11RelationshipDataModel.BEAN_A_ROLE_NAME", //$NON-NLS-1$
									newCommonRelationshipRoleName);
				} else {
					dm
							.setProperty(
									"Ejb11RelationshipDataModel.BEAN_B_ROLE_NAME", //$NON-NLS-1$
									newCommonRelationshipRoleName);
				}
				op = new Ejb11RelationshipUpdateOperation(dm);
			} else if (role instanceof EJBRelationshipRole) {
				// EJB 2.0
				EJBRelationshipDataModel dm = new EJBRelationshipDataModel();
				dm.setUpDataModelForEdit((EJBRelation) crel);
				dm.setProperty(
						"EditModelOperationDataModel.PROJECT_NAME", prj //$NON-NLS-1$
								.getName());
				if (crel.getFirstCommonRole().equals(role)) {
					dm.setProperty(
							"EJBRelationshipDataModel.BEAN_A_ROLE_NAME", //$NON-NLS-1$
							newCommonRelationshipRoleName);
				} else {
					dm
							.setProperty(
									"EJBRelationshipDataModel.BEAN_B_ROLE_NAME", //$NON-NLS-1$
									newCommonRelationshipRoleName);
				}
				op = new UpdateEjbRelationshipOperationWTP(dm);
			}
			Assert.isNotNull(op,
					"UpdateOperation cannot be null"); //$NON-NLS-1$
			IRunnableWithProgress runnableOp = WTPUIPlugin
					.getRunnableWithProgress((IHeadlessRunnableWithProgress) op);
			try {
				IRunnableContext dummyContext = new ProgressMonitorDialog(
						EJBUIUtil.getShell());
				// Same run as in doUndo: UI thread, cancelable, and exceptions are printed while
				// the result is still OK.
				dummyContext.run(false, true, runnableOp);
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return newOKCommandResult();
		} else {
			return newErrorCommandResult(status.getMessage());
		}
	}

	/**
	 * Adds the file behind the role's resource to the superclass's affected objects so it is
	 * marked dirty; returns Collections.EMPTY_LIST when the combined list is empty.
	 */
	public Collection getAffectedObjects() {
		List affectedObjects = new ArrayList();
		affectedObjects.addAll(super.getAffectedObjects());

		// dependent files which should be marked as dirty are added.
		IFile file = EJBUtil.getEResourceFile((EObject) getPSMElementInfo()
				.getPsmElement());

		if (file != null) {
			affectedObjects.add(file);
		}

		if (affectedObjects.isEmpty()) {
			return Collections.EMPTY_LIST;
		}
		return affectedObjects;
	}

	/**
	 * Undo and redo are always offered; redo still rejects names the helper finds invalid.
	 */
	public boolean isRedoable() {
		return true;
	}

	public boolean isUndoable() {
		return true;
	}

}
