package com.ibm.r2a.internal.jdt;

import com.ibm.r2a.internal.jdt.converter.ClassProxyStringConverter;
import com.ibm.r2a.internal.jdt.converter.ComponentProxyStringConverter;
import com.ibm.r2a.internal.jdt.converter.FieldProxyStringConverter;
import com.ibm.r2a.internal.jdt.converter.InterfaceProxyStringConverter;
import com.ibm.r2a.internal.jdt.converter.MethodProxyStringConverter;
import com.ibm.r2a.internal.jdt.converter.PackageProxyStringConverter;
import com.ibm.r2a.internal.jdt.converter.ResourceStringConverter;
import com.ibm.r2a.internal.jdt.proxy.ElementProxyConverter;
import com.ibm.r2a.internal.jdt.proxy.IClassProxy;
import com.ibm.r2a.internal.jdt.proxy.IComponentTypeProxy;
import com.ibm.r2a.internal.jdt.proxy.IFieldProxy;
import com.ibm.r2a.internal.jdt.proxy.IInterfaceProxy;
import com.ibm.r2a.internal.jdt.proxy.IMethodProxy;
import com.ibm.r2a.internal.jdt.proxy.IPackageProxy;
import com.ibm.r2a.internal.util.AbstractR2APlugin;
import com.ibm.r2a.internal.util.converter.ObjectConverterRegistry;
import com.ibm.r2a.internal.util.graph.eclipse.IGraphManager;
import com.ibm.r2a.internal.util.graph.eclipse.impl.CacheGraphManager;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 * 
 */
public class R2AJdtPlugin extends AbstractR2APlugin {

	/**
	 * Created lazily on first request and dropped in stop, so a restarted plugin builds a fresh
	 * manager.
	 */
	private IGraphManager mgr;

	/**
	 * Set by the constructor and cleared in stop. getDefault returns null before construction and
	 * after stop.
	 */
	private static R2AJdtPlugin plugin;

	/**
	 * Time of the last successful refresh. It is passed to the builder so it can work out what
	 * changed since then, and it starts from the stored preference.
	 */
	private long lLastUpdate;

	private static final String LAST_UPDATE_STAMP = "LAST_UPDATE_STAMP";
	
	private IResource[] toplevelResources;
	
	/**
	 * Constructor.
	 */
	public R2AJdtPlugin() {
		// Registration happens once per construction. It makes the proxy types printable and
		// convertible to their JDT elements through the shared default registry.
		plugin = this;
		ObjectConverterRegistry.
				DEFAULT_INSTANCE.
						registerStringConverter( IPackageProxy.class, PackageProxyStringConverter.INSTANCE );
		ObjectConverterRegistry.
				DEFAULT_INSTANCE.
						registerStringConverter( IClassProxy.class, ClassProxyStringConverter.INSTANCE );
		ObjectConverterRegistry.
				DEFAULT_INSTANCE.
						registerStringConverter( IInterfaceProxy.class, InterfaceProxyStringConverter.INSTANCE );
		ObjectConverterRegistry.
				DEFAULT_INSTANCE.
						registerStringConverter( IComponentTypeProxy.class, ComponentProxyStringConverter.INSTANCE );
		ObjectConverterRegistry.
				DEFAULT_INSTANCE.
						registerStringConverter( IMethodProxy.class, MethodProxyStringConverter.INSTANCE );
		ObjectConverterRegistry.
				DEFAULT_INSTANCE.
						registerStringConverter( IFieldProxy.class, (com.ibm.r2a.internal.util.converter.IStringConverter) FieldProxyStringConverter.INSTANCE );
		ObjectConverterRegistry.
				DEFAULT_INSTANCE.
						registerStringConverter( IResource.class, ResourceStringConverter.INSTANCE );
		ObjectConverterRegistry.
				DEFAULT_INSTANCE.
						
						registerConverter(
								IPackageProxy.class,
								IPackageFragment.class,
								ElementProxyConverter.PACKAGE_PROXY_PACKAGE_FRAGMENT_CONVERTER );
		ObjectConverterRegistry.
				DEFAULT_INSTANCE.
						registerConverter(
								IComponentTypeProxy.class,
								IType.class,
								ElementProxyConverter.COMPONENT_TYPE_PROXY_COMPONENT_CONVERTER );
		ObjectConverterRegistry.
				DEFAULT_INSTANCE.
						registerConverter(
								IInterfaceProxy.class,
								IType.class,
								ElementProxyConverter.INTERFACE_PROXY_INTERFACE_CONVERTER );
		ObjectConverterRegistry.
				DEFAULT_INSTANCE.
						registerConverter(
								IClassProxy.class,
								IType.class,
								ElementProxyConverter.CLASS_PROXY_CLASS_CONVERTER );
		ObjectConverterRegistry.
				DEFAULT_INSTANCE.
						registerConverter(
								IMethodProxy.class,
								IMethod.class,
								ElementProxyConverter.METHOD_PROXY_METHOD_CONVERTER );
	 	ObjectConverterRegistry.
				DEFAULT_INSTANCE.
						registerConverter(
								IFieldProxy.class,
								IField.class,
								ElementProxyConverter.FIELD_PROXY_FIELD_CONVERTER );
	}
	
	/**
	 * @return Returns the default instance of the plugin.
	 */
	public static R2AJdtPlugin getDefault() {
		return plugin;
	}

	/**
	 * Retrieves the refreshed {@link IGraphManager} of this plugin.
	 *  
	 * @param refresh Whether or not the graph should be refreshed before
	 * 				  being retrieved.
	 * @param monitor A progressmonitor for the operation; may be <code>null</code>
	 * @return The {@link IGraphManager} for this plugin; will never return <code>null
	 *         </code>.
	 */
	public IGraphManager getGraphManager(boolean refresh, IProgressMonitor monitor) {
	 	// With no resources set, all workspace projects are used. The list is taken once and
	 	// cached, so projects added later are not seen unless setToplevelResources replaces it.
	 	if (toplevelResources == null){
	 		toplevelResources = ResourcesPlugin.getWorkspace().getRoot().getProjects();
	 	}
	 	return getGraphManager(refresh, toplevelResources, monitor);
	}
 
	/**
	 * Retrieves the refreshed {@link IGraphManager} of this plugin.
	 *
	 * @param resourcesToBeConsidered a list of resources to be included in the graph.
	 * @param refresh Whether or not the graph should be refreshed before
	 *  			  being retrieved.
	 * @param monitor A progressmonitor for the operation; may be <code>null</code>
	 * @return The {@link IGraphManager} for this plugin; will never return <code>null
	 *         </code>.
	 */
	public IGraphManager getGraphManager(boolean refresh,IResource[] resourcesToBeConsidered, IProgressMonitor monitor) {
		// The Java graph manager is wrapped in a cache, and the same wrapper is returned on every
		// call.
		if (mgr == null){
			mgr = new CacheGraphManager(new JavaGraphManager());
		}
		if (refresh) {
			try {
				// The timestamp moves forward only after a refresh that succeeds. On failure it
				// keeps its old value, so the next refresh covers the same span again.
				JavaGraphBuilder.refreshGraph(mgr, resourcesToBeConsidered, lLastUpdate, monitor);
				lLastUpdate = System.currentTimeMillis();
			} catch (Exception e) {
				// Errors are reported and swallowed, so the caller still gets the manager,
				// possibly not refreshed.
				error(e);
			}
		}
		return mgr;
	}

	public void start(BundleContext aContext) throws Exception {
		super.start( aContext );
		
		// No stored value gives the preference default, which for a long is 0, so the first
		// refresh treats everything as changed since time 0.
		lLastUpdate = getPluginPreferences().getLong( LAST_UPDATE_STAMP );
	}

	public void stop(BundleContext aContext) throws Exception {
		super.stop( aContext );
		mgr = null;
		plugin = null;
	}

	/**
	 * Whether or not the resources that have been covered so far by this <code>IPlugin</code> 
	 * have been changed.
	 *  
	 * @param monitor A progressmonitor for the operation; may be <code>null</code>
	 * @return A value that reflects that the model manager has to be initialized again if
	 *         it returns <code>true</code>.
	 */
	public boolean isGraphChanged( IProgressMonitor monitor) {
		if (toplevelResources == null){
	 		toplevelResources = ResourcesPlugin.getWorkspace().getRoot().getProjects();
	 	} 
		return isGraphChanged(toplevelResources,monitor);
	}

	
	/**
	 * Whether or not the resources passed as a parameter have been changed.
	 * 
	 * @param resources List of resources that should be considered.
	 * @param monitor A progressmonitor for the operation; may be <code>null</code>
	 * @return A value that reflects that the model manager has to be initialized again if
	 *         it returns <code>true</code>.
	 */
	public boolean isGraphChanged(IResource[] resources, IProgressMonitor monitor) {
		try {
			// This refreshes first, which also moves lLastUpdate forward. The change check then
			// runs against the stamp taken before the refresh.
			long lPreviousUpdate = lLastUpdate;
			return JavaGraphBuilder.graphChanged(getGraphManager(true,resources, monitor), resources, lPreviousUpdate, monitor);
		}
		catch (Exception e) {
			error(e);
			// When the check fails, the graph is reported as changed so callers rebuild it rather
			// than keep stale data.
			return true; // better safe than sorry
		}
	}

	/**
	 * @return Returns the toplevelResources.
	 */
	public IResource[] getToplevelResources() {
		return toplevelResources;
	}

	/**
	 * @param toplevelResources The toplevelResources to set.
	 */
	public void setToplevelResources(IResource[] toplevelResources) {
		this.toplevelResources = toplevelResources;
	}
 
}
