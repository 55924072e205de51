/*
 * Sets up the figure, edit policies and zoom behaviour of a machine diagram built around frame
 * edit parts. createFigure gives the figure a FrameFigureLayout and then creates and registers a
 * HeaderLayer, which the layout receives by looking it up under HEADER_LAYER. removeNotify takes
 * that same layout off the canvas viewport's listeners. Frame children get no child edit policy,
 * and zoom is computed from what the frames contain.
 */
package com.ibm.xtools.uml.diagram.internal.editparts;

import com.ibm.xtools.presentation.internal.editparts.ShapeCompartmentEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.MachineDiagramDragDropEditPolicy;
import com.ibm.xtools.presentation.internal.editpolicies.XYLayoutEditPolicy;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.uml.diagram.internal.draw2d.FrameFigureLayout;
import com.ibm.xtools.uml.diagram.internal.draw2d.HeaderLayer;
import com.ibm.xtools.uml.diagram.internal.draw2d.HeaderLayerXYLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayeredPane;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.LayerConstants;

/**
 * The primary diagram editpart
 */
public abstract class MachineDiagramEditPart extends UMLDiagramEditPart {

	/**
	 * Keeps track of this layer
	 */
	public static String HEADER_LAYER = "Header Layer"; //$NON-NLS-1$
	
	/**
	 * Constructor
	 * 
	 * @param view
	 *            the view
	 */
	public MachineDiagramEditPart(IDiagramView view) {
		super(view);
	}

	protected IFigure createFigure() {
		IFigure theFigure = super.createFigure();
		theFigure.setLayoutManager(new FrameFigureLayout(this));
		
		// Must run before the next line, because getHeaderLayer finds the layer only by its key.
		createHeaderLayer();
		((FrameFigureLayout)theFigure.getLayoutManager()).setHeaderLayer(getHeaderLayer());
		return theFigure;
	}

	/**
	 * Stops the frame layout listening to the viewport once this part leaves the viewer.
	 */
	public void removeNotify() {
		// Only a FigureCanvas control has a viewport. The cast assumes the layout manager is still
		// the FrameFigureLayout set in createFigure.
		if (getViewer().getControl() instanceof FigureCanvas)
			((FigureCanvas) getViewer().getControl()).getViewport().removeFigureListener(
				(FrameFigureLayout) getFigure().getLayoutManager());
		super.removeNotify();
	}
	
	protected void createHeaderLayer() {
		HeaderLayer headerLayer = new HeaderLayer();
		HeaderLayerXYLayout headerLayerXYLayout = new HeaderLayerXYLayout();
		EditPartViewer viewer = getViewer();
		if (viewer.getControl() instanceof FigureCanvas) {
			FigureCanvas figureCanvas = (FigureCanvas) viewer.getControl();
			headerLayerXYLayout.setViewPort(figureCanvas.getViewport());
		}
		headerLayer.setLayoutManager(headerLayerXYLayout);
		LayeredPane scaledLayeredPane = (LayeredPane) getLayer(LayerConstants.SCALABLE_LAYERS);
		// When the scalable layers pane is missing, the header layer is never registered under
		// HEADER_LAYER.
		if (scaledLayeredPane != null) 
			scaledLayeredPane.add(headerLayer, HEADER_LAYER);
	}
	
	public HeaderLayer getHeaderLayer() {
		return (HeaderLayer)getLayer(HEADER_LAYER);
	}

	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		// Disallow moving and resizing of machine diagram children
		this.installEditPolicy(EditPolicy.LAYOUT_ROLE, new MachineXYLayoutEditPolicy(this));
		this.installEditPolicy("DragDropPolicy", //$NON-NLS-1$
			new MachineDiagramDragDropEditPolicy());
	}
	
	public static class MachineXYLayoutEditPolicy extends XYLayoutEditPolicy {
		  final MachineDiagramEditPart part;
		  public MachineXYLayoutEditPolicy(MachineDiagramEditPart part) {
			  this.part = part;
		 }
		  
		  /**
		   * Returning null means a frame child gets no child policy; every other child gets the
		   * inherited one.
		   */
		  protected EditPolicy createChildEditPolicy(EditPart child) {
			  if(!(child instanceof BaseFrameEditPart)) 
				  return super.createChildEditPolicy(child);
			  return null;
		  }
	}
	
	/**
	 * Frames are replaced by their contents. A frame's children are kept, except that each shape
	 * compartment is replaced by its own children, and top-level parts that are not frames are
	 * dropped. For example, if super gives [frame F, shape S] and F holds [label L, compartment C
	 * with A and B], the result is [L, A, B].
	 */
	public List getChildrenAffectingZoom() {
		ListIterator li = super.getChildrenAffectingZoom().listIterator();
		List editParts = new ArrayList();
		while(li.hasNext()) {
			Object nextObj = li.next();
			if(nextObj instanceof BaseFrameEditPart) {
				BaseFrameEditPart frame = (BaseFrameEditPart) li.previous();
				ListIterator children = frame.getChildren().listIterator();
				while(children.hasNext()) {
					Object obj = children.next();
					if(!(obj instanceof ShapeCompartmentEditPart)) 
						editParts.add(obj);
					else 
						editParts.addAll(((ShapeCompartmentEditPart)obj).getChildren());
				}
				// previous() above returned the same frame and stepped back, so this steps past it
				// again; without it the loop would read that frame forever.
				li.next();
			}
		}
		return editParts;
	}
}
