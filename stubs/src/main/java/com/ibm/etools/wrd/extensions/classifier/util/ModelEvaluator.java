/*
 * Stand-in for the annotation framework of an application server's rapid-deployment tools (not
 * served by any registry): the test of the models a file holds. Written from its callers.
 */
package com.ibm.etools.wrd.extensions.classifier.util;

import java.util.List;

/**
 * Tells from the models a file holds whether it is of a resource type.
 */
public interface ModelEvaluator {

	/**
	 * @param models the root objects of the file
	 * @return true when the file is of the type
	 */
	boolean evaluateModel(List models);
}
