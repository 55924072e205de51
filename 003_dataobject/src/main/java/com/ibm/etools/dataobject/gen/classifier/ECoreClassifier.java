/*
 * Classifies resources as the ecore data-object type. A resource qualifies when its path ends in
 * .ecore and the first of its loaded models is an EPackage.
 */
package com.ibm.etools.dataobject.gen.classifier;

import com.ibm.etools.wrd.extensions.classifier.util.BaseClassifier;
import com.ibm.etools.wrd.extensions.classifier.util.ModelEvaluator;
import com.ibm.etools.wrd.extensions.classifier.util.RegexpPathEvaluator;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EPackage;

public class ECoreClassifier extends BaseClassifier {

	public ECoreClassifier() {
		setResourceTypeName("com.ibm.etools.dataobject.ecore");
		// The pattern anchors .ecore at the end of the path, so a.ecore matches but a.ecore.bak
		// does not.
		setPathEvaluator(new RegexpPathEvaluator(".*\\.ecore$"));
		setModelEvaluator(new ModelEvaluator() {
			public boolean evaluateModel(List models) {
				// Only the first model is checked
				Iterator iterator = models.iterator();
				// An empty model list yields false, and later entries are never inspected.
				if (iterator.hasNext() && iterator.next() instanceof EPackage) {
					return true;
				}
				return false;
			}
		});
	}
}
