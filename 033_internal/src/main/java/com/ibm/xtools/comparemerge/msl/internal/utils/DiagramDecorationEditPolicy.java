package com.ibm.xtools.comparemerge.msl.internal.utils;

import com.ibm.xtools.presentation.internal.editpolicies.DecorationEditPolicy;
import com.ibm.xtools.presentation.services.decorator.IDecorator;

import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.editparts.LayerManager;

/**
 * Edit policy which owns a container with decorations such as diagrams when
 * within a content viewer
 */
public class DiagramDecorationEditPolicy
	extends DecorationEditPolicy {
	
	private final LayerManager layerManager;

	/** Use this as the key for the Decorator used for compare and merge */
	private static final String COMPARE_MERGE_DECORATION = "CompareMergeDecoration"; //$NON-NLS-1$

	/** The key used by this edit policy */
	public static final String COMPARE_MERGE_DECORATION_POLICY = "CompareMergeDecorationPolicy"; //$NON-NLS-1$
	
	/**
	 * Tracks whether this policy installed its decorator, so refresh does not install it again.
	 */
	private boolean addedDecorator = false;

	/**
	 * Constructor
	 * @param layerManager {@link LayerManager}
	 */
	public DiagramDecorationEditPolicy(LayerManager layerManager) {
		this.layerManager = layerManager;
	}

	/**
	 * Refreshes the decorations
	 */
	public void refresh() {

		// The decorator map may not exist yet before the first refresh.
		if (getDecorators() == null)
			setDecorators(new HashMap());

		if (getDecorators().isEmpty()
			|| !addedDecorator) {
			DecoratorTarget decoratorTarget = new DecoratorTarget(this);
			// Without a host the install is skipped and retried on the next refresh.
			if (getHost() != null) {
				decoratorTarget.installDecorator(COMPARE_MERGE_DECORATION,
					new DiagramDecorator(decoratorTarget));
				addedDecorator = true;
			}
		}

		// Refresh all decorators
		Iterator iter = getDecorators().values().iterator();
		while(iter.hasNext()){
			IDecorator decorator = (IDecorator) iter.next();
			decorator.refresh();
		}
	}

	/**
	 * @see DecorationEditPolicy#getLayer(Object)
	 */
	protected IFigure getLayer(Object layer) {
		// Layers come from the manager passed in, the root of the host edit part.
		return layerManager.getLayer(layer);
	}
}
