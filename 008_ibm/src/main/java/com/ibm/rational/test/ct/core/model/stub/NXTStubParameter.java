/*
 * Model element for one stub method parameter, with a value and expandable state plus a link to
 * its method.
 */
package com.ibm.rational.test.ct.core.model.stub;

import com.ibm.rational.test.ct.core.model.behavior.NXTExpandable;
import com.ibm.rational.test.ct.core.model.data.NXTValuedElement;

public interface NXTStubParameter extends NXTValuedElement, NXTExpandable {

	NXTStubMethod getMethod();
	
	void setMethod(NXTStubMethod value);

}
