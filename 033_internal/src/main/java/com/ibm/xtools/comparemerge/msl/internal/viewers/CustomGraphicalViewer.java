/*
 * Shows the overlaid compare-merge diagrams in a GEF viewer that allows no editing. The
 * constructor wires a DiagramViewerEditDomain, the control, a CustomDiagramRootEditPart and the
 * edit part service factory. Content then flows only through setDiagramContents to that root,
 * while the inherited setContents paths, drag and drop support and selection changes become no-ops
 * or scrolling. Disposal clears the root's diagram state before the superclass disposes.
 */
package com.ibm.xtools.comparemerge.msl.internal.viewers;

import com.ibm.xtools.comparemerge.msl.internal.utils.DiagramViewerEditDomain;
import com.ibm.xtools.comparemerge.msl.internal.utils.IDiagramContextDescriptor;
import com.ibm.xtools.presentation.internal.services.editpart.EditPartService;
import com.ibm.xtools.presentation.internal.ui.parts.DiagramGraphicalViewer;

import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.dnd.DelegatingDragAdapter;
import org.eclipse.gef.dnd.DelegatingDropAdapter;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.util.TransferDragSourceListener;
import org.eclipse.jface.util.TransferDropTargetListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.widgets.Composite;

public class CustomGraphicalViewer
		extends DiagramGraphicalViewer {

	/**
	 * @param parent
	 */
	public CustomGraphicalViewer(Composite parent) {

		super();

		Assert.isNotNull(parent);
		// The edit domain is set before createControl; setEditDomain below accepts only this
		// domain type.
		setEditDomain(new DiagramViewerEditDomain());
		createControl(parent);
		getControl().setBackground(ColorConstants.listBackground);

		setRootEditPart(new CustomDiagramRootEditPart());
		setEditPartFactory(EditPartService.getInstance());
		((FigureCanvas) getControl()).setScrollBarVisibility(FigureCanvas.ALWAYS);

	}

	/**
	 * Drag listeners are discarded; together with the null adapters and empty refresh methods,
	 * this leaves the viewer with no drag or drop support.
	 */
	public final void addDragSourceListener(TransferDragSourceListener listener) {
	}

	public final void addDropTargetListener(TransferDropTargetListener listener) {
	}

	protected final DelegatingDragAdapter getDelegatingDragAdapter() {

		return null;
	}

	protected final DelegatingDropAdapter getDelegatingDropAdapter() {

		return null;
	}

	/**
	 * @see com.ibm.xtools.presentation.internal.ui.parts.DiagramGraphicalViewer#setEditDomain(org.eclipse.gef.EditDomain)
	 */
	public final void setEditDomain(EditDomain domain) {
		// Any other edit domain is silently ignored, so the one set in the constructor stays.
		if (domain instanceof DiagramViewerEditDomain) {
			super.setEditDomain(domain);
		}
	}

	public final void setContents(EditPart editpart) {
	}

	public final void setContents(Object contents) {
	}

	public final void setDiagramContents(List contents) {
		((CustomDiagramRootEditPart)getRootEditPart()).setDiagramContents(contents);
	}

	public final List getDiagramContents() {
		return ((CustomDiagramRootEditPart) getRootEditPart()).getDiagramContents();
	}
	
	/**
	 * Refreshes every diagram edit part in the current descriptors; with no contents nothing
	 * happens.
	 */
	public final void refresh (){
		final List contents = getDiagramContents();
		if (contents == null || contents.isEmpty()) {
			return;
		}
		for (final Iterator iter = contents.iterator(); iter.hasNext();) {
			IDiagramContextDescriptor next = ((IDiagramContextDescriptor) iter
				.next());
			next.getDiagramEditPart().refresh();
		}
	}
	
	 /**
	  * Does not change the viewer's selection: a structured selection only scrolls to reveal its
	  * first element, which must be an EditPart, and other selections are ignored.
	  */
	 public void setSelection(ISelection newSelection) {

		if (!(newSelection instanceof IStructuredSelection)) {
			return;
		}
		final List editParts = ((IStructuredSelection) newSelection).toList();

		// Handle scrolling for the selection
		if (editParts != null && !editParts.isEmpty()) {
			reveal((EditPart) editParts.get(0));
		}
	 }

	protected final void refreshDropTargetAdapter() {
	}

	protected final void refreshDragSourceAdapter() {
	}

	/**
	 * @see com.ibm.xtools.presentation.internal.ui.parts.DiagramGraphicalViewer#handleDispose(org.eclipse.swt.events.DisposeEvent)
	 */
	protected void handleDispose(DisposeEvent e) {
		// The root is disposed first, so its decoration policies are deactivated and its diagram
		// children removed before the superclass tears the viewer down.
		CustomDiagramRootEditPart rep = ((CustomDiagramRootEditPart) getRootEditPart());
		rep.dispose();
		super.handleDispose(e);

		// clear selection listeners
		selectionListeners.clear();
	}
}
