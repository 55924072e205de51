/*
 * Maps package URIs to lazily created EMF factories and keeps a two-way lookup between package
 * URIs and namespace prefixes. initialize reads the URI and prefix attributes of each
 * configuration element, while a factory is built from its class attribute only when getFactory
 * first asks for it. The three maps are static, so every caller shares them whatever instance it
 * holds. addFactory and removeFactory change only the factory map, never the prefix maps.
 */
package com.ibm.xtools.viz.core.internal.msl.impl;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.UMLVizCoreDebugOptions;
import com.ibm.xtools.viz.core.internal.UMLVizCorePlugin;
import com.ibm.xtools.viz.core.internal.l10n.VizCoreResourceManager;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EFactory;
import com.ibm.xtools.viz.core.internal.VizCoreStatusCodes;

/**
 * Registry of the generated visualization factories, keyed by package URI,
 * with lookup between package URIs and namespace prefixes.
 * 
 */
public final class VizFactoryRegistry {

	/**
	 * Set on the first getInstance call and returned unchanged afterwards.
	 */
	private static VizFactoryRegistry INSTANCE = null;

	// Extensible Properties of the registry
	public static final String EXT_PT = "VizGeneratedFactory"; //$NON-NLS-1$

	/**
	 * Attribute names read from each factory configuration element: the package URI key, its
	 * namespace prefix, and the class to instantiate.
	 */
	private static final String VIZ_FACTORY_URI = "package_uri"; //$NON-NLS-1$

	private static final String VIZ_NS_PREFIX = "NS_PREFIX"; //$NON-NLS-1$

	private static final String VIZ_FACTORY_CLASS = "class"; //$NON-NLS-1$

	/**
	 * Package URI to FactoryInfo; written by initialize, addFactory and removeFactory.
	 */
	public static final Map uriToFactoryInfoMap = new HashMap();

	/**
	 * Kept as the inverse of prefixToURIMap: initialize adds an entry to both only when neither
	 * the URI nor the prefix is taken yet.
	 */
	public static final Map uriToPrefixMap = new HashMap();

	public static final Map prefixToURIMap = new HashMap();

	/**
	 * Holds either a configuration element to build the factory from later, or a factory that is
	 * already built.
	 */
	private static class FactoryInfo {

		private IConfigurationElement fFactoryConfElement;

		private EFactory fFactory;

		public FactoryInfo(IConfigurationElement confElement) {
			fFactoryConfElement = confElement;
		}

		public FactoryInfo(EFactory factory) {
			fFactory = factory;
		}

		/**
		 * Builds the factory on the first call and caches it. If creation throws CoreException,
		 * the failure is traced and logged as a warning naming the class attribute, fFactory stays
		 * null, and the next call tries again.
		 */
		public EFactory getFactory() {
			if (fFactory == null) {
				try {
					fFactory = (EFactory) fFactoryConfElement
						.createExecutableExtension(VizFactoryRegistry.VIZ_FACTORY_CLASS);
				} catch (CoreException e) {
					Trace.catching(UMLVizCorePlugin.getDefault(),
						UMLVizCoreDebugOptions.EXCEPTIONS_CATCHING, this
							.getClass(), "getFactory", e);//$NON-NLS-1$

					String mesg = MessageFormat
						.format(VizCoreResourceManager
							.getI18NString("VizFactoryRegistry.INSTANTIATE_EXC_"), new String[] { fFactoryConfElement.getAttribute(VIZ_FACTORY_CLASS) });//$NON-NLS-1$
					Log.warning(UMLVizCorePlugin.getDefault(),
						VizCoreStatusCodes.GENERAL_FAILURE, mesg, e);
				}
			}
			return fFactory;
		}
	}

	private VizFactoryRegistry() {
	};

	public static VizFactoryRegistry getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new VizFactoryRegistry();
		}
		return INSTANCE;
	}

	/**
	 * Initialize the URI to factory, URI to Prefix and Prefix to URI maps.
	 * 
	 * @param registeredFactories
	 *           configuration elements of the registered factories
	 */
	public void initialize(IConfigurationElement[] registeredFactories) {
		// The factory entry and the prefix entries are checked separately, so an element can be
		// skipped for one and still be registered for the other.
		for (int i = 0; i < registeredFactories.length; i++) {
			IConfigurationElement factoryInfo = registeredFactories[i];

			String packageURI = factoryInfo.getAttribute(VIZ_FACTORY_URI);
			String packagePrefix = factoryInfo.getAttribute(VIZ_NS_PREFIX);

			// The first element registered for a URI wins and later ones only log an info message;
			// for example, with two elements both declaring URI u, only the first element's
			// factory is kept.
			if (uriToFactoryInfoMap.containsKey(packageURI)) {
				String mesg = MessageFormat
					.format(VizCoreResourceManager
						.getI18NString("VizFactoryRegistry.DUPLICATE_FACTORY_ERROR_"), new String[] { packageURI });//$NON-NLS-1$
				Log.info(UMLVizCorePlugin.getDefault(), IStatus.OK, mesg);
			} else {
				uriToFactoryInfoMap.put(packageURI, new FactoryInfo(factoryInfo));
			}

			// A URI or prefix already taken makes both prefix maps skip this element, so a URI
			// never gets two prefixes and a prefix never points at two URIs.
			if (!uriToPrefixMap.containsKey(packageURI)
				&& !prefixToURIMap.containsKey(packagePrefix)) {
				uriToPrefixMap.put(packageURI, packagePrefix);
				prefixToURIMap.put(packagePrefix, packageURI);
			} else {
				String mesg = MessageFormat
					.format(VizCoreResourceManager
						.getI18NString("VizFactoryRegistry.DUPLICATE_PREFIX_ERROR_"), new String[] { packageURI });//$NON-NLS-1$
				Log.info(UMLVizCorePlugin.getDefault(), IStatus.OK, mesg);
			}
		}
	}

	/**
	 * Returns null for an unknown URI; for a known one it may trigger lazy creation, and still
	 * returns null if that creation fails.
	 */
	public EFactory getFactory(String uri) {
		FactoryInfo factoryInfo = (FactoryInfo) uriToFactoryInfoMap.get(uri);
		if (factoryInfo != null) {
			return factoryInfo.getFactory();
		}
		return null;
	}

	public String getNSPrefix(String uri) {
		return (String) uriToPrefixMap.get(uri);
	}

	public String getNSURI(String prefix) {
		return (String) prefixToURIMap.get(prefix);
	}

	/**
	 * Replaces any existing entry for the URI, including one from initialize, with a factory that
	 * is already built.
	 */
	public void addFactory(String uri, EFactory factory) {
		uriToFactoryInfoMap.put(uri, new FactoryInfo(factory));
	}

	public void removeFactory(String uri) {
		uriToFactoryInfoMap.remove(uri);
	}
}
