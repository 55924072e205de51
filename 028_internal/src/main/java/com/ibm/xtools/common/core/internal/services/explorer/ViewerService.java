package com.ibm.xtools.common.core.internal.services.explorer;

import com.ibm.xtools.common.core.internal.CommonCoreDebugOptions;
import com.ibm.xtools.common.core.internal.CommonCorePlugin;
import com.ibm.xtools.common.core.internal.service.Service;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.core.service.IProvider;
import com.ibm.xtools.common.core.service.IProviderPolicy;

import java.io.File;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.osgi.framework.Bundle;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import com.ibm.xtools.common.core.internal.CommonCoreStatusCodes;

/**
 * Base service class for any viewer provider.
 * Subclasses must provide the specific rules the service or the providers registered in it
 * apply to specific viewer operations.
 */
public abstract class ViewerService extends Service implements IViewerProvider {

	/**
	 * Returned by the install path helpers when no path can be found.
	 */
	private static final String EMPTY_STRING = ""; //$NON-NLS-1$

	public static class ExtensionPointEntriesNames {

		public static final String A_CLASS = "class"; //$NON-NLS-1$

		public static final String A_NAME = "name"; //$NON-NLS-1$

		public static final String E_PRIORITY = "Priority"; //$NON-NLS-1$

		public static final String E_POLICY = "Policy"; //$NON-NLS-1$

		public static final String A_PROVIDER_ID = "providerId"; //$NON-NLS-1$
		
		public static final String E_TARGET_VIEWER = "targetViewerId"; //$NON-NLS-1$

		public static final String A_VIEWER_ID = "viewerId"; //$NON-NLS-1$
		
// Image provider related
		
		public static final String A_IMAGE = "image"; //$NON-NLS-1$
		
// Class Attribute Category related
		
		public static final String A_CATEGORY = "category"; //$NON-NLS-1$
		
		public static final String A_CATEGORY_NAME = "categoryName"; //$NON-NLS-1$
	}
	
	/**
	 * Identifies this particular {@link IProvider} implementation.
	 * An extension point entry typically has an attribute named "providerId" to tag 
	 * the correct values to be initialized.
	 */
	private String providerId;

	/**
	 * @param optimized
	 *            Specifies whether your service can be optimized or not.
	 * @param providerId
	 *            identifier of this provider.
	 */
	protected ViewerService(boolean optimized, String providerId) {
		super(optimized);
		setProviderId(providerId);
	}
	public String getProviderId() {
		return providerId;
	}
	
	public void dispose(ViewPartInstanceId targetViewerId) {
		// Each proxy forwards dispose only if its provider was already created.
		for (Iterator it = getAllProviders().iterator(); it.hasNext();) {
			((IViewerProvider) it.next()).dispose(targetViewerId);
		}
	}

	public abstract String getExtensionPointId();

	private void setProviderId(String providerId) {
		this.providerId = providerId;
	}

	/**
	 * @return the viewers' unique identifiers of every provider registered
	 * in this service.
	 */
	public String[] getTargetViewersIds() {
		ArrayList list = new ArrayList();
		for (Iterator it = getAllProviders().iterator(); it.hasNext();) {
			list.add(((IViewerProvider) it.next()).getTargetViewersIds());
		}
		// Equal viewer ids from several providers appear once in the result.
		return (String[]) combineArraysInList(list, new String[0]);
	}
	
	/**
	 * Get viewer ids (if any) from the supplied configuration element.
	 * @param configurationElement containing the viewer id (if any).
	 * @return a list of viewer ids or an empty list if none found.
	 */
	public static List getTargetViewersIds(IConfigurationElement configurationElement) {
		ArrayList viewerIdsList = new ArrayList();
		String viewerId = null;
		IConfigurationElement[] childElements =
			configurationElement.getChildren(ExtensionPointEntriesNames.E_TARGET_VIEWER);
		for (int i = 0; i < childElements.length; i++) {
			viewerId = childElements[i].getAttribute(ExtensionPointEntriesNames.A_VIEWER_ID);
			// Entries without a viewerId are logged and skipped rather than failing the whole
			// list.
			if (viewerId != null) {
				viewerIdsList.add(viewerId);
			}
			else {
				handleInvalidElement(childElements[i]);
			}
		}
		return viewerIdsList;
	}
	
	protected static void handleInvalidElement(IConfigurationElement element) {
		String message = MessageFormat.format("Invalid XML element ({0}).",  //$NON-NLS-1$
				new StringBuffer(element.getDeclaringExtension().toString()).append(":").append(element.getName()).toString()); //$NON-NLS-1$
		Trace.trace(CommonCorePlugin.getDefault(), CommonCoreDebugOptions.SERVICES_CONFIG, message);
		Log.error(CommonCorePlugin.getDefault(), CommonCoreStatusCodes.SERVICE_FAILURE, message);
	}
	
	/**
	 * Gets the install path of the plugin declaring the extension.
	 * @param configurationElement configuration element read from the extension that was declared
	 * in the originating plugin.
	 * @return the fully qualified path to the declaring plugin. If an error occurs the returned
	 * string will be empty.
	 */
	public static String getDeclaringPluginInstallPath(IConfigurationElement configurationElement) {
		IExtension extension = configurationElement.getDeclaringExtension();
		if (extension != null) {
			return getPluginInstallPath(Platform.getBundle(extension.getContributor().getName()));
		}
		else {
			return EMPTY_STRING;
		}
	}
	
	/**
	 * Gets the install path of the plugin held in the supplied <code>Bundle</code>.
	 * @param pluginDescriptor bundle of the plugin to be located
	 * originating the call.
	 * @return the fully qualified path to the declaring plugin. If an error occurs the returned
	 * string will be empty.
	 */
	public static String getPluginInstallPath(Bundle pluginDescriptor) {
		try {
			URL url = pluginDescriptor.getEntry("/");
			// Platform.resolve turns the plugin URL into a local file URL so getFile gives a
			// usable path.
			String path = Platform.resolve(url).getFile();
			path = new Path(path).toOSString();
			// Guarantees a trailing separator so callers can append relative file names directly.
			if (!path.endsWith(File.separator)) {
				path = new StringBuffer(path).append(File.separator).toString();
			}
			return path;
		} catch (Exception e) {
			Trace.catching(CommonCorePlugin.getDefault(),
					CommonCoreDebugOptions.EXCEPTIONS_CATCHING, ViewerService.class,
					"getPluginInstallPath", e); //$NON-NLS-1$
			Log.error(CommonCorePlugin.getDefault(), CommonCoreStatusCodes.SERVICE_FAILURE,
					"getPluginInstallPath", e); //$NON-NLS-1$
			return EMPTY_STRING;
		}
	}
	
	/**
	 * Takes all the arrays of objects contained in <code>list</code>
	 * and combine them in one single array returned as result. Each
	 * array must be of the same type as the supplied <code>resultingArrayType</code>
	 * object. Equal entries are kept only once, at the position of their last occurrence.
	 * @param list of arrays containing the objects to be added in the resulting array
	 * @param resultingArrayType must not be <code>null</code>.
	 * @return one single array containing all the results of each array processed.
	 */
	protected static Object[] combineArraysInList(List list, Object[] resultingArrayType) {
		List listEntry = null;
		Iterator it = list.iterator();
		ArrayList results = new ArrayList();
		while (it.hasNext()) {
			// Each list entry must be an Object array; anything else raises ClassCastException.
			listEntry = Arrays.asList((Object[]) it.next());
			// Removing before adding moves a repeated entry to its last position, e.g. [a,b] then
			// [a,c] gives [b,a,c].
			results.removeAll(listEntry);
			results.addAll(listEntry);
		}
		return results.toArray(resultingArrayType);
	}

	/**
	 * @return <code>true</code> if <code>array</code> contains an element equal to <code>value</code>
	 */
	protected static boolean isInArray(Object[] array, Object value) {
		for (int i = 0; i < array.length; i++) {
			// Throws NullPointerException if array is null or holds a null entry.
			if (array[i].equals(value)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Creates specific providers descriptors.
	 */
	protected abstract ProviderDescriptor newProviderDescriptor(
		IConfigurationElement configurationElement);
	
	/**
	 *<code>ViewerProviderProxy</code> links the plugin registration entry with the
	 * provider instance.
	 */
	public abstract static class ViewerProviderProxy extends ProviderDescriptor implements IViewerProvider {

		private String aProviderId;
		private String[] targetViewersIds;
		

		private Object providerData;
		private Map providersDescriptors;
		/**
		 * Proxied provider.
		 */
		private IViewerProvider viewerProvider;
		
		protected ViewerProviderProxy(IConfigurationElement configurationElement)  {
			super(configurationElement);
		}
		
		public String getProviderId() {
			return aProviderId;
		}
		private void setProviderId(String providerId) {
			aProviderId = providerId;
		}
		/**
		 * Performs additional proxy configuration.
		 * @param configurationElement extension configuration element, cannot be null.
		 */
		protected void initProxy(IConfigurationElement configurationElement) {
			setProviderId(configurationElement.getAttribute(ExtensionPointEntriesNames.A_PROVIDER_ID));
		}
		
		/**
		 * @return a map of provider descriptors where each provider descriptor is
		 * uniquely identified by its category. Never returns <code>null</code>
		 */
		protected Map getProvidersDescriptors() {
			// Created lazily so subclasses can populate it during initProxy, which the base
			// constructor may call.
			if (providersDescriptors == null) {
				providersDescriptors = new HashMap();
			}
			return providersDescriptors;
		}

		public void dispose(ViewPartInstanceId targetViewerId) {
			if (isProviderCreated()) {
				getViewerProvider().dispose(targetViewerId);
			}
		}

		public String[] getTargetViewersIds() {
			// Stays null until setTargetViewersIds is called, and isTargetViewer would then throw.
			return targetViewersIds;
		}

		/**
		 * Checks whether the content of this provider proxy applies for the target specified by the supplied
		 * <code>targetViewerId</code> parameter.
		 * @return returns <code>true</code> if the this provider is identified as a provider
		 * for the specified <code>targetViewerId</code>
		 */
		protected boolean isTargetViewer(String targetViewerId) {
			return isInArray(getTargetViewersIds(), targetViewerId);
		}

		/**
		 * Sets the array of target viewers ids to reference providers for.
		 * @param targetViewersIds
		 */
		protected void setTargetViewersIds(String[] targetViewersIds) {
			this.targetViewersIds = targetViewersIds;
		}
		
		protected IProviderPolicy getPolicy() {
			// The policy is initialised once with this proxy's descriptors when first fetched.
			if (policy == null) {
				policy = super.getPolicy();
				if (policy != null) {
					((IViewerProviderPolicy) policy).init(getProvidersDescriptors());
				}
			}
			return policy;
		}
		
		public IProvider getProvider() {
			// Returns the proxy itself, so callers go through its lazy creation and dispose logic.
			return this;
		}
		
		protected IViewerProvider getViewerProvider() {
			// The real provider is created on first use, initialised, then announced with
			// PROVIDER_ADDED.
			if (!isProviderCreated()) {
				viewerProvider = (IViewerProvider) super.getProvider();
				// Initialisation happens before the event so listeners see a configured provider.
				initProvider(viewerProvider);
				fireProviderChange(
					makeViewerProviderChangeEvent(viewerProvider, 
						ViewerProviderChangeEvent.PROVIDER_ADDED)
				);
			}
			return viewerProvider;
		}
		
		protected ViewerProviderChangeEvent makeViewerProviderChangeEvent(
				IViewerProvider aViewerProvider, int changeType) {
			return new ViewerProviderChangeEvent(aViewerProvider, changeType);
		}
		
		protected boolean isProviderCreated() {
			if (viewerProvider != null) {
				return true;
			}
			else {
				return false;
			}
		}
		
		public boolean provides(IOperation operation) {
			if (operation instanceof ViewerOperation) {
			// if we have a policy, we give it first priority since it is more specific than
			// the normal testing.
				return 
					getPolicy() != null ? getPolicy()
							.provides(operation) : provides((ViewerOperation) operation);
			} else {
				return false;
			}

		}
		protected boolean provides(ViewerOperation operation) {
			return isTargetViewer(operation.getTargetViewerId());
		}

		/**
		 * Intentionally empty; a proxy takes its configuration from the extension instead.
		 */
		public void initProvider(String aaProviderId, String[] aTargetViewersIds, Object aProviderData) {

		}
		
		protected void initProvider(IViewerProvider aViewerProvider) {
			aViewerProvider.initProvider(getProviderId(), getTargetViewersIds(), getProviderData());
		}
		protected Object getProviderData() {
			return providerData;
		}
		
		protected void setProviderData(Object providerData) {
			this.providerData = providerData;
		}
	}
}
