package com.ibm.xtools.emf.validation.internal.util;

import com.ibm.xtools.emf.validation.internal.EMFModelValidationPlugin;

/**
 * Traces the exceptions that the validation code catches, when the debug
 * option <code>&lt;plug-in id&gt;/debug/exceptions/catching</code> is on.
 */
public final class Trace {

	private Trace() {
		super();
	}

	/**
	 * @param clazz the class that caught it
	 * @param methodName the method that caught it
	 * @param throwable what was caught
	 */
	public static void catching(Class clazz, String methodName, Throwable throwable) {
		EMFModelValidationPlugin plugin = EMFModelValidationPlugin.getPlugin();
		// Traces only when the plug-in runs in debug mode and the option reads "true" in any
		// letter case; otherwise it does nothing.
		if (plugin != null && plugin.isDebugging()
			&& "true".equalsIgnoreCase(org.eclipse.core.runtime.Platform.getDebugOption(EMFModelValidationPlugin //$NON-NLS-1$
				.getPluginId() + "/debug/exceptions/catching"))) { //$NON-NLS-1$
			System.out.println("[" + EMFModelValidationPlugin.getPluginId() + "] CAUGHT " + clazz.getName() //$NON-NLS-1$ //$NON-NLS-2$
				+ '.' + methodName);
			// The trace goes to standard output, not to the plug-in log.
			throwable.printStackTrace(System.out);
		}
	}
}
