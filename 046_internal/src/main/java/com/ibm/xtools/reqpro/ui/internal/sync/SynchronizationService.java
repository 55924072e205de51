package com.ibm.xtools.reqpro.ui.internal.sync;

import com.ibm.xtools.linkage.core.internal.events.LinkableChangeNotification;
import com.ibm.xtools.linkage.core.internal.service.ILinkable;
import com.ibm.xtools.reqpro.core.internal.commands.set.SetRequirementAssociatedUrlCommand;
import com.ibm.xtools.reqpro.core.internal.settings.ProjectSettings;
import com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions.RpException;
import com.ibm.xtools.reqpro.dataaccess.internal.api.util.NamedElementUtil;
import com.ibm.xtools.reqpro.dataaccess.internal.api.util.RpApplicationUtil;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.ui.internal.ReqProIntegrationUiPlugin;
import com.ibm.xtools.reqpro.ui.internal.decorators.LinkedElementDecorator;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.util.ErrorUtil;
import com.ibm.xtools.reqpro.ui.internal.util.RequirementUtil;

import java.util.Iterator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;

/**
 * All synchronization between requirements and linked logical model elements
 * is controlled by this service.  Applies the synchronization policy specified
 * in preferences for the specific requirement.
 */
public class SynchronizationService {
    /**
     * Lazily created by getInstance without locking.
     */
    private static SynchronizationService instance = null;
    
    private boolean trace = ReqProIntegrationUiPlugin.OPTION_SYNC.isEnabled();

    /**
     * Guarded by this object's monitor; it is set for the whole of one requirement or element
     * sync, so changes caused by that sync do not start another one.
     */
    private boolean isSyncInProgress;

    /**
     * Starts enabled; while disabled, every synchronize entry point returns without doing
     * anything.
     */
    private boolean enabled = true;
    
	/*
	 * Cannot create a new one - get the singleton.
	 */
	private SynchronizationService() {
		super();
	}
    
    public static SynchronizationService getInstance() {
        if (instance == null) {
            instance = new SynchronizationService();
        }
        
        return instance;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
    
    public void setEnabled(boolean isEnabled) {
        this.enabled  = isEnabled;
        if (trace) {
            if (isEnabled) {
                ReqProIntegrationUiPlugin.OPTION_SYNC.trace("SynchronizationService enabled");
            } else {
                ReqProIntegrationUiPlugin.OPTION_SYNC.trace("SynchronizationService disabled");
            }
        }
    }
    
    /**
     * Synchronize a requirent and its associated element (if present).  This
     * action is treated as if the requirement were the one to make changes.
     * 
     * @param requirement the requirement which was changed
     * @throws RpException if an error occurs during synchronization
     */
    public void synchronizeRequirement(RpRequirement requirement) throws RpException {
    	if (trace) {
    		ReqProIntegrationUiPlugin.OPTION_SYNC.entering(getClass(), "synchronizeRequirement", requirement);
    	}
    	// This trace is written even when tracing is off.
    	if (!isEnabled()) {
    	    ReqProIntegrationUiPlugin.OPTION_SYNC.trace("synchronizeRequirement exiting because it's disabled");
            return;
    	}
    	
    	// If synchronization is in progress, don't kick off another one.  
    	// Multiple changes can occur due to a single event if elements 
        // being synchronized is a bi-directional relationship.
        synchronized(this) {
            // Any sync already running, requirement or element side, makes this call a no-op, so
            // changes written back by a policy do not echo.
            if (isSyncInProgress) {
        	    ReqProIntegrationUiPlugin.OPTION_SYNC.trace("synchronizeRequirement exiting due to sync in progress");
                return;
            } 
            // The flag is set inside the lock and cleared in the finally block, so it is reset
            // even when a policy throws.
            isSyncInProgress = true;
        }
        
        try {
	        // Only synchronize if the requirement's target element resolves
	        ILinkable linkage = RequirementUtil.getRequirementLinkage(requirement);
	        if (linkage != null && linkage.isTargetAvailable()) {
	            // Pass the event on to the appropriate policy handler
	            ISynchronizationPolicy policy = getSynchronizationPolicy(requirement, linkage);
	            
	            if (trace) {
	            	ReqProIntegrationUiPlugin.OPTION_SYNC.trace(
	            	        new StringBuffer(
	            	        	"synchronizeRequirement using policy: ")
	            	            .append(getSynchronizationPolicyName(policy)).toString());
	            }
	            
                // A prompt policy is told the requirement is the source, so its default choice
                // favours the requirement.
                if (policy instanceof PromptSyncPolicy) {
                    ((PromptSyncPolicy)policy).setRequirementDefault();
                }
	            
	            // The policy may change the element or the requirement; the URL is checked only
	            // after that.
	            policy.synchronize(requirement, linkage);
	
	 			// Ensure that the element and/or requirement URL are synchronized
				updateRequirementUrl(requirement, linkage);
	        }
        } finally {
            synchronized(this) {
        	    isSyncInProgress = false;
            }
    	    if (trace) {
    	    	ReqProIntegrationUiPlugin.OPTION_SYNC.exiting(getClass(), "synchronizeRequirement");
    	    }
        }
    }
    
    /** 
     * A logical element has changed.  If some the element is defined as
     * defining the (bi-directional) relationship between it and a 
     * requirement, synchronize the requirement with the new element
     * state.  This action is treated as if the element were the one
     * to make changes.
     * 
     * @param notification the change notification of the element
     * @throws RpException if an error occurs during synchronization
     */
    public void synchronizeElement(LinkableChangeNotification notification) throws RpException {
        if (trace) {
            ReqProIntegrationUiPlugin.OPTION_SYNC.entering(getClass(), "synchronizeElement", notification);
        }
        if (!isEnabled()) {
            ReqProIntegrationUiPlugin.OPTION_SYNC.trace("synchronizeElement exiting because it's disabled");
            return;
        }
        
        // If synchronization is in progress, don't kick off another one.  To
        // comply with the manifesto that we'll only synchronize what is linked 
        // with respect to the reqpro side, only handle element changes when they
        // are initiated from the reqpro side.
        synchronized(this) {
            // Element changes that arrive while a sync is running are dropped, so an element edit
            // made by a policy is not synced back to the requirement.
            if (isSyncInProgress) {
                ReqProIntegrationUiPlugin.OPTION_SYNC.trace("synchronizeElement exiting due to sync in progress");
                return;
            } 
            isSyncInProgress = true;
        }
        
        ILinkable linkage = notification.getLinkable();
        try {
	        if (linkage != null && linkage.isTargetAvailable()) {
	            // The requirement is looked up by the id in the old ref, so the link is found even
	            // if the element's URI has just changed.
	            RpRequirement requirement = RpApplicationUtil.findRequirement(notification.getOldRef().getId());
	            if (requirement != null) {
		            ISynchronizationPolicy policy = getSynchronizationPolicy(
		                    requirement, linkage);
	
			        if (trace) {
			            ReqProIntegrationUiPlugin.OPTION_SYNC.trace(
			                    new StringBuffer(
			                    	"synchronizeElement using policy: ")
			                    	.append(getSynchronizationPolicyName(policy)).toString());
			        }
		            
	
	                // A prompt policy is told the element is the source, so its default choice
	                // favours the element.
	                if (policy instanceof PromptSyncPolicy) {
	                    ((PromptSyncPolicy)policy).setElementDefault();
	                }
	                
		            policy.synchronize(requirement, linkage);
		            
		 			// Ensure that the requirement's URL is synchronized 
					updateRequirementUrl(requirement, linkage);
	            }
	        }
        } finally {
            synchronized(this) {
                isSyncInProgress = false;
            }
            if (trace) {
                ReqProIntegrationUiPlugin.OPTION_SYNC.exiting(getClass(), "synchronizeElement");
            }
        }
    }
    
    /**
     * A project known to the ReqPRO integration module was opened, initiate
     * synchronization for the project.  Each linked requirement in the project
     * will be enumerated and its associated element will be synchronized with 
     * the requirement (assuming the element is resolveable).  This action is 
     * treated as if the requirement were the one to make changes.
     * 
     * @param project the project being opened/loaded
     */
    public void synchronizeProject(RpProject project) {
        if (trace) {
        	ReqProIntegrationUiPlugin.OPTION_SYNC.entering(getClass(), "synchronizeProject", project);
        }
        
        // This trace is written even when tracing is off.
        if (!isEnabled()) {
    	    ReqProIntegrationUiPlugin.OPTION_SYNC.trace("synchronizeProject exiting because it's disabled");
            return;
        }

        
   		// Iterate over the requirements in the project to find those that
   		// have actual refs to associated elements.
		Iterator i = project.getRequirementMap().values().iterator();
        // Each linked requirement is synced on its own, so one failure prompts the user but does
        // not stop the rest unless they answer No.
        while (i.hasNext()) {	            
            RpRequirement requirement = (RpRequirement)i.next();

            try {
				// Linkage is checked here and again inside synchronizeRequirement; only
				// requirements whose element is loaded are synced.
				ILinkable linkage = RequirementUtil.getRequirementLinkage(requirement);
	            if (linkage != null && linkage.isTargetAvailable()) {
	    	        if (trace) {
	    	        	ReqProIntegrationUiPlugin.OPTION_SYNC.trace(new StringBuffer(" Requirement '")
	    	            		.append(requirement.getTag()).append("' linked").toString());
	    	        }
		            // Handle this particular requirement...
					synchronizeRequirement(requirement);
	            }
			} catch (RpException e) {
				// Displaying the error could form a potential cycle where each
                // error results in a click thereby kicking off another synch
                // attempt that results in an error, etc.  To handle this cycle - 
                // prompt the user to continue (or otherwise).
				String error = ResourceManager.getMessage("_ERROR_Synchronization.Error.Requirement.text", 
                        NamedElementUtil.getDisplayText(requirement));
				String reason = ResourceManager.getI18NString("ErrorDialog.Reason.text");
                // Some exceptions have no message, so the exception class name is used as the
                // reason.
                String reasonMessage = e.getLocalizedMessage();
                if (reasonMessage == null) {
                    reasonMessage = e.getClass().getName();
                }
                reason = new StringBuffer(String.valueOf(reason))
                	.append(" ").append(reasonMessage).toString(); //$NON-NLS-1$
                String continueQuestion = ResourceManager.getI18NString("Synchronization.Project.Continue.text");
                String message = new StringBuffer(String.valueOf(error))
                    .append("\n\n") //$NON-NLS-1$
                    .append(reason)
                    .append("\n\n") //$NON-NLS-1$
                    .append(continueQuestion).toString();
                // Yes is the default button, and closing the dialog returns a value other than 1,
                // so iteration goes on unless No is chosen.
                MessageDialog dialog = new MessageDialog(
                        null,  
                        ResourceManager.getI18NString("ErrorDialog.title"),  
                        null,  
                        message,  
                        MessageDialog.ERROR,  
                        new String[] {IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL},  
                        0);
                int buttonId = dialog.open();
                // Index 1 is the "No" button
                if(buttonId == 1) {
                	break; // Bail out of the requirement iteration
                }
			}
        }
        
        if (trace) {
        	ReqProIntegrationUiPlugin.OPTION_SYNC.exiting(getClass(), "synchronizeProject");
        }

    }
    
    /*
     * Returns the synchronization policy to be applied for the given 
     * requirement.  Provided for convenience in situations where the
     * linked element hasn't been resolved.
     * 
     * @param requirement the requirement for which a policy is desired
     * @return ISynchronizationPolicy the policy to be used
     * @throws RpException if an error occurs while accessing project settings 
     */
    public ISynchronizationPolicy getSynchronizationPolicy(RpRequirement requirement) throws RpException {
        String policyName = ProjectSettings.getInstance().getSyncPolicy(requirement.getProject(), 
                                                           requirement.getReqType());
        // Policy names are matched exactly and case-sensitively; a null name fails here with an
        // exception, and any unknown name falls back to None.
        if (policyName.equals("Prompt")) {
            return new PromptSyncPolicy();
        }
        else if (policyName.equals("RequirementWins")) {
            return new RequirementWinsSyncPolicy();
        }
        else if (policyName.equals("ElementWins")) { 
            return new ElementWinsSyncPolicy();
        }
        else {  // "None" is default
            return new NoneSyncPolicy();
        }
    }
    
    /*
     * Returns the policy to be applied for the given requirement linkable pair. Generally this is
     * the same as the policy defined by the preferences/project settings for the requirement 
     * derived with a single exception -- if the @see getSynchronizationPolicy(RpRequirement) 
     * yields ElementWins but the name and/or text propert values of the element are blank.  Since
     * syncing to blank from a non-blank might not catch the user's attention causing data loss 
     * the synchronization will effectively be handled as a Prompt policy.    
     * 
     * @param requirement the requirement for which a policy is desired
     * @return ISynchronizationPolicy the policy to be used
     * @throws RpException if an error occurs while accessing project settings 
     */
    private ISynchronizationPolicy getSynchronizationPolicy(RpRequirement requirement, 
    														ILinkable linkage) throws RpException {
        ISynchronizationPolicy policy = getSynchronizationPolicy(requirement);
    	// Only ElementWins is refined; every other policy is returned as configured.
    	if (policy instanceof ElementWinsSyncPolicy) {
    	    policy = refineElementWins(policy, requirement, linkage);
    	}
    	return policy;
    }

    /*
     * Determines if the element is overriding with empty name/text only
     * override the default policy is prompt. 
     */
    private ISynchronizationPolicy refineElementWins(ISynchronizationPolicy policy, 
    												 RpRequirement requirement, 
    												 ILinkable linkage) {
	    // The element name and the element description are what is checked here; when both
	    // are blank the user is told and asked instead.
	    if (isNullOrEmpty(linkage.getName())
	        && isNullOrEmpty(linkage.getDescription())) {
	    	// If both are blank, better warn them now
	    	ErrorUtil.openInformation(
	    	       ResourceManager.getI18NString("Sync.Info.ElementWins.BothBlank.text")); //$NON-NLS-1$
	    	// A new prompt policy replaces ElementWins, and the information dialog has already
	    	// been shown before any sync prompt.
	    	return new PromptSyncPolicy();
	    } else if (isNullOrEmpty(linkage.getDescription())) {
	    	// If text is blank then check before overwriting non-null text with blank
            if (requirement.isDocBased()) {
            	// Doc-based requirements can have empty names -- but we should prompt if about to overwrite
				// something with nothing
		        ErrorUtil.openInformation(
	 	            ResourceManager.getI18NString("Sync.Info.ElementWins.BlankText.text")); //$NON-NLS-1$
		        // Doc-based requirements are always prompted when the element description is
		        // blank, whatever their name.
		        return new PromptSyncPolicy();
            } else {
            	// Non doc-based requirements must have a non-blank name.  So if you're trying to
            	// overwrite it with blank its a bit more obvious and less drastic than text overwrite.
            	// But it should still be prompted...
	            if (isNullOrEmpty(requirement.getName())) {
	    	        // For other requirements, a blank element description only prompts when the
	    	        // requirement name is blank too; otherwise ElementWins stays.
	    	        ErrorUtil.openInformation(
	    		            ResourceManager.getI18NString("Sync.Info.ElementWins.BothBlank.text")); //$NON-NLS-1$
	    		        return new PromptSyncPolicy();
	            }
            }
	    }
	    return policy;
    }

    
    /**
     * Whitespace-only strings are not treated as empty.
     */
    private boolean isNullOrEmpty(String s) {
        if (s == null) {
            return true;
        }
        
        if ("".equals(s)) { //$NON-NLS-1$
            return true;
        }
        
        return false;
    }
    
    public String getSynchronizationPolicyName(ISynchronizationPolicy syncPolicy) {
        if (syncPolicy instanceof RequirementWinsSyncPolicy) {
            return ResourceManager.getI18NString("PropertiesDialog.Sync.Policy.RequirementWins.text"); //$NON-NLS-1$
        }
        else if (syncPolicy instanceof ElementWinsSyncPolicy) {
            return ResourceManager.getI18NString("PropertiesDialog.Sync.Policy.ElementWins.text"); //$NON-NLS-1$
        }
        else if (syncPolicy instanceof PromptSyncPolicy) {
            return ResourceManager.getI18NString("PropertiesDialog.Sync.Policy.Prompt.text"); //$NON-NLS-1$
        }
        else { // assume it's the default of none
            return ResourceManager.getI18NString("PropertiesDialog.Sync.Policy.None.text"); //$NON-NLS-1$
        }        
    }
    
    /*
     * Compares the url values of the requirement and the resolved element.
     * If they don't match, the requirement's url will be updated with the 
     * value of the element's uri.  Model element URLs can change when they 
     * are first saved or moved in other tools.
     * 
     * @param requirement the requirement linked to the element to synchronize
     * @param linkable the element that was changed
     */
    private void updateRequirementUrl(final RpRequirement requirement,
            final ILinkable linkable) {
        if (trace) {
            ReqProIntegrationUiPlugin.OPTION_SYNC.trace(new StringBuffer(
                    "updateRequirementUrl: req=").append(requirement.getName())
                    .append(", old=").append(requirement.getAssociatedElementURL()) //$NON-NLS-1$
                    .append(", new=").append(linkable.getUri()).toString()); //$NON-NLS-1$
        }

        // The element URI is assumed non-null; a null would throw in the comparison below.
        String uri = linkable.getUri();
        // If the url associated with the element is different from what the requirement
        // is linked to, update the requirement with the latest element URL.
        if (!uri.equals(requirement.getAssociatedElementURL())) {
            SetRequirementAssociatedUrlCommand command = 
            	new SetRequirementAssociatedUrlCommand("", requirement, uri); //$NON-NLS-1$
			// The command runs right away with no progress reporting; its status is checked, not
			// thrown.
			command.execute(new NullProgressMonitor());
            IStatus status = command.getCommandResult().getStatus();
            // When the update fails, the error is shown but the decoration is still refreshed.
            if(!status.isOK()) {
    			ErrorUtil.openError(
    			        ResourceManager.getMessage(
    			                "_ERROR_Synchronization.Error.FailSetRequirementUrl.text",  //$NON-NLS-1$
    			                NamedElementUtil.getDisplayText(requirement)),
    			                status.getException());
            }
            // If we finally updated the requirement, the user may not instantly
            // see this state-change, update the decorator for the linked element
            LinkedElementDecorator.updateDecoration(linkable.getTarget());
        }
        if (trace) {
            ReqProIntegrationUiPlugin.OPTION_SYNC.exiting(getClass(), "updateRequirementUrl"); //$NON-NLS-1$
        }
    }
}
