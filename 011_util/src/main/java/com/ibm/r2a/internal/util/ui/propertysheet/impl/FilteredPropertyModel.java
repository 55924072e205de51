package com.ibm.r2a.internal.util.ui.propertysheet.impl;

import com.ibm.r2a.internal.util.ArrayUtils;
import com.ibm.r2a.internal.util.filter.AbstractFilter;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyDescriptor;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyModel;

//@param filter The filter used for this model
//@param model The model wrapped by this model

/**
 * Property model which allows for user defined filtering of properties and notifications 
 * from the source model.
 */
public final class FilteredPropertyModel extends AbstractWrapperPropertyModel{
  private AbstractFilter filter;

public FilteredPropertyModel(IPropertyModel model, AbstractFilter filter) {
	super(model);
	this.filter = filter;
}
/**
 * Property descriptors will be filtered.
 */

public IPropertyDescriptor[] propertyDescriptors() {
  // Only descriptors that the filter accepts are returned. The cast assumes ArrayUtils.filter
  // keeps the element type of the array it is given.
  return (IPropertyDescriptor[])ArrayUtils.filter(super.propertyDescriptors(),filter);
}
/**
 * Only forwards notifications for descriptors accepted by the filter.
 */

protected void firePropertyChange(IPropertyDescriptor descriptor,Object oOldValue,Object oNewValue) {
	// Changes to properties the filter rejects are dropped here, so listeners never hear about
	// properties hidden by propertyDescriptors().
	if (filter.satisfies(descriptor) ) {
		super.firePropertyChange(descriptor,oOldValue,oNewValue);
	}
}
}
