/*
 * Describes a bean class by type alone, with no instance and no values: it builds one
 * DefiningAttributes listing each getter's return type, name without its first three characters,
 * and parameter count. Non-bean classes get null rather than an empty set.
 */
package com.ibm.rational.test.ct.execution.runtime.vc.manager;

import com.ibm.rational.test.ct.execution.runtime.NXTLog;
import com.ibm.rational.test.ct.execution.runtime.vc.BeanInspector;
import com.ibm.rational.test.ct.execution.runtime.vc.DefiningAttributesSet;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributesManager;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributesSet;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Bean property based defining attributes manager
 * return defining attributes for beans based on it's properties
 *
 */
public class PropertyBasedDAManager implements IDefiningAttributesManager {
	/**
	 * Display name of the defining attributes
	 */
	private static final String DISPLAY = "set properties";
	/**
	 * {@inheritDoc}
	 */
	public boolean canSupportClass(String className, NXTLog log) {
		return BeanInspector.isBean(className, log);
	}

	/**
	 * {@inheritDoc}
	 */
	public IDefiningAttributesSet getDefiningAttributes(String className, NXTLog log) {
		DefiningAttributesSet daSet = new DefiningAttributesSet();
		DefiningAttributes da = new DefiningAttributes(className,
				101, DISPLAY, this);
		Object value = null;
		// The bean check is repeated here, so calling this without canSupportClass yields null
		// instead of an exception.
		if (BeanInspector.isBean(className, log)) {
			ArrayList getters = BeanInspector.getGetters(className, log);
			for (int i = 0; i < getters.size(); i++) {
				// Entries that are not Method objects are skipped silently.
				if (getters.get(i) instanceof Method) {
					Method getter = (Method) getters.get(i);
				
					Attribute a = new Attribute(getter.getReturnType().getName(), 
							getter.getName().substring(3),
							getter.getParameterTypes().length);
					da.addAttribute(a);
				}
			}
			daSet.add(da);
			return daSet;
		}
		return null;
	}

}
