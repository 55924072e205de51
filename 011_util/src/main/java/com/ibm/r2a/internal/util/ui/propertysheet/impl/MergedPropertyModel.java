package com.ibm.r2a.internal.util.ui.propertysheet.impl;

import com.ibm.r2a.internal.util.ArrayUtils;
import com.ibm.r2a.internal.util.converter.IObjectConverter;
import com.ibm.r2a.internal.util.ui.propertysheet.IListPropertyDescriptor;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyChangeListener;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyDescriptor;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyModel;

/**
 * The property model arising from the combination of two property models.
 * Property names provided by both sets of descriptors must be unique, or exceptional
 * results will be encountered.
 * @param model1 The first model which will be queried for properties
 * @param model2 The second model which will be queried for properties
 */
public class MergedPropertyModel implements IPropertyModel {
  private IPropertyModel model1;
  private IPropertyModel model2;

public MergedPropertyModel(IPropertyModel model1,IPropertyModel model2) {

    this.model1 = model1;
    this.model2 = model2;
}
/**
 * Returns the aggregate of all descriptors from both models.
 */
public IPropertyDescriptor[] propertyDescriptors() {
  // The merged array is typed IPropertyDescriptor. Descriptors from model1 come first. Duplicates
  // across the models are not removed.
  return (IPropertyDescriptor[])ArrayUtils.append(model1.propertyDescriptors(),model2.propertyDescriptors(),IPropertyDescriptor.class);
}
/**
 * Finds a descriptor from either model.
 */
public IPropertyDescriptor findDescriptor(String sName) {
	IPropertyDescriptor pd = model1.findDescriptor(sName);
	// model1 wins when both models have a descriptor with the same name.
	return pd == null ? model2.findDescriptor(sName) : pd;
}
/**
 * Finds a converter from either model.
 */
public IObjectConverter findConverter(Class classSrc,Class classTrgt) {
	IObjectConverter c = model1.findConverter(classSrc,classTrgt);
	// model1's converter takes precedence. model2 is asked only when model1 returns null.
	return c == null ? model2.findConverter(classSrc,classTrgt) : c;
}
/**
 * Returns the value of a property from its owning model.
 * @param pd The descriptor of the property value
 */
public Object getValue(IPropertyDescriptor pd) throws Exception {
  return getModel(pd).getValue(pd);
}
/**
 * Call to set the value of a property.
 */
public void setValue(IPropertyDescriptor pd,Object oValue) throws Exception {
  getModel(pd).setValue(pd,oValue);
}
/**
 * Returns the values of a list property from its owning model.
 */
public Object[] getListValues(IListPropertyDescriptor pd) throws Exception {
 return getModel(pd).getListValues(pd);
}
/**
 * Creates a new value for a list associated with the given descriptor.
 */
public Object createNewListValue(IListPropertyDescriptor pd) {
  return getModel(pd).createNewListValue(pd);
}
/**
 * Adds a new value to the list associated with the given descriptor.
 */
public void addListValue(Object o,IListPropertyDescriptor pd) throws Exception {
    getModel(pd).addListValue(o,pd);
}
/**
 * Removes an existing value from the list associated with the given descriptor.
 */
public void removeListValue(Object o,IListPropertyDescriptor pd)  throws Exception {
    getModel(pd).removeListValue(o,pd);
}

/**
 * Registers a property change listener with both models.
 */
public void addPropertyChangeListener(IPropertyChangeListener l) {
  // The listener is registered with both models, so it gets changes from either one. It must be
  // removed from both too, as removePropertyChangeListener does.
  model1.addPropertyChangeListener(l);
  model2.addPropertyChangeListener(l);
}
/**
 * Removes a property change listener from both models.
 */
public void removePropertyChangeListener(IPropertyChangeListener l) {
  model1.removePropertyChangeListener(l);
  model2.removePropertyChangeListener(l);
}
/**
 * Adds a listener for updates to the value of a property.
 */
public void addPropertyChangeListener(IPropertyDescriptor pd,IPropertyChangeListener l) {
    getModel(pd).addPropertyChangeListener(pd,l);
}
/**
 * Removes a listener for updates to the value of a property.
 */
public void removePropertyChangeListener(IPropertyDescriptor pd,IPropertyChangeListener l) {
   getModel(pd).removePropertyChangeListener(pd,l);
}
/**
 * Creates a property model for an Object.
 * Tries the first model and falls back to the second if that fails.
 */
public IPropertyModel createChildModel(Object oValue) throws Exception {
    try {
        // Any exception from model1 causes a fall back to model2, and model1's exception is
        // discarded. If model2 also fails, only model2's exception reaches the caller.
        return model1.createChildModel(oValue);
    }
    catch (Exception e) {
        return model2.createChildModel(oValue);
    }
}
/**
 * Returns the model owning the given descriptor.
 */
private IPropertyModel getModel(IPropertyDescriptor pd) {
  // Ownership is decided by identity, not equality: the descriptor belongs to model1 only if
  // model1 returns this same instance for its name. Every other descriptor, including unknown
  // ones, is routed to model2.
  return pd == model1.findDescriptor(pd.getName()) ? model1 : model2;
}
}
