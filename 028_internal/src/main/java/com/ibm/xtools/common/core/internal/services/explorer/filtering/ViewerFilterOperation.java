package com.ibm.xtools.common.core.internal.services.explorer.filtering;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.ViewPartInstanceId;
import com.ibm.xtools.common.core.internal.services.explorer.ViewerElementAttributeOperation;

/**
 * Base class for filter operations.
 */
public abstract class ViewerFilterOperation
        extends ViewerElementAttributeOperation {

    /**
     * Constructor for base viewer filter operation.
     * 
     * @param targetViewerId
     *            requesting viewer instance id.
     * @param filterCriterionId
     *            filter criterion id being requested.
     * @param filterableObjects
     *            collection of objects being filtered.
     */
    public ViewerFilterOperation(ViewPartInstanceId targetViewerId, String filterCriterionId,
            IViewerElement[] filterableObjects) {
        // The single criterion id is passed on unchanged; the service operation below passes null
        // and keeps its ids itself.
        super(targetViewerId, filterCriterionId, filterableObjects);
    }
}
