package com.ibm.xtools.emf.msl.internal;

import java.util.Iterator;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Names and IDs of metamodel elements (packages, classes, features).
 */
public final class MetaModelUtil {

	private MetaModelUtil() {
		super();
	}

	/**
	 * @param element a metamodel element
	 * @return its ID: the namespace URI of its package and its path in it
	 */
	public static String getID(ENamedElement element) {
		if (element == null) {
			return null;
		}
		// A package's ID is its bare namespace URI with no fragment; getElement relies on this to
		// answer the package itself.
		if (element instanceof EPackage) {
			return ((EPackage) element).getNsURI();
		}
		// Other elements get their package resource's URI plus a fragment path, so the ID resolves
		// back only when that resource URI is the registered namespace URI.
		return EcoreUtil.getURI(element).toString();
	}

	/**
	 * @param id an ID from {@link #getID(ENamedElement)}
	 * @return the metamodel element, or <code>null</code>
	 */
	public static ENamedElement getElement(String id) {
		if (id == null) {
			return null;
		}
		URI uri = URI.createURI(id);
		// Only the global package registry is consulted; a package registered nowhere else gives
		// null.
		EPackage ePackage = EPackage.Registry.INSTANCE.getEPackage(uri.trimFragment().toString());
		if (ePackage == null || !uri.hasFragment()) {
			return ePackage;
		}
		Resource resource = ePackage.eResource();
		// A fragment ID of a package with no resource, or a fragment naming no named element,
		// gives null.
		EObject element = resource == null ? null : resource.getEObject(uri.fragment());
		return element instanceof ENamedElement ? (ENamedElement) element : null;
	}

	/**
	 * @param element a metamodel element
	 * @return its name
	 */
	public static String getLocalName(ENamedElement element) {
		return element == null ? null : element.getName();
	}

	/**
	 * @param element a metamodel element
	 * @return its name in words: "ownedAttribute" gives "Owned Attribute"
	 */
	public static String getDisplayName(ENamedElement element) {
		String name = getLocalName(element);
		// Null and empty names come back as they are.
		if (name == null || name.length() == 0) {
			return name;
		}
		StringBuffer result = new StringBuffer();
		result.append(Character.toUpperCase(name.charAt(0)));
		for (int i = 1; i < name.length(); i++) {
			char c = name.charAt(i);
			// A space goes only before a capital that follows a non-capital, so runs of capitals
			// stay together: "XMLName" stays "XMLName". An underscore becomes a space: "my_name"
			// gives "My name".
			if (Character.isUpperCase(c) && !Character.isUpperCase(name.charAt(i - 1))) {
				result.append(' ');
			}
			result.append(c == '_' ? ' ' : c);
		}
		return result.toString();
	}

	/**
	 * @param containerClass the class of a container
	 * @param childClass the class of a child
	 * @return the first changeable containment reference of the container that
	 *         can hold the child, or <code>null</code>
	 */
	public static EReference findFeature(EClass containerClass, EClass childClass) {
		// The first match in getEAllContainments order wins, so several fitting references yield
		// just the first.
		for (Iterator i = containerClass.getEAllContainments().iterator(); i.hasNext();) {
			EReference reference = (EReference) i.next();
			// Unchangeable or derived references cannot be set, so they are skipped even if the
			// type fits.
			if (reference.isChangeable() && !reference.isDerived()
				&& reference.getEReferenceType().isSuperTypeOf(childClass)) {
				return reference;
			}
		}
		return null;
	}

	/**
	 * @param eClass the class of the referencing element
	 * @param feature a feature
	 * @param targetClass the class of the referenced element
	 * @return whether elements of the class may refer through the feature to
	 *         elements of the target class
	 */
	public static boolean canReference(EClass eClass, EStructuralFeature feature, EClass targetClass) {
		// Attributes always give false, and so does a reference the class neither declares nor
		// inherits.
		return feature instanceof EReference && eClass.getEAllStructuralFeatures().contains(feature)
			&& ((EReference) feature).getEReferenceType().isSuperTypeOf(targetClass);
	}
}
