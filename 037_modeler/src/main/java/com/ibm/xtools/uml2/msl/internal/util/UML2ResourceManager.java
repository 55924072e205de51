package com.ibm.xtools.uml2.msl.internal.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.Profile;

/**
 * The model libraries and profiles that plug-ins contribute to the
 * extension points <code>com.ibm.xtools.uml.core.libraries</code>
 * (<code>&lt;library name="" path="URI" required="true|false"/&gt;</code>)
 * and <code>com.ibm.xtools.uml.core.profiles</code>
 * (<code>&lt;profile name="" path="URI" visible="true|false"
 * required="true|false"/&gt;</code>).
 */
public class UML2ResourceManager {

	private static final String NAMESPACE = "com.ibm.xtools.uml.core"; //$NON-NLS-1$

	/**
	 * Both lists are built on the first call and kept afterwards. Later changes to the registry
	 * are not seen.
	 */
	private static List libraries;

	private static List profiles;

	private UML2ResourceManager() {
		super();
	}

	/**
	 * @return the contributed library descriptors, in the order of the
	 *         registry
	 */
	public static synchronized List getLibraryDescriptors() {
		// The synchronized check keeps two threads from both building the list. Callers get an
		// unmodifiable list.
		if (libraries == null) {
			List result = new ArrayList();
			IConfigurationElement[] elements = getElements("libraries"); //$NON-NLS-1$
			for (int i = 0; i < elements.length; i++) {
				// A missing required attribute, or any value other than "true", means not
				// required.
				result.add(new UML2LibraryDescriptor(elements[i].getAttribute("name"), //$NON-NLS-1$
					elements[i].getAttribute("path"), //$NON-NLS-1$
					Boolean.valueOf(elements[i].getAttribute("required")).booleanValue())); //$NON-NLS-1$
			}
			libraries = Collections.unmodifiableList(result);
		}
		return libraries;
	}

	/**
	 * @return the contributed profile descriptors, in the order of the
	 *         registry
	 */
	public static synchronized List getProfileDescriptors() {
		if (profiles == null) {
			List result = new ArrayList();
			IConfigurationElement[] elements = getElements("profiles"); //$NON-NLS-1$
			for (int i = 0; i < elements.length; i++) {
				// A missing visible attribute means visible, unlike required, so only an explicit
				// value other than "true" hides a profile.
				String visible = elements[i].getAttribute("visible"); //$NON-NLS-1$
				result.add(new UML2ProfileDescriptor(elements[i].getAttribute("name"), //$NON-NLS-1$
					elements[i].getAttribute("path"), //$NON-NLS-1$
					visible == null || Boolean.valueOf(visible).booleanValue(),
					Boolean.valueOf(elements[i].getAttribute("required")).booleanValue())); //$NON-NLS-1$
			}
			profiles = Collections.unmodifiableList(result);
		}
		return profiles;
	}

	/**
	 * @param library a model
	 * @return the descriptor of the contributed library whose resource holds
	 *         the model, or <code>null</code> if it is none
	 */
	public static UML2LibraryDescriptor getLibraryDescriptor(Model library) {
		Resource resource = library.eResource();
		// A model outside a resource, or in one without a URI, is never a contributed library.
		if (resource == null || resource.getURI() == null) {
			return null;
		}
		String uri = resource.getURI().toString();
		for (Iterator i = getLibraryDescriptors().iterator(); i.hasNext();) {
			UML2LibraryDescriptor descriptor = (UML2LibraryDescriptor) i.next();
			// The resource URI must equal the contributed path exactly, as a string.
			if (uri.equals(descriptor.getPath())) {
				return descriptor;
			}
		}
		return null;
	}

	/**
	 * Applies to the package every contributed profile that every model is
	 * to apply and that it does not apply yet. Must run in a write operation.
	 * 
	 * @param pkg a package, usually a model
	 */
	public static void applyRequiredProfiles(org.eclipse.uml2.Package pkg) {
		for (Iterator i = getProfileDescriptors().iterator(); i.hasNext();) {
			UML2ProfileDescriptor descriptor = (UML2ProfileDescriptor) i.next();
			if (descriptor.isRequired()) {
				// Getting the profile may load its resource. A descriptor whose resource holds no
				// profile is skipped.
				Profile profile = descriptor.getProfile();
				// Applying is skipped when the profile is already applied, so repeated calls
				// change nothing.
				if (profile != null && !pkg.isApplied(profile)) {
					pkg.apply(profile);
				}
			}
		}
	}

	private static IConfigurationElement[] getElements(String extensionPoint) {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		// Without an extension registry this yields empty arrays, and the lists are then cached
		// empty.
		return registry == null ? new IConfigurationElement[0]
			: registry.getConfigurationElementsFor(NAMESPACE, extensionPoint);
	}
}
