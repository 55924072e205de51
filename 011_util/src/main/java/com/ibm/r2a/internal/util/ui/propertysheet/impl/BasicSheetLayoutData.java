/*
 * Groups properties by name through a map filled by addToGroup, and orders descriptors by group
 * name, then by property name. A property never added to a group falls into NO_GROUP.
 */
package com.ibm.r2a.internal.util.ui.propertysheet.impl;

import com.ibm.r2a.internal.util.comparator.ComparableComparator;
import com.ibm.r2a.internal.util.comparator.PropertyComparator;
import com.ibm.r2a.internal.util.comparator.SequenceComparator;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyDescriptor;
import com.ibm.r2a.internal.util.ui.propertysheet.ISheetLayoutData;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class BasicSheetLayoutData implements ISheetLayoutData {

   private Map htGroups;

   public BasicSheetLayoutData() {
      htGroups = new HashMap();
   }

   public boolean hasGroups() {
      // True once any property has been assigned to a group, whatever the group is.
      return htGroups.size() > 0;
   }

   public String getGroupName(IPropertyDescriptor property) {
      String retVal = (String)htGroups.get(property.getName());
      if (retVal == null) {
         retVal = NO_GROUP;
      }
      return retVal;
   }

   /**
    * A new comparator is built on each call and reads the group map when it compares. It orders by
    * raw property names, not by looked-up labels. Example: with "b" in group "a" and "c"
    * ungrouped, "b" sorts before "c", because "a" comes before "no_group".
    */
   public Comparator getDescriptorComparator() {
      PropertyComparator groupComparator = new PropertyComparator(ComparableComparator.INSTANCE) {
         protected Object getProperty(Object o) {
            return getGroupName((IPropertyDescriptor)o);
         }
      };
      PropertyComparator labelComparator = new PropertyComparator(ComparableComparator.INSTANCE) {
         protected Object getProperty(Object o) {
            return ((IPropertyDescriptor)o).getName();
         }
      };
      return new SequenceComparator(groupComparator, labelComparator);
   }

   /**
    * A later call for the same property name moves that property to the new group.
    */
   public void addToGroup(String propertyName, String groupName) {
      htGroups.put(propertyName, groupName);
   }
}
