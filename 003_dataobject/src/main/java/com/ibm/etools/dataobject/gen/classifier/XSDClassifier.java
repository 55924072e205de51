/*
 * Classifies resources as the xsd data-object type. A resource qualifies when its path ends in
 * .xsd and the first of its loaded models is an XSDSchema.
 */
package com.ibm.etools.dataobject.gen.classifier;

import com.ibm.etools.wrd.extensions.classifier.util.BaseClassifier;
import com.ibm.etools.wrd.extensions.classifier.util.ModelEvaluator;
import com.ibm.etools.wrd.extensions.classifier.util.RegexpPathEvaluator;

import java.util.Iterator;
import java.util.List;

import org.eclipse.xsd.XSDSchema;

public class XSDClassifier extends BaseClassifier {

	
	public  XSDClassifier() {
		super();
		setResourceTypeName("com.ibm.etools.dataobject.xsd");
		setPathEvaluator(new RegexpPathEvaluator(".*\\.xsd$"));
		setModelEvaluator(new ModelEvaluator() {
			public boolean evaluateModel(List models) {
				// Only the first model is checked
				Iterator iterator = models.iterator();
				// An empty list yields false, and an XSDSchema in a later position is never seen.
				if (iterator.hasNext() && iterator.next() instanceof XSDSchema) {
					return true;
				}
				return false;
			}
		});
	}

}
