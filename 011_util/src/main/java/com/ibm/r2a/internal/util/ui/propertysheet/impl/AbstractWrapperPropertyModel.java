/*
 * Forwards each model operation to a wrapped model, while listener registration stays in the lists
 * this object inherits from AbstractPropertyModel. The constructor subscribes to all changes on
 * the wrapped model and fires them again here. Listeners added to the wrapper therefore hear
 * changes made through either object.
 */
package com.ibm.r2a.internal.util.ui.propertysheet.impl;

import com.ibm.r2a.internal.util.converter.IObjectConverter;
import com.ibm.r2a.internal.util.ui.propertysheet.IListPropertyDescriptor;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyChangeListener;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyDescriptor;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyModel;

/**
 * This wrapped property model delegates calls to the actual model
 * and allows the concrete class to customize in particular ways. 
 *
 */
public abstract class AbstractWrapperPropertyModel extends AbstractPropertyModel {

   private IPropertyModel model;

   public AbstractWrapperPropertyModel(IPropertyModel m) {
      model = m;
      // This listener is never removed, so the wrapped model keeps a reference to the wrapper for
      // as long as the wrapped model exists.
      m.addPropertyChangeListener(new IPropertyChangeListener() {
         public void propertyChange(IPropertyDescriptor property, Object oldValue, Object newValue) {
            firePropertyChange(property, oldValue, newValue);
         }
      });
   }

   /**
    * Overriding this also makes the inherited findDescriptor search the wrapped model's
    * descriptors; descriptors passed to add() on the wrapper are not returned.
    */
   public IPropertyDescriptor[] propertyDescriptors() {
      return model.propertyDescriptors();
   }

   public IObjectConverter findConverter(Class from, Class to) {
      return model.findConverter(from, to);
   }

   public Object getValue(IPropertyDescriptor property) throws Exception {
      return model.getValue(property);
   }

   public void setValue(IPropertyDescriptor property, Object value) throws Exception {
      model.setValue(property, value);
   }

   public Object[] getListValues(IListPropertyDescriptor desc) throws Exception {
      return model.getListValues(desc);
   }

   public Object createNewListValue(IListPropertyDescriptor desc) {
      return model.createNewListValue(desc);
   }

   public void addListValue(Object newValue, IListPropertyDescriptor desc) throws Exception {
      model.addListValue(newValue, desc);
   }

   public void removeListValue(Object value, IListPropertyDescriptor desc) throws Exception {
      model.removeListValue(value, desc);
   }

   public IPropertyModel createChildModel(Object value) throws Exception {
      return model.createChildModel(value);
   }
}
