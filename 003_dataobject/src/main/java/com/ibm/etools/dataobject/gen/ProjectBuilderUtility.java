/*
 * Inserts a builder into a project's build spec, either just ahead of another builder or at the
 * end, and does so only when the builder is not already listed.
 */
package com.ibm.etools.dataobject.gen;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;

public class ProjectBuilderUtility {
	
	public static boolean addToBuildSpecBefore(String xBuilderId, String yBuilderId,IProject project) throws CoreException {
		IProjectDescription desc = project.getDescription();
		ICommand[] commands = desc.getBuildSpec();
		boolean found = false;
		
		for (int i = 0; i < commands.length; ++i) {
			if (commands[i].getBuilderName().equals(xBuilderId)) {
				found = true;
				break;
			}
		}
		if (!found) { 
			boolean yFound=false;
			//add builder to project
			ICommand command = desc.newCommand();
			command.setBuilderName(xBuilderId);
			ICommand[] newCommands = new ICommand[commands.length + 1];
			int j=0;
			// Add it before the y builder, or at the end if that is not present.
			for (int i = 0; i < commands.length; ++i) {
				if( yBuilderId != null && commands[i].getBuilderName().equals(yBuilderId) ){
					yFound=true;
					newCommands[j++]=command;
				}
				newCommands[j]=commands[i];
				j++;
			}
			if(!yFound){
				// When y is null or absent, the loop fills slots 0 to length-1 unchanged, leaving
				// only the extra last slot for the new command.
				newCommands[newCommands.length-1] = command;
			}
			desc.setBuildSpec(newCommands);
			project.setDescription(desc, null);
		}
		// True means the spec was changed and saved; false means x was already listed and nothing
		// was written.
		return !found;
	}
}
