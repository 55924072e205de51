/*
 * Renames an EJB relationship, with undo support, by running the EJB tooling's relationship update
 * operation inside a progress dialog. doExecute stores the current name and the relation helper,
 * then calls redo(). doRedo checks the new name with the helper before updating, while doUndo
 * writes the stored old name back without any check. Both build a data model for the
 * relationship's EJB level, set the project name and relationship name on it, and wrap the
 * matching update operation in a runnable. Because helper is only assigned in doExecute, doRedo
 * depends on doExecute having run first.
 */
package com.ibm.xtools.viz.ejb.ui.internal.design.modify.commands;

import com.ibm.ejs.models.base.extensions.ejbext.EjbRelationship;
import com.ibm.etools.ejb.CommonRelationship;
import com.ibm.etools.ejb.EJBRelation;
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
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.core.runtime.Assert;

/**
 * The Class ChangeCommonRelationshipNameCommand.
 */
public class ChangeCommonRelationshipNameCommand
		extends AbstractPSMElementCommand {

	/** The new common relationship name. */
	protected String newCommonRelationshipName = null;

	/** The old common relationship name. */
	protected String oldCommonRelationshipName = null;

	/** The helper. */
	EjbRelationHelper helper = null;

	/**
	 * Instantiates a new change common relationship name command.
	 * 
	 * @param psmElementInfo
	 *            the psm element info
	 * @param newCommonRelationshipName
	 *            the new common relationship name
	 */
	public ChangeCommonRelationshipNameCommand(PSMElementInfo psmElementInfo,
			String newCommonRelationshipName) {
		super(EJBResourceManager.getI18NString("Command.Change_Common_Relationship_Name"), //$NON-NLS-1$
			psmElementInfo);
		this.newCommonRelationshipName = newCommonRelationshipName;
	}

	protected CommandResult doExecute(IProgressMonitor monitor) {
		Trace
			.trace(
				UMLEjbUIPlugin.getDefault(),
				UMLEjbUIDebugOptions.METHODS_ENTERING,
				"ChangeCommonRelationshipNameCommand.doExecute - Entering"); //$NON-NLS-1$

		CommonRelationship cr = (CommonRelationship) getPSMElementInfo()
			.getPsmElement();
		// Read before redo() so that undo can restore the exact name the relationship had.
		oldCommonRelationshipName = cr.getName();
		helper = (EjbRelationHelper) EjbRelationHelper.getInstance();

		redo();

		Trace
			.trace(
				UMLEjbUIPlugin.getDefault(),
				UMLEjbUIDebugOptions.METHODS_EXITING,
				"ChangeCommonRelationshipNameCommand.doExecute - Exiting"); //$NON-NLS-1$
		return getCommandResult();
	}

	protected CommandResult doUndo() {
		CommonRelationship cr = (CommonRelationship) getPSMElementInfo()
			.getPsmElement();

		// Need to invoke UpdateRelationship operation
		IProject project = ProjectUtilities.getProject(cr);
		IHeadlessRunnableWithProgress updateOperation = null;

		// The concrete type picks the EJB level: EjbRelationship takes the 1.1 data model and
		// operation, EJBRelation the 2.0 ones, and any other type leaves updateOperation null.
		if (cr instanceof EjbRelationship) {

			// Ejb 1.1 runtime
			Ejb11RelationshipDataModel ejb11DataModel = new Ejb11RelationshipDataModel();
			ejb11DataModel.setUpDataModelForEdit((EjbRelationship) cr);
			// The property keys are plain strings, so each must match the key the data model
			// reads; the project name identifies the project the operation works in.
			ejb11DataModel.setProperty(
				"EditModelOperationDataModel.PROJECT_NAME", //$NON-NLS-1$
				ProjectUtilities.getProject(cr).getName());
			ejb11DataModel
				.setProperty("Ejb11RelationshipDataModel.RELATIONSHIP_NAME", //$NON-NLS-1$
					oldCommonRelationshipName);
			updateOperation = new Ejb11RelationshipUpdateOperation(
				ejb11DataModel);
		} else if (cr instanceof EJBRelation) {
			// Ejb 2.0 runtime
			EJBRelationshipDataModel ejb20DataModel = new EJBRelationshipDataModel();
			ejb20DataModel.setUpDataModelForEdit((EJBRelation) cr);
			ejb20DataModel.setProperty(
				"EditModelOperationDataModel.PROJECT_NAME", project.getName()); //$NON-NLS-1$
			ejb20DataModel
				.setProperty("EJBRelationshipDataModel.RELATIONSHIP_NAME", //$NON-NLS-1$
					oldCommonRelationshipName);
			updateOperation = new UpdateEjbRelationshipOperationWTP(
				ejb20DataModel);
		}
		// Assert.isNotNull throws an AssertionFailedException with this message when neither
		// branch matched, before any dialog opens.
		Assert.isNotNull(updateOperation, "UpdateOperation cannot be null"); //$NON-NLS-1$
		// create the runnable
		IRunnableWithProgress runnable = WTPUIPlugin
			.getRunnableWithProgress(updateOperation);
		// run the update operation in the UI thread, cancelable;
		// this creates a waiting on progress... dialog
		try {
			// fork is false, so the operation runs in the UI thread and this call blocks until it
			// ends; cancelable is true, so the user can cancel from the dialog.
			new ProgressMonitorDialog(EJBUIUtil.getShell()).run(false, true,
				runnable);
		} catch (InvocationTargetException e) {
			// Failures and cancellation are only printed here, and the method still returns an OK
			// result below, so callers cannot tell a failed update from a successful one.
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return newOKCommandResult();
	}

	protected CommandResult doRedo() {
		CommonRelationship cr = (CommonRelationship) getPSMElementInfo()
			.getPsmElement();
		// The helper's check decides whether anything changes at all; a non-OK status skips the
		// update and its message becomes the error result.
		IStatus status = helper.isValidRelationshipName(cr,
			newCommonRelationshipName);
		if (status.isOK()) {

			// Need to invoke UpdateRelationship operation
			IProject project = ProjectUtilities.getProject(cr);
			IHeadlessRunnableWithProgress updateOperation = null;

			if (cr instanceof EjbRelationship) {

				// Ejb 1.1 runtime
				Ejb11RelationshipDataModel ejb11DataModel = new Ejb11RelationshipDataModel();
				ejb11DataModel.setUpDataModelForEdit((EjbRelationship) cr);
				ejb11DataModel.setProperty(
					"EditModelOperationDataModel.PROJECT_NAME", project.getName()); //$NON-NLS-1$
				ejb11DataModel
					.setProperty("Ejb11RelationshipDataModel.RELATIONSHIP_NAME", //$NON-NLS-1$
						newCommonRelationshipName);
				updateOperation = new Ejb11RelationshipUpdateOperation(
					ejb11DataModel);
			} else if (cr instanceof EJBRelation) {
				// Ejb 2.0 runtime
				EJBRelationshipDataModel ejb20DataModel = new EJBRelationshipDataModel();
				ejb20DataModel.setUpDataModelForEdit((EJBRelation) cr);
				ejb20DataModel.setProperty(
					"EditModelOperationDataModel.PROJECT_NAME", project.getName()); //$NON-NLS-1$
				ejb20DataModel
					.setProperty("EJBRelationshipDataModel.RELATIONSHIP_NAME", //$NON-NLS-1$
						newCommonRelationshipName);
				updateOperation = new UpdateEjbRelationshipOperationWTP(
					ejb20DataModel);
			}
			// As in doUndo, a relationship of neither kind fails here before the progress dialog
			// is shown.
			Assert.isNotNull(updateOperation, "UpdateOperation cannot be null"); //$NON-NLS-1$
			// create the runnable
			IRunnableWithProgress runnable = WTPUIPlugin
				.getRunnableWithProgress(updateOperation);
			// run the update operation in the UI thread, cancelable;
			// this creates a waiting on progress... dialog
			try {
				// Same blocking, cancelable run as in doUndo, here applying
				// newCommonRelationshipName.
				new ProgressMonitorDialog(EJBUIUtil.getShell()).run(false,
					true, runnable);
			} catch (InvocationTargetException e) {
				// Errors are printed only and fall through to the OK result at the end of the
				// method.
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} else {
			// No update has run on this path, so the relationship keeps its current name and the
			// stored old name still matches it.
			return newErrorCommandResult(status.getMessage());
		}
		return newOKCommandResult();
	}

	/**
	 * Gets the affected objects.
	 * 
	 * @return the affected files
	 */
	public Collection getAffectedObjects() {
		// Combines the base class's affected objects with the relationship's resource file,
		// falling back to the immutable empty list when both are absent.
		List results = new ArrayList();
		results.addAll(super.getAffectedObjects());

		PSMElementInfo psmElementInfo = getPSMElementInfo();
		IFile eResourceFile = EJBUtil.getEResourceFile((EObject) psmElementInfo
			.getPsmElement());
		if (eResourceFile != null) {
			results.add(eResourceFile);
		}

		return results.isEmpty() ? Collections.EMPTY_LIST : results;
	}

	public boolean isRedoable() {
		return true;
	}

	public boolean isUndoable() {
		return true;
	}

}
