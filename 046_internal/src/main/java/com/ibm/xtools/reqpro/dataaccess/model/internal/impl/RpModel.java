package com.ibm.xtools.reqpro.dataaccess.model.internal.impl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * The metamodel of the requirements data: one EMF package whose classes are implemented by the
 * classes of this package, so that changes notify adapters and a project can be saved and loaded
 * as an XMI resource. The order of the features fixes their ids, which listeners rely on.
 */
public final class RpModel {

	/** The namespace URI of the package. */
	public static final String NS_URI = "http:///com/ibm/xtools/reqpro/dataaccess/model.ecore"; //$NON-NLS-1$

	/** The package, registered under {@link #NS_URI}. */
	public static final EPackage PACKAGE;

	/**
	 * Implementation classes pass these to their superclass constructor, and Factory tells them
	 * apart by identity.
	 */
	static final EClass NAMED_ELEMENT;
	static final EClass APPLICATION;
	static final EClass PROJECT;
	static final EClass RP_PACKAGE;
	static final EClass REQUIREMENT;
	static final EClass REQUIREMENT_ENTRY;
	static final EClass REQ_TYPE;
	static final EClass VIEW;
	static final EClass DOCUMENT;
	static final EClass RELATIONSHIP;
	static final EClass ATTR_VALUE;

	static {
		EcoreFactory f = EcoreFactory.eINSTANCE;
		EcorePackage e = EcorePackage.eINSTANCE;
		// The package must exist before the first eClass call, since eClass adds each class to it.
		PACKAGE = f.createEPackage();
		PACKAGE.setName("reqpro"); //$NON-NLS-1$
		PACKAGE.setNsPrefix("reqpro"); //$NON-NLS-1$
		PACKAGE.setNsURI(NS_URI);
		// Set before any element is created, so RpModel.create and XMI loading both build the
		// Rp*Impl classes of Factory.
		PACKAGE.setEFactoryInstance(new Factory());

		// Each class's features get ids in the order they are added, inherited ones first. So name
		// is feature 0 of every NamedElement subclass, and their implementation classes index
		// their own features from 1.
		NAMED_ELEMENT = eClass("NamedElement", null); //$NON-NLS-1$
		NAMED_ELEMENT.setAbstract(true);
		attr(NAMED_ELEMENT, "name", e.getEString(), false, false); //$NON-NLS-1$
		APPLICATION = eClass("Application", null); //$NON-NLS-1$
		PROJECT = eClass("Project", NAMED_ELEMENT); //$NON-NLS-1$
		RP_PACKAGE = eClass("Package", NAMED_ELEMENT); //$NON-NLS-1$
		REQUIREMENT = eClass("Requirement", NAMED_ELEMENT); //$NON-NLS-1$
		REQUIREMENT_ENTRY = eClass("RequirementEntry", null); //$NON-NLS-1$
		// With Map$Entry as instance class and features named key and value, EMF treats this class
		// as a map entry, so requirementMap is an EMap from key string to requirement.
		REQUIREMENT_ENTRY.setInstanceClassName("java.util.Map$Entry"); //$NON-NLS-1$
		REQ_TYPE = eClass("ReqType", NAMED_ELEMENT); //$NON-NLS-1$
		VIEW = eClass("View", NAMED_ELEMENT); //$NON-NLS-1$
		DOCUMENT = eClass("Document", NAMED_ELEMENT); //$NON-NLS-1$
		RELATIONSHIP = eClass("Relationship", null); //$NON-NLS-1$
		ATTR_VALUE = eClass("AttrValue", null); //$NON-NLS-1$

		// Non-containment and transient: projects are listed but neither owned nor saved with the
		// application. ref takes no transient flag, so it is set here.
		ref(APPLICATION, "projects", PROJECT, false, true).setTransient(true); //$NON-NLS-1$

		attr(PROJECT, "GUID", e.getEString(), false, false); //$NON-NLS-1$
		// path, userName and password are transient, so they are not written when the project is
		// saved.
		attr(PROJECT, "path", e.getEString(), false, true); //$NON-NLS-1$
		attr(PROJECT, "userName", e.getEString(), false, true); //$NON-NLS-1$
		attr(PROJECT, "password", e.getEString(), false, true); //$NON-NLS-1$
		ref(PROJECT, "packages", RP_PACKAGE, true, true); //$NON-NLS-1$
		ref(PROJECT, "views", VIEW, true, true); //$NON-NLS-1$
		ref(PROJECT, "documents", DOCUMENT, true, true); //$NON-NLS-1$
		// Not containment: the requirements are owned by the entries of requirementMap, whose
		// value reference contains them.
		ref(PROJECT, "requirements", REQUIREMENT, false, true); //$NON-NLS-1$
		ref(PROJECT, "refViews", VIEW, false, true); //$NON-NLS-1$
		ref(PROJECT, "refDocs", DOCUMENT, false, true); //$NON-NLS-1$
		ref(PROJECT, "reqTypes", REQ_TYPE, true, true); //$NON-NLS-1$
		ref(PROJECT, "relationships", RELATIONSHIP, true, true); //$NON-NLS-1$
		// The next candidate key; 0 means unset, see RpProjectImpl.nextKey.
		attr(PROJECT, "nextKey", e.getEInt(), false, false); //$NON-NLS-1$
		attr(PROJECT, "users", e.getEString(), true, false); //$NON-NLS-1$
		attr(PROJECT, "passwordRequired", e.getEBoolean(), false, false); //$NON-NLS-1$
		ref(PROJECT, "requirementMap", REQUIREMENT_ENTRY, true, true); //$NON-NLS-1$

		attr(REQUIREMENT_ENTRY, "key", e.getEString(), false, false); //$NON-NLS-1$
		ref(REQUIREMENT_ENTRY, "value", REQUIREMENT, true, false); //$NON-NLS-1$

		ref(RP_PACKAGE, "packages", RP_PACKAGE, true, true); //$NON-NLS-1$
		ref(RP_PACKAGE, "views", VIEW, true, true); //$NON-NLS-1$
		ref(RP_PACKAGE, "documents", DOCUMENT, true, true); //$NON-NLS-1$
		// Kept to pair with Requirement.package below.
		EReference pkgReqs = ref(RP_PACKAGE, "requirements", REQUIREMENT, false, true); //$NON-NLS-1$

		attr(REQUIREMENT, "key", e.getEInt(), false, false); //$NON-NLS-1$
		attr(REQUIREMENT, "associatedElementURL", e.getEString(), false, false); //$NON-NLS-1$
		attr(REQUIREMENT, "tag", e.getEString(), false, false); //$NON-NLS-1$
		attr(REQUIREMENT, "text", e.getEString(), false, false); //$NON-NLS-1$
		attr(REQUIREMENT, "docBased", e.getEBoolean(), false, false); //$NON-NLS-1$
		// checked is transient and not saved.
		attr(REQUIREMENT, "checked", e.getEBoolean(), false, true); //$NON-NLS-1$
		ref(REQUIREMENT, "reqType", REQ_TYPE, false, false); //$NON-NLS-1$
		EReference children = ref(REQUIREMENT, "requirements", REQUIREMENT, false, true); //$NON-NLS-1$
		EReference parent = ref(REQUIREMENT, "parent", REQUIREMENT, false, false); //$NON-NLS-1$
		EReference reqPkg = ref(REQUIREMENT, "package", RP_PACKAGE, false, false); //$NON-NLS-1$
		// fromTraces pairs with a relationship's toRequirement and toTraces with its
		// fromRequirement, crosswise; see the opposites below.
		EReference fromTraces = ref(REQUIREMENT, "fromTraces", RELATIONSHIP, false, true); //$NON-NLS-1$
		EReference toTraces = ref(REQUIREMENT, "toTraces", RELATIONSHIP, false, true); //$NON-NLS-1$
		ref(REQUIREMENT, "attrValues", ATTR_VALUE, true, true); //$NON-NLS-1$

		attr(REQ_TYPE, "reqPrefix", e.getEString(), false, false); //$NON-NLS-1$
		attr(REQ_TYPE, "nextTagNumber", e.getEInt(), false, false); //$NON-NLS-1$
		ref(REQ_TYPE, "attrValues", ATTR_VALUE, true, true); //$NON-NLS-1$

		attr(VIEW, "viewType", e.getEInt(), false, false); //$NON-NLS-1$
		ref(VIEW, "reqType", REQ_TYPE, false, false); //$NON-NLS-1$
		ref(VIEW, "secondaryReqType", REQ_TYPE, false, false); //$NON-NLS-1$

		attr(DOCUMENT, "fileName", e.getEString(), false, false); //$NON-NLS-1$

		EReference from = ref(RELATIONSHIP, "fromRequirement", REQUIREMENT, false, false); //$NON-NLS-1$
		EReference to = ref(RELATIONSHIP, "toRequirement", REQUIREMENT, false, false); //$NON-NLS-1$
		attr(RELATIONSHIP, "suspect", e.getEBoolean(), false, false); //$NON-NLS-1$

		attr(ATTR_VALUE, "name", e.getEString(), false, false); //$NON-NLS-1$
		attr(ATTR_VALUE, "value", e.getEString(), false, false); //$NON-NLS-1$
		attr(ATTR_VALUE, "dataType", e.getEInt(), false, false); //$NON-NLS-1$
		attr(ATTR_VALUE, "listValue", e.getEString(), true, false); //$NON-NLS-1$
		attr(ATTR_VALUE, "isHidden", e.getEBoolean(), false, false); //$NON-NLS-1$

		// Set on both ends after all features exist. A requirement added to a package's
		// requirements then gets that package, and a relationship with fromRequirement R is listed
		// in R's toTraces.
		opposites(pkgReqs, reqPkg);
		opposites(children, parent);
		opposites(from, toTraces);
		opposites(to, fromTraces);

		// Registered last, so a lookup by NS_URI finds the finished package.
		EPackage.Registry.INSTANCE.put(NS_URI, PACKAGE);
	}

	private RpModel() {
		// not instantiated
	}

	/**
	 * Creates an element of the given class.
	 *
	 * @param eClass one of the classes of the package
	 * @return the new element
	 */
	static EObject create(EClass eClass) {
		// Gives an Rp*Impl for the classes Factory knows; any other class is left to
		// EFactoryImpl.basicCreate.
		return PACKAGE.getEFactoryInstance().create(eClass);
	}

	/**
	 * Appends to PACKAGE, so the call order fixes the classifier ids; a null superType means no
	 * supertype.
	 */
	private static EClass eClass(String name, EClass superType) {
		EClass c = EcoreFactory.eINSTANCE.createEClass();
		c.setName(name);
		if (superType != null) {
			c.getESuperTypes().add(superType);
		}
		PACKAGE.getEClassifiers().add(c);
		return c;
	}

	/**
	 * many gives an unbounded upper bound (-1), otherwise 1. Appended to c, so the call order
	 * fixes the feature id.
	 */
	private static EAttribute attr(EClass c, String name, EDataType type, boolean many, boolean isTransient) {
		EAttribute a = EcoreFactory.eINSTANCE.createEAttribute();
		a.setName(name);
		a.setEType(type);
		a.setUpperBound(many ? -1 : 1);
		a.setTransient(isTransient);
		c.getEStructuralFeatures().add(a);
		return a;
	}

	/**
	 * Like attr but without a transient flag; set that on the result where needed, as for
	 * Application.projects.
	 */
	private static EReference ref(EClass c, String name, EClass type, boolean containment, boolean many) {
		EReference r = EcoreFactory.eINSTANCE.createEReference();
		r.setName(name);
		r.setEType(type);
		r.setContainment(containment);
		r.setUpperBound(many ? -1 : 1);
		c.getEStructuralFeatures().add(r);
		return r;
	}

	/**
	 * Each end names the other, so EMF updates both sides when either changes.
	 */
	private static void opposites(EReference a, EReference b) {
		a.setEOpposite(b);
		b.setEOpposite(a);
	}

	/**
	 * Creates the elements as instances of the classes of this package.
	 */
	private static class Factory extends EFactoryImpl {

		/**
		 * NamedElement is abstract, and RequirementEntry falls through to EFactoryImpl.
		 */
		protected EObject basicCreate(EClass eClass) {
			if (eClass == APPLICATION) {
				return new RpApplicationImpl();
			} else if (eClass == PROJECT) {
				return new RpProjectImpl();
			} else if (eClass == RP_PACKAGE) {
				return new RpPackageImpl();
			} else if (eClass == REQUIREMENT) {
				return new RpRequirementImpl();
			} else if (eClass == REQ_TYPE) {
				return new RpReqTypeImpl();
			} else if (eClass == VIEW) {
				return new RpViewImpl();
			} else if (eClass == DOCUMENT) {
				return new RpDocumentImpl();
			} else if (eClass == RELATIONSHIP) {
				return new RpRelationshipImpl();
			} else if (eClass == ATTR_VALUE) {
				return new RpAttrValueImpl();
			}
			return super.basicCreate(eClass);
		}
	}
}
