package com.ibm.xtools.common.ui.internal.services.dnd;

import com.ibm.xtools.common.core.internal.service.ExecutionStrategy;
import com.ibm.xtools.common.core.internal.service.Service;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.core.service.IProvider;
import com.ibm.xtools.common.ui.internal.dnd.drag.ITransferDragSourceListener;
import com.ibm.xtools.common.ui.internal.dnd.drop.ITransferDropTargetListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IConfigurationElement;

/**
 * The transfer adapter service: the provider of highest priority of the
 * <code>transferAdapterProviders</code> extension point declared for a
 * transfer id (the <code>id</code> of its <code>TransferId</code> children)
 * gives the adapters of that id.
 */
public class TransferAdapterService extends Service {

	/** The extension point of the providers. */
	public static final String EXTENSION_POINT_ID = "transferAdapterProviders"; //$NON-NLS-1$

	private static final TransferAdapterService instance = new TransferAdapterService();

	/** The transfer ids declared by the providers. */
	private final Set transferIds = new HashSet();

	/**
	 * The operation asking for an adapter.
	 */
	static class AdapterOperation implements IOperation {

		final String transferId;

		/**
		 * True asks for a drag source adapter, false for a drop target adapter.
		 */
		final boolean drag;

		AdapterOperation(String transferId, boolean drag) {
			this.transferId = transferId;
			this.drag = drag;
		}

		public Object execute(IProvider provider) {
			ITransferAdapterProvider p = (ITransferAdapterProvider) provider;
			// The cast to Object gives both arms of the conditional one type.
			return drag ? (Object) p.getTransferDragSourceAdapter(transferId) : p.getTransferDropTargetAdapter(transferId);
		}
	}

	/**
	 * A provider declared for some transfer ids.
	 */
	private class Descriptor extends Service.ProviderDescriptor {

		/**
		 * Unlike the part ids of the listener service, an empty set matches no id. A provider
		 * without TransferId ids is never asked for adapters.
		 */
		private final Set ids = new HashSet();

		Descriptor(IConfigurationElement element) {
			super(element);
			IConfigurationElement[] children = element.getChildren("TransferId"); //$NON-NLS-1$
			for (int i = 0; i < children.length; i++) {
				if (children[i].getAttribute("id") != null) { //$NON-NLS-1$
					ids.add(children[i].getAttribute("id")); //$NON-NLS-1$
				}
			}
			// Descriptor is an inner class, so each declared id also goes into the service-wide
			// set that getTransferIds reports. The set merges ids that several providers declare.
			transferIds.addAll(ids);
		}

		public boolean provides(IOperation operation) {
			// Null ids are never stored, so a null transfer id is never provided for.
			if (operation instanceof AdapterOperation && !ids.contains(((AdapterOperation) operation).transferId)) {
				return false;
			}
			return super.provides(operation);
		}
	}

	/**
	 * Creates the service.
	 */
	protected TransferAdapterService() {
		super();
	}

	/**
	 * @return the shared instance
	 */
	public static TransferAdapterService getInstance() {
		return instance;
	}

	/**
	 * @return the transfer ids the providers declare
	 */
	public String[] getTransferIds() {
		// The set is a HashSet, so the order of the ids is not defined.
		return (String[]) transferIds.toArray(new String[transferIds.size()]);
	}

	/**
	 * @param ids transfer ids
	 * @return the drag adapters of those that have one
	 */
	public ITransferDragSourceListener[] getTransferDragSourceAdapters(String[] ids) {
		List result = collect(ids, true);
		return (ITransferDragSourceListener[]) result.toArray(new ITransferDragSourceListener[result.size()]);
	}

	/**
	 * @param ids transfer ids
	 * @return the drop adapters of those that have one
	 */
	public ITransferDropTargetListener[] getTransferDropTargetAdapters(String[] ids) {
		List result = collect(ids, false);
		return (ITransferDropTargetListener[]) result.toArray(new ITransferDropTargetListener[result.size()]);
	}

	private List collect(String[] ids, boolean drag) {
		List result = new ArrayList();
		for (int i = 0; i < ids.length; i++) {
			// FIRST: only the provider of highest priority for each id answers. Ids are visited in
			// the order given.
			for (Iterator j = execute(ExecutionStrategy.FIRST, new AdapterOperation(ids[i], drag)).iterator(); j.hasNext();) {
				result.add(j.next());
			}
		}
		return result;
	}

	/**
	 * @see com.ibm.xtools.common.core.internal.service.Service#newProviderDescriptor(org.eclipse.core.runtime.IConfigurationElement)
	 */
	protected Service.ProviderDescriptor newProviderDescriptor(IConfigurationElement element) {
		return new Descriptor(element);
	}
}
