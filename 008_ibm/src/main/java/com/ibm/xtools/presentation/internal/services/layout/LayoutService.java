package com.ibm.xtools.presentation.internal.services.layout;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gef.commands.Command;

import com.ibm.xtools.common.core.internal.service.ExecutionStrategy;
import com.ibm.xtools.common.core.internal.service.Service;

/**
 * The layout service: the first provider of the <code>layoutProviders</code>
 * extension point of the presentation plug-in that provides for the nodes
 * and the layout type lays out their edit parts.
 */
public class LayoutService
	extends Service {

	/** The extension point of the providers. */
	public static final String EXTENSION_POINT_ID = "layoutProviders"; //$NON-NLS-1$

	private static final LayoutService instance = new LayoutService();

	/**
	 * Creates the service.
	 */
	protected LayoutService() {
		super();
	}

	/**
	 * @return the shared instance
	 */
	public static LayoutService getInstance() {
		return instance;
	}

	/**
	 * @param layoutNodes the nodes to lay out, as
	 *            {@link com.ibm.xtools.presentation.services.layout.ILayoutNode}s
	 * @param selectedObjects their edit parts
	 * @param layoutHint adapts to the layout type
	 * @return the command that lays them out, or <code>null</code> if no
	 *         provider does
	 */
	public Command layoutEditParts(List layoutNodes, List selectedObjects,
			IAdaptable layoutHint) {
		// FIRST stops at the first provider that provides. The result is that provider, because
		// the operation returns it.
		ILayoutNodeProvider provider = (ILayoutNodeProvider) executeUnique(
			ExecutionStrategy.FIRST, new LayoutNodesOperation(layoutNodes,
				layoutHint));
		// The layout nodes only choose the provider; the command is made from selectedObjects.
		// Null when no provider provides.
		return provider == null ? null : provider.layoutEditParts(
			selectedObjects, layoutHint);
	}
}
