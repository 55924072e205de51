/*
 * Brings a project up to date as an environment command: it refreshes the project's whole resource
 * tree from disk and then runs an incremental build. setServerProject must be called before
 * execute, since execute works on that field.
 */
package com.ibm.rational.test.ct.infrastructure.etools.ws.internal.tojava;

import com.ibm.env.command.SimpleCommand;
import com.ibm.env.common.Environment;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;
import com.ibm.rational.test.ct.infrastructure.etools.InfrastructureEtoolsPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;

public class RefreshAndBuildProjectCommand extends SimpleCommand {

        private IProject project;
        
        public Status execute( Environment env ) {
        		// This empty status is returned when both steps succeed; it is replaced only in
        		// the CoreException branch.
        		SimpleStatus status = new SimpleStatus( "" );
        		        		
        		try {
        				// refresh from filesystem
						project.refreshLocal( IResource.DEPTH_INFINITE, new NullProgressMonitor() );

				        // build
				        project.build( IncrementalProjectBuilder.INCREMENTAL_BUILD, new NullProgressMonitor() );
				        
        		} catch (CoreException ce ) {
        				String errorMessage = InfrastructureEtoolsPlugin.getString( "RefreshAndBuildProjectCommand.coreException" );
        				
                        // A failure in the refresh skips the build. Either failure becomes an
                        // ERROR status that is reported through the environment's handler and also
                        // returned.
                        status = new SimpleStatus( "", errorMessage, IStatus.ERROR, ce );
		                env.getStatusHandler().reportError( status );	        				
        		}
        		return status;
        }
        
        public void setServerProject( IProject project ) {
                this.project = project;
        }        
}
