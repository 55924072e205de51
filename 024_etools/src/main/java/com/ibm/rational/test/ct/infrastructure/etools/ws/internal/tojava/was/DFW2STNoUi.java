/*
 * Fills a JavaWSDLParameterBase with the server-side settings for generating a skeleton from a
 * WSDL in a given service project. execute derives the Java source output and the module server
 * root output from the project and resolves the input WSDL location. It then sets fixed style,
 * use, meta-info and server-side values. Next it calls setWSDLLoaction, which parses the WSDL with
 * the injected parser to derive the endpoint URL and the output WSDL path. setJavaWSDLParam and
 * setServerProject must be called before execute. Without setWebServicesParser, the parse step
 * returns an error status.
 */
package com.ibm.rational.test.ct.infrastructure.etools.ws.internal.tojava.was;

import com.ibm.env.command.SimpleCommand;
import com.ibm.env.common.Environment;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.common.ServerUtils;
import com.ibm.etools.webservice.consumption.wsil.WebServicesParser;
import com.ibm.etools.webservice.datamodel.Model;
import com.ibm.etools.webservice.was.consumption.plugin.WebServiceWasConsumptionPlugin;
import com.ibm.etools.webservice.was.emitterdata.JavaWSDLParameterBase;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.rational.test.ct.infrastructure.etools.InfrastructureEtoolsPlugin;
import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.ServerUtil;
import com.ibm.wtp.server.core.model.IProjectModule;
import com.ibm.wtp.server.core.model.IURLProvider;

import java.net.URL;

import javax.wsdl.Definition;
import javax.wsdl.Port;
import javax.wsdl.Service;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

/**
 * Sets the WSDL skeleton defaults (RPC style, literal use) of the Java WSDL parameters
 */

public class DFW2STNoUi extends SimpleCommand {
	private final String LABEL = "TASK_LABEL_WSDL_SKELETON_DEFAULTS";
		private final String DESCRIPTION = "TASK_DESC_WSDL_SKELETON_DEFAULTS";
		    /**
		     * Inserted between the project's base URL and the port name to form the endpoint URL.
		     */
		    public final String SERVICE_EXT="/services/";
		    private final String WSDL_EXT="wsdl";
		    /**
		     * Subfolder under WEB-INF or the EJB meta folder that receives the output WSDL, whose
		     * file extension is WSDL_EXT.
		     */
		    private final String WSDL_FOLDER="wsdl";

		    private Model model;
		    private IProject serviceProject;
		    /**
		     * Location from setWebServiceURI. When non-null, it decides wSDLServiceURL and
		     * overrides any value from setWSDLServiceURL.
		     */
		    private String wSDLServicePathname;
		    private String wSDLServiceURL;
		    private String eJBProjectName;
		    private WebServicesParser wSParser;

		    private  JavaWSDLParameterBase javaWSDLParam = null;

		    public Status execute(Environment environment) {
		        Status status = new SimpleStatus("");

		        // calculate input, output and javaoutput
		        String javaOutput = PlatformUtilsWasNoUi.getPlatformURL( ResourceUtils.getJavaSourceLocation(serviceProject) );
		        // The Java output and the develop-server Java output both get the project's Java
		        // source location as a platform URL.
		        javaWSDLParam.setJavaOutput(javaOutput);

		        javaWSDLParam.setDevelopServerJavaOutput(javaOutput);

		        javaWSDLParam.setProject(serviceProject);

		        // Stays null when the project has neither nature or the nature checks throw
		        // CoreException, and is then passed as null to getPlatformURL.
		        IPath outputPath = null;
		        try {
		         // The web nature takes precedence; the EJB module server root is used only when
		         // the web nature is absent.
		         if (serviceProject.hasNature("com.ibm.wtp.web.WebNature")) {
		                outputPath =  ResourceUtils.getWebModuleServerRoot(serviceProject).getFullPath();
		         } else 
		         if (serviceProject.hasNature("com.ibm.wtp.ejb.EJBNature")) {
		         	
		         	outputPath = EJBNatureRuntime.getRuntime(serviceProject).getModuleServerRoot().getFullPath();
		         } 
		        } catch (CoreException e) {
		            //ignore
		        }
		        //convert the path to URL
		        String output = PlatformUtilsWasNoUi.getPlatformURL(outputPath);
		        
		        javaWSDLParam.setOutput(output);
		        // retrieve webservice uri for server side
		        if (wSDLServicePathname != null) {

		         if (!wSDLServicePathname.startsWith("http://")&&!wSDLServicePathname.startsWith("https://")&&!wSDLServicePathname.startsWith("file:")){
		          wSDLServiceURL = PlatformUtilsWasNoUi.getFileURLFromPlatform(wSDLServicePathname);
		         }else{
		          wSDLServiceURL = wSDLServicePathname;
		         }
		        }
		        // When neither setter supplied a location, the empty string becomes the input
		        // location, which setWSDLLoaction then tries to parse.
		        if ( wSDLServiceURL == null )
		         wSDLServiceURL = "";
		        javaWSDLParam.setInputWsdlLocation(wSDLServiceURL);
		        // These values are written on every run, replacing whatever the parameters held
		        // before.
		        javaWSDLParam.setStyle("RPC");
		        javaWSDLParam.setUse("LITERAL");
		        javaWSDLParam.setMetaInfOnly(false);
		        javaWSDLParam.setServerSide((byte) 1);

		        // The returned status is this step's result, but the data-binding flag below is
		        // still set when the step fails.
		        status = setWSDLLoaction(environment);

		        //double check the datatype binding setting
		        if(WebServiceWasConsumptionPlugin.getInstance().getCodeGenerationContext().isGenerateNoDataBinding()){
		         javaWSDLParam.setNoDataBinding(true);
		        }else{
		         javaWSDLParam.setNoDataBinding(false);
		        }
		        return status;
		    }

		    /**
		     * Parses the input location set by execute, takes the first port of the first service,
		     * and records the endpoint URL and the output WSDL location on the parameters. Each
		     * failure returns an ERROR status naming the location involved instead of throwing.
		     */
		    private Status setWSDLLoaction( Environment env) {
		        boolean isEJBProject = (javaWSDLParam.getServerSide()==2);
		        IProject p = serviceProject;
		        Definition definition;
		        String inputLocation = javaWSDLParam.getInputWsdlLocation();
		        try {
		            // Catching Throwable turns any failure, including an unset parser, into an
		            // error status carrying the input location.
		            definition = wSParser.getWSDLDefinitionVerbose(inputLocation);
		        } catch (Throwable e) {
		            return new SimpleStatus(
		                         "",
		                         InfrastructureEtoolsPlugin.getString("MSG_ERROR_PARSE_WSDL",
		                              new String[] { inputLocation }),
		                         Status.ERROR,
		                         e);
		        }

		        String outputLocationString = null;
		        if (definition == null) {
		            return new SimpleStatus(
		                         "",
		                         InfrastructureEtoolsPlugin.getString("MSG_ERROR_NO_DEFINITION",
		                         new String[] { inputLocation }),
		                         Status.ERROR,
		                         null);
		        }

		        // Only the first service and its first port are used; an empty service map or a
		        // service without ports is reported as an error status.
		        Service service = definition.getServices().isEmpty() ? null : (Service) definition.getServices().values().iterator().next();

		        if (service == null || service.getPorts().isEmpty()) {
		            return new SimpleStatus(
		                         "",
		                         InfrastructureEtoolsPlugin.getString("MSG_ERROR_NO_SERVICE",
		                                   new String[] { inputLocation }),
		                         Status.ERROR,
		                         null);
		        }

		        // The check above guarantees at least one port, and only this first one is used.
		        Port port = (Port) service.getPorts().values().iterator().next();

		       // The project's web URL is preferred; the fixed fallback is used only when it is
		       // null.
		       String baseURL = ResourceUtils.getWebProjectURL( serviceProject );
		       if ( baseURL == null )
		          baseURL = "http://localhost:9080/wp/"; //default local server URL
		       if ( baseURL == null )
		         return new SimpleStatus("",
		                InfrastructureEtoolsPlugin.getString("MSG_ERROR_PROJECT_URL",
		                     new String[] { serviceProject.toString() }),
		                Status.ERROR,
		                null);
		        StringBuffer serviceURLBuffer = new StringBuffer(baseURL);
		        serviceURLBuffer.append(SERVICE_EXT).append(port.getName());
		        javaWSDLParam.setUrlLocation(serviceURLBuffer.toString());
		        
		        // the skeleton WSDL goes to WEB-INF or the EJB meta folder of the project
		        IPath webInfPath = p.getFullPath();
		        try {
		         // A web project appends its WEB-INF path, an EJB project appends its meta
		         // folder's project-relative path with a trailing separator, and any other project
		         // keeps the project root.
		         if (p.hasNature("com.ibm.wtp.web.WebNature")){
		          webInfPath = webInfPath.append( ( (J2EEWebNatureRuntime) p.getNature("com.ibm.wtp.web.WebNature")).getWEBINFPath());
		         }
		         else if ( p.hasNature("com.ibm.wtp.ejb.EJBNature")) {
		          webInfPath = webInfPath.append( ( (EJBNatureRuntime) p.getNature("com.ibm.wtp.ejb.EJBNature")).getMetaFolder().getProjectRelativePath().addTrailingSeparator());
		         } else if ( p.hasNature("com.ibm.wtp.ejb.EJBNature")) {
		          webInfPath = webInfPath.append( ( (EJBNatureRuntime) p.getNature("com.ibm.wtp.ejb.EJBNature")).getMetaFolder().getProjectRelativePath().addTrailingSeparator());
		         }

		         // Example: project /Svc whose WEB-INF path is WebContent/WEB-INF, with port
		         // Quote, gives /Svc/WebContent/WEB-INF/wsdl/Quote.wsdl, which is then converted
		         // to a platform URL.
		         outputLocationString = PlatformUtilsWasNoUi.getPlatformURL(webInfPath.append(WSDL_FOLDER).append(port.getName()).addFileExtension(WSDL_EXT));
		         javaWSDLParam.setOutputWsdlLocation(outputLocationString);
		        }catch (Exception e) {
		         // If the failure happens before the output location is computed,
		         // outputLocationString is still null in this message.
		         return new SimpleStatus(
		           "",
		           InfrastructureEtoolsPlugin.getString("MSG_ERROR_WRITE_WSDL",
		                 new String[] { outputLocationString }),
		           Status.ERROR,
		           e);
		        }

		        return new SimpleStatus("");
		    }

		 public JavaWSDLParameterBase getJavaWSDLParam() {
		  return javaWSDLParam;
		 }
		 public void setJavaWSDLParam(JavaWSDLParameterBase javaWSDLParam) {
		  this.javaWSDLParam = javaWSDLParam;
		 }

	    private String getEJBProjectURL( IProject eJBProject_ ) 
	    {
	       String URL = null;
	         IProjectModule projModule = ServerUtil.getModuleProject(eJBProject_);
	       if ( projModule != null ) { 
	        IServer server = ServerUtils.getServerForModule(projModule);
	           if (server != null ) { 
	            PlatformUtilsWasNoUi.blockForWRDProjectPublishing(server, eJBProject_);
	            URL moduleRootURL = ((IURLProvider)server.getDelegate()).getModuleRootURL(projModule);
	                if (moduleRootURL != null){
	                 final String baseURL = moduleRootURL.toString();
	                 URL = baseURL.endsWith("/") ? baseURL.substring(0,baseURL.length()-1) : baseURL;
	                }
	            }
	       }
	       return URL;
	    }
	    
	    public void setServerProject (IProject serviceProject_) {
	     serviceProject = serviceProject_;
	    }
	    
	    public void setWebServiceURI (String wSDLServicePathname_) {
	     wSDLServicePathname = wSDLServicePathname_;
	    }
	    
	    public void setEJBProjectName( String eJBProjectName_ ) {
	     eJBProjectName = eJBProjectName_; }
	    
	 /**
	  * Used as the input location only when setWebServiceURI left the pathname null.
	  */
	 public void setWSDLServiceURL(String wSDLServiceURL_){
	  wSDLServiceURL = wSDLServiceURL_;
	  }
	    
	 public void setWebServicesParser(WebServicesParser wSParser_){
	  wSParser = wSParser_;
	  }
}
