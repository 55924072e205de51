/*
 * Property descriptor that also carries an array of values and an array of labels, returned as
 * given by getValues and getLabels.
 */
package com.ibm.r2a.internal.util.ui.propertysheet.impl;

import com.ibm.r2a.internal.util.ui.propertysheet.IValuesPropertyDescriptor;

public class ValuesPropertyDescriptor extends BasicPropertyDescriptor 
 implements IValuesPropertyDescriptor {
   
  private Object[] oValues;
  private String[] labels;
  
public ValuesPropertyDescriptor(
   String sName,
   String sDescription,
   Class cPropertyType, 
   boolean isEditable, 
   Class classObjectIdentifier,
   Object[] oValues,
   String[] labels) {
	   
	super(sName, sDescription, cPropertyType,
        isEditable, classObjectIdentifier);

	// References are kept, not copied; nothing checks that lengths match or that the arrays are
	// non-null.
	this.oValues = oValues;
	this.labels = labels;
}
public Object[] getValues() {
	return oValues;
}


	public String[] getLabels() {
		return labels;
	}

}
