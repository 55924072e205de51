/*
 * Stands in for the web-services tooling's emitter data of the application server's
 * WSDL-to-Java and Java-to-WSDL emitters, which no registry serves: written from its callers.
 */
package com.ibm.etools.webservice.was.emitterdata;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;

/**
 * The settings an emitter runs with (locations of the WSDL files and of the generated Java,
 * the implementation bean, the binding style) and what the generation steps hand on to each
 * other (the bean of each WSDL port).
 */
public class JavaWSDLParameterBase {

	private String beanName;

	private String beanPackage;

	private String inputWsdlLocation;

	private String outputWsdlLocation;

	private String output;

	private String javaOutput;

	private String developServerJavaOutput;

	private String urlLocation;

	private String jmsLocation;

	private String style;

	private String portTypeName;

	private String serviceName;

	private String use;

	private byte serverSide;

	private boolean metaInfOnly;

	private boolean noDataBinding;

	private IProject project;

	private final Map mappings = new HashMap();

	private Map wsdlPort2ImplBeanMapping = new HashMap();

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

	/** @return the URI of the WSDL file written */
	public String getOutputWsdlLocation() {
		return outputWsdlLocation;
	}

	public void setOutputWsdlLocation(String outputWsdlLocation) {
		this.outputWsdlLocation = outputWsdlLocation;
	}

	/** @return the folder the descriptors are written to */
	public String getOutput() {
		return output;
	}

	/** @param output the folder the descriptors are written to */
	public void setOutput(String output) {
		this.output = output;
	}

	/** @return the folder the Java sources are written to */
	public String getJavaOutput() {
		return javaOutput;
	}

	/** @param javaOutput the folder the Java sources are written to */
	public void setJavaOutput(String javaOutput) {
		this.javaOutput = javaOutput;
	}

	/** @param developServerJavaOutput the folder the server's Java sources are written to */
	public void setDevelopServerJavaOutput(String developServerJavaOutput) {
		this.developServerJavaOutput = developServerJavaOutput;
	}

	/** @return the address of the service */
	public String getUrlLocation() {
		return urlLocation;
	}

	public void setUrlLocation(String urlLocation) {
		this.urlLocation = urlLocation;
	}

	/** @return the JMS address of the service, or null */
	public String getJmsLocation() {
		return jmsLocation;
	}

	/** @param portTypeName the name of the service's port type */
	public void setPortTypeName(String portTypeName) {
		this.portTypeName = portTypeName;
	}

	/** @param serviceName the name of the WSDL service */
	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	/** @param style the binding style, e.g. <code>DOCUMENT</code> */
	public void setStyle(String style) {
		this.style = style;
	}

	/** @param use the binding use, e.g. <code>LITERAL</code> */
	public void setUse(String use) {
		this.use = use;
	}

	/** @return 1 for a JavaBean service, 2 for an EJB service, 0 for a client */
	public byte getServerSide() {
		return serverSide;
	}

	public void setServerSide(byte serverSide) {
		this.serverSide = serverSide;
	}

	/** @param metaInfOnly whether only the deployment descriptors are generated */
	public void setMetaInfOnly(boolean metaInfOnly) {
		this.metaInfOnly = metaInfOnly;
	}

	/** @param noDataBinding whether XML types stay without Java binding */
	public void setNoDataBinding(boolean noDataBinding) {
		this.noDataBinding = noDataBinding;
	}

	/** @param project the project generated into */
	public void setProject(IProject project) {
		this.project = project;
	}

	/** @return the packages given to namespaces, namespace to package (changed in place) */
	public Map getMappings() {
		return mappings;
	}

	/** @return the implementation bean of each WSDL port, port to bean name */
	public Map getWSDLPort2ImplBeanMapping() {
		return wsdlPort2ImplBeanMapping;
	}

	public void setWSDLPort2ImplBeanMapping(Map wsdlPort2ImplBeanMapping) {
		this.wsdlPort2ImplBeanMapping = wsdlPort2ImplBeanMapping;
	}
}
