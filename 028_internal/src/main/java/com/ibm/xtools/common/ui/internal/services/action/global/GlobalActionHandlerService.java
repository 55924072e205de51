package com.ibm.xtools.common.ui.internal.services.action.global;

import com.ibm.xtools.common.core.internal.service.ExecutionStrategy;
import com.ibm.xtools.common.core.internal.service.Service;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.core.service.IProvider;
import com.ibm.xtools.common.ui.internal.action.global.IGlobalActionHandler;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.IConfigurationElement;

/**
 * The global action handler service: its providers come from the
 * <code>globalActionHandlerProviders</code> extension point, each element
 * naming in <code>ViewId</code> children (attribute <code>id</code>) the
 * parts it handles actions for, and in their <code>GlobalActionId</code>
 * children (attribute <code>actionId</code>) the actions it handles there; the
 * provider of highest priority declared for the part and action gives the
 * handler.
 */
public class GlobalActionHandlerService extends Service implements IGlobalActionHandlerProvider {

	/** The extension point of the providers. */
	public static final String EXTENSION_POINT_ID = "globalActionHandlerProviders"; //$NON-NLS-1$

	/** The shared instance. */
	private static final GlobalActionHandlerService instance = new GlobalActionHandlerService();

	/**
	 * The operation asking for the handler of an action in a part.
	 */
	public static class GetGlobalActionHandlerOperation implements IOperation {

		private final IGlobalActionHandlerContext context;

		GetGlobalActionHandlerOperation(IGlobalActionHandlerContext context) {
			this.context = context;
		}

		/**
		 * @return the action and the part
		 */
		public IGlobalActionHandlerContext getContext() {
			return context;
		}

		/**
		 * @see IOperation#execute(IProvider)
		 */
		public Object execute(IProvider provider) {
			return ((IGlobalActionHandlerProvider) provider).getGlobalActionHandler(context);
		}
	}

	/**
	 * A provider declared for some parts (the <code>id</code> of its
	 * <code>ViewId</code> children); with none declared it serves every part.
	 * A <code>ViewId</code> with <code>GlobalActionId</code> children serves
	 * those actions of its part only.
	 */
	private static class Descriptor extends Service.ProviderDescriptor {

		private final Set partIds = new HashSet();

		/** The declared actions of parts, as "part id/action id". */
		private final Set partActionIds = new HashSet();

		/** The parts declared with actions. */
		private final Set partsWithActions = new HashSet();

		Descriptor(IConfigurationElement element) {
			super(element);
			IConfigurationElement[] views = element.getChildren("ViewId"); //$NON-NLS-1$
			for (int i = 0; i < views.length; i++) {
				String id = views[i].getAttribute("id"); //$NON-NLS-1$
				// A ViewId without id is skipped, together with its GlobalActionId children.
				if (id != null) {
					partIds.add(id);
					IConfigurationElement[] actions = views[i].getChildren("GlobalActionId"); //$NON-NLS-1$
					for (int j = 0; j < actions.length; j++) {
						// A part enters partsWithActions only with at least one GlobalActionId.
						// Once there, it is limited to its listed actions, even if another ViewId
						// declares the same part without actions.
						partsWithActions.add(id);
						// For example, part "a.b" with action "copy" gives "a.b/copy".
						partActionIds.add(id + '/' + actions[j].getAttribute("actionId")); //$NON-NLS-1$
					}
				}
			}
		}

		public boolean provides(IOperation operation) {
			// With no ViewId declared, partIds is empty and the part and action checks are
			// skipped, so the provider serves every part.
			if (operation instanceof GetGlobalActionHandlerOperation && !partIds.isEmpty()) {
				IGlobalActionHandlerContext context = ((GetGlobalActionHandlerOperation) operation).getContext();
				// A provider declared for parts never provides when there is no active part.
				if (context.getActivePart() == null
					|| !partIds.contains(context.getActivePart().getSite().getId())) {
					return false;
				}
				String partId = context.getActivePart().getSite().getId();
				// A part declared with actions is served only for those actions; a part declared
				// without any is served for every action.
				if (partsWithActions.contains(partId)
					&& !partActionIds.contains(partId + '/' + context.getActionId())) {
					return false;
				}
			}
			return super.provides(operation);
		}
	}

	/**
	 * Creates the service.
	 */
	protected GlobalActionHandlerService() {
		super(true);
	}

	/**
	 * @return the shared instance
	 */
	public static GlobalActionHandlerService getInstance() {
		return instance;
	}

	/**
	 * @see IGlobalActionHandlerProvider#getGlobalActionHandler(IGlobalActionHandlerContext)
	 */
	public IGlobalActionHandler getGlobalActionHandler(IGlobalActionHandlerContext context) {
		// Only one handler is returned, from the first provider that provides for this part and
		// action.
		return (IGlobalActionHandler) executeUnique(ExecutionStrategy.FIRST, new GetGlobalActionHandlerOperation(
			context));
	}

	/**
	 * @see com.ibm.xtools.common.core.internal.service.Service#newProviderDescriptor(org.eclipse.core.runtime.IConfigurationElement)
	 */
	protected Service.ProviderDescriptor newProviderDescriptor(IConfigurationElement element) {
		return new Descriptor(element);
	}
}
