/*
 * Copies a fixed list of Axis library jars from the org.apache.axis plugin into WEB-INF/lib under
 * the web module server root of a project. setServerProject must be called before execute, which
 * reports progress and copies each listed jar through ProjectManagerUtil.copyFile. A CoreException
 * from any copy stops the loop, is reported to the environment's status handler and returned as an
 * error status. Jars copied before the failure stay in place; otherwise execute returns the status
 * it created at the start.
 */
package com.ibm.rational.test.ct.infrastructure.etools.ws.internal.tojava.axis;

import com.ibm.env.command.SimpleCommand;
import com.ibm.env.common.Environment;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.rational.test.ct.infrastructure.etools.InfrastructureEtoolsPlugin;
import com.ibm.rational.test.ct.infrastructure.etools.ws.internal.util.ProjectManagerUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

/**
 * Command to copy the Axis jars into the WEB-INF folder of the server project
 * 
 */

public class CopyAxisJarsCommand extends SimpleCommand {
    private static String axisPluginName = "org.apache.axis";
    /**
     * Paths are relative to the plugin, and each one is reused as the suffix after WEB-INF/, so
     * lib/axis.jar lands at WEB-INF/lib/axis.jar.
     */
    private String[] sourceJars = { "lib/axis.jar",
            "lib/log4j-1.2.4.jar",
            "lib/commons-discovery.jar",
            "lib/commons-logging.jar",
            "lib/saaj.jar",
            "lib/jaxrpc.jar",
            "lib/wsdl4j.jar" };
    /**
     * Stays null until setServerProject is called; execute passes it to getWebModuleServerRoot.
     */
    private IProject project;

    /**
     * execute: Copy needed axis jars to the server
     */
    public Status execute(Environment environment) {
        SimpleStatus status = new SimpleStatus(""); //$NON-NLS-1$
        environment.getProgressMonitor().report(InfrastructureEtoolsPlugin
                .getString("CopyAxisJarsCommand.progressMonitor")); //$NON-NLS-1$


        try {
            // The destination is the full workspace path of the module's server root, and each
            // jar's WEB-INF path is resolved against it.
            IPath fullWebModuleURIFolder = ResourceUtils
                    .getWebModuleServerRoot(project).getFullPath();
            for (int i = 0; i < sourceJars.length; i++) {
                String webInf = "WEB-INF/"+sourceJars[i]; //$NON-NLS-1$
                ProjectManagerUtil.copyFile(axisPluginName, sourceJars[i], fullWebModuleURIFolder, webInf);
                
            }

        } catch (CoreException e) {
            status = new SimpleStatus(
                    "", InfrastructureEtoolsPlugin.getString("CopyAxisJarsCommand.coreException"), Status.ERROR, e); //$NON-NLS-1$
            environment.getStatusHandler().reportError(status);
            return status;
        }
        return status;
    }

    /**
     * Set the server project where the code is generated.
     * 
     * @param project
     */
    public void setServerProject(IProject project) {
        this.project = project;
    }

}
