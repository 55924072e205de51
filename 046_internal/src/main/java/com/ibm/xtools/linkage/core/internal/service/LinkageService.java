package com.ibm.xtools.linkage.core.internal.service;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.IAction;

import com.ibm.xtools.common.core.internal.service.ExecutionStrategy;
import com.ibm.xtools.common.core.internal.service.Service;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.core.service.IProvider;
import com.ibm.xtools.linkage.core.internal.service.linkable.ILinkableDomain;
import com.ibm.xtools.linkage.core.internal.service.linkable.LinkableActionCategory;

/**
 * The linkage service: it turns elements into linkables, and references back
 * into linkables, through the {@link ILinkableProvider}s contributed to the
 * extension point <code>com.ibm.xtools.linkage.core.linkableProviders</code>.
 * The provider of highest priority that provides an operation answers it.
 */
public class LinkageService
	extends Service {

	/** The id of the plug-in declaring the extension point. */
	public static final String PLUGIN_ID = "com.ibm.xtools.linkage.core"; //$NON-NLS-1$

	/** The extension point of the providers. */
	public static final String EXTENSION_POINT_ID = "linkableProviders"; //$NON-NLS-1$

	/**
	 * Created lazily, under the class lock held by getInstance.
	 */
	private static LinkageService instance;

	/**
	 * Creates a service with no providers.
	 */
	protected LinkageService() {
		super();
	}

	/**
	 * @return the shared instance, its providers read from the extension
	 *         registry on first use
	 */
	public static synchronized LinkageService getInstance() {
		// The instance is assigned before its providers are configured. Because the lock is
		// reentrant, a call back into getInstance from the same thread during configuring gets it
		// without providers.
		if (instance == null) {
			instance = new LinkageService();
			IExtensionRegistry registry = Platform.getExtensionRegistry();
			// With no extension registry the service keeps no providers.
			if (registry != null) {
				instance.configureProviders(registry.getConfigurationElementsFor(
					PLUGIN_ID, EXTENSION_POINT_ID));
			}
		}
		return instance;
	}

	/**
	 * @param element an element
	 * @return it as a linkable, or <code>null</code> if no provider wraps it
	 */
	public ILinkable wrap(Object element) {
		// Elements that are already linkables are returned as they are; no provider is asked.
		if (element instanceof ILinkable) {
			return (ILinkable) element;
		}
		// Only the first provider that provides the operation answers it.
		return (ILinkable) executeUnique(ExecutionStrategy.FIRST,
			new WrapOperation(element));
	}

	/**
	 * @param ref a reference
	 * @return the linkable it names, or <code>null</code> if no provider
	 *         resolves it
	 */
	public ILinkable resolve(LinkableRef ref) {
		return (ILinkable) executeUnique(ExecutionStrategy.FIRST,
			new ResolveOperation(ref));
	}

	/**
	 * @param linkable a linkable
	 * @return whether its provider selected it in its explorer
	 */
	public boolean select(ILinkable linkable) {
		// An answer that is not Boolean.TRUE, null included, counts as not selected.
		return Boolean.TRUE.equals(executeUnique(ExecutionStrategy.FIRST,
			new SelectOperation(linkable)));
	}

	/**
	 * @return the domains of all the providers
	 */
	public ILinkableDomain[] getDomains() {
		// FORWARD collects one answer per provider. Any answer that is not an ILinkableDomain
		// makes toArray throw ArrayStoreException.
		List domains = execute(ExecutionStrategy.FORWARD, new GetDomainOperation());
		return (ILinkableDomain[]) domains.toArray(new ILinkableDomain[domains.size()]);
	}

	/**
	 * @param category a category of actions
	 * @param linkables linkables
	 * @return the actions all providers offer on them
	 */
	public IAction[] getLinkableActions(LinkableActionCategory category,
			ILinkable[] linkables) {
		List actions = new ArrayList();
		for (Iterator i = execute(ExecutionStrategy.FORWARD,
			new GetLinkableActionsOperation(category, linkables)).iterator(); i.hasNext();) {
			// Each answer must be an IAction array, possibly empty. Actions are concatenated in
			// provider order.
			actions.addAll(Arrays.asList((IAction[]) i.next()));
		}
		return (IAction[]) actions.toArray(new IAction[actions.size()]);
	}

	/**
	 * The operations of the service; a provider tells from their class and
	 * contents whether it provides them.
	 */
	public abstract static class LinkageOperation
		implements IOperation {

		/**
		 * @param provider a provider of the service
		 * @return the provider's answer
		 */
		public final Object execute(IProvider provider) {
			// Every provider given a linkage operation must implement ILinkableProvider, or this
			// cast throws.
			return execute((ILinkableProvider) provider);
		}

		/**
		 * @param provider a provider of the service
		 * @return the provider's answer
		 */
		protected abstract Object execute(ILinkableProvider provider);
	}

	/**
	 * Wraps an element.
	 */
	public static class WrapOperation
		extends LinkageOperation {

		private final Object element;

		WrapOperation(Object element) {
			this.element = element;
		}

		/**
		 * @return the element to wrap
		 */
		public Object getElement() {
			// Read by providers in provides, to decide whether to take the operation.
			return element;
		}

		protected Object execute(ILinkableProvider provider) {
			return provider.wrap(element);
		}
	}

	/**
	 * Resolves a reference.
	 */
	public static class ResolveOperation
		extends LinkageOperation {

		private final LinkableRef ref;

		ResolveOperation(LinkableRef ref) {
			this.ref = ref;
		}

		/**
		 * @return the reference to resolve
		 */
		public LinkableRef getRef() {
			// Read by providers in provides, to decide whether to take the operation.
			return ref;
		}

		protected Object execute(ILinkableProvider provider) {
			return provider.resolve(ref);
		}
	}

	/**
	 * Selects a linkable in its explorer.
	 */
	public static class SelectOperation
		extends LinkageOperation {

		private final ILinkable linkable;

		SelectOperation(ILinkable linkable) {
			this.linkable = linkable;
		}

		/**
		 * @return the linkable to select
		 */
		public ILinkable getLinkable() {
			return linkable;
		}

		protected Object execute(ILinkableProvider provider) {
			return Boolean.valueOf(provider.select(linkable));
		}
	}

	/**
	 * Answers the domain of each provider.
	 */
	public static class GetDomainOperation
		extends LinkageOperation {

		GetDomainOperation() {
			super();
		}

		protected Object execute(ILinkableProvider provider) {
			return provider.getDomain();
		}
	}

	/**
	 * Answers the actions of a category on linkables.
	 */
	public static class GetLinkableActionsOperation
		extends LinkageOperation {

		private final LinkableActionCategory category;

		private final ILinkable[] linkables;

		GetLinkableActionsOperation(LinkableActionCategory category,
				ILinkable[] linkables) {
			this.category = category;
			this.linkables = linkables;
		}

		/**
		 * @return the category of the actions
		 */
		public LinkableActionCategory getCategory() {
			return category;
		}

		/**
		 * @return the linkables to act on
		 */
		public ILinkable[] getLinkables() {
			return linkables;
		}

		protected Object execute(ILinkableProvider provider) {
			return provider.getLinkableActions(category, linkables);
		}
	}
}
