package com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers;

import com.ibm.rational.test.ct.infrastructure.valueclasses.ValueclassesPlugin;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.exceptions.ConvertNotSupportedException;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.ArrayInfo;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.Attribute;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.BeanInspector;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.DefiningAttributes;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IConvertToDefiningAttributes;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributes;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesConverter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Builds defining attributes for a Java bean from its getter results, converting each value
 * recursively.
 */
public class PropertyBasedDAConverter implements IDefiningAttributesConverter {
	private static final String DISPLAY = ValueclassesPlugin.getString("PROPERTY_BASED_DA_CVT_DISPLAY_TXT"); //$NON-NLS-1$
	
	public PropertyBasedDAConverter() {
		super();
	}

	/** {@inheritDoc}
	 */
	public boolean canConvertObject(Object o) {
		return BeanInspector.isBean(o.getClass().getName());
	}

	/** {@inheritDoc}
	 */
	public IDefiningAttributes convert(Object o, IConvertToDefiningAttributes converter) 
			throws ConvertNotSupportedException {
		// Unlike the other converters, this re-checks and throws rather than relying on the
		// caller.
		if(!canConvertObject(o)) {
			throw new ConvertNotSupportedException();
		}
		
		Class clazz = o.getClass();
		String className = clazz.getName();
		// now we have to create all the defining attributes
		// use the BeanInspector to automatically find the getters methods
		ArrayList getters = BeanInspector.getGetters(className);
		
		PropertyBasedDAManager manager = new PropertyBasedDAManager();
		// Priority 101 ties these attributes to PropertyBasedDAManager.
		DefiningAttributes da = new DefiningAttributes(className, 101, DISPLAY, manager);
		
		Object returnValue = null;
		
		for(int i = 0 ; i < getters.size() ; i++) {
			Method m = (Method)getters.get(i);
			try{
				// The property name drops the first three characters, assuming a "get" prefix,
				// e.g. getAge gives "Age". The argument count is passed as the third constructor
				// value.
				Attribute a =  new Attribute(m.getReturnType().getName(), m.getName().substring(3), m.getParameterTypes().length);
				if(m.getParameterTypes().length == 0) {
					// simple getter-method
					returnValue = m.invoke(o, null);
					try {
						IDefiningAttributes value = converter.convert(returnValue);
						a.setValue(value);
					}catch(ConvertNotSupportedException e2) {
						// no converter handles this value, keep the object itself as raw value
						a.setRawValue(returnValue);
					}
					da.addAttribute(a);
				}else if(m.getParameterTypes().length == 1) {
					// indexed property getter-method
					// we will assume that the parameter type that we pass is a int
					ArrayInfo info = new ArrayInfo();
					int index = 0;
					// Indices are probed from 0 until a call throws InvocationTargetException;
					// other exceptions reach the outer catch and fail the whole conversion.
					while(true) {
						try {
							Object[] param = new Object[]{
									new Integer(index)
							};
							returnValue = m.invoke(o, param);
							// Each element read is appended to the same list, which is added to the
							// result once all indices have been read.
							Attribute aa = new Attribute(m.getReturnType().getName(), 
									m.getName().substring(3) + "[" + Integer.toString(index), 0); //$NON-NLS-1$
							try {
								IDefiningAttributes value = converter.convert(returnValue);
								aa.setValue(value);
							}catch(ConvertNotSupportedException e2) {
								aa.setRawValue(returnValue);
							}
							info.add(aa);
							a.setValue(info);
							index++;
						}catch(InvocationTargetException e) {
							break;
						}
					}
					da.addAttribute(a);
				}
			}catch(Exception e) {
				throw new ConvertNotSupportedException();
			}
		}

		return da;
	}

}
