package com.ibm.xtools.reqpro.ui.internal.dialogs.create;

import java.util.List;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Lists the requirement creation policies (a List of CreationPolicy) of the property page.
 */
public class RequirementCreationPolicyContentProvider
	implements IStructuredContentProvider
{
	public Object[] getElements(Object inputElement)
	{
		// Any input other than a List, null included, shows no rows; toArray gives the viewer its
		// own array.
		return inputElement instanceof List ? ((List) inputElement).toArray() : new Object[0];
	}

	public void dispose()
	{
		// nothing to release
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
	{
		// the elements are read from the input each time
	}
}
