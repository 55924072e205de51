package com.ibm.xtools.reqpro.ui.internal.actions;

import com.ibm.xtools.reqpro.dataaccess.internal.api.util.NamedElementUtil;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpNamedElement;
import com.ibm.xtools.reqpro.ui.internal.project.ProjectProxy;

import java.util.Iterator;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Display;

/**
 * CopyAction
 * Copy the names of selected RpNamedElements to the clipboard
 */
public class CopyAction extends BusyAction
{

    /** The structured viewer where selections are made */
    private StructuredViewer structuredViewer;

    /**
     * Constructs a copy action
     * @param viewer the viewer from which copy is invoked
     */
    public CopyAction(StructuredViewer viewer)
    {
        structuredViewer = viewer;
    }

    /* (non-Javadoc)
     * @see com.ibm.xtools.reqpro.ui.internal.actions.BusyAction#doRun()
     */
    @Override
    public void doRun()
    {
        copyToClipboard();
    }

    /**
     * Copy the display text for the current selection to the clipboard
     * Each element is on their own line
     */
    private void copyToClipboard()
    {
        // Each selected element adds one line, so an empty selection or one with only unsupported
        // types gives an empty buffer, and nothing is copied.
        StringBuffer buffer = getCopyBuffer();
        if (buffer.length() == 0)
        {
            return;
        }
        // Clipboard is created and disposed because it is used in a transient manner
        Clipboard clipboard = new Clipboard(Display.getDefault());
        // The data and transfer arrays are parallel: the single string at index 0 is sent as plain
        // text by the TextTransfer at index 0.
        clipboard.setContents(new Object[]
        {
            buffer.toString()
        }, new Transfer[]
        {
            TextTransfer.getInstance()
        });
        // Disposing right after setContents frees the native clipboard handle; the copied text
        // stays available to other applications.
        clipboard.dispose();
    }

    /**
     * Get a buffer containing the display text for the current selection
     * Each element is on their own line
     * @return the buffer with the display text
     */
    private StringBuffer getCopyBuffer()
    {
        StringBuffer buffer = new StringBuffer();
        StructuredSelection selection = (StructuredSelection) structuredViewer.getSelection();
        String newline = System.getProperty("line.separator");
        // Order follows the viewer's selection order; elements other than RpNamedElement and
        // ProjectProxy are skipped.
        for (Iterator i = selection.iterator(); i.hasNext();)
        {
            Object obj = i.next();
            if (obj instanceof RpNamedElement)
            {
                RpNamedElement element = (RpNamedElement) obj;
                String str = NamedElementUtil.getDisplayText(element);
                buffer.append(str);
                // The separator is also appended after the last entry, so two selected names give
                // "A<sep>B<sep>".
                buffer.append(newline);
            }
            else if (obj instanceof ProjectProxy)
            {
                ProjectProxy proxy = (ProjectProxy) obj;
                // Project proxies use their plain name, not the display text used for model
                // elements.
                buffer.append(proxy.getName());
                buffer.append(newline);
            }
        }
        return buffer;
    }
}
