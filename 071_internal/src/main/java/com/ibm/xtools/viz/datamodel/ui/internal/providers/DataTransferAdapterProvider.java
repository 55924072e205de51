/*
 * Supplies drag and drop adapters that carry data-model selections through the shared
 * LocalSelectionTransfer instance. Each call builds a TransferAgent bound to the given viewer id
 * and wraps it in a selection drop or drag adapter. The drop side turns whatever arrived into an
 * ISelection. The drag side writes the selection into the transfer and reads it back as an
 * ISelection.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.providers;

import com.ibm.etools.sqlmodel.providers.LocalSelectionTransfer;
import com.ibm.xtools.common.ui.internal.dnd.TransferAgent;
import com.ibm.xtools.common.ui.internal.dnd.drag.ITransferDragSourceListener;
import com.ibm.xtools.common.ui.internal.dnd.drag.SelectionDragAdapter;
import com.ibm.xtools.common.ui.internal.dnd.drop.ITransferDropTargetListener;
import com.ibm.xtools.common.ui.internal.dnd.drop.SelectionDropAdapter;
import com.ibm.xtools.common.ui.internal.services.dnd.AbstractTransferAdapterProvider;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.dnd.TransferData;

/**
 * Provides drag and drop adapters for data elements using the local
 * selection transfer.
 */
public class DataTransferAdapterProvider
    extends AbstractTransferAdapterProvider
{

    public DataTransferAdapterProvider()
    {
        super();
    }

    public ITransferDropTargetListener getTransferDropTargetAdapter(
        String targetId)
    {
        TransferAgent agent = new TransferAgent(targetId, LocalSelectionTransfer
            .getInstance(), true)
        {
            // Dropped content can be null, an ISelection, or any other object. Any other object is
            // wrapped in a one-element StructuredSelection, so the drop adapter always receives
            // either a selection or null.
            public ISelection getSelection(TransferData data)
            {
                Object content = LocalSelectionTransfer.getInstance()
                    .nativeToJava(data);
                ISelection selection = null;
                if (content == null)
                {
                    selection = null;
                }
                else if (content instanceof ISelection)
                {
                    selection = (ISelection) content;
                }
                else
                {
                    selection = new StructuredSelection(content);
                }
                return selection;
            }
        };
        return new SelectionDropAdapter(agent);
    }

    public ITransferDragSourceListener getTransferDragSourceAdapter(
        String sourceId)
    {
        TransferAgent agent = new TransferAgent(sourceId, LocalSelectionTransfer
            .getInstance(), true)
        {
            public void setSelection(ISelection s)
            {
                LocalSelectionTransfer.getInstance().javaToNative(s,
                    new TransferData());
            }

            // The content is cast directly here, so the drag side expects the transfer to hold an
            // ISelection.
            public ISelection getSelection(TransferData data)
            {
                return (ISelection) LocalSelectionTransfer.getInstance()
                    .nativeToJava(data);
            }
        };
        return new SelectionDragAdapter(agent);
    }
}
