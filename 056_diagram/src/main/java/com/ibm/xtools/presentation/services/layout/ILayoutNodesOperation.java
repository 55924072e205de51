package com.ibm.xtools.presentation.services.layout;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;

import com.ibm.xtools.common.core.service.IOperation;

/**
 * An operation of the layout service: lays out nodes.
 */
public interface ILayoutNodesOperation
	extends IOperation {

	/**
	 * @return the nodes to lay out, as {@link ILayoutNode}s
	 */
	public List getLayoutNodes();

	/**
	 * @return adapts to the layout type name (a String), or to the
	 *         {@link com.ibm.xtools.presentation.internal.services.layout.LayoutType}
	 */
	public IAdaptable getLayoutHint();
}
