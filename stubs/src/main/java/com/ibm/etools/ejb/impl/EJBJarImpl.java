/*
 * Stands in for the outside J2EE tooling API (EJB deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.ejb.impl;

import com.ibm.etools.ejb.AssemblyDescriptor;
import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EJBRelation;
import com.ibm.etools.ejb.EJBRelationshipRole;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.Relationships;
import com.ibm.etools.j2ee.common.impl.J2EEEObjectImpl;
import java.util.ArrayList;
import java.util.List;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jem.java.JavaClass;

/**
 * The implementation of {@link EJBJar}.
 */
public class EJBJarImpl extends J2EEEObjectImpl implements EJBJar {

	public String getDisplayName() {
		return string("displayName"); //$NON-NLS-1$
	}

	public void setDisplayName(String value) {
		set("displayName", value); //$NON-NLS-1$
	}

	public String getDescription() {
		return string("description"); //$NON-NLS-1$
	}

	public void setDescription(String value) {
		set("description", value); //$NON-NLS-1$
	}

	public String getVersion() {
		return string("version"); //$NON-NLS-1$
	}

	public void setVersion(String value) {
		set("version", value); //$NON-NLS-1$
	}

	public String getEjbClientJar() {
		return string("ejbClientJar"); //$NON-NLS-1$
	}

	public void setEjbClientJar(String value) {
		set("ejbClientJar", value); //$NON-NLS-1$
	}

	public EList getEnterpriseBeans() {
		return list("enterpriseBeans"); //$NON-NLS-1$
	}

	public AssemblyDescriptor getAssemblyDescriptor() {
		return (AssemblyDescriptor) get("assemblyDescriptor"); //$NON-NLS-1$
	}

	public void setAssemblyDescriptor(AssemblyDescriptor value) {
		set("assemblyDescriptor", value); //$NON-NLS-1$
	}

	public Relationships getRelationshipList() {
		return (Relationships) get("relationshipList"); //$NON-NLS-1$
	}

	public void setRelationshipList(Relationships value) {
		set("relationshipList", value); //$NON-NLS-1$
	}

	public EnterpriseBean getEnterpriseBeanNamed(String name) {
		for (int i = 0; name != null && i < getEnterpriseBeans().size(); i++) {
			EnterpriseBean bean = (EnterpriseBean) getEnterpriseBeans().get(i);
			if (name.equals(bean.getName()))
				return bean;
		}
		return null;
	}

	public EnterpriseBean getEnterpriseBeanWithReference(JavaClass type) {
		List beans = getEnterpriseBeansWithReference(type);
		return beans.isEmpty() ? null : (EnterpriseBean) beans.get(0);
	}

	public List getEnterpriseBeansWithReference(JavaClass type) {
		List result = new ArrayList();
		for (int i = 0; type != null && i < getEnterpriseBeans().size(); i++) {
			EnterpriseBean bean = (EnterpriseBean) getEnterpriseBeans().get(i);
			if (bean.hasJavaReference(type))
				result.add(bean);
		}
		return result;
	}

	/** The beans of the given kind: 0 session, 1 CMP entity, 2 BMP entity, 3 message driven. */
	private List beans(int kind) {
		List result = new ArrayList();
		for (int i = 0; i < getEnterpriseBeans().size(); i++) {
			EnterpriseBean bean = (EnterpriseBean) getEnterpriseBeans().get(i);
			boolean[] kinds = {bean.isSession(), bean.isContainerManagedEntity(), bean.isBeanManagedEntity(), bean.isMessageDriven()};
			if (kinds[kind])
				result.add(bean);
		}
		return result;
	}

	public List getSessionBeans() {
		return beans(0);
	}

	public List getContainerManagedBeans() {
		return beans(1);
	}

	public List getBeanManagedBeans() {
		return beans(2);
	}

	public List getMessageDrivenBeans() {
		return beans(3);
	}

	public EJBRelation getEJBRelation(String name) {
		for (int i = 0; name != null && getRelationshipList() != null && i < getRelationshipList().getEjbRelations().size(); i++) {
			EJBRelation relation = (EJBRelation) getRelationshipList().getEjbRelations().get(i);
			if (name.equals(relation.getName()))
				return relation;
		}
		return null;
	}

	public List getEJBRelationsForSource(ContainerManagedEntity bean) {
		List result = new ArrayList();
		if (getRelationshipList() == null)
			return result;
		for (int i = 0; i < getRelationshipList().getEjbRelations().size(); i++) {
			EJBRelation relation = (EJBRelation) getRelationshipList().getEjbRelations().get(i);
			for (int j = 0; j < relation.getRelationshipRoles().size(); j++)
				if (((EJBRelationshipRole) relation.getRelationshipRoles().get(j)).getSourceEntity() == bean && !result.contains(relation))
					result.add(relation);
		}
		return result;
	}

	public int getVersionID() {
		String version = getVersion();
		if (version == null || version.length() == 0)
			return 20;
		return (int) Math.round(Double.parseDouble(version) * 10);
	}

	public boolean isVersion2_0Descriptor() {
		return getVersionID() == 20;
	}
}
