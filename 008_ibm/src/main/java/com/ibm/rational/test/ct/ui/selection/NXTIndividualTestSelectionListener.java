/*
 * Watches every workbench window and reports when an individual test event is selected in one of
 * them. The constructor subscribes to window open and close events and also covers windows that
 * are already open. Each window gets its own inner listener on its post-selection service. That
 * listener passes either an execution result backed by an individual test event or an event info
 * object to the plugin's selection manager as the part's selected item. Any other selection
 * withdraws the item it last reported.
 */
package com.ibm.rational.test.ct.ui.selection;

import com.ibm.rational.test.ct.core.facade.execution.ExecutionFacade;
import com.ibm.rational.test.ct.core.facade.execution.NXTIndividualTestEventInfo;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.hyades.models.common.testprofile.TPFExecutionResult;
import org.eclipse.hyades.models.common.testprofile.TPFInvocationEvent;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWindowListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.internal.Workbench;

/**
 * Sends a selection change event to the selection manager when a NXTIndividual test event
 * is selected.
 * 
 */
public class NXTIndividualTestSelectionListener
	implements IWindowListener
{
	
	/**
	 * Maps each registered window to its SelectionListener; the null check in registerWindow keeps
	 * a window from getting a second listener.
	 */
	Map windowListeners = new HashMap();
	
	public NXTIndividualTestSelectionListener() {
		// Subscribing before listing the open windows means a window that shows up both ways is
		// handled by registerWindow's duplicate check rather than missed.
		Workbench.getInstance().addWindowListener(this);
		
		IWorkbenchWindow[] windows = Workbench.getInstance().getWorkbenchWindows();
		
		for (int i = 0; i < windows.length; i++)
		{
			registerWindow(windows[i]);
		}
	}
	
	private void registerWindow(IWorkbenchWindow window) {
		if (windowListeners.get(window) == null) {
			
			SelectionListener listener = new SelectionListener();
			windowListeners.put(window, listener);
			window.getSelectionService().addPostSelectionListener(listener);
		}
	}
	
	private void unregisterWindow(IWorkbenchWindow window) {
		ISelectionListener listener = (ISelectionListener) windowListeners.get(window);

		if (listener != null) {
			window.getSelectionService().removePostSelectionListener(listener);
		}
	}
	
	public void windowActivated(IWorkbenchWindow window)
	{
	}

	public void windowClosed(IWorkbenchWindow window)
	{
		unregisterWindow(window);
	}

	public void windowDeactivated(IWorkbenchWindow window)
	{
	}

	public void windowOpened(IWorkbenchWindow window)
	{
		registerWindow(window);
	}
	
	private class SelectionListener 
		implements ISelectionListener
	{

		/**
		 * Part whose item was last sent to the selection manager, or null after it was unset; a
		 * later selection in another part withdraws this part's item.
		 */
		private IWorkbenchPart lastSelectionPart = null;

		/* (non-Javadoc)
		 * @see org.eclipse.ui.ISelectionListener#selectionChanged(org.eclipse.ui.IWorkbenchPart, org.eclipse.jface.viewers.ISelection)
		 */
		public void selectionChanged(IWorkbenchPart part, ISelection selection) {
			if (selection instanceof IStructuredSelection) {
				Object object = ((IStructuredSelection) selection).getFirstElement();
				
				// An execution result counts only if its invocation event is an individual test
				// event; otherwise control falls through to the unselect call.
				if (object instanceof TPFExecutionResult) {
					TPFInvocationEvent event = ((TPFExecutionResult)object).getInvocationExecutionEvent();

					if ((event != null) && (ExecutionFacade.INSTANCE.isIndividualTestExecutionEvent(event))) {
						NXTIndividualTestEventInfo eventInfo = (NXTIndividualTestEventInfo) ExecutionFacade.INSTANCE.createExecutionEventInfo(event);
						sendSelectEvent(eventInfo, part);
						return;
					}
				} else if (object instanceof NXTIndividualTestEventInfo) {
					sendSelectEvent((NXTIndividualTestEventInfo) object, part);
					return;
				}
			}
			
			// Reached for non-structured or empty selections and for elements of any other type.
			sendUnselectEvent();
		}

		private void sendSelectEvent(NXTIndividualTestEventInfo eventInfo, IWorkbenchPart part) {
			// Setting before unsetting matters: after selecting in part A and then part B, B is on
			// top and A is at index 1, so unsetting A removes it without a second broadcast.
			NXTUiPlugin.getDefault().getSelectionManager().setSelectedItem(eventInfo, part);
			if ((lastSelectionPart != null) && (lastSelectionPart != part)) {
				NXTUiPlugin.getDefault().getSelectionManager().unsetSelectedItem(lastSelectionPart);
			}
			lastSelectionPart = part;
		}
		
		private void sendUnselectEvent()
		{
			// When nothing was reported, repeated unrelated selections make no calls to the
			// manager.
			if (lastSelectionPart != null) {
				NXTUiPlugin.getDefault().getSelectionManager().unsetSelectedItem(lastSelectionPart);
				lastSelectionPart = null;
			}
		}
	}
}
