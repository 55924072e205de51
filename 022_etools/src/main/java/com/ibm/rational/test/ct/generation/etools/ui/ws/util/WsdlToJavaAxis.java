/*
 * Runs the Apache Axis WSDL-to-Java emitter on a WSDL file from the constructor, then sorts the
 * generated classes into the inherited stub, interface and locator lists and sets the package
 * name. The progress monitor gets one unit of work after emission and one after the sorting. The
 * static and protected container methods add, remove or test a plugin classpath container entry on
 * a project, keyed by the Axis plugin id.
 */
package com.ibm.rational.test.ct.generation.etools.ui.ws.util;

import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.infrastructure.java.containers.PluginClasspathContainer;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.io.File;
import java.util.List;

import org.apache.axis.wsdl.toJava.Emitter;
import org.apache.axis.wsdl.toJava.GeneratedFileInfo;
import org.apache.axis.wsdl.toJava.Utils;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.JavaModelException;

public class WsdlToJavaAxis extends WsdlToJava {

	/**
	 * Key of the plugin classpath container; the same value is used to add, remove and test the
	 * entry.
	 */
	private static final String AXIS_PLUGINDIR = "org.apache.axis";//$NON-NLS-1$
	private static final String AXIS_DESCRIPTOR = NXTGenerationEtoolsPlugin.getString("WsdlToJavaAxis.WSDependencies"); //$NON-NLS-1$

	WsdlToJavaAxis(String runtimeId, String wsdlLocation, boolean server, IProgressMonitor pm) {
		super(runtimeId, pm);
		
		Emitter emitter = new Emitter();
		emitter.setOutputDir(outputDirectory);
		emitter.setServerSide(server);
		try {
			// A failure is logged and not rethrown, so construction still goes on and reads
			// whatever file info the emitter recorded.
			emitter.run(new File(wsdlLocation).toURI().toString());
		} catch(Exception e){
			Log.error(NXTGenerationEtoolsPlugin.getDefault(), 8434, "Error during Axis wsdl to java generation.", e); //$NON-NLS-1$
		}

		pm.worked(1);

		GeneratedFileInfo generatedFileInfo = emitter.getGeneratedFileInfo();;
		if(generatedFileInfo != null) {
			List list = generatedFileInfo.getList();
			if(list != null) {
				// Each Entry is classified by its type string: "templateImpl" goes to the stubs,
				// "interface" to the interfaces and "service" to the locators. Other types and
				// non-Entry elements are ignored.
				for (int i=0; i<list.size(); i++) {
					if(list.get(i) instanceof GeneratedFileInfo.Entry) {
						GeneratedFileInfo.Entry fileInfo = (GeneratedFileInfo.Entry) list.get(i);
						if(fileInfo.type.equals("templateImpl")){ //$NON-NLS-1$
							stubsVector.add(fileInfo.className);
						}
						if(fileInfo.type.equals("interface")){ //$NON-NLS-1$
							interfacesVector.add(fileInfo.className);
							// Overwritten by each interface entry, so with several interfaces the
							// package of the last one in the list wins.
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
	}
	
	/**
	 * The monitor is not used; the result is whatever the container helper reports.
	 */
	protected boolean addContainerEntry(IProject project, IProgressMonitor pm) throws JavaModelException {
		return PluginClasspathContainer.addContainerEntry(project, AXIS_PLUGINDIR, AXIS_DESCRIPTOR);
	}

	protected void removeContainerEntry(IProject project, IProgressMonitor pm) throws JavaModelException {
		PluginClasspathContainer.removeContainerEntry(project, AXIS_PLUGINDIR);
	}
	
	/**
	 * A null project reports no entry instead of reaching the helper.
	 */
	public static boolean hasContainerEntry(IProject project) {
		if(project == null)
			return false;
		return PluginClasspathContainer.hasContainerEntry(project, AXIS_PLUGINDIR);
	}
}
