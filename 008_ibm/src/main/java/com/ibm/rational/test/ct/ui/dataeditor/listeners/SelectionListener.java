package com.ibm.rational.test.ct.ui.dataeditor.listeners;

import com.ibm.rational.test.ct.ui.dataeditor.core.Controller;
import com.ibm.rational.test.ct.ui.selection.INXTSelectionListener;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * This class implements the INXTSelectionListener interface.
 * It is called when the selection into the workspace has changed.
 * 
 *
 */
public class SelectionListener implements INXTSelectionListener {
	
	/**
	 * This Runnable is executed in the UI thread.
	 * 
	 * 
	 */
	public class SelectionRunnable implements Runnable {
		
		private Object nxtObject=null;
		private IWorkbenchWindow window=null;
		private IEditorPart editor=null;
		
		/**
		 * Arguments are captured at selection time so the deferred run uses the selection that
		 * triggered it.
		 */
		public SelectionRunnable (Object obj, IWorkbenchWindow win, IEditorPart part) {
			this.nxtObject = obj;
			this.window = win;
			this.editor = part;
		}

		/**
		 * Update the view input if the window has an active part.
		 */
		public void run() {
			// If the last active part is not null
			if (window.getPartService().getActivePart() != null) {
				// Check the new selection into the workspace
				Controller.setViewInput(nxtObject, window, editor);
			}

		}
		
	}

	/**
	 * This method is called when a new element has been selected.
	 * 
	 * @param nxtObject
	 * @param window
	 * @param editor
	 */
	public void itemSelected(final Object nxtObject, 
			final IWorkbenchWindow window, 
			final IEditorPart editor) {
		// Check the selection only if the window is not null
		if (window != null) {
			// asyncExec queues the update on the UI thread without blocking the caller, which may
			// be another thread; a null window is dropped before queuing.
			Display.getDefault().asyncExec(new  SelectionRunnable(nxtObject, window, editor));
		}
	}
}
