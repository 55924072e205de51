package com.ibm.r2a.internal.util.ui.propertysheet;

/**
 * A property descriptor holds meta information for a property.
 *
 */
public interface IPropertyDescriptor {

   /**
    * Returns the name for this property. The returned string is used
    * to retrieve values from the corresponding property model.
    */
   public String getName();
   
   /**
    * Returns the type of objects that are used as property values.
    */
   public Class getType();
   
   /**
    * Returns the description for this property.
    */
   public String getDescription();
   
   /**
    * Returns whether the property values are editable.
    */
   public boolean isEditable();

   /**
    * Returns the editor hint stored under the given key.
    */
   public Object getEditorHint(String hint);
   
   /**
    * Sets the editor hint stored under the given key.
    */
   public void setEditorHint(String hint, Object value);
   
   
   /** 
    * Returns the Class of the object that holds a resource for
    * this property.
    *
    * <p>This is only intended to support the construction of labels.</p>
    */
   public Class getObjectIdentifier();
}
