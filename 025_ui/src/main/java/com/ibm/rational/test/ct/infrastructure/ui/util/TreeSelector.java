package com.ibm.rational.test.ct.infrastructure.ui.util;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.swt.widgets.Composite;

/**
 * A check box tree to select elements, with the checking rules of the reporting
 * {@link com.ibm.r2a.internal.reporting.ui.util.TreeSelector} (checking a parent checks its children,
 * partly checked parents are grayed).
 */
public class TreeSelector extends com.ibm.r2a.internal.reporting.ui.util.TreeSelector
{
	public TreeSelector(Composite parent, Object input, ITreeContentProvider contentProvider,
		ILabelProvider labelProvider, int style)
	{
		// All arguments go to the reporting selector, which applies the checking rules.
		super(parent, input, contentProvider, labelProvider, style);
	}

	/**
	 * Tells the listeners that the contents changed.
	 */
	public void contentsChanged()
	{
		// The reporting selector keeps the listeners; this only passes the call on.
		super.contentsChanged();
	}
}
