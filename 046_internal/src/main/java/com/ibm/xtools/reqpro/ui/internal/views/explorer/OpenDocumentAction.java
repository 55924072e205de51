package com.ibm.xtools.reqpro.ui.internal.views.explorer;

import com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions.RpException;
import com.ibm.xtools.reqpro.dataaccess.internal.api.util.RpDocumentUtil;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpDocument;
import com.ibm.xtools.reqpro.ui.internal.actions.BusyAction;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.util.ErrorUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;

/**
 * An action that will cause an external application to display
 * the content of a document.
 */
public class OpenDocumentAction extends BusyAction
{
	private StructuredViewer structuredViewer;
	
	/**
	 * Creates the action.
	 * 
	 * @param viewer
	 *            the viewer to get the selection from
	 */
	public OpenDocumentAction(StructuredViewer viewer)
	{
		structuredViewer = viewer;
		setText(ResourceManager.getI18NString("OpenDocumentAction.text")); //$NON-NLS-1$
		setToolTipText(ResourceManager.getI18NString("OpenDocumentAction.toolTip")); //$NON-NLS-1$
		setEnabled(false);
	}
	
	/**
	 * Opens the content for each selected requirements document, if possible.
	 * 
	 * @see BusyAction#doRun()
	 */
	public void doRun()
	{
		// Throws ClassCastException if the viewer's selection is not an IStructuredSelection.
		IStructuredSelection ss = (IStructuredSelection) structuredViewer.getSelection();
		for (Iterator i = getDocuments(ss).iterator(); i.hasNext();)
		{
			RpDocument document = (RpDocument) i.next();
			openDocument(document);
		}
	}
	
	/**
	 * A failure is reported for this document only; the loop in doRun then continues with the
	 * remaining documents.
	 */
	private void openDocument(RpDocument document)
	{
		try
		{
			RpDocumentUtil.openDocument(document);
		}
		catch (RpException e)
		{
			ErrorUtil.openError(ResourceManager.getMessage("_ERROR_OpenDocumentAction.Error.text", //$NON-NLS-1$
					document.getName()), e);
		}
	}
	
	/**
	 * Enabled only when the selection contains at least one RpDocument; an empty selection
	 * disables the action.
	 */
	public void updateEnabledState(IStructuredSelection ss)
	{
		setEnabled(getDocuments(ss).size()>0);
	}
	private List getDocuments(IStructuredSelection ss)
	{
		ArrayList documents = new ArrayList();
		for (Iterator i = ss.iterator(); i.hasNext();)
		{
			Object next = i.next();
			if (next instanceof RpDocument)
			{
				documents.add(next);
			}
		}
		
		return documents;
	}
}
