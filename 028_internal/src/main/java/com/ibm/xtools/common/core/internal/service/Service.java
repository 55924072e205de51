package com.ibm.xtools.common.core.internal.service;

import com.ibm.xtools.common.core.internal.CommonCoreDebugOptions;
import com.ibm.xtools.common.core.internal.CommonCorePlugin;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.core.service.IProvider;
import com.ibm.xtools.common.core.service.IProviderChangeListener;
import com.ibm.xtools.common.core.service.IProviderPolicy;
import com.ibm.xtools.common.core.service.ProviderChangeEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import com.ibm.xtools.common.core.internal.CommonCoreStatusCodes;

/**
 * A service: a set of providers, read from the elements of an extension
 * point, each with a priority (a <code>Priority</code> child whose
 * <code>name</code> is Highest, High, Medium, Low or Lowest) and a provider
 * class (the <code>class</code> attribute), optionally with a policy (a
 * <code>Policy</code> child with a <code>class</code> attribute) that answers
 * for the provider without loading it. The service runs an operation on the
 * providers that provide it as an {@link ExecutionStrategy} says, and passes
 * on the change events of its providers to its own listeners.
 */
public abstract class Service extends AbstractProvider implements IProviderChangeListener {

	/** The priority names, highest first. */
	private static final String[] PRIORITIES = {"Highest", "High", "Medium", "Low", "Lowest"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

	/** The priority of a provider that names none. */
	private static final int DEFAULT_PRIORITY = 2;

	private static final String E_PRIORITY = "Priority"; //$NON-NLS-1$

	private static final String A_NAME = "name"; //$NON-NLS-1$

	/** The provider descriptors, one list per priority, highest first. */
	private final List[] descriptors = new List[PRIORITIES.length];

	/** Whether the service's callers allow it to reuse earlier answers. */
	private final boolean optimized;

	/**
	 * Creates a service that is not optimized.
	 */
	protected Service() {
		this(false);
	}

	/**
	 * Creates a service.
	 *
	 * @param optimized whether the service's callers allow it to reuse earlier
	 *            answers of its providers
	 */
	protected Service(boolean optimized) {
		super();
		this.optimized = optimized;
		// Every priority needs its list before configureProviders adds to it.
		for (int i = 0; i < descriptors.length; i++) {
			descriptors[i] = new ArrayList();
		}
	}

	/**
	 * Answers whether this service was created optimized.
	 *
	 * @return the optimized flag
	 */
	protected boolean isOptimized() {
		return optimized;
	}

	/**
	 * Adds the providers declared by extension point elements.
	 *
	 * @param elements the configuration elements of the providers
	 */
	public void configureProviders(IConfigurationElement[] elements) {
		for (int i = 0; i < elements.length; i++) {
			// A subclass's newProviderDescriptor may answer null to skip an element.
			ProviderDescriptor descriptor = newProviderDescriptor(elements[i]);
			if (descriptor == null) {
				continue;
			}
			int priority = getPriority(elements[i]);
			// Locked against a concurrent getAllDescriptors copy. Within a priority, providers
			// keep their configuration order.
			synchronized (descriptors) {
				descriptors[priority].add(descriptor);
			}
			// The service listens so that the provider's changes reach its own listeners.
			descriptor.addProviderChangeListener(this);
			Trace.trace(CommonCorePlugin.getDefault(), CommonCoreDebugOptions.SERVICES_CONFIG,
				"Provider " + elements[i].getAttribute(ProviderDescriptor.A_CLASS) //$NON-NLS-1$
					+ " added to " + getClass().getName() + " with priority " + PRIORITIES[priority]); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * Reads the priority of a provider element.
	 *
	 * @param element the provider's configuration element
	 * @return the index of its priority in {@link #PRIORITIES}
	 */
	private static int getPriority(IConfigurationElement element) {
		// Only the first Priority child counts, and its name is matched ignoring case. A missing
		// child, or an unknown name (which is logged), gives Medium.
		IConfigurationElement[] children = element.getChildren(E_PRIORITY);
		if (children.length > 0) {
			String name = children[0].getAttribute(A_NAME);
			for (int i = 0; i < PRIORITIES.length; i++) {
				if (PRIORITIES[i].equalsIgnoreCase(name)) {
					return i;
				}
			}
			Log.warning(CommonCorePlugin.getDefault(), CommonCoreStatusCodes.SERVICE_FAILURE, "Unknown provider priority: " + name); //$NON-NLS-1$
		}
		return DEFAULT_PRIORITY;
	}

	/**
	 * Creates the descriptor of a provider declared by an element.
	 *
	 * @param element the provider's configuration element
	 * @return the descriptor
	 */
	protected ProviderDescriptor newProviderDescriptor(IConfigurationElement element) {
		return new ProviderDescriptor(element);
	}

	/**
	 * Answers the providers of this service, from the highest priority to the
	 * lowest, creating the ones not yet created.
	 *
	 * @return the providers (what each descriptor's
	 *         {@link ProviderDescriptor#getProvider()} gives)
	 */
	protected List getAllProviders() {
		// Creates any provider not yet created. Descriptors whose provider cannot be created are
		// left out.
		List result = new ArrayList();
		for (Iterator i = getAllDescriptors().iterator(); i.hasNext();) {
			IProvider provider = ((ProviderDescriptor) i.next()).getProvider();
			if (provider != null) {
				result.add(provider);
			}
		}
		return result;
	}

	/**
	 * Answers the provider descriptors from the highest priority to the lowest.
	 *
	 * @return a new list of the descriptors
	 */
	private List getAllDescriptors() {
		// The copy is taken under the lock, so callers iterate it without holding the lock and
		// without seeing later additions.
		List result = new ArrayList();
		synchronized (descriptors) {
			for (int i = 0; i < descriptors.length; i++) {
				result.addAll(descriptors[i]);
			}
		}
		return result;
	}

	/**
	 * Answers the descriptors whose providers provide an operation, from the
	 * highest priority to the lowest.
	 *
	 * @param operation the operation
	 * @param firstOnly whether to stop at the first one found
	 * @return a new list of descriptors
	 */
	List getProvidingDescriptors(IOperation operation, boolean firstOnly) {
		// Asking a descriptor may load its policy or provider class.
		List result = new ArrayList();
		for (Iterator i = getAllDescriptors().iterator(); i.hasNext();) {
			ProviderDescriptor descriptor = (ProviderDescriptor) i.next();
			if (descriptor.provides(operation)) {
				result.add(descriptor);
				if (firstOnly) {
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Runs an operation on the providers that provide it.
	 *
	 * @param strategy how to run the operation
	 * @param operation the operation
	 * @return the non-null results of the providers
	 */
	protected List execute(ExecutionStrategy strategy, IOperation operation) {
		// The strategy decides which providers run and in what order.
		return strategy.execute(this, operation);
	}

	/**
	 * Runs an operation that has one result.
	 *
	 * @param strategy how to run the operation
	 * @param operation the operation
	 * @return the first result, or <code>null</code> if no provider gave one
	 */
	protected Object executeUnique(ExecutionStrategy strategy, IOperation operation) {
		List results = execute(strategy, operation);
		// An empty result list gives null.
		return results.isEmpty() ? null : results.get(0);
	}

	/**
	 * Answers whether any provider of this service provides the operation.
	 *
	 * @see IProvider#provides(IOperation)
	 */
	public boolean provides(IOperation operation) {
		// Stops at the first providing descriptor, so lower priorities are not asked.
		return !getProvidingDescriptors(operation, true).isEmpty();
	}

	/**
	 * Passes a provider's change on to this service's listeners.
	 *
	 * @see IProviderChangeListener#providerChanged(ProviderChangeEvent)
	 */
	public void providerChanged(ProviderChangeEvent event) {
		// The provider's event is passed on unchanged.
		fireProviderChange(event);
	}

	/**
	 * The descriptor of a provider declared in an extension point: it creates
	 * the provider (and its policy, if one is declared) when first needed.
	 */
	public static class ProviderDescriptor extends AbstractProvider implements IProviderChangeListener {

		static final String A_CLASS = "class"; //$NON-NLS-1$

		private static final String E_POLICY = "Policy"; //$NON-NLS-1$

		/** The element declaring the provider. */
		private final IConfigurationElement element;

		/** The provider, once created. */
		private IProvider provider;

		/** The policy, once created. */
		protected IProviderPolicy policy;

		/** Whether the policy was looked for already. */
		private boolean policyInitialized = false;

		/**
		 * Creates a descriptor.
		 *
		 * @param element the element declaring the provider
		 */
		public ProviderDescriptor(IConfigurationElement element) {
			super();
			this.element = element;
		}

		/**
		 * Answers the element declaring the provider.
		 *
		 * @return the configuration element
		 */
		protected IConfigurationElement getElement() {
			return element;
		}

		/**
		 * Answers the provider's policy, creating it when first asked.
		 *
		 * @return the policy, or <code>null</code> if none is declared or it
		 *         could not be created
		 */
		protected IProviderPolicy getPolicy() {
			// The flag makes a missing or failing policy be looked up only once. Because policy is
			// protected, a subclass that sets it skips the lookup.
			if (policy == null && !policyInitialized) {
				policyInitialized = true;
				IConfigurationElement[] children = element.getChildren(E_POLICY);
				if (children.length > 0) {
					try {
						// Only the first Policy child is used.
						policy = (IProviderPolicy) children[0].createExecutableExtension(A_CLASS);
					} catch (CoreException e) {
						Trace.catching(CommonCorePlugin.getDefault(),
							CommonCoreDebugOptions.EXCEPTIONS_CATCHING, getClass(), "getPolicy", e); //$NON-NLS-1$
						Log.error(CommonCorePlugin.getDefault(), CommonCoreStatusCodes.SERVICE_FAILURE, "Provider policy not created: " //$NON-NLS-1$
							+ children[0].getAttribute(A_CLASS), e);
					}
				}
			}
			return policy;
		}

		/**
		 * Answers the provider, creating it when first asked.
		 *
		 * @return the provider, or <code>null</code> if it could not be created
		 */
		public IProvider getProvider() {
			// Unlike the policy, a failed creation is retried, and logged again, on every call.
			if (provider == null) {
				try {
					provider = (IProvider) element.createExecutableExtension(A_CLASS);
					// The descriptor listens to its provider; the event goes on through
					// providerChanged to the service.
					provider.addProviderChangeListener(this);
				} catch (CoreException e) {
					Trace.catching(CommonCorePlugin.getDefault(),
						CommonCoreDebugOptions.EXCEPTIONS_CATCHING, getClass(), "getProvider", e); //$NON-NLS-1$
					Log.error(CommonCorePlugin.getDefault(), CommonCoreStatusCodes.SERVICE_FAILURE, "Provider not created: " //$NON-NLS-1$
						+ element.getAttribute(A_CLASS), e);
				}
			}
			return provider;
		}

		/**
		 * Asks the policy if there is one, otherwise the provider.
		 *
		 * @see IProvider#provides(IOperation)
		 */
		public boolean provides(IOperation operation) {
			IProviderPolicy aPolicy = getPolicy();
			if (aPolicy != null) {
				// The policy's answer is final, and the provider is not loaded.
				return aPolicy.provides(operation);
			}
			IProvider aProvider = getProvider();
			// A provider that is this descriptor is excluded, since its provides would call back
			// here without end.
			return aProvider != null && aProvider != this && aProvider.provides(operation);
		}

		/**
		 * Passes the provider's change on to the service.
		 *
		 * @see IProviderChangeListener#providerChanged(ProviderChangeEvent)
		 */
		public void providerChanged(ProviderChangeEvent event) {
			fireProviderChange(event);
		}
	}
}
