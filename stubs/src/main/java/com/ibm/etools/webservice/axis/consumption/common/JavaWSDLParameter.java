/*
 * Stands in for the web-services tooling's settings of the Axis WSDL-to-Java emitter,
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.webservice.axis.consumption.common;

/**
 * The settings the Axis emitter runs with and what it hands on: the deployment descriptors it
 * wrote, the implementation bean, the web project's address.
 */
public class JavaWSDLParameter {

	private String beanName;

	private String beanPackage;

	private String inputWsdlLocation;

	private String output;

	private String javaOutput;

	private String projectURL;

	private String portTypeName;

	private String serviceName;

	private String[] deploymentFiles;

	private byte serverSide;

	private boolean skeletonDeploy;

	private boolean metaInfOnly;

	/** @return the qualified name of the implementation bean */
	public String getBeanName() {
		return beanName;
	}

	public void setBeanName(String beanName) {
		this.beanName = beanName;
	}

	/** @return the package of the implementation bean */
	public String getBeanPackage() {
		return beanPackage;
	}

	public void setBeanPackage(String beanPackage) {
		this.beanPackage = beanPackage;
	}

	/** @return the URI of the WSDL file read */
	public String getInputWsdlLocation() {
		return inputWsdlLocation;
	}

	public void setInputWsdlLocation(String inputWsdlLocation) {
		this.inputWsdlLocation = inputWsdlLocation;
	}

	/** @return the folder the descriptors are written to */
	public String getOutput() {
		return output;
	}

	public void setOutput(String output) {
		this.output = output;
	}

	/** @return the folder the Java sources are written to */
	public String getJavaOutput() {
		return javaOutput;
	}

	public void setJavaOutput(String javaOutput) {
		this.javaOutput = javaOutput;
	}

	/** @return the address of the web project the service is deployed in */
	public String getProjectURL() {
		return projectURL;
	}

	public void setProjectURL(String projectURL) {
		this.projectURL = projectURL;
	}

	/** @param portTypeName the name of the service's port type */
	public void setPortTypeName(String portTypeName) {
		this.portTypeName = portTypeName;
	}

	/** @param serviceName the name of the WSDL service */
	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	/** @return the deployment and the undeployment descriptor written by the emitter, or null */
	public String[] getDeploymentFiles() {
		return deploymentFiles;
	}

	public void setDeploymentFiles(String[] deploymentFiles) {
		this.deploymentFiles = deploymentFiles;
	}

	/** @return 1 when the server side (skeleton and descriptors) is generated, 0 for a client */
	public byte getServerSide() {
		return serverSide;
	}

	public void setServerSide(byte serverSide) {
		this.serverSide = serverSide;
	}

	/** @return whether the deployment descriptor names the skeleton rather than the bean */
	public boolean isSkeletonDeploy() {
		return skeletonDeploy;
	}

	public void setSkeletonDeploy(boolean skeletonDeploy) {
		this.skeletonDeploy = skeletonDeploy;
	}

	/** @param metaInfOnly whether only the deployment descriptors are generated */
	public void setMetaInfOnly(boolean metaInfOnly) {
		this.metaInfOnly = metaInfOnly;
	}
}
