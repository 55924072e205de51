package com.ibm.xtools.common.core.internal.util;

import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.LabelProviderChangedEvent;

/**
 * Posts a label refresh when the model has not changed but the label provider has
 */
public class LabelUpdateEvent extends LabelProviderChangedEvent {

	/**
	 * Use this when the label provider itself changed. It differs from LabelRefreshEvent only by
	 * its type.
	 */
	public LabelUpdateEvent(IBaseLabelProvider source) {
		super(source);
	}

	public LabelUpdateEvent(IBaseLabelProvider source, Object element) {
		super(source, element);
	}

	public LabelUpdateEvent(IBaseLabelProvider source, Object[] elements) {
		super(source, elements);
	}

}
