package com.ibm.xtools.presentation.internal.providers.layout;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.graph.DirectedGraph;
import org.eclipse.draw2d.graph.DirectedGraphLayout;
import org.eclipse.draw2d.graph.Edge;
import org.eclipse.draw2d.graph.Node;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;

import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.commands.SetBoundsCommand;
import com.ibm.xtools.presentation.internal.editparts.ConnectionNodeEditPart;
import com.ibm.xtools.presentation.internal.services.layout.AbstractLayoutProvider;
import com.ibm.xtools.presentation.internal.services.layout.LayoutType;
import com.ibm.xtools.presentation.internal.services.view.ViewService;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.INodeView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.presentation.services.layout.ILayoutNode;
import com.ibm.xtools.presentation.services.layout.ILayoutNodesOperation;

/**
 * Lays shapes out in ranks, from top to bottom, along the connectors that
 * {@link #layoutTopDown} selects: the target of such a connector (e.g. the
 * general classifier of a generalization) is placed above its source. Other
 * shapes are placed in the ranks too. The layout is that of draw2d's
 * {@link DirectedGraphLayout}.
 */
public class TopDownProvider
	extends AbstractLayoutProvider {

	/** The space kept around each shape. */
	private static final int PADDING = 30;

	/**
	 * Provides the default layout of nodes that have a container.
	 */
	public boolean provides(IOperation operation) {
		// Operations that are not layout-node operations, or whose first node has no container
		// view, are declined.
		if (getContainer(operation) == null
			|| !(operation instanceof ILayoutNodesOperation)) {
			return false;
		}
		IAdaptable hint = ((ILayoutNodesOperation) operation).getLayoutHint();
		// A hint without a String adapter counts as the default layout.
		Object type = hint == null ? null : hint.getAdapter(String.class);
		return type == null || LayoutType.DEFAULT.getName().equals(type);
	}

	/**
	 * @param operation a layout operation
	 * @return the view that holds its first node, or <code>null</code>
	 */
	protected IContainerView getContainer(IOperation operation) {
		if (!(operation instanceof ILayoutNodesOperation)) {
			return null;
		}
		List nodes = ((ILayoutNodesOperation) operation).getLayoutNodes();
		// A null or empty node list has no container.
		if (nodes == null || nodes.isEmpty()) {
			return null;
		}
		// Only the first node is looked at; the containers of the other nodes are not checked.
		IView view = ViewService.getInstance().incarnateView(
			((ILayoutNode) nodes.get(0)).getNode());
		return view == null ? null : view.getContainerView();
	}

	/**
	 * @param connectEP a connector
	 * @return whether its ends are ranked (its target above its source); all
	 *         connectors are by default
	 */
	protected boolean layoutTopDown(ConnectionNodeEditPart connectEP) {
		return true;
	}

	/**
	 * Sets how a connector weighs in the layout.
	 * 
	 * @param connectionEP the connector
	 * @param edge its edge in the graph
	 */
	protected void initializeEdge(ConnectionNodeEditPart connectionEP,
			Edge edge) {
		// Every connector weighs the same here; subclasses may give some connectors another
		// weight.
		edge.weight = 1;
	}

	public Command layoutEditParts(GraphicalEditPart containerEditPart,
			IAdaptable layoutHint) {
		return layoutEditParts(containerEditPart.getChildren(), layoutHint);
	}

	public Command layoutEditParts(List selectedObjects, IAdaptable layoutHint) {
		DirectedGraph graph = new DirectedGraph();
		Map nodes = new HashMap();
		for (Iterator i = selectedObjects.iterator(); i.hasNext();) {
			Object part = i.next();
			if (part instanceof GraphicalEditPart
				&& ((EditPart) part).getModel() instanceof INodeView) {
				Node node = new Node(part);
				Dimension size = getSize((GraphicalEditPart) part);
				node.width = size.width;
				node.height = size.height;
				// The layout keeps 30 on every side of each shape.
				node.setPadding(new org.eclipse.draw2d.geometry.Insets(PADDING));
				graph.nodes.add(node);
				nodes.put(part, node);
			}
		}
		// With nothing to lay out there is no command.
		if (graph.nodes.isEmpty()) {
			return null;
		}
		// Only source connections are walked, so each connector is met once, from its source end.
		for (Iterator i = nodes.keySet().iterator(); i.hasNext();) {
			GraphicalEditPart part = (GraphicalEditPart) i.next();
			for (Iterator c = part.getSourceConnections().iterator(); c
				.hasNext();) {
				Object connection = c.next();
				if (!(connection instanceof ConnectionNodeEditPart)) {
					continue;
				}
				ConnectionNodeEditPart connectEP = (ConnectionNodeEditPart) connection;
				Node source = (Node) nodes.get(connectEP.getSource());
				Node target = (Node) nodes.get(connectEP.getTarget());
				// Connectors to parts outside the laid-out set, self-connections and connectors
				// that layoutTopDown rejects are left out of the graph.
				if (source != null && target != null && source != target
					&& layoutTopDown(connectEP)) {
					// The edge runs from the connector's target to its source. DirectedGraphLayout
					// ranks an edge's source above its target, so the connector's target ends up
					// above its source.
					Edge edge = new Edge(connectEP, target, source);
					initializeEdge(connectEP, edge);
					graph.edges.add(edge);
				}
			}
		}
		// The layout fills node.x and node.y of every node.
		new DirectedGraphLayout().visit(graph);
		CompoundCommand command = new CompoundCommand();
		for (Iterator i = graph.nodes.iterator(); i.hasNext();) {
			Node node = (Node) i.next();
			if (node.data instanceof EditPart) {
				// Only a location is passed, not a size.
				command.add(new EtoolsProxyCommand(new SetBoundsCommand(
					"", (IAdaptable) ((EditPart) node.data).getModel(), //$NON-NLS-1$
					new Point(node.x, node.y))));
			}
		}
		// unwrap gives the one command itself when there is only one. When there are several it
		// gives the compound.
		return command.unwrap();
	}

	/**
	 * @return the size the shape is drawn at
	 */
	private static Dimension getSize(GraphicalEditPart part) {
		Dimension size = part.getFigure().getSize();
		// A figure not yet sized (zero width or height) falls back to its preferred size.
		return size.width > 0 && size.height > 0 ? size : part.getFigure()
			.getPreferredSize();
	}
}
