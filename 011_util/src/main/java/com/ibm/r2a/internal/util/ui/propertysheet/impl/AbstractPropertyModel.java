/*
 * A base model that keeps the descriptors subclasses add, looks up converters in an
 * ObjectConverterRegistry, and notifies change listeners. Listeners are held in one general list
 * and in per-property lists keyed by descriptor name. firePropertyChange calls the per-property
 * listeners first, then the general ones. getValue and setValue are left to subclasses, and the
 * list and child-model operations throw UnsupportedOperationException until a subclass overrides
 * them.
 */
package com.ibm.r2a.internal.util.ui.propertysheet.impl;

import com.ibm.r2a.internal.util.ArrayUtils;
import com.ibm.r2a.internal.util.converter.IObjectConverter;
import com.ibm.r2a.internal.util.converter.ObjectConverterRegistry;
import com.ibm.r2a.internal.util.ui.propertysheet.IListPropertyDescriptor;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyChangeListener;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyDescriptor;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class AbstractPropertyModel implements IPropertyModel {

   private List lDescriptors;
   private ObjectConverterRegistry converterRegistry;
   private List lPcl;
   /**
    * Maps a property name to its listener list. A list is created on the first add for that name
    * and stays in the map even after it is emptied.
    */
   private Map htListeners;


   protected AbstractPropertyModel() {
      this(ObjectConverterRegistry.DEFAULT_INSTANCE);
   }

   protected AbstractPropertyModel(ObjectConverterRegistry r) {
      converterRegistry = r;
      lDescriptors = new ArrayList();
      lPcl = new LinkedList();
      htListeners = new HashMap();
   }

   public IPropertyDescriptor[] propertyDescriptors() {
      // Builds an IPropertyDescriptor[] from the list through ArrayUtils. The element Class is
      // loaded by name on first use and cached in the static descriptorClass.
      return (IPropertyDescriptor[])ArrayUtils.toTypedArray(lDescriptors,
         (descriptorClass == null) ? (descriptorClass = loadClass("com.ibm.r2a.internal.util.ui.propertysheet.IPropertyDescriptor")) : descriptorClass);
   }

   public IObjectConverter findConverter(Class from, Class to) {
      return getConverterRegistry().findConverter(from, to);
   }

   protected ObjectConverterRegistry getConverterRegistry() {
      return converterRegistry;
   }

   public void addPropertyChangeListener(IPropertyChangeListener l) {
      lPcl.add(l);
   }

   public void removePropertyChangeListener(IPropertyChangeListener l) {
      lPcl.remove(l);
   }

   /**
    * Keyed by p.getName(), so two descriptor objects with the same name share one listener list.
    */
   public void addPropertyChangeListener(IPropertyDescriptor p, IPropertyChangeListener l) {
      List listeners = (List)htListeners.get(p.getName());
      if (listeners == null) {
         listeners = new LinkedList();
         htListeners.put(p.getName(), listeners);
      }
      listeners.add(l);
   }

   /**
    * An unknown name is ignored. List.remove takes out only the first matching entry, so a
    * listener added twice stays registered once.
    */
   public void removePropertyChangeListener(IPropertyDescriptor p, IPropertyChangeListener l) {
      List listeners = (List)htListeners.get(p.getName());
      if (listeners != null) {
         listeners.remove(l);
      }
   }

   public Object[] getListValues(IListPropertyDescriptor desc) throws Exception {
      throw new UnsupportedOperationException();
   }

   public Object createNewListValue(IListPropertyDescriptor desc) {
      throw new UnsupportedOperationException();
   }

   public void addListValue(Object newValue, IListPropertyDescriptor desc) throws Exception {
      throw new UnsupportedOperationException();
   }

   public void removeListValue(Object value, IListPropertyDescriptor desc) throws Exception {
      throw new UnsupportedOperationException();
   }

   public IPropertyModel createChildModel(Object value) throws Exception {
      throw new UnsupportedOperationException();
   }

   /**
    * Appends in call order with no duplicate check; findDescriptor returns the first descriptor
    * whose name matches.
    */
   protected void add(IPropertyDescriptor property) {
      lDescriptors.add(property);
   }

   /**
    * Example: with one listener registered on "width" and two general ones, a change to "width"
    * reaches three listeners, and the "width" listener runs first.
    */
   protected void firePropertyChange(IPropertyDescriptor property, Object oldValue, Object newValue) {
      List listeners = (List)htListeners.get(property.getName());
      if (listeners != null) {
         notifyListeners(listeners, property, oldValue, newValue);
      }
      notifyListeners(lPcl, property, oldValue, newValue);
   }

   public IPropertyDescriptor findDescriptor(String propertyName) {
      // Goes through the overridable propertyDescriptors(), so a subclass that overrides it, such
      // as the wrapper model, is searched instead of the internal list. Returns null when no name
      // matches.
      IPropertyDescriptor[] propertyDescriptors = propertyDescriptors();
      IPropertyDescriptor descriptor = null;
      for (int i = 0; i < propertyDescriptors.length; i++) {
         if (propertyDescriptors[i].getName().equals(propertyName)) {
            descriptor = propertyDescriptors[i];
            break;
         }
      }
      return descriptor;
   }

   private void notifyListeners(List listeners, IPropertyDescriptor property, Object oldValue, Object newValue) {
      // Callbacks run over an array built from the list, not over the list itself.
      IPropertyChangeListener[] plisteners = (IPropertyChangeListener[])ArrayUtils.toTypedArray(listeners,
            (changeListenerClass == null) ? (changeListenerClass = loadClass("com.ibm.r2a.internal.util.ui.propertysheet.IPropertyChangeListener")) : changeListenerClass);
      for (int i = 0; i < plisteners.length; i++) {
         plisteners[i].propertyChange(property, oldValue, newValue);
      }
   }

   /**
    * Class caches, filled on first use by propertyDescriptors and notifyListeners.
    */
   static Class descriptorClass;
   static Class changeListenerClass;

   /**
    * Turns a missing class into NoClassDefFoundError, so callers need not handle the checked
    * ClassNotFoundException.
    */
   static Class loadClass(String cname) {
      try {
         return Class.forName(cname);
      } catch (ClassNotFoundException cnfe) {
         throw new NoClassDefFoundError(cnfe.getMessage());
      }
   }
}
