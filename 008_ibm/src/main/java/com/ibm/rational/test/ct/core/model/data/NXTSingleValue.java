/*
 * Value stored as one string, plus a flag marking it complex.
 */
package com.ibm.rational.test.ct.core.model.data;

public interface NXTSingleValue extends NXTValue
{
	String getValue();
	void setValue(String value);

	boolean isComplex();
	void setComplex(boolean complex);
}
