/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.datapool.DPLCellImpl): a model class.
 */
package org.eclipse.hyades.models.common.datapool.impl;

import org.eclipse.hyades.execution.runtime.datapool.IDatapoolCell;
import org.eclipse.hyades.execution.runtime.datapool.IDatapoolVariable;
import org.eclipse.hyades.models.common.datapool.DPLCell;
import org.eclipse.hyades.models.common.datapool.DPLVariable;
import org.eclipse.hyades.models.common.util.HyadesObjectImpl;

/**
 * The value of a variable in a record.
 */
public class DPLCellImpl extends HyadesObjectImpl implements DPLCell {

	public DPLVariable getVariable() {
		return (DPLVariable) get("variable");
	}

	public void setVariable(DPLVariable value) {
		set("variable", value);
	}

	public String getValue() {
		return string("value");
	}

	public void setValue(String value) {
		set("value", value);
	}

	public IDatapoolVariable getCellVariable() {
		return getVariable();
	}

	public Object getCellValue() {
		return getValue();
	}

	public String getStringValue() {
		return getValue();
	}

	public boolean getBooleanValue() {
		String value = getValue() == null ? "" : getValue().trim();
		if ("true".equalsIgnoreCase(value))
			return true;
		if ("false".equalsIgnoreCase(value))
			return false;
		throw new IllegalArgumentException(value + " is not a boolean");
	}

	public byte getByteValue() {
		return Byte.parseByte(text());
	}

	public char getCharValue() {
		String value = getValue();
		if (value == null || value.length() != 1)
			throw new IllegalArgumentException(value + " is not a char");
		return value.charAt(0);
	}

	public short getShortValue() {
		return Short.parseShort(text());
	}

	public int getIntValue() {
		return Integer.parseInt(text());
	}

	public long getLongValue() {
		return Long.parseLong(text());
	}

	public float getFloatValue() {
		return Float.parseFloat(text());
	}

	public double getDoubleValue() {
		return Double.parseDouble(text());
	}

	private String text() {
		if (getValue() == null)
			throw new NumberFormatException("no value");
		return getValue().trim();
	}
}
