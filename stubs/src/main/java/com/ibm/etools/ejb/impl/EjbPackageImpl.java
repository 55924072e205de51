/*
 * Stands in for the outside J2EE tooling API (EJB deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.ejb.impl;

import com.ibm.etools.j2ee.common.impl.CommonPackageImpl;
import com.ibm.etools.j2ee.common.impl.MetaModel;
import com.ibm.etools.webservice.wsclient.impl.WsclientPackageImpl;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.jem.java.impl.JavaRefPackageImpl;

/**
 * The metamodel of the EJB deployment descriptor (ejb-jar.xml), built in code.
 */
public final class EjbPackageImpl {

	public static final MetaModel MODEL = new MetaModel("ejb", "ejb.xmi") { //$NON-NLS-1$ //$NON-NLS-2$
		protected EObject newInstance(String className) {
			if ("EJBJar".equals(className)) //$NON-NLS-1$
				return new EJBJarImpl();
			if ("Session".equals(className)) //$NON-NLS-1$
				return new SessionImpl();
			if ("Entity".equals(className)) //$NON-NLS-1$
				return new EntityImpl();
			if ("ContainerManagedEntity".equals(className)) //$NON-NLS-1$
				return new ContainerManagedEntityImpl();
			if ("CMPAttribute".equals(className)) //$NON-NLS-1$
				return new CMPAttributeImpl();
			if ("CMRField".equals(className)) //$NON-NLS-1$
				return new CMRFieldImpl();
			if ("Query".equals(className)) //$NON-NLS-1$
				return new QueryImpl();
			if ("QueryMethod".equals(className)) //$NON-NLS-1$
				return new QueryMethodImpl();
			if ("MessageDriven".equals(className)) //$NON-NLS-1$
				return new MessageDrivenImpl();
			if ("MessageDrivenDestination".equals(className)) //$NON-NLS-1$
				return new MessageDrivenDestinationImpl();
			if ("Relationships".equals(className)) //$NON-NLS-1$
				return new RelationshipsImpl();
			if ("EJBRelation".equals(className)) //$NON-NLS-1$
				return new EJBRelationImpl();
			if ("EJBRelationshipRole".equals(className)) //$NON-NLS-1$
				return new EJBRelationshipRoleImpl();
			if ("AssemblyDescriptor".equals(className)) //$NON-NLS-1$
				return new AssemblyDescriptorImpl();
			if ("MethodPermission".equals(className)) //$NON-NLS-1$
				return new MethodPermissionImpl();
			if ("MethodTransaction".equals(className)) //$NON-NLS-1$
				return new MethodTransactionImpl();
			if ("ExcludeList".equals(className)) //$NON-NLS-1$
				return new ExcludeListImpl();
			if ("MethodElement".equals(className)) //$NON-NLS-1$
				return new MethodElementImpl();
			// Names not listed here, such as the abstract EnterpriseBean, give null from this
			// hook. A generated EMF factory throws IllegalArgumentException for such classes
			// instead.
			return null;
		}
	};

	public static final EClass EJB_JAR = MODEL.eClass("EJBJar", false, null); //$NON-NLS-1$

	public static final EClass ENTERPRISE_BEAN = MODEL.eClass("EnterpriseBean", true, null); //$NON-NLS-1$

	public static final EClass SESSION = MODEL.eClass("Session", false, new EClass[] {ENTERPRISE_BEAN}); //$NON-NLS-1$

	public static final EClass ENTITY = MODEL.eClass("Entity", false, new EClass[] {ENTERPRISE_BEAN}); //$NON-NLS-1$

	public static final EClass CONTAINER_MANAGED_ENTITY = MODEL.eClass("ContainerManagedEntity", false, new EClass[] {ENTITY}); //$NON-NLS-1$

	public static final EClass CMP_ATTRIBUTE = MODEL.eClass("CMPAttribute", false, null); //$NON-NLS-1$

	public static final EClass CMR_FIELD = MODEL.eClass("CMRField", false, new EClass[] {CMP_ATTRIBUTE}); //$NON-NLS-1$

	public static final EClass QUERY = MODEL.eClass("Query", false, null); //$NON-NLS-1$

	public static final EClass QUERY_METHOD = MODEL.eClass("QueryMethod", false, null); //$NON-NLS-1$

	public static final EClass MESSAGE_DRIVEN = MODEL.eClass("MessageDriven", false, new EClass[] {ENTERPRISE_BEAN}); //$NON-NLS-1$

	public static final EClass MESSAGE_DRIVEN_DESTINATION = MODEL.eClass("MessageDrivenDestination", false, null); //$NON-NLS-1$

	public static final EClass RELATIONSHIPS = MODEL.eClass("Relationships", false, null); //$NON-NLS-1$

	public static final EClass EJB_RELATION = MODEL.eClass("EJBRelation", false, null); //$NON-NLS-1$

	public static final EClass EJB_RELATIONSHIP_ROLE = MODEL.eClass("EJBRelationshipRole", false, null); //$NON-NLS-1$

	public static final EClass ASSEMBLY_DESCRIPTOR = MODEL.eClass("AssemblyDescriptor", false, null); //$NON-NLS-1$

	public static final EClass METHOD_PERMISSION = MODEL.eClass("MethodPermission", false, null); //$NON-NLS-1$

	public static final EClass METHOD_TRANSACTION = MODEL.eClass("MethodTransaction", false, null); //$NON-NLS-1$

	public static final EClass EXCLUDE_LIST = MODEL.eClass("ExcludeList", false, null); //$NON-NLS-1$

	public static final EClass METHOD_ELEMENT = MODEL.eClass("MethodElement", false, null); //$NON-NLS-1$

	static {
		MODEL.string(EJB_JAR, "displayName"); //$NON-NLS-1$
		MODEL.string(EJB_JAR, "description"); //$NON-NLS-1$
		MODEL.string(EJB_JAR, "version"); //$NON-NLS-1$
		MODEL.string(EJB_JAR, "ejbClientJar"); //$NON-NLS-1$
		MODEL.reference(EJB_JAR, "enterpriseBeans", ENTERPRISE_BEAN, true, true); //$NON-NLS-1$
		MODEL.reference(EJB_JAR, "assemblyDescriptor", ASSEMBLY_DESCRIPTOR, false, true); //$NON-NLS-1$
		MODEL.reference(EJB_JAR, "relationshipList", RELATIONSHIPS, false, true); //$NON-NLS-1$
		MODEL.string(ENTERPRISE_BEAN, "name"); //$NON-NLS-1$
		MODEL.string(ENTERPRISE_BEAN, "displayName"); //$NON-NLS-1$
		MODEL.string(ENTERPRISE_BEAN, "description"); //$NON-NLS-1$
		MODEL.reference(ENTERPRISE_BEAN, "ejbClass", JavaRefPackageImpl.JAVA_CLASS, false, false); //$NON-NLS-1$
		MODEL.reference(ENTERPRISE_BEAN, "homeInterface", JavaRefPackageImpl.JAVA_CLASS, false, false); //$NON-NLS-1$
		MODEL.reference(ENTERPRISE_BEAN, "remoteInterface", JavaRefPackageImpl.JAVA_CLASS, false, false); //$NON-NLS-1$
		MODEL.reference(ENTERPRISE_BEAN, "localHomeInterface", JavaRefPackageImpl.JAVA_CLASS, false, false); //$NON-NLS-1$
		MODEL.reference(ENTERPRISE_BEAN, "localInterface", JavaRefPackageImpl.JAVA_CLASS, false, false); //$NON-NLS-1$
		MODEL.reference(ENTERPRISE_BEAN, "ejbRefs", CommonPackageImpl.EJB_REF, true, true); //$NON-NLS-1$
		MODEL.reference(ENTERPRISE_BEAN, "ejbLocalRefs", CommonPackageImpl.EJB_LOCAL_REF, true, true); //$NON-NLS-1$
		MODEL.reference(ENTERPRISE_BEAN, "securityRoleRefs", CommonPackageImpl.SECURITY_ROLE_REF, true, true); //$NON-NLS-1$
		MODEL.reference(ENTERPRISE_BEAN, "securityIdentity", CommonPackageImpl.SECURITY_IDENTITY, false, true); //$NON-NLS-1$
		MODEL.reference(ENTERPRISE_BEAN, "environmentProperties", CommonPackageImpl.ENV_ENTRY, true, true); //$NON-NLS-1$
		MODEL.reference(ENTERPRISE_BEAN, "resourceRefs", CommonPackageImpl.RESOURCE_REF, true, true); //$NON-NLS-1$
		MODEL.reference(ENTERPRISE_BEAN, "resourceEnvRefs", CommonPackageImpl.RESOURCE_ENV_REF, true, true); //$NON-NLS-1$
		// In this stub, sessionType and transactionType, like multiplicity and the method
		// element's type below, are plain Java-object attributes. The generated EMF package this
		// imitates gives them enumeration types such as MultiplicityKind.
		MODEL.attribute(SESSION, "sessionType", EcorePackage.Literals.EJAVA_OBJECT, null); //$NON-NLS-1$
		MODEL.attribute(SESSION, "transactionType", EcorePackage.Literals.EJAVA_OBJECT, null); //$NON-NLS-1$
		MODEL.reference(ENTITY, "primaryKey", JavaRefPackageImpl.JAVA_CLASS, false, false); //$NON-NLS-1$
		MODEL.bool(ENTITY, "reentrant"); //$NON-NLS-1$
		MODEL.string(CONTAINER_MANAGED_ENTITY, "version"); //$NON-NLS-1$
		MODEL.string(CONTAINER_MANAGED_ENTITY, "abstractSchemaName"); //$NON-NLS-1$
		MODEL.reference(CONTAINER_MANAGED_ENTITY, "persistentAttributes", CMP_ATTRIBUTE, true, true); //$NON-NLS-1$
		MODEL.reference(CONTAINER_MANAGED_ENTITY, "keyAttributes", CMP_ATTRIBUTE, true, false); //$NON-NLS-1$
		MODEL.reference(CONTAINER_MANAGED_ENTITY, "primKeyField", CMP_ATTRIBUTE, false, false); //$NON-NLS-1$
		MODEL.reference(CONTAINER_MANAGED_ENTITY, "queries", QUERY, true, true); //$NON-NLS-1$
		MODEL.string(CMP_ATTRIBUTE, "name"); //$NON-NLS-1$
		MODEL.string(CMP_ATTRIBUTE, "description"); //$NON-NLS-1$
		MODEL.reference(CMP_ATTRIBUTE, "type", JavaRefPackageImpl.JAVA_HELPERS, false, false); //$NON-NLS-1$
		MODEL.reference(CMR_FIELD, "collectionType", JavaRefPackageImpl.JAVA_CLASS, false, false); //$NON-NLS-1$
		MODEL.string(QUERY, "description"); //$NON-NLS-1$
		MODEL.string(QUERY, "ejbQL"); //$NON-NLS-1$
		MODEL.reference(QUERY, "queryMethod", QUERY_METHOD, false, true); //$NON-NLS-1$
		MODEL.string(QUERY_METHOD, "name"); //$NON-NLS-1$
		MODEL.string(QUERY_METHOD, "parms"); //$NON-NLS-1$
		MODEL.string(MESSAGE_DRIVEN, "messageSelector"); //$NON-NLS-1$
		MODEL.attribute(MESSAGE_DRIVEN, "transactionType", EcorePackage.Literals.EJAVA_OBJECT, null); //$NON-NLS-1$
		MODEL.reference(MESSAGE_DRIVEN, "destination", MESSAGE_DRIVEN_DESTINATION, false, true); //$NON-NLS-1$
		MODEL.string(MESSAGE_DRIVEN_DESTINATION, "type"); //$NON-NLS-1$
		MODEL.string(MESSAGE_DRIVEN_DESTINATION, "subscriptionDurability"); //$NON-NLS-1$
		MODEL.string(RELATIONSHIPS, "description"); //$NON-NLS-1$
		MODEL.reference(RELATIONSHIPS, "ejbRelations", EJB_RELATION, true, true); //$NON-NLS-1$
		MODEL.string(EJB_RELATION, "name"); //$NON-NLS-1$
		MODEL.string(EJB_RELATION, "description"); //$NON-NLS-1$
		MODEL.reference(EJB_RELATION, "relationshipRoles", EJB_RELATIONSHIP_ROLE, true, true); //$NON-NLS-1$
		MODEL.string(EJB_RELATIONSHIP_ROLE, "roleName"); //$NON-NLS-1$
		MODEL.string(EJB_RELATIONSHIP_ROLE, "description"); //$NON-NLS-1$
		MODEL.attribute(EJB_RELATIONSHIP_ROLE, "multiplicity", EcorePackage.Literals.EJAVA_OBJECT, null); //$NON-NLS-1$
		MODEL.bool(EJB_RELATIONSHIP_ROLE, "cascadeDelete"); //$NON-NLS-1$
		MODEL.bool(EJB_RELATIONSHIP_ROLE, "key"); //$NON-NLS-1$
		MODEL.reference(EJB_RELATIONSHIP_ROLE, "sourceEntity", CONTAINER_MANAGED_ENTITY, false, false); //$NON-NLS-1$
		MODEL.reference(EJB_RELATIONSHIP_ROLE, "cmrField", CMR_FIELD, false, true); //$NON-NLS-1$
		MODEL.reference(ASSEMBLY_DESCRIPTOR, "securityRoles", CommonPackageImpl.SECURITY_ROLE, true, true); //$NON-NLS-1$
		MODEL.reference(ASSEMBLY_DESCRIPTOR, "methodPermissions", METHOD_PERMISSION, true, true); //$NON-NLS-1$
		MODEL.reference(ASSEMBLY_DESCRIPTOR, "methodTransactions", METHOD_TRANSACTION, true, true); //$NON-NLS-1$
		MODEL.reference(ASSEMBLY_DESCRIPTOR, "excludeList", EXCLUDE_LIST, false, true); //$NON-NLS-1$
		MODEL.string(METHOD_PERMISSION, "description"); //$NON-NLS-1$
		MODEL.bool(METHOD_PERMISSION, "unchecked"); //$NON-NLS-1$
		MODEL.reference(METHOD_PERMISSION, "roles", CommonPackageImpl.SECURITY_ROLE, true, false); //$NON-NLS-1$
		MODEL.reference(METHOD_PERMISSION, "methodElements", METHOD_ELEMENT, true, true); //$NON-NLS-1$
		MODEL.string(METHOD_TRANSACTION, "description"); //$NON-NLS-1$
		MODEL.string(METHOD_TRANSACTION, "transactionAttribute"); //$NON-NLS-1$
		MODEL.reference(METHOD_TRANSACTION, "methodElements", METHOD_ELEMENT, true, true); //$NON-NLS-1$
		MODEL.string(EXCLUDE_LIST, "description"); //$NON-NLS-1$
		MODEL.reference(EXCLUDE_LIST, "methodElements", METHOD_ELEMENT, true, true); //$NON-NLS-1$
		MODEL.string(METHOD_ELEMENT, "name"); //$NON-NLS-1$
		MODEL.string(METHOD_ELEMENT, "parms"); //$NON-NLS-1$
		MODEL.attribute(METHOD_ELEMENT, "type", EcorePackage.Literals.EJAVA_OBJECT, null); //$NON-NLS-1$
		MODEL.string(METHOD_ELEMENT, "description"); //$NON-NLS-1$
		MODEL.reference(METHOD_ELEMENT, "enterpriseBean", ENTERPRISE_BEAN, false, false); //$NON-NLS-1$
		MODEL.reference(ENTERPRISE_BEAN, "serviceRefs", WsclientPackageImpl.SERVICE_REF, true, true); //$NON-NLS-1$
	}

	/**
	 * This stub cannot be instantiated and exposes only static fields. A generated EMF package
	 * extends EPackageImpl and is reached through a singleton instance.
	 */
	private EjbPackageImpl() {
	}
}
