/*
 * Stands in for the outside J2EE tooling's operation that creates an EJB 1.1 relationship, which
 * no registry serves: written from its callers.
 */
package com.ibm.etools.ejb.ui.operations;

import com.ibm.ejs.models.base.extensions.ejbext.EJBJarExtension;
import com.ibm.ejs.models.base.extensions.ejbext.EjbExtensionsHelper;
import com.ibm.ejs.models.base.extensions.ejbext.EjbRelationship;
import com.ibm.ejs.models.base.extensions.ejbext.impl.EjbextPackageImpl;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.emf.workbench.operation.EditModelOperationDataModel;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Adds the relationship of the data model to the jar's extensions and saves them.
 */
public class Ejb11RelationshipCreationOperation extends WTPOperation {

	public Ejb11RelationshipCreationOperation(Ejb11RelationshipDataModel model) {
		super(model);
	}

	protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		Ejb11RelationshipDataModel model = (Ejb11RelationshipDataModel) operationDataModel;
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(model.getStringProperty(EditModelOperationDataModel.PROJECT_NAME));
		EJBNatureRuntime nature = EJBNatureRuntime.getRuntime(project);
		if (nature == null)
			throw new CoreException(new Status(IStatus.ERROR, Ejb11RelationshipDataModel.PLUGIN_ID, project.getName() + " is no EJB project.")); //$NON-NLS-1$
		EJBEditModel editModel = nature.getEJBEditModelForWrite(this);
		try {
			EJBJar jar = (EJBJar) model.getProperty(Ejb11RelationshipDataModel.EJB_JAR);
			if (jar == null)
				jar = editModel.getEJBJar();
			EJBJarExtension extension = EjbExtensionsHelper.getEJBJarExtension(jar);
			apply(model, getRelationship(model, extension));
			save(extension);
			editModel.saveIfNecessary(this);
		} finally {
			editModel.releaseAccess(this);
		}
	}

	/** The relationship the operation changes: a new one in the extensions. */
	protected EjbRelationship getRelationship(Ejb11RelationshipDataModel model, EJBJarExtension extension) {
		EjbRelationship relationship = (EjbRelationship) EjbextPackageImpl.MODEL.create(EjbextPackageImpl.EJB_RELATIONSHIP);
		relationship.getRelationshipRoles().add(EjbextPackageImpl.MODEL.create(EjbextPackageImpl.EJB_RELATIONSHIP_ROLE));
		relationship.getRelationshipRoles().add(EjbextPackageImpl.MODEL.create(EjbextPackageImpl.EJB_RELATIONSHIP_ROLE));
		extension.getEjbRelationships().add(relationship);
		return relationship;
	}

	/** Writes the properties of the data model into the relationship. */
	protected void apply(Ejb11RelationshipDataModel model, EjbRelationship relationship) {
		set(relationship, "name", model.getStringProperty(Ejb11RelationshipDataModel.RELATIONSHIP_NAME)); //$NON-NLS-1$
		applyEnd(model, (EObject) relationship.getRelationshipRoles().get(0), Ejb11RelationshipDataModel.BEAN_A, Ejb11RelationshipDataModel.BEAN_A_ROLE_NAME,
				Ejb11RelationshipDataModel.BEAN_A_MULTIPLICITY, Ejb11RelationshipDataModel.BEAN_A_NAVIGABILITY, Ejb11RelationshipDataModel.BEAN_A_FORWARD);
		applyEnd(model, (EObject) relationship.getRelationshipRoles().get(1), Ejb11RelationshipDataModel.BEAN_B, Ejb11RelationshipDataModel.BEAN_B_ROLE_NAME,
				Ejb11RelationshipDataModel.BEAN_B_MULTIPLICITY, Ejb11RelationshipDataModel.BEAN_B_NAVIGABILITY, Ejb11RelationshipDataModel.BEAN_B_FORWARD);
	}

	private void applyEnd(Ejb11RelationshipDataModel model, EObject role, String bean, String roleName, String multiplicity, String navigable, String forward) {
		set(role, "sourceEntity", model.getProperty(bean)); //$NON-NLS-1$
		set(role, "roleName", model.getStringProperty(roleName)); //$NON-NLS-1$
		set(role, "navigable", Boolean.valueOf(model.getBooleanProperty(navigable))); //$NON-NLS-1$
		set(role, "key", Boolean.valueOf(model.getBooleanProperty(forward))); //$NON-NLS-1$
		String value = model.getStringProperty(multiplicity);
		EObject bounds = EjbextPackageImpl.MODEL.create(EjbextPackageImpl.MULTIPLICITY);
		int lower = value != null && value.startsWith("1") ? 1 : 0; //$NON-NLS-1$
		int upper = Ejb11RelationshipDataModel.isMany(value) ? -1 : 1;
		set(bounds, "lower", new Integer(lower)); //$NON-NLS-1$
		set(bounds, "upper", new Integer(upper)); //$NON-NLS-1$
		set(role, "multiplicity", bounds); //$NON-NLS-1$
	}

	private static void set(EObject object, String feature, Object value) {
		object.eSet(object.eClass().getEStructuralFeature(feature), value);
	}

	/** Saves the document of the extensions. */
	static void save(EObject extension) throws CoreException {
		Resource resource = extension.eResource();
		if (resource == null)
			return;
		try {
			resource.save(Collections.EMPTY_MAP);
		} catch (IOException e) {
			throw new CoreException(new Status(IStatus.ERROR, Ejb11RelationshipDataModel.PLUGIN_ID, e.getMessage(), e));
		}
	}
}
