/*
 * Supplies the descriptors a sheet builds its cells from, and reads and writes each property's
 * value by descriptor. List properties have separate get, create, add and remove calls, and change
 * listeners can be registered for every property or for one. In AbstractPropertyModel, listeners
 * for one property are keyed by descriptor name and are called before the general ones. There, the
 * list and child-model calls throw UnsupportedOperationException unless a subclass overrides them.
 */
package com.ibm.r2a.internal.util.ui.propertysheet;

import com.ibm.r2a.internal.util.converter.IObjectConverter;

/**
 * A property model is used by a property sheet to build the cells and provide
 * the values a cell edits.
 */
public interface IPropertyModel {

   public IPropertyDescriptor[] propertyDescriptors();
   
   public IPropertyDescriptor findDescriptor(String name);
   
   public IObjectConverter findConverter(Class from, Class to);
   
   public Object getValue(IPropertyDescriptor property) throws Exception;
   
   public void setValue(IPropertyDescriptor property, Object value) throws Exception;
   
   public Object[] getListValues(IListPropertyDescriptor listProperty) throws Exception;
   
   public Object createNewListValue(IListPropertyDescriptor listProperty);
   
   public void addListValue(Object newValue, IListPropertyDescriptor listProperty) throws Exception;
   
   public void removeListValue(Object value, IListPropertyDescriptor listProperty) throws Exception;
   
   public void addPropertyChangeListener(IPropertyChangeListener l);
   
   public void removePropertyChangeListener(IPropertyChangeListener l);
   
   public void addPropertyChangeListener(IPropertyDescriptor property, IPropertyChangeListener l);
   
   public void removePropertyChangeListener(IPropertyDescriptor property, IPropertyChangeListener l);
   
   public IPropertyModel createChildModel(Object value) throws Exception;
}
