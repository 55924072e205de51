/*
 * Lets requirements be dragged and dropped through the shared TransferHelper mechanism, bound once
 * to RequirementTransfer. On the drag side the selection itself is the payload, and the current
 * drag selection is read back from the RequirementTransfer singleton. On the drop side a
 * structured selection is filtered down to its RpNamedElement entries.
 */
package com.ibm.xtools.reqpro.ui.internal.dnd;

import com.ibm.xtools.linkage.ui.internal.dnd.TransferHelper;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpNamedElement;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

public class RequirementTransferHelper extends TransferHelper
{
	private static TransferHelper _instance;
	
	public static TransferHelper getInstance()
	{
		// Created lazily on the first call; every later call returns the same helper.
		if(_instance==null)
		{
			_instance=new RequirementTransferHelper();
		}
		return _instance;
	}
	
	private RequirementTransferHelper()
	{
		super(RequirementTransfer.getInstance(),"Requirement");
	}
	
	public ISelection getDragSelection()
	{
		return RequirementTransfer.getInstance().getSelection();
	}
	
	public Object getDataFromDrag(IStructuredSelection selection)
	{
		// The payload is the selection object itself, with no copying or conversion.
		return selection;
	}
	
	public Object[] getObjectsForDrop(Object data)
	{
		// Anything other than a structured selection yields null.
		if(data instanceof IStructuredSelection)
		{
			ArrayList list=new ArrayList();
			IStructuredSelection sel=(IStructuredSelection)data;
			for(Iterator i=sel.iterator();i.hasNext();)
			{
				Object o=i.next();
				if(o instanceof RpNamedElement)
				{
					list.add(o);
				}
			}
			if(!list.isEmpty())
			{
				// For example, a selection of [requirement, String, project] gives a two-element
				// RpNamedElement array; a selection with no ReqPro elements gives null rather than
				// an empty array.
				return (RpNamedElement[])list.toArray(new RpNamedElement[list.size()]);
			}
			return null;
		}
		return null;
	}
	

}
