/*
 * Action that unlinks the requirements selected in a given viewer. Its enabled state is set from
 * outside by updateEnabledState, and it is enabled only when RequirementUtil reports that the
 * selection has linked elements.
 */
package com.ibm.xtools.reqpro.ui.internal.actions;

import com.ibm.xtools.reqpro.ui.internal.commands.CommandFactory;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.util.RequirementUtil;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;

public class UnlinkAction extends BusyAction {
    private StructuredViewer structuredViewer;
    
    
    public UnlinkAction(StructuredViewer viewer) {
        super();
        this.structuredViewer = viewer; 
        
        setText(ResourceManager.getI18NString("UnlinkAction.text")); //$NON-NLS-1$             
        setToolTipText(ResourceManager.getI18NString("UnlinkAction.toolTip")); //$NON-NLS-1$
        this.setImageDescriptor(ResourceManager.getInstance().getImageDescriptor("etool16/ReqProUnlink.gif")); //$NON-NLS-1$
        // Disabled until updateEnabledState is called with a selection that has linked elements.
        setEnabled(false);
    }
    
    
    public void doRun() {
        IStructuredSelection selection = (IStructuredSelection)structuredViewer.getSelection();
        // The viewer's selection is read again when the action runs and narrowed by
        // RequirementUtil.getRequirementSelection. Only that narrowed list reaches the unlink
        // command.
        IStructuredSelection requirementSelection = RequirementUtil.getRequirementSelection(selection);
        
        CommandFactory.executeUnlinkCommand(requirementSelection.toList());        
    }
    
    public void updateEnabledState(IStructuredSelection selection) {

		// Enablement depends only on this helper, not on the element types in the selection.
		setEnabled(RequirementUtil.selectionHasLinkedElements(selection));
    }    
}
