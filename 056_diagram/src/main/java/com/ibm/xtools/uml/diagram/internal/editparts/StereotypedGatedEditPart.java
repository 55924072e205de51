/*
 * Draws a stereotyped shape with gates whose body can switch into a stereotype image mode. The
 * figure nests a gated pane inside another gated pane, and getNestedMainFigure and
 * getNestedGateFigure walk both layers to reach the inner element and gate panes. Image mode holds
 * only when the view's stereotype style asks for image display and a shape image exists. In that
 * mode refreshVisuals makes the main figure opaque, drops its border, and re-anchors each
 * connection onto the image compartment's figure. Anchor lookups fall back to the node figure when
 * image mode is off or no image compartment child is found.
 */
package com.ibm.xtools.uml.diagram.internal.editparts;

import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.gef.internal.figures.NodeFigure;
import com.ibm.xtools.notation.Anchor;
import com.ibm.xtools.notation.Edge;
import com.ibm.xtools.notation.IdentityAnchor;
import com.ibm.xtools.presentation.internal.editparts.ConnectionNodeEditPart;
import com.ibm.xtools.presentation.internal.editparts.GateEditPart;
import com.ibm.xtools.presentation.internal.editparts.GatedShapeEditPart;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.figures.FixedDistanceGatedPaneFigure;
import com.ibm.xtools.presentation.internal.figures.GatedPaneFigure;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.uml.diagram.internal.properties.UMLProperties;
import com.ibm.xtools.uml.diagram.internal.util.UMLShapeStyleUtil;
import com.ibm.xtools.umlnotation.UMLStereotypeDisplay;
import com.ibm.xtools.umlnotation.UMLStereotypeStyle;
import com.ibm.xtools.umlnotation.UmlnotationPackage;

import java.beans.PropertyChangeEvent;
import java.util.Iterator;

import org.eclipse.draw2d.Border;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.requests.ReconnectRequest;

public abstract class StereotypedGatedEditPart
		extends GatedShapeEditPart {

	/**
	 * Caches the main figure's original border the first time it is asked for, so the border can
	 * be put back after image mode has cleared it.
	 */
	private Border defaultBorder;
	
	/**
	 * Constructor
	 * @param view
	 */
	public StereotypedGatedEditPart(IShapeView view) {
		super(view);
	}
	
	/**
	 * The first call must happen while the border is still the original one. Once the value is
	 * cached, later changes to the figure's border do not change what is returned.
	 */
	protected Border getBorder() {
		if(defaultBorder == null)
			defaultBorder = getNestedMainFigure().getBorder();
		return defaultBorder;
	}	

	protected NodeFigure createNodeFigure() {
		// The outer gated pane's element pane is itself a fixed-distance gated pane wrapping the
		// main figure, which gives the two layers that the nested getters walk.
		GatedPaneFigure gpf = new GatedPaneFigure(new FixedDistanceGatedPaneFigure(createMainFigure()));
		return gpf;	
	}	
	
	/**
	 * Image compartments go into the inner gate pane, gates go into the outer gate pane, and every
	 * other child goes into the inner main figure.
	 */
	protected IFigure getContentPaneFor(IGraphicalEditPart editPart) {
		if( editPart instanceof ImageCompartmentEditPart)
			return getNestedGateFigure();
		else if( editPart instanceof GateEditPart )
			return getGatedPaneFigure().getGatePane();
		else 
			return getNestedMainFigure();
	}
	
	/**
	 * Use-class-shape and stereotype-style changes redraw only when the view supports that
	 * property. Otherwise, and for all other properties, the inherited handling applies.
	 */
	protected void handlePropertyChangeEvent(PropertyChangeEvent evt) {
		if( ( UMLProperties.ID_USECLASSSHAPE.equals(evt.getPropertyName()) && getView().isPropertySupported(UMLProperties.ID_USECLASSSHAPE) )||
			( UMLProperties.ID_SHAPESTEREOTYPESTYLE.equals(evt.getPropertyName()) &&  getView().isPropertySupported(UMLProperties.ID_SHAPESTEREOTYPESTYLE) )){
			refreshVisuals();
		}
		else {
			super.handlePropertyChangeEvent(evt);
		}
	}

	protected void handleNotificationEvent(NotificationEvent event) {		
		Notification notification = event.getNotification();
		
		// The annotation is taken from the new value first, then the old value, then the notifier.
		// Adding, removing or editing an applied-stereotypes annotation therefore all redraw the
		// shape.
		EAnnotation annotation = null;
		if (notification.getNewValue() instanceof EAnnotation) {
			annotation = (EAnnotation) notification.getNewValue();
		} else if (notification.getOldValue() instanceof EAnnotation) {
			annotation = (EAnnotation) notification.getOldValue();
		} else if (notification.getNotifier() instanceof EAnnotation) {
		    annotation = (EAnnotation) notification.getNotifier();
		}
		if (annotation != null
				&& annotation.getSource() != null
				&& annotation.getSource().equals("appliedStereotypes")) { //$NON-NLS-1$
			refreshVisuals();
		}
		
		super.handleNotificationEvent(event);
	}
	
	/**
	 * Order matters here. Opacity and anchors depend on the current image mode, and the border
	 * update comes last so the default border is cached before it can be cleared.
	 */
	protected void refreshVisuals() {
		super.refreshVisuals();
		setShapeStyleStereotype();
		refreshConnectorAnchors();
		refreshBorder();
	}

	protected void setShapeStyleStereotype() {
		if(isImageCompartmentMode())
			setShapeStyleIconic();
		else
			setShapeStyleDefault();
	}

	protected void refreshBorder() {
		if(isImageCompartmentMode()) {
			// Called for its side effect of caching the default border before it is replaced by
			// null, so a later switch back to normal mode can restore it.
			getBorder();
			updateNodeFigureBorder(null);
		}
		else
			updateNodeFigureBorder(getBorder());		
	}
	
	protected void updateNodeFigureBorder(Border border) {
		getNestedMainFigure().setBorder(border);
	}
	
	protected void setShapeStyleIconic() {
		// Opacity is set only when a shape image exists; otherwise the figure keeps whatever
		// opacity it already had.
		if (UMLShapeStyleUtil.hasShapeStereotypeImage(getView())){
			getNestedMainFigure().setOpaque(true);
		}
	}

	protected void setShapeStyleDefault() {
		getNestedMainFigure().setOpaque(false);
	}
	
	/**
	 * Returns the outer gate pane, or the inner one when the element pane is a fixed-distance
	 * gated pane. Returns null when the figure is not a gated pane.
	 */
	protected IFigure getNestedGateFigure(){
		Object gateFigure = null;
		
	if( getFigure() instanceof GatedPaneFigure ){
			gateFigure = ((GatedPaneFigure)getFigure()).getGatePane();
			
			IFigure mainFig = ((GatedPaneFigure)getFigure()).getElementPane();
		
			if(mainFig instanceof FixedDistanceGatedPaneFigure){
				gateFigure = ((FixedDistanceGatedPaneFigure)mainFig).getGatePane();
			}	
	}	
		return (IFigure)gateFigure;
	}		
	
	/**
	 * Falls back to the top figure itself when it is not a gated pane, and to the outer element
	 * pane when that pane is not a fixed-distance gated pane.
	 */
	protected IFigure getNestedMainFigure(){
		IFigure fig = getFigure();
		
		if( fig instanceof GatedPaneFigure ){
			fig = ((GatedPaneFigure)fig).getElementPane();
			
			if(fig instanceof FixedDistanceGatedPaneFigure){
				fig = ((FixedDistanceGatedPaneFigure)fig).getElementPane();
			}	
		}	
		
		return fig;		
	}
	
	/**
	 * Re-targets existing connections after a mode change. Each target and source connection's
	 * anchor is rebuilt from the identity anchor id stored on its edge, or from an empty id when
	 * the anchor is not an identity anchor. The new anchor comes from the image compartment's
	 * figure or from the node figure.
	 */
	protected void refreshConnectorAnchors() {
		
		Iterator connectors = getTargetConnections().iterator();
		
		while(connectors.hasNext()){
			ConnectionNodeEditPart curEditPart = (ConnectionNodeEditPart)connectors.next();
			
			Anchor anchor = ((Edge)curEditPart.getModel()).getTargetAnchor();
			String anchorId = anchor instanceof IdentityAnchor ? ((IdentityAnchor) anchor).getId() : ""; //$NON-NLS-1$

			Connection conn = (Connection)curEditPart.getFigure();
			
			if(isImageCompartmentMode()) {
				// Like the anchor lookups below, this falls back to the node figure when no image
				// compartment child exists.
				ImageCompartmentEditPart imageCompartment = (ImageCompartmentEditPart)getChildBySemanticHint("ImageCompartment"); //$NON-NLS-1$
				conn.setTargetAnchor(imageCompartment != null ? ((NodeFigure)imageCompartment.getFigure()).getConnectionAnchor(anchorId) : getNodeFigure().getConnectionAnchor(anchorId));
			}
			else {
				conn.setTargetAnchor(getNodeFigure().getConnectionAnchor(anchorId));
			}
					
		}	
		
		connectors = getSourceConnections().iterator();
		
		while(connectors.hasNext()){
			ConnectionNodeEditPart curEditPart = (ConnectionNodeEditPart)connectors.next();
			
			Anchor anchor = ((Edge)curEditPart.getModel()).getSourceAnchor();
			String anchorId = anchor instanceof IdentityAnchor ? ((IdentityAnchor) anchor).getId() : ""; //$NON-NLS-1$
			
			Connection conn = (Connection)curEditPart.getFigure();
			
			if(isImageCompartmentMode()) {
				ImageCompartmentEditPart imageCompartment = (ImageCompartmentEditPart)getChildBySemanticHint("ImageCompartment"); //$NON-NLS-1$
				conn.setSourceAnchor(imageCompartment != null ? ((NodeFigure)imageCompartment.getFigure()).getConnectionAnchor(anchorId) : getNodeFigure().getConnectionAnchor(anchorId));
			}
			else {
				conn.setSourceAnchor(getNodeFigure().getConnectionAnchor(anchorId));
			}				
		}
	}	

	/* (non-Javadoc)
	 * @see org.eclipse.gef.NodeEditPart#getSourceConnectionAnchor(org.eclipse.gef.Request)
	 */
	public ConnectionAnchor getSourceConnectionAnchor(Request request) {
		// For a reconnect, the drop location is copied and converted to absolute coordinates
		// through the connection's figure, so the request's own point is not modified. For other
		// requests the point stays null and is passed on as null.
		Point pt = null;
		if (request instanceof ReconnectRequest){
			pt = ((ReconnectRequest)request).getLocation().getCopy();	
	      	((ReconnectRequest)request).getConnectionEditPart().getFigure().translateToAbsolute(pt);			
		}
		
		if(isImageCompartmentMode()) {
			ImageCompartmentEditPart imageCompartment = (ImageCompartmentEditPart)getChildBySemanticHint("ImageCompartment"); //$NON-NLS-1$

			if (imageCompartment != null) {
				NodeFigure fig = (NodeFigure) imageCompartment.getFigure();
				return fig.getSourceConnectionAnchorAt(pt);				
			}
		}	
		
		return getNodeFigure().getSourceConnectionAnchorAt(pt);
	}


	/* (non-Javadoc)
	 * @see org.eclipse.gef.NodeEditPart#getTargetConnectionAnchor(org.eclipse.gef.ConnectionEditPart)
	 */
	public ConnectionAnchor getTargetConnectionAnchor(
			ConnectionEditPart connEditPart) {

		// The anchor id is read inside a model read operation before a figure is chosen. The final
		// locals let the inner runnable capture the connector.
		final String connectionId;		
		final ConnectionNodeEditPart connector = (ConnectionNodeEditPart) connEditPart;
		
		{
			MRunnable runnable = new MRunnable() {
				public Object run() {
					Anchor anchor = ((IConnectorView)connector.getView()).getTargetAnchor();				
					String anchorId = anchor instanceof IdentityAnchor ? ((IdentityAnchor) anchor)
							.getId()
							: ""; //$NON-NLS-1$
					return anchorId;
				}
			};
			connectionId = (String)OperationUtil.runAsRead(runnable);								
		}			
		
		// Uses the same choice as the source side, image compartment figure or node figure, keyed
		// by the id of the connector view's target anchor.
		if (isImageCompartmentMode()) {
			ImageCompartmentEditPart imageCompartment = (ImageCompartmentEditPart) getChildBySemanticHint("ImageCompartment"); //$NON-NLS-1$

			if (imageCompartment != null) {
				NodeFigure imageCompartmentFig = (NodeFigure) imageCompartment.getFigure();
					return imageCompartmentFig.getConnectionAnchor(connectionId);

			}

		}

		return getNodeFigure().getConnectionAnchor(connectionId);
	}
	


	/* (non-Javadoc)
	 * @see org.eclipse.gef.NodeEditPart#getSourceConnectionAnchor(org.eclipse.gef.ConnectionEditPart)
	 */
	public ConnectionAnchor getSourceConnectionAnchor(
			ConnectionEditPart connEditPart) {

		final String connectionId;		
		final ConnectionNodeEditPart connector = (ConnectionNodeEditPart) connEditPart;
		
		{
			MRunnable runnable = new MRunnable() {
				public Object run() {
					Anchor anchor = ((IConnectorView)connector.getView()).getSourceAnchor();				
					String anchorId = anchor instanceof IdentityAnchor ? ((IdentityAnchor) anchor)
							.getId()
							: ""; //$NON-NLS-1$
					return anchorId;
				}
			};
			connectionId = (String)OperationUtil.runAsRead(runnable);								
		}			
		
		if (isImageCompartmentMode()) {
			ImageCompartmentEditPart imageCompartment = (ImageCompartmentEditPart) getChildBySemanticHint("ImageCompartment"); //$NON-NLS-1$

			if (imageCompartment != null) {
				NodeFigure imageCompartmentFig = (NodeFigure) imageCompartment.getFigure();
					return imageCompartmentFig.getConnectionAnchor(connectionId);

			}

		}

		return getNodeFigure().getConnectionAnchor(connectionId);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gef.NodeEditPart#getTargetConnectionAnchor(org.eclipse.gef.Request)
	 */
	public ConnectionAnchor getTargetConnectionAnchor(Request request) {
		Point pt = null;
		if (request instanceof ReconnectRequest) {
			pt = ((ReconnectRequest) request).getLocation().getCopy();			
			((ReconnectRequest)request).getConnectionEditPart().getFigure().translateToAbsolute(pt);			
		}
		
		if (isImageCompartmentMode()) {
			ImageCompartmentEditPart imageCompartment = (ImageCompartmentEditPart) getChildBySemanticHint("ImageCompartment"); //$NON-NLS-1$

			if (imageCompartment != null) {
				NodeFigure imageCompartmentFig = (NodeFigure) imageCompartment.getFigure();
					return imageCompartmentFig.getTargetConnectionAnchorAt(pt);
			}

		}
		
		return getNodeFigure().getTargetConnectionAnchorAt(pt);
	}
	
	/**
	 * Both conditions are required. Image display selected without a shape image, or a missing
	 * style, keeps the ordinary shape mode.
	 */
	protected boolean isImageCompartmentMode(){
		UMLStereotypeStyle style = (UMLStereotypeStyle)getView().getStyle(UmlnotationPackage.eINSTANCE.getUMLStereotypeStyle());
		if( style != null && UMLStereotypeDisplay.IMAGE_LITERAL == style.getShowStereotype()){
			if(UMLShapeStyleUtil.hasShapeStereotypeImage(getView())){
				return true;
			}
		}
		return false;
	}	
}
