package com.ibm.rational.test.ct.infrastructure.etools.ws.internal.util;

import com.ibm.r2a.internal.engine.tagcondition.expression.java.impl.HexaConverter;
import com.ibm.etools.application.operations.EARProjectCreationDataModel;
import com.ibm.etools.application.operations.EARProjectCreationOperation;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.consumption.util.WSDLUtils;
import com.ibm.iwt.webproject.operations.WebProjectCreationDataModel;
import com.ibm.iwt.webproject.operations.WebProjectCreationOperation;
import com.ibm.rational.test.ct.infrastructure.etools.InfrastructureEtoolsPlugin;
import com.ibm.rational.test.ct.infrastructure.etools.ws.internal.tojava.CopyWsdlFragment;
import com.ibm.rational.test.ct.infrastructure.etools.ws.internal.tojava.FragmentEngine;
import com.ibm.rational.test.ct.infrastructure.etools.ws.util.IApplicationServer;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.wtp.server.core.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.util.Dictionary;
import java.util.Iterator;

import javax.wsdl.Definition;
import javax.wsdl.Port;
import javax.wsdl.Service;
import javax.wsdl.extensions.soap.SOAPAddress;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.osgi.util.ManifestElement;
import org.eclipse.wsdl.validate.ValidationMessage;
import org.eclipse.wsdl.validate.ValidationReport;
import org.eclipse.wsdl.validate.WSDLValidator;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleException;
import org.osgi.framework.Constants;

/**
 * Utility class for projects management.
 * 
 */
public class ProjectManagerUtil {

	private static final String SERVICES = "services"; //$NON-NLS-1$

	private static final String HTTP = "http"; //$NON-NLS-1$

	private static final String PPOINT = ":"; //$NON-NLS-1$

	private static final String SLASH = "/"; //$NON-NLS-1$
    
	/**
	 * Returns the workspace project of the given name, creating it as an EAR project at the
	 * server's EAR version when it is missing or closed. Ticks add up to 110 against a task of
	 * 100.
	 */
	public static IProject createEar(
			String earProjectName,
			IApplicationServer server,
			IProgressMonitor monitor) throws CoreException{

		monitor.beginTask(InfrastructureEtoolsPlugin.getString(
					"ProjectManagerUtil.BeginCreateEar.progressMonitor", //$NON-NLS-1$
					earProjectName),
				100);

		try {

			IProject earProject = ResourcesPlugin.getWorkspace().getRoot()
					.getProject(earProjectName);

			// Create the project only once
			if (!earProject.exists() || !earProject.isOpen()) {
                final EARProjectCreationDataModel earProjectModel
                		= new EARProjectCreationDataModel();
                earProjectModel.setProperty(
                    "EditModelOperationDataModel.PROJECT_NAME", earProjectName); //$NON-NLS-1$
                earProjectModel.setIntProperty(
                    "EARProjectCreationDataModel.EAR_VERSION", //$NON-NLS-1$
                    server.getEarVersion());
                EARProjectCreationOperation earOperation =
					new EARProjectCreationOperation(earProjectModel);
				try {
                    earOperation.run(new SubProgressMonitor(monitor, 90));
				} catch (InterruptedException e) {
					Log.throwException(InfrastructureEtoolsPlugin.getDefault(),
							"EAR Project create failed !", e); //$NON-NLS-1$
				} catch (InvocationTargetException e1) {
					// An InvocationTargetException is only logged, so creation continues and the
					// project is read back from the data model below.
					Log.info(InfrastructureEtoolsPlugin.getDefault(), 5920,
							"EAR Create Operation: may alreay exist. See stack trace.", //$NON-NLS-1$
							e1);
				}
				earProject = earProjectModel.getProjectDataModel()
						.getProject();
				// A null project here raises an exception before the refresh and build are
				// reached.
				if (earProject == null){
					Log.throwException(InfrastructureEtoolsPlugin.getDefault(),
						"The Ear Project creation failed: Returned null after creation" //$NON-NLS-1$
						);
				}
				// The refresh and full build run only after creation; an existing open project is
				// returned as is, without a rebuild.
				earProject.refreshLocal(IResource.DEPTH_INFINITE,
						new SubProgressMonitor(monitor, 10));
				earProject.build(IncrementalProjectBuilder.FULL_BUILD,
						new SubProgressMonitor(monitor, 10));
			}
			return earProject;
		} finally {
			monitor.done();
		}
	}

	/**
	 * Creates a Dynamic Web project in the Workspace for an application
	 * defined on an application server.
	 * 
	 * @param dwpName Name of the web project
	 * @param applicationServer IApplicationServer specifying the version of
	 * the j2ee project
	 * @param earName Optional. If not null, creates the dwp within a new 
	 * ear project.
	 * @param monitor Progress monitor for the project creation.
	 * @return the web project.
	 * @throws CoreException in case of failure.
	 */
	public static IProject createDwp(
			String dwpName, 
			IApplicationServer applicationServer,
			String earName,
			IProgressMonitor monitor) throws CoreException{
		
		monitor.beginTask( InfrastructureEtoolsPlugin.getString(
				"ProjectManagerUtil.BeginCreateDwp.progressMonitor", //$NON-NLS-1$
				dwpName ),
				100);
	
		try {
			IProject dwpProject = ResourcesPlugin.getWorkspace().getRoot()
					.getProject(dwpName);
			
			// Create the project only once
			if (!dwpProject.exists() || !dwpProject.isOpen()) {
                final WebProjectCreationDataModel webProjectModel
						= new WebProjectCreationDataModel();
                webProjectModel.setProperty(
                    "EditModelOperationDataModel.PROJECT_NAME", dwpName); //$NON-NLS-1$
                // The context root uses the same encoding as getUrlLocation, so the URL built
                // there matches the deployed module.
                webProjectModel.setProperty(
                    "AddWebModuleToEARDataModel.CONTEXT_ROOT", //$NON-NLS-1$
                	ProjectManagerUtil.stringEncode(dwpName));
                webProjectModel.setIntProperty(
                    "J2EEModuleCreationDataModel.J2EE_MODULE_VERSION", //$NON-NLS-1$
                    applicationServer.getWebVersion());
                webProjectModel.setProperty(
                    "ServerTargetDataModel.RUNTIME_TARGET_ID", //$NON-NLS-1$
                    applicationServer.getIServer().getRuntime().getId());
                webProjectModel.setProperty(
                    "J2EEProjectCreationDataModel.ADD_SERVER_TARGET", Boolean.TRUE); //$NON-NLS-1$
                // With a null earName no EAR is attached, which is how the Tomcat stub calls this.
                if(earName != null){
                    webProjectModel.setProperty(
                        "J2EEModuleCreationDataModel.EAR_PROJECT_NAME", earName); //$NON-NLS-1$
                    webProjectModel.setProperty(
                        "J2EEModuleCreationDataModel.EAR_CREATE", Boolean.TRUE); //$NON-NLS-1$
                }
                WebProjectCreationOperation op =
					new WebProjectCreationOperation(webProjectModel);
				try {
                    op.run(new SubProgressMonitor(monitor, 90));
				} catch (InterruptedException e) {
					Log.throwException(InfrastructureEtoolsPlugin.getDefault(),
							"Web Project create failed !", e); //$NON-NLS-1$
				} catch (InvocationTargetException e1) {
					Log.throwException(InfrastructureEtoolsPlugin.getDefault(),
						"Web Project create failed !", e1); //$NON-NLS-1$
				}
				dwpProject = webProjectModel.getProjectDataModel()
						.getProject();
				if (dwpProject == null)
					Log.throwException(InfrastructureEtoolsPlugin.getDefault(),
						"The Web Project creation failed: Returned null after creation" //$NON-NLS-1$
						);
				// Runtime jars are copied into WEB-INF/lib before the refresh and build, so both
				// see them.
				copyExtraJars(dwpProject, applicationServer.isAWas60());
				dwpProject.refreshLocal(IResource.DEPTH_INFINITE,
						new SubProgressMonitor(monitor, 10));
				dwpProject.build(IncrementalProjectBuilder.FULL_BUILD,
						new SubProgressMonitor(monitor, 10));
			}
			return dwpProject;
		} finally {
			monitor.done();
		}
	}
	
	/**
	 * Returns the URL location for a given stub, dwp, web application server
	 * @param dwp IProject
	 * @param applicationServer IApplicationServer
	 * @param stubName Shortname of the stub
	 * @param wsdlPath Absolute path to the WSDL
	 * @return the URL location (URL) to make HTTP Requests
	 * @throws CoreException if the WSDL has no definition.
	 */
	public static String getUrlLocation(
			IProject dwp,
			IApplicationServer applicationServer,
			String stubName,
			String wsdlPath) throws CoreException {
		// The name is rebuilt from the WSDL path rather than read from dwp, so it must follow the
		// same convention as getDwpName when the project is created.
		String dwpName = ProjectManagerUtil.stringEncode(ProjectManagerUtil
				.getDwpName(dwp, wsdlPath));

		String urlLocation = HTTP + PPOINT + SLASH + SLASH
				+ applicationServer.getHostname() + PPOINT
				+ applicationServer.getMainPort() + SLASH + dwpName;

		String portTypeName = null;
		Definition theDef = WSDLUtils.getWSDLDefinition(new File(wsdlPath)
				.toURI().toString());

		if (theDef == null)
			Log.throwException(
				InfrastructureEtoolsPlugin.getDefault(),
				"Bad WSDL File: No definition"); //$NON-NLS-1$
		
		portTypeName = ProjectManagerUtil.getPortName(theDef, stubName);
		if (portTypeName == null)
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(),
					"Bad WSDL File: port type name returned null"); //$NON-NLS-1$
		urlLocation += SLASH + SERVICES + SLASH + portTypeName;
		return urlLocation;
	}

	/**
	 * Returns the name of the first port whose binding local name equals stubName without its
	 * trailing "Impl" and which carries a SOAP address. Returns "" after logging when nothing
	 * matches.
	 */
	public static String getPortName(Definition definition, String stubName) {
		Service serv;
		Port port;

		// Stays "" when stubName does not end in "Impl", so only a binding with an empty local
		// name could match.
		String shortName = ""; //$NON-NLS-1$

		// lastIndexOf strips only the final "Impl": "FooImplImpl" gives "FooImpl".
		if (stubName.endsWith("Impl")) //$NON-NLS-1$
			shortName = stubName
					.substring(0, stubName.lastIndexOf("Impl")); //$NON-NLS-1$

		for (Iterator sit = definition.getServices().values().iterator(); sit
				.hasNext();)
			for (Iterator pit = ((serv = (Service) sit.next()).getPorts()
					.values().iterator()); pit.hasNext();)
				if (((port = (Port) pit.next()).getBinding().getQName()
						.getLocalPart().equals(shortName)))
					for (int i = 0; i < port.getExtensibilityElements().size(); i++)
						if (port.getExtensibilityElements().get(i) instanceof SOAPAddress)
							return port.getName();
		Log.error(InfrastructureEtoolsPlugin.getDefault(), 5923,
				"Port not found in wsdl file for stub: "+stubName); //$NON-NLS-1$
		return ""; //$NON-NLS-1$
	}

    /**
     * Copies runtime.jar into the web module's WEB-INF/lib, plus the XSD and EMF jars when the
     * server is not WAS 6.0. Any failure is printed and swallowed, so project creation goes on
     * without the jars.
     */
    public static void copyExtraJars(IProject project, boolean isWAS60) {
        IContainer earRoot = ResourceUtils.getWebModuleServerRoot(project);
        IPath root = earRoot.getFullPath();

        String bundleRuntime = "com.ibm.rational.test.ct.execution.runtime";//$NON-NLS-1$
        String runtimeJar = "runtime.jar";//$NON-NLS-1$
        String bundleRuntimeXSD = "org.eclipse.xsd";//$NON-NLS-1$
        String bundleRuntimeCommon = "org.eclipse.emf.common";//$NON-NLS-1$
        String bundleRuntimeEcore = "org.eclipse.emf.ecore";//$NON-NLS-1$

        try {
            copyFile(bundleRuntime, runtimeJar, root, "WEB-INF/lib/" + runtimeJar); //$NON-NLS-1$
            if(!isWAS60){
                copyFile(bundleRuntimeXSD, "runtime/xsd.jar", root, "WEB-INF/lib/xsd.jar"); //$NON-NLS-1$ //$NON-NLS-2$
                copyFile(bundleRuntimeCommon, "runtime/common.jar", root, "WEB-INF/lib/common.jar"); //$NON-NLS-1$ //$NON-NLS-2$
                copyFile(bundleRuntimeEcore, "runtime/ecore.jar", root, "WEB-INF/lib/ecore.jar"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            ResourcesPlugin.getWorkspace().getRoot().refreshLocal(IWorkspaceRoot.DEPTH_INFINITE, new NullProgressMonitor());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies each Bundle-ClassPath entry equal to classPath, or every entry when classPath is
     * null, from the bundle's install location to targetRoot under root. Every match writes to the
     * same target, so with several matches the last one wins.
     */
    public static void copyFile(String bundleName, String classPath, IPath root, String targetRoot) throws CoreException{
        // Get bundle
        Bundle bundle = Platform.getBundle(bundleName);
        if(bundle == null){
            Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "The plug-in: " + bundleName + " is unknown");//$NON-NLS-1$ //$NON-NLS-2$
        }
        
        // Get Headers from bundle
        Dictionary head = bundle.getHeaders();
        String cpHeader = (String)head.get(Constants.BUNDLE_CLASSPATH);
        ManifestElement[] cpElements = null;
        try {
            // When the bundle has no Bundle-ClassPath header this is expected to yield null, and
            // the loop below then throws a NullPointerException.
            cpElements = ManifestElement.parseHeader(Constants.BUNDLE_CLASSPATH, cpHeader);
        } catch (BundleException e) {
            throw new JavaModelException(e, 964);
        }	
        
        for (int i = 0; i < cpElements.length; ++i) {
      	  Path currentPath = new Path(cpElements[i].getValue());
      	  if(classPath == null || currentPath.toString().equals(classPath)){
      		  String pluginPath = ""; //$NON-NLS-1$
      		  try {
      			  // If resolving fails the error is logged and pluginPath stays "", which is still
      			  // passed to the copy.
      			  pluginPath = Platform.resolve(bundle.getEntry(SLASH)).getPath() + currentPath.toString();
      		  } catch (IOException e) {
      			  Log.error(InfrastructureEtoolsPlugin.getDefault(), -1, "", e); //$NON-NLS-1$
      		  }
      		  
      		  IPath pathJar = root.append(targetRoot);
      		  
      		  // root is a workspace-relative path, so it is appended to the workspace root's file
      		  // system location to get the real target file.
      		  FileUtil.copyFile(pluginPath, ResourcesPlugin.getWorkspace().getRoot()
      				  .getLocation().append(pathJar).toString());
      	  }
        }	
    }

	/**
	 * Validates a wsdl file.
	 * Returns true if the wsdl file is valid.
	 * 
	 * @param wsdlIFile WSDL Iresource file to validate 
	 * (accepts wsdl, assuming xml format)
	 * @return true if file valid.
	 */
	public static boolean validateWsdlFile(IFile wsdlIFile){
		return validateWsdlFile(wsdlIFile.getLocation().toString());
	}

	/**
	 * Validates a wsdl file.
	 * Returns true if the wsdl file is valid.
	 * 
	 * @param wsdlPath Local path to wsdl file (accepts wsdl, assuming xml form
	 * @return true if file valid.
	 */
	public static boolean validateWsdlFile(String wsdlPath){
		File wsdlFile = new File(wsdlPath);
    	// Only an existing, readable regular file is validated; anything else is logged and
    	// reported as invalid.
    	if(wsdlFile != null && wsdlFile.exists() && wsdlFile.canRead() 
    			&& wsdlFile.isFile()  ){
			URI wsdlURI = wsdlFile.toURI();
			return validateWsdlFile( wsdlURI );
    	} else {
			Log.info(InfrastructureEtoolsPlugin.getDefault(), 5926,
					"WSDL file validation: unable to read "+wsdlPath); //$NON-NLS-1$
    	}
    	return false;
	}

	/**
	 * Validates a wsdl file according to the URI parameter.
	 * Returns true if the wsdl file is valid.
	 * 
	 * @param wsdlURI URI to wsdl file. Protocol usually file://localpath. See URI
	 * @return true if file valid.
	 */
	public static boolean validateWsdlFile(URI wsdlURI){

		// Uses the eclipse WSDL validator.
		WSDLValidator validator = new WSDLValidator();
		// Every validator message is logged at info level; only isWSDLValid decides the result,
		// not hasErrors.
		ValidationReport report = validator.validate( wsdlURI.toString() );

		if( report != null ){
			ValidationMessage[] messages  = report.getValidationMessages();
			Log.info(InfrastructureEtoolsPlugin.getDefault(), 5927,
					"WSDL file validation: "+ wsdlURI + 
					(report.isWSDLValid()? " is valid," : " is not valid,") + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					(report.hasErrors()? " has errors.": " has no errors."));//$NON-NLS-1$//$NON-NLS-2$
			
      		if(messages != null){
      			for(int i = 0; i < messages.length; i++){
              		Log.info(InfrastructureEtoolsPlugin.getDefault(), 5924, 
              				"WSDL file validation, line: " +  //$NON-NLS-1$
            				messages[i].getLine() + ", severity: " + //$NON-NLS-1$
            				messages[i].getSeverity() + ", message: " + //$NON-NLS-1$
            				messages[i].getMessage() );
        		}
      		}
			return report.isWSDLValid();
		} else {
			Log.error(InfrastructureEtoolsPlugin.getDefault(), 5925,
					"WSDL file validation: no reports returned for "+wsdlURI); //$NON-NLS-1$
		}		
		return false;
	}

	/**
	 * True when any UTF-8 byte is printable ASCII (0x21 to 0x7E) other than '@'. Bytes of
	 * non-ASCII characters are negative as Java bytes and never trigger it, so a name made only of
	 * those is returned unencoded, and so is "".
	 */
	private static boolean mustBeEncoded(String s) {

		try {
			byte[] b = s.getBytes("UTF-8"); //$NON-NLS-1$

			for (int i = 0; i < b.length; i++) {
				if ((b[i] > 0x20) && (b[i] < 0x7F) && (b[i] != 0x40))
					return true;
			}
			return false;
		} catch (UnsupportedEncodingException e) {
			Log.error(InfrastructureEtoolsPlugin.getDefault(), 5921,
					"", //$NON-NLS-1$
					e);
		}
		// If UTF-8 were unavailable, the string is treated as needing encoding.
		return true;

	}

	public static String stringEncode(String s){
	// Hex-encoded when the name holds a printable ASCII character other than '@'
	return mustBeEncoded(s) ? new HexaConverter().toString(s) : s ;
	}
	
	/**
	 * Use the same naming convention for DWP: 
	 * project name, WSDL file name without extension, then "Dwp".
	 */
	public static String getDwpName(IProject project, String wsdlFile){
		// For project "P" and "/a/b/Calc.wsdl" this gives "PCalcDwp". getUrlLocation relies on
		// this same name.
		final Path wsdlPath = new Path(wsdlFile);
		String wsdlName = wsdlPath.removeFileExtension().lastSegment();
		String dwpWsdlName = project.getName() + wsdlName + "Dwp"; //$NON-NLS-1$
		return  dwpWsdlName;	
	}
	
	
	/**
	 * Use the same naming convention for EAR: 
	 * project name, WSDL file name without extension, then "Ear".
	 */
	public static String getEarName(IProject project, String wsdlFile){
		final Path wsdlPath = new Path(wsdlFile);
		String wsdlName = wsdlPath.removeFileExtension().lastSegment();
		String earWsdlName = project.getName() + wsdlName + "Ear"; //$NON-NLS-1$
		return  earWsdlName;	
	}
	
	/**
	 * Copy failures are only logged; the caller gets no signal that the copy failed.
	 */
	public static void copyWsdlFile(String wsdlPath, String newWsdlPath) {
		// Copy the WSDL File
		try {
			CopyWsdlFragment fragment = 
				new CopyWsdlFragment( wsdlPath, newWsdlPath);
			FragmentEngine engine = new FragmentEngine(fragment);
			engine.run();
		} catch (CoreException e){
			Log.error(InfrastructureEtoolsPlugin.getDefault(), 5929,
					"WSDL file copy: unable to copy "+wsdlPath, e);
			
		}
	}
}
