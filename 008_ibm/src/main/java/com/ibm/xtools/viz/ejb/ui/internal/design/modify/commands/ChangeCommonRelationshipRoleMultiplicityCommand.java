/*
 * Changes the multiplicity of one role in an EJB relationship as an undoable command, for both EJB
 * 1.1 roles (EjbRelationshipRole) and EJB 2.0 roles (EJBRelationshipRole). doExecute records the
 * role's current multiplicity as a string such as "0..1", fetches the shared EjbRelationHelper and
 * hands the edit to the inherited redo(). doRedo checks the new value with the helper, seeds a
 * relationship data model from the existing relationship, overrides this role's side and runs the
 * version-specific update operation in a progress dialog. doUndo builds the same kind of model
 * with the recorded old value. doExecute must run before doRedo, because the helper field is only
 * set there.
 */
package com.ibm.xtools.viz.ejb.ui.internal.design.modify.commands;

import com.ibm.ejs.models.base.extensions.ejbext.EjbRelationship;
import com.ibm.ejs.models.base.extensions.ejbext.EjbRelationshipRole;
import com.ibm.ejs.models.base.extensions.ejbext.Multiplicity;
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
 * Holds the target value given at construction and the prior value captured on execute, so undo
 * and redo can each rebuild the whole data model from the live relationship.
 */
public class ChangeCommonRelationshipRoleMultiplicityCommand extends
		AbstractPSMElementCommand {

	/**
	 * Multiplicity string to apply, in the "lower..upper" form that checkMany and the data model
	 * properties use, e.g. "0..*".
	 */
	protected String newMultiplicityValue = null;

	/**
	 * Captured by doExecute from the live model; stays null if an EJB 1.1 role's lower/upper pair
	 * matches none of the four checked combinations.
	 */
	protected String oldMultiplicityValue = null;

	/**
	 * Set in doExecute; doRedo dereferences it, so calling doRedo before doExecute throws
	 * NullPointerException.
	 */
	EjbRelationHelper helper = null;

	/**
	 * Only stores the requested value; nothing is read from the model until execute.
	 */
	public ChangeCommonRelationshipRoleMultiplicityCommand(
			PSMElementInfo info, String newMultVal) {
		super(
				EJBResourceManager
						.getI18NString("Command.Change_Common_Relationship_Role_Multiplicity"), info); //$NON-NLS-1$
		newMultiplicityValue = newMultVal;
	}

	protected CommandResult doExecute(IProgressMonitor monitor) {
		Trace
				.trace(UMLEjbUIPlugin.getDefault(),
						UMLEjbUIDebugOptions.METHODS_ENTERING,
						"ChangeCommonRelationshipRoleMultiplicityCommand.doExecute - Entering"); //$NON-NLS-1$
		// The PSM element is expected to be a relationship role; any other type fails this cast
		// with ClassCastException.
		CommonRelationshipRole role = (CommonRelationshipRole) getPSMElementInfo()
				.getPsmElement();
		// EJB 2.0 roles report a single enumerated multiplicity: value 0 is recorded as "0..1" and
		// anything else as "0..*", so "1..1" or "1..*" are never recorded on this branch.
		if (role instanceof EJBRelationshipRole) {
			if (((EJBRelationshipRole) role).getMultiplicity().getValue() == 0) {
				oldMultiplicityValue = "0..1"; //$NON-NLS-1$
			} else {
				oldMultiplicityValue = "0..*"; //$NON-NLS-1$
			}
		} else if (role instanceof EjbRelationshipRole) {
			Multiplicity mult = ((EjbRelationshipRole) role)
					.getMultiplicity();
			// EJB 1.1 roles carry explicit bounds, with -1 as the unbounded upper bound; for
			// example lower 1, upper -1 gives "1..*".
			int lower = mult.getLower();
			int upper = mult.getUpper();

			if ((lower == 1) && (upper == -1)) {
				oldMultiplicityValue = "1..*"; //$NON-NLS-1$
			} else if ((lower == 1) && (upper == 1)) {
				oldMultiplicityValue = "1..1"; //$NON-NLS-1$
			} else if ((lower == 0) && (upper == -1)) {
				oldMultiplicityValue = "0..*"; //$NON-NLS-1$
			} else if ((lower == 0) && (upper == 1)) {
				oldMultiplicityValue = "0..1"; //$NON-NLS-1$
			}
		}
		// The helper must be in place before redo(), because doRedo validates the new value
		// through it.
		helper = (EjbRelationHelper) EjbRelationHelper.getInstance();
		// Execute reuses the redo path, so the first application and every later redo build the
		// same update.
		redo();
		Trace
				.trace(UMLEjbUIPlugin.getDefault(),
						UMLEjbUIDebugOptions.METHODS_EXITING,
						"ChangeCommonRelationshipRoleMultiplicityCommand.doExecute - Exiting"); //$NON-NLS-1$
		return getCommandResult();
	}

	/**
	 * Restores the recorded multiplicity without validating it again, by seeding the data model
	 * from the current relationship and overriding only this role's side.
	 */
	protected CommandResult doUndo() {
		CommonRelationshipRole role = (CommonRelationshipRole) getPSMElementInfo()
				.getPsmElement();
		// The project is resolved from the role so its name can be set on the data model.
		IProject prj = ProjectUtilities.getProject(role);
		CommonRelationship crel = role.getCommonRelationship();
		Object op = null;
		if (role instanceof EjbRelationshipRole) {
			// EJB 1.1
			Ejb11RelationshipDataModel dm = new Ejb11RelationshipDataModel();
			// The model is seeded from the existing relationship before one side is overridden, so
			// the other side keeps its current values.
			dm.setUpDataModelForEdit((EjbRelationship) crel);
			dm.setProperty(
					"EditModelOperationDataModel.PROJECT_NAME", prj //$NON-NLS-1$
							.getName());
			// Side A is the relationship's first role; any other role is written to side B.
			if (crel.getFirstCommonRole().equals(role)) {
				dm.setProperty(
						"Ejb11RelationshipDataModel.BEAN_A_MULTIPLICITY", //$NON-NLS-1$
						oldMultiplicityValue);
			} else {
				dm.setProperty(
						"Ejb11RelationshipDataModel.BEAN_B_MULTIPLICITY", //$NON-NLS-1$
						oldMultiplicityValue);
			}

			// Navigability follows the multiplicities: when exactly one side is many, that side's
			// forward flag is cleared and the single side's is set. For example A "0..*" and B
			// "0..1" gives A_FORWARD false and B_FORWARD true; if both or neither are many, the
			// flags keep their seeded values.
			if ((checkMany(dm
					.getStringProperty("Ejb11RelationshipDataModel.BEAN_A_MULTIPLICITY"))) //$NON-NLS-1$
					&& (!checkMany((String) dm
							.getStringProperty("Ejb11RelationshipDataModel.BEAN_B_MULTIPLICITY")))) { //$NON-NLS-1$
				dm.setBooleanProperty(
						"Ejb11RelationshipDataModel.BEAN_A_FORWARD", false); //$NON-NLS-1$
				dm
						.setBooleanProperty(
								"Ejb11RelationshipDataModel.BEAN_B_FORWARD", //$NON-NLS-1$
								true);
			} else if ((!checkMany(dm
					.getStringProperty("Ejb11RelationshipDataModel.BEAN_A_MULTIPLICITY"))) //$NON-NLS-1$
					&& (checkMany(dm
							.getStringProperty("Ejb11RelationshipDataModel.BEAN_B_MULTIPLICITY")))) { //$NON-NLS-1$
				dm.setBooleanProperty(
						"Ejb11RelationshipDataModel.BEAN_A_FORWARD", true); //$NON-NLS-1$
				dm
						.setBooleanProperty(
								"Ejb11RelationshipDataModel.BEAN_B_FORWARD", //$NON-NLS-1$
								false);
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
						"EJBRelationshipDataModel.BEAN_A_MULTIPLICITY", //$NON-NLS-1$
						oldMultiplicityValue);
				// For EJB 2.0 the CMR field type tracks the multiplicity: "0..*" uses
				// java.util.Collection and any other value sets the type to an empty string.
				dm.setProperty(
						"EJBRelationshipDataModel.BEAN_A_CMR_TYPE", //$NON-NLS-1$
						"0..*".equals(oldMultiplicityValue) ? "java.util.Collection" : ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			} else {
				dm.setProperty(
						"EJBRelationshipDataModel.BEAN_B_MULTIPLICITY", //$NON-NLS-1$
						oldMultiplicityValue);
				dm.setProperty(
						"EJBRelationshipDataModel.BEAN_B_CMR_TYPE", //$NON-NLS-1$
						"0..*".equals(oldMultiplicityValue) ? "java.util.Collection" : ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
			op = new UpdateEjbRelationshipOperationWTP(dm);
		}
		// Eclipse Assert throws if the role was neither an EJB 1.1 nor an EJB 2.0 role, since then
		// no operation was created.
		Assert.isNotNull(op,
				"UpdateOperation cannot be null"); //$NON-NLS-1$
		// The headless operation is wrapped so it can run in a JFace runnable context.
		IRunnableWithProgress runnableOp = WTPUIPlugin
				.getRunnableWithProgress((IHeadlessRunnableWithProgress) op);
		try {
			IRunnableContext dummyContext = new ProgressMonitorDialog(
					EJBUIUtil.getShell());
			// Runs in the UI thread (fork false) with cancel enabled; exceptions are printed and
			// the method still returns an OK result.
			dummyContext.run(false, true, runnableOp);
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return newOKCommandResult();
	}

	/**
	 * Validates the new multiplicity with the helper first; an invalid value yields an error
	 * result carrying the status message, and no operation runs.
	 */
	protected CommandResult doRedo() {
		CommonRelationshipRole role = (CommonRelationshipRole) getPSMElementInfo()
				.getPsmElement();
		IProject prj = ProjectUtilities.getProject(role);
		CommonRelationship crel = role.getCommonRelationship();
		IStatus status = helper.isValidMultiplicity(role,
				newMultiplicityValue);
		if (status.isOK()) {
			Object op = null;
			if (role instanceof EjbRelationshipRole) {
				// EJB 1.1
				Ejb11RelationshipDataModel dm = new Ejb11RelationshipDataModel();
				dm.setUpDataModelForEdit((EjbRelationship) crel);
				dm.setProperty(
						"EditModelOperationDataModel.PROJECT_NAME", prj //$NON-NLS-1$
								.getName());
				if (crel.getFirstCommonRole().equals(role)) {
					dm
							.setProperty(
									"Ejb11RelationshipDataModel.BEAN_A_MULTIPLICITY", //$NON-NLS-1$
									newMultiplicityValue);
				} else {
					dm
							.setProperty(
									"Ejb11RelationshipDataModel.BEAN_B_MULTIPLICITY", //$NON-NLS-1$
									newMultiplicityValue);
				}

				// Same navigability rule as in doUndo, applied after the new value is placed on
				// its side.
				if ((checkMany((String) dm
						.getStringProperty("Ejb11RelationshipDataModel.BEAN_A_MULTIPLICITY"))) //$NON-NLS-1$
						&& (!checkMany((String) dm
								.getStringProperty("Ejb11RelationshipDataModel.BEAN_B_MULTIPLICITY")))) { //$NON-NLS-1$
					dm.setBooleanProperty(
							"Ejb11RelationshipDataModel.BEAN_A_FORWARD", false); //$NON-NLS-1$
					dm
							.setBooleanProperty(
									"Ejb11RelationshipDataModel.BEAN_B_FORWARD", //$NON-NLS-1$
									true);
				} else if ((!checkMany((String) dm
						.getStringProperty("Ejb11RelationshipDataModel.BEAN_A_MULTIPLICITY"))) //$NON-NLS-1$
						&& (checkMany((String) dm
								.getStringProperty("Ejb11RelationshipDataModel.BEAN_B_MULTIPLICITY")))) { //$NON-NLS-1$
					dm.setBooleanProperty(
							"Ejb11RelationshipDataModel.BEAN_A_FORWARD", true); //$NON-NLS-1$
					dm
							.setBooleanProperty(
									"Ejb11RelationshipDataModel.BEAN_B_FORWARD", //$NON-NLS-1$
									false);
				}

				op = new Ejb11RelationshipUpdateOperation(dm);
			} else if (role instanceof EJBRelationshipRole) {
				// EJB 2.0
				EJBRelationshipDataModel dm = new EJBRelationshipDataModel();
				dm.setUpDataModelForEdit((EJBRelation) crel);
				dm.setProperty(
						"EditModelOperationDataModel.PROJECT_NAME", prj //$NON-NLS-1$
								.getName());
				// The EJB 2.0 side is chosen by matching the role's name against the model's side
				// A and side B role names; if neither matches, no multiplicity is set before the
				// operation runs.
				if (dm
						.getStringProperty(
								"EJBRelationshipDataModel.BEAN_A_ROLE_NAME") //$NON-NLS-1$
						.equals(role.getRoleName()))
				{
					dm.setProperty(
							"EJBRelationshipDataModel.BEAN_A_MULTIPLICITY", //$NON-NLS-1$
							newMultiplicityValue);
					// A "0..*" value gives the CMR field the java.util.Collection type, any other
					// value an empty type; a null new value throws NullPointerException here.
					if (newMultiplicityValue.equals("0..*")) { //$NON-NLS-1$
						dm.setProperty(
								"EJBRelationshipDataModel.BEAN_A_CMR_TYPE", //$NON-NLS-1$
								"java.util.Collection"); //$NON-NLS-1$
					} else {
						dm
								.setProperty(
										"EJBRelationshipDataModel.BEAN_A_CMR_TYPE", //$NON-NLS-1$
										""); //$NON-NLS-1$
					}
				} else if (dm
						.getStringProperty(
								"EJBRelationshipDataModel.BEAN_B_ROLE_NAME") //$NON-NLS-1$
						.equals(role.getRoleName()))
				{
					dm.setProperty(
							"EJBRelationshipDataModel.BEAN_B_MULTIPLICITY", //$NON-NLS-1$
							newMultiplicityValue);
					if (newMultiplicityValue.equals("0..*")) { //$NON-NLS-1$
						dm.setProperty(
								"EJBRelationshipDataModel.BEAN_B_CMR_TYPE", //$NON-NLS-1$
								"java.util.Collection"); //$NON-NLS-1$
					} else {
						dm
								.setProperty(
										"EJBRelationshipDataModel.BEAN_B_CMR_TYPE", //$NON-NLS-1$
										""); //$NON-NLS-1$
					}
				}
				op = new UpdateEjbRelationshipOperationWTP(dm);
			}
			// Eclipse Assert throws when the role is of neither supported type, because no
			// operation was built.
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
		}
		// Reached only when the helper rejects the value; the model is left as it was.
		return newErrorCommandResult(status.getMessage());
	}

	/**
	 * Reports the superclass's affected objects plus the workspace file holding the role's
	 * resource, so that file can be marked dirty. If neither contributes anything, the shared
	 * immutable Collections.EMPTY_LIST is returned instead of the new list.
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
	 * Undo and redo are always offered; redo still rejects invalid values through the helper.
	 */
	public boolean isRedoable() {
		return true;
	}

	public boolean isUndoable() {
		return true;
	}

	/**
	 * True only for the two unbounded forms "0..*" and "1..*"; a null argument throws
	 * NullPointerException.
	 */
	private boolean checkMany(String multiplicity) {
		return (multiplicity.equals("0..*")) //$NON-NLS-1$
				|| (multiplicity.equals("1..*")); //$NON-NLS-1$
	}

}
