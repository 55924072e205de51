package com.ibm.xtools.reqpro.ui.internal.dialogs.sync;

import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Lists the requirement types of a project, one row per synchronization policy.
 */
public class SyncPolicyContentProvider
	implements IStructuredContentProvider
{
	public Object[] getElements(Object inputElement)
	{
		// One row per requirement type of the project; any other input, null included, shows no
		// rows.
		return inputElement instanceof RpProject ? ((RpProject) inputElement).getReqTypes().toArray()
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
