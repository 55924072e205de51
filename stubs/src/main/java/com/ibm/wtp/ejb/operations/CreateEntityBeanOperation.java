/*
 * Stands in for the outside J2EE tooling's operation that makes an entity bean,
 * which no registry serves: written from its callers.
 */
package com.ibm.wtp.ejb.operations;

import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.JavaRefFactory;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.Entity;
import com.ibm.etools.ejb.impl.EjbPackageImpl;

/**
 * Makes the entity bean (bean managed persistence) its {@link CreateEntityBeanDataModel}
 * describes.
 */
public class CreateEntityBeanOperation extends CreateEnterpriseBeanOperation {

	private String keyClass;

	/**
	 * @param model the new bean
	 */
	public CreateEntityBeanOperation(CreateEntityBeanDataModel model) {
		super(model);
	}

	protected EnterpriseBean createBean(CreateEnterpriseBeanDataModel model) {
		Entity entity = (Entity) EjbPackageImpl.MODEL.create(getBeanClass());
		entity.setPrimaryKey((JavaClass) JavaRefFactory.eINSTANCE.reflectType(getKeyClass(), entity));
		return entity;
	}

	/**
	 * @return the model class of the bean
	 */
	protected org.eclipse.emf.ecore.EClass getBeanClass() {
		return EjbPackageImpl.ENTITY;
	}

	/**
	 * @return the qualified name of the key class
	 */
	protected String getKeyClass() {
		if (keyClass == null)
			keyClass = operationDataModel.getStringProperty(CreateEntityBeanDataModel.KEY_CLASS_NAME);
		return keyClass;
	}

	protected String getBeanSource(String name) {
		return "public class " + name + "Bean implements javax.ejb.EntityBean {\n\n" //$NON-NLS-1$ //$NON-NLS-2$
			+ "\tprivate javax.ejb.EntityContext myEntityCtx;\n\n" //$NON-NLS-1$
			+ "\tpublic javax.ejb.EntityContext getEntityContext() {\n\t\treturn myEntityCtx;\n\t}\n\n" //$NON-NLS-1$
			+ "\tpublic void setEntityContext(javax.ejb.EntityContext ctx) {\n\t\tmyEntityCtx = ctx;\n\t}\n\n" //$NON-NLS-1$
			+ "\tpublic void unsetEntityContext() {\n\t\tmyEntityCtx = null;\n\t}\n\n" //$NON-NLS-1$
			+ "\tpublic " + getKeyClass() + " ejbCreate(" + getKeyClass() + " key) throws javax.ejb.CreateException {\n\t\treturn key;\n\t}\n\n" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			+ "\tpublic void ejbPostCreate(" + getKeyClass() + " key) throws javax.ejb.CreateException {\n\t}\n\n" //$NON-NLS-1$ //$NON-NLS-2$
			+ "\tpublic " + getKeyClass() + " ejbFindByPrimaryKey(" + getKeyClass() + " key) throws javax.ejb.FinderException {\n\t\treturn key;\n\t}\n\n" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			+ "\tpublic void ejbActivate() {\n\t}\n\n" //$NON-NLS-1$
			+ "\tpublic void ejbPassivate() {\n\t}\n\n" //$NON-NLS-1$
			+ "\tpublic void ejbLoad() {\n\t}\n\n" //$NON-NLS-1$
			+ "\tpublic void ejbStore() {\n\t}\n\n" //$NON-NLS-1$
			+ "\tpublic void ejbRemove() throws javax.ejb.RemoveException {\n\t}\n}\n"; //$NON-NLS-1$
	}

	protected String getHomeMethods(String name, String suffix, String createThrows, String remoteException) {
		return "\tpublic " + name + suffix + " create(" + getKeyClass() + " key)" + createThrows + ";\n\n" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			+ "\tpublic " + name + suffix + " findByPrimaryKey(" + getKeyClass() + " key) throws" + remoteException + " javax.ejb.FinderException;\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}
}
