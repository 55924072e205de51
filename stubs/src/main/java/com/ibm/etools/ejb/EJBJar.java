/*
 * Stands in for the outside J2EE tooling API (EJB deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.ejb;

import java.util.List;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jem.java.JavaClass;

/**
 * The root of an EJB module's deployment descriptor: its enterprise beans, their relationships and its assembly descriptor.
 */
public interface EJBJar extends EObject {

	String getDisplayName();

	void setDisplayName(String value);

	String getDescription();

	void setDescription(String value);

	String getVersion();

	void setVersion(String value);

	String getEjbClientJar();

	void setEjbClientJar(String value);

	EList getEnterpriseBeans();

	AssemblyDescriptor getAssemblyDescriptor();

	void setAssemblyDescriptor(AssemblyDescriptor value);

	Relationships getRelationshipList();

	void setRelationshipList(Relationships value);

	/** The bean of that name, or <code>null</code>. */
	EnterpriseBean getEnterpriseBeanNamed(String name);

	/** The first bean that uses the class as its bean class or one of its interfaces, or <code>null</code>. */
	EnterpriseBean getEnterpriseBeanWithReference(JavaClass type);

	/** The beans that use the class as their bean class or one of their interfaces. */
	List getEnterpriseBeansWithReference(JavaClass type);

	List getSessionBeans();

	List getContainerManagedBeans();

	List getBeanManagedBeans();

	List getMessageDrivenBeans();

	/** The relation of that name, or <code>null</code>. */
	EJBRelation getEJBRelation(String name);

	/** The relations one of whose roles has the bean as its source. */
	List getEJBRelationsForSource(ContainerManagedEntity bean);

	/** The EJB version of the descriptor: 11, 20 or 21. */
	int getVersionID();

	boolean isVersion2_0Descriptor();
}
