/*
 * Accepts only property descriptors whose name exactly equals the name given at construction.
 */
package com.ibm.r2a.internal.util.ui.propertysheet.impl;

import com.ibm.r2a.internal.util.filter.impl.AbstractFilterImpl;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyDescriptor;

/*******************************************************************************
 *	Property Descriptor named filter implementation.
 ******************************************************************************/
public class PropertyDescriptorFilter  extends AbstractFilterImpl {
  private String sPropName;

public PropertyDescriptorFilter(String sPropName) {
	super();
	this.sPropName = sPropName;
}
/**
 * Null and non-descriptor objects give false; the match is case-sensitive, so a filter for "size"
 * rejects "Size".
 */
public boolean satisfies(Object property) {
	//Test name of argument
	return property instanceof IPropertyDescriptor ? ((IPropertyDescriptor)property).getName().equals(sPropName) : false;
}
}
