package com.ibm.rational.test.ct.core.model.data;

/**
 * A data naming the type of the exception expected from a call.
 */
public interface NXTExpectedExceptionData extends NXTData {

	/**
	 * The expected exception is named by a type value, not by a single value.
	 */
	NXTTypeValue getType();
	void setType(NXTTypeValue type);
}
