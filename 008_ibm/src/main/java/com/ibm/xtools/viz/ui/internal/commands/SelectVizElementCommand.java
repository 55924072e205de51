package com.ibm.xtools.viz.ui.internal.commands;

import com.ibm.xtools.common.core.internal.command.AbstractCommand;
import com.ibm.xtools.common.core.internal.command.CommandResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;

/**
 * A command to select visualized elements (in an appropriate editor).
 * 
 * 
 */
public final class SelectVizElementCommand
	extends AbstractCommand {
	private List viewDescriptors;
	private EditPartViewer viewer;

	/**
	 * Constructor.
	 * 
	 * @param label A user friendly label for the command.
	 * @param viewDescriptors Adaptables for the views to select.
	 * @param viewer The viewer in which to select the edit parts.
	 */
	public SelectVizElementCommand(String label, List viewDescriptors, EditPartViewer viewer) {
		super(label);
		this.viewDescriptors = viewDescriptors;
		this.viewer = viewer;

	}

	/**
	 * @see com.ibm.xtools.common.core.internal.command.AbstractCommand#doExecute(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		/*
		 * Select the edit parts registered in the viewer for the given views.
		 */

		Iterator viewIter = this.viewDescriptors.iterator();
		// Collects edit parts from the registry in descriptor order; null descriptors and views
		// with no registered part are skipped.
		java.util.List editparts = new java.util.ArrayList();
		while (viewIter.hasNext()) {
			IAdaptable viewAdapter = (IAdaptable) viewIter.next();
			if (null != viewAdapter) {

				Map editPartRegistry = viewer.getEditPartRegistry();

				// The view interface is loaded by name once and cached in a static shared by all
				// instances.
				Class viewClass = cachedViewClass;
				if(viewClass == null) {
					try { 			
						viewClass = Class.forName("com.ibm.xtools.presentation.internal.view.IView"); //$NON-NLS-1$
					}
			
					catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage()); 
					}
					cachedViewClass = viewClass;
				}
				
				Object editPart = editPartRegistry.get(viewAdapter.getAdapter(viewClass));
				if (null != editPart) {
					editparts.add(editPart);
				}
			}
		}

		if (!editparts.isEmpty()) {
			// The viewer is captured through init because the field is cleared before the deferred
			// selection runs.
			Runnable doSelect = new Runnable() {
				private EditPartViewer activeViewer = null;
				
				public void run() {
					activeViewer.setSelection(new StructuredSelection(editparts));
				}
				
				public Runnable init(EditPartViewer viewer) {
					activeViewer = viewer;
					return this;
				}
			}.init(this.viewer);
			// Selection runs later on the UI thread; Display.getCurrent() is null off that thread,
			// so execute must be called on it.
			Display.getCurrent().asyncExec(doSelect);

		}
		// References are released after one run; execute cannot be repeated, and undo and redo do
		// nothing.
		this.viewDescriptors = null;
		this.viewer = null;
		return newOKCommandResult();
	}

	/**
	 * @return Returns true.
	 */
	public boolean isRedoable() {
		return true;
	}

	/**
	 * @return Returns true.
	 */
	public boolean isUndoable() {
		return true;
	}

	/**
	 * @see com.ibm.xtools.common.core.internal.command.AbstractCommand#doUndo()
	 */
	protected CommandResult doUndo() {
		return newOKCommandResult();
	}

	/**
	 * @see com.ibm.xtools.common.core.internal.command.AbstractCommand#doRedo()
	 */
	protected CommandResult doRedo() {
		//nothing to do here
		return newOKCommandResult();
	}
	static Class cachedViewClass;
}
