package com.ibm.r2a.internal.util.ui.propertysheet.impl.beans;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
 * JavaBeans support utility which creates property change events and
 * notifies listeners. Functionality required to support JavaBeans model
 * in a simple, straightforward manner.
 */

public class JavaBeanSupport implements Serializable {
private IJavaBean bean;
/**
 * Both listener collections are transient, so listeners are not serialized and are lost after
 * deserialization. They are null until the first add.
 */
private transient Vector vListeners;
private transient Hashtable htListeners;

public JavaBeanSupport(IJavaBean bean) {
	this.bean = bean;
}
/**
 * Adds a listener notified for all properties. Listeners are kept in a vector,
 * so the same listener may be registered more than once.
 */
public void addPropertyChangeListener(PropertyChangeListener listener) {
	// The vector is created lazily, so a bean with no listeners allocates nothing.
	if (vListeners == null) {
		vListeners = new Vector();
	}
	vListeners.addElement(listener);
}
/**
 * Adds a listener for a single property. The map holds a vector of listeners
 * for each registered property name.
 */
public void addPropertyChangeListener(String propertyName,PropertyChangeListener listener) {
	if (htListeners == null) {
		htListeners = new Hashtable();
	}
	Vector propertyListeners = (Vector)htListeners.get(propertyName);
	if (propertyListeners == null) {
		//New property, create a new vector of listeners.
		propertyListeners = new Vector();
		//Put the property/listener set in the Hashtable
		htListeners.put(propertyName,propertyListeners);
	}
	propertyListeners.addElement(listener);
}
/**
 * Remove from Vector. Equality is determined accordingly by listener implementation.
 */
public void removePropertyChangeListener(PropertyChangeListener listener) {
	// Removes only the first equal entry, so a listener added twice stays registered once.
	if (vListeners != null) {
		//Just remove
		vListeners.removeElement(listener);
	}
}
/**
 * Remove from Vector. Equality is determined accordingly by listener implementation. However, the property name MUST
 * match.
 */
public void removePropertyChangeListener(String propertyName,PropertyChangeListener listener) {
	if (htListeners != null) {
		//Just remove
		Vector vPropertyListeners = (Vector)htListeners.get(propertyName);
		if (vPropertyListeners != null) {
		  // An empty vector stays in the map after its last listener is removed.
		  vPropertyListeners.removeElement(listener);
		}
	}
}
/**
 * Creates a PropertyChangeEvent with the new and old values and notifies listeners,
 * unless the old value equals the new one.
 */
public void firePropertyChange(String propertyName,Object oldValue,Object newValue) {
  //Ensure the property has changed from the last update
  if ((oldValue == null) || (!oldValue.equals(newValue))) {
	  //Notify all listeners.
	  PropertyChangeEvent propertyEvent = new PropertyChangeEvent(bean,propertyName,oldValue,newValue);
	  // Listeners for all properties are notified before those for the named property. One event
	  // object is shared by all of them.
	  if (vListeners != null) {
		  // size() is read on each pass, so a listener added during dispatch is also called.
		  // Removing a listener during dispatch can skip the next one.
		  for(int iIndex = 0; iIndex < vListeners.size(); iIndex++) {
			( (PropertyChangeListener) vListeners.elementAt(iIndex)).propertyChange(propertyEvent);
		  }
	  }
	  if (htListeners != null) {
		  // A listener registered both globally and for this name is notified twice.
		  Vector vPropListeners = (Vector)htListeners.get(propertyName);
		  if (vPropListeners != null) {
		    for (int iIndex = 0; iIndex < vPropListeners.size(); iIndex++) {
		      ( (PropertyChangeListener) vPropListeners.elementAt(iIndex)).propertyChange(propertyEvent);
		    }
		  }
	  }
	}
}
/**
 * notify property listeners with no property change values.
 */
public void firePropertyChange(String propertyName) {
	  //Notify all listeners.
	   PropertyChangeEvent propertyEvent = new PropertyChangeEvent(bean,propertyName,null,null);
	  if (vListeners != null) {
		  for(int iIndex = 0; iIndex < vListeners.size(); iIndex++) {
			( (PropertyChangeListener) vListeners.elementAt(iIndex)).propertyChange(propertyEvent);
		  }
	  }
	  if (htListeners != null) {
		  Vector vPropListeners = (Vector)htListeners.get(propertyName);
		  if (vPropListeners != null) {
		    for (int iIndex = 0; iIndex < vPropListeners.size(); iIndex++) {
		      ( (PropertyChangeListener) vPropListeners.elementAt(iIndex)).propertyChange(propertyEvent);
		    }
		  }
	  }
	}
}
