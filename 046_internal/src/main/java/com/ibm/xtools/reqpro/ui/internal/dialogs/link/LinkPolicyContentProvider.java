package com.ibm.xtools.reqpro.ui.internal.dialogs.link;

import com.ibm.xtools.linkage.core.internal.settings.LinkPolicies;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Lists the link policies of a project, in order.
 */
public class LinkPolicyContentProvider
	implements IStructuredContentProvider
{
	public Object[] getElements(Object inputElement)
	{
		// Rows keep the order of getPolicies; any other input, null included, shows no rows.
		return inputElement instanceof LinkPolicies ? ((LinkPolicies) inputElement).getPolicies().toArray()
			: new Object[0];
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
