package com.ibm.r2a.internal.rules.saberlauncher.impl;

import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.r2a.internal.engine.IEngineListener;
import com.ibm.r2a.internal.engine.ResourceType;
import com.ibm.r2a.internal.rules.saber.ISaberRuleWrapper;
import com.ibm.r2a.saber.internal.j2ee.J2EEUtilities;
import com.ibm.r2a.saber.internal.plugin.SaberValidatorPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;

/** The global SaberRule for Workspaces. */
public final class WorkspaceGlobalSaberRuleImpl extends IGlobalSaberRuleImpl {
	
	// the singleton
	private static WorkspaceGlobalSaberRuleImpl _singleton = null;

	/** Return the singleton.
	 * 
	 * @return the singleton */
	public static WorkspaceGlobalSaberRuleImpl singleton() {
    	// Lazy creation without synchronization; two threads on first call could each build an
    	// instance.
    	if (_singleton == null) {
    		_singleton = new WorkspaceGlobalSaberRuleImpl();
    	}
        return _singleton;
    }

	/**
	 * Analyzes some resources.
	 * <p>
	 * This will launch a global SaberRule on each web project of a workspace.
	 * 
	 * @param resource the workspace root.
	 * @param listener the engine listener
	 */
    public void analyze(IResource resource, IEngineListener listener) {
    	// Starts at 1; bit 2 is set only for a workspace root, so the logged value is 1 for any
    	// other resource and 3 for a root.
    	int retVal = 1;
    	try {
        	if(resource instanceof IWorkspaceRoot) {
        		retVal |= 2;
        		try {
        			IProject[] projects = J2EEUtilities.getWebProjects((IWorkspaceRoot)resource);
        			ISaberRuleWrapper[] rules = getSaberRules();
        			
        			// An empty project array launches nothing.
        			for (int i=0; i<projects.length; i++) {
        				launch(projects[i], listener, rules);
        			}
				} catch (CoreException e) {
					// A CoreException from listing projects or fetching rules is only logged, at
					// level 7, and launches none of the remaining projects.
					MsgLogger logger = SaberValidatorPlugin.getPlugin().getMsgLogger();
					if (logger.isLoggingLevel(7)) {
						logger.write(7, e);
					}
				}
        	}
        } finally {
    		// Runs even if a launch throws, so the level-3 trace line is written on every call.
    		MsgLogger logger = SaberValidatorPlugin.getPlugin().getMsgLogger();
    		if (logger.isLoggingLevel(3)) {
    			StringBuffer buff = new StringBuffer();
    			buff.append("WorkspaceGlobalSaberRuleImpl::analyze::");
    			buff.append(retVal);
    			logger.write(3, buff.toString());
    		}
    	}
    }
    
	/**
     * Return the name
     * @return the name
     */
    public String getName() {
    	return (this.getClass().getName());
    }

    /** Creates the singleton instance for workspace root resources. */
    private WorkspaceGlobalSaberRuleImpl() {
    	super();
        // Marks this rule as applying to workspace root resources.
        setResourceType(ResourceType.ROOT_LITERAL);
    }

}
