/*
 * Builds an in-memory configuration element, shaped like a "constraint" entry, from an
 * AdapterDescriptor and the constraint's OpaqueExpression. It holds string attributes (id, name,
 * mode, severity, statusCode, lang and, for JavaClass specs, class) and one "message" child. For
 * other languages, the expression body becomes the element's value. For JavaClass specs, it finds
 * the installed bundle whose folder contains the profile's file and wraps it in a minimal
 * IExtension, so that createExecutableExtension can load the named class through that bundle.
 * Methods that take a locale ignore it.
 */
package com.ibm.xtools.uml2.validation.internal.providers;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.uml2.validation.internal.Uml2ValidationDebugOptions;
import com.ibm.xtools.uml2.validation.internal.Uml2ValidationPlugin;
import com.ibm.xtools.uml2.validation.internal.l10n.ResourceManager;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ContributorFactoryOSGi;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IContributor;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.OpaqueExpression;
import org.osgi.framework.Bundle;
import com.ibm.xtools.uml2.validation.internal.Uml2ValidationStatusCodes;

/**
 * <p>
 * A stub implementation of the <code>IConfigurationElement</code> interface
 * for use in wrapping UML2 constraints as contributions to the EMF Validation
 * Framework.
 * </p>
 */
class ConfigurationElement
	implements IConfigurationElement {
	
	private final String myName;
	/**
	 * Values are stored as strings by putAttribute, which never stores a null.
	 */
	private final Map attributes = new HashMap();
	private final List children = new ArrayList();
	/**
	 * Set only on the "message" child, which points back to this element.
	 */
	private Object parent;
	/**
	 * Holds the message pattern on the child, or the expression body for constraints that are not
	 * JavaClass.
	 */
	private String value;
	/**
	 * Set only by createSpec for JavaClass specs. While it is null, createExecutableExtension
	 * always throws.
	 */
	private IExtension extension;
	
	ConfigurationElement(AdapterDescriptor desc, OpaqueExpression spec) {
		this("constraint"); //$NON-NLS-1$
		
		putAttribute("id", desc.getId()); //$NON-NLS-1$
		putAttribute("name", desc.getName()); //$NON-NLS-1$
		// Mode and severity objects are stored through String.valueOf. The status code -1 becomes
		// the string "-1".
		putAttribute("mode", desc.getEvaluationMode()); //$NON-NLS-1$
		putAttribute("severity", desc.getSeverity()); //$NON-NLS-1$
		putAttribute("statusCode", String.valueOf(desc.getStatusCode())); //$NON-NLS-1$
		createMessagePattern(desc.getMessagePattern());
		// createSpec runs last because it may create the declaring extension and set the element
		// value.
		createSpec(spec);
	}
	
	private ConfigurationElement(String name) {
		this.myName = name;
	}
	
	//
	// IConfigurationElement methods
	//

	public Object createExecutableExtension(String propertyName)
			throws CoreException {
		
		if (extension != null) {
			try {
				// The class named by the attribute propertyName (for example "class", set by
				// createSpec) is loaded through the host bundle found in createDeclaringExtension.
				Bundle bundle = Platform.getBundle(extension.getNamespace());
				Object result = bundle.loadClass(
						getAttribute(propertyName)).newInstance();
				
				// The new object gets this element and the property name as initialization data,
				// with no extra data.
				if (result instanceof IExecutableExtension) {
					((IExecutableExtension) result).setInitializationData(
							this, propertyName, null);
				}
				
				return result;
			} catch (Exception e) {
				// Any loading or instantiation failure is wrapped with code 10. A missing
				// extension uses code 11 below.
				throw new CoreException(new Status(IStatus.ERROR,
						Uml2ValidationPlugin.getPluginId(), 10,
						ResourceManager.getLocalizedString(
								"extension.error_ERROR_"), //$NON-NLS-1$
						e));
			}
		}
		
		throw new CoreException(new Status(IStatus.ERROR,
				Uml2ValidationPlugin.getPluginId(), 11,
				ResourceManager.getLocalizedString(
						"extension.no-plugin_ERROR_"), //$NON-NLS-1$
				null));
	}

	public String getAttribute(String name) {
		return (String) attributes.get(name);
	}

	public String getAttributeAsIs(String name) {
		return getAttribute(name);
	}

	public String[] getAttributeNames() {
		return (String[]) attributes.keySet().toArray(
				new String[attributes.size()]);
	}

	public IConfigurationElement[] getChildren() {
		return (IConfigurationElement[]) children.toArray(
				new IConfigurationElement[children.size()]);
	}
	
	public IConfigurationElement[] getChildren(String name) {
		List result = new ArrayList();
		
		for (Iterator iter = children.iterator(); iter.hasNext();) {
			IConfigurationElement next = (IConfigurationElement) iter.next();
			
			if (next.getName().equals(name)) {
				result.add(next);
			}
		}
				
		return (IConfigurationElement[]) result.toArray(
				new IConfigurationElement[result.size()]);
	}

	public IExtension getDeclaringExtension() {
		return extension;
	}

	public String getName() {
		return myName;
	}

	public String getValue() {
		return value;
	}

	public String getValueAsIs() {
		return getValue();
	}

	public String getAttribute(String name, String locale) {
		return getAttribute(name);
	}

	public String getValue(String locale) {
		return getValue();
	}

	/** The namespace of the declaring extension, or of this plug-in when there is none. */
	public String getNamespace() {
		return extension != null ? extension.getNamespace() : Uml2ValidationPlugin.getPluginId();
	}

	public String getNamespaceIdentifier() {
		return getNamespace();
	}

	public IContributor getContributor() {
		// The contributor comes from the bundle of getNamespace.
		return ContributorFactoryOSGi.createContributor(Platform.getBundle(getNamespace()));
	}

	public boolean isValid() {
		return true;
	}

	/** These elements are not held in the registry, so they have no registry handle. */
	public int getHandleId() {
		return -1;
	}
	
	//
	// Implementation methods
	//

	private void createMessagePattern(String pattern) {
		ConfigurationElement message = new ConfigurationElement("message"); //$NON-NLS-1$
		
		message.value = pattern;
		children.add(message);
		// Linking the child to this element makes getParent on the message return this element.
		message.setParent(this);
	}
	
	private void createSpec(OpaqueExpression spec) {
		String lang = spec.getLanguage().trim();
		
		// The language name is trimmed and compared without regard to case, so " javaclass " also
		// selects the Java path.
		if (lang.equalsIgnoreCase("JavaClass")) { //$NON-NLS-1$
			// Java constraints store the trimmed body as the class name. A null body leaves no
			// "class" attribute, because putAttribute removes null values.
			putAttribute("lang", "Java"); //$NON-NLS-1$ //$NON-NLS-2$
			String body = spec.getBody();
			putAttribute("class", (body == null) ? null : body.trim()); //$NON-NLS-1$
			createDeclaringExtension(spec.eResource());
		} else {
			putAttribute("lang", lang); //$NON-NLS-1$
			// Other languages keep the untrimmed body as the element value, and the language name
			// is passed through unchanged.
			this.value = spec.getBody();
		}
	}
	
	/**
	 * A null value removes any earlier value for that key instead of storing the string "null".
	 */
	private void putAttribute(String attr, Object newValue) {
		if (newValue == null) {
			attributes.remove(attr);
		} else {
			attributes.put(attr, String.valueOf(newValue));
		}
	}
	
	public Object getParent() {
		return parent;
	}
	
	void setParent(Object parent) {
		this.parent = parent;
	}
	
	private void createDeclaringExtension(Resource resource) {
		String filename = ResourceUtil.getFilePath(resource);
		Bundle hostPlugin = null;
		
		if (filename != null) {
			// for which plug-in is this profile a fragment?
			String[] namespaces = Platform.getExtensionRegistry().getNamespaces();
			
			// Stops at the first bundle whose install folder is a prefix of the file path.
			for (int i = 0; (hostPlugin == null) && (i < namespaces.length); i++) {
				try {
					Bundle bundle = Platform.getBundle(namespaces[i]);
					
					if (bundle != null) {
						URL pluginUrl = bundle.getEntry("/"); //$NON-NLS-1$
						// The bundle root URL is resolved to a local file system path and made
						// absolute before the prefix test.
						String pluginInstall = new File(Platform.resolve(
								pluginUrl).getPath()).getAbsolutePath();
						
						// A trailing separator keeps a sibling folder from matching. For example,
						// /plugins/a/ is not a prefix of /plugins/ab/model.uml, while /plugins/a
						// would be.
						if (!pluginInstall.endsWith(File.separator)) {
							pluginInstall = new StringBuffer(pluginInstall)
									.append(File.separator).toString();
						}
						
						if (filename.startsWith(pluginInstall)) {
							hostPlugin = bundle;
						}
					}
				} catch (Exception e) {
					// A bundle that fails to resolve is traced and skipped, and the search goes on
					// with the next namespace.
					Trace.catching(Uml2ValidationPlugin.getDefault(),
							Uml2ValidationDebugOptions.EXCEPTIONS_CATCHING,
							getClass(), "createDeclaringExtension()", e); //$NON-NLS-1$
				}
			}
		}
		
		if (hostPlugin == null) {
			// Logs the file path when no host bundle is found, then falls back to this plug-in's
			// bundle.
			Log.error(Uml2ValidationPlugin.getDefault(), Uml2ValidationStatusCodes.PROFILE_IN_FRAGMENT,
					ResourceManager.getMessage("profile.fragment_ERROR_", //$NON-NLS-1$
							new Object[] {filename}));
			
			// fall back to this plug-in
			hostPlugin = Platform.getBundle(Uml2ValidationPlugin.getPluginId());
		}
		
		final Bundle finalHostPlugin = hostPlugin;
		
		// Only the namespace (and the contributor made from it) carries information, since
		// createExecutableExtension uses nothing else.
		this.extension = new IExtension() {
			public String getNamespace() {
				return finalHostPlugin.getSymbolicName();
			}
			public String getNamespaceIdentifier() {
				return getNamespace();
			}
			public IContributor getContributor() {
				return ContributorFactoryOSGi.createContributor(finalHostPlugin);
			}
			public IConfigurationElement[] getConfigurationElements() {
				return new IConfigurationElement[] {ConfigurationElement.this};
			}
			public String getExtensionPointUniqueIdentifier() {
				return null;
			}
			public String getLabel() {
				return ""; //$NON-NLS-1$
			}
			public String getLabel(String locale) {
				return getLabel();
			}
			public String getSimpleIdentifier() {
				return null;
			}
			public String getUniqueIdentifier() {
				return null;
			}
			public boolean isValid() {
				return true;
			}
		};
	}
}
