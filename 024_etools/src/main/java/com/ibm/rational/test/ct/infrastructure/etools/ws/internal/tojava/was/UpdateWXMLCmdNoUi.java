/*
 * Registers servlets in a web project's deployment descriptor for the ports or implementation
 * beans listed in a JavaWSDLParameterBase mapping. execute picks one of two paths based on the
 * server side value. The JavaBean path adds one servlet per impl bean class, named after the class
 * with dots replaced by underscores. The EJB path adds, for each port name, a router servlet and a
 * "services/" URL mapping. addServlet records its last failure in addServletError, which the
 * chosen path turns into an error status after the loop; setServiceProject must be called
 * beforehand or nothing is added.
 */
package com.ibm.rational.test.ct.infrastructure.etools.ws.internal.tojava.was;

import com.ibm.env.command.SimpleCommand;
import com.ibm.env.common.Environment;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;
import com.ibm.etools.webapplication.Servlet;
import com.ibm.etools.webapplication.ServletMapping;
import com.ibm.etools.webapplication.ServletType;
import com.ibm.etools.webapplication.WebApp;
import com.ibm.etools.webapplication.impl.WebapplicationFactoryImpl;
import com.ibm.etools.webservice.datamodel.Model;
import com.ibm.etools.webservice.was.emitterdata.JavaWSDLParameterBase;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.itp.wt.nature.WebEditModel;
import com.ibm.rational.test.ct.infrastructure.etools.InfrastructureEtoolsPlugin;

import java.util.Iterator;
import java.util.List;

import javax.wsdl.Port;

import org.eclipse.core.resources.IProject;

public class UpdateWXMLCmdNoUi extends SimpleCommand {
	/**
	 * Nature ID used to fetch the web nature runtime, along with the display name, servlet class
	 * and URL prefix given to EJB router servlets.
	 */
	private final String webProjectNature = "com.ibm.wtp.web.WebNature";
	private final String ejbDisplayName = "Web Services Router Servlet";
	private final String ejbServletClass = "com.ibm.ws.webservices.engine.transport.http.WebServicesServlet";
	private final String ejbUrlPatternPrefix = "services/";
	
	private Model model = null;
	private JavaWSDLParameterBase javaWSDLParam = null;

	private IProject serviceProject;

	/**
	 * Holds the exception from the latest failing addServlet call. A later failure overwrites an
	 * earlier one, and a later success does not clear it.
	 */
	private Exception addServletError = null;

	public UpdateWXMLCmdNoUi() {
		super();
	}

	public UpdateWXMLCmdNoUi(JavaWSDLParameterBase javaWSDLParam, Model model) {
		this();
		this.javaWSDLParam = javaWSDLParam;
		this.model = model;
	}
	
	public UpdateWXMLCmdNoUi(String name, String description, JavaWSDLParameterBase javaWSDLParam, Model model) {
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
			return new SimpleStatus("", InfrastructureEtoolsPlugin.getString("MSG_ERROR_JAVA_WSDL_PARAM_NOT_SET"), Status.ERROR);
		}
		
		// Cleared so that an error from a previous execute is not reported again.
		addServletError = null;
		
		// process EJB and JavaBean differently by getting server side
		if (javaWSDLParam.getServerSide() == 2) {
			return executeEJB(environment);
		}
		else {
			return executeJavaBean(environment);
		}
	}

	/**
	 * With a null serviceProject nothing is added and a success status is returned.
	 */
	private Status executeJavaBean(Environment environment) {
		// check if serviceProject is not null
		if (serviceProject != null) {
			// update server side component (Servlet)
			Iterator i = javaWSDLParam.getWSDLPort2ImplBeanMapping().values().iterator();
			while (i.hasNext()) {
				String implBeanName = (String) i.next();
				// For example, impl bean "pkg.MyBean" yields servlet "pkg_MyBean" with class
				// pkg.MyBean and no URL mapping.
				addServlet(serviceProject, implBeanName.replace('.', '_'), implBeanName, false);
			}
		}
		
		if (addServletError != null) {
			return new SimpleStatus("", addServletError.toString(), Status.ERROR);
		}
		
		return new SimpleStatus("");
	}

	private Status executeEJB(Environment environment) {
		// check if serviceProject is not null
		if (serviceProject != null) {
			
			// update server side component (Servlet)
			Iterator i = javaWSDLParam.getWSDLPort2ImplBeanMapping().keySet().iterator();
			while (i.hasNext()) {
				Port p = (Port) i.next();
				
				// Each port gets its own servlet named after the port, but all of them use the
				// same router servlet class.
				addServlet(serviceProject, p.getName(), ejbServletClass, true);
			}
		}
		
		if (addServletError != null) {
			return new SimpleStatus("", addServletError.toString(), Status.ERROR);
		}
		
		return new SimpleStatus("");
	}

	/**
	 * Does nothing when a servlet with this name already exists, so running it again adds no
	 * duplicates. Every exception is caught and recorded so that execute can report the failure.
	 */
	public void addServlet(IProject j2efeProject, String servletName, String servletClassName, boolean isEJB) {
        J2EEWebNatureRuntime j2eeNature = null;
        WebEditModel webEditModel = null;

        try {
            j2eeNature = (J2EEWebNatureRuntime) j2efeProject.getNature(webProjectNature);
            // Write access is taken with this command as owner and is released in the finally
            // block, including on the early return below.
            webEditModel = j2eeNature.getWebAppEditModelForWrite(this); 
            WebApp webApp = webEditModel.getWebApp();
	        boolean servletClassExists = false;

		    List servletList = webApp.getServlets();
		   	// Every servlet is compared by exact name; the loop does not stop at the first match.
		   	for (int idx = 0; idx < servletList.size(); idx++) {
		   		Servlet servlet = (Servlet) servletList.get(idx); 
		   		if (servlet.getServletName().equals(servletName)) {
		   			servletClassExists = true;
		   		}
		   	}
		   	
			// return if a servlet with this name exists
		   	if (servletClassExists) {
		   		return;
		   	}
		   	
            WebapplicationFactoryImpl webappFactory = new WebapplicationFactoryImpl();
            Servlet servlet = webappFactory.createServlet();
            ServletType servletType = webappFactory.createServletType();
            ServletMapping servletMapping = webappFactory.createServletMapping();
            servletType.setClassName(servletClassName);
            servlet.setServletName(servletName);
            if (isEJB) {
            	servlet.setDisplayName(ejbDisplayName);
            }
            else {
            	// Only JavaBean servlets are marked to load at startup, with order 1.
            	servlet.setLoadOnStartup(new Integer(1));
            }
            servlet.setWebType(servletType);

            if (isEJB) {
            	servletMapping.setServlet(servlet);
            	// For example, port "MyPort" is mapped to the URL pattern "services/MyPort".
            	servletMapping.setUrlPattern(ejbUrlPatternPrefix + servletName);
            }

            // add servlet to the web app
            webApp.getServlets().add(servlet);

            // EJB only
            // add url mapping to the web app
            if (isEJB) {
            	webApp.getServletMappings().add(servletMapping);
            }

            webEditModel.save(this);
        }
        catch (Exception e) {
            addServletError = e;
        }
        finally {
            // Access is released only when both the nature and the edit model were obtained.
            if (j2eeNature != null) {
                if (webEditModel != null)
                    webEditModel.releaseAccess(this);
            }
        }
	}

	public JavaWSDLParameterBase getJavaWSDLParam() {
		return javaWSDLParam;
	}

	public void setJavaWSDLParam(JavaWSDLParameterBase javaWSDLParam) {
		this.javaWSDLParam = javaWSDLParam;
	}

	public void setServiceProject(IProject serviceProject) {
		this.serviceProject = serviceProject;
		
	}
}
