/*
 * Model element for an exception type of a stub method, with a value and expandable state, and two
 * accessor pairs for its method.
 */
package com.ibm.rational.test.ct.core.model.stub;

import com.ibm.rational.test.ct.core.model.behavior.NXTExpandable;
import com.ibm.rational.test.ct.core.model.data.NXTValuedElement;

public interface NXTStubException extends NXTValuedElement, NXTExpandable {

	NXTStubMethod getMethod();
	NXTStubMethod getNXTStubMethod();
	void setMethod(NXTStubMethod value);
	void setNXTStubMethod(NXTStubMethod value);
}
