package com.ibm.r2a.internal.util.ui.propertysheet.impl.beans;

import com.ibm.r2a.internal.util.converter.ObjectConverterRegistry;
import com.ibm.r2a.internal.util.converter.StringConverter;
import com.ibm.r2a.internal.util.ui.propertysheet.IListPropertyDescriptor;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyDescriptor;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyModel;
import com.ibm.r2a.internal.util.ui.propertysheet.impl.AbstractPropertyModel;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;

/**
* A property model which uses reflection to extract properties from the source Object.
 * Individual property values are retrieved using read (get) and write (set) methods
 * which correspond to the accessed property.
 */
public class BeanPropertyModel extends AbstractPropertyModel {
private Object oBean;
private static final Object[] EMPTY_ARGS = new Object[]{};

public BeanPropertyModel(Object oBean) throws Exception {
	// Uses the shared default converter registry.
	this(oBean,ObjectConverterRegistry.DEFAULT_INSTANCE);
}

public BeanPropertyModel(Object oBean,ObjectConverterRegistry registry) throws Exception {
	this.oBean = oBean;

		// Descriptors must exist before the listener is registered, because forwarded events look
		// up descriptors by name. This throws if any property type has no String conversion, so
		// the model is never partly built.
		createDescriptors(oBean,registry);
		registerListener(oBean);

}
/**
 * Returns the value of a property using the PropertyDescriptor
 * retrieved from the Java Bean. This function assumes that the
 * input descriptor can be cast to the BeanPropertyDescriptorAdapter type.
 */
public Object getValue(IPropertyDescriptor value) throws Exception {
	BeanPropertyDescriptorAdapter pd = (BeanPropertyDescriptorAdapter)value;
	// Throws NullPointerException for a property with no getter. A ClassCastException is thrown if
	// pd came from another model.
	return pd.getBeanPropertyDescriptor().getReadMethod().invoke(oBean,EMPTY_ARGS);
}
/**
 * Sets the value of a property using the PropertyDescriptor
 * retrieved from the Java Bean. This function assumes that the
 * input descriptor can be cast to the BeanPropertyDescriptorAdapter type.
 */
public void setValue(IPropertyDescriptor pd,Object oValue) throws Exception {
	BeanPropertyDescriptorAdapter bpd = (BeanPropertyDescriptorAdapter)pd;
	// Throws NullPointerException when the property is read-only. Check isEditable() first.
	bpd.getBeanPropertyDescriptor().getWriteMethod().invoke(oBean,oValue);
}
/**
 * Returns a new BeanPropertyModel for the input Object.
 */
public IPropertyModel createChildModel(Object oBean) throws Exception {
	// Child models always use the default registry, not the one this model was built with.
	return  new BeanPropertyModel(oBean);
}
/**
 * Not supported.
 */
public Object[] getListValues(IListPropertyDescriptor pd) {
 throw new UnsupportedOperationException();
}
/**
 * Not supported.
 */
public Object createNewListValue(IListPropertyDescriptor pd) {
  throw new UnsupportedOperationException();
}
/**
 * Not supported.
 */
public void addListValue(Object o,IListPropertyDescriptor pd) {
    throw new UnsupportedOperationException();
}
/**
 * Not supported.
 */
public void removeListValue(Object o,IListPropertyDescriptor pd) {
    throw new UnsupportedOperationException();
}
private StringConverter findStringConverter(ObjectConverterRegistry registry,PropertyDescriptor pd) {
	// The registry is tried first. A JavaBeans PropertyEditor is the fallback. Null means neither
	// is available.
	StringConverter converter = (StringConverter)registry.findStringConverter(pd.getPropertyType());
	if (converter == null) {
		//Look for property editor
		PropertyEditor editor = PropertyEditorManager.findEditor(pd.getPropertyType());
		if (editor != null) {
			converter = new PropertyEditorStringConverterAdapter(editor);
		}
	}
	return converter;
}
/**
 * Extracts property descriptors from the input bean instance using standard Java beans introspection.
 * Wraps each descriptor in a BeanPropertyDescriptorAdapter and adds it to this model.
 */
private void createDescriptors(Object oBean,ObjectConverterRegistry registry) throws IntrospectionException,Exception {
//Need to extract descriptors from bean.
	PropertyDescriptor pds[] = Introspector.getBeanInfo(oBean.getClass()).getPropertyDescriptors();
	for (int iIndex = 0; iIndex < pds.length; iIndex++) {
				// The same exclusion applies to every bean, so the "class" property never needs a
				// converter.
				if (!excludeProperty(pds[iIndex])) {
				  // The converter is used only as an existence check here and is not stored.
				  if (findStringConverter(registry,pds[iIndex]) == null) {
				    //No String conversion exists, user must register a converter.
				    throw new Exception("No converter for " + pds[iIndex].getPropertyType().getName());
				  }
					// store bean descriptors in this object
					add(new BeanPropertyDescriptorAdapter(pds[iIndex],oBean.getClass()));
				}
	}
}
/**
 * Listens to the source bean if it is of type IJavaBean and forwards its
 * property change events to the listeners of this model.
 */
private void registerListener(Object oBeanSource) {
	// Plain objects get no listener, so their models never forward change events. The listener is
	// never removed, so the bean keeps this model reachable.
	if (oBeanSource instanceof IJavaBean) {
		((IJavaBean)oBeanSource).addPropertyChangeListener(
			new PropertyChangeListener() {
			  public void propertyChange(PropertyChangeEvent e) {
				//Retrieve the property descriptor
				IPropertyDescriptor pd = findDescriptor(e.getPropertyName());
				// Events for names this model does not know, including null names, are ignored.
				if (pd != null) {
					//Send the event
					firePropertyChange(pd,e.getOldValue(),e.getNewValue());
				}
			}
			}
		);
	}
}
/**
 * Excludes properties from introspection if necessary.
 */
private boolean excludeProperty(PropertyDescriptor pd) {
	// Exclude the bean class property
	return "class".equals(pd.getName());
}
}
