/*
 * Draws each tree node's icon from the trace relationship between the requirement and its parent
 * in the tree, found through the viewer and RequirementUtil. Roots, and nodes without a matching
 * relationship, fall back to the standard requirement image. Otherwise the arrow direction shows
 * whether the node is the to or from end of the trace, with a separate suspect variant of each.
 */
package com.ibm.xtools.reqpro.ui.internal.views.queryresults;

import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRelationship;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.providers.ReqProLabelProvider;
import com.ibm.xtools.reqpro.ui.internal.util.RequirementUtil;
import com.ibm.xtools.reqpro.ui.internal.views.ReqProTraceTreeViewer;

import org.eclipse.swt.graphics.Image;

/**
 * Label provider for viewing trace tree results
 */
public class TraceTreeLabelProvider extends ReqProLabelProvider {

    private ReqProTraceTreeViewer treeViewer;

    /**
     * Create label provider with the specified viewer
     * 
     * @param treeViewer
     */
    public TraceTreeLabelProvider(ReqProTraceTreeViewer treeViewer) {
	this.treeViewer = treeViewer;
    }

    /**
     * @see ReqProLabelProvider.getImage(Object)
     */
    public Image getImage(Object element) {
	RpRequirement req = (RpRequirement) element;
	RpRequirement parent = treeViewer.getParentRequirement(req);
	RpRelationship br = RequirementUtil.getRelationship(req, parent);

	if (parent == null) {
	    return super.getImage(req);
	} else if (isTraceToSuspect(br, req)) {
	    return ResourceManager.getInstance().getImage("obj16/ReqProTraceFromTopToRightSuspect.gif"); //$NON-NLS-1$
	} else if (isTraceFromSuspect(br, req)) {
	    return ResourceManager.getInstance().getImage("obj16/ReqProTraceFromRightToTopSuspect.gif"); //$NON-NLS-1$
	} else if (isTraceTo(br, req)) {
	    return ResourceManager.getInstance().getImage("obj16/ReqProTraceFromTopToRight.gif"); //$NON-NLS-1$
	} else if (isTraceFrom(br, req)) {
	    return ResourceManager.getInstance().getImage("obj16/ReqProTraceFromRightToTop.gif"); //$NON-NLS-1$
	} else {
	    return super.getImage(element);
	}
    }

    /**
     * Ends are compared by reference, so only the same requirement object counts as a match.
     */
    private boolean isTraceTo(RpRelationship relationship, RpRequirement req) {
	return ((relationship != null) && (relationship.getToRequirement() == req));
    }

    private boolean isTraceFrom(RpRelationship relationship, RpRequirement req) {
	return ((relationship != null) && (relationship.getFromRequirement() == req));
    }

    private boolean isTraceToSuspect(RpRelationship relationship, RpRequirement req) {
	return ((relationship != null) && (relationship.isSuspect()) && (relationship.getToRequirement() == req));
    }

    private boolean isTraceFromSuspect(RpRelationship relationship, RpRequirement req) {
	return ((relationship != null) && (relationship.isSuspect()) && (relationship.getFromRequirement() == req));
    }
}
