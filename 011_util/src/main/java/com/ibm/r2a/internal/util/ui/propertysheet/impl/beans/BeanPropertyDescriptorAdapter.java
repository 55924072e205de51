package com.ibm.r2a.internal.util.ui.propertysheet.impl.beans;

import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyDescriptor;

import java.beans.PropertyDescriptor;

/**
 * Implementation of the IPropertyDescriptor interface which can be constructed
 * from a standard JavaBeans PropertyDescriptor.
 */

public class BeanPropertyDescriptorAdapter implements IPropertyDescriptor {
private PropertyDescriptor beanPd;
private Class objIdentifier;

public BeanPropertyDescriptorAdapter(PropertyDescriptor beanPd, Class objIdentifier) {
	this.beanPd = beanPd;
	this.objIdentifier = objIdentifier;
}
/**
 * Returns the name of the JavaBean property.
 */
public String getName() {
	return beanPd.getName();
}
/**
 * Returns the Class corresponding to the property type.
 */
public Class getType() {
	return beanPd.getPropertyType();
}
/**
 * Returns a general description of the JavaBean property
 */
public String getDescription() {
	return beanPd.getShortDescription();
}
/**
 * Returns whether or not a propertyDescriptor is editable. 
 * This method is based on the existence of a write
 * method for the underlying property of the JavaBean.
 */
public boolean isEditable() {
	// A property with no setter is reported as read-only.
	return beanPd.getWriteMethod() != null;
}
/**
 * Returns the value of an arbitrary, named attribute defined by the JavaBeans PropertyDescriptor.
 */
public Object getEditorHint(String sAttributeName) {
	// Editor hints are stored as named attributes on the wrapped JavaBeans descriptor, so the
	// adapter holds no separate hint table.
	return beanPd.getValue(sAttributeName);
}
/**
 * Sets the value of a named attribute defined by the standard JavaBeans FeatureDescriptor.
 */
public void setEditorHint(String sAttributeName,Object oAttributeValue) {
	beanPd.setValue(sAttributeName,oAttributeValue);
}
/**
 * Returns the class identifying the object type to which this descriptor really applies. 
 */
public Class getObjectIdentifier() {
	return objIdentifier;
}
/**
 * Returns the JavaBeans PropertyDescriptor
 */
PropertyDescriptor getBeanPropertyDescriptor() {
	return beanPd;
}
}
