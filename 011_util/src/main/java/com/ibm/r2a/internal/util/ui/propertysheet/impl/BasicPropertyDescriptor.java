/*
 * A descriptor whose name, description, type, editability and object identifier are fixed in the
 * constructor, plus a changeable map of editor hints. It does not override equals or hashCode. So
 * a registry keyed by descriptor, such as AbstractPropertyCellFactory's, matches only the same
 * object, while models and sheets match descriptors by name.
 */
package com.ibm.r2a.internal.util.ui.propertysheet.impl;

import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyDescriptor;

import java.util.HashMap;
import java.util.Map;

public class BasicPropertyDescriptor implements IPropertyDescriptor {

   public BasicPropertyDescriptor(String name, String description, Class type, boolean editable, Class oid) {
      sName = name;
      sDescription = description;
      cType = type;
      bEditable = editable;
      cObjectIdentifier = oid;
      htHints = new HashMap();
   }
   
   public String getName() {
      return sName;
   }
   
   public String getDescription() {
      return sDescription;
   }
   
   public Class getType() {
      return cType;
   }
   
   public boolean isEditable() {
      return bEditable;
   }
   
   /**
    * A later put under the same key replaces the earlier hint; getEditorHint returns null for a
    * key never set.
    */
   public void setEditorHint(String hint, Object value) {
      htHints.put(hint, value);
   }

   public Object getEditorHint(String hint) {
      return htHints.get(hint);
   }
   
   public Class getObjectIdentifier() {
      return cObjectIdentifier;
   }
   
   private String sName;
   private String sDescription;
   private Class cType;
   private boolean bEditable;
   private Class cObjectIdentifier;
   private Map htHints;
}
