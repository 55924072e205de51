package com.ibm.rational.test.ct.core;

import com.ibm.etools.lum.utils.core.LUMCheck;
import com.ibm.rational.test.ct.core.builder.event.NXTEventBroker;
import com.ibm.rational.test.ct.core.builder.event.NXTEventDispatcher;
import com.ibm.rational.test.ct.core.builder.internal.DirtyModelsManager;
import com.ibm.rational.test.ct.core.builder.internal.ModelSynchronizer;
import com.ibm.rational.test.ct.core.builder.internal.NXTResourceMonitor;
import com.ibm.rational.test.ct.core.builder.internal.NXTValidatorManager;
import com.ibm.rational.test.ct.core.dependency.internal.NXTDependencyRegistry;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorUtils;
import com.ibm.rational.test.ct.core.model.resource.IModelLoader;
import com.ibm.rational.test.ct.core.model.resource.IModelPersister;
import com.ibm.rational.test.ct.core.model.resource.ModelPersister;
import com.ibm.rational.test.ct.core.model.stub.ConfigurationUtils;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.osgi.framework.BundleContext;

/**
 * Plug-in activator and singleton holding the core services, which start() creates once the
 * license request succeeds.
 */
public class NXTCore extends Plugin {

	private static NXTCore plugin;
	
	private ResourceBundle resourceBundle;	
	private NXTResourceMonitor resourceMonitor;
	private NXTEventDispatcher eventDispatcher;
	private NXTEventBroker eventBroker;
	private ModelSynchronizer modelSynchronizer;
	private NXTValidatorManager validatorManager;
	private DirtyModelsManager dirtyModelsManager;	
	private IModelPersister defaultModelPersister;
	private NXTDependencyRegistry dependencyRegistry;
		
	public NXTCore() {
		super();
		// The platform builds this instance once, so the static field keeps it for getDefault();
		// before that getDefault() returns null.
		plugin = this;
	}

	public static NXTCore getDefault() {
		return plugin;
	}
	
	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}
	
	/**
	 * Falls back to the key itself when the bundle is absent or has no entry, so callers always
	 * get a non-null string.
	 */
	public static String getString(String key) {
		ResourceBundle resourceBundle = NXTCore.getDefault().getResourceBundle();
		if (resourceBundle == null) {
			return key;
		}
		try {
			return resourceBundle.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}
	
	/**
	 * The argument fills placeholder {0}; if the key is missing, the key is formatted as the
	 * pattern.
	 */
	public static String getString(String key, Object argument) {
		return MessageFormat.format(NXTCore.getString(key), argument);
	}

	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}
	
	public NXTEventBroker getEventBroker() {
		return eventBroker;
	}
	
	public NXTEventDispatcher getEventDispatcher() {
		return eventDispatcher;
	}
	
	public ModelSynchronizer getModelSynchronizer() {
		return modelSynchronizer;
	}
	
	public NXTValidatorManager getValidatorManager() {
		return validatorManager;
	}
	
	public NXTResourceMonitor getResourceMonitor() {
		return resourceMonitor;
	}
	
	/**
	 * Gets the dirty models manager associated to the current NXTCore instance ;
	 * @return The dirty models manager in use.  
	 */
	public DirtyModelsManager getDirtyModelsManager() {
		// Created lazily, unlike the services built in start(), so this works even when the
		// license check failed.
		if (dirtyModelsManager == null) {
			dirtyModelsManager = new DirtyModelsManager();
		}
		return dirtyModelsManager;
	}
	
	/**
	 * Gets the default persister.
	 * @return The persister used by default for models.
	 * @see IModelPersister
	 */
	public IModelPersister getDefaultModelPersister() {
		return defaultModelPersister;
	}
	
	/**
	 * Helper function. Instantiates a default persister. 
	 * @return A valid persister.
	 */
	public IModelPersister createModelPersister() {
		return new ModelPersister();
	}
	
	/**
	 * Helper function : creates a Model Loader
	 * @return Model loader instance.
	 * @see IModelLoader
	 */
	public IModelLoader createModelLoader() {
		return new ModelPersister();
	}
			
	/**
	 * This method tries to initialize the other plugins using the initializer extension point
	 * 
	 */
	private void initializeOtherPlugins() {
		// Reads extensions of this bundle's "initializer" point; each must give an
		// INXTPluginInitializer class.
		IExtensionPoint extensionPoint = Platform.getExtensionRegistry().getExtensionPoint(getDefault().getBundle().getSymbolicName(), "initializer");
		if (extensionPoint != null) {
			IConfigurationElement[] configurationElements = extensionPoint.getConfigurationElements();
			for (int i = 0; i < configurationElements.length; i++) {
				try {
					// A failing initializer is logged and skipped, so later ones still run. Only
					// CoreException is caught; a ClassCastException or runtime error stops the
					// loop.
					INXTPluginInitializer initializer = (INXTPluginInitializer)configurationElements[i].createExecutableExtension("class");
					initializer.initialize();
				} catch (CoreException e) {
					Log.error(this, 38, "Unable to initialize plug-in initializer for " + configurationElements[i].getName(), e);
				}
			}
		}
	}
	
	public void stop(BundleContext context) throws Exception {
		// Preferences are saved before super.stop(), while the bundle is still active.
		savePluginPreferences();
		super.stop(context);
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
		try {
			// When the license request returns false, every service stays null and the getters
			// return null.
			if (LUMCheck.requestLicense(this)) {
			try {
					resourceBundle = Platform.getResourceBundle(getBundle());
				} catch (MissingResourceException e) {
					resourceBundle = null;
				}
	
				// The dispatcher must exist before the broker, which is given it at construction.
				defaultModelPersister = new ModelPersister();
				eventDispatcher = new NXTEventDispatcher();
				eventBroker = new NXTEventBroker(eventDispatcher);
				resourceMonitor = new NXTResourceMonitor();
				modelSynchronizer = new ModelSynchronizer();
				validatorManager = new NXTValidatorManager();
				
				// Runs last so initializers find the core services already in place.
				initializeOtherPlugins();
			}
		}
		catch (Exception e) {
			// Any startup failure, including one from the license request, leaves the plug-in uninitialized
			resourceBundle = null;
		}
	}
	
	/**
	 * Gets the persistent pointer to an EObject. Persistent pointer depends on the resource in
	 * which object is contained. 
	 * @param object An EObject.
	 * @return A String representing the persistent pointer of the object given as a
	 * parameter.
	 * Returns null if object is not contained inside any resource. 
	 */
	public static String getModelPersistentPointerTo(EObject object) {
		// Returns null for an object that sits in no resource.
		Resource resource = object.eResource();
		return (resource!=null) ? resource.getURIFragment(object) : null;
	}
	
	/**
	 * Only test scripts and stubs have a model resource; any other file, a lookup failure or an
	 * unresolvable pointer gives null.
	 */
	public static EObject resolveScriptPersistentPointer(IFile scriptFile, String persistentPointer) {
		Resource resource = null;
		try {
			if (BehaviorUtils.isTestScript(scriptFile)) {
				resource = BehaviorUtils.getInternalResourceHandler(scriptFile);
			}
			else if (ConfigurationUtils.isStub(scriptFile)) {
				resource = ConfigurationUtils.getInternalResourceHandler(scriptFile);
			}
		} catch (ModelException e1) {
			Log.error(NXTCore.getDefault(), -1, "Unable to find model resource associated to a script", e1);
		}
		if (resource != null) {
			try {
				return resource.getEObject(persistentPointer);				
			}
			catch (WrappedException e) {
				/* A pointer may have been invalidated */
				return null;
			}
		}
		return null;
	}
	
	/**
	 * Gets the dependency registry of CTA, created on first use.
	 * @return The dependency registry.
	 */
	public NXTDependencyRegistry getDependencyRegistry() {
		if (dependencyRegistry == null) {
			dependencyRegistry = new NXTDependencyRegistry();
		}
		return dependencyRegistry;
	}
}
