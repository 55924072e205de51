package com.ibm.xtools.uml.core.internal.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.uml2.Model;

import com.ibm.xtools.uml2.msl.internal.operations.ElementOperations;

/**
 * Questions on UML models as wholes: where they are, and which elements
 * their elements may refer to.
 */
public class UMLModelUtil {

	/**
	 * No instances; all methods are static.
	 */
	private UMLModelUtil() {
		super();
	}

	/**
	 * @param pkg a package
	 * @return whether its resource is a file of the workspace
	 */
	public static boolean isInWorkspace(org.eclipse.uml2.Package pkg) {
		Resource resource = pkg == null ? null : pkg.eResource();
		URI uri = resource == null ? null : resource.getURI();
		// Only platform resource URIs count as workspace files. A package outside a resource, or a
		// resource with no URI, gives false.
		return uri != null && uri.isPlatformResource();
	}

	/**
	 * Tells whether elements of the root package may refer to the element.
	 * 
	 * @param rootPackage the root of the referring model
	 * @param element the element to refer to
	 * @param includeOtherModels whether elements of other (non-library)
	 *            models may be referred to
	 * @param includeLibraries whether elements of model libraries may be
	 *            referred to
	 * @param containedOnly whether only elements within the root package may
	 *            be referred to (as in profiles)
	 * @return whether it may be referred to
	 */
	public static boolean canReferenceElement(org.eclipse.uml2.Package rootPackage,
			EObject element, boolean includeOtherModels, boolean includeLibraries,
			boolean containedOnly) {
		if (element == null) {
			return false;
		}
		// A null root package allows everything. Elements inside the root are allowed before any
		// flag is looked at, so containedOnly never rejects them.
		if (rootPackage == null || EcoreUtil.isAncestor(rootPackage, element)) {
			return true;
		}
		if (containedOnly) {
			return false;
		}
		EObject root = EcoreUtil.getRootContainer(element);
		// A library model is answered by includeLibraries even when includeOtherModels is true. A
		// root that is not a Model counts as another model.
		if (root instanceof Model && ((Model) root).isLibrary()) {
			return includeLibraries;
		}
		return includeOtherModels;
	}

	/**
	 * @param model a model
	 * @return whether it is a metamodel (stereotyped or marked so) that is
	 *         not a file of the workspace
	 */
	public static boolean isMetamodelAndNotInWorkspace(Model model) {
		// Either the keyword or the stereotype is enough.
		boolean metamodel = model.hasKeyword("metamodel") //$NON-NLS-1$
			|| ElementOperations.isStereotypedAs(model, "Standard::Metamodel"); //$NON-NLS-1$
		return metamodel && !isInWorkspace(model);
	}

	/**
	 * @param model a model
	 * @return whether it is a model library that is not a file of the
	 *         workspace
	 */
	public static boolean isTypeLibraryAndNotInWorkspace(Model model) {
		return model.isLibrary() && !isInWorkspace(model);
	}
}
