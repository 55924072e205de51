/*
 * Draws a communication-diagram message label that carries a direction arrow and places it beside
 * its connection line. createFigure swaps the label's layout for an east-gravity flow layout. It
 * adds a ConnectionArrowFigure whose end kind comes from the message's keywords, and registers
 * this part as a listener on its own figure. Each move of that figure then runs figureMoved, which
 * gives the arrow the connection's points and a receiving end taken from the message's receive
 * event, or else the connection's end. refreshBounds turns the stored X/Y position properties into
 * an offset and installs a CommunicationMessageLocator, which turns that offset to follow the
 * nearest segment of the line.
 */
package com.ibm.xtools.uml.diagrams.communication.internal.editparts;

import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.gef.internal.figure.geometry.LineSeg;
import com.ibm.xtools.gef.internal.figures.FigureUtilities;
import com.ibm.xtools.gef.internal.figures.GravityConstrainedFlowLayout;
import com.ibm.xtools.gef.internal.figures.GravityDirectionType;
import com.ibm.xtools.presentation.internal.editparts.LabelEditPart;
import com.ibm.xtools.presentation.internal.figures.LabelLocator;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.ILabelView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagrams.communication.internal.editpolicies.DropOnMessageEditPolicy;
import com.ibm.xtools.uml.diagrams.communication.internal.figures.ConnectionArrowFigure;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.draw2d.FigureListener;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.uml2.EventOccurrence;
import org.eclipse.uml2.Lifeline;
import org.eclipse.uml2.Message;
import org.eclipse.uml2.MessageEnd;

/**
 * EditPart for the CommunicationMessage label, contains an arrow decoration. 
 */

public class CommunicationMessageEditPart
	extends LabelEditPart
	implements FigureListener {

	/**
	 * Places the label at the stored offset from the inherited reference point, turning the offset
	 * to match the direction of the line segment nearest that point.
	 */
	private static class CommunicationMessageLocator
		extends LabelLocator {

		final CommunicationMessageEditPart editPart;

		public CommunicationMessageLocator(
				CommunicationMessageEditPart part, IFigure parent, Point offSet, int alignment) {
			super(parent, offSet, alignment);
			editPart = part;
		}
		
		public void relocate(IFigure target) {
									
			Point location = calculatePointRelativeToPointOnLine(getPointList(), getReferencePoint(), getOffset());
			// Shifts the point left and up by half the label height on both axes, so with a height
			// of 20 the label's corner lands at (-10, -10) from the computed point; the width
			// plays no part in this shift.
			location.translate(-1 * target.getBounds().height / 2, -1 * target.getBounds().height / 2);
			target.setSize(new Dimension(target.getPreferredSize().width, target.getPreferredSize().height));
			target.setLocation(location);

		}
		
		/**
		 * Returns the point on the line moved by the offset expressed in the frame of the nearest
		 * segment; with a single point the offset is applied unchanged to that point, and an empty
		 * list gives null.
		 */
		private Point calculatePointRelativeToPointOnLine(PointList ptLst, Point ptOnLine, Point offset) {
			if (ptLst.size() == 1) {
				return ptLst.getFirstPoint().getTranslated(offset);		
			} else if (ptLst.size() >=2){
				// The returned segment index is treated as one-based, which is why index - 1 picks
				// the segment from the list.
				int index = FigureUtilities.findNearestLineSegIndexOfPoint(ptLst, ptOnLine);
				LineSeg segment = (LineSeg)FigureUtilities.getLineSegments(ptLst).get(index - 1);
				Point relativeOffset = null;
				if (segment != null) {
					if (segment.isHorizontal()) {
						// On a segment running toward smaller x the whole offset is negated, so an
						// offset of (10, 5) becomes (-10, -5).
						if (segment.getOrigin().x > segment.getTerminus().x) {
							relativeOffset = ptOnLine.getTranslated(offset.getNegated());	
						} else {
							relativeOffset = ptOnLine.getTranslated(offset);						
						}
						
					} else if (segment.isVertical()) {
						// On a vertical segment the offset is turned a quarter turn: with offset
						// (10, 5), a segment whose origin has the larger y gives (5, -10), and one
						// whose origin has the smaller y gives (-5, 10).
						if (segment.getOrigin().y > segment.getTerminus().y) {
							relativeOffset = ptOnLine.getTranslated(offset.getCopy().scale(-1, 1).transpose());						
						} else {
							relativeOffset = ptOnLine.getTranslated(offset.getCopy().scale(1, -1).transpose());						
						}
						
					} else {
						
						// For a sloped segment the offset is rotated by theta, the arctangent of
						// the segment's slope.
						double slope = segment.slope();
						double theta;
						
						// With a positive slope and a nonzero offset.y, the angle also comes from
						// the segment slope.
						if (slope > 0 && offset.y != 0) {
							theta = Math.atan(slope);
						} else {		
							theta = Math.atan(segment.slope());
						}		
						Point normalizedOffset = new Point(offset);
						Point calculatedOffset = new Point();
						
						// atan only yields angles between -90 and 90 degrees and so cannot tell
						// the two directions of a line apart; a segment running toward smaller x
						// therefore gets the negated offset before rotation.
						if (segment.getOrigin().x > segment.getTerminus().x) {
							normalizedOffset = offset.getCopy().scale(-1, -1);	
						}
					
						// Standard 2D rotation: with slope 1, theta is 45 degrees and an offset of
						// (10, 0) becomes about (7.07, 7.07), which the integer Point stores as
						// (7, 7).
						calculatedOffset =  new Point((normalizedOffset.x * Math.cos(theta) - normalizedOffset.y * Math.sin(theta)),
								(normalizedOffset.x * Math.sin(theta) + normalizedOffset.y * Math.cos(theta))
						);
						relativeOffset = ptOnLine.getTranslated(calculatedOffset);
					}	
			
					return relativeOffset;	
				}
			}
			// Reached for an empty point list or when no segment is found.
			return null;
		}
	}	
	
	public CommunicationMessageEditPart(ILabelView view) {
		super(view);
	}

	/**
	 * Creates the reconfigured figure.
	 *
	 */
	protected IFigure createFigure() {

		/* Create the label as normal, includes creating the proper Layout Manager */
		IFigure theLabel = super.createFigure();

		/* Reset the layout manager to GravityConstrainedFlowLayout 
		 * with the primary direction set to EAST.
		 */
		GravityConstrainedFlowLayout grl = new GravityConstrainedFlowLayout();
		grl.setGravity(GravityDirectionType.EAST);		

		theLabel.setLayoutManager(null);
		theLabel.setLayoutManager(grl);

		/* Create the child */
		ConnectionArrowFigure connChild = new ConnectionArrowFigure();

		/* Set the target decoration for the child*/
		connChild.setEndKind(getMessageKind());

		/* Add the child */
		theLabel.add(connChild);
		
		/* add the listener to figure */
		
		theLabel.addFigureListener(this);
		
		return theLabel;
	}
	
	
	/*
	This method finds the polylineConnection figure associated with the Edit Part
	*/
	protected PolylineConnection getPolylineConnection ()   {
		// Assumes the parent edit part is a connection; getConnectionPoints, getArrowRecieveEnd
		// and getShapeCenterForElement all depend on this cast.
		EditPart epParent = getParent ();
		ConnectionEditPart connEp = (ConnectionEditPart)epParent;
		return (PolylineConnection)connEp.getFigure ();	
	}
	
	/**
	 * Reads the semantic element behind an edit part's view; the edit part's model must be an
	 * IView.
	 */
	protected EObject getSemantic (GraphicalEditPart ep)   {	
		IView vw = (IView)ep.getModel ();
		return vw.getSemanticElement ();
	}
	
	/**
	 * Returns the center of the source end's figure when the given element is the source's
	 * semantic element, and the center of the target end's figure for any other element.
	 */
	protected Point getShapeCenterForElement (EObject llTest)   {

		EditPart epParent = getParent ();
		
		// Get the connection
		ConnectionEditPart connEp = (ConnectionEditPart)epParent;
		
		// Extract source and target
		GraphicalEditPart epSrc = (GraphicalEditPart) connEp.getSource();
		GraphicalEditPart epTar = (GraphicalEditPart) connEp.getTarget();
		
		// Extract semantic model of the source
		EObject llSrc = getSemantic (epSrc);
		Point p1 = null;
		
		// if the element is source
		if (llTest.equals(llSrc))   {
			p1 = (epSrc.getFigure ()).getBounds ().getCenter ().getCopy ();		// get the center of source
			(epSrc.getFigure ()).translateToAbsolute (p1);
		} else   {
			p1 = (epTar.getFigure ()).getBounds ().getCenter ().getCopy ();		// get the center of target
			(epTar.getFigure ()).translateToAbsolute (p1);
		}
		// translate to the relative point
		(getFigure ()).translateToRelative (p1);
		return p1;
	}

	protected PointList getConnectionPoints  ()   {
		// Get the Polyline Connection figure for this editpart
		PolylineConnection theConnFig = getPolylineConnection ();
		return theConnFig.getPoints ();
	}
	
	
	/**
	 * The message keywords decide the arrow's end decoration; null is passed on when the view's
	 * element is not a Message.
	 */
	private Set getMessageKind() {
		IView theView = (IView) getModel();
		EObject theElement = theView.getSemanticElement();
		
		if (theElement != null && theElement instanceof Message) {
			Message theMsg = (Message)theElement;
			return theMsg.getKeywords();
		}
		return null;	
	}
	
	/**
	 * Finds where the arrow points: the receive event is resolved in case it is a proxy, and if it
	 * is an EventOccurrence, the first lifeline it covers selects the source or target shape
	 * center; otherwise the connection's end point is used.
	 */
	private Point getArrowRecieveEnd() {
		IView theView = (IView) getModel();
		EObject theElement = theView.getSemanticElement();
		
		if (theElement != null && theElement instanceof Message) {
			Message theMsg = (Message)theElement;
			
			InternalEObject theRecRef = (InternalEObject)theMsg.getReceiveEvent();
			MessageEnd theMessageEnd = (MessageEnd)ProxyUtil.resolve(theRecRef);
			
			if (theMessageEnd != null && theMessageEnd instanceof EventOccurrence) {
				EventOccurrence evtOccur = (EventOccurrence)theMessageEnd;				
				Lifeline llSend = (Lifeline)evtOccur.getCovereds().get(0);
				
				return getShapeCenterForElement(llSend);
			}
			
		}
		
		return getPolylineConnection().getEnd();
	}
		
	/**
	 * Rebuilds the arrow each time this label's figure moves, because the arrow's shape depends on
	 * the connection points and the receiving end; moves reported for other figures are ignored.
	 */
	public void figureMoved(IFigure source) {
		
		if (source.equals(getFigure())) {
			
			List theParentList = source.getChildren();
			Iterator it = theParentList.iterator();
			
			while (it.hasNext()) {
				IFigure theFig = (IFigure)it.next();
				
				if (theFig instanceof ConnectionArrowFigure) {
					ConnectionArrowFigure connChild = (ConnectionArrowFigure) theFig;
					connChild.resetThePoints(getConnectionPoints(), getArrowRecieveEnd());
					connChild.invalidate();
				}
			}
		}		
	}

	/**
	 * Installed after the defaults; in GEF, a later install under the same role replaces the
	 * earlier policy.
	 */
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy("DragDropPolicy", new DropOnMessageEditPolicy());
	}

	/**
	 * Builds a new locator from the current position properties, so changed X/Y values take effect
	 * when the constraint is applied.
	 */
	public void refreshBounds() {
		int dx = (Integer)getPropertyValue(Properties.ID_POSITIONX);
		int dy = (Integer)getPropertyValue(Properties.ID_POSITIONY);
		Point offset = new Point(dx, dy);

		// Under a connection the constraint is set through the parent edit part, with the
		// connection figure as the locator's reference; otherwise it is set directly on the
		// figure's parent figure.
		if (getParent() instanceof AbstractConnectionEditPart) {
			((AbstractGraphicalEditPart)getParent()).setLayoutConstraint(
				this, getFigure(), new CommunicationMessageLocator(this, 
						((AbstractConnectionEditPart)getParent()).getConnectionFigure(), offset, getKeyPoint()));
		} else {
			getFigure().getParent().setConstraint(
				getFigure(), new CommunicationMessageLocator(this,
					getFigure().getParent(), offset, getKeyPoint()));
		}
	}
	
}
