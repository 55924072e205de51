/*
 * Classifies resources as the wsdl data-object type by path alone; unlike the ecore and xsd
 * classifiers, it sets no model evaluator.
 */
package com.ibm.etools.dataobject.gen.classifier;

import com.ibm.etools.wrd.extensions.classifier.util.BaseClassifier;
import com.ibm.etools.wrd.extensions.classifier.util.RegexpPathEvaluator;

public class WSDLClassifier extends BaseClassifier{

	public WSDLClassifier() {
		setResourceTypeName("com.ibm.etools.dataobject.wsdl");
		setPathEvaluator(new RegexpPathEvaluator(".*\\.wsdl$"));
	}
}
