/*
 * Stands in for the web-services tooling's Axis WSDL-to-Java command, which no registry serves:
 * written from its callers. The served Axis 1.4 emitter does the work.
 */
package com.ibm.etools.webservice.axis.consumption.command;

import java.util.List;

import org.apache.axis.wsdl.toJava.Emitter;
import org.apache.axis.wsdl.toJava.GeneratedFileInfo;

import com.ibm.env.command.SimpleCommand;
import com.ibm.env.common.Environment;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;
import com.ibm.etools.webservice.axis.consumption.common.JavaWSDLParameter;

/**
 * Generates the Java of a WSDL file into the Java output folder of its parameter: the client, and
 * for the server side the skeleton and the deployment and undeployment descriptors, which it hands
 * on in the parameter.
 */
public class WSDL2JavaCommand extends SimpleCommand {

	private JavaWSDLParameter javaWSDLParam;

	private String wsdlURI;

	private String httpBasicAuthUsername;

	private String httpBasicAuthPassword;

	public void setJavaWSDLParam(JavaWSDLParameter javaWSDLParam) {
		this.javaWSDLParam = javaWSDLParam;
	}

	public void setWsdlURI(String wsdlURI) {
		this.wsdlURI = wsdlURI;
	}

	public void setHttpBasicAuthUsername(String httpBasicAuthUsername) {
		this.httpBasicAuthUsername = httpBasicAuthUsername;
	}

	public void setHttpBasicAuthPassword(String httpBasicAuthPassword) {
		this.httpBasicAuthPassword = httpBasicAuthPassword;
	}

	/**
	 * Runs the emitter on the WSDL file; an error status (severity 4) when it fails.
	 */
	public Status execute(Environment environment) {
		if (javaWSDLParam == null || wsdlURI == null)
			return new SimpleStatus("", "No WSDL file or emitter settings given", 4); //$NON-NLS-1$ //$NON-NLS-2$
		try {
			Emitter emitter = new Emitter();
			boolean server = javaWSDLParam.getServerSide() != 0;
			emitter.setServerSide(server);
			emitter.setSkeletonWanted(server && javaWSDLParam.isSkeletonDeploy());
			emitter.setOutputDir(javaWSDLParam.getJavaOutput());
			emitter.setAllWanted(true);
			if (httpBasicAuthUsername != null)
				emitter.setUsername(httpBasicAuthUsername);
			if (httpBasicAuthPassword != null)
				emitter.setPassword(httpBasicAuthPassword);
			emitter.run(wsdlURI);
			if (server) {
				GeneratedFileInfo info = emitter.getGeneratedFileInfo();
				List deploy = info.findType("deploy"); //$NON-NLS-1$
				List undeploy = info.findType("undeploy"); //$NON-NLS-1$
				if (deploy != null && !deploy.isEmpty() && undeploy != null && !undeploy.isEmpty())
					javaWSDLParam.setDeploymentFiles(new String[] { ((GeneratedFileInfo.Entry) deploy.get(0)).fileName,
							((GeneratedFileInfo.Entry) undeploy.get(0)).fileName });
			}
			return new SimpleStatus(""); //$NON-NLS-1$
		} catch (Exception e) {
			return new SimpleStatus("", "WSDL to Java failed on " + wsdlURI + ": " + e.getMessage(), 4, e); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}
}
