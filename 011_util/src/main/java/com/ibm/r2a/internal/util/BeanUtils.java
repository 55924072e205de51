package com.ibm.r2a.internal.util;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;

/**
 * JavaBeans helpers.
 */
public final class BeanUtils {

	private BeanUtils() {
		// static class - no instantiation
	}

	/**
	 * Returns the descriptor of the named property of the bean's class, or null
	 * when the bean is null, has no such property or cannot be introspected.
	 */
	public static PropertyDescriptor findDescriptor(Object bean, String name) {
		if (bean == null || name == null)
			return null;
		try {
			// The list includes inherited properties and the "class" property from getClass; names
			// match exactly and case-sensitively.
			PropertyDescriptor[] pds = Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors();
			for (int i = 0; i < pds.length; i++) {
				if (name.equals(pds[i].getName()))
					return pds[i];
			}
		} catch (IntrospectionException e) {
			// no descriptor
		}
		return null;
	}
}
