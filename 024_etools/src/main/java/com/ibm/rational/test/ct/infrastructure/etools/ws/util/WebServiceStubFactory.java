/*
 * Chooses and prepares the stub for a named server. It looks the server up through UtilManager's
 * controller and picks the WebSphere 5.x, WebSphere 6.0 or Tomcat stub from the server's type
 * queries. It then runs the stub's code generation before returning it, so callers receive a stub
 * whose projects already exist and are built.
 */
package com.ibm.rational.test.ct.infrastructure.etools.ws.util;

import com.ibm.rational.test.ct.infrastructure.etools.InfrastructureEtoolsPlugin;
import com.ibm.rational.test.ct.infrastructure.etools.ws.internal.util.WebServiceStub;
import com.ibm.rational.test.ct.infrastructure.etools.ws.internal.util.WebServiceStubOnTomcat;
import com.ibm.rational.test.ct.infrastructure.etools.ws.internal.util.WebServiceStubOnWas5;
import com.ibm.rational.test.ct.infrastructure.etools.ws.internal.util.WebServiceStubOnWas6;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class WebServiceStubFactory {

	public static IWebServiceStub createWebServiceStub(IProject project,
			IFile wsdlIFile, String serverName, IProgressMonitor monitor)
			throws CoreException {
		IApplicationServerControl appSerControl = UtilManager.getApplicationServerControler();
		// The server is used without a null check.
		IApplicationServer server = appSerControl.getServer(serverName);
		WebServiceStub boB = null;
		// These are separate if statements, not else-if: if more than one type query were true,
		// the last match would win (Tomcat over WAS 6.0 over WAS 5.x).
		if (server.isAWas5x()) {
			boB = new WebServiceStubOnWas5(project, wsdlIFile, server);
		}
		if (server.isAWas60()) {
			boB = new WebServiceStubOnWas6(project, wsdlIFile, server);
		}
		if (server.isATomcat()) {
			boB = new WebServiceStubOnTomcat(project, wsdlIFile, server);
		}
		// An unmatched server type is reported through Log.throwException with the server's name.
		if (boB == null) {
			Log.throwException(InfrastructureEtoolsPlugin
					.getDefault(), "Unrecognized kind of server: "
					+ server.getName()); //$NON-NLS-1$
		}
		// Generation runs before the stub is returned, and any CoreException from creating or
		// building projects propagates to the caller.
		boB.generateDeploymentCode(monitor);
		return boB;
	}
}
