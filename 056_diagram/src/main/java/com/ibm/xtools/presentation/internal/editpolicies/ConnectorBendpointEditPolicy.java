package com.ibm.xtools.presentation.internal.editpolicies;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.BendpointConnectionRouter;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.ConnectionRouter;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.BendpointEditPolicy;
import org.eclipse.gef.requests.BendpointRequest;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;
import com.ibm.xtools.notation.Edge;
import com.ibm.xtools.notation.NotationFactory;
import com.ibm.xtools.notation.RelativeBendpoints;
import com.ibm.xtools.notation.View;
import com.ibm.xtools.notation.datatype.RelativeBendpoint;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;

/**
 * Lets the user add, move and remove the bendpoints of a selected connector;
 * the bendpoints the drag shows are stored in the connector's notation edge,
 * each relative to the two ends.
 */
public class ConnectorBendpointEditPolicy
	extends BendpointEditPolicy {

	/**
	 * Routes the connector through its bendpoints, so that the drag shows.
	 */
	public void activate() {
		super.activate();
		Connection connection = getConnection();
		// Without a router the connection is drawn straight, ignoring bendpoints, so neither the
		// drag nor the stored points would show.
		if (connection.getConnectionRouter() == null
			|| connection.getConnectionRouter() == ConnectionRouter.NULL)
			connection.setConnectionRouter(new BendpointConnectionRouter());
	}

	protected Command getCreateBendpointCommand(BendpointRequest request) {
		// All three requests store the points the connection shows now, because the drag feedback
		// has already placed them.
		return getBendpointsChangedCommand();
	}

	protected Command getMoveBendpointCommand(BendpointRequest request) {
		return getBendpointsChangedCommand();
	}

	protected Command getDeleteBendpointCommand(BendpointRequest request) {
		return getBendpointsChangedCommand();
	}

	/**
	 * @return a command storing the bendpoints the connector shows now (with
	 *         the drag's feedback), or <code>null</code> if the host has no
	 *         notation edge
	 */
	protected Command getBendpointsChangedCommand() {
		if (!(getHost() instanceof IGraphicalEditPart))
			return null;
		View view = ((IGraphicalEditPart) getHost()).getView() == null ? null
			: ((IGraphicalEditPart) getHost()).getView().getNotationView();
		if (!(view instanceof Edge))
			return null;
		PointList points = getConnection().getPoints();
		List bendpoints = new ArrayList();
		// With fewer than two points the list stays empty, which clears the stored bendpoints.
		if (points.size() > 1) {
			Point source = points.getFirstPoint();
			Point target = points.getLastPoint();
			// The first and last points are the ends, not bendpoints.
			for (int i = 1; i < points.size() - 1; i++) {
				Point p = points.getPoint(i);
				// Each point is stored as offsets from both ends: (50, 40) with source (10, 10)
				// and target (90, 70) gives (40, 30, -40, -30).
				bendpoints.add(new RelativeBendpoint(p.x - source.x, p.y
					- source.y, p.x - target.x, p.y - target.y));
			}
		}
		return new EtoolsProxyCommand(new SetBendpointsCommand((Edge) view,
			bendpoints));
	}

	/**
	 * Replaces the bendpoints of an edge.
	 */
	private static class SetBendpointsCommand
		extends AbstractModelCommand {

		private final Edge edge;

		private final List bendpoints;

		SetBendpointsCommand(Edge edge, List bendpoints) {
			super("Set Bendpoints", edge); //$NON-NLS-1$
			this.edge = edge;
			this.bendpoints = bendpoints;
		}

		protected CommandResult doExecute(IProgressMonitor progressMonitor) {
			RelativeBendpoints stored = NotationFactory.eINSTANCE
				.createRelativeBendpoints();
			stored.getPoints().addAll(bendpoints);
			// The whole set is replaced, not merged with the old one.
			edge.setBendpoints(stored);
			return newOKCommandResult();
		}
	}
}
