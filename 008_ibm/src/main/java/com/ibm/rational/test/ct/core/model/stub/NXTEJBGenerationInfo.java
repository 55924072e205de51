/*
 * Adds a single local-testing boolean flag to the generation info model.
 */
package com.ibm.rational.test.ct.core.model.stub;

public interface NXTEJBGenerationInfo extends NXTGenerationInfo {

	boolean isLocalTesting();

	void setLocalTesting(boolean value);


}
