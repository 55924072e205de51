/*
 * Supplies a trace tree. The roots are the results of the view's primary query, which runs once in
 * the constructor. Each requirement's children are the requirements it traces to or from,
 * depending on whether the view type is the outgoing or incoming trace tree. hasChildren asks the
 * same direction-specific question without building the child list, so nodes can show expand
 * markers without fetching their children. Query failures open an error dialog instead of
 * propagating.
 */
package com.ibm.xtools.reqpro.ui.internal.views.queryresults;

import com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions.RpException;
import com.ibm.xtools.reqpro.dataaccess.internal.api.util.RpRequirementUtil;
import com.ibm.xtools.reqpro.dataaccess.internal.api.util.RpViewUtil;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpView;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpViewType;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.util.ErrorUtil;
import com.ibm.xtools.reqpro.ui.internal.views.AbstractContentProvider;
import com.ibm.xtools.reqpro.ui.internal.views.ReqProTraceTreeViewer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.Viewer;

/**
 * Content provider for trace tree queries
 */
public class TraceTreeContentProvider extends AbstractContentProvider implements ITreeContentProvider {

    private ReqProTraceTreeViewer treeViewer;
    /**
     * Stays an empty list if the primary query throws, so the control then shows empty results.
     */
    private List queryResults = new ArrayList();
    private RpView reqProView;

    /**
     * Create a content provider for the specified view
     * 
     * @param reqProView
     */
    public TraceTreeContentProvider(RpView reqProView) {
	this.reqProView = reqProView;
	try {
	    queryResults = RpViewUtil.executePrimaryQuery(reqProView);
	} catch (RpException ex) {
	    ErrorUtil.openError(ResourceManager
		    .getI18NString("_ERROR_ExecuteViewQueryAction.Error.text"), ex); //$NON-NLS-1$
	}
    }

    public void setViewer(ReqProTraceTreeViewer viewer) {
	this.treeViewer = viewer;
    }

    public List getQueryResults() {
	return queryResults;
    }

    public Object[] getChildren(Object parentElement) {
	if (parentElement instanceof RpRequirement) {
	    RpRequirement parent = (RpRequirement) parentElement;
	    try {
		// View types other than the two trace tree kinds give no children (null).
		if (reqProView.getViewType() == RpViewType.TRACE_TREE_OUT_LITERAL) {
		    return RpRequirementUtil.getTracesTo(parent).toArray();
		} else if (reqProView.getViewType() == RpViewType.TRACE_TREE_IN_LITERAL) {
		    return RpRequirementUtil.getTracesFrom(parent).toArray();
		}
	    } catch (RpException ex) {
		// On a read failure the dialog names the parent's tag, and the method returns null.
		ErrorUtil.openError(ResourceManager.getMessage("_ERROR_ReqPro.Error.CantReadTraceability.text", //$NON-NLS-1$
			parent.getTag()), ex);
	    }
	}
	return null;
    }

    /**
     * Parents are not tracked here; tree parents are looked up through
     * ReqProTraceTreeViewer.getParentRequirement instead.
     */
    public Object getParent(Object element) {
	return null;
    }

    public boolean hasChildren(Object element) {
	if (element instanceof RpRequirement) {
	    RpRequirement req = (RpRequirement) element;
	    if (reqProView.getViewType() == RpViewType.TRACE_TREE_OUT_LITERAL) {
		return RpRequirementUtil.hasToTraces(req);
	    } else if (reqProView.getViewType() == RpViewType.TRACE_TREE_IN_LITERAL) {
		return RpRequirementUtil.hasFromTraces(req);
	    }
	}
	return false;
    }

    public Object[] getElements(Object inputElement) {
	// Any RpView input yields the stored results, not only the view this provider was built for.
	if (inputElement instanceof RpView) {
	    return queryResults.toArray();
	}
	return null;
    }

    /**
     * @see IContentProvider.inputChanged()
     */
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	// Nothing to do
    }

    public StructuredViewer getViewer() {
	return treeViewer;
    }
}
