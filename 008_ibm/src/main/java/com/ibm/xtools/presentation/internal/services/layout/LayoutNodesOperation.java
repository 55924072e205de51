package com.ibm.xtools.presentation.internal.services.layout;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;

import com.ibm.xtools.common.core.service.IProvider;
import com.ibm.xtools.presentation.services.layout.ILayoutNodesOperation;

/**
 * Asks a layout provider which nodes it lays out; the edit parts of those
 * nodes are then laid out through
 * {@link ILayoutNodeProvider#layoutEditParts(java.util.List, IAdaptable)}.
 */
public class LayoutNodesOperation
	implements ILayoutNodesOperation {

	private final List layoutNodes;

	private final IAdaptable layoutHint;

	/**
	 * @param layoutNodes the nodes to lay out, as
	 *            {@link com.ibm.xtools.presentation.services.layout.ILayoutNode}s
	 * @param layoutHint adapts to the layout type
	 */
	public LayoutNodesOperation(List layoutNodes, IAdaptable layoutHint) {
		this.layoutNodes = layoutNodes;
		this.layoutHint = layoutHint;
	}

	public List getLayoutNodes() {
		return layoutNodes;
	}

	public IAdaptable getLayoutHint() {
		return layoutHint;
	}

	/**
	 * @return the provider that provides for this operation
	 */
	public Object execute(IProvider provider) {
		// Does no work itself: it returns the provider, so running it with FIRST hands the chosen
		// provider back to LayoutService. Providers decide in provides() from the nodes and the
		// hint.
		return provider;
	}
}
