package com.ibm.rational.test.ct.infrastructure.pde.util;

import com.ibm.rational.test.ct.infrastructure.InfrastructurePlugin;
import com.ibm.rational.test.ct.infrastructure.java.util.JavaProjectHelper;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.Collections;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.pde.core.IEditableModel;
import org.eclipse.pde.core.plugin.IFragmentModel;
import org.eclipse.pde.core.plugin.IPluginBase;
import org.eclipse.pde.core.plugin.IPluginImport;
import org.eclipse.pde.core.plugin.IPluginModelBase;
import org.eclipse.pde.core.plugin.PluginRegistry;
import org.eclipse.pde.internal.core.ClasspathComputer;

public class PluginProjectHelper {

	/**
	 * The Plug-in project nature
	 */
	public static final String PDE_PLUGIN_NATURE = "org.eclipse.pde.PluginNature"; //$NON-NLS-1$

	/**
	 * Save the plug-in model into the plug-in project
	 * @param pluginModel
	 * @throws CoreException 
	 */
	public static void savePluginModel(IPluginModelBase pluginModel) throws CoreException{
		// Only editable models can be written back, so any other model type raises an error
		// through the log instead of being saved silently.
		if( pluginModel instanceof IEditableModel ) {
			((IEditableModel)pluginModel).save();
		} else {
			Log.throwException(InfrastructurePlugin.getDefault(), "Plugin Model is not editable");
		}
	}

	/**
	 * Returns the first import whose id equals pluginId, or null when the base has none. pluginId
	 * must not be null, because equals is called on it.
	 */
	private static IPluginImport findPluginImport(IPluginBase base, String pluginId) {
		
		IPluginImport[] imports = base.getImports();
		for (int i = 0; i < imports.length; i++) {
			if (pluginId.equals(imports[i].getId())) {
				return imports[i];
			}
		}
		return null;
	}
	
	/**
	 * Adds pluginId to the model's imports unless it is already there. The result tells the caller
	 * whether a save is needed, so a repeated call writes nothing.
	 */
	private static boolean addRequiredPlugin(IPluginModelBase pluginModel, String pluginId) throws CoreException {

		// A project without a workspace plugin model yields null here, which is reported as an
		// error rather than failing later.
		if (pluginModel == null) {
			Log.throwException(InfrastructurePlugin.getDefault(), "project is not a Plugin Project");
		}

		// obtain the IPluginBase from the model
		boolean createIfMissing = false;
		// Passing false means an existing plugin base is read and none is created for a model that
		// lacks one.
		IPluginBase pluginBase = pluginModel.getPluginBase(createIfMissing);

		// check if the plugin importation already exists
		boolean importExists = (findPluginImport(pluginBase, pluginId) != null);
		if( !importExists ) {
			IPluginImport ipi = pluginModel.getPluginFactory().createImport();
			ipi.setId(pluginId);
			pluginBase.add(ipi);

			return true; // plugin model has been modified
		}
		
		return false; // plugin model has not been modified
	}

	/**
	 * add the plugin project identified by pluginID to the plugin project
	 * @param project
	 * @param pluginId
	 * @throws CoreException 
	 */
	public static void addRequiredPlugin(IProject project, String pluginId) throws CoreException{
		// The model is looked up from the workspace, so the project must already be known to the
		// workspace model manager.
		IPluginModelBase pluginModel = PluginRegistry.findModel(project);

		// The model is saved only when an import was actually added, which avoids needless file
		// writes.
		if( addRequiredPlugin(pluginModel, pluginId)) {
			// plugin model has been modified
			savePluginModel(pluginModel);
		}		
	}

	/**
	 * Adds the required project's own plugin id as an import. Its model must be non-null.
	 */
	private static boolean addRequiredPluginProject(IPluginModelBase pluginModel, IPluginModelBase requiredPluginModel) throws CoreException {

		if (requiredPluginModel == null) {
			Log.throwException(InfrastructurePlugin.getDefault(), "requiredProject is not a Plugin Project");
		}

		return addRequiredPlugin(pluginModel, requiredPluginModel.getPluginBase().getId());
	}
	
	/**
	 * add dependencies from a required Plugin Project to the plugin one
	 * @param project
	 * @param requiredPluginProject
	 * @throws CoreException 
	 */
	public static void addRequiredPluginProject(IProject project, IProject requiredPluginProject) throws CoreException{
		// Both models come from the workspace model manager. A null for either is reported by the
		// private overloads.
		IPluginModelBase pluginModel = PluginRegistry.findModel(project);

		IPluginModelBase requiredPluginModel = PluginRegistry.findModel(requiredPluginProject);

		if( addRequiredPluginProject(pluginModel, requiredPluginModel)) {
			// plugin model has been modified
			savePluginModel(pluginModel);
		}		
	}
	

	/**
	 * Adds either the fragment's host plugin or the required plugin itself, then each of its
	 * imports that is not re-exported. Returns true if any import was added, so the caller saves
	 * once.
	 */
	private static boolean addPluginProjectDependencies(IPluginModelBase ipm, IPluginModelBase requiredIpm) throws CoreException {
		boolean modified = false;

		// A fragment cannot be required directly, so the plugin id of its host is added instead.
		if( requiredIpm instanceof IFragmentModel ){
			IFragmentModel frgmt = (IFragmentModel)requiredIpm;
			if (addRequiredPlugin(ipm, frgmt.getFragment().getPluginId())){
				modified = true;
			}
		} 
		else {
			if (addRequiredPluginProject(ipm, requiredIpm)){
				modified = true;
			}
		}

		// add all the required dependencies of the project
		IPluginImport[] imports = requiredIpm.getPluginBase().getImports();
		// Re-exported imports are skipped; every other import of the required plugin is copied
		// over one by one, and duplicates are ignored.
		for(int i=0; i<imports.length; i++){
			// add the non re-exported plugin importations
			if (!imports[i].isReexported() && addRequiredPlugin(ipm, imports[i].getId())) {
				modified = true;
			}
		}

		return modified;
	}
	
	
	/**
	 * Analyse the required plugin project and add it to the plugin project and also 
	 * all Plug-in dependencies required by them 
	 * @param project
	 * @param requiredPluginProject
	 * @return true if the required plugin project is a fragment
	 * @throws CoreException 
	 */
	public static boolean addPluginProjectDependencies(IProject project, IProject requiredPluginProject) throws CoreException{
		IPluginModelBase pluginModel = PluginRegistry.findModel(project);

		IPluginModelBase requiredPluginModel = PluginRegistry.findModel(requiredPluginProject);

		// All additions are collected first and then saved in one write.
		if( addPluginProjectDependencies(pluginModel, requiredPluginModel)) {
			// plugin model has been modified
			savePluginModel(pluginModel);
		}		

		return (requiredPluginModel instanceof IFragmentModel);
	}

	/**
	 * test if a project is a plugin project or not
	 * A plugin project:
	 *  - contains the "plugin.xml" or "fragment.xml" file at its root or
	 *  - contains the manifest .MF file
	 * @param project
	 * @return true if the project is a plugin project
	 */
	public static boolean isPluginProject(IProject project){
		// check if the resource is a plugin Project
		IFile checkFile = project.getFile("plugin.xml");
		// The files are checked in order plugin.xml, fragment.xml, then META-INF/MANIFEST.MF, and
		// the first one that exists is enough.
		if(checkFile  == null || !checkFile.exists()){
			checkFile = project.getFile("fragment.xml");
			if(checkFile  == null || !checkFile.exists()){
				// check if the manifest file exists
				checkFile = project.getFile("META-INF/MANIFEST.MF");
				if(checkFile  == null || !checkFile.exists()){
					// the project is not a plugin one
					return false;
				}
			}
		}
		
		// the project is a plugin one
		return true;
	}
	/**
	 * test if a project is a plugin project or not.
	 * This version of the method requires a "plugin.xml" or a "META-INF/MANIFEST.MF" file to return true.
	 * @param project
	 * @return true if it is one of the plugin/manifest file.
	 */
	public static boolean isStrictPluginProject(IProject project){
		// check if the resource is a plugin Project
		IFile checkFile = project.getFile("plugin.xml");
		// Unlike isPluginProject, a fragment.xml alone does not count here.
		if(checkFile  == null || !checkFile.exists()){
				// check if the manifest file exists
				checkFile = project.getFile("META-INF/MANIFEST.MF");
				if(checkFile  == null || !checkFile.exists()){
					// the project is not a plugin one
					return false;
				}
		}
		
		// the project is a plugin one
		return true;
	}
	
	/**
	 * True only for a plugin project whose raw classpath holds the PDE required-plugins container
	 * entry. Entries are compared by their path string.
	 */
	public static boolean isPluginProjectWithRequiredPluginContainer(IJavaProject project) throws JavaModelException{
		if (isPluginProject(project.getProject())) {
			IClasspathEntry[] entries = project.getRawClasspath();
			for (int i= 0; i < entries.length; i++) {
				if ("org.eclipse.pde.core.requiredPlugins".equals(entries[i].getPath().toString())) //$NON-NLS-1$
					return true;
			}
		}
		return false;
	}
	/**
	 * Appends the PDE required-plugins container to the classpath.
	 * isPluginProjectWithRequiredPluginContainer can be checked first to avoid adding it twice.
	 */
	public static void addRequiredPluginContainerClasspathEntry(IJavaProject project) throws JavaModelException{
		JavaProjectHelper.addToClasspath(project, ClasspathComputer.createContainerEntry());
	}
	
	/**
	 * Runs only the PDE manifest builder, incrementally, with no builder arguments.
	 */
	public static void invokePluginBuilder(IProject project, IProgressMonitor monitor) throws CoreException{
		project.build(IncrementalProjectBuilder.INCREMENTAL_BUILD, "org.eclipse.pde.ManifestBuilder", Collections.EMPTY_MAP, monitor);
	}
}
