/*
 * Holds the inputs for removing an entity-usage annotation: an entity and a session facade, stored
 * as properties under the two keys, plus the operation that consumes them. The project, the SBF
 * model and the SDO model are all derived from the entity property, so ENTITY must be set before
 * those getters are called.
 */
package com.ibm.etools.ejb.sbf.annotations.gen.internal;

import com.ibm.etools.ejb.Entity;
import com.ibm.etools.ejb.Session;
import com.ibm.etools.ejb.sbf.WsSbfModel.ProjectSBFModel;
import com.ibm.etools.ejb.sbf.WsSbfModel.WsSbfModelFactory;
import com.ibm.etools.ejb.sdo.WsSdoModel.ProjectSDOModel;
import com.ibm.etools.ejb.sdo.WsSdoModel.WsSdoModelFactory;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.emf.workbench.ProjectUtilities;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;

public class SBFEntityUsageAnnotationRemovalOperationDataModel extends SBFAnnotationRemovalOperationDataModel {
	
	public static final String ENTITY = "SBFCreationDataModel.ENTITY"; //$NON-NLS-1$
	public static final String SESSION_FACADE = "SBFCreationDataModel.SESSION_FACADE"; //$NON-NLS-1$

	public WTPOperation getDefaultOperation() {
		return new SBFEntityUsageAnnotationRemovalOperation(this);
	}
	
	protected void initValidBaseProperties() {
		super.initValidBaseProperties();
		// Registered after the inherited keys so that both count as valid properties of this
		// model.
		addValidBaseProperty(ENTITY);
		addValidBaseProperty(SESSION_FACADE);
	}
	protected IStatus doValidateProperty(String propertyName) {
		return super.doValidateProperty(propertyName);
	}
	public IProject getProject() {
		// The project is resolved from the entity object held under ENTITY, not stored separately,
		// so it changes whenever that property changes.
		return ProjectUtilities.getProject(getProperty(ENTITY));
	}

	public ProjectSBFModel getProjectSBFModel() {
		return WsSbfModelFactory.eINSTANCE.getModel(getProject());
	}

	public ProjectSDOModel getProjectSDOModel() {
		return WsSdoModelFactory.eINSTANCE.getProjectSDOModel(getProject());
	}
	public Entity getEntity() {
		// A value of another type under this key makes the cast throw ClassCastException.
		return (Entity) getProperty(ENTITY);
	}
	public Session getSBF() {
		return (Session) getProperty(SESSION_FACADE);
	}
}
