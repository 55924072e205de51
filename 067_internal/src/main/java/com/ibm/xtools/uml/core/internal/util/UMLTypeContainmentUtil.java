package com.ibm.xtools.uml.core.internal.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.uml2.BehavioredClassifier;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Implementation;
import org.eclipse.uml2.Interface;

/**
 * Which UML types a containment feature can hold, and the operations a class
 * gets from its interfaces.
 */
public class UMLTypeContainmentUtil {

	private UMLTypeContainmentUtil() {
		super();
	}

	/**
	 * @param element an element
	 * @param feature a containment feature of it
	 * @return the UML types (of a metaclass, without stereotype) whose
	 *         elements the feature can hold, in a new list
	 */
	public static List getChoiceOfValues(EObject element, EReference feature) {
		List result = new ArrayList();
		for (Iterator i = UMLType.getEnumeratedValues().iterator(); i.hasNext();) {
			UMLType type = (UMLType) i.next();
			// A type is kept only if it has an EClass, is not abstract, is a plain metaclass with
			// no stereotype, is filterable, and fits the reference type. isSuperTypeOf also
			// accepts the reference type itself. The result is empty when none fit.
			if (type.getEClass() != null && !type.getEClass().isAbstract()
				&& type.getStereotypeName() == null && type.isFilterable()
				&& feature.getEReferenceType().isSuperTypeOf(type.getEClass())) {
				result.add(type);
			}
		}
		return result;
	}

	/**
	 * Adds the operations of the interfaces that the class implements, and
	 * of their parents.
	 * 
	 * @param classifier a class
	 * @param operations the set to add to
	 * @return the set
	 */
	public static LinkedHashSet getInterfaceOps(Classifier classifier, LinkedHashSet operations) {
		// A classifier that is not behaviored leaves the set unchanged. Implementations with no
		// contract are skipped. The LinkedHashSet drops an operation reached through several
		// interfaces and keeps the order in which operations were first seen.
		if (classifier instanceof BehavioredClassifier) {
			for (Iterator i = ((BehavioredClassifier) classifier).getImplementations().iterator(); i
				.hasNext();) {
				Interface contract = ((Implementation) i.next()).getContract();
				if (contract != null) {
					operations.addAll(contract.getOwnedOperations());
					for (Iterator j = contract.allParents().iterator(); j.hasNext();) {
						Object parent = j.next();
						if (parent instanceof Interface) {
							operations.addAll(((Interface) parent).getOwnedOperations());
						}
					}
				}
			}
		}
		return operations;
	}
}
