package com.ibm.xtools.presentation.internal.services.layout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.geometry.Dimension;

import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.notation.Node;
import com.ibm.xtools.notation.View;
import com.ibm.xtools.presentation.internal.services.view.ViewService;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.presentation.services.layout.ILayoutNode;
import com.ibm.xtools.presentation.services.layout.ILayoutNodesOperation;

/**
 * The base of the layout providers: a subclass says which layout operations
 * it provides for and makes the commands that lay out edit parts.
 */
public abstract class AbstractLayoutProvider
	extends AbstractProvider
	implements ILayoutNodeProvider {

	/**
	 * Creates the provider.
	 */
	protected AbstractLayoutProvider() {
		super();
	}

	/**
	 * The view holding the nodes a layout operation lays out (that of the
	 * first node).
	 * 
	 * @param operation a layout operation
	 * @return the container, or <code>null</code> if the operation is no
	 *         layout of nodes or they have no container view
	 */
	protected IContainerView getContainer(IOperation operation) {
		// Only the first node is looked at, so all the nodes are taken to share its container.
		if (!(operation instanceof ILayoutNodesOperation))
			return null;
		List nodes = ((ILayoutNodesOperation) operation).getLayoutNodes();
		if (nodes == null || nodes.isEmpty())
			return null;
		// The list items must be ILayoutNodes, or the cast fails.
		Node node = ((ILayoutNode) nodes.get(0)).getNode();
		Object container = node == null ? null : node.eContainer();
		if (!(container instanceof View))
			return null;
		// The notation container is turned into its view through the view service.
		IView view = ViewService.getInstance().incarnateView((View) container);
		return view instanceof IContainerView ? (IContainerView) view : null;
	}

	/**
	 * The size of each node a layout operation lays out, by its view.
	 * 
	 * @param operation a layout operation
	 * @return {@link IView} to {@link Dimension}; empty if the operation is
	 *         no layout of nodes
	 */
	protected Map getViewsToSizesMap(IOperation operation) {
		// A new map on every call, so callers may change it.
		Map result = new HashMap();
		if (!(operation instanceof ILayoutNodesOperation))
			return result;
		List nodes = ((ILayoutNodesOperation) operation).getLayoutNodes();
		// A null list gives an empty map, as does an empty one.
		for (int i = 0; nodes != null && i < nodes.size(); i++) {
			ILayoutNode layoutNode = (ILayoutNode) nodes.get(i);
			IView view = layoutNode.getNode() == null ? null : ViewService
				.getInstance().incarnateView(layoutNode.getNode());
			// Nodes with no view are left out. A later node whose view equals an earlier one's
			// replaces its size.
			if (view != null)
				result.put(view, new Dimension(layoutNode.getWidth(),
					layoutNode.getHeight()));
		}
		return result;
	}
}
