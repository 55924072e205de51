/*
 * An input value standing for "no value", whose copy carries over only the negated flag into a new
 * empty value.
 */
package com.ibm.rational.test.ct.ui.dataeditor.values;

import com.ibm.rational.test.ct.core.model.data.NXTValue;
import com.ibm.rational.test.ct.core.model.data.impl.NXTValueImpl;

/**
  A representation of an empty input value 
 */
public class NXTEmptyValue extends NXTValueImpl implements NXTValue {
	

	public NXTValue copy()
	{
		NXTEmptyValue va = new NXTEmptyValue();
		va.setNegated(this.isNegated());
		return va;
	}
	
}
