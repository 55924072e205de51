/*
 * Stand-in for the Hyades/TPTP runtime datapool API (org.eclipse.hyades.execution.runtime.datapool.IDatapoolCell).
 */
package org.eclipse.hyades.execution.runtime.datapool;

/**
 * The value of a variable in a record. The typed getters parse the text of the value and throw a
 * RuntimeException when it does not hold a value of that type.
 */
public interface IDatapoolCell {

	IDatapoolVariable getCellVariable();

	Object getCellValue();

	String getStringValue();

	boolean getBooleanValue();

	byte getByteValue();

	char getCharValue();

	short getShortValue();

	int getIntValue();

	long getLongValue();

	float getFloatValue();

	double getDoubleValue();
}
