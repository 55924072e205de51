/*
 * Adapts CustomGraphicalViewer to the JFace Viewer API. The input is the list of diagram
 * descriptors, passed to the graphical viewer and read back from it, and the control, selection
 * and refresh also delegate there. The wrapper registers itself as a selection listener on the
 * graphical viewer and re-fires each event to its own listeners.
 */
package com.ibm.xtools.comparemerge.msl.internal.viewers;

import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class DiagramViewer
		extends Viewer
		implements ISelectionChangedListener {

	private final CustomGraphicalViewer graphicalViewer;

	/**
	 * @param parent
	 */
	public DiagramViewer(Composite parent) {

		super();

		Assert.isNotNull(parent);
		graphicalViewer = new CustomGraphicalViewer(parent);
		getGraphicalViewer().addSelectionChangedListener(this);
	}

	/**
	 * @see org.eclipse.jface.viewers.Viewer#getControl()
	 */
	public final Control getControl() {

		return getGraphicalViewer().getControl();
	}

	/**
	 * @see org.eclipse.jface.viewers.Viewer#getInput()
	 */
	public final Object getInput() {

		return (Object)getGraphicalViewer().getDiagramContents();
	}

	/**
	 * @see org.eclipse.jface.viewers.Viewer#getSelection()
	 */
	public final ISelection getSelection() {

		return getGraphicalViewer().getSelection();
	}

	/**
	 * @see org.eclipse.jface.viewers.Viewer#refresh()
	 */
	public void refresh() {

		getGraphicalViewer().refresh();
	}

	/**
	 * @see org.eclipse.jface.viewers.Viewer#setInput(java.lang.Object)
	 */
	public final void setInput(Object input) {

		// Input that is not a List, including null, is ignored and the current diagrams stay.
		if (input instanceof List){
			getGraphicalViewer().setDiagramContents((List)input);
		}
		
	}

	/**
	 * @see org.eclipse.jface.viewers.Viewer#setSelection(org.eclipse.jface.viewers.ISelection,
	 *      boolean)
	 */
	public final void setSelection(ISelection selection, boolean reveal) {

		// The reveal flag is not used; the graphical viewer only scrolls to the first selected
		// edit part.
		getGraphicalViewer().setSelection(selection);
	}

	public final CustomGraphicalViewer getGraphicalViewer() {

		return graphicalViewer;
	}

	/**
	 * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
	 */
	public void selectionChanged(SelectionChangedEvent event) {

		// Forwards the event object unchanged, so its source is still the graphical viewer.
		fireSelectionChanged(event);
	}
}
