/*
 * Places a GEF graphical viewer on the canvas of a HeaderCanvasComposite and keeps that
 * composite's lifeline headers in step with what the viewer shows. createControl builds the
 * composite, hands its canvas to the viewer and installs any root figure set earlier. setContents
 * and reveal add a header for each lifeline they meet, and both re-hook the composite's horizontal
 * range listener on the canvas viewport. Element-to-edit-part lookups go to a map owned by this
 * viewer alone.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.header;

import com.ibm.xtools.presentation.internal.ui.parts.ElementToEditPartsMap;
import com.ibm.xtools.presentation.internal.ui.parts.IDiagramEditDomain;
import com.ibm.xtools.presentation.internal.ui.parts.IDiagramGraphicalViewer;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.LifelineEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.SequenceDiagramEditPart;

import java.util.List;

import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LightweightSystem;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.ui.parts.GraphicalViewerImpl;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class HeaderCanvasGraphicalViewer
	extends GraphicalViewerImpl
    implements IDiagramGraphicalViewer {
	
	/**
	 * Created by createControl; until then getFigureCanvas returns null and root figure
	 * installation is put off.
	 */
	private HeaderCanvasComposite headerCanvasComposite;

	/**
	 * Kept so a root figure set before the canvas exists can be installed once createControl runs.
	 */
	IFigure rootFigure;
	
	/**
	 * default elementToEditPartsMap instance 
	 */
	private ElementToEditPartsMap elementToEditPartsMap =
		new ElementToEditPartsMap();
	
	/**
	 * The canvas, not the outer composite, becomes the viewer control, while the composite is what
	 * is returned for the parent's layout. The root figure must be installed after setControl.
	 */
	public final Control createControl(Composite parent) {
		headerCanvasComposite = new HeaderCanvasComposite(parent, SWT.NONE);
		super.setControl(headerCanvasComposite.getCanvas());
		installRootFigure();
		headerCanvasComposite.setGraphicalViewer(this);
		
		return headerCanvasComposite;
	}
	
	public void reveal(EditPart part) {
		super.reveal(part);

		Viewport viewport = getFigureCanvas().getViewport();
		// Removing before adding leaves exactly one registration of the listener, however often
		// reveal or setContents runs.
		viewport.getHorizontalRangeModel().removePropertyChangeListener(
				headerCanvasComposite.getHorizontalRangeModelListener());
		viewport.getHorizontalRangeModel().addPropertyChangeListener(
				headerCanvasComposite.getHorizontalRangeModelListener());

		IFigure source = ((GraphicalEditPart)part).getFigure();
		// The 5-pixel margin on each side keeps the figure from sitting flush against the viewport
		// edge.
		Rectangle exposeRegion = source.getBounds().getExpanded(5, 5);
		IFigure parent = source.getParent();

		// bring the region into viewport coordinates
		while (parent != null && parent != viewport) {
			parent.translateToParent(exposeRegion);
			parent = parent.getParent();
		}
		
		// scroll just far enough to make the region visible
        Dimension clientArea = viewport.getClientArea().getSize();
        Point topLeft = exposeRegion.getTopLeft();
        Point bottomRight = exposeRegion.getBottomRight();
        // Example: view at (0,0), client 400x300, region (500,20)-(560,80). Bottom-right minus
        // client is (160,-220), the max with the view location gives (160,0), and the min with
        // top-left gives (160,0), so the right edge lands at 560.
        bottomRight = bottomRight.translate(clientArea.negate());
        Point scrollDelta = Point.max(bottomRight, viewport.getViewLocation());
        scrollDelta = Point.min(topLeft, scrollDelta);
		getFigureCanvas().scrollSmoothTo(scrollDelta.x, scrollDelta.y);

		// Revealing a lifeline also makes sure it has a header column.
		if (part instanceof LifelineEditPart) {
			LifelineEditPart lifelineEditpart =(LifelineEditPart) part;
			headerCanvasComposite.addHeader(lifelineEditpart);
		}
	}
	
	/**
	 * Null until createControl has built the composite.
	 */
	private FigureCanvas getFigureCanvas() {
        if (headerCanvasComposite == null)
            return null;
        return headerCanvasComposite.getCanvas();
    }
	
	/**
	 * Before a control exists, the superclass lightweight system is used; afterwards the canvas
	 * supplies its own.
	 */
	protected LightweightSystem getLightweightSystem() {
        if (getControl() == null)
            return super.getLightweightSystem();
        return getFigureCanvas().getLightweightSystem();
    }
	
	/**
	 * A Viewport root replaces the canvas viewport. Any other figure becomes the canvas contents.
	 */
	private void installRootFigure() {
        if (getFigureCanvas() == null)
	        return;

	    if (rootFigure instanceof Viewport)
	    	getFigureCanvas().setViewport((Viewport) rootFigure);
	    else
	    	getFigureCanvas().setContents(rootFigure);
	}
	
	protected void setRootFigure(IFigure figure) {
		rootFigure = figure;
		installRootFigure();
	}
	
	 /**
	  * Only the drag source and drop target adapters are refreshed here; the superclass
	  * hookControl is not called.
	  */
	 protected void hookControl() {
        super.refreshDragSourceAdapter();
        super.refreshDropTargetAdapter();
    }
	
	public HeaderCanvasComposite getHeaderCanvasComposite() {
		return headerCanvasComposite;
	}
	
	/**
	 * createControl must have run first, because the viewport is read from the canvas at the end.
	 */
	public void setContents(EditPart editpart) {
		super.setContents(editpart);
		
		if (editpart instanceof SequenceDiagramEditPart) {
			List list =((SequenceDiagramEditPart)editpart).getChildren();
			
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i) instanceof LifelineEditPart) {
					LifelineEditPart part =(LifelineEditPart)list.get(i); 
					// Only lifelines whose root belongs to this viewer get headers.
					EditPartViewer viewer = part.getRoot().getViewer();
					if(viewer == this){
						this.getHeaderCanvasComposite().addHeader(part);
					}
				}
			}
		}
		
		Viewport viewport = getFigureCanvas().getViewport();
		viewport.getHorizontalRangeModel().removePropertyChangeListener(
				headerCanvasComposite.getHorizontalRangeModelListener());
		viewport.getHorizontalRangeModel().addPropertyChangeListener(
				headerCanvasComposite.getHorizontalRangeModelListener());
	}
	
	public IDiagramEditDomain getDiagramEditDomain() {
		return (IDiagramEditDomain) getEditDomain();
	}

	/**
	 * Each of these three methods delegates to the per-viewer map, so registrations made here are
	 * not seen by other viewers.
	 */
	public List findEditPartsForElement(String elementIdStr, Class editPartClass) {
		return elementToEditPartsMap.findEditPartsForElement(
			elementIdStr, editPartClass);
	}

	public void registerEditPartForElement(String elementIdStr, EditPart ep) {
		elementToEditPartsMap.registerEditPartForElement(elementIdStr, ep);
	}

	public void unregisterEditPartForElement(String elementIdStr, EditPart ep) {
		elementToEditPartsMap.unregisterEditPartForElement(elementIdStr, ep);
	}
}
