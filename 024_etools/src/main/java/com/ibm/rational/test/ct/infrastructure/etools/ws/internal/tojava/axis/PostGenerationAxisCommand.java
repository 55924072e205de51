/*
 * Runs after Axis code generation to finish a web project. It stores the project URL in the shared
 * JavaWSDLParameter, moves the generated deployment files into the project's WEB-INF folder,
 * derives bean, port type, service and package names from the WSDL, and registers AxisServlet and
 * AdminServlet in the web deployment descriptor. setServerProject, setJavaWSDLParam and
 * setWebServicesParser must all be called before execute. The steps run in that order, and the
 * first one that returns an ERROR status is reported and returned, so later steps are skipped
 * while earlier effects, such as moved files, stay in place.
 */
package com.ibm.rational.test.ct.infrastructure.etools.ws.internal.tojava.axis;

import com.ibm.env.command.SimpleCommand;
import com.ibm.env.common.Environment;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;
import com.ibm.etools.webapplication.Servlet;
import com.ibm.etools.webapplication.ServletMapping;
import com.ibm.etools.webapplication.ServletType;
import com.ibm.etools.webapplication.WebApp;
import com.ibm.etools.webapplication.WebapplicationFactory;
import com.ibm.etools.webservice.axis.consumption.common.JavaWSDLParameter;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.consumption.util.WSDLUtils;
import com.ibm.etools.webservice.consumption.wsil.WebServicesParser;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.itp.wt.nature.WebEditModel;
import com.ibm.rational.test.ct.infrastructure.etools.InfrastructureEtoolsPlugin;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.wsdl.Definition;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Command to add servlet to web deployment descriptor
 * 
 */

public class PostGenerationAxisCommand extends SimpleCommand {
    private IProject project;

    /**
     * Shared with the generation step: execute reads the generated deployment file list and output
     * folder from it and writes the project URL and the derived names back into it.
     */
    private JavaWSDLParameter javaWSDLParam;

    /**
     * Used only by setBeanNames to load the WSDL definition.
     */
    private WebServicesParser webServicesParser;

    /**
     * execute: set the project URL, move the deployment files, set the bean
     * names and register the Axis servlets
     */
    public Status execute(Environment environment) {
        Status status = new SimpleStatus(""); //$NON-NLS-1$
        String encodedProjectURL = "";
        
        // A null URL stops the command before any file is moved or any descriptor is edited.
        encodedProjectURL = ResourceUtils.getEncodedWebProjectURL(project);
        if (encodedProjectURL == null) {
            status = new SimpleStatus("", InfrastructureEtoolsPlugin.getString(
                    "PostGenerationCommand.ErrorUrl", new String[]{project.toString()}),
                    Status.ERROR);
            environment.getStatusHandler().reportError(status);
            return status;
        }
            javaWSDLParam.setProjectURL(encodedProjectURL);

        // The project URL is stored before this point, so every later step sees it on the
        // parameter.
        status = moveDeploymentFile(environment);
        if (status.getSeverity() == Status.ERROR) {
            environment.getStatusHandler().reportError(status);
            return status;
        }

        status = setBeanNames(environment);
        if (status.getSeverity() == Status.ERROR) {
            environment.getStatusHandler().reportError(status);
            return status;
        }

                
        ServletDescriptor axisServletDescriptor = getAxisServletDescriptor();
        status = addServlet(project, axisServletDescriptor);
        if (status.getSeverity() == Status.ERROR) {
            environment.getStatusHandler().reportError(status);
            return status;
        }
        if (status.getSeverity() == Status.ERROR) {
            environment.getStatusHandler().reportError(status);
            return status;
        }

        // AdminServlet is registered only after AxisServlet succeeded; the status from this call
        // is what execute finally returns.
        ServletDescriptor adminServletDescriptor = getAdminServletDescriptor();

        status = addServlet(project, adminServletDescriptor);
        if (status.getSeverity() == Status.ERROR) {
            environment.getStatusHandler().reportError(status);
            return status;
        }
                
        return status;
    }

    /**
     * Moves each generated deployment file into the project's WEB-INF folder when the project has
     * the web nature, or into the project root otherwise, and overwrites each array entry with the
     * new path. If either the file list or the output folder is null, nothing is moved and the
     * initial status is returned.
     */
    private Status moveDeploymentFile(Environment environment) {
        Status status = new SimpleStatus("");
        String[] files = javaWSDLParam.getDeploymentFiles();
        String fromDir = javaWSDLParam.getJavaOutput();

        if (files != null && fromDir != null) {
            // Starts as the project's file system location; if getWEBINFPath returns a relative
            // path such as WebContent/WEB-INF, a project at /ws/proj gets
            // /ws/proj/WebContent/WEB-INF.
            IPath targetPath = project.getLocation();
            try {
                if (project.hasNature("com.ibm.wtp.web.WebNature")) {
                    IPath webinf = ((J2EEWebNatureRuntime)(project.getNature("com.ibm.wtp.web.WebNature"))).getWEBINFPath();
                    targetPath = targetPath.append(webinf);
                }

                for (int i = 0; i < files.length; i++) {
                    String sourceFile = files[i];

                    // Only the file name is kept, so folders in the source path are flattened:
                    // out/x/deploy.wsdd ends up as deploy.wsdd directly in the target folder.
                    String fileName = new File(sourceFile).getName();
                    String fileURL = targetPath.addTrailingSeparator().append(
                            fileName).toString();

                    FileUtilAxisNoUi.createTargetFile(files[i], fileURL, true);
                    
                    // The source is deleted only after createTargetFile returns without throwing.
                    new File(sourceFile).delete();
                    files[i] = fileURL;
                }
                
            } catch (CoreException e) {
                status = new SimpleStatus(
                        "", InfrastructureEtoolsPlugin.getString("PostGenerationCommand.coreException"), Status.ERROR, e); //$NON-NLS-1$
                environment.getStatusHandler().reportError(status);
                return status;
            } catch (Exception e) {
                status = new SimpleStatus(
                        "", InfrastructureEtoolsPlugin.getString("PostGenerationCommand.exception"), Status.ERROR, e); //$NON-NLS-1$
                environment.getStatusHandler().reportError(status);

                return status;
            }

        }
        return status;
    }

    /**
     * Plain holder for one servlet's descriptor entries; addServlet skips any null field, and
     * neither factory method below sets _params.
     */
    private class ServletDescriptor {
        String _name;

        String _className;

        String _displayName;

        java.util.Map _params;

        String[] _mappings;

        Integer _loadOnStartup;
    }

    /**
     * AxisServlet gets three URL patterns and no load-on-startup value.
     */
    private ServletDescriptor getAxisServletDescriptor() {
        ServletDescriptor axisServlet = new ServletDescriptor();
        axisServlet._name = "AxisServlet";
        axisServlet._displayName = "Apache-Axis Servlet";
        axisServlet._className = "org.apache.axis.transport.http.AxisServlet";
        axisServlet._mappings = new String[] { "/servlet/AxisServlet",
                "*.jws", "/services/*" };
        return axisServlet;
    }

    /**
     * Unlike the Axis servlet, this one carries a load-on-startup value, which addServlet passes
     * on as given.
     */
    private ServletDescriptor getAdminServletDescriptor() {
        ServletDescriptor adminServlet = new ServletDescriptor();
        adminServlet._name = "AdminServlet";
        adminServlet._displayName = "Axis Admin Servlet";
        adminServlet._className = "org.apache.axis.transport.http.AdminServlet";
        adminServlet._mappings = new String[] { "/servlet/AdminServlet" };
        adminServlet._loadOnStartup = new Integer(100);
        return adminServlet;
    }

    /**
     * Opens the web app edit model for write under a new token, adds the servlet and one mapping
     * per URL pattern, then saves. The model is released on every path. If a servlet with the same
     * name already exists, nothing is added, not even its mappings, so running the command twice
     * does not duplicate entries. Any exception becomes an ERROR status instead of being thrown.
     */
    private Status addServlet(IProject p, ServletDescriptor sd) {
        WebEditModel model = null;
        // The same token must be passed to save and releaseAccess; it marks this caller's write
        // access to the shared model.
        Object token = new Object();
        try {

            model = ((J2EEWebNatureRuntime)(p.getNature("com.ibm.wtp.web.WebNature"))).getWebAppEditModelForWrite(token);
            WebApp webApp = model.getWebApp();

            //determine if servlet already exists
            boolean exists = false;
            java.util.List servlets = webApp.getServlets();
            // Matching is by exact, case-sensitive servlet name.
            for (int j = 0; j < servlets.size(); ++j) {
                Servlet s = (Servlet) servlets.get(j);
                if (s.getServletName().equals(sd._name)) {
                    exists = true;
                }
            }

            // This early return skips the release that follows save, so the model has to be
            // released here.
            if (exists) {
                if (model != null) {
                    model.releaseAccess(token);
                }
                return new SimpleStatus("");
            }
            WebapplicationFactory webFactory = WebapplicationFactory.eINSTANCE;

            Servlet servlet = webFactory.createServlet();
            // The class name is held on a separate ServletType object, which is attached as the
            // servlet's web type.
            ServletType typ = webFactory.createServletType();
            servlet.setWebType(typ);
            servlet.setServletName(sd._name);
            typ.setClassName(sd._className);
            if (sd._displayName != null) {
                servlet.setDisplayName(sd._displayName);
            }
            if (sd._loadOnStartup != null) {
                servlet.setLoadOnStartup(sd._loadOnStartup);
            }
            if (sd._params != null) {
                servlet.getParamsAsProperties().putAll(sd._params);
            }

            // add new servlet to list of servlets in web.xml
            webApp.getServlets().add(servlet);

            // Each pattern gets its own ServletMapping that points at the new servlet object;
            // AxisServlet therefore adds three mappings and AdminServlet adds one.
            if (sd._mappings != null) {
                for (int j = 0; j < sd._mappings.length; ++j) {
                    ServletMapping sm = webFactory.createServletMapping();
                    sm.setServlet(servlet);
                    sm.setUrlPattern(sd._mappings[j]);
                    webApp.getServletMappings().add(sm);

                }
            }

            model.save(token);

            if (model != null) {
                model.releaseAccess(token);
            }
            return new SimpleStatus("");

        } catch (Exception e) {
            // If opening the model failed, model is still null and there is nothing to release.
            if (model != null) {
                model.releaseAccess(token);
            }

            return new SimpleStatus("", InfrastructureEtoolsPlugin.getString(
                    "PostGenerationAxisCommand.addServlet"), Status.ERROR, e); //$NON-NLS-1$
        }
    }

    /**
     * Loads the WSDL definition, takes the first service, that service's first port and the port's
     * binding, and stores the derived names in the parameter. Each missing piece stops the method
     * with an ERROR status that names the WSDL location. The bean name is the WSDL package name, a
     * dot, the binding's local name and Impl: package sample.stock with binding StockSoapBinding
     * gives sample.stock.StockSoapBindingImpl.
     */
    public Status setBeanNames(Environment environment) {
    	Status status = new SimpleStatus("");

        Definition definition = null;

        String wsdlLocation = javaWSDLParam.getInputWsdlLocation();
        URL url;
        try {
            // The location is tried as a URL first; a plain path such as /tmp/a.wsdl throws
            // MalformedURLException and is converted to a file URL instead.
            url = new URL(wsdlLocation);
            definition = webServicesParser.getWSDLDefinition(url.toString());
        } catch (MalformedURLException e) {
            wsdlLocation = PlatformUtilsAxisNoUi.getFileURLFromPath(new Path(
                    wsdlLocation));
            definition = webServicesParser.getWSDLDefinition(wsdlLocation);
        }

        if (definition == null) {
            status = new SimpleStatus("",
                    InfrastructureEtoolsPlugin.getString("NoDefinitionInWsdl",
                            new String[] { wsdlLocation }),
                    Status.ERROR, null);
            environment.getStatusHandler().reportError(status);
            return status;
        }

        javax.wsdl.Service service = null;
        // When a WSDL declares several services, the map's iteration order decides which one
        // counts as first; ports below are chosen the same way.
        java.util.Iterator serviceEntries = definition.getServices()
                .values().iterator();

        if (serviceEntries.hasNext()) {
            service= (javax.wsdl.Service) serviceEntries.next();
        }
        if (service == null) {
            status = new SimpleStatus("",
                    InfrastructureEtoolsPlugin.getString("NoServiceInWsdl",
                            new String[] { wsdlLocation }),
                    Status.ERROR, null);
            environment.getStatusHandler().reportError(status);
            return status;
        }
        
        javax.wsdl.Port port = null;
        java.util.Iterator portEntries = service.getPorts().values()
                .iterator();

        if (portEntries.hasNext()) {
            port = (javax.wsdl.Port) portEntries.next();
        }
        if (port == null) {
            status = new SimpleStatus("",
                    InfrastructureEtoolsPlugin.getString("NoPortInWsdl",
                            new String[] { wsdlLocation }),
                    Status.ERROR, null);
            environment.getStatusHandler().reportError(status);
            return status;
        }
        
        javax.wsdl.Binding binding = null;
        
        binding = port.getBinding(); 
        
        if (binding == null) {
            status = new SimpleStatus("",
                    InfrastructureEtoolsPlugin.getString("NoBindingInWsdl",
                            new String[] { wsdlLocation }),
                    Status.ERROR, null);
            environment.getStatusHandler().reportError(status);
            return status;
        }

        StringBuffer axisBeanName = new StringBuffer();
        axisBeanName.append(WSDLUtils.getPackageName(definition));
        axisBeanName.append(".");
        axisBeanName.append(binding.getQName().getLocalPart());
        axisBeanName.append("Impl");
        javaWSDLParam.setBeanName(axisBeanName.toString());

    
        // These names come from the whole definition through WSDLUtils, not from the service and
        // port chosen above.
        javaWSDLParam.setPortTypeName(WSDLUtils.getPortTypeName(definition));
        javaWSDLParam.setServiceName(WSDLUtils.getServiceElementName(definition));

        javaWSDLParam.setBeanPackage(WSDLUtils.getPackageName(definition));

        return status;
    }

    /**
     * Set the server project where the code is generated.
     * 
     * @param project
     */
    public void setServerProject(IProject project) {
        this.project = project;
    }

    public void setJavaWSDLParam(JavaWSDLParameter javaWSDLParam) {
        this.javaWSDLParam = javaWSDLParam;
    }

    public void setWebServicesParser(WebServicesParser webServicesParser) {
        this.webServicesParser = webServicesParser;
    }

}
