/*
 * Base EMF model type for generation info, giving each subtype one link to a test suite behavior.
 */
package com.ibm.rational.test.ct.core.model.stub;

import com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior;

import org.eclipse.emf.ecore.EObject;

public interface NXTGenerationInfo extends EObject {

	NXTTestSuiteBehavior getNXTTestSuiteBehavior();

	void setNXTTestSuiteBehavior(NXTTestSuiteBehavior value);
 
}
