/*
 * Turns a bean instance into a DefiningAttributes tree by calling each getter that BeanInspector
 * reports for its class. A getter with no parameters gives one attribute, while a one-parameter
 * getter is read as an indexed property and its items are gathered into an ArrayInfo. Each value
 * goes through the supplied converter so nested beans become nested attributes, and values it
 * cannot convert are kept raw.
 */
package com.ibm.rational.test.ct.execution.runtime.vc.manager;

import com.ibm.rational.test.ct.execution.runtime.NXTLog;
import com.ibm.rational.test.ct.execution.runtime.vc.BeanInspector;
import com.ibm.rational.test.ct.execution.runtime.vc.IConvertToDefiningAttributes;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributes;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributesConverter;
import com.ibm.rational.test.ct.execution.runtime.vc.core.exceptions.ConvertNotSupportedException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Bean property based defining attributes converter
 *
 */
public class PropertyBasedDAConverter implements IDefiningAttributesConverter {
	/**
	 * Display name of the defining attributes
	 */
	private static final String DISPLAY = "set properties";
	/**
	 * {@inheritDoc}
	 */
	public boolean canConvertObject(Object object, NXTLog log) {
		
		return BeanInspector.isBean(object.getClass().getName(), log);
	}
	/**
	 * {@inheritDoc}
	 * @throws ConvertNotSupportedException 
	 */
	public IDefiningAttributes convert(Object object,
			IConvertToDefiningAttributes defAttrConverter, NXTLog log) throws ConvertNotSupportedException {
		// convert repeats the check itself, so a caller that skipped canConvertObject still gets
		// ConvertNotSupportedException rather than a partial result.
		if (!canConvertObject(object, log))
			throw new ConvertNotSupportedException();

		Class cls = object.getClass();
		ArrayList getters = BeanInspector.getGetters(cls.getName(), log);
		PropertyBasedDAManager manager = new PropertyBasedDAManager();
		DefiningAttributes da = new DefiningAttributes(cls.getName(),
				101, DISPLAY, manager);
		Object value = null;
		for (int i = 0; i < getters.size(); i++) {
			Method getter = (Method) getters.get(i);
			try {
			    // The name drops the first three characters of the getter, so getColor becomes
			    // Color; getters with two or more parameters build this attribute but never add
			    // it.
			    Attribute a = new Attribute(
					getter.getReturnType().getName(),
					getter.getName().substring(3),
					getter.getParameterTypes().length);
			    if (getter.getParameterTypes().length == 0) {
			    	Object propertyObject = getter.invoke(object, null);
			    	try {
			    		// Nested conversion is attempted first; ConvertNotSupportedException from
			    		// the converter is not an error here but means the plain object is stored
			    		// instead.
			    		a.setValue(defAttrConverter.convert(propertyObject, log));
			    	} catch (ConvertNotSupportedException e) {
			    		a.setRawValue(propertyObject);
			    	}
					da.addAttribute(a);
			    } else if (getter.getParameterTypes().length == 1) {
			    	int j = 0;
			    	ArrayInfo ai = new ArrayInfo();
			    	// read indexed items until the getter fails for an index
			    	while (true) {
			    		try {
			    			Object propertyObject = getter.invoke(object, new Object[] { new 
			    					Integer(j) });
			    			Attribute aitem = new Attribute(getter.getReturnType().getName(), 
			    					getter.getName().substring(3)
			    					+"["+Integer.toString(j)+"]" , 0);
			    			try {
			    				aitem.setValue(defAttrConverter.convert(propertyObject, log));
			    			} catch (ConvertNotSupportedException e) {
			    				aitem.setRawValue(propertyObject);
			    			}
			    			ai.add(aitem);
			    			a.setValue(ai);
			    			j++;
			    		} catch (InvocationTargetException e) {
			    			break;
			    		}
    				}
			    	da.addAttribute(a);
			    }
				
			} catch (Exception e) {
				// Any other reflection or runtime failure discards the whole partly built result,
				// so one bad getter stops the conversion of the entire object.
				throw new ConvertNotSupportedException();
			}
		}
		return da;
	}

}
