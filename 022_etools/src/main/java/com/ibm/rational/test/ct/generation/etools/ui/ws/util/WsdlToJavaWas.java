/*
 * Runs the WebSphere WSDL-to-Java emitter from the constructor and sorts the generated classes
 * into the inherited stub, interface and locator lists, the same way the Axis variant does. The
 * emitter gets a tool environment built from the inherited Java EMF nature and the temporary
 * project's classpath. It runs with the emitter's own class loader as the thread context loader,
 * which is restored afterwards. Container management adds either a server container for the first
 * WebSphere 6.0 server found or, failing that, a plugin container. Instance flags record which one
 * was added, so removeContainerEntry undoes only that one.
 */
package com.ibm.rational.test.ct.generation.etools.ui.ws.util;

import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.infrastructure.etools.ws.util.IApplicationServer;
import com.ibm.rational.test.ct.infrastructure.etools.ws.util.UtilManager;
import com.ibm.rational.test.ct.infrastructure.java.containers.PluginClasspathContainer;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.ws.webservices.tools.resource.WSADToolEnv;
import com.ibm.ws.webservices.wsdl.toJava.Emitter;
import com.ibm.ws.webservices.wsdl.toJava.GeneratedFileInfo;
import com.ibm.ws.webservices.wsdl.toJava.Utils;
import com.ibm.wtp.emf.workbench.ProjectUtilities;

import java.io.File;
import java.net.URL;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.JavaModelException;

public class WsdlToJavaWas extends WsdlToJava {

	/**
	 * Bundle id used both as the plugin container key and in the Platform check for an installed
	 * runtime plugin.
	 */
	private static final String WAS_RUNTIME = "com.ibm.websphere.rt.v6"; //$NON-NLS-1$

	private static final String WAS_DESCRIPTOR = NXTGenerationEtoolsPlugin.getString("WsdlToJavaWas.WSDependencies"); //$NON-NLS-1$

	WsdlToJavaWas(String runtimeId, String wsdlLocation, boolean server, IProgressMonitor pm) {
		super(runtimeId, pm);

		// Saved so the finally block can restore it even when the emitter throws.
		ClassLoader tccl =  Thread.currentThread().getContextClassLoader();
		try {
			Emitter emitter = new Emitter();

			// Set the file generation location
			File oD = new File(outputDirectory);
			// Both the general and the Java output go to the same directory, given as a file URI.
			emitter.setOutputDir(oD.toURI().toString());
			emitter.setJavaOutputDir(oD.toURI().toString());

			// The tool environment gets the project's EMF resource set and classpath URLs before
			// it is handed to the emitter.
			WSADToolEnv env = new WSADToolEnv();
			// Setup Java context for this project
			env.setJavaContext(javaEMFNature.getResourceSet());
			// Get classpath URLs and set them for the emitter
			URL[] urls = ProjectUtilities.getClasspathAsURLArray(javaTempProject);
			
			env.setClasspathURLs(urls);
			emitter.setToolEnv(env);

			// No XML output, existing Java files overwritten, equals methods and implementation
			// serializers generated, all types wanted, and no debug or verbose output.
			emitter.setGenXML("No"); //$NON-NLS-1$
			emitter.setGenJava("Overwrite"); //$NON-NLS-1$
			emitter.setGenEquals (true);
			emitter.setAllWanted(true);
			emitter.setDebug(false);
			emitter.setVerbose(false);

			emitter.setGenImplSer(true);
			
			//set Server or Client
			if(server) {
				emitter.setRole("server"); //$NON-NLS-1$
				emitter.setContainer("WEB"); //$NON-NLS-1$
			} else {
				emitter.setRole("client"); //$NON-NLS-1$
				emitter.setContainer("NONE"); //$NON-NLS-1$
			}

			// Class lookups through the context loader during the run resolve against the
			// emitter's own loader.
			Thread.currentThread().setContextClassLoader(emitter.getClass().getClassLoader());

			emitter.run(new File(wsdlLocation).toURI().toString());

			// Unlike the Axis variant, a failure in run skips both worked calls and the sorting,
			// and goes straight to the log.
			pm.worked(1);

			GeneratedFileInfo generatedFileInfo = emitter.getGeneratedFileInfo();;
			if(generatedFileInfo != null) {
				List list = generatedFileInfo.getList();
				if(list != null) {
					// Entries are classified as in the Axis variant: "templateImpl" to stubs,
					// "interface" to interfaces (the last one sets the package), "service" to
					// locators.
					for (int i=0; i<list.size(); i++) {
						if(list.get(i) instanceof GeneratedFileInfo.Entry) {
							GeneratedFileInfo.Entry fileInfo = (GeneratedFileInfo.Entry) list.get(i);
							if(fileInfo.type.equals("templateImpl")){ //$NON-NLS-1$
								stubsVector.add(fileInfo.className);
							}
							if(fileInfo.type.equals("interface")){ //$NON-NLS-1$
								interfacesVector.add(fileInfo.className);
								packageName = Utils.getJavaPackageName(fileInfo.className);
							}
							if(fileInfo.type.equals("service")){ //$NON-NLS-1$
								locatorsVector.add(fileInfo.className);
							}
						}
					}
				}
			}
			pm.worked(1);
		} catch(Exception e) {
			Log.error(NXTGenerationEtoolsPlugin.getDefault(), 8435, "Error during Was wsdl to java generation.", e); //$NON-NLS-1$
		} finally {
			Thread.currentThread().setContextClassLoader(tccl);
			// The monitor is completed on every path, success or failure.
			pm.done();
		}
	}
	
	/**
	 * Record which container this instance added, so removal touches only what was added here.
	 */
	private boolean withWasServerContainer = false;
	private boolean withWasPluginContainer = false;
	
	/**
	 * Returns false when either container is already present. The flags then stay false, so a
	 * later removeContainerEntry does nothing.
	 */
	protected boolean addContainerEntry(IProject project, IProgressMonitor pm) throws JavaModelException {
		if(hasContainerEntry(project)) {
			return false;
		}
			
		IApplicationServer was[] = UtilManager.getApplicationServerControler().getServerList();
		if(was != null) {
			// Only the first server that is a WebSphere 6.0 server is used; its JRE name and
			// runtime id set up the server container.
			for (int i = 0; i<was.length; i++) {
				if(was[i].isAWas60()) {
					withWasServerContainer = true;
					return WasContainer.addContainerEntry(project, was[i].getJREName(), was[i].getRuntimeId());
				}
			}
		}
		// Fallback when no such server exists: the plugin container is added only if the runtime
		// bundle is installed, otherwise the result is false.
		if(Platform.getBundle(WAS_RUNTIME) != null) {
			withWasPluginContainer = true;
			return PluginClasspathContainer.addContainerEntry(project, WAS_RUNTIME, WAS_DESCRIPTOR);
		}
		return false;
	}

	
	protected void removeContainerEntry(IProject project, IProgressMonitor pm) throws JavaModelException {
		// Each flag is cleared after its removal, so a second call is a no-op.
		if(withWasServerContainer) {
			WasContainer.removeContainerEntry(project);
			withWasServerContainer = false;
		}
		if(withWasPluginContainer) {
			PluginClasspathContainer.removeContainerEntry(project, WAS_RUNTIME);
			withWasPluginContainer = false;
		}	
	}
	
	public static boolean hasContainerEntry(IProject project) {
		// Null gives false; otherwise true if either the plugin container or the server container
		// is present.
		return project == null ? false : PluginClasspathContainer.hasContainerEntry(project, WAS_RUNTIME)
				|| WasContainer.hasContainerEntry(project);
	}	
}
