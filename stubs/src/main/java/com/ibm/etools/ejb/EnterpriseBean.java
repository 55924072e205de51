/*
 * Stands in for the outside J2EE tooling API (EJB deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.ejb;

import com.ibm.etools.j2ee.common.SecurityIdentity;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jem.java.JavaClass;

/**
 * An enterprise bean: its name, its bean class and client-view interfaces (Java classes), and its references.
 */
public interface EnterpriseBean extends EObject {

	String getName();

	void setName(String value);

	String getDisplayName();

	void setDisplayName(String value);

	String getDescription();

	void setDescription(String value);

	JavaClass getEjbClass();

	void setEjbClass(JavaClass value);

	JavaClass getHomeInterface();

	void setHomeInterface(JavaClass value);

	JavaClass getRemoteInterface();

	void setRemoteInterface(JavaClass value);

	JavaClass getLocalHomeInterface();

	void setLocalHomeInterface(JavaClass value);

	JavaClass getLocalInterface();

	void setLocalInterface(JavaClass value);

	EList getEjbRefs();

	EList getEjbLocalRefs();

	EList getSecurityRoleRefs();

	SecurityIdentity getSecurityIdentity();

	void setSecurityIdentity(SecurityIdentity value);

	EList getEnvironmentProperties();

	EList getResourceRefs();

	EList getResourceEnvRefs();

	/** The jar that holds the bean. */
	EJBJar getEjbJar();

	boolean isSession();

	boolean isEntity();

	boolean isContainerManagedEntity();

	boolean isBeanManagedEntity();

	boolean isMessageDriven();

	/** Whether the bean has a local client view (local home and local interfaces). */
	boolean hasLocalClient();

	/** Whether the bean has a remote client view (home and remote interfaces). */
	boolean hasRemoteClient();

	/** Whether the class is the bean's class or one of its client-view interfaces. */
	boolean hasJavaReference(JavaClass type);

	/** The EJB version of the bean's jar (11, 20 or 21). */
	int getVersionID();

	/** The qualified name of the bean class, or <code>null</code>. */
	String getEjbClassName();

	/** The bean's references to web services ({@link com.ibm.etools.webservice.wsclient.ServiceRef}s). */
	EList getServiceRefs();
}
