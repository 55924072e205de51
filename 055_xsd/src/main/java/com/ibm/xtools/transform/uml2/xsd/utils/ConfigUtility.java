package com.ibm.xtools.transform.uml2.xsd.utils;

import com.ibm.xtools.transform.uml2.xsd.UmlToXsdConfiguration;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds per-context configurations in one static map shared by all transform runs.
 */
public class ConfigUtility {

	/**
	 * Maps a context object to its UmlToXsdConfiguration
	 */
	private static Map configMap = new HashMap<Object, UmlToXsdConfiguration>();

	/**
	 * Get the convertNestedClassImplicitly from a model object
	 * 
	 * @param obj
	 *            a TranformContext or ITransformContext object
	 * @return Boolean value
	 */
	public static boolean getConvertNestedClassImplicitly(Object obj) {
		// Without a stored configuration the default is false.
		UmlToXsdConfiguration config = (UmlToXsdConfiguration) configMap.get(obj);
		return config == null ? false : config.getConvertNestedClassImplicitly();
	}

	/**
	 * Set the convertNestedClassImplicitly to a model object
	 * 
	 * @param obj
	 *            a TranformContext or ITransformContext object
	 * @param value
	 *            Boolean value
	 */
	public static void setConvertNestedClassImplicitly(Object obj, boolean value) {
		UmlToXsdConfiguration config = (UmlToXsdConfiguration) configMap.get(obj);
		if (config == null) {
			// A missing configuration is created and stored first, so the setting persists for
			// later reads.
			config = new UmlToXsdConfiguration();
			setupConfig(obj, config);
		}
		config.setConvertNestedClassImplicitly(value);
	}

	/**
	 * Get the defaultTargetNamespace from a model object
	 * 
	 * @param obj
	 *            a TranformContext or ITransformContext object
	 * @return String value
	 */
	public static String getDefaultTargetNamespace(Object obj) {
		// Null means no configuration, or one without a namespace set.
		UmlToXsdConfiguration config = (UmlToXsdConfiguration) configMap.get(obj);
		return config == null ? null : config.getDefaultTargetNamespace();
	}

	/**
	 * Set the DefaultTargetNamespace to a model object
	 * 
	 * @param obj
	 *            a TranformContext or ITransformContext object
	 * @param value
	 */
	public static void setDefaultTargetNamespace(Object obj, String value) {
		UmlToXsdConfiguration config = (UmlToXsdConfiguration) configMap.get(obj);
		if (config == null) {
			config = new UmlToXsdConfiguration();
			setupConfig(obj, config);
		}
		config.setDefaultTargetNamespace(value);
	}

	/**
	 * Get the defaultTargetNamespacePrefix from a model object
	 * 
	 * @param obj
	 *            a TranformContext or ITransformContext object
	 * @return String value
	 */
	public static String getDefaultTargetNamespacePrefix(Object obj) {
		UmlToXsdConfiguration config = (UmlToXsdConfiguration) configMap.get(obj);
		return config == null ? null : config.getDefaultTargetNamespacePrefix();
	}

	/**
	 * Set the DefaultTargetNamespacePrefix to a model object
	 * 
	 * @param obj
	 *            a TranformContext or ITransformContext object
	 * @param value
	 */
	public static void setDefaultTargetNamespacePrefix(Object obj, String value) {
		UmlToXsdConfiguration config = (UmlToXsdConfiguration) configMap.get(obj);
		if (config == null) {
			config = new UmlToXsdConfiguration();
			setupConfig(obj, config);
		}
		config.setDefaultTargetNamespacePrefix(value);
	}

	/**
	 * Get the processUnmarkedClass preference from a model object
	 * 
	 * @param obj
	 *            a TranformContext or ITransformContext object
	 * @return Boolean value
	 */
	public static boolean getProcessUnmarkedClass(Object obj) {
		UmlToXsdConfiguration config = (UmlToXsdConfiguration) configMap.get(obj);
		// Without a stored configuration unmarked classes are processed by default.
		return config == null ? true : config.getProcessUnmarkedClass();
	}

	/**
	 * Set the processUnmarkedClass preference to a model object
	 * 
	 * @param obj
	 *            a TranformContext or ITransformContext object
	 * @param value
	 *            Boolean value
	 */
	public static void setProcessUnmarkedClass(Object obj, boolean value) {
		UmlToXsdConfiguration config = (UmlToXsdConfiguration) configMap.get(obj);
		if (config == null) {
			config = new UmlToXsdConfiguration();
			setupConfig(obj, config);
		}
		config.setProcessUnmarkedClass(value);
	}

	/**
	 * Get the processUnmarkedPackage preference from a model object
	 * 
	 * @param obj
	 *            a TranformContext or ITransformContext object
	 * @return Boolean value
	 */
	public static boolean getProcessUnmarkedPackage(Object obj) {
		UmlToXsdConfiguration config = (UmlToXsdConfiguration) configMap.get(obj);
		// Without a stored configuration unmarked packages are processed by default.
		return config == null ? true : config.getProcessUnmarkedPackage();
	}

	/**
	 * Set the processUnmarkedPackage preference to a model object
	 * 
	 * @param obj
	 *            a TranformContext or ITransformContext object
	 * @param value
	 *            Boolean value
	 */
	public static void setProcessUnmarkedPackage(Object obj, boolean value) {
		UmlToXsdConfiguration config = (UmlToXsdConfiguration) configMap.get(obj);
		if (config == null) {
			config = new UmlToXsdConfiguration();
			setupConfig(obj, config);
		}
		config.setProcessUnmarkedPackage(value);
	}

	/**
	 * Removes the configuration.
	 * 
	 * @param element
	 *            the element of the configuration to be removed.
	 */
	public static void removeConfig(Object element) {
		// Null keys are rejected, matching setupConfig.
		if (element == null) {
			throw new IllegalArgumentException(String.valueOf(element));
		}
		// The map is only replaced, never cleared to null, in the code shown.
		if (configMap != null) {
			configMap.remove(element);
		}
	}

	/**
	 * Sets up the configuration for a ITransformContext
	 * 
	 * @param element
	 *            the element of the configuration to setup.
	 * @param config
	 *            the UmlToXsdConfiguration to set.
	 */
	public static void setupConfig(Object element, UmlToXsdConfiguration config) {
		// A null key would make later lookups by null ambiguous, so it is rejected.
		if (element == null) {
			throw new IllegalArgumentException(String.valueOf(element));
		}
		if (configMap == null) {
			configMap = new HashMap<Object, UmlToXsdConfiguration>();
		}
		// Replaces any configuration already stored for the same element.
		configMap.put(element, config);
	}

	/*
	 * This is a utility class, the constructor has been made private here.
	 */
	private ConfigUtility() {
	}
}
