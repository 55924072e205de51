package com.ibm.xtools.msl.core.internal.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.util.EcoreUtil;

import com.ibm.xtools.emf.msl.internal.MetaModelUtil;

/**
 * Kinds (classes) of elements and their containment.
 */
public final class EObjectContainmentUtil {

	private EObjectContainmentUtil() {
		super();
	}

	/**
	 * @param eObject an element
	 * @param eClass a class
	 * @return whether the element is of the class or a subclass
	 */
	public static boolean isAnySubtypeOfKind(EObject eObject, EClass eClass) {
		// A null element is false. The class must not be null.
		return eObject != null && eClass.isSuperTypeOf(eObject.eClass());
	}

	/**
	 * @param eObject an element
	 * @param eClasses classes
	 * @return whether the element is of one of the classes or a subclass
	 */
	public static boolean isAnySubtypeOfKinds(EObject eObject, EClass[] eClasses) {
		// A null element or an empty array is false.
		for (int i = 0; eObject != null && i < eClasses.length; i++) {
			if (eClasses[i].isSuperTypeOf(eObject.eClass())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @param kind a class
	 * @param eClass another class
	 * @return whether the first is the second or a subclass of it
	 */
	public static boolean isKindAnySubtypeOfKind(EClass kind, EClass eClass) {
		return kind != null && eClass.isSuperTypeOf(kind);
	}

	/**
	 * @param eObject an element
	 * @param eClass a class
	 * @return whether the element is of exactly the class
	 */
	public static boolean isSameKind(EObject eObject, EClass eClass) {
		// Instances of a subclass do not match.
		return eObject != null && eObject.eClass() == eClass;
	}

	/**
	 * @param eObject an element
	 * @param eClass a class
	 * @return the nearest container of the element (itself included) of the class or a subclass
	 */
	public static EObject findContainerOfAnySubtype(EObject eObject, EClass eClass) {
		for (EObject e = eObject; e != null; e = e.eContainer()) {
			if (eClass.isSuperTypeOf(e.eClass())) {
				return e;
			}
		}
		return null;
	}

	/**
	 * @param eObject an element
	 * @param eClass a class
	 * @return the nearest container of the element (itself included) of exactly the class
	 */
	public static EObject findContainerOfSameType(EObject eObject, EClass eClass) {
		for (EObject e = eObject; e != null; e = e.eContainer()) {
			if (e.eClass() == eClass) {
				return e;
			}
		}
		return null;
	}

	/**
	 * @param eObject an element
	 * @param ancestor another element
	 * @return whether the element is within the other
	 */
	public static boolean isDescendentOf(EObject eObject, EObject ancestor) {
		// isAncestor is also true for the element itself, so the element is excluded from being
		// its own descendant.
		return eObject != ancestor && EcoreUtil.isAncestor(ancestor, eObject);
	}

	/**
	 * @param eObject an element
	 * @return the outermost container of the element
	 */
	public static EObject getRootElement(EObject eObject) {
		// An element with no container is its own root.
		return eObject == null ? null : EcoreUtil.getRootContainer(eObject);
	}

	/**
	 * Removes from a collection the elements within other elements of it.
	 * 
	 * @param elements the elements
	 */
	public static void removeContainedElements(Collection elements) {
		// Ancestors are checked against this snapshot, so the result does not depend on removal
		// order. For example, {package, class in it, attribute in the class} keeps only the
		// package. The collection's iterator must support remove.
		List all = new ArrayList(elements);
		for (Iterator i = elements.iterator(); i.hasNext();) {
			Object element = i.next();
			for (Iterator j = all.iterator(); j.hasNext();) {
				Object other = j.next();
				// Non-elements are always kept.
				if (element instanceof EObject && other instanceof EObject && other != element
					&& EcoreUtil.isAncestor((EObject) other, (EObject) element)) {
					i.remove();
					break;
				}
			}
		}
	}

	/**
	 * @param container an element
	 * @param eClass the class of a would-be child
	 * @return the containment reference of the element that can hold it, or <code>null</code>
	 */
	public static EReference findFeature(EObject container, EClass eClass) {
		// The container must not be null.
		return MetaModelUtil.findFeature(container.eClass(), eClass);
	}
}
