/*
 * Lets the user drag a sequence-diagram message up or down, showing a dotted dark-blue copy as
 * feedback and building the command that commits the move. Both getMoveCommand and
 * getLocationPoints keep the message from going above a fixed gap below the source lifeline's
 * head, and write the adjusted location and move delta back into the request. A normal drag only
 * changes the send anchor's gap. When the receive directly follows the send at the same height and
 * isReposition finds a new predecessor, the policy instead reorders the send event, the receive
 * event and any execution the receive starts, then recomputes the gaps of the neighbouring
 * fragments.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.editpolicies;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.msl.core.internal.command.CompositeModelActionCommand;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.figures.ConnectorEndHandle;
import com.ibm.xtools.uml.diagrams.sequence.internal.I10n.SequenceDiagramResourceMgr;
import com.ibm.xtools.uml.diagrams.sequence.internal.commands.RepositionElementCommand;
import com.ibm.xtools.uml.diagrams.sequence.internal.common.IFragment;
import com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.LayoutHelper;
import com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.LifelineFigure;
import com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.MessageEditPartTracker;
import com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.MessageFigure;
import com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.MessageRouter;
import com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.RelativeAnchor;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.FragmentHelper;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.FragmentHelper.PreviousFragment;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.IFragmentContainer;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.MessageEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.RectangularFragment;

import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.ConnectionLocator;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.XYAnchor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.SelectionHandlesEditPolicy;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.uml2.EventOccurrence;
import org.eclipse.uml2.ExecutionOccurrence;
import org.eclipse.uml2.Message;

public class MessageMoveEditPolicy extends SelectionHandlesEditPolicy
{

	/**
	 * Created lazily by getFeedbackConnection and reused on every feedback update, so only one
	 * feedback figure is ever added to or removed from the feedback layer.
	 */
	private Connection feedbackConnection = null;

	int yDelta = 0;

	/**
	 * @see org.eclipse.gef.editpolicies.SelectionHandlesEditPolicy#getCommand(org.eclipse.gef.Request)
	 */
	public Command getCommand(Request request)
	{
		Object type = request.getType();
		// Only move requests get a command; every other request type gets null from this policy.
		if (RequestConstants.REQ_MOVE.equals(type))
		{
			return getMoveCommand((ChangeBoundsRequest) request);
		}
		return null;
	}

	protected Command getMoveCommand(ChangeBoundsRequest request)
	{
		// A move of several edit parts together is not handled and yields null.
		if (request.getEditParts().size() == 1)
		{
			Point location = request.getLocation();
			MessageEditPart editPart = (MessageEditPart) request.getEditParts()
				.get(0);
			Connection m = getConnection();
			// Both ends must be relative anchors, and the moved edit part must own this host's
			// figure; otherwise there is no command.
			if (!(m.getSourceAnchor() instanceof RelativeAnchor)
				|| !(m.getTargetAnchor() instanceof RelativeAnchor)
				|| m != editPart.getFigure())
				return null;
			RelativeAnchor targetAnchor, sourceAnchor;
			sourceAnchor = (RelativeAnchor) editPart.getCachedSourceAnchor();
			targetAnchor = (RelativeAnchor) editPart.getCachedTargetAnchor();

			LifelineFigure lf = (LifelineFigure) sourceAnchor.getOwner();
			LifelineFigure.HeadFigure s = lf.getHeadFigure();
			// r is the highest point the message may reach: the bottom of the source lifeline head
			// in absolute coordinates plus LayoutHelper.DELTA in device units. For example, a head
			// bottom at 100 and a DELTA of 10 give r.y = 110; a drop at y 90 is pushed down to 110
			// and the move delta grows by 20.
			Point r = s.getBounds().getBottom().getCopy();
			s.translateToAbsolute(r);
			r.y += MapMode.LPtoDP(LayoutHelper.DELTA);
			Point delta = request.getMoveDelta().getCopy();
			// The adjusted values are written into the request itself, so later feedback and
			// isReposition see the clamped location.
			if (location.y < r.y)
			{
				int dy = r.y - location.y;
				delta.y += dy;
				location.y = r.y;
				request.setLocation(location);
				request.setMoveDelta(delta);
			}
			Message message = (Message) editPart.
				getView().resolveSemanticElement();
			EventOccurrence sendEvent = (EventOccurrence) message.getSendEvent();
			EventOccurrence receiveEvent = (EventOccurrence) message.getReceiveEvent();
			// Execution started by the receive event, if any
			List s1 = receiveEvent.getStartExecs();
			ExecutionOccurrence e2;
			// Only the first execution started by the receive event is moved along with the
			// message.
			if (s1.size() > 0)
				e2 = (ExecutionOccurrence) s1.get(0);
			else
			e2 = null;

			List containedEvents = FragmentHelper.getContainedCollection(sendEvent);
			IFragmentContainer container = sourceAnchor.getFragmentContainer();
			boolean isSameTime = false;
			// Reordering is only considered when the receive sits at zero distance right after the
			// send, that is, for a horizontal message.
			if(targetAnchor.getDeltaDistance()==0 && targetAnchor.getPrevFragment()==sourceAnchor) {
				isSameTime = isReposition(request);			
			}
			if(!isSameTime){
			// Position event
			int dy = MapMode.LPtoDP(sourceAnchor.getDeltaDistance()) + delta.y;
			if (dy <= MapMode.LPtoDP(LayoutHelper.DELTA))
			{
				dy = MapMode.LPtoDP(LayoutHelper.DELTA);
			}
		

			return new EtoolsProxyCommand(FragmentHelper.getDeltaChangeCommand(
				SequenceDiagramResourceMgr.getInstance().getString(
					"MoveMessageCommand.Label"), sourceAnchor, dy));
			}
			else
			{

				// For a reposition, all gap changes and model reorderings go into one composite
				// command, so a single undo reverts them all.
				CompositeModelActionCommand cc = new CompositeModelActionCommand(SequenceDiagramResourceMgr.getInstance().getString("RepositionMessage"));
				IFragment nextSendFragent = getNextFragment(sourceAnchor,true);
				
				IFragment nextRecFragent = getNextFragment(targetAnchor,false);

				// The receive anchor is handled on its own below, so it is not treated as the
				// fragment that follows the send.
				if(nextSendFragent == targetAnchor)
					nextSendFragent = null;
				int distanc = sourceAnchor.getDeltaDistance();
				// The fragment after the send takes over the send's gap plus its own, so it keeps
				// its absolute position once the message leaves. For example, a send gap of 20 and
				// a next gap of 15 give 35.
				if(nextSendFragent != null){
					distanc+=nextSendFragent.getDeltaDistance();
					distanc = MapMode.LPtoDP(distanc);
					cc.compose(	FragmentHelper.getDeltaChangeCommand(
						SequenceDiagramResourceMgr.getInstance().getString(
							"RepositionMessage"), nextSendFragent, distanc));
				}

				// The fragment after the receive takes over the receive's gap as well; if the send
				// had no successor, the running total also carries the send's gap.
				if(nextRecFragent != null) {
					if(nextSendFragent==null)
						distanc +=nextRecFragent.getDeltaDistance()+targetAnchor.getDeltaDistance();
					else
						distanc = nextRecFragent.getDeltaDistance()+targetAnchor.getDeltaDistance();
					
					distanc = MapMode.LPtoDP(distanc);
					cc.compose(FragmentHelper.getDeltaChangeCommand(
							SequenceDiagramResourceMgr.getInstance().getString(
								"RepositionMessage"), nextRecFragent, distanc));
				}
				IFragment prevFragment = null;
				// The fragment that the drop location follows in the source lifeline's container
				// decides where the message lands.
				PreviousFragment pf = FragmentHelper.getPreviousFragment((IGraphicalEditPart)sourceAnchor.getFragmentContainer(),location);
				if(pf!=null){
					prevFragment = pf.getFragment();
				}

				
				// The new send gap is measured from the previous fragment's absolute location, or
				// from its bottom when it is rectangular, and is never less than DELTA. Without a
				// previous fragment it is measured from the top of the lifeline's parent figure,
				// with no lower limit.
				distanc = sourceAnchor.getDeltaDistance();
				
				if(prevFragment!=null) {
					Point pos = prevFragment.getAbsoluteLocation();
					if(prevFragment instanceof RectangularFragment) {
						pos.y += MapMode.LPtoDP(((RectangularFragment) prevFragment).getFigure().getBounds().height);
					}
					distanc = location.y-pos.y;						
					if(distanc<MapMode.LPtoDP(LayoutHelper.DELTA)){
						distanc = MapMode.LPtoDP(LayoutHelper.DELTA);
					}
				} else {
					IFigure f = sourceAnchor.getOwner().getParent();
					Point pos = f.getBounds().getLocation().getCopy();
					f.translateToAbsolute(pos);
					distanc = location.y-pos.y;
				}
				cc.compose(FragmentHelper.getDeltaChangeCommand(
					SequenceDiagramResourceMgr.getInstance().getString(
						"RepositionMessage"), sourceAnchor, distanc));
				
			
				// The send event goes after the previous fragment's element; if that element is an
				// event occurrence followed directly by an execution occurrence in the list, the
				// send goes after that execution instead.
				EObject before = prevFragment == null ? null :FragmentHelper.getFragmentElement(prevFragment);
				// The receive event is placed directly after the send event.
				EObject before2 = sendEvent;
				if(before instanceof EventOccurrence)
				{
					int i = containedEvents.indexOf(before);
					if(containedEvents.size()>i+1) 
					{
						if(containedEvents.get(i+1) instanceof ExecutionOccurrence)
							before = (EObject) containedEvents.get(i+1);
					}	
				}
					
				
				String name = SequenceDiagramResourceMgr.getInstance().getString(
					"RepositionCommand");
				RepositionElementCommand eventCmd = new RepositionElementCommand(name,
					containedEvents, sendEvent,before);
				RepositionElementCommand eventCmd2 = new RepositionElementCommand(name,
						containedEvents, receiveEvent,before2);
				// The reorder commands are put at the start of the composite's command list, ahead
				// of the gap changes already composed.
				cc.getCommands().add(0,eventCmd);
				cc.getCommands().add(1,eventCmd2);
				// An execution started by the receive event is placed directly after the receive
				// event.
				if(e2!=null) {
					EObject beforeBlock = receiveEvent;
					RepositionElementCommand blockCmd = new RepositionElementCommand(name,
						containedEvents, e2,beforeBlock);
					cc.getCommands().add(2,blockCmd);
				
				}
				IFragment nextFragment=null;
				// With no previous fragment, the next fragment is the first element in the
				// contained list that has a fragment in the source container.
				if(prevFragment==null) {
					// Before enything
					List l = containedEvents;
					for(int i = 0;i<l.size();i++) {
						EObject o = (EObject) l.get(i);
						if(container.getFragment(o)!=null) {
							nextFragment = container.getFragment(o);
							break;
						}
					}
				} else {
					EObject o = FragmentHelper.getFragmentElement(prevFragment);
					
					nextFragment = targetAnchor.getFragmentContainer().getNextFragment(o);
				}
				// The fragment that will now follow the message gets a gap from the receive's new
				// position (drop y plus receive gap) to its current y, never below zero, so it
				// stays where it is. For example, next fragment at 200, drop at 150 and receive
				// gap 0 give 50.
				if(nextFragment!=null && (nextFragment != sourceAnchor && nextFragment != targetAnchor)) {
					int nextLocation = nextFragment.getAbsoluteLocation().y;
					distanc = nextLocation-(location.y+MapMode.LPtoDP(targetAnchor.getDeltaDistance()));
					if(distanc<MapMode.LPtoDP(0)){
						distanc = MapMode.LPtoDP(0);
					}
					cc.compose(FragmentHelper.getDeltaChangeCommand(
							SequenceDiagramResourceMgr.getInstance().getString(
								"RepositionMessage"), nextFragment, distanc));
				}
				
				return new EtoolsProxyCommand(cc);
			}

		}
		return null;
	}

	private Connection getConnection()
	{
		// Assumes the host is a connection edit part whose figure is a Connection.
		return (Connection) ((ConnectionEditPart) getHost()).getFigure();
	}

	/**
	 * @see org.eclipse.gef.EditPolicy#getTargetEditPart(org.eclipse.gef.Request)
	 */
	public EditPart getTargetEditPart(Request request)
	{
		// Always null, so this policy never names a target edit part for any request.
		return null;
	}

	/**
	 * @see org.eclipse.gef.editpolicies.SelectionHandlesEditPolicy#showSourceFeedback(org.eclipse.gef.Request)
	 */
	public void showSourceFeedback(Request request)
	{

		if (RequestConstants.REQ_MOVE.equals(request.getType()))
			showConnectionMoveFeedback((ChangeBoundsRequest) request);

	}

	/**
	 * @see org.eclipse.gef.editpolicies.SelectionHandlesEditPolicy#eraseSourceFeedback(org.eclipse.gef.Request)
	 */
	public void eraseSourceFeedback(Request request)
	{
		if (RequestConstants.REQ_MOVE.equals(request.getType()))
			eraseConnectionMoveFeedback();

	}

	protected void showConnectionMoveFeedback(ChangeBoundsRequest request)
	{
		// No feedback is shown while either end of the real connection is unattached.
		if (getConnection().getSourceAnchor() == null
			|| getConnection().getTargetAnchor() == null)
		{
			return;
		}
		FeedBackAnchor source;
		FeedBackAnchor target;

		// The feedback anchors report the real anchors' owners but sit at the fixed points
		// computed by getLocationPoints.
		source = new FeedBackAnchor(this,
			getConnection().getSourceAnchor().getOwner(), Point.SINGLETON);
		target = new FeedBackAnchor(this,
			getConnection().getTargetAnchor().getOwner(), Point.SINGLETON);

		LocationPair locPts = getLocationPoints(request);
		// Null means the real ends are not relative anchors, and no feedback is added.
		if(locPts == null)
			return;

		source.setLocation(locPts.source);
		target.setLocation(locPts.target);
		getFeedbackConnection().setSourceAnchor(source);
		getFeedbackConnection().setTargetAnchor(target);
		if (getFeedbackConnection() != null)
			addFeedback(getFeedbackConnection());
	}

	protected void eraseConnectionMoveFeedback()
	{
		// Removal only happens when the figure is in the feedback layer, so erasing twice or
		// before any feedback is shown does nothing.
		if (getFeedbackConnection() != null
			&& getFeedbackLayer().getChildren().contains(getFeedbackConnection()))
			removeFeedback(getFeedbackConnection());
	}

	private class LocationPair
	{
		public Point source;
		public Point target;
	}

	private LocationPair getLocationPoints(ChangeBoundsRequest request)
	{
		LocationPair locs = new LocationPair();
		// The current reference points are the default; requests that are not a single message
		// move return them unchanged.
		locs.source = getConnection().getSourceAnchor().getReferencePoint();
		locs.target = getConnection().getTargetAnchor().getReferencePoint();

		int deltaY = 0;
		if(request.getEditParts().size() != 1 ||
		   !(request
					.getEditParts().get(0) instanceof MessageEditPart)) 
			return locs;

		Point location;
		MessageEditPart message = (MessageEditPart) request.getEditParts()
			.get(0);
		location = request.getLocation().getCopy();

		Connection m = getConnection();
		if(!(m.getSourceAnchor() instanceof RelativeAnchor) || ! (m.getTargetAnchor() instanceof RelativeAnchor))
			return null;
		RelativeAnchor sourceAnchor = (RelativeAnchor) m.getSourceAnchor();

		LifelineFigure lf = (LifelineFigure) sourceAnchor.getOwner();
		LifelineFigure.HeadFigure s = lf.getHeadFigure();
		Point r = s.getBounds().getBottom().getCopy();
		s.translateToAbsolute(r);
		r.y += MapMode.LPtoDP(LayoutHelper.DELTA);
		
		// This is the same clamp as in getMoveCommand; only the y of the move delta changes and x
		// is kept.
		deltaY = request.getMoveDelta().y;
		if(location.y < r.y)
		{
			int dy = r.y - location.y;
			deltaY += dy;
			location.y = r.y;
			request.setLocation(location);
			request.setMoveDelta(new Point(request.getMoveDelta().x,deltaY));
		}
		// Both ends start from the cached anchors and shift by the same vertical delta, so the
		// feedback stays parallel to the original message.
		locs.source = message.getCachedSourceAnchor().getReferencePoint();
		locs.target = message.getCachedTargetAnchor().getReferencePoint();
		locs.source.y += deltaY;
		locs.target.y += deltaY;

		return locs;
	}

	public Connection getFeedbackConnection()
	{
		if (feedbackConnection == null)
		{
			// Built by the host message and then set to a dotted, dark-blue line with a
			// MessageRouter created with true.
			feedbackConnection = ((MessageEditPart) getHost())
				.createFeedBackFigure();
			((MessageFigure) feedbackConnection)
				.setLineStyle(Graphics.LINE_DOT);
			feedbackConnection.setForegroundColor(ColorConstants.darkBlue);
			feedbackConnection.setConnectionRouter(new MessageRouter(true));

		}
		return feedbackConnection;
	}
	
	/**
	 * Returns false when the fragment the drop follows is the receive, the send or the send's own
	 * predecessor, since the message would then land in its current slot. Any other predecessor,
	 * including none, counts as a reposition.
	 */
	public boolean isReposition(ChangeBoundsRequest request) {
		Point location = request.getLocation();
		MessageEditPart message = (MessageEditPart) request.getEditParts().get(0);
		IFragment sendFrag = (IFragment) message.getCachedSourceAnchor();
		IFragment recFrag = (IFragment) message.getCachedTargetAnchor();
		IFragmentContainer container = sendFrag.getFragmentContainer();
		PreviousFragment pf = FragmentHelper.getPreviousFragment((IGraphicalEditPart) container,location);
		IFragment afterRec = pf==null ? null :pf.getFragment();
		if(afterRec==recFrag || (afterRec==sendFrag || afterRec==sendFrag.getPrevFragment()) ) {
			return false;
		}
		return true;
	}
	
	
	/**
	 * Finds the fragment that follows the message's send or receive event within the given
	 * anchor's own container.
	 */
	private IFragment getNextFragment(RelativeAnchor anch,boolean sendEvent)
	{
		MessageEditPart me = anch.getMessageEditPart();
		Message o = (Message) me.getView().resolveSemanticElement();
		EventOccurrence eo;
		if(sendEvent)
			{
			eo = (EventOccurrence) o.getSendEvent();
			}else
		    {
			eo = (EventOccurrence) o.getReceiveEvent();
		    }
			
		return anch.getFragmentContainer().getNextFragment(eo);
	}

	protected List createSelectionHandles()
	{
		List handles;

		// A single handle is created, so a message has exactly one selection handle.
		handles = Collections.singletonList((Object) new MessageMoveHandle(
			this, (MessageEditPart) getHost()));

		return handles;
	}

	/**
	 * An XY anchor fixed at a point that still reports a chosen figure as its owner, so feedback
	 * ends stay tied to the real lifelines.
	 */
	public static class FeedBackAnchor extends XYAnchor
	{
		private IFigure owner
		 = null;
		final MessageMoveEditPolicy policy;

		/**
		 * @param policy
		 * @param owner
		 * @param p
		 */
		public FeedBackAnchor(MessageMoveEditPolicy policy, IFigure owner, Point p)
		{
			super(p);
			this.policy = policy;
			this.owner = owner;
		}

		/**
		 * @see org.eclipse.draw2d.ConnectionAnchor#getOwner()
		 */
		public IFigure getOwner()
		{
			return this.owner;
		}
	}

	/**
	 * A handle at the connection's midpoint; dragging it starts a MessageEditPartTracker for the
	 * policy's host.
	 */
	private static class MessageMoveHandle extends ConnectorEndHandle
	{
		final MessageMoveEditPolicy policy;

		/**
		 * @param owner
		 */
		public MessageMoveHandle(MessageMoveEditPolicy policy, ConnectionEditPart owner)
		{
			super(owner);
			this.policy = policy;
			setLocator(new ConnectionLocator(getConnection(),
				ConnectionLocator.MIDDLE));
		}

		/**
		 * @param owner
		 * @param fixedAnchorID
		 */
		public MessageMoveHandle(MessageMoveEditPolicy policy, ConnectionEditPart owner,
			boolean fixedAnchorID)
		{
			// This constructor sets no locator of its own and keeps the superclass's placement.
			super(owner, fixedAnchorID);
			this.policy = policy;
		}

		/**
		 * @see org.eclipse.gef.handles.ConnectionEndHandle#createDragTracker()
		 */
		protected DragTracker createDragTracker()
		{
			return new MessageEditPartTracker(
				(MessageEditPart) policy.getHost());
		}
	}
}
