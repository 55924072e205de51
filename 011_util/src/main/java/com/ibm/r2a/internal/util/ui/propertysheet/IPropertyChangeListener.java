package com.ibm.r2a.internal.util.ui.propertysheet;

/**
 * A property change listener is notified about changes to properties of an
 * object.
 */
public interface IPropertyChangeListener {

   /**
    * A change occured for the given property. The method passes the property
    * descriptor as well as the old/new values.
    */
   public void propertyChange(IPropertyDescriptor property, Object oldValue, Object newValue);
}
