package com.ibm.xtools.uml.core.internal.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.StructuredClassifier;

/**
 * Questions on classes.
 */
public class UMLClassUtil {

	private UMLClassUtil() {
		super();
	}

	/**
	 * @param classifier a class (or other structured classifier)
	 * @return its owned attributes and those of all its parents, its own
	 *         first
	 */
	public static List getAllOwnedAttributes(StructuredClassifier classifier) {
		// The own attributes are copied so that adding the parents' attributes leaves the
		// classifier's list alone. Parents that are not structured classifiers add nothing, and
		// duplicates are kept.
		List result = new ArrayList(classifier.getOwnedAttributes());
		for (Iterator i = classifier.allParents().iterator(); i.hasNext();) {
			Classifier parent = (Classifier) i.next();
			if (parent instanceof StructuredClassifier) {
				result.addAll(((StructuredClassifier) parent).getOwnedAttributes());
			}
		}
		return result;
	}
}
