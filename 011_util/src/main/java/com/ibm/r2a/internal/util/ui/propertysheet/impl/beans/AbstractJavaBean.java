package com.ibm.r2a.internal.util.ui.propertysheet.impl.beans;

import java.beans.PropertyChangeListener;
import java.beans.PropertyDescriptor;

/**
 * Default implementation of the IJavaBean.
 */
public abstract class AbstractJavaBean implements IJavaBean {
	/**
	 * All listener bookkeeping and event dispatch is handled by this support object, which creates
	 * its listener storage only when the first listener is added.
	 */
	private JavaBeanSupport support;

protected AbstractJavaBean() {
	support = new JavaBeanSupport(this);
}
/**
 * Adds a PropertyChangeListener to the listener list. 
 * The listener will be invoked for all bound properties.
 * @param listener  The PropertyChangeListener to be added
 */

public void addPropertyChangeListener(PropertyChangeListener listener) {
	support.addPropertyChangeListener(listener);
}
/**
 * Adds a PropertyChangeListener for a specific property. 
 * The listener will be invoked only when a call on firePropertyChange names that specific property.
 * @param propertyName  The name of the property to listen on.
 * @param listener  The PropertyChangeListener to be added
 */

public void addPropertyChangeListener(String propertyName,PropertyChangeListener listener) {
	support.addPropertyChangeListener(propertyName,listener);
}
/**
 * Removes a PropertyChangeListener from the listener list. 
 * This removes a PropertyChangeListener that was registered for all properties.
 * If the listener was added more than once, only one instance of 
 * this listener is removed.
 *
 * @param listener  The PropertyChangeListener to be removed
 */

public void removePropertyChangeListener(PropertyChangeListener listener) {
	support.removePropertyChangeListener(listener);
}
/**
 * Removes a PropertyChangeListener for a specific property. 
 * If listener has been added
 * more than once to the same property, this
 * will remove one instance of it.
 * @param propertyName  The name of the property that was listened on.
 * @param listener  The PropertyChangeListener to be removed
 */

public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
	support.removePropertyChangeListener(propertyName,listener);
}
/**
 * Returns no dynamic properties by default.
 */

public PropertyDescriptor[] dynamicProperties() {
	// Subclasses override this to expose properties beyond the introspected ones. The base class
	// returns an empty array, never null.
	return new PropertyDescriptor[0];
}
/**
 * Indicates a bound property (ie a property with listeners) has changed value, and
 * will proactively call this method from mutator methods
 * @param propertyName the property name 
 * @param oldValue the old value for the property
 * @param newValue the new value for the property
 */
protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
  support.firePropertyChange(propertyName,oldValue,newValue);
}
/**
 * Indicates a bound property (ie a property with listeners) has changed value, and
 * will proactively call this method from mutator methods
 * @param propertyName the property name
 * @param oldValue the old value for the property
 * @param newValue the new value for the property
 */
protected void firePropertyChange(String propertyName, int oldValue, int newValue) {
	// The primitive values are boxed so the Object overload can compare them. Equal values, for
	// example 3 and 3, fire no event.
	support.firePropertyChange(propertyName, Integer.valueOf(oldValue), Integer.valueOf(newValue));
}
/**
 * Indicates a bound property (ie a property with listeners) has changed value, and
 * will proactively call this method from mutator methods
 * @param propertyName the property name
 * @param oldValue the old value for the property
 * @param newValue the new value for the property
 */
protected void firePropertyChange(String propertyName, double oldValue, double newValue) {
	// Values are compared with Double.equals, so NaN equals NaN and fires nothing, while 0.0 and
	// -0.0 are unequal and do fire.
	support.firePropertyChange(propertyName,Double.valueOf(oldValue),Double.valueOf(newValue));
}
/**
 * Indicates a bound property (ie a property with listeners) has changed value, and
 * will proactively call this method from mutator methods
 * @param propertyName the property name
 * @param oldValue the old value for the property
 * @param newValue the new value for the property
 */
protected void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
	support.firePropertyChange(propertyName, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
}
/**
 * Indicates a bound property (ie a property with listeners) has changed value but will not send specific
 * property event values.
 *@param propertyName the property name
 */
protected void firePropertyChange(String propertyName) {
  // This always fires, with null old and new values, so listeners must read the current value
  // themselves.
  support.firePropertyChange(propertyName);
}
}
