package com.ibm.xtools.common.ui.internal.dnd.drag;

import com.ibm.xtools.common.ui.internal.services.dnd.DragDropListenerService;
import com.ibm.xtools.common.ui.internal.services.dnd.IDragListenerContext;
import com.ibm.xtools.common.ui.internal.services.dnd.TransferAdapterService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.swt.dnd.DragSource;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.DragSourceListener;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.ui.IWorkbenchPart;

/**
 * The drag listener of a part's control: when a drag starts it asks the drag
 * and drop listener service for the part's drag source listeners, keeps
 * those that let the drag start, sets the drag source's transfers to those
 * of their transfer ids, and passes the drag on to them.
 */
public class DelegatingDragSourceAdapter implements DragSourceListener {

	/** The drag's context. */
	private final DragSourceContext context;

	/** The listeners of the current drag. */
	private final List listeners = new ArrayList();

	/** The transfer adapters of the current drag. */
	private final List adapters = new ArrayList();

	/**
	 * Creates the adapter.
	 *
	 * @param context the drag's context
	 */
	public DelegatingDragSourceAdapter(DragSourceContext context) {
		this.context = context;
	}

	/**
	 * @see org.eclipse.swt.dnd.DragSourceListener#dragStart(org.eclipse.swt.dnd.DragSourceEvent)
	 */
	public void dragStart(DragSourceEvent event) {
		listeners.clear();
		adapters.clear();
		IDragSourceListener[] candidates = DragDropListenerService.getInstance().getDragSourceListeners(
			new IDragListenerContext() {

				public IWorkbenchPart getActivePart() {
					return context.getActivePart();
				}

				public String getTransferId() {
					return null;
				}
			});
		Set transferIds = new LinkedHashSet();
		for (int i = 0; i < candidates.length; i++) {
			candidates[i].init(context);
			event.doit = true;
			candidates[i].dragStart(event);
			if (event.doit) {
				listeners.add(candidates[i]);
				String[] ids = candidates[i].getSupportingTransferIds();
				for (int j = 0; ids != null && j < ids.length; j++) {
					transferIds.add(ids[j]);
				}
			}
		}
		ITransferDragSourceListener[] found = TransferAdapterService.getInstance().getTransferDragSourceAdapters(
			(String[]) transferIds.toArray(new String[transferIds.size()]));
		Transfer[] transfers = new Transfer[found.length];
		for (int i = 0; i < found.length; i++) {
			found[i].init(context);
			found[i].dragStart(event);
			adapters.add(found[i]);
			transfers[i] = found[i].getTransfer();
		}
		if (event.widget instanceof DragSource && transfers.length > 0) {
			((DragSource) event.widget).setTransfer(transfers);
		}
		event.doit = !listeners.isEmpty() && transfers.length > 0;
	}

	/**
	 * The adapter of the requested transfer writes the data, then the
	 * listeners may supply their own.
	 *
	 * @see org.eclipse.swt.dnd.DragSourceListener#dragSetData(org.eclipse.swt.dnd.DragSourceEvent)
	 */
	public void dragSetData(DragSourceEvent event) {
		for (Iterator i = adapters.iterator(); i.hasNext();) {
			ITransferDragSourceListener adapter = (ITransferDragSourceListener) i.next();
			if (adapter.getTransfer().isSupportedType(event.dataType)) {
				adapter.dragSetData(event);
			}
		}
		for (Iterator i = listeners.iterator(); i.hasNext();) {
			((IDragSourceListener) i.next()).dragSetData(event);
		}
	}

	/**
	 * @see org.eclipse.swt.dnd.DragSourceListener#dragFinished(org.eclipse.swt.dnd.DragSourceEvent)
	 */
	public void dragFinished(DragSourceEvent event) {
		for (Iterator i = listeners.iterator(); i.hasNext();) {
			((IDragSourceListener) i.next()).dragFinished(event);
		}
		for (Iterator i = adapters.iterator(); i.hasNext();) {
			((ITransferDragSourceListener) i.next()).dragFinished(event);
		}
		listeners.clear();
		adapters.clear();
	}
}
