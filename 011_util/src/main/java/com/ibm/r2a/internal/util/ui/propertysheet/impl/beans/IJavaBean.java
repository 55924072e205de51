package com.ibm.r2a.internal.util.ui.propertysheet.impl.beans;

import java.beans.PropertyChangeListener;

/**
 * Interface which exposes JavaBeans conventions for internal property change notification,
 * according to Java Beans bound property conventions.
 */

public interface IJavaBean {

/**
 * Adds a PropertyChangeListener to the listener list. 
 * The listener will be invoked for all bound properties.
 * @param listener  The PropertyChangeListener to be added
 */

void addPropertyChangeListener(PropertyChangeListener listener);
/**
 * Removes a PropertyChangeListener from the listener list. 
 * This removes a PropertyChangeListener that was registered for all properties.
 * If the listener was added more than once, only one instance of 
 * this listener is removed.
 *
 * @param listener  The PropertyChangeListener to be removed
 */

void removePropertyChangeListener(PropertyChangeListener listener);
/**
 * Adds a PropertyChangeListener for a specific property. 
 * The listener will be invoked only when a call on firePropertyChange names that specific property.
 * @param propertyName  The name of the property to listen on.
 * @param listener  The PropertyChangeListener to be added
 */

void addPropertyChangeListener(String propertyName,PropertyChangeListener listener);
/**
 * Removes a PropertyChangeListener for a specific property. 
 * If listener has been added
 * more than once to the same property, this
 * will remove one instance of it.
 * @param propertyName  The name of the property that was listened on.
 * @param listener  The PropertyChangeListener to be removed
 */

void removePropertyChangeListener(String propertyName,PropertyChangeListener listener);
}
