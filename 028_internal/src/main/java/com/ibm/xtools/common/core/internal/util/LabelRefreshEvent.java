package com.ibm.xtools.common.core.internal.util;

import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.LabelProviderChangedEvent;

/**
 * Used to refresh the outline when the model has changed but the label provider
 * hasn't
 */
public class LabelRefreshEvent extends LabelProviderChangedEvent {

	/**
	 * Use this to refresh labels after a model change. It differs from LabelUpdateEvent only by
	 * its type, so listeners tell them apart with instanceof.
	 */
	public LabelRefreshEvent(IBaseLabelProvider source) {
		super(source);
	}

	public LabelRefreshEvent(IBaseLabelProvider source, Object[] elements) {
		super(source, elements);
	}

	public LabelRefreshEvent(IBaseLabelProvider source, Object element) {
		super(source, element);
	}

}
