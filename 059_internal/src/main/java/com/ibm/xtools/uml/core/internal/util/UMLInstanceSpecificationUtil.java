package com.ibm.xtools.uml.core.internal.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.InstanceSpecification;

/**
 * Questions on instance specifications and their classifiers.
 */
public class UMLInstanceSpecificationUtil {

	/**
	 * Not instantiable; the class holds static helpers only.
	 */
	private UMLInstanceSpecificationUtil() {
		super();
	}

	/**
	 * @param instance an instance specification
	 * @param kind a metaclass of classifiers
	 * @return its classifiers that are of the metaclass or a kind of it;
	 *         empty if it is no instance specification
	 */
	public static List getClassifiers(EObject instance, EClass kind) {
		List result = new ArrayList();
		// Anything that is not an instance specification, null included, gives an empty list.
		if (instance instanceof InstanceSpecification) {
			for (Iterator i = ((InstanceSpecification) instance).getClassifiers().iterator(); i.hasNext();) {
				Object classifier = i.next();
				// isInstance also matches subclasses of the metaclass, so classifiers of a more
				// specific kind are included.
				if (kind.isInstance(classifier)) {
					result.add(classifier);
				}
			}
		}
		return result;
	}

	/**
	 * @param instance an instance specification
	 * @param kind a metaclass of classifiers
	 * @return whether one of its classifiers is exactly of the metaclass
	 */
	public static boolean isInstanceSpecificationOf(EObject instance, EClass kind) {
		for (Iterator i = getClassifiers(instance, kind).iterator(); i.hasNext();) {
			// The classifiers already match the kind or a subkind; this identity check keeps only
			// an exact metaclass, so a subkind does not count.
			if (((EObject) i.next()).eClass() == kind) {
				return true;
			}
		}
		return false;
	}
}
