/*
 * Creates, deletes and validates relationships between container-managed entity beans through WTP
 * data models and operations. The single shared instance maps each relation design type to a
 * RoleInfo pair that gives the multiplicity and navigability of the source side A and the target
 * side B. canCreate and create copy that pair into an EJBRelationshipDataModel for version IDs of
 * 20 and above, or into an Ejb11RelationshipDataModel otherwise; the Ejb11 path swaps the sides
 * and derives forward flags with checkMany. canCreate only validates the model, while create runs
 * the creation operation in a progress dialog and then looks up the new relationship by name.
 * delete runs the matching remove operation, and the isValid methods load an existing relationship
 * into an edit model, substitute one proposed value and return the validation status.
 */
package com.ibm.xtools.viz.ejb.ui.internal.helpers;

import com.ibm.ejs.models.base.extensions.ejbext.EjbExtensionsHelper;
import com.ibm.ejs.models.base.extensions.ejbext.EjbRelationship;
import com.ibm.ejs.models.base.extensions.ejbext.EjbRelationshipRole;
import com.ibm.etools.ejb.CommonRelationship;
import com.ibm.etools.ejb.CommonRelationshipRole;
import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBRelation;
import com.ibm.etools.ejb.EJBRelationshipRole;
import com.ibm.etools.ejb.operations.EJBRelationshipCreationOperation;
import com.ibm.etools.ejb.operations.EJBRelationshipDataModel;
import com.ibm.etools.ejb.operations.RemoveRelationshipDataModel;
import com.ibm.etools.ejb.operations.RemoveRelationshipDataModelOperation;
import com.ibm.etools.ejb.ui.operations.Ejb11RelationshipCreationOperation;
import com.ibm.etools.ejb.ui.operations.Ejb11RelationshipDataModel;
import com.ibm.etools.ejb.ui.operations.Ejb11RelationshipRemoveDataModel;
import com.ibm.etools.ejb.ui.operations.RemoveEjb11RelationshipOperation;
import com.ibm.wtp.common.logger.proxy.Logger;
import com.ibm.wtp.common.operation.IHeadlessRunnableWithProgress;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.ui.WTPUIPlugin;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.wtp.emf.workbench.operation.EditModelOperationDataModel;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.ejb.internal.util.EJBUtil;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBDesignType;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBUIUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * Connector helper for relationship connectors, reached through getInstance, which hands it out
 * typed as the EjbConnectorHelper base class.
 */
public class EjbRelationHelper
		extends EjbConnectorHelper {

	/**
	 * Multiplicity strings written into the models' BEAN_A and BEAN_B multiplicity properties;
	 * checkMany treats ONE_TO_MANY_MULT and ZERO_TO_MANY_MULT as many.
	 */
	public final static String ZERO_TO_ONE_MULT = "0..1"; // $NON-NLS-1$

	public final static String ONE_TO_MANY_MULT = "1..*"; // $NON-NLS-1$

	public final static String ONE_TO_ONE_MULT = "1..1"; // $NON-NLS-1$

	public final static String ZERO_TO_MANY_MULT = "0..*"; // $NON-NLS-1$

	/**
	 * Same value as ZERO_TO_ONE_MULT.
	 */
	public static final String multiplictyNEWONE = "0..1"; //$NON-NLS-1$

	/**
	 * Same value as ZERO_TO_MANY_MULT; checkMany and isValidMultiplicity compare against this
	 * name.
	 */
	public static final String multiplictyMany = "0..*"; //$NON-NLS-1$

	/**
	 * Created by getInstance on its first call and shared by every later call.
	 */
	private static EjbRelationHelper INSTANCE = null;

	/**
	 * Keys are EJBDesignType relation kinds and values are RoleInfo; the constructor fills seven
	 * entries and nothing else writes to it. A type outside those seven yields null info, so
	 * canCreate and create need one of them.
	 */
	private Map roleInfoMap = new HashMap();

	/**
	 * Role info, paired between source and target
	 */
	private static final class RoleInfo {

		/**
		 * Index of the source side in both arrays; on the version 20 and above path this side goes
		 * to BEAN_A.
		 */
		private static final int A = 0;

		/**
		 * Index of the target side; on the Ejb11 path this side's values go to BEAN_A and side A's
		 * go to BEAN_B.
		 */
		private static final int B = 1;

		private boolean navigable[] = new boolean[2];

		private String multiplicity[] = new String[2];

		/**
		 * Only the constants below call this, so each RoleInfo is fixed once built.
		 */
		private RoleInfo(boolean aNav, boolean bNav, String aMult,
				String bMult) {
			navigable[A] = aNav;
			navigable[B] = bNav;

			multiplicity[A] = aMult;
			multiplicity[B] = bMult;
		}

		/**
		 * Undirected kinds have both sides navigable and differ only in multiplicity; ONE_TO_MANY
		 * puts 0..1 on source A and 0..* on target B.
		 */
		private static final RoleInfo ONE_TO_ONE = new RoleInfo(true, true, ZERO_TO_ONE_MULT, ZERO_TO_ONE_MULT);

		private static final RoleInfo ONE_TO_MANY = new RoleInfo(true, true, ZERO_TO_ONE_MULT, ZERO_TO_MANY_MULT);

		private static final RoleInfo MANY_TO_MANY = new RoleInfo(true, true, ZERO_TO_MANY_MULT, ZERO_TO_MANY_MULT);

		/**
		 * Directed kinds mark side A not navigable and side B navigable, with multiplicities
		 * following the name; for example, DIRECTED_MANY_TO_ONE is 0..* on A and 0..1 on B.
		 */
		private static final RoleInfo DIRECTED_ONE_TO_ONE = new RoleInfo(false, true, ZERO_TO_ONE_MULT, ZERO_TO_ONE_MULT);

		private static final RoleInfo DIRECTED_ONE_TO_MANY = new RoleInfo(false, true, ZERO_TO_ONE_MULT, ZERO_TO_MANY_MULT);

		private static final RoleInfo DIRECTED_MANY_TO_ONE = new RoleInfo(false, true, ZERO_TO_MANY_MULT, ZERO_TO_ONE_MULT);

		private static final RoleInfo DIRECTED_MANY_TO_MANY = new RoleInfo(false, true, ZERO_TO_MANY_MULT, ZERO_TO_MANY_MULT);

		/**
		 * side must be A or B; any other index throws ArrayIndexOutOfBoundsException.
		 */
		private String getMultiplicity(int side) {
			return multiplicity[side];
		}

		private boolean isNavigable(int side) {
			return navigable[side];
		}
	}

	/**
	 * Private so that instances come only from getInstance; registers one RoleInfo per relation
	 * design type.
	 */
	private EjbRelationHelper() {
		roleInfoMap.put(EJBDesignType.EJB_RELATION_ONE_TO_ONE, RoleInfo.ONE_TO_ONE);
		roleInfoMap.put(EJBDesignType.EJB_RELATION_ONE_TO_MANY, RoleInfo.ONE_TO_MANY);
		roleInfoMap.put(EJBDesignType.EJB_RELATION_MANY_TO_MANY, RoleInfo.MANY_TO_MANY);
		roleInfoMap.put(EJBDesignType.EJB_RELATION_DIRECTED_ONE_TO_ONE, RoleInfo.DIRECTED_ONE_TO_ONE);
		roleInfoMap.put(EJBDesignType.EJB_RELATION_DIRECTED_ONE_TO_MANY, RoleInfo.DIRECTED_ONE_TO_MANY);
		roleInfoMap.put(EJBDesignType.EJB_RELATION_DIRECTED_MANY_TO_ONE, RoleInfo.DIRECTED_MANY_TO_ONE);
		roleInfoMap.put(EJBDesignType.EJB_RELATION_DIRECTED_MANY_TO_MANY, RoleInfo.DIRECTED_MANY_TO_MANY);
	}

	/**
	 * Returns the base type, so callers reach this helper through EjbConnectorHelper's methods.
	 */
	public static EjbConnectorHelper getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EjbRelationHelper();
		}
		return INSTANCE;
	}

	/**
	 * Answers whether a relationship of the given type could be made by filling the same data
	 * model that create uses and returning its validation status; no operation is built or run.
	 */
	@Override
	public IStatus canCreate(EObject source, EObject target, EJBDesignType type) {

		if (source instanceof ContainerManagedEntity && target instanceof ContainerManagedEntity) {
			ContainerManagedEntity sourceBean = (ContainerManagedEntity) source;
			ContainerManagedEntity targetBean = (ContainerManagedEntity) target;

			// Non-entity arguments and beans that EJBUtil.sameCMPVersion rejects fall through to
			// ERROR_STATUS.
			if (EJBUtil.sameCMPVersion(sourceBean, targetBean)) {
				RoleInfo info = (RoleInfo) roleInfoMap.get(type);

				IProject project = ProjectUtilities.getProject(sourceBean);

				// Version IDs of 20 and above use EJBRelationshipDataModel with side A on BEAN_A;
				// lower IDs take the Ejb11RelationshipDataModel branch.
				if ((sourceBean.getVersionID() >= 20)) {
					EJBRelationshipDataModel model = new EJBRelationshipDataModel();
					model.setBooleanProperty(EJBRelationshipDataModel.IS_EDITING, false);
					model.setBooleanProperty(EJBRelationshipDataModel.IS_FIRST_TIME, true);
					model.setProperty(EJBRelationshipDataModel.BEAN_A, sourceBean);
					model.setProperty(EJBRelationshipDataModel.BEAN_B, targetBean);
					model.setProperty(EditModelOperationDataModel.PROJECT_NAME, project.getName());
					model.setProperty(EJBRelationshipDataModel.BEAN_A_MULTIPLICITY, info.getMultiplicity(RoleInfo.A));
					model.setBooleanProperty(EJBRelationshipDataModel.BEAN_A_NAVIGABILITY, info.isNavigable(RoleInfo.A));
					model.setProperty(EJBRelationshipDataModel.BEAN_B_MULTIPLICITY, info.getMultiplicity(RoleInfo.B));
					model.setBooleanProperty(EJBRelationshipDataModel.BEAN_B_NAVIGABILITY, info.isNavigable(RoleInfo.B));

					// Default the foreign key when neither side has one nor is many
					if (!model.getBooleanProperty(EJBRelationshipDataModel.BEAN_A_FOREIGN_KEY) &&
							!model.getBooleanProperty(EJBRelationshipDataModel.BEAN_B_FOREIGN_KEY) &&
							!model.getBooleanProperty(EJBRelationshipDataModel.BEAN_A_IS_MANY) &&
							!model.getBooleanProperty(EJBRelationshipDataModel.BEAN_B_IS_MANY)) {
						// Here the default foreign key goes on bean A, the source; create sets
						// BEAN_B_FOREIGN_KEY in the same situation.
						model.setBooleanProperty(EJBRelationshipDataModel.BEAN_A_FOREIGN_KEY, true);
					}
					return model.validateDataModel();
				} else if (sourceBean.getVersionID() < 20) {
					Ejb11RelationshipDataModel model = new Ejb11RelationshipDataModel();
					model.setProperty(EditModelOperationDataModel.PROJECT_NAME, project.getName());
					model.setBooleanProperty(Ejb11RelationshipDataModel.IS_EDITING, false);
					model.setBooleanProperty(Ejb11RelationshipDataModel.IS_FIRST_TIME, true);
					model.setProperty(Ejb11RelationshipDataModel.BEAN_A, sourceBean);
					model.setProperty(Ejb11RelationshipDataModel.BEAN_B, targetBean);
					// Sides are swapped on this path: BEAN_A takes side B's multiplicity and
					// navigability, and BEAN_B takes side A's. For DIRECTED_ONE_TO_MANY, BEAN_A
					// gets 0..* navigable and BEAN_B gets 0..1 not navigable.
					model.setProperty(Ejb11RelationshipDataModel.BEAN_A_MULTIPLICITY, info.getMultiplicity(RoleInfo.B));
					model.setBooleanProperty(Ejb11RelationshipDataModel.BEAN_A_NAVIGABILITY, info.isNavigable(RoleInfo.B));
					model.setProperty(Ejb11RelationshipDataModel.BEAN_B_MULTIPLICITY, info.getMultiplicity(RoleInfo.A));
					model.setBooleanProperty(Ejb11RelationshipDataModel.BEAN_B_NAVIGABILITY, info.isNavigable(RoleInfo.A));

					// Forward flags are set only when exactly one side is many. For
					// DIRECTED_ONE_TO_MANY, side B 0..* is many and side A 0..1 is not, so
					// BEAN_A_FORWARD becomes false and BEAN_B_FORWARD true. For one-to-one or
					// many-to-many neither branch runs, and the model's own defaults stay.
					if (checkMany(info.getMultiplicity(RoleInfo.B)) && !checkMany(info.getMultiplicity(RoleInfo.A))) {
						model.setBooleanProperty(Ejb11RelationshipDataModel.BEAN_A_FORWARD, false);
						model.setBooleanProperty(Ejb11RelationshipDataModel.BEAN_B_FORWARD, true);
					} else if (!checkMany(info.getMultiplicity(RoleInfo.B)) && checkMany(info.getMultiplicity(RoleInfo.A))) {
						model.setBooleanProperty(Ejb11RelationshipDataModel.BEAN_A_FORWARD, true);
						model.setBooleanProperty(Ejb11RelationshipDataModel.BEAN_B_FORWARD, false);
					}
					return model.validateDataModel();
				}
			}
		}
		return EJBUtil.ERROR_STATUS;
	}

	/**
	 * Builds the same kind of data model as canCreate and runs the matching creation operation in
	 * a progress dialog. It then fetches the new relationship from the EJB jar by the name held in
	 * the model, and returns null for non-entity arguments or when the run throws.
	 */
	@Override
	public EObject create(EObject source, EObject target, EJBDesignType type) {

		if (source instanceof ContainerManagedEntity && target instanceof ContainerManagedEntity) {
			ContainerManagedEntity sourceBean = (ContainerManagedEntity) source;
			ContainerManagedEntity targetBean = (ContainerManagedEntity) target;
			WTPOperation operation = null;
			EditModelOperationDataModel model = null;
			// The source bean's version alone picks the model type below.
			RoleInfo info = (RoleInfo) roleInfoMap.get(type);
			if ((sourceBean.getVersionID() >= 20)) {
				model = new EJBRelationshipDataModel();
				model.setBooleanProperty(EJBRelationshipDataModel.IS_EDITING, false);
				model.setBooleanProperty(EJBRelationshipDataModel.IS_FIRST_TIME, true);
				model.setProperty(EditModelOperationDataModel.PROJECT_NAME, ProjectUtilities.getProject(sourceBean).getName());
				model.setProperty(EJBRelationshipDataModel.BEAN_A, sourceBean);
				model.setProperty(EJBRelationshipDataModel.BEAN_A_MULTIPLICITY, info.getMultiplicity(RoleInfo.A));
				model.setBooleanProperty(EJBRelationshipDataModel.BEAN_A_NAVIGABILITY, info.isNavigable(RoleInfo.A));
				model.setProperty(EJBRelationshipDataModel.BEAN_B, targetBean);
				model.setProperty(EJBRelationshipDataModel.BEAN_B_MULTIPLICITY, info.getMultiplicity(RoleInfo.B));
				model.setBooleanProperty(EJBRelationshipDataModel.BEAN_B_NAVIGABILITY, info.isNavigable(RoleInfo.B));

				// Default the foreign key when neither side has one nor is many
				if (!model.getBooleanProperty(EJBRelationshipDataModel.BEAN_A_FOREIGN_KEY) &&
						!model.getBooleanProperty(EJBRelationshipDataModel.BEAN_B_FOREIGN_KEY) &&
						!model.getBooleanProperty(EJBRelationshipDataModel.BEAN_A_IS_MANY) &&
						!model.getBooleanProperty(EJBRelationshipDataModel.BEAN_B_IS_MANY)) {
					model.setBooleanProperty(EJBRelationshipDataModel.BEAN_B_FOREIGN_KEY, true);
				}

				operation = new EJBRelationshipCreationOperation((EJBRelationshipDataModel) model);

			} else if (sourceBean.getVersionID() < 20) {
				model = new Ejb11RelationshipDataModel();
				model.setProperty(EditModelOperationDataModel.PROJECT_NAME, ProjectUtilities.getProject(sourceBean).getName());
				model.setBooleanProperty(Ejb11RelationshipDataModel.IS_EDITING, false);
				model.setProperty(Ejb11RelationshipDataModel.BEAN_A, sourceBean);
				// Same side swap as canCreate: BEAN_A takes side B's values and BEAN_B takes side
				// A's.
				model.setProperty(Ejb11RelationshipDataModel.BEAN_A_MULTIPLICITY, info.getMultiplicity(RoleInfo.B));
				model.setBooleanProperty(Ejb11RelationshipDataModel.BEAN_A_NAVIGABILITY, info.isNavigable(RoleInfo.B));
				model.setProperty(Ejb11RelationshipDataModel.BEAN_B, targetBean);
				model.setProperty(Ejb11RelationshipDataModel.BEAN_B_MULTIPLICITY, info.getMultiplicity(RoleInfo.A));
				model.setBooleanProperty(Ejb11RelationshipDataModel.BEAN_B_NAVIGABILITY, info.isNavigable(RoleInfo.A));

				// Forward flags follow the same rule as canCreate, set only when exactly one side
				// is many.
				if (checkMany(info.getMultiplicity(RoleInfo.B)) && !checkMany(info.getMultiplicity(RoleInfo.A))) {
					model.setBooleanProperty(Ejb11RelationshipDataModel.BEAN_A_FORWARD, false);
					model.setBooleanProperty(Ejb11RelationshipDataModel.BEAN_B_FORWARD, true);
				} else if (!checkMany(info.getMultiplicity(RoleInfo.B)) && checkMany(info.getMultiplicity(RoleInfo.A))) {
					model.setBooleanProperty(Ejb11RelationshipDataModel.BEAN_A_FORWARD, true);
					model.setBooleanProperty(Ejb11RelationshipDataModel.BEAN_B_FORWARD, false);
				}

				operation = new Ejb11RelationshipCreationOperation((Ejb11RelationshipDataModel) model);
			}

			if (operation != null) {
				// Wraps the headless operation as a JFace runnable so the progress dialog can run
				// it; the cast requires the operation to implement IHeadlessRunnableWithProgress.
				IRunnableWithProgress rwp = WTPUIPlugin.getRunnableWithProgress((IHeadlessRunnableWithProgress) operation);
				try {
					// With fork false the operation runs on the calling UI thread, and cancelable
					// true lets the user cancel it; run returns only after the operation ends, so
					// the lookup below sees its result.
					new ProgressMonitorDialog(EJBUIUtil.getShell()).run(false, true, rwp);

					// Relationships of 1.x beans are read from the jar extension as
					// EjbRelationship, while others are read from the EJB jar as EJBRelation;
					// editModel and getEditModel are inherited from EjbConnectorHelper.
					if (sourceBean.isVersion1_X()) {
						return EjbExtensionsHelper.getEJBJarExtension(editModel.getEJBJar()).getEjbRelationship(model.getStringProperty(Ejb11RelationshipDataModel.RELATIONSHIP_NAME));
					} else {
						return getEditModel().getEJBJar().getEJBRelation(model.getStringProperty(EJBRelationshipDataModel.RELATIONSHIP_NAME));
					}
				} catch (InvocationTargetException e) {
					// Failures are traced rather than rethrown, and create falls through to return
					// null.
					Trace.trace(UMLEjbUIPlugin.getDefault(), e.toString());
				} catch (InterruptedException e) {
					Trace.trace(UMLEjbUIPlugin.getDefault(), e.toString());
				}
			}
		}
		return null;
	}

	/**
	 * Removes one relationship by wrapping it in a singleton list for the matching remove
	 * operation. EJBRelation objects use RemoveRelationshipDataModel and EjbRelationship objects
	 * use the Ejb11 remove model, both against the same edit model ID.
	 */
	@Override
	public boolean delete(EObject object) {
		IProject project = ProjectUtilities.getProject(object);

		WTPOperation operation = null;
		if (object instanceof EJBRelation) {
			RemoveRelationshipDataModel model = new RemoveRelationshipDataModel();
			model.setProperty(RemoveRelationshipDataModel.COMMON_RELATIONSHIP_LIST, Collections.singletonList(object));
			model.setProperty(EditModelOperationDataModel.EDIT_MODEL_ID, "com.ibm.wtp.ejb.editModel"); //$NON-NLS-1$
			model.setProperty(EditModelOperationDataModel.PROJECT_NAME, project.getName());
			operation = new RemoveRelationshipDataModelOperation(model);
		} else if (object instanceof EjbRelationship) {
			Ejb11RelationshipRemoveDataModel model = new Ejb11RelationshipRemoveDataModel();
			model.setProperty("RemoveRelationshipDataModel.EJB11_RELATIONSHIP_LIST", Collections.singletonList(object)); //$NON-NLS-1$
			model.setProperty(EditModelOperationDataModel.EDIT_MODEL_ID, "com.ibm.wtp.ejb.editModel"); //$NON-NLS-1$
			model.setProperty(EditModelOperationDataModel.PROJECT_NAME, project.getName());
			operation = new RemoveEjb11RelationshipOperation(model);
		}
		try {
			// Runs synchronously with a null progress monitor; true means run returned without
			// throwing, and either exception is logged and yields false.
			operation.run(null);
			return true;
		} catch (InvocationTargetException e) {
			Logger.getLogger().log(e.toString());
		} catch (InterruptedException e) {
			Logger.getLogger().log(e.toString());
		}
		return false;
	}

	/**
	 * return whether the name is valid for the relationship
	 * 
	 * @param relationship
	 *            - the relationship for which the name will be tested
	 * @param proposedName
	 *            - the proposed name
	 * @return status
	 */
	public IStatus isValidRelationshipName(CommonRelationship relationship, String proposedName) {
		// Handles EjbRelationship and EJBRelation; the model is first filled from the existing
		// relationship, and then the proposed name is applied.
		EditModelOperationDataModel model = null;
		IProject project = ProjectUtilities.getProject(relationship);
		if (relationship instanceof EjbRelationship) {
			model = new Ejb11RelationshipDataModel();
			((Ejb11RelationshipDataModel) model).setUpDataModelForEdit((EjbRelationship) relationship);

			model.setProperty(EditModelOperationDataModel.PROJECT_NAME, ProjectUtilities.getProject(relationship).getName());

			// Set after setUpDataModelForEdit, so the proposed name replaces whatever name the
			// setup loaded.
			model.setProperty(Ejb11RelationshipDataModel.RELATIONSHIP_NAME, proposedName);

		} else if (relationship instanceof EJBRelation) {
			model = new EJBRelationshipDataModel();

			model.setProperty(EditModelOperationDataModel.PROJECT_NAME, project.getName());
			((EJBRelationshipDataModel) model).setUpDataModelForEdit((EJBRelation) relationship);

			// Set after setup, so this value overrides any IS_FIRST_TIME value the setup left.
			model.setBooleanProperty(EJBRelationshipDataModel.IS_FIRST_TIME, false);

			model.setProperty(EJBRelationshipDataModel.RELATIONSHIP_NAME, proposedName);

		}

		// No operation is built or run here; the status is whatever the model's validation
		// reports.
		return model.validateDataModel();
	}

	/**
	 * return whether the name is valid for the relationship role
	 * 
	 * @param role
	 *            role for which the name will be tested
	 * @param proposedName
	 *            the proposed name
	 * @return status
	 */
	public IStatus isValidRelationshipRoleName(CommonRelationshipRole role, String proposedName) {
		EditModelOperationDataModel model = null;
		IProject project = ProjectUtilities.getProject(role);
		// The relationship is taken from the role, so the model is set up the same way as in
		// isValidRelationshipName.
		CommonRelationship relationship = role.getCommonRelationship();
		if (relationship instanceof EjbRelationship) {
			model = new Ejb11RelationshipDataModel();
			((Ejb11RelationshipDataModel) model).setUpDataModelForEdit((EjbRelationship) relationship);
			model.setProperty(EditModelOperationDataModel.PROJECT_NAME, ProjectUtilities.getProject(relationship).getName());

			// The role is matched to a side by name, with A checked first. If both sides carry the
			// same name, side A changes; if neither matches, nothing is replaced and the unchanged
			// model is validated.
			if (model.getStringProperty(Ejb11RelationshipDataModel.BEAN_A_ROLE_NAME).equals(role.getRoleName())) {
				model.setProperty(Ejb11RelationshipDataModel.BEAN_A_ROLE_NAME, proposedName);
			} else if (model.getStringProperty(Ejb11RelationshipDataModel.BEAN_B_ROLE_NAME).equals(role.getRoleName())) {
				model.setProperty(Ejb11RelationshipDataModel.BEAN_B_ROLE_NAME, proposedName);
			}

		} else if (relationship instanceof EJBRelation) {
			model = new EJBRelationshipDataModel();

			model.setProperty(EditModelOperationDataModel.PROJECT_NAME, project.getName());
			((EJBRelationshipDataModel) model).setUpDataModelForEdit((EJBRelation) relationship);

			model.setBooleanProperty(EJBRelationshipDataModel.IS_FIRST_TIME, false);

			// Same side matching as the Ejb11 branch, with side A checked first.
			if (model.getStringProperty(EJBRelationshipDataModel.BEAN_A_ROLE_NAME).equals(role.getRoleName())) {
				model.setProperty(EJBRelationshipDataModel.BEAN_A_ROLE_NAME, proposedName);
			} else if (model.getStringProperty(EJBRelationshipDataModel.BEAN_B_ROLE_NAME).equals(role.getRoleName())) {
				model.setProperty(EJBRelationshipDataModel.BEAN_B_ROLE_NAME, proposedName);
			}
		}

		return model.validateDataModel();

	}

	/**
	 * return whether the given multiplicity is valid for the relationship role
	 * 
	 * @param role
	 * @param proposedMultiplicity
	 * @return the status
	 */
	public IStatus isValidMultiplicity(CommonRelationshipRole role, String proposedMultiplicity) {
		EditModelOperationDataModel model = null;
		IProject project = ProjectUtilities.getProject(role);
		// Dispatch here is on the role's type, and the relationship comes from
		// getCommonRelationship, cast to the matching relationship type.
		if (role instanceof EjbRelationshipRole) {
			EjbRelationshipRole ejbRole = (EjbRelationshipRole) role;
			model = new Ejb11RelationshipDataModel();
			((Ejb11RelationshipDataModel) model).setUpDataModelForEdit((EjbRelationship) ejbRole.getCommonRelationship());

			model.setProperty(EditModelOperationDataModel.PROJECT_NAME, project.getName());

			if (model.getStringProperty(Ejb11RelationshipDataModel.BEAN_A_ROLE_NAME).equals(role.getRoleName())) {
				model.setProperty(Ejb11RelationshipDataModel.BEAN_A_MULTIPLICITY, proposedMultiplicity);
			} else if (model.getStringProperty(Ejb11RelationshipDataModel.BEAN_B_ROLE_NAME).equals(role.getRoleName())) {
				model.setProperty(Ejb11RelationshipDataModel.BEAN_B_MULTIPLICITY, proposedMultiplicity);
			}
			// Forward flags are recomputed from the updated model values, this time without
			// swapping sides. BEAN_A 0..* with BEAN_B 0..1 gives BEAN_A_FORWARD false and
			// BEAN_B_FORWARD true; when both or neither side is many, the flags keep the values
			// the setup loaded.
			if (checkMany(model.getStringProperty(Ejb11RelationshipDataModel.BEAN_A_MULTIPLICITY)) && !checkMany(model.getStringProperty(Ejb11RelationshipDataModel.BEAN_B_MULTIPLICITY))) {
				model.setBooleanProperty(Ejb11RelationshipDataModel.BEAN_A_FORWARD, false);
				model.setBooleanProperty(Ejb11RelationshipDataModel.BEAN_B_FORWARD, true);
			} else if (!checkMany(model.getStringProperty(Ejb11RelationshipDataModel.BEAN_A_MULTIPLICITY)) && checkMany(model.getStringProperty(Ejb11RelationshipDataModel.BEAN_B_MULTIPLICITY))) {
				model.setBooleanProperty(Ejb11RelationshipDataModel.BEAN_A_FORWARD, true);
				model.setBooleanProperty(Ejb11RelationshipDataModel.BEAN_B_FORWARD, false);
			}

		} else if (role instanceof EJBRelationshipRole) {
			EJBRelationshipRole ejbRelRole = (EJBRelationshipRole) role;
			model = new EJBRelationshipDataModel();
			model.setProperty(EditModelOperationDataModel.PROJECT_NAME, project.getName());
			((EJBRelationshipDataModel) model).setUpDataModelForEdit((EJBRelation) ejbRelRole.getCommonRelationship());
			model.setBooleanProperty(EJBRelationshipDataModel.IS_FIRST_TIME, false);

			if (model.getStringProperty(EJBRelationshipDataModel.BEAN_A_ROLE_NAME).equals(ejbRelRole.getRoleName())) {
				model.setProperty(EJBRelationshipDataModel.BEAN_A_MULTIPLICITY, proposedMultiplicity);
				// The CMR type is java.util.Collection only when the proposed value equals
				// multiplictyMany (0..*); any other value, 1..* included, sets an empty type.
				if (proposedMultiplicity.equals(multiplictyMany)) {
					model.setProperty(EJBRelationshipDataModel.BEAN_A_CMR_TYPE, "java.util.Collection"); //$NON-NLS-1$
				} else {
					model.setProperty(EJBRelationshipDataModel.BEAN_A_CMR_TYPE, ""); //$NON-NLS-1$
				}

			} else if (model.getStringProperty(EJBRelationshipDataModel.BEAN_B_ROLE_NAME).equals(role.getRoleName())) {
				model.setProperty(EJBRelationshipDataModel.BEAN_B_MULTIPLICITY, proposedMultiplicity);
				if (proposedMultiplicity.equals(multiplictyMany)) {
					model.setProperty(EJBRelationshipDataModel.BEAN_B_CMR_TYPE, "java.util.Collection"); //$NON-NLS-1$
				} else {
					model.setProperty(EJBRelationshipDataModel.BEAN_B_CMR_TYPE, ""); //$NON-NLS-1$
				}
			}
		}
		return model.validateDataModel();
	}

	/**
	 * True for 0..* and 1..*, and false for 0..1, 1..1 or any other string; mult must not be null,
	 * since equals is called on it.
	 */
	private boolean checkMany(String mult) {
		if (mult.equals(multiplictyMany) || mult.equals(ONE_TO_MANY_MULT)) {
			return true;
		}
		return false;
	}
}
