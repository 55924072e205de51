/*
 * A JFace TreeViewer whose progress-monitored refresh keeps the display responsive.
 * refresh(IProgressMonitor) runs a normal refresh on the display thread while a flag is set. While
 * that flag is set, each updatePlus call first dispatches pending SWT events if more than 500 ms
 * have passed since the last dispatch.
 */
package com.ibm.xtools.modeler.ui.views.internal.explorer;

import com.ibm.xtools.common.core.internal.viewers.explorer.IStructuredViewerWithProgress;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Tree;

public class TreeViewerWithProgress extends TreeViewer implements IStructuredViewerWithProgress
{

	//indicates whether a refresh started through refresh(IProgressMonitor) is running
	private boolean refreshInProgress = false;
	//time of the last event dispatch, used to dispatch pending events at most twice a second
	private long lastMillis = 0L;
	
	public TreeViewerWithProgress(Composite parent, int style)
	{
		super(parent, style);
	}

	public TreeViewerWithProgress(Tree tree)
	{
		super(tree);
	}

	public TreeViewerWithProgress(Composite parent)
	{
		super(parent);
	}

	public void refresh(final IProgressMonitor monitor)
	{
		// The total work is unknown, so the monitor only gets begin and done calls and no worked
		// increments.
		monitor.beginTask(null, IProgressMonitor.UNKNOWN);
		getControl().getDisplay().syncExec(new Runnable() {
			public void run()
			{
				try
				{
					refreshInProgress = true;
					refresh();
				}
				finally
				{
					// Clearing the flag in finally means an exception inside refresh cannot leave
					// later updatePlus calls dispatching events.
					refreshInProgress = false;
				}
			}});
		monitor.done();
	}
	
	protected void updatePlus(Item item, Object element)
	{
		if (refreshInProgress)
		{
			long currentMillis = System.currentTimeMillis();
			if (currentMillis - lastMillis > 500L)
			{
				Display display = getControl().getDisplay();
				while (display.readAndDispatch())
					;
				// The time is read after the queue is drained, so the 500 ms gap counts from the
				// end of dispatching; a drain ending at 1000 ms allows the next one only after
				// 1500 ms.
				lastMillis = System.currentTimeMillis();
			}
		}
		super.updatePlus(item, element);
	}

}
