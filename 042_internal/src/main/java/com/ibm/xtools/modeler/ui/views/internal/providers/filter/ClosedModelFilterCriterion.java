package com.ibm.xtools.modeler.ui.views.internal.providers.filter;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.filtering.BaseFilterCriterion;

/**
 * Filter criterion for top level model elements. Its attribute is the model file rather than
 * the model resource, so that a closed model, which has no loaded resource, can still be described.
 */
public class ClosedModelFilterCriterion extends BaseFilterCriterion {

	/**
	 * @param element The element to which this filter applies.
	 * @param select Whether the element is selected by this criterion.
	 * @param attribute The criterion attribute, the model file.
	 */
	public ClosedModelFilterCriterion(IViewerElement element, boolean select, Object attribute) {
		// The third argument is always null here; the model file is passed as the attribute so a
		// closed model with no loaded resource can still be described.
		super(element, select, null, attribute);
	}
}
