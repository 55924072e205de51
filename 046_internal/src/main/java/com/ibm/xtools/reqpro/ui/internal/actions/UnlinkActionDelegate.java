/*
 * Action delegate that unlinks requirements linked to the selected elements. On each selection
 * change, it wraps the selection with LinkUtil into ILinkable items, looks up requirements for
 * each item's URI, caches them in requirementsToUnlink and enables the action only when some were
 * found. run then passes the cached list to the unlink command, so no lookup happens at run time.
 */
package com.ibm.xtools.reqpro.ui.internal.actions;

import com.ibm.xtools.linkage.core.internal.service.ILinkable;
import com.ibm.xtools.linkage.core.internal.service.LinkUtil;
import com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions.RpException;
import com.ibm.xtools.reqpro.dataaccess.internal.api.util.RpApplicationUtil;
import com.ibm.xtools.reqpro.ui.internal.commands.CommandFactory;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.util.ErrorUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

public class UnlinkActionDelegate
    extends ReqProActionDelegate 
{
    /**
     * Result of the last selection change; it stays null for a non-structured or empty selection,
     * and run then does nothing.
     */
    private ArrayList requirementsToUnlink;
	private ImageDescriptor imageDescriptor;
    
    public UnlinkActionDelegate() {
    	super();
    }
    
    public void run(IAction action) {
        if (requirementsToUnlink != null) {
	    	CommandFactory.executeUnlinkCommand(requirementsToUnlink );
        }
    }

    
    public void doSelectionChanged(IAction action, ISelection newSelection) { 
    	// The image descriptor is loaded once, then applied to the action again on every selection
    	// change.
    	if (this.imageDescriptor == null) {
			this.imageDescriptor = ResourceManager.getInstance().getImageDescriptor("etool16/ReqProUnlink.gif"); //$NON-NLS-1$
    	}
	    action.setImageDescriptor(this.imageDescriptor);
        
        // Cleared first so that a list left over from an earlier selection can never be run.
        requirementsToUnlink = null;
        
        if (newSelection instanceof IStructuredSelection) {
            IStructuredSelection irlSelection = 
            		LinkUtil.wrap((IStructuredSelection)newSelection);
            
            if (irlSelection.size() > 0){            
                requirementsToUnlink = new ArrayList(); 
                try {
	                for (Iterator i = irlSelection.iterator(); i.hasNext(); ) {                
	                    ILinkable irl = (ILinkable)i.next();
	                    // Null wrapped entries are skipped.
	                    if (irl != null) {
	                        String uri = irl.getUri(); 
	                        List foundRequirements = RpApplicationUtil.findRequirements(uri);
	                        // Results from all selected elements are appended in order; a
	                        // requirement found for two elements is added twice.
	                        if (foundRequirements.size() > 0) {
	    	                    requirementsToUnlink.addAll(foundRequirements);
	                        }
	                    }
	                }
                } catch (RpException e) {
                    // An RpException stops the loop after the dialog, but requirements already
                    // collected stay in the list and can still enable the action.
                    ErrorUtil.openError(ResourceManager.getI18NString("_ERROR_ReqPro.Error.text"), e); //$NON-NLS-1$
                }      
            
                if (!requirementsToUnlink.isEmpty()) {
                    action.setEnabled(true);                  
                    return;
                }
            }
        }
        
        // Reached for non-structured or empty selections and for selections where no requirements
        // were found.
        action.setEnabled(false);     
    }
}
