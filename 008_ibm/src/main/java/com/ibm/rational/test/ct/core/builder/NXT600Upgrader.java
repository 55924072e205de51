package com.ibm.rational.test.ct.core.builder;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.NXTCoreConstants;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.ArrayList;
import java.util.Map;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * NXT600Upgrader is a special builder that migrates the CTA resources
 * from NXT 6.0 models to the current CTA models. Resource migration involves
 * nature and builder ID's 
 */
public class NXT600Upgrader extends IncrementalProjectBuilder {
    
	private final static String DEPRECATED_IMAGE_NATURE = "com.ibm.rational.test.ct.core.models.ctimagenature";
	private final static String DEPRECATED_BUILDER_NATURE = "com.ibm.rational.test.ct.core.models.ctbuildernature";
	private final static String DEPRECATED_BUILDER_ID = "com.ibm.rational.test.ct.core.models.ctbuilder";

    /**
     * Rewrites the description only when a deprecated builder or nature is found, and never asks
     * for projects to be rebuilt.
     */
    protected IProject[] build(int kind, Map args, IProgressMonitor monitor) {
    	
    	IProject project = getProject();
    	if (project == null) {
    		return null;
    	}
    	
        try {
        	IProjectDescription description = project.getDescription();
        
        	// Both steps edit the same description, which is written once below.
        	cleanupDeprecatedBuilder(description);
        	upgradeNatures(description);
        	
        	// Errors are only logged, so the build is never failed by the upgrade.
        	project.setDescription(description, monitor);
        	
            

        } catch (Throwable e) {
        	// Any failure is logged and the build goes on
        	handleException(e, project);
        }
        return null;
    }

    /**
     * Fallback method for exceptions
     * 
     * @param throwable The thrown exception
     * @param project The project being upgraded
     */
    private void handleException(Throwable throwable, IProject project) {
        // The project path fills {0} in the localized message.
        Log.error(NXTCore.getDefault(), -1, NXTCore.getString("NXT600Upgrader.error", project.getFullPath().toString()), throwable);
    }

    /**
     * This method upgrades the natures of the given project.
     * 
     * @param description The IProjectDescription of the project
     */
    private void upgradeNatures(IProjectDescription description) {
		String[] natureIDs = description.getNatureIds();

		ArrayList newNatures = new ArrayList(natureIDs.length);
		boolean isBuilderPresent = false;
		
		/* Select not-to-change natures */
		for(int i = 0; i < natureIDs.length; ++i) {
			// Each deprecated id is replaced in place, so the nature order is kept.
			if (DEPRECATED_BUILDER_NATURE.equals(natureIDs[i])) {
				newNatures.add(NXTCoreConstants.BUILDER_NATURE_ID);
				isBuilderPresent = true;
			} else if (DEPRECATED_IMAGE_NATURE.equals(natureIDs[i])) { 
				newNatures.add(NXTCoreConstants.IMAGE_NATURE_ID);
				// The flag is set for either nature, so any replacement triggers the write.
				isBuilderPresent = true;
			} else {
				newNatures.add(natureIDs[i]);
			}
		}
		
		/* Change modified ones */
		if(isBuilderPresent) {
			String[] newNatureIDs = new String[newNatures.size()];
			newNatures.toArray(newNatureIDs);
			description.setNatureIds(newNatureIDs);
		}
    }

    /**
     * This method deletes any usage of the previous CTA builder from a project
     * (we remove it from the project description)
     * 
     * @param description A project description 
     */
    private void cleanupDeprecatedBuilder(IProjectDescription description) {
		ICommand[] commands = description.getBuildSpec();
		boolean found = false;

		/* Select not-to-change builders */
		ArrayList newCommands = new ArrayList(commands.length);
		for (int i = 0; i < commands.length; ++i) {
			// Every command with the deprecated builder id is removed, including duplicates.
			if (!DEPRECATED_BUILDER_ID.equals(commands[i].getBuilderName())) {
				newCommands.add(commands[i]);
			} else {
				found = true;
			}
		}

		if(found) {
			/* Changed the builders */
			ICommand[] newCommandsArray = new ICommand[newCommands.size()];
			newCommands.toArray(newCommandsArray);
			description.setBuildSpec(newCommandsArray);
		}
    }
    
}
