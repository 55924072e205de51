package com.ibm.xtools.linkage.ui.internal.dnd;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.util.LocalSelectionTransfer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.ui.part.PluginTransfer;
import org.eclipse.ui.part.PluginTransferData;
import org.eclipse.ui.part.ResourceTransfer;

import com.ibm.xtools.linkage.core.internal.service.ILinkable;
import com.ibm.xtools.linkage.core.internal.service.LinkUtil;

/**
 * Ties one SWT transfer to the conversions that drag and drop need: the data
 * put into the transfer for a dragged selection, and the objects taken out of
 * the transfer's data on a drop.
 * <p>
 * The nested helpers carry linkables through the transfers of the workbench.
 */
public abstract class TransferHelper {

	/** The transfer this helper converts for. */
	private final Transfer transfer;

	/** The name of this helper, for tracing. */
	private final String name;

	/**
	 * Creates a helper for a transfer.
	 * 
	 * @param transfer
	 *            the transfer
	 * @param name
	 *            the name of this helper
	 */
	protected TransferHelper(Transfer transfer, String name) {
		this.transfer = transfer;
		this.name = name;
	}

	/**
	 * @return the transfer of this helper
	 */
	public Transfer getTransfer() {
		return transfer;
	}

	/**
	 * @return the name of this helper
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param type
	 *            a transfer data type
	 * @return whether this helper's transfer supports the type
	 */
	public boolean isSupportedType(TransferData type) {
		return type != null && transfer.isSupportedType(type);
	}

	/**
	 * Returns the selection being dragged within this workbench, if the
	 * transfer knows it before the drop.
	 * 
	 * @return the dragged selection, or <code>null</code> if not known
	 */
	public ISelection getDragSelection() {
		return null;
	}

	/**
	 * Returns the data to put into the transfer for a dragged selection.
	 * 
	 * @param selection
	 *            the dragged selection
	 * @return the transfer data, or <code>null</code> if none
	 */
	public abstract Object getDataFromDrag(IStructuredSelection selection);

	/**
	 * Returns the objects to drop for the transfer's data.
	 * 
	 * @param data
	 *            the data taken out of the transfer
	 * @return the objects, or <code>null</code> if none
	 */
	public abstract Object[] getObjectsForDrop(Object data);

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return name;
	}

	/**
	 * Returns the linkables of the given elements, or <code>null</code> if
	 * none of them is linkable.
	 */
	static ILinkable[] toLinkables(Object[] elements) {
		ILinkable[] linkables = LinkUtil.wrap2(elements);
		return linkables.length == 0 ? null : linkables;
	}

	/**
	 * Carries linkables through the {@link LinkableTransfer}.
	 */
	public static class Linkable
		extends TransferHelper {

		private static Linkable instance;

		/**
		 * @return the shared instance
		 */
		public static synchronized TransferHelper getInstance() {
			if (instance == null) {
				instance = new Linkable();
			}
			return instance;
		}

		private Linkable() {
			super(LinkableTransfer.getInstance(), "Linkable"); //$NON-NLS-1$
		}

		public ISelection getDragSelection() {
			return LinkableTransfer.getInstance().getDragSelection();
		}

		public Object getDataFromDrag(IStructuredSelection selection) {
			return toLinkables(selection.toArray());
		}

		public Object[] getObjectsForDrop(Object data) {
			if (data instanceof ILinkable[]) {
				ILinkable[] linkables = (ILinkable[]) data;
				return linkables.length == 0 ? null : linkables;
			}
			if (data instanceof IStructuredSelection) {
				return toLinkables(((IStructuredSelection) data).toArray());
			}
			return null;
		}
	}

	/**
	 * Carries the references of linkables through the {@link PluginTransfer},
	 * for drop actions of other plug-ins.
	 */
	public static class Plugin
		extends TransferHelper {

		/** The drop action extension id the data is addressed to. */
		public static final String DROP_ACTION_ID = "com.ibm.xtools.linkage.ui.linkableDropAction"; //$NON-NLS-1$

		private static Plugin instance;

		/**
		 * @return the shared instance
		 */
		public static synchronized TransferHelper getInstance() {
			if (instance == null) {
				instance = new Plugin();
			}
			return instance;
		}

		private Plugin() {
			super(PluginTransfer.getInstance(), "Plugin"); //$NON-NLS-1$
		}

		public Object getDataFromDrag(IStructuredSelection selection) {
			ILinkable[] linkables = toLinkables(selection.toArray());
			return linkables == null ? null : new PluginTransferData(DROP_ACTION_ID,
				LinkableTransfer.toBytes(linkables));
		}

		public Object[] getObjectsForDrop(Object data) {
			if (data instanceof PluginTransferData
				&& DROP_ACTION_ID.equals(((PluginTransferData) data).getExtensionId())) {
				ILinkable[] linkables = LinkableTransfer.fromBytes(((PluginTransferData) data).getData());
				return linkables.length == 0 ? null : linkables;
			}
			return null;
		}
	}

	/**
	 * Takes the linkable elements of a selection dragged within the workbench
	 * through the {@link LocalSelectionTransfer}.
	 */
	public static class LocalSelection
		extends TransferHelper {

		private static LocalSelection instance;

		/**
		 * @return the shared instance
		 */
		public static synchronized TransferHelper getInstance() {
			if (instance == null) {
				instance = new LocalSelection();
			}
			return instance;
		}

		private LocalSelection() {
			super(LocalSelectionTransfer.getTransfer(), "LocalSelection"); //$NON-NLS-1$
		}

		public ISelection getDragSelection() {
			return LocalSelectionTransfer.getTransfer().getSelection();
		}

		public Object getDataFromDrag(IStructuredSelection selection) {
			LocalSelectionTransfer.getTransfer().setSelection(selection);
			return selection;
		}

		public Object[] getObjectsForDrop(Object data) {
			if (data instanceof IStructuredSelection) {
				return toLinkables(((IStructuredSelection) data).toArray());
			}
			return null;
		}
	}

	/**
	 * Takes the linkable resources dragged through the
	 * {@link ResourceTransfer}.
	 */
	public static class Resource
		extends TransferHelper {

		private static Resource instance;

		/**
		 * @return the shared instance
		 */
		public static synchronized TransferHelper getInstance() {
			if (instance == null) {
				instance = new Resource();
			}
			return instance;
		}

		private Resource() {
			super(ResourceTransfer.getInstance(), "Resource"); //$NON-NLS-1$
		}

		public Object getDataFromDrag(IStructuredSelection selection) {
			List resources = new ArrayList();
			for (Iterator i = selection.iterator(); i.hasNext();) {
				Object o = i.next();
				if (!(o instanceof IResource) && o instanceof IAdaptable) {
					o = ((IAdaptable) o).getAdapter(IResource.class);
				}
				if (o instanceof IResource) {
					resources.add(o);
				}
			}
			return resources.isEmpty() ? null
				: resources.toArray(new IResource[resources.size()]);
		}

		public Object[] getObjectsForDrop(Object data) {
			if (data instanceof IResource[]) {
				return toLinkables((IResource[]) data);
			}
			return null;
		}
	}
}
