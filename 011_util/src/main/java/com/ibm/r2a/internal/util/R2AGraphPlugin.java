/*
 * Construction stores the instance for getDefault and registers string converters for two classes
 * with the default converter registry; start requests a license after the superclass start.
 */
package com.ibm.r2a.internal.util;

import com.ibm.etools.lum.utils.core.LUMCheck;
import com.ibm.r2a.internal.util.converter.ObjectConverterRegistry;
import com.ibm.r2a.internal.util.filter.impl.ResourceFilterStringConverter;
import com.ibm.r2a.internal.util.xml.ElementStringConverter;

import org.osgi.framework.BundleContext;

public class R2AGraphPlugin extends AbstractR2APlugin {
	//The shared instance.
	private static R2AGraphPlugin plugin;
	
	public R2AGraphPlugin() {
		plugin = this;
		// Each class is resolved by name once and cached in a static field, which later instances
		// reuse.
		ObjectConverterRegistry.DEFAULT_INSTANCE.registerStringConverter(
			resourceFilterClass == null 
				? resourceFilterClass = classForName("com.ibm.r2a.internal.util.filter.ResourceFilter")
				: resourceFilterClass, 
			ResourceFilterStringConverter.INSTANCE);
		ObjectConverterRegistry.DEFAULT_INSTANCE.registerStringConverter(
			elementClass == null
				? elementClass = classForName("org.w3c.dom.Element")
				: elementClass,
			ElementStringConverter.INSTANCE
		);
	}
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			// A missing class is rethrown as an error, which the constructor need not declare.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	static Class resourceFilterClass, elementClass;
	/**
	 * Returns the shared instance.
	 */
	public static R2AGraphPlugin getDefault() {
		return plugin;
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
		
		LUMCheck.requestLicense(this);
	}
}
