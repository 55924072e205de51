/*
 * Stand-in for the annotation framework of an application server's rapid-deployment tools (not
 * served by any registry): the registry of tag sets and their handlers. Written from its callers.
 */
package com.ibm.etools.wrd.extensions.dynamic.model;

import com.ibm.wtp.annotations.registry.AnnotationTagDynamicInitializer;
import com.ibm.wtp.common.RegistryReader;
import com.ibm.wtp.common.logger.proxy.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.emf.ecore.EPackage;

/**
 * Registers tag sets with the handlers of their tags, by the package of their doclet objects.
 * The tag sets are those that the initializers declared to the extension point
 * <code>com.ibm.ws.rd.tagSetInitializers</code> register; they are called once, when the tag sets
 * are first asked for.
 */
public class DynamicModelTagRegistationManager {

	/** The shared instance. */
	public static final DynamicModelTagRegistationManager INSTANCE = new DynamicModelTagRegistationManager();

	private final Map handlers = new LinkedHashMap();

	private final Map options = new LinkedHashMap();

	private boolean initialized;

	private DynamicModelTagRegistationManager() {
	}

	/**
	 * Registers a tag set and its handler.
	 */
	public void registerTags(DynamicModelTagSetRegistrationOptions registrationOptions, DynamicModelAnnotationTagHandler handler) {
		EPackage tagPackage = registrationOptions.getTagPackage();
		handler.registerTagEPackage(tagPackage);
		handlers.put(tagPackage, handler);
		options.put(tagPackage, registrationOptions);
	}

	/**
	 * @return the handler of the tag set of the package, or null
	 */
	public DynamicModelAnnotationTagHandler getHandler(EPackage tagPackage) {
		return (DynamicModelAnnotationTagHandler) handlers.get(tagPackage);
	}

	/**
	 * @return the options the tag set of the package was registered with, or null
	 */
	public DynamicModelTagSetRegistrationOptions getOptions(EPackage tagPackage) {
		return (DynamicModelTagSetRegistrationOptions) options.get(tagPackage);
	}

	/**
	 * @param prefix the prefix of a tag's name ("ws.sbf" of "ws.sbf.session-facade")
	 * @return the package of the registered tag set of that namespace prefix, or null
	 */
	public EPackage getTagPackage(String prefix) {
		for (Iterator it = getTagPackages().iterator(); it.hasNext();) {
			EPackage tagPackage = (EPackage) it.next();
			if (prefix.equals(tagPackage.getNsPrefix()))
				return tagPackage;
		}
		return null;
	}

	/**
	 * @return the packages of the registered tag sets, each after the package of its parent tag set
	 */
	public List getTagPackages() {
		initialize();
		List ordered = new ArrayList();
		for (Iterator it = options.keySet().iterator(); it.hasNext();)
			addAfterParent((EPackage) it.next(), ordered);
		return ordered;
	}

	private void addAfterParent(EPackage tagPackage, List ordered) {
		if (ordered.contains(tagPackage) || !options.containsKey(tagPackage))
			return;
		EPackage parent = getOptions(tagPackage).getParentPackage();
		if (parent != null && parent != tagPackage)
			addAfterParent(parent, ordered);
		ordered.add(tagPackage);
	}

	private synchronized void initialize() {
		if (initialized)
			return;
		initialized = true;
		new RegistryReader("com.ibm.ws.rd", "tagSetInitializers") { //$NON-NLS-1$ //$NON-NLS-2$
			public boolean readElement(IConfigurationElement element) {
				try {
					((AnnotationTagDynamicInitializer) element.createExecutableExtension("class")).registerTags(); //$NON-NLS-1$
					return true;
				} catch (CoreException e) {
					Logger.getLogger().logError(e);
					return false;
				}
			}
		}.readRegistry();
	}
}
