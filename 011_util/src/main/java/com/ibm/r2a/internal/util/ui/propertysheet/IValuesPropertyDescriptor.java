package com.ibm.r2a.internal.util.ui.propertysheet;

/**
 * Property descriptor that has a predefined set of value objects and
 * corresponding text labels.
 */
public interface IValuesPropertyDescriptor extends IPropertyDescriptor {
   
   /**
    * Values and labels are paired by index, so both arrays are expected to have the same length.
    */
   public Object[] getValues();
   
   public String[] getLabels();
}
