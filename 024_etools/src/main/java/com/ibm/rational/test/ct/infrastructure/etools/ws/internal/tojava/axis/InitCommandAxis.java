/*
 * Collects the WSDL location and receiver project and lazily builds the shared objects that later
 * generation steps read. getJavaWSDLParam creates one JavaWSDLParameter on its first call, set for
 * server-side skeleton generation with output under the project's JavaSource folder and the WSDL
 * given as a file URI. setWsdlLocation and setReceiverProject must therefore be called before that
 * first call, and later changes to those fields do not alter the cached parameter.
 * getWebServicesParser likewise creates one parser and reuses it, and the HTTP basic auth getters
 * read from it.
 */
package com.ibm.rational.test.ct.infrastructure.etools.ws.internal.tojava.axis;

import com.ibm.env.command.SimpleCommand;
import com.ibm.etools.webservice.axis.consumption.common.JavaWSDLParameter;
import com.ibm.etools.webservice.consumption.wsil.WebServicesParser;
import com.ibm.etools.webservice.discovery.core.util.WebServicesParserExt;
import com.ibm.rational.test.ct.infrastructure.etools.ws.util.IApplicationServer;

import java.io.File;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;

/**
 * Holds the initial settings for generating Axis server code from a WSDL file.
 */

public class InitCommandAxis extends SimpleCommand {

    String wsdlLocation;

    IProject receiverProject;

    IProject testProject;
    
    IApplicationServer server;

    JavaWSDLParameter javaWsdlParameter = null;

    WebServicesParser webServicesParser = null;

  
    public void setWsdlLocation(String wsdlLocation) {
        this.wsdlLocation = wsdlLocation;
    }

    public void setReceiverProject(IProject serverProject) {
        this.receiverProject = serverProject;
    }

    public IProject getServerProject() {
        return receiverProject;
    }

    public JavaWSDLParameter getJavaWSDLParam() {
        if (null == javaWsdlParameter) {
            javaWsdlParameter = new JavaWSDLParameter();
            javaWsdlParameter.setServerSide((byte) 1);
            javaWsdlParameter.setSkeletonDeploy(true);
            javaWsdlParameter.setMetaInfOnly(false);
            // getLocation is a file system path, so a project at /ws/proj gives
            // /ws/proj/JavaSource as both the output and the Java output folder.
            IPath projectLocation = receiverProject.getLocation();
            IPath projectLocationBinDir = projectLocation.append("JavaSource");
            javaWsdlParameter.setOutput(projectLocationBinDir.toString());
            javaWsdlParameter.setJavaOutput(projectLocationBinDir.toString());
            String wsdlURI = this.getWsdlURI();
            javaWsdlParameter.setInputWsdlLocation(wsdlURI);
        }
        return javaWsdlParameter;
    }

    public String getWsdlURI() {
        // Turns a plain path into a file URI, e.g. /tmp/a.wsdl becomes file:/tmp/a.wsdl; a
        // relative path is first resolved against the current working directory.
        return new File(wsdlLocation).toURI().toString();
    }


    public WebServicesParser getWebServicesParser() {
        if (null == webServicesParser) {
            webServicesParser = new WebServicesParserExt();
        }
        return webServicesParser;
    }

    /**
     * Goes through getWebServicesParser, so the parser is created on demand if no earlier call
     * made it.
     */
    public String getHttpBasicAuthPassword() {
        return getWebServicesParser().getHTTPBasicAuthPassword();
    }

    public String getHttpBasicAuthUsername() {
        return getWebServicesParser().getHTTPBasicAuthUsername();
    }
}
