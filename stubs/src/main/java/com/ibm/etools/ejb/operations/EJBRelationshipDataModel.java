/*
 * Stands in for the outside J2EE tooling's data model of an EJB 2.x relationship,
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.ejb.operations;

import com.ibm.etools.ejb.CMPAttribute;
import com.ibm.etools.ejb.CMRField;
import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EJBRelation;
import com.ibm.etools.ejb.EJBRelationshipRole;
import com.ibm.etools.ejb.MultiplicityKind;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.emf.workbench.operation.EditModelOperationDataModel;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * The data of a container-managed relationship between two beans, by its two ends: end A at
 * bean A and end B at bean B. An end has a role name, a multiplicity (<code>0..1</code>,
 * <code>1</code>, <code>1..1</code>, <code>0..*</code>, <code>1..*</code>), whether it can be
 * navigated to (then the bean at the other end has a field leading to it, named by the end's
 * role name, of the end's CMR type when the end is many) and whether its bean holds the foreign
 * key. In the descriptor the end at bean A is the role whose source is bean A, with the end's
 * role name and multiplicity, and whose field is the one that leads to end B.
 */
public class EJBRelationshipDataModel extends EditModelOperationDataModel {

	public static final String RELATIONSHIP_NAME = "EJBRelationshipDataModel.RELATIONSHIP_NAME"; //$NON-NLS-1$

	/** The jar the relationship is in (an <code>EJBJar</code>); by default that of bean A. */
	public static final String EJB_JAR = "EJBRelationshipDataModel.EJB_JAR"; //$NON-NLS-1$

	/** Whether an existing relationship is edited (set by {@link #setUpDataModelForEdit(EJBRelation)}). */
	public static final String IS_EDITING = "EJBRelationshipDataModel.IS_EDITING"; //$NON-NLS-1$

	/** Whether the defaults have yet to be taken from the beans (a new relationship). */
	public static final String IS_FIRST_TIME = "EJBRelationshipDataModel.IS_FIRST_TIME"; //$NON-NLS-1$

	public static final String BEAN_A = "EJBRelationshipDataModel.BEAN_A"; //$NON-NLS-1$

	public static final String BEAN_B = "EJBRelationshipDataModel.BEAN_B"; //$NON-NLS-1$

	public static final String BEAN_A_ROLE_NAME = "EJBRelationshipDataModel.BEAN_A_ROLE_NAME"; //$NON-NLS-1$

	public static final String BEAN_B_ROLE_NAME = "EJBRelationshipDataModel.BEAN_B_ROLE_NAME"; //$NON-NLS-1$

	public static final String BEAN_A_MULTIPLICITY = "EJBRelationshipDataModel.BEAN_A_MULTIPLICITY"; //$NON-NLS-1$

	public static final String BEAN_B_MULTIPLICITY = "EJBRelationshipDataModel.BEAN_B_MULTIPLICITY"; //$NON-NLS-1$

	/** Whether end A can be navigated to (bean B has a field leading to bean A). */
	public static final String BEAN_A_NAVIGABILITY = "EJBRelationshipDataModel.BEAN_A_NAVIGABILITY"; //$NON-NLS-1$

	public static final String BEAN_B_NAVIGABILITY = "EJBRelationshipDataModel.BEAN_B_NAVIGABILITY"; //$NON-NLS-1$

	/** The collection type of the field leading to end A when end A is many. */
	public static final String BEAN_A_CMR_TYPE = "EJBRelationshipDataModel.BEAN_A_CMR_TYPE"; //$NON-NLS-1$

	public static final String BEAN_B_CMR_TYPE = "EJBRelationshipDataModel.BEAN_B_CMR_TYPE"; //$NON-NLS-1$

	/**
	 * Whether bean A's table holds the foreign key. The descriptor has no place for it (it belongs
	 * to the mapping to the database), so it is only checked here.
	 */
	public static final String BEAN_A_FOREIGN_KEY = "EJBRelationshipDataModel.BEAN_A_FOREIGN_KEY"; //$NON-NLS-1$

	public static final String BEAN_B_FOREIGN_KEY = "EJBRelationshipDataModel.BEAN_B_FOREIGN_KEY"; //$NON-NLS-1$

	/** Whether end A is many (derived from its multiplicity). */
	public static final String BEAN_A_IS_MANY = "EJBRelationshipDataModel.BEAN_A_IS_MANY"; //$NON-NLS-1$

	public static final String BEAN_B_IS_MANY = "EJBRelationshipDataModel.BEAN_B_IS_MANY"; //$NON-NLS-1$

	static final String PLUGIN_ID = "com.ibm.etools.ejb"; //$NON-NLS-1$

	private static final String[] MULTIPLICITIES = {"0..1", "1", "1..1", "0..*", "1..*"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

	/** The relationship edited, or <code>null</code> for a new one. */
	private EJBRelation relation;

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
		addValidBaseProperty(BEAN_A_CMR_TYPE);
		addValidBaseProperty(BEAN_B_CMR_TYPE);
		addValidBaseProperty(BEAN_A_FOREIGN_KEY);
		addValidBaseProperty(BEAN_B_FOREIGN_KEY);
		addValidBaseProperty(BEAN_A_IS_MANY);
		addValidBaseProperty(BEAN_B_IS_MANY);
	}

	/**
	 * Loads the properties from an existing relationship, to edit it: end A is the first role's.
	 */
	public void setUpDataModelForEdit(EJBRelation existing) {
		relation = existing;
		EJBRelationshipRole a = existing.getFirstRole();
		EJBRelationshipRole b = existing.getSecondRole();
		setBooleanProperty(IS_EDITING, true);
		setBooleanProperty(IS_FIRST_TIME, false);
		setProperty(RELATIONSHIP_NAME, existing.getName());
		if (existing.eContainer() != null && existing.eContainer().eContainer() instanceof EJBJar)
			setProperty(EJB_JAR, existing.eContainer().eContainer());
		loadEnd(a, b, BEAN_A, BEAN_A_ROLE_NAME, BEAN_A_MULTIPLICITY, BEAN_A_NAVIGABILITY, BEAN_A_CMR_TYPE);
		loadEnd(b, a, BEAN_B, BEAN_B_ROLE_NAME, BEAN_B_MULTIPLICITY, BEAN_B_NAVIGABILITY, BEAN_B_CMR_TYPE);
	}

	private void loadEnd(EJBRelationshipRole role, EJBRelationshipRole opposite, String bean, String roleName, String multiplicity, String navigability, String cmrType) {
		if (role == null)
			return;
		setProperty(bean, role.getSourceEntity());
		setProperty(roleName, role.getRoleName());
		setProperty(multiplicity, role.isMany() ? "0..*" : "0..1"); //$NON-NLS-1$ //$NON-NLS-2$
		CMRField field = opposite == null ? null : opposite.getCmrField();
		setBooleanProperty(navigability, field != null);
		setProperty(cmrType, field != null && field.getCollectionType() != null ? field.getCollectionType().getQualifiedName() : ""); //$NON-NLS-1$
	}

	/** The relationship edited, or <code>null</code> for a new one. */
	public EJBRelation getRelationship() {
		return relation;
	}

	/** Whether the multiplicity stands for many beans. */
	public static boolean isMany(String multiplicity) {
		return multiplicity != null && (multiplicity.endsWith("*") || "Many".equalsIgnoreCase(multiplicity)); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** The descriptor's multiplicity of a multiplicity of this model. */
	static MultiplicityKind toKind(String multiplicity) {
		return isMany(multiplicity) ? MultiplicityKind.MANY_LITERAL : MultiplicityKind.ONE_LITERAL;
	}

	protected Object getDefaultProperty(String propertyName) {
		if (IS_EDITING.equals(propertyName) || BEAN_A_FOREIGN_KEY.equals(propertyName) || BEAN_B_FOREIGN_KEY.equals(propertyName))
			return Boolean.FALSE;
		if (IS_FIRST_TIME.equals(propertyName) || BEAN_A_NAVIGABILITY.equals(propertyName) || BEAN_B_NAVIGABILITY.equals(propertyName))
			return Boolean.TRUE;
		if (BEAN_A_IS_MANY.equals(propertyName))
			return Boolean.valueOf(isMany(getStringProperty(BEAN_A_MULTIPLICITY)));
		if (BEAN_B_IS_MANY.equals(propertyName))
			return Boolean.valueOf(isMany(getStringProperty(BEAN_B_MULTIPLICITY)));
		if (BEAN_A_MULTIPLICITY.equals(propertyName) || BEAN_B_MULTIPLICITY.equals(propertyName))
			return "0..1"; //$NON-NLS-1$
		if (BEAN_A_ROLE_NAME.equals(propertyName))
			return decapitalize((ContainerManagedEntity) getProperty(BEAN_A));
		if (BEAN_B_ROLE_NAME.equals(propertyName))
			return decapitalize((ContainerManagedEntity) getProperty(BEAN_B));
		if (BEAN_A_CMR_TYPE.equals(propertyName))
			return isMany(getStringProperty(BEAN_A_MULTIPLICITY)) ? "java.util.Collection" : ""; //$NON-NLS-1$ //$NON-NLS-2$
		if (BEAN_B_CMR_TYPE.equals(propertyName))
			return isMany(getStringProperty(BEAN_B_MULTIPLICITY)) ? "java.util.Collection" : ""; //$NON-NLS-1$ //$NON-NLS-2$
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
		if (RELATIONSHIP_NAME.equals(propertyName))
			return validateRelationshipName();
		if (BEAN_A.equals(propertyName) || BEAN_B.equals(propertyName)) {
			Object bean = getProperty(propertyName);
			if (!(bean instanceof ContainerManagedEntity) || !((ContainerManagedEntity) bean).isVersion2_X())
				return error("Both ends of a relationship must be CMP 2.x entity beans."); //$NON-NLS-1$
			return OK_STATUS;
		}
		if (BEAN_A_ROLE_NAME.equals(propertyName))
			return validateEnd(BEAN_A_ROLE_NAME, BEAN_B_ROLE_NAME, BEAN_A_NAVIGABILITY, BEAN_B);
		if (BEAN_B_ROLE_NAME.equals(propertyName))
			return validateEnd(BEAN_B_ROLE_NAME, BEAN_A_ROLE_NAME, BEAN_B_NAVIGABILITY, BEAN_A);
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
		if (BEAN_A_FOREIGN_KEY.equals(propertyName)) {
			if (getBooleanProperty(BEAN_A_FOREIGN_KEY) && getBooleanProperty(BEAN_B_FOREIGN_KEY))
				return error("Only one end of the relationship can hold the foreign key."); //$NON-NLS-1$
			return OK_STATUS;
		}
		return super.doValidateProperty(propertyName);
	}

	private IStatus validateRelationshipName() {
		String name = getStringProperty(RELATIONSHIP_NAME);
		if (name == null || name.trim().length() == 0)
			return error("The relationship needs a name."); //$NON-NLS-1$
		EJBJar jar = (EJBJar) getProperty(EJB_JAR);
		EJBRelation other = jar == null ? null : jar.getEJBRelation(name);
		if (other != null && other != relation)
			return error("A relationship named " + name + " already exists."); //$NON-NLS-1$ //$NON-NLS-2$
		return OK_STATUS;
	}

	/**
	 * An end's role name is needed, differs from the other end's, and, when the end is navigable,
	 * names no other field of the bean at the other end.
	 */
	private IStatus validateEnd(String roleName, String otherRoleName, String navigability, String otherBean) {
		String name = getStringProperty(roleName);
		if (name == null || name.trim().length() == 0)
			return error("Each end of the relationship needs a role name."); //$NON-NLS-1$
		if (name.equals(getStringProperty(otherRoleName)))
			return error("The two ends of a relationship need different role names."); //$NON-NLS-1$
		if (!getBooleanProperty(navigability))
			return OK_STATUS;
		Object bean = getProperty(otherBean);
		if (!(bean instanceof ContainerManagedEntity))
			return OK_STATUS;
		CMPAttribute attribute = ((ContainerManagedEntity) bean).getPersistentAttribute(name);
		if (attribute != null)
			return error(((ContainerManagedEntity) bean).getName() + " already has a field named " + name + "."); //$NON-NLS-1$ //$NON-NLS-2$
		java.util.List fields = ((ContainerManagedEntity) bean).getCMRFields();
		for (int i = 0; i < fields.size(); i++) {
			CMRField field = (CMRField) fields.get(i);
			if (name.equals(field.getName()) && (relation == null || field.getRole() == null || field.getRole().getRelationship() != relation))
				return error(((ContainerManagedEntity) bean).getName() + " already has a field named " + name + "."); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return OK_STATUS;
	}

	private static IStatus error(String message) {
		return new Status(IStatus.ERROR, PLUGIN_ID, message);
	}

	/** Creates the relationship, or updates the one edited. */
	public WTPOperation getDefaultOperation() {
		return relation == null ? (WTPOperation) new EJBRelationshipCreationOperation(this) : new UpdateEjbRelationshipOperationWTP(this);
	}
}
