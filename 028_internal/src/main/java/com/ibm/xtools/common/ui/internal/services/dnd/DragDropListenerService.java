package com.ibm.xtools.common.ui.internal.services.dnd;

import com.ibm.xtools.common.core.internal.service.ExecutionStrategy;
import com.ibm.xtools.common.core.internal.service.Service;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.core.service.IProvider;
import com.ibm.xtools.common.ui.internal.dnd.drag.IDragSourceListener;
import com.ibm.xtools.common.ui.internal.dnd.drop.IDropTargetListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.ui.IWorkbenchPart;

/**
 * The drag and drop listener service: the providers of the
 * <code>dragDropListenerProviders</code> extension point declared for a part
 * (the <code>id</code> of their <code>ViewId</code> children; none declared
 * means every part) give its drag source and drop target listeners.
 */
public class DragDropListenerService extends Service {

	/** The extension point of the providers. */
	public static final String EXTENSION_POINT_ID = "dragDropListenerProviders"; //$NON-NLS-1$

	private static final DragDropListenerService instance = new DragDropListenerService();

	/**
	 * The operation asking for listeners.
	 */
	static class ListenerOperation implements IOperation {

		/**
		 * Exactly one of the two contexts is set: the drag context for drag requests, the drop
		 * context for drop requests.
		 */
		final IDragListenerContext dragContext;

		final IDropListenerContext dropContext;

		ListenerOperation(IDragListenerContext dragContext, IDropListenerContext dropContext) {
			this.dragContext = dragContext;
			this.dropContext = dropContext;
		}

		IWorkbenchPart getPart() {
			// Relies on that rule: with no drag context, the drop context must be non-null.
			return dragContext != null ? dragContext.getActivePart() : dropContext.getActivePart();
		}

		public Object execute(IProvider provider) {
			IDragDropListenerProvider p = (IDragDropListenerProvider) provider;
			// The cast to Object gives both arms of the conditional one type.
			return dragContext != null ? (Object) p.getDragSourceListeners(dragContext) : p
				.getDropTargetListeners(dropContext);
		}
	}

	/**
	 * A provider declared for some parts.
	 */
	private static class Descriptor extends Service.ProviderDescriptor {

		/**
		 * Empty when no ViewId carries an id, and then the provider is asked for every part.
		 */
		private final Set viewIds = new HashSet();

		Descriptor(IConfigurationElement element) {
			super(element);
			IConfigurationElement[] views = element.getChildren("ViewId"); //$NON-NLS-1$
			for (int i = 0; i < views.length; i++) {
				// ViewId children without an id are skipped. A provider whose children all lack
				// ids therefore counts as declared for every part.
				if (views[i].getAttribute("id") != null) { //$NON-NLS-1$
					viewIds.add(views[i].getAttribute("id")); //$NON-NLS-1$
				}
			}
		}

		public boolean provides(IOperation operation) {
			if (operation instanceof ListenerOperation && !viewIds.isEmpty()) {
				IWorkbenchPart part = ((ListenerOperation) operation).getPart();
				// A provider restricted to some parts is never asked when the context has no part.
				if (part == null || !viewIds.contains(part.getSite().getId())) {
					return false;
				}
			}
			// Other operations, and parts that match, fall through to the usual descriptor check.
			return super.provides(operation);
		}
	}

	/**
	 * Creates the service.
	 */
	protected DragDropListenerService() {
		super();
	}

	/**
	 * @return the shared instance
	 */
	public static DragDropListenerService getInstance() {
		return instance;
	}

	/**
	 * @param context the part and transfer
	 * @return the drag source listeners of every provider
	 */
	public IDragSourceListener[] getDragSourceListeners(IDragListenerContext context) {
		List all = collect(new ListenerOperation(context, null));
		// The listeners of all providers are concatenated in execution order. If no provider gives
		// any, the array is empty.
		return (IDragSourceListener[]) all.toArray(new IDragSourceListener[all.size()]);
	}

	/**
	 * @param context the part and transfer
	 * @return the drop target listeners of every provider
	 */
	public IDropTargetListener[] getDropTargetListeners(IDropListenerContext context) {
		List all = collect(new ListenerOperation(null, context));
		return (IDropTargetListener[]) all.toArray(new IDropTargetListener[all.size()]);
	}

	private List collect(ListenerOperation operation) {
		List all = new ArrayList();
		// Each providing provider's whole array is appended in turn.
		for (Iterator i = execute(ExecutionStrategy.FORWARD, operation).iterator(); i.hasNext();) {
			all.addAll(Arrays.asList((Object[]) i.next()));
		}
		return all;
	}

	/**
	 * @see com.ibm.xtools.common.core.internal.service.Service#newProviderDescriptor(org.eclipse.core.runtime.IConfigurationElement)
	 */
	protected Service.ProviderDescriptor newProviderDescriptor(IConfigurationElement element) {
		return new Descriptor(element);
	}
}
