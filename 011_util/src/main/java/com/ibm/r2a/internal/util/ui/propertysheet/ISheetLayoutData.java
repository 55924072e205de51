/*
 * Decides how a sheet groups and orders its cells: it gives a group name for each descriptor and a
 * comparator for sorting them.
 */
package com.ibm.r2a.internal.util.ui.propertysheet;

import java.util.Comparator;

public interface ISheetLayoutData {

   public static final String NO_GROUP = "no_group";

   public boolean hasGroups();
   
   public String getGroupName(IPropertyDescriptor descriptor);

   public Comparator getDescriptorComparator();
}
