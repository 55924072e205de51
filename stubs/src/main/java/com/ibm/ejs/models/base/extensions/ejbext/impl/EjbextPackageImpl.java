/*
 * Stands in for the EJB extension model of an application server (the EJB jar extensions model,
 * which no registry serves): written from its callers, built on EMF.
 */
package com.ibm.ejs.models.base.extensions.ejbext.impl;

import com.ibm.ejs.models.base.extensions.ejbext.EjbextPackage;
import com.ibm.etools.ejb.impl.EjbPackageImpl;
import com.ibm.etools.j2ee.common.impl.MetaModel;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcorePackage;

/**
 * The metamodel of the EJB extensions, built in code.
 */
public final class EjbextPackageImpl implements EjbextPackage {

	public static final MetaModel MODEL = new MetaModel("ejbext", "ejbext.xmi") { //$NON-NLS-1$ //$NON-NLS-2$
		protected EObject newInstance(String className) {
			if ("EJBJarExtension".equals(className)) //$NON-NLS-1$
				return new EJBJarExtensionImpl();
			if ("EnterpriseBeanExtension".equals(className)) //$NON-NLS-1$
				return new EnterpriseBeanExtensionImpl();
			if ("ContainerManagedEntityExtension".equals(className)) //$NON-NLS-1$
				return new ContainerManagedEntityExtensionImpl();
			if ("FinderDescriptor".equals(className)) //$NON-NLS-1$
				return new FinderDescriptorImpl();
			if ("EjbGeneralization".equals(className)) //$NON-NLS-1$
				return new EjbGeneralizationImpl();
			if ("EjbRelationship".equals(className)) //$NON-NLS-1$
				return new EjbRelationshipImpl();
			if ("EjbRelationshipRole".equals(className)) //$NON-NLS-1$
				return new EjbRelationshipRoleImpl();
			if ("Multiplicity".equals(className)) //$NON-NLS-1$
				return new MultiplicityImpl();
			return null;
		}
	};

	public static final EClass EJB_JAR_EXTENSION = MODEL.eClass("EJBJarExtension", false, null); //$NON-NLS-1$

	public static final EClass ENTERPRISE_BEAN_EXTENSION = MODEL.eClass("EnterpriseBeanExtension", false, null); //$NON-NLS-1$

	public static final EClass CONTAINER_MANAGED_ENTITY_EXTENSION = MODEL.eClass("ContainerManagedEntityExtension", ENTERPRISE_BEAN_EXTENSION); //$NON-NLS-1$

	public static final EClass FINDER_DESCRIPTOR = MODEL.eClass("FinderDescriptor", false, null); //$NON-NLS-1$

	public static final EClass EJB_GENERALIZATION = MODEL.eClass("EjbGeneralization", false, null); //$NON-NLS-1$

	public static final EClass EJB_RELATIONSHIP = MODEL.eClass("EjbRelationship", false, null); //$NON-NLS-1$

	public static final EClass EJB_RELATIONSHIP_ROLE = MODEL.eClass("EjbRelationshipRole", false, null); //$NON-NLS-1$

	public static final EClass MULTIPLICITY = MODEL.eClass("Multiplicity", false, null); //$NON-NLS-1$

	public static final EReference FINDER_DESCRIPTORS;

	/** The method elements of a finder descriptor (the finders it describes). */
	public static final EReference FINDER_METHOD_ELEMENTS;

	/** The where clause of a finder descriptor. */
	public static final EAttribute WHERE_CLAUSE;

	static {
		MODEL.reference(EJB_JAR_EXTENSION, "ejbJar", EjbPackageImpl.EJB_JAR, false, false); //$NON-NLS-1$
		MODEL.reference(EJB_JAR_EXTENSION, "ejbExtensions", ENTERPRISE_BEAN_EXTENSION, true, true); //$NON-NLS-1$
		MODEL.reference(EJB_JAR_EXTENSION, "generalizations", EJB_GENERALIZATION, true, true); //$NON-NLS-1$
		MODEL.reference(EJB_JAR_EXTENSION, "ejbRelationships", EJB_RELATIONSHIP, true, true); //$NON-NLS-1$
		MODEL.reference(ENTERPRISE_BEAN_EXTENSION, "enterpriseBean", EjbPackageImpl.ENTERPRISE_BEAN, false, false); //$NON-NLS-1$
		FINDER_DESCRIPTORS = MODEL.reference(CONTAINER_MANAGED_ENTITY_EXTENSION, "finderDescriptors", FINDER_DESCRIPTOR, true, true); //$NON-NLS-1$
		MODEL.reference(EJB_GENERALIZATION, "subtype", EjbPackageImpl.ENTERPRISE_BEAN, false, false); //$NON-NLS-1$
		MODEL.reference(EJB_GENERALIZATION, "supertype", EjbPackageImpl.ENTERPRISE_BEAN, false, false); //$NON-NLS-1$
		MODEL.string(EJB_RELATIONSHIP, "name"); //$NON-NLS-1$
		MODEL.reference(EJB_RELATIONSHIP, "relationshipRoles", EJB_RELATIONSHIP_ROLE, true, true); //$NON-NLS-1$
		MODEL.string(EJB_RELATIONSHIP_ROLE, "roleName"); //$NON-NLS-1$
		MODEL.attribute(EJB_RELATIONSHIP_ROLE, "navigable", EcorePackage.Literals.EBOOLEAN, "true"); //$NON-NLS-1$ //$NON-NLS-2$
		MODEL.bool(EJB_RELATIONSHIP_ROLE, "key"); //$NON-NLS-1$
		MODEL.reference(EJB_RELATIONSHIP_ROLE, "sourceEntity", EjbPackageImpl.CONTAINER_MANAGED_ENTITY, false, false); //$NON-NLS-1$
		MODEL.reference(EJB_RELATIONSHIP_ROLE, "multiplicity", MULTIPLICITY, false, true); //$NON-NLS-1$
		MODEL.attribute(MULTIPLICITY, "lower", EcorePackage.Literals.EINT, "0"); //$NON-NLS-1$ //$NON-NLS-2$
		MODEL.attribute(MULTIPLICITY, "upper", EcorePackage.Literals.EINT, "1"); //$NON-NLS-1$ //$NON-NLS-2$
		FINDER_METHOD_ELEMENTS = MODEL.reference(FINDER_DESCRIPTOR, "finderMethodElements", EjbPackageImpl.METHOD_ELEMENT, true, true); //$NON-NLS-1$
		WHERE_CLAUSE = MODEL.string(FINDER_DESCRIPTOR, "whereClause"); //$NON-NLS-1$
	}

	static final EjbextPackageImpl INSTANCE = new EjbextPackageImpl();

	private EjbextPackageImpl() {
	}

	public EReference getContainerManagedEntityExtension_FinderDescriptors() {
		return FINDER_DESCRIPTORS;
	}
}
