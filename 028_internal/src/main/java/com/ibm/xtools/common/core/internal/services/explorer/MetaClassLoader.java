package com.ibm.xtools.common.core.internal.services.explorer;

import com.ibm.xtools.common.core.internal.CommonCoreDebugOptions;
import com.ibm.xtools.common.core.internal.CommonCorePlugin;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.core.internal.CommonCoreStatusCodes;

/**
 * Loads, when first asked, a class named in an extension through a given
 * class loader.
 */
public class MetaClassLoader {

	/** The class's name. */
	private final String className;

	/** The loader to load it with. */
	private final ClassLoader classLoader;

	/** The class, once loaded. */
	private Class metaClass;

	/**
	 * Creates a loader of a class.
	 *
	 * @param className the class's name
	 * @param classLoader the loader to load it with
	 */
	public MetaClassLoader(String className, ClassLoader classLoader) {
		this.className = className;
		this.classLoader = classLoader;
	}

	/**
	 * Answers the class, loading it when first asked.
	 *
	 * @return the class, or <code>null</code> if it cannot be loaded
	 */
	public Class getMetaClass() {
		// A null name always answers null without logging. A failed load is not remembered, so it
		// is retried and logged on each call.
		if (metaClass == null && className != null) {
			try {
				// false: the class is loaded but not initialized, so its static initializers do
				// not run here.
				metaClass = Class.forName(className, false, classLoader);
			} catch (ClassNotFoundException e) {
				Trace.catching(CommonCorePlugin.getDefault(), CommonCoreDebugOptions.EXCEPTIONS_CATCHING,
					MetaClassLoader.class, "getMetaClass", e); //$NON-NLS-1$
				Log.error(CommonCorePlugin.getDefault(), CommonCoreStatusCodes.SERVICE_FAILURE, "Class not found: " + className, e); //$NON-NLS-1$
			}
		}
		return metaClass;
	}
}
