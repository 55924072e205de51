/*
 * Brings a project's webservices.xml descriptor in line with the WSDL port to implementation bean
 * mapping held by javaWSDLParam, and folds the result into a webservices-temp.xml file. execute
 * picks the EJB project or the service project, and a resource visitor locates webservices.xml.
 * The edit model then links each matching port component to an EJB name or a servlet name. A
 * second visitor locates webservices-temp.xml, whose descriptions with matching names are replaced
 * by the updated ones. The temp file is then moved over webservices.xml. The setters must be
 * called before execute, because the project, EJB name and parameter object are read only there.
 */
package com.ibm.rational.test.ct.infrastructure.etools.ws.internal.tojava.was;

import com.ibm.env.command.SimpleCommand;
import com.ibm.env.common.Environment;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;
import com.ibm.etools.webservice.WebServiceInit;
import com.ibm.etools.webservice.atk.ui.model.EditModelFactory;
import com.ibm.etools.webservice.atk.ui.model.WebServicesEditModel;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.datamodel.Model;
import com.ibm.etools.webservice.was.emitterdata.JavaWSDLParameterBase;
import com.ibm.etools.webservice.wsdd.EJBLink;
import com.ibm.etools.webservice.wsdd.PortComponent;
import com.ibm.etools.webservice.wsdd.ServiceImplBean;
import com.ibm.etools.webservice.wsdd.WebServiceDescription;
import com.ibm.etools.webservice.wsdd.WebServices;
import com.ibm.rational.test.ct.infrastructure.etools.InfrastructureEtoolsPlugin;
import com.ibm.wtp.emf.workbench.WorkbenchResourceHelperBase;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.wsdl.Port;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.Resource;

public class UpdateWSXmlCmdNoUi extends SimpleCommand {
	private Model model = null;
	private JavaWSDLParameterBase javaWSDLParam = null;

	/**
	 * Written by the two visitor classes during execute; webServicesXMLPath is cleared before its
	 * search, while webServicesTempXMLPath keeps whatever an earlier run stored.
	 */
	IPath webServicesXMLPath = null;
	IPath webServicesTempXMLPath = null;

	private String eJBProjectName;
	private IProject serviceProject;
	/**
	 * When non-null, in EJB mode this value becomes the ejb-link of every matched port component,
	 * in place of the short class name of its impl bean.
	 */
	private String ejbName = null;

	/**
	 * Nothing in this class assigns it, so getIsWebProjectStartupRequested reports true.
	 */
	private boolean isWebProjectStartupRequested = true;

	/**
	 * The first webservices.xml found, compared without regard to case, is kept. A later match
	 * replaces it unless its second path segment is "bin".
	 */
	class webServicesXmlResourceVisitor implements IResourceVisitor {
		public boolean visit(IResource resource) {
			if (resource.getType() == IResource.FILE) {
				String filename = resource.getFullPath().lastSegment();
				if (filename != null && filename.equalsIgnoreCase("webservices.xml")) {
					if (webServicesXMLPath == null) {
						webServicesXMLPath = resource.getFullPath();
					}
					else {
						// Segment 0 is the project, so /P/bin/META-INF/webservices.xml has
						// segment(1) "bin" and is not taken over an earlier match, while
						// /P/ejbModule/META-INF/webservices.xml is.
						if (!resource.getFullPath().segment(1).equals("bin")) {
							webServicesXMLPath = resource.getFullPath();
						}
					}
				}
			}
			// Returning true makes the visitor descend into every folder of the project.
			return true;
		}
	}

	/**
	 * Unlike the webservices.xml visitor, this one keeps the last matching file it visits.
	 */
	class webServicesTempXmlResourceVisitor implements IResourceVisitor {
		public boolean visit(IResource resource) {
			if (resource.getType() == IResource.FILE) {
				String filename = resource.getFullPath().lastSegment();
				if (filename != null && filename.equalsIgnoreCase("webservices-temp.xml")) { //$NON-NLS-1$
					webServicesTempXMLPath = resource.getFullPath();
				}
			}
			return true;
		}
	}

	public UpdateWSXmlCmdNoUi() {
		super();
	}

	public UpdateWSXmlCmdNoUi(JavaWSDLParameterBase javaWSDLParam, Model model) {
		this();
		this.javaWSDLParam = javaWSDLParam;
		this.model = model;
	}
	
	public UpdateWSXmlCmdNoUi(String name, String description, JavaWSDLParameterBase javaWSDLParam, Model model) {
		this(javaWSDLParam, model);
		setName(name);
		setDescription(description);
	}

	/*
	 * @see SimpleCommand#execute(Environment)
	 */
	public Status execute(Environment environment) {

		// check if javaWSDLParam has been set
		if (javaWSDLParam == null) {
			SimpleStatus status = new SimpleStatus("", InfrastructureEtoolsPlugin.getString("MSG_ERROR_JAVA_WSDL_PARAM_NOT_SET"), Status.ERROR);
			environment.getStatusHandler().reportError(status);
			return status;
		}

		// process EJB and JavaBean differently by getting server side
		boolean EJBMode = false;
		// A server side value of 2 selects EJB mode: the project comes from eJBProjectName and
		// port components get ejb-links instead of servlet-links.
		EJBMode = (javaWSDLParam.getServerSide() == 2);
		IProject project = null;

		// set project to be used according to server side
		if (EJBMode) {
			// The workspace root hands back a project handle for the name, so in EJB mode the null
			// check below depends on that call rather than on whether the project exists.
			project = ResourceUtils.getWorkspaceRoot().getProject(eJBProjectName);
		}
		else {
			project = serviceProject;
		}

		if (project == null) {
			SimpleStatus status = new SimpleStatus("", InfrastructureEtoolsPlugin.getString("MSG_ERROR_SERVICE_PROJECT_NOT_FOUND"), Status.ERROR);
			environment.getStatusHandler().reportError(status);
			return status;
		}

		// get the webservices.xml file
		try {
			webServicesXmlResourceVisitor visitor = new webServicesXmlResourceVisitor();
			// Cleared so that a path from an earlier run cannot be reused when the visitor finds
			// nothing.
			webServicesXMLPath = null;

			project.accept(visitor);
		}
		catch (Exception e) {
			SimpleStatus status = new SimpleStatus("", InfrastructureEtoolsPlugin.getString("MSG_ERROR_WEBSERVICES_XML_NOT_FOUND"), Status.ERROR, e);
			environment.getStatusHandler().reportError(status);
			return status;
		}

		if (webServicesXMLPath == null) {
			SimpleStatus status = new SimpleStatus("", InfrastructureEtoolsPlugin.getString("MSG_ERROR_WEBSERVICES_XML_NOT_FOUND"), Status.ERROR);
			environment.getStatusHandler().reportError(status);
			return status;
		}
		
		Hashtable webServiceDescriptionTable = new Hashtable();
		
		// read the webservices.xml file as a workspace resource
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		Resource resource = null;
		WebServicesEditModel wsEM = null;
		
		try {
			WebServiceInit.init();
			wsEM = EditModelFactory.getEditModelFactory().getWebServicesEditModel(workspaceRoot.getFile(webServicesXMLPath));
			// The edit model is accessed here and released in the finally block further down, or
			// in the catch paths that return early.
			wsEM.access();
			WebServices wbss = (WebServices) wsEM.getRootModelObject("webservices.xml");
			wsEM.getModelResource("webservices.xml").setModified(true);
			Map wsdlPort2ImplBeanMappings = javaWSDLParam.getWSDLPort2ImplBeanMapping();
			Map portTypeToImplBean = new HashMap();

			// create map based on port name
			Iterator i = wsdlPort2ImplBeanMappings.keySet().iterator();
			while (i.hasNext()) {
				Port thisPort = (Port) i.next();
				String key = thisPort.getName();
				String value = (String) wsdlPort2ImplBeanMappings.get(thisPort);
				portTypeToImplBean.put(key, value);
			}

			for (Iterator iter = wbss.getWebServiceDescriptions().iterator(); iter.hasNext();) {
				WebServiceDescription wsd = (WebServiceDescription) iter.next();
				// Every description is recorded by name, so it can later replace the description
				// of the same name in webservices-temp.xml.
				webServiceDescriptionTable.put(wsd.getWebServiceDescriptionName(), wsd);
				
				EList portComponentList = wsd.getPortComponents();
				// process port components in order to set servlet impl bean or ejb linkages
				for (Iterator j = portComponentList.iterator(); j.hasNext();) {
					PortComponent pc = (PortComponent) j.next();
					ServiceImplBean sib = pc.getServiceImplBean();
					String key = pc.getPortComponentName();
					
					// Port components whose names have no WSDL port of the same name are left as
					// they are.
					String implBeanName = (String) portTypeToImplBean.get(key);
					if (implBeanName != null) {
						if (EJBMode) {
							// For example "pkg.MyBean" becomes "MyBean", while a name without a
							// dot is used unchanged.
							int idx = implBeanName.lastIndexOf('.');
							if (idx != -1) {
								implBeanName = implBeanName.substring(idx + 1);
							}

							EJBLink el = sib.getEEJBLink();
							if (ejbName != null) {
								el.setEjbLink(ejbName);
							}
							else {
								el.setEjbLink(implBeanName);
							}
						}
						else {
							// update webservices.xml w/ servlet impl bean
							String servletLink = implBeanName.replace('.', '_');
							// For example "pkg.MyBean" becomes the servlet link "pkg_MyBean", the
							// same name UpdateWXMLCmdNoUi gives the servlet it registers.
							sib.getEServletLink().setServletLink(servletLink);
						}
					}
				}
			}
		}
		catch (Exception e) {
			// Edits already made through the edit model are saved before it is released, and then
			// the parse error is reported.
			if (wsEM != null) {
				wsEM.save(null);
				wsEM.release();
			}
			SimpleStatus status = new SimpleStatus("", InfrastructureEtoolsPlugin.getString("MSG_ERROR_PARSING_WEBSERVICES_XML") + ": " + e, Status.ERROR, e);
			environment.getStatusHandler().reportError(status);
			return status;
		}
		
		// get the webservices-temp.xml file
		try {
			webServicesTempXmlResourceVisitor visitor = new webServicesTempXmlResourceVisitor();
			project.accept(visitor);
		}
		catch (Exception e) {
			// When the temp file cannot be searched or is absent, webservices.xml is saved through
			// the edit model and a plain status is returned with no error reported.
			if (wsEM != null) {
				wsEM.save(null);
				wsEM.release();
			}
			return new SimpleStatus(""); //$NON-NLS-1$
		}

		if (webServicesTempXMLPath == null) {
			if (wsEM != null) {
				wsEM.save(null);
				wsEM.release();
			}
			return new SimpleStatus(""); //$NON-NLS-1$
		}
		
		// read the webservices-temp.xml file as a workspace resource
		try {
			WebServiceInit.init();
			// The temp file is loaded as a separate EMF resource; its root object is taken to be a
			// WebServices.
			resource = WorkbenchResourceHelperBase.load(workspaceRoot.getFile(webServicesTempXMLPath));
			WebServices wbss = (WebServices) resource.getContents().get(0);
			EList wsList = wbss.getWebServiceDescriptions();
			
			// get rid of the temp description if it exists in the file 
			for (int i = 0; i < wsList.size(); i++) {
				WebServiceDescription wsd = (WebServiceDescription) wsList.get(i);
				if (webServiceDescriptionTable.get(wsd.getWebServiceDescriptionName()) != null) {
					wsList.remove(i);
					i--;
				} 
			}
			
			// add the updated descriptions from webservices.xml in their place
			for (Iterator iter = webServiceDescriptionTable.values().iterator(); iter.hasNext();) {
				WebServiceDescription wsd = (WebServiceDescription) iter.next();
				wsList.add(wsd);
			}
	
			resource.save(null);
		}
		catch (Exception e) {
			SimpleStatus status = new SimpleStatus("", InfrastructureEtoolsPlugin.getString("MSG_ERROR_PARSING_WEBSERVICES_XML") + ": " + e, Status.ERROR, e);
			environment.getStatusHandler().reportError(status);
			return status;
		}
		finally {
			// Runs after the save above or after an error. The temp resource is unloaded and the
			// edit model is released without a further save.
			if (resource != null) {
				resource.unload();
			}
			if (wsEM != null) {
				wsEM.release();
			}
		}

		// move the webservices-temp.xml file over webservices.xml
		try {
			// The merged temp file is moved onto the path of webservices.xml, so the updated
			// descriptor ends up at the original location.
			CTDFCmdNoUi.moveIFile(workspaceRoot, webServicesTempXMLPath, webServicesXMLPath);
		}
		catch (CoreException e) {
			SimpleStatus status = new SimpleStatus("", InfrastructureEtoolsPlugin.getString("MSG_ERROR_PARSING_WEBSERVICES_XML") + ": " + e, Status.ERROR, e);
			environment.getStatusHandler().reportError(status);
			return status;
		}
			
		return new SimpleStatus("");
	}

	public JavaWSDLParameterBase getJavaWSDLParam() {
		return javaWSDLParam;
	}

	public void setJavaWSDLParam(JavaWSDLParameterBase javaWSDLParam) {
		this.javaWSDLParam = javaWSDLParam;
	}

	public void setEJBProjectName(String eJBProjectName) {
		this.eJBProjectName = eJBProjectName;
	}

	public void setServiceProject(IProject serviceProject) {
		this.serviceProject = serviceProject;

	}

	public void setEjbName(String ejbName) {
		this.ejbName = ejbName;

	}

	public String getWsdlURI() {
		return javaWSDLParam.getInputWsdlLocation();
	}

	public boolean getIsWebProjectStartupRequested() {
		return isWebProjectStartupRequested;
	}
}
