/*
 * Data column that belongs to a stub method, with a breakpoint accessor pair alongside the method
 * link.
 */
package com.ibm.rational.test.ct.core.model.stub;

import com.ibm.rational.test.ct.core.model.data.NXTBreakpoint;
import com.ibm.rational.test.ct.core.model.data.NXTDataColumn;

public interface NXTStubState extends NXTDataColumn {

	NXTStubMethod getMethod();

	void setMethod(NXTStubMethod value);
	
	NXTBreakpoint getBreakpoint();

	void setBreakpoint(NXTBreakpoint value);
 

}
