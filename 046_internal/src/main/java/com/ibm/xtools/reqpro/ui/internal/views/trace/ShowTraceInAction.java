/*
 * A radio action that switches the trace view to trace-in, where each requirement's children come
 * from RpRequirementUtil.getTracesFrom. doRun first sets the content provider's flag, then updates
 * both radio states through the view, then refreshes so that getChildren and hasChildren run again
 * with the new direction, and finally expands every level.
 */
package com.ibm.xtools.reqpro.ui.internal.views.trace;

import com.ibm.xtools.reqpro.ui.internal.actions.BusyAction;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;

import org.eclipse.jface.action.Action;

/**
 * Action for Trace In
 */
public class ShowTraceInAction extends BusyAction {
    private ReqProTraceView reqProTraceView;

    /**
     * C'tor
     *
     * @param reqProTraceView The trace view
     */
    public ShowTraceInAction(ReqProTraceView reqProTraceView) {
        super("", Action.AS_RADIO_BUTTON); //$NON-NLS-1$
        this.reqProTraceView = reqProTraceView;
        setText(ResourceManager.getI18NString("ShowTraceInAction.text")); //$NON-NLS-1$
        setToolTipText(ResourceManager.getI18NString("ShowTraceInAction.toolTip"));//$NON-NLS-1$
        setImageDescriptor(ResourceManager.getInstance().getImageDescriptor("obj16/ReqProTraceFromRightToTop.gif"));//$NON-NLS-1$
    }

    /**
     * @see com.ibm.xtools.reqpro.ui.internal.actions.BusyAction#doRun()
     */
    public void doRun() {
    	// The provider is found through the viewer, so this cast depends on doCreatePartControl
    	// having installed a ReqProTraceContentProvider.
    	ReqProTraceContentProvider contentProvider = (ReqProTraceContentProvider)reqProTraceView.getTreeViewer().getContentProvider();
		contentProvider.setTraceIn(true);
        reqProTraceView.setTraceInActionChecked();
        
        // Update tree
        reqProTraceView.getTreeViewer().refresh();
        reqProTraceView.getTreeViewer().expandAll();
    }

}
