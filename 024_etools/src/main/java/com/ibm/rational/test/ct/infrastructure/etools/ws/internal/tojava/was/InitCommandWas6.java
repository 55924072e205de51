/*
 * Holds the inputs for a WAS 6 web service generation run (target project, application server and
 * WSDL location), which are set through the setters and read back through the getters. The web
 * services parser is created on first use and then reused, so both HTTP basic auth credential
 * getters read from that one shared instance. getServiceProject and getServerProject both return
 * the same receiver project.
 */
package com.ibm.rational.test.ct.infrastructure.etools.ws.internal.tojava.was;

import com.ibm.env.command.SimpleCommand;
import com.ibm.etools.webservice.consumption.wsil.WebServicesParser;
import com.ibm.etools.webservice.discovery.core.util.WebServicesParserExt;
import com.ibm.rational.test.ct.infrastructure.etools.ws.util.IApplicationServer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class InitCommandWas6 extends SimpleCommand {

    private IProject receiverProject;
    private IApplicationServer server;
    private String wsdlLocation;
    private WebServicesParser webServicesParser = null;
 
    public void setWsdlLocation(String wsdlLocation) {
        this.wsdlLocation = wsdlLocation;
    }
    
    public void setReceiverProject(IProject project) {
        this.receiverProject = project;
    }
    
    public void setReceiverServer(IApplicationServer server) {
        this.server = server;
    }
    
    public IProject getServiceProject()
    {
      return getServerProject();
    }
    
    public IProject getServerProject()
    {
      return receiverProject;
    }
    
    public String getWsdlURI()
    {
       return wsdlLocation;
    }
    
    public WebServicesParser getWebServicesParser()
    {
      // The first call builds a WebServicesParserExt; every later call, including those from the
      // two credential getters, returns that same object.
      if (webServicesParser == null) {
        webServicesParser = new WebServicesParserExt();
      }
      return webServicesParser;
    }
    
    public String getHttpBasicAuthPassword()
    {
      return getWebServicesParser().getHTTPBasicAuthPassword();
    }
    
    public String getHttpBasicAuthUsername()
    {
      return getWebServicesParser().getHTTPBasicAuthUsername();
    }
    
    /**
     * Returns the workspace full path of the WSDL file at the WSDL location,
     * or an empty string if that location is not a file in the workspace.
     */
    public String getWebServiceURI()
    {
    	String wsdlUri = "";
    	
        IPath path = new Path(wsdlLocation);
        // getFileForLocation maps a file system location to a workspace file; for a location
        // outside the workspace it gives null, so the empty string is returned.
        IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(path);
        if (file != null){
        	wsdlUri = file.getFullPath().toString();
        }
       
       return wsdlUri;
    }
    
    public String getServiceServer()
    {
      // Requires setReceiverServer to have been called first; only a server reporting WAS 6.0
      // yields a server type id, and any other server gives an empty string.
      if (server.isAWas60()){
        return "com.ibm.ws.ast.st.v6.server.base"; 
      }
      return "";
    }
}
