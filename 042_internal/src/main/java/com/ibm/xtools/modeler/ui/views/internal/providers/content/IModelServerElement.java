package com.ibm.xtools.modeler.ui.views.internal.providers.content;

import com.ibm.xtools.common.core.internal.services.explorer.IBaseViewerElement;

import java.util.List;

/**
 * Viewer element backed by a model element descriptor.
 */
public interface IModelServerElement
	extends IBaseViewerElement {

	ModelElementDescriptor getModelElementDescriptor();
	
	/**
	 * Replaces the whole child list; used to apply a new child ordering.
	 */
	void setChildrenList(List list);

}
