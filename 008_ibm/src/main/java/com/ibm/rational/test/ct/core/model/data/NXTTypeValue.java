/*
 * Value that holds only a type, given as a string.
 */
package com.ibm.rational.test.ct.core.model.data;

public interface NXTTypeValue extends NXTValue
{
	String getType();
	void setType(String type);
}
