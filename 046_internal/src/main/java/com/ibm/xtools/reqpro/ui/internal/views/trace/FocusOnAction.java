package com.ibm.xtools.reqpro.ui.internal.views.trace;

import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.ui.internal.actions.ActionUtil;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;

import java.util.Collections;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;

/**
 * Sets the selected element as the root of the trace view
 */
public class FocusOnAction extends Action {
    private ReqProTraceView reqProTraceView;

    /**
     * Constructor
     *
     * @param reqProTraceView The view
     */
    public FocusOnAction(ReqProTraceView reqProTraceView) {
		this.reqProTraceView = reqProTraceView;
		setImageDescriptor(ResourceManager.getInstance().getImageDescriptor("elcl16/ReqProFocusOn.gif")); //$NON-NLS-1$
    }

	public void run() {
		// Get the current focus on element
		TreeViewer viewer = reqProTraceView.getTreeViewer();
		IStructuredSelection selection = (IStructuredSelection)viewer.getSelection();
		if (selection.size() > 0) {
			// The selection itself becomes the viewer input, and the content provider shows its
			// first element as the single root. An empty selection leaves the current root
			// unchanged.
			viewer.setInput(selection);
			viewer.setSelection(selection);
			viewer.expandAll();
		}
	}
   
    public void updateEnabledState(IStructuredSelection selection) {
    	boolean enabled = false;
    	// Enabled only when something is selected and its first element is not already the root,
    	// compared by identity.
    	if (selection.size() > 0) {
    		if (selection.getFirstElement() != getCurrentFocusItem())
    			enabled = true;
    	}
   		setEnabled(enabled);
    }
    
    private Object getCurrentFocusItem() {
		TreeViewer viewer = reqProTraceView.getTreeViewer();
		// Assumes the viewer input is a structured selection; a null input, as set when linking
		// clears it, would fail here.
		IStructuredSelection selection = (IStructuredSelection)viewer.getInput();
		return selection.getFirstElement();    	
    }

	/**
	 * Update the menu text from the defined string resource.
	 * The menu is like this:
	 * 		
	 * 		Focus On MyElement1
	 * @param selection The selection
	 */
	public void setTextFromSelection(IStructuredSelection selection) {
		// Only requirements get a label; any other element blanks both the menu text and the
		// tooltip.
		if (selection.getFirstElement() instanceof RpRequirement) {
			RpRequirement requirement = (RpRequirement)selection.getFirstElement();
			String text = ActionUtil.createLabelFromRequirements("FocusOnAction.text", "", Collections.singletonList(requirement)); //$NON-NLS-1$
			setText(text);
			setToolTipText(text);
		} else {
			setText(""); //$NON-NLS-1$
			setToolTipText(""); //$NON-NLS-1$
		}
	}

}
