/*
 * A check-box action that both shows and switches whether the trace view follows the Requirement
 * Explorer selection. When run, it reads the current checked state and passes it to the view's
 * setLinkWithRequirementExplorer, so the view's flag always follows the box.
 */
package com.ibm.xtools.reqpro.ui.internal.views.trace;

import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;

import org.eclipse.jface.action.Action;

/**
 * Toggles linking the trace view with the selection in the Requirement Explorer.
 */
public class LinkWithRequirementExplorerAction extends Action {
    private ReqProTraceView reqProTraceView;

    /**
     * The link argument gives the starting check state. The view passes its
     * linkWithRequirementExplorer flag, which init may already have restored from the memento.
     */
    public LinkWithRequirementExplorerAction(ReqProTraceView reqProTraceView, boolean link) {
        super("", Action.AS_CHECK_BOX); //$NON-NLS-1$
        this.reqProTraceView = reqProTraceView;
        setText(ResourceManager.getI18NString("LinkWithRequirementExplorerAction.text")); //$NON-NLS-1$
        setToolTipText(ResourceManager.getI18NString("LinkWithRequirementExplorerAction.toolTip"));//$NON-NLS-1$
        setImageDescriptor(ResourceManager.getInstance().getImageDescriptor("etool16/ReqProTrackRequirement.gif")); //$NON-NLS-1$
    	if (link)
    		setChecked(true);
    	else
    		setChecked(false);
    }

    /**
     * @see org.eclipse.jface.action.Action#run()
     */
    public void run() {
    	if (isChecked())
    		reqProTraceView.setLinkWithRequirementExplorer(true);
    	else
    		reqProTraceView.setLinkWithRequirementExplorer(false);
    }

}
