/*
 * Gives a property's label from a plugin's strings, looked up by the descriptor's object
 * identifier and name. With no plugin, the plain property name is the label.
 */
package com.ibm.r2a.internal.util.ui.propertysheet.impl;

import com.ibm.r2a.internal.util.AbstractR2APlugin;
import com.ibm.r2a.internal.util.ui.propertysheet.ILabelLookup;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyDescriptor;

public class BasicLabelLookup implements ILabelLookup {

   private AbstractR2APlugin plugin;

   public BasicLabelLookup(AbstractR2APlugin plugin) {
      this.plugin = plugin;
   }

   public String getLabel(IPropertyDescriptor property) {
		return (plugin == null) ? property.getName() : plugin.getString(property.getObjectIdentifier(), property.getName());
   }
}
