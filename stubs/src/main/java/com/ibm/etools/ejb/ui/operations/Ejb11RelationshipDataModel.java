/*
 * Stands in for the outside J2EE tooling's data model of an EJB 1.1 relationship, which no
 * registry serves: written from its callers.
 */
package com.ibm.etools.ejb.ui.operations;

import com.ibm.ejs.models.base.extensions.ejbext.EJBJarExtension;
import com.ibm.ejs.models.base.extensions.ejbext.EjbExtensionsHelper;
import com.ibm.ejs.models.base.extensions.ejbext.EjbRelationship;
import com.ibm.ejs.models.base.extensions.ejbext.EjbRelationshipRole;
import com.ibm.ejs.models.base.extensions.ejbext.Multiplicity;
import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.emf.workbench.operation.EditModelOperationDataModel;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * The data of an EJB 1.1 relationship between two CMP beans, kept in the jar's extensions
 * (<code>ejb-jar-ext.xmi</code>), by its two ends: end A at bean A and end B at bean B. An end
 * has a role name, a multiplicity (<code>0..1</code>, <code>1</code>, <code>1..1</code>,
 * <code>0..*</code>, <code>1..*</code>), whether it can be navigated and whether it is the
 * forward end (its bean holds the key of the other).
 */
public class Ejb11RelationshipDataModel extends EditModelOperationDataModel {

	public static final String RELATIONSHIP_NAME = "Ejb11RelationshipDataModel.RELATIONSHIP_NAME"; //$NON-NLS-1$

	/** The jar the relationship is in (an <code>EJBJar</code>); by default that of bean A. */
	public static final String EJB_JAR = "Ejb11RelationshipDataModel.EJB_JAR"; //$NON-NLS-1$

	public static final String IS_EDITING = "Ejb11RelationshipDataModel.IS_EDITING"; //$NON-NLS-1$

	public static final String IS_FIRST_TIME = "Ejb11RelationshipDataModel.IS_FIRST_TIME"; //$NON-NLS-1$

	public static final String BEAN_A = "Ejb11RelationshipDataModel.BEAN_A"; //$NON-NLS-1$

	public static final String BEAN_B = "Ejb11RelationshipDataModel.BEAN_B"; //$NON-NLS-1$

	public static final String BEAN_A_ROLE_NAME = "Ejb11RelationshipDataModel.BEAN_A_ROLE_NAME"; //$NON-NLS-1$

	public static final String BEAN_B_ROLE_NAME = "Ejb11RelationshipDataModel.BEAN_B_ROLE_NAME"; //$NON-NLS-1$

	public static final String BEAN_A_MULTIPLICITY = "Ejb11RelationshipDataModel.BEAN_A_MULTIPLICITY"; //$NON-NLS-1$

	public static final String BEAN_B_MULTIPLICITY = "Ejb11RelationshipDataModel.BEAN_B_MULTIPLICITY"; //$NON-NLS-1$

	public static final String BEAN_A_NAVIGABILITY = "Ejb11RelationshipDataModel.BEAN_A_NAVIGABILITY"; //$NON-NLS-1$

	public static final String BEAN_B_NAVIGABILITY = "Ejb11RelationshipDataModel.BEAN_B_NAVIGABILITY"; //$NON-NLS-1$

	/** Whether end A is the forward end (bean A holds the key). */
	public static final String BEAN_A_FORWARD = "Ejb11RelationshipDataModel.BEAN_A_FORWARD"; //$NON-NLS-1$

	public static final String BEAN_B_FORWARD = "Ejb11RelationshipDataModel.BEAN_B_FORWARD"; //$NON-NLS-1$

	static final String PLUGIN_ID = "com.ibm.etools.ejb.ui"; //$NON-NLS-1$

	private static final String[] MULTIPLICITIES = {"0..1", "1", "1..1", "0..*", "1..*"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

	private EjbRelationship relationship;

	protected void initValidBaseProperties() {
		super.initValidBaseProperties();
		addValidBaseProperty(RELATIONSHIP_NAME);
		addValidBaseProperty(EJB_JAR);
		addValidBaseProperty(IS_EDITING);
		addValidBaseProperty(IS_FIRST_TIME);
		addValidBaseProperty(BEAN_A);
		addValidBaseProperty(BEAN_B);
		addValidBaseProperty(BEAN_A_ROLE_NAME);
		addValidBaseProperty(BEAN_B_ROLE_NAME);
		addValidBaseProperty(BEAN_A_MULTIPLICITY);
		addValidBaseProperty(BEAN_B_MULTIPLICITY);
		addValidBaseProperty(BEAN_A_NAVIGABILITY);
		addValidBaseProperty(BEAN_B_NAVIGABILITY);
		addValidBaseProperty(BEAN_A_FORWARD);
		addValidBaseProperty(BEAN_B_FORWARD);
	}

	/** Loads the properties from an existing relationship, to edit it: end A is the first role's. */
	public void setUpDataModelForEdit(EjbRelationship existing) {
		relationship = existing;
		setBooleanProperty(IS_EDITING, true);
		setBooleanProperty(IS_FIRST_TIME, false);
		setProperty(RELATIONSHIP_NAME, existing.getName());
		if (existing.eContainer() instanceof EJBJarExtension)
			setProperty(EJB_JAR, ((EJBJarExtension) existing.eContainer()).getEJBJar());
		loadEnd((EjbRelationshipRole) existing.getFirstCommonRole(), BEAN_A, BEAN_A_ROLE_NAME, BEAN_A_MULTIPLICITY, BEAN_A_NAVIGABILITY, BEAN_A_FORWARD);
		loadEnd((EjbRelationshipRole) existing.getSecondCommonRole(), BEAN_B, BEAN_B_ROLE_NAME, BEAN_B_MULTIPLICITY, BEAN_B_NAVIGABILITY, BEAN_B_FORWARD);
	}

	private void loadEnd(EjbRelationshipRole role, String bean, String roleName, String multiplicity, String navigability, String forward) {
		if (role == null)
			return;
		setProperty(bean, role.getSourceEntity());
		setProperty(roleName, role.getRoleName());
		setProperty(multiplicity, toString(role.getMultiplicity()));
		setBooleanProperty(navigability, role.isNavigable());
		setBooleanProperty(forward, role.isKey());
	}

	/** The relationship edited, or <code>null</code> for a new one. */
	public EjbRelationship getRelationship() {
		return relationship;
	}

	/** The multiplicity of this model of a descriptor multiplicity. */
	static String toString(Multiplicity multiplicity) {
		if (multiplicity == null)
			return "0..1"; //$NON-NLS-1$
		String upper = multiplicity.getUpper() < 0 ? "*" : String.valueOf(multiplicity.getUpper()); //$NON-NLS-1$
		if (multiplicity.getLower() == 1 && multiplicity.getUpper() == 1)
			return "1"; //$NON-NLS-1$
		return multiplicity.getLower() + ".." + upper; //$NON-NLS-1$
	}

	/** Whether the multiplicity stands for many beans. */
	public static boolean isMany(String multiplicity) {
		return multiplicity != null && (multiplicity.endsWith("*") || "Many".equalsIgnoreCase(multiplicity)); //$NON-NLS-1$ //$NON-NLS-2$
	}

	protected Object getDefaultProperty(String propertyName) {
		if (IS_EDITING.equals(propertyName))
			return Boolean.FALSE;
		if (IS_FIRST_TIME.equals(propertyName) || BEAN_A_NAVIGABILITY.equals(propertyName) || BEAN_B_NAVIGABILITY.equals(propertyName))
			return Boolean.TRUE;
		if (BEAN_A_FORWARD.equals(propertyName))
			return Boolean.valueOf(!isMany(getStringProperty(BEAN_A_MULTIPLICITY)) && !getBooleanProperty(BEAN_B_FORWARD));
		if (BEAN_B_FORWARD.equals(propertyName))
			return Boolean.FALSE;
		if (BEAN_A_MULTIPLICITY.equals(propertyName) || BEAN_B_MULTIPLICITY.equals(propertyName))
			return "0..1"; //$NON-NLS-1$
		if (BEAN_A_ROLE_NAME.equals(propertyName))
			return decapitalize((ContainerManagedEntity) getProperty(BEAN_A));
		if (BEAN_B_ROLE_NAME.equals(propertyName))
			return decapitalize((ContainerManagedEntity) getProperty(BEAN_B));
		if (RELATIONSHIP_NAME.equals(propertyName)) {
			ContainerManagedEntity a = (ContainerManagedEntity) getProperty(BEAN_A);
			ContainerManagedEntity b = (ContainerManagedEntity) getProperty(BEAN_B);
			return a == null || b == null ? null : a.getName() + "-" + b.getName(); //$NON-NLS-1$
		}
		if (EJB_JAR.equals(propertyName)) {
			ContainerManagedEntity a = (ContainerManagedEntity) getProperty(BEAN_A);
			return a == null ? null : a.getEjbJar();
		}
		return super.getDefaultProperty(propertyName);
	}

	private static String decapitalize(ContainerManagedEntity bean) {
		String name = bean == null ? null : bean.getName();
		if (name == null || name.length() == 0)
			return null;
		return Character.toLowerCase(name.charAt(0)) + name.substring(1);
	}

	protected IStatus doValidateProperty(String propertyName) {
		if (RELATIONSHIP_NAME.equals(propertyName)) {
			String name = getStringProperty(RELATIONSHIP_NAME);
			if (name == null || name.trim().length() == 0)
				return error("The relationship needs a name."); //$NON-NLS-1$
			EJBJar jar = (EJBJar) getProperty(EJB_JAR);
			EjbRelationship other = jar == null ? null : EjbExtensionsHelper.getEJBJarExtension(jar).getEjbRelationship(name);
			if (other != null && other != relationship)
				return error("A relationship named " + name + " already exists."); //$NON-NLS-1$ //$NON-NLS-2$
			return OK_STATUS;
		}
		if (BEAN_A.equals(propertyName) || BEAN_B.equals(propertyName)) {
			Object bean = getProperty(propertyName);
			if (!(bean instanceof ContainerManagedEntity))
				return error("Both ends of a relationship must be CMP entity beans."); //$NON-NLS-1$
			return OK_STATUS;
		}
		if (BEAN_A_ROLE_NAME.equals(propertyName) || BEAN_B_ROLE_NAME.equals(propertyName)) {
			String name = getStringProperty(propertyName);
			if (name == null || name.trim().length() == 0)
				return error("Each end of the relationship needs a role name."); //$NON-NLS-1$
			if (getStringProperty(BEAN_A_ROLE_NAME).equals(getStringProperty(BEAN_B_ROLE_NAME)))
				return error("The two ends of a relationship need different role names."); //$NON-NLS-1$
			return OK_STATUS;
		}
		if (BEAN_A_MULTIPLICITY.equals(propertyName) || BEAN_B_MULTIPLICITY.equals(propertyName)) {
			String multiplicity = getStringProperty(propertyName);
			for (int i = 0; i < MULTIPLICITIES.length; i++)
				if (MULTIPLICITIES[i].equals(multiplicity))
					return OK_STATUS;
			return error("Not a multiplicity: " + multiplicity); //$NON-NLS-1$
		}
		if (BEAN_A_NAVIGABILITY.equals(propertyName)) {
			if (!getBooleanProperty(BEAN_A_NAVIGABILITY) && !getBooleanProperty(BEAN_B_NAVIGABILITY))
				return error("At least one end of the relationship must be navigable."); //$NON-NLS-1$
			return OK_STATUS;
		}
		if (BEAN_A_FORWARD.equals(propertyName)) {
			if (getBooleanProperty(BEAN_A_FORWARD) && getBooleanProperty(BEAN_B_FORWARD))
				return error("Only one end of the relationship can be the forward end."); //$NON-NLS-1$
			return OK_STATUS;
		}
		return super.doValidateProperty(propertyName);
	}

	static IStatus error(String message) {
		return new Status(IStatus.ERROR, PLUGIN_ID, message);
	}

	/** Creates the relationship, or updates the one edited. */
	public WTPOperation getDefaultOperation() {
		return relationship == null ? (WTPOperation) new Ejb11RelationshipCreationOperation(this) : new Ejb11RelationshipUpdateOperation(this);
	}
}
