/*
 * Stands in for the outside J2EE tooling's operation that adds an EJB 2.x relationship,
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.ejb.operations;

import com.ibm.etools.ejb.CMRField;
import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EJBRelation;
import com.ibm.etools.ejb.EJBRelationshipRole;
import com.ibm.etools.ejb.Relationships;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.ejb.impl.EjbPackageImpl;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.emf.workbench.operation.EditModelOperationDataModel;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.JavaRefFactory;

/**
 * Adds the relationship its {@link EJBRelationshipDataModel} describes to the EJB jar of the
 * project and saves the deployment descriptor.
 */
public class EJBRelationshipCreationOperation extends WTPOperation {

	public EJBRelationshipCreationOperation(EJBRelationshipDataModel model) {
		super(model);
	}

	protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		EJBRelationshipDataModel model = (EJBRelationshipDataModel) operationDataModel;
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(model.getStringProperty(EditModelOperationDataModel.PROJECT_NAME));
		EJBNatureRuntime nature = EJBNatureRuntime.getRuntime(project);
		if (nature == null)
			throw new CoreException(new Status(IStatus.ERROR, EJBRelationshipDataModel.PLUGIN_ID, project.getName() + " is no EJB project.")); //$NON-NLS-1$
		EJBEditModel editModel = nature.getEJBEditModelForWrite(this);
		try {
			EJBJar jar = (EJBJar) model.getProperty(EJBRelationshipDataModel.EJB_JAR);
			if (jar == null)
				jar = editModel.getEJBJar();
			apply(model, getRelation(model, jar));
			editModel.saveIfNecessary(this);
		} finally {
			editModel.releaseAccess(this);
		}
	}

	/**
	 * The relationship to write the model to: here a new one, added to the jar.
	 */
	protected EJBRelation getRelation(EJBRelationshipDataModel model, EJBJar jar) {
		Relationships relationships = jar.getRelationshipList();
		if (relationships == null) {
			relationships = (Relationships) EjbPackageImpl.MODEL.create(EjbPackageImpl.RELATIONSHIPS);
			jar.setRelationshipList(relationships);
		}
		EJBRelation relation = (EJBRelation) EjbPackageImpl.MODEL.create(EjbPackageImpl.EJB_RELATION);
		relation.getRelationshipRoles().add(EjbPackageImpl.MODEL.create(EjbPackageImpl.EJB_RELATIONSHIP_ROLE));
		relation.getRelationshipRoles().add(EjbPackageImpl.MODEL.create(EjbPackageImpl.EJB_RELATIONSHIP_ROLE));
		relationships.getEjbRelations().add(relation);
		return relation;
	}

	/**
	 * Writes the model to the relationship: its name, and for each end the role whose source is
	 * the end's bean, with the end's role name and multiplicity, and the field of the other
	 * bean's role that leads to the end.
	 */
	protected void apply(EJBRelationshipDataModel model, EJBRelation relation) {
		relation.setName(model.getStringProperty(EJBRelationshipDataModel.RELATIONSHIP_NAME));
		EJBRelationshipRole a = relation.getFirstRole();
		EJBRelationshipRole b = relation.getSecondRole();
		applyEnd(model, a, EJBRelationshipDataModel.BEAN_A, EJBRelationshipDataModel.BEAN_A_ROLE_NAME, EJBRelationshipDataModel.BEAN_A_MULTIPLICITY);
		applyEnd(model, b, EJBRelationshipDataModel.BEAN_B, EJBRelationshipDataModel.BEAN_B_ROLE_NAME, EJBRelationshipDataModel.BEAN_B_MULTIPLICITY);
		applyField(model, b, EJBRelationshipDataModel.BEAN_A_ROLE_NAME, EJBRelationshipDataModel.BEAN_A_MULTIPLICITY, EJBRelationshipDataModel.BEAN_A_NAVIGABILITY, EJBRelationshipDataModel.BEAN_A_CMR_TYPE);
		applyField(model, a, EJBRelationshipDataModel.BEAN_B_ROLE_NAME, EJBRelationshipDataModel.BEAN_B_MULTIPLICITY, EJBRelationshipDataModel.BEAN_B_NAVIGABILITY, EJBRelationshipDataModel.BEAN_B_CMR_TYPE);
	}

	private void applyEnd(EJBRelationshipDataModel model, EJBRelationshipRole role, String bean, String roleName, String multiplicity) {
		role.setSourceEntity((ContainerManagedEntity) model.getProperty(bean));
		role.setRoleName(model.getStringProperty(roleName));
		role.setMultiplicity(EJBRelationshipDataModel.toKind(model.getStringProperty(multiplicity)));
	}

	/** Gives the role the field that leads to the end (or takes it away when the end is not navigable). */
	private void applyField(EJBRelationshipDataModel model, EJBRelationshipRole role, String endRoleName, String endMultiplicity, String endNavigability, String endCmrType) {
		if (!model.getBooleanProperty(endNavigability)) {
			role.setCmrField(null);
			return;
		}
		CMRField field = role.getCmrField();
		if (field == null) {
			field = (CMRField) EjbPackageImpl.MODEL.create(EjbPackageImpl.CMR_FIELD);
			role.setCmrField(field);
		}
		field.setName(model.getStringProperty(endRoleName));
		String type = model.getStringProperty(endCmrType);
		if (EJBRelationshipDataModel.isMany(model.getStringProperty(endMultiplicity)) && (type == null || type.length() == 0))
			type = "java.util.Collection"; //$NON-NLS-1$
		boolean many = EJBRelationshipDataModel.isMany(model.getStringProperty(endMultiplicity));
		field.setCollectionType(many ? (JavaClass) JavaRefFactory.eINSTANCE.reflectType(type, role) : null);
	}
}
