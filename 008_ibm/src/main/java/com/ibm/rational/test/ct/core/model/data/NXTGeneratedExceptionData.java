package com.ibm.rational.test.ct.core.model.data;

/**
 * A data holding the exception a stub throws, as a single value.
 */
public interface NXTGeneratedExceptionData extends NXTData {

	/**
	 * Held as a single value, unlike an expected exception, which is a type value.
	 */
	NXTSingleValue getValue();
	void setValue(NXTSingleValue value);
}
