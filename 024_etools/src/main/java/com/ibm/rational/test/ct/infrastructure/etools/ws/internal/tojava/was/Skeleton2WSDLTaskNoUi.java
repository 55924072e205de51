/*
 * Prepares a WSDL for skeleton generation: it parses the input WSDL, derives the implementation
 * bean, port type and service names from it, points each port's SOAP address at the service URL,
 * and copies the updated WSDL into the target project. All state arrives through the setters and
 * the JavaWSDLParameterBase, which execute both reads and updates, so the parameter object,
 * parser, wsdl2Java command and projects must be set before execute runs. After execute, the saved
 * WSDL's pathname and platform URL are available from the two getters.
 */
package com.ibm.rational.test.ct.infrastructure.etools.ws.internal.tojava.was;

import com.ibm.env.command.SimpleCommand;
import com.ibm.env.common.Environment;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.consumption.command.common.CopyWSDLCommand;
import com.ibm.etools.webservice.consumption.util.WSDLUtils;
import com.ibm.etools.webservice.consumption.wsil.WebServicesParser;
import com.ibm.etools.webservice.datamodel.Model;
import com.ibm.etools.webservice.was.consumption.command.AbstractEmitterCommand;
import com.ibm.etools.webservice.was.consumption.command.AbstractWSDL2JavaCommand;
import com.ibm.etools.webservice.was.emitterdata.JavaWSDLParameterBase;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.rational.test.ct.infrastructure.etools.InfrastructureEtoolsPlugin;

import java.util.Iterator;
import java.util.Map;

import javax.wsdl.Binding;
import javax.wsdl.Definition;
import javax.wsdl.Port;
import javax.wsdl.Service;
import javax.wsdl.extensions.soap.SOAPAddress;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Skeleton2WSDLTaskNoUi extends SimpleCommand{
    private final String LABEL = "TASK_LABEL_SKELETON_WSDL";
    private final String DESCRIPTION = "TASK_DESC_SKELETON_WSDL";
    private final String IMPL = "Impl";
    private final String SERVICE_EXT = "services/";
    private final String WSDL_EXT = "wsdl";
    private final String DOT = ".";
    private final String WSDL_FOLDER = "wsdl";
    private JavaWSDLParameterBase javaWSDLParam_ = null;
    private Model model;
    private String eJBProjectName;
    private IProject serviceProject;
    private AbstractWSDL2JavaCommand wsdl2JavaCommand_;
    private WebServicesParser wSParser;
    
    private String wSDLServicePathname;
    private String wSDLServiceURL;    
    
    public Skeleton2WSDLTaskNoUi(){
    }
    
    public Skeleton2WSDLTaskNoUi(JavaWSDLParameterBase javawsdlparam) {
      this();
      this.javaWSDLParam_ = javawsdlparam;      
    }
    
  public Status execute(Environment environment)
  {
    SimpleStatus ok = new SimpleStatus("");
     IProject javaProject = null;         
      //If this is an Bottom-Up for EJB, select EJB Project as java container
      Object destFolder = null;    
      // Server-side mode 2 takes the container from the EJB project named by setEJBProjectName;
      // any other mode uses the project from setServerProject.
      if (javaWSDLParam_.getServerSide() == 2)
      {
        //assign java project
          javaProject = ResourceUtils.getWorkspaceRoot().getProject(eJBProjectName);
      }
      else
      {
          javaProject = serviceProject;        
      }
      
	  Object obj = null;
	  Definition def = null;
	      
      String wsdlUri = javaWSDLParam_.getInputWsdlLocation();
      StringBuffer urlString = null;  
      
	  // A URI with no colon, or a platform:/resource URI, is turned into a file URL before
	  // parsing; other URIs, such as http ones, are parsed as given.
	  if (wsdlUri.indexOf(':') < 0 || wsdlUri.indexOf("platform:/resource") >= 0){           	
      	wsdlUri = PlatformUtilsWasNoUi.getFileURLFromPlatform(wsdlUri);           	
      }
	  
	  // A null definition is checked only after the BWP step, so that step runs even when the WSDL
	  // could not be parsed.
	  def = wSParser.getWSDLDefinition(wsdlUri);
      
     // before generate skeleton, do BWP to reset javaparam settings
      BWP2IBMTNoUi bwp2ibmTodo = new  BWP2IBMTNoUi();
      bwp2ibmTodo.setJavaWSDLParam(javaWSDLParam_);
      bwp2ibmTodo.setWsdl2JavaCommand(wsdl2JavaCommand_);
      bwp2ibmTodo.setTopDown(true);      
      // The BWP step resets the emitter parameters, so it must run before the bean and service
      // names are set below.
      Status status = bwp2ibmTodo.execute(environment);
      // Only ERROR severity stops the run; warnings from the BWP step are ignored.
      if (status.getSeverity() == Status.ERROR)
      {
          environment.getStatusHandler().reportError(status);
          return status;
      }
      
      if (def == null)
      {
        //error case
        SimpleStatus error = new SimpleStatus("", 
                InfrastructureEtoolsPlugin.getString("MSG_ERROR_WSDL_NO_DEFINITION", new String [] {wsdlUri}), Status.ERROR, null);
          environment.getStatusHandler().reportError(error);
          return error;
      }
      	// bean name: <package>.<BindingName>Impl, taken from the first port of the first service
      	StringBuffer buf = new StringBuffer();
      	// For example, package com.example and binding stockBinding give
      	// com.example.StockBindingImpl, assuming resolveDotInPortName leaves the name unchanged.
      	// Only the first service and its first port are looked at, as given by the map's iteration
      	// order.
      	buf.append(WSDLUtils.getPackageNameForBindingImpl(def, javaWSDLParam_.getMappings()));
        buf.append(DOT);
        Service s = (Service) def.getServices().values().iterator().next();
        Port pt   = (Port) s.getPorts().values().iterator().next();
        Binding b = pt.getBinding();
        String   bindingname  = b.getQName().getLocalPart();
        StringBuffer filtered = new StringBuffer();
        // Only the first character is upper-cased; the rest of the binding name is kept as it is.
        filtered.append(bindingname.substring(0,1).toUpperCase())  ;  
        filtered.append(bindingname.substring(1))  ;  
        String localimplname = filtered.toString();          
        buf.append(WSDLUtils.resolveDotInPortName(localimplname));
        buf.append(IMPL);                  

      javaWSDLParam_.setBeanName(buf.toString());
      javaWSDLParam_.setPortTypeName(WSDLUtils.getPortTypeName(def));
    	  javaWSDLParam_.setServiceName(WSDLUtils.getServiceElementName(def));
      javaWSDLParam_.setBeanPackage(WSDLUtils.getPackageNameForPortType(def));
      
      // A non-null JMS location replaces the HTTP address for every port below, so the project URL
      // prefix is then computed but not used.
      String jmslocation = javaWSDLParam_.getJmsLocation();
      // If the webservices parameter is a URL, prefix with the project url
      String projectURLPrefix = ResourceUtils.getEncodedWebProjectURL(serviceProject);
      if (projectURLPrefix == null)
      {
          try
          {
          J2EEWebNatureRuntime  webProject = J2EEWebNatureRuntime.getRuntime(serviceProject);
          if (webProject.getContextRoot() != null)
          {
            StringBuffer buffer = new StringBuffer();
            buffer.append("http://localhost:9080");
            if (!webProject.getContextRoot().startsWith("/"))
                buffer.append("/");
              buffer.append(webProject.getContextRoot());
              if (!webProject.getContextRoot().endsWith("/"))
                  buffer.append("/");
              projectURLPrefix = buffer.toString();
          }
          else
          {           
              projectURLPrefix = "http://localhost:9080/"+serviceProject.getName()+"/";
          }
           }
           catch (Exception ex)
           {
               projectURLPrefix = "http://localhost:9080/"+serviceProject.getName()+"/";
           }
      }

      // Point the first SOAP address of each port at the JMS location or the project's services URL
    String firstLoca= null;
       for (Iterator i = def.getServices().values().iterator(); i.hasNext();)
       {
         Map ports = ((Service) i.next()).getPorts();
         for (Iterator j = ports.values().iterator(); j.hasNext();)
         {
           Port port = (Port) j.next();
           for (Iterator k = port.getExtensibilityElements().iterator(); k.hasNext();)
           {
             Object elem = k.next();
             if ((elem instanceof SOAPAddress))
             {
               SOAPAddress address = (SOAPAddress) elem;
               StringBuffer buffer = new StringBuffer();
               if (jmslocation != null)
               {
                 buffer.append( jmslocation);
               }
               else
               {

                 buffer.append(projectURLPrefix);
                 // Guards a prefix from getEncodedWebProjectURL that lacks a trailing slash; the
                 // localhost prefixes built above already end in one.
                 if (!projectURLPrefix.endsWith("/"))
                   buffer.append("/");
                 buffer.append(SERVICE_EXT);
                 buffer.append(port.getName());
               }
               address.setLocationURI(buffer.toString());
               if (firstLoca == null)
               {
                   firstLoca = buffer.toString();
                   javaWSDLParam_.setUrlLocation(firstLoca);                          
               }
               break;
             }
           }
         }
       }
           
      // save wsdl
      IPath path = null;    
      String outputWsdlUri = null;
              
      IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
      
	  // The WSDL goes under WEB-INF for a web project, under the EJB meta folder for an EJB
	  // project, and under the project root otherwise, in each case inside a wsdl subfolder and
	  // named after the input WSDL file.
	  IPath currentProjectPath = javaProject.getFullPath();
	  
	  try {
		if (javaProject.hasNature("com.ibm.wtp.web.WebNature")){
			J2EEWebNatureRuntime webNature = (J2EEWebNatureRuntime) javaProject.getNature("com.ibm.wtp.web.WebNature");
			currentProjectPath = currentProjectPath.append(webNature.getWEBINFPath());
		} else if (javaProject.hasNature("com.ibm.wtp.ejb.EJBNature")){
			EJBNatureRuntime ejbNature = (EJBNatureRuntime) javaProject.getNature("com.ibm.wtp.ejb.EJBNature");
			currentProjectPath = currentProjectPath.append(ejbNature.getMetaFolder().getProjectRelativePath().addTrailingSeparator());
		}
		// Where to save the wsdl
		  path = (currentProjectPath).append(WSDL_FOLDER).append(WSDLUtils.getWSDLName(wsdlUri));
		  
	      // The output location is stored on the parameters as a platform URL, while the pathname
	      // getter exposes the plain workspace path.
	      outputWsdlUri = PlatformUtilsWasNoUi.getPlatformURL(path);
          javaWSDLParam_.setOutputWsdlLocation(outputWsdlUri);
		  wSDLServicePathname = path.toString();
		    if (path != null)
		    {
		      wSDLServiceURL = PlatformUtilsWasNoUi.getPlatformFromPath(path.toString());
		    }		  
		  // Now copy wsdl to project
		  CopyWSDLCommand operation = new CopyWSDLCommand();
		  // The definition handed to the copy is the one whose SOAP addresses were rewritten
		  // above.
		  operation.setWebServicesParser(wSParser);
		  operation.setWsdlURI(wsdlUri);
		  operation.setDestinationURI(wSDLServiceURL);
		  operation.setDefinition(def);          
		  Status cwstatus = operation
		  			.execute(environment);       
		  // A copy error is returned as it is, without being passed to the status handler as the
		  // other errors are.
		  if (cwstatus != null && cwstatus.getSeverity() == Status.ERROR)
		  {
		      return cwstatus;
		  }		  

	}catch (Exception e) {
		   // Any exception from nature lookup, path building or copying becomes a write error; if
		   // it happens before outputWsdlUri is set, the message carries null.
		   SimpleStatus ssta = new SimpleStatus("", InfrastructureEtoolsPlugin.getString("MSG_ERROR_WRITE_WSDL", new String [] {outputWsdlUri}), Status.ERROR, e);
           environment.getStatusHandler().reportError(ssta);
		   return ssta;   
	}   
	   
      
      return new SimpleStatus("");    
  }
  
  /**
   * Sets the location attribute of every soap:address element in the DOM fragment to the
   * parameter's URL location; elements without that attribute are skipped, and the definition
   * argument is not read.
   */
  @SuppressWarnings("unused")
private void changeAddress(Definition def, Element documentFragment)
  {
      NodeList addresses = documentFragment.getElementsByTagNameNS("http://schemas.xmlsoap.org/wsdl/soap/", "address");
      for (int i = 0; i < addresses.getLength(); i++)
      {            
          Node item = addresses.item(i);
          Node nl = item.getAttributes().getNamedItem("location");
          if (nl != null)
          {
              String uri = javaWSDLParam_.getUrlLocation();            
              nl.setNodeValue(uri);
          }
      }
  }

  public JavaWSDLParameterBase getJavaWSDLParam()
  {
    return javaWSDLParam_;
  }
  
  public void setJavaWSDLParam(JavaWSDLParameterBase javawsdlparam)
  {
    javaWSDLParam_ = javawsdlparam;
  }
  
  public void setModel(Model model)
  {
    this.model = model;
  }
 
  /**
   * Read by execute only when the server-side mode is 2.
   */
  public void setEJBProjectName(String projectName)
  {
      this.eJBProjectName = projectName;
  }
  
  public void setServerProject(IProject project)
  {
      this.serviceProject = project;
  }
  
  public String getWSDLServicePathname() {
    return wSDLServicePathname;
  }
  
  public String getWSDLServiceURL() {
    return wSDLServiceURL;
  }
  
  public void setWebServicesParser(WebServicesParser wsParser) {
      this.wSParser = wsParser;
  }
  
  /**
   * Only an AbstractWSDL2JavaCommand is kept; any other command, including null, leaves the
   * previous value in place.
   */
  public void setWsdl2JavaCommand(AbstractEmitterCommand wsdl2JavaCommand) {
      if (wsdl2JavaCommand instanceof AbstractWSDL2JavaCommand)
    {
        wsdl2JavaCommand_ = (AbstractWSDL2JavaCommand)wsdl2JavaCommand;
    }
  }
}
