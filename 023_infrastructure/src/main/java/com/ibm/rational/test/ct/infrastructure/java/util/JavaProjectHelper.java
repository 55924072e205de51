package com.ibm.rational.test.ct.infrastructure.java.util;

import com.ibm.rational.test.ct.infrastructure.InfrastructurePlugin;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.pde.util.PluginProjectHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Dictionary;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaModelStatusConstants;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.compiler.CharOperation;
import org.eclipse.jdt.launching.JavaRuntime;
import org.eclipse.osgi.util.ManifestElement;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleException;
import org.osgi.framework.Constants;

public class JavaProjectHelper {

    public static final String BIN_FOLDER_NAME = "bin";  //$NON-NLS-1$
    public static final String SRC_FOLDER_NAME = "src"; //$NON-NLS-1$

    private static final int NO_CONFLICT = 0;
    private static final int ENTRY1_REDUNDANT = 1;
    private static final int ENTRY2_REDUNDANT = 2;    
    
	/**
	 * Compares two classpath entries and reports which one, if either, can be dropped. Two
	 * containers match by description, a container and a simple entry match when the container
	 * lists the simple entry's resolved path, and two simple entries match by resolved path. When
	 * both match, entry2 is the one reported redundant.
	 */
	private static int resolveConflict( IJavaProject project, IClasspathEntry entry1, IClasspathEntry entry2 )  throws JavaModelException {
		if ( entry1.getEntryKind() == IClasspathEntry.CPE_CONTAINER ) {
			if ( entry2.getEntryKind() == IClasspathEntry.CPE_CONTAINER ) {
				IClasspathContainer container1= JavaCore.getClasspathContainer(entry1.getPath(), project);
				IClasspathContainer container2= JavaCore.getClasspathContainer(entry2.getPath(), project);
				if ( ( container1 != null ) && ( container2 != null ) )
					if ( container1.getDescription().equals(container2.getDescription()) )
						return ENTRY2_REDUNDANT;
			} else if ( isSimpleEntryRedundant( project, entry1, entry2 ) )
				return ENTRY2_REDUNDANT;
		} else if ( entry2.getEntryKind() == IClasspathEntry.CPE_CONTAINER ) {
			if ( isSimpleEntryRedundant( project, entry2, entry1 ) )
				return ENTRY1_REDUNDANT;
		} else {
			IClasspathEntry resolvedEntry1 = JavaCore.getResolvedClasspathEntry( entry1 );
			IClasspathEntry resolvedEntry2 = JavaCore.getResolvedClasspathEntry( entry2 );
			if ( resolvedEntry1.getPath().equals(resolvedEntry2.getPath()) )
				return ENTRY2_REDUNDANT;
		}
		return NO_CONFLICT;
	}
	
	
	/**
	 * True when the container resolves for the project and lists an entry whose path equals the
	 * resolved path of the given entry; an unresolved container or a null path gives false.
	 */
	private static boolean isSimpleEntryRedundant( IJavaProject project, IClasspathEntry container, IClasspathEntry entry ) throws JavaModelException {
		IClasspathContainer cpc = JavaCore.getClasspathContainer(container.getPath(), project);
		IPath path = JavaCore.getResolvedClasspathEntry( entry ).getPath();
		if ( ( cpc != null ) && ( path != null ) ) { 
			IClasspathEntry[] ce= cpc.getClasspathEntries();
			for ( int i= 0; i < ce.length; i++ ) {
				IClasspathEntry ps = ce[i];
				if ( ps != null )
					if ( path.equals(ps.getPath()) )
						return true;
			}
		}
		return false;
	}	
	
	public static void addToClasspath( IJavaProject project, IClasspathEntry cpe ) throws JavaModelException {
		IClasspathEntry oldEntries[] = project.getRawClasspath();
		List<IClasspathEntry> redundantEntries = new LinkedList<IClasspathEntry>();
		// Any existing entry that already covers the new one ends the call without touching the
		// classpath; entries the new one covers are collected and removed below.
		for ( int i = 0; i < oldEntries.length; i++ )
			switch ( resolveConflict( project, oldEntries[i], cpe ) ) {
				case ENTRY1_REDUNDANT: 
					redundantEntries.add( oldEntries[i] ); 
					break;
				case ENTRY2_REDUNDANT: 
					return;		
			}
		// Entries reported redundant are dropped before the new one is appended, so the array
		// holds the survivors plus one slot; e.g. 5 old entries with 2 redundant give 3 survivors
		// and a length of 4.
		int resultEntryNumber = oldEntries.length - redundantEntries.size();		
		IClasspathEntry newEntries[] = new IClasspathEntry[ resultEntryNumber + 1 ];
		int iNew = 0;
		for ( int i = 0; i < oldEntries.length; i++ )
			if ( !redundantEntries.contains( oldEntries[i] ) )
				newEntries[iNew++] = oldEntries[i];
		// The new entry always goes last, after the surviving old entries in their original order.
		newEntries[ resultEntryNumber ] = cpe;
		// A failure to store the classpath is logged rather than rethrown, so callers cannot tell
		// that the entry was not added.
		try {
		    project.setRawClasspath( newEntries, null ); 
		} catch ( JavaModelException e ) {
				Log.error( InfrastructurePlugin.getDefault(), 6220, "Unable to set raw class path with the new entry "  + cpe.toString(), e ); //$NON-NLS-1$
		}
	}
	
	/**
	 * Entries are added one at a time, so each is checked against the classpath as already
	 * extended by the earlier ones.
	 */
	public static void addToClasspath(IJavaProject project, IClasspathEntry cpes[]) throws JavaModelException {
		for (int i = 0; i < cpes.length; i++)
			addToClasspath( project, cpes[i] );
	}
	
	/**
	 * A project is never added to its own classpath.
	 */
	public static void addRequiredProject(IJavaProject project, IJavaProject requiredProject) throws JavaModelException {
		if ( project.equals(requiredProject) ) 
			return;
		IPath projectPath = requiredProject.getProject().getFullPath();
		addToClasspath(project, JavaCore.newProjectEntry(projectPath));
	}
	
	/**
	 * Add the required project to the java project.
	 * If the project to contain the required project is a plugin project with a class path container,
	 * then adds the plugin dependency and the required project
	 * @param project the java project that requires the classpath entries
	 * @param requiredProject the java project that contains the wanted classpath
	 * @throws CoreException
	 */
	public static void addProjectClassPath(IJavaProject project, IJavaProject requiredProject) throws CoreException
	{
		// For plug-in projects the dependency goes through the plug-in manifest, and the project
		// entry is added only when that call reports success; other projects get the project entry
		// plus every non-source entry of the required project.
		if (PluginProjectHelper.isPluginProjectWithRequiredPluginContainer(project))
		{
			if (PluginProjectHelper.addPluginProjectDependencies(project.getProject(), requiredProject.getProject()))
				addRequiredProject(project, requiredProject);
			
			// Lets the workspace process the changes made so far without ending the current
			// operation.
			ResourcesPlugin.getWorkspace().checkpoint(false);
		}
		else {
		    addRequiredProject(project, requiredProject);
		    IClasspathEntry requiredCPEs[] = requiredProject.getRawClasspath();
		    for (int i = 0; i < requiredCPEs.length; i++) {
		        IClasspathEntry requiredCPE = requiredCPEs[i];
		        if (requiredCPE != null && requiredCPE.getEntryKind() != IClasspathEntry.CPE_SOURCE )
		            addToClasspath(project, requiredCPE);
		    }
		}
	}
	
	/**
	 * add a library (.jar) to the java project
	 * @param project the java project 
	 * @param libPath the path of the library
	 * @return a new library package fragment root.
	 * @throws JavaModelException
	 */
	public static IPackageFragmentRoot addLibrary(IJavaProject project, IPath libPath) 
								throws JavaModelException {
		return addLibrary(project, libPath, null, null);
	}
	
	
	public static void addLibrary(IJavaProject project, String plugin) throws JavaModelException, IOException {
		addLibrary(project, plugin, null);
	}
	
	/**
	 * Add a library (.jar) of the plugin defined by pluginName with the specified jar name.
	 * The classpath is add as relative to the reachables plugin.
	 * 
	 * @param project the java project
	 * @param pluginName the plugin id or protected plugin name.
	 * @param libraryName the library short name or null to add all the plugin libraries.
	 * @throws JavaModelException
	 * @throws IOException if the plugin path can't be defined
	 */
	public static void addLibrary(IJavaProject project, String pluginName, String libraryName) 
		throws JavaModelException, IOException {
		Bundle plugin = Platform.getBundle(pluginName);
		if (plugin == null)
			throw new IOException("The plug-in: " + pluginName + " is unknown");
		// Throws IOException for an unknown plug-in, just as the check above does.
		IPath varLocation = getVarPluginPath(pluginName);
        Dictionary infos = plugin.getHeaders(); 
	    String cpInfos = (String)infos.get(Constants.BUNDLE_CLASSPATH);
	    if (cpInfos == null)
	    	cpInfos = "."; // a bundle without Bundle-ClassPath is its own library //$NON-NLS-1$
	    ManifestElement[] cpElements = null;
		try {
			cpElements = ManifestElement.parseHeader(Constants.BUNDLE_CLASSPATH, cpInfos); 
		} catch (BundleException e) {
			throw new JavaModelException(e,IJavaModelStatusConstants.INVALID_CLASSPATH);
		}
	    // Each Bundle-ClassPath element is taken as a path relative to the plug-in root; a null
	    // libraryName adds all of them.
	    for (int i = 0; i < cpElements.length; i++) {
	    	Path cpLib = new Path(cpElements[i].getValue());
	    	if (libraryName == null || cpLib.toString().equals(libraryName)) {
	    		IClasspathEntry relativeLibCPE;
	    		// An absolute plug-in location means no classpath variable covers it, so a plain
	    		// library entry is used; otherwise the first segment is a variable name and a
	    		// variable entry is needed.
	    		if (varLocation.isAbsolute())
	    			relativeLibCPE = JavaCore.newLibraryEntry(varLocation.append(cpLib), null, null);
	    		else
	    			relativeLibCPE = JavaCore.newVariableEntry(varLocation.append(cpLib), null, null);
		    	addToClasspath(project, relativeLibCPE);
	    	}
	    }
	}
	/**
	 * 
	 * @param pluginName the plug-in name
	 * @return an array of all the library paths of the specified plugin
	 * @throws CoreException
	 */
	public static IPath[] getPluginLibrariesPaths(String pluginName) throws CoreException {
		Bundle plugin = Platform.getBundle(pluginName);
		if (plugin == null)
			Log.throwException(InfrastructurePlugin.getDefault(), "The plug-in: " + pluginName + " is unknown");

		IPath pluginPath = getPluginPath(pluginName);
        Dictionary infos = plugin.getHeaders(); 
	    String cpInfos = (String)infos.get(Constants.BUNDLE_CLASSPATH);
	    if (cpInfos == null)
	    	cpInfos = "."; // a bundle without Bundle-ClassPath is its own library //$NON-NLS-1$
	    ManifestElement[] cpElements = null;
		try {
			cpElements = ManifestElement.parseHeader(Constants.BUNDLE_CLASSPATH, cpInfos); 
		} catch (BundleException e) {
			throw new JavaModelException(e,IJavaModelStatusConstants.INVALID_CLASSPATH);
		}
		List<IPath> paths = new ArrayList<IPath>();
	    for (int i = 0; i < cpElements.length; i++) {
	    	Path cpLib = new Path(cpElements[i].getValue());
	    	paths.add(pluginPath.append(cpLib));
	    }
	    return paths.toArray(new IPath[paths.size()]);
	}
	/**
	 * 
	 * @param pluginName the plug-in name
	 * @param libraryName the relative name to the plugin path library name
	 * @return a library path in the specified plug-in or null if the plug-in does not contains the library
	 * @throws CoreException
	 */
	public static IPath getPluginLibraryPath(String pluginName, String libraryName) throws CoreException {
		Bundle plugin = Platform.getBundle(pluginName);
		if (plugin == null)
			Log.throwException(InfrastructurePlugin.getDefault(), "The plug-in: " + pluginName + " is unknown");

		IPath pluginPath = getPluginPath(pluginName);
        Dictionary infos = plugin.getHeaders(); 
	    String cpInfos = (String)infos.get(Constants.BUNDLE_CLASSPATH);
	    if (cpInfos == null)
	    	cpInfos = "."; // a bundle without Bundle-ClassPath is its own library //$NON-NLS-1$
	    ManifestElement[] cpElements = null;
		try {
			cpElements = ManifestElement.parseHeader(Constants.BUNDLE_CLASSPATH, cpInfos); 
		} catch (BundleException e) {
			throw new JavaModelException(e,IJavaModelStatusConstants.INVALID_CLASSPATH);
		}
	    for (int i = 0; i < cpElements.length; i++) {
	    	Path cpLib = new Path(cpElements[i].getValue());
	    	// The match is exact on the path string, so libraryName must be written as it appears
	    	// in Bundle-ClassPath.
	    	if (libraryName.equals(cpLib.toString()))
	    		return pluginPath.append(cpLib);
	    }
	    return null;
	}
	
	/**
	 * Get the variable plug-in path of the designed plug-in.
	 * @param pluginLocation the plug-in location
	 * @return a variable path or an absolute path of the plug-in.
	 * @throws IOException
	 */
	public static IPath getVarPluginPath(String pluginLocation) throws IOException {
		Bundle pluginObj = Platform.getBundle(pluginLocation);
		if (pluginObj == null)
			throw new IOException("The plug-in: " + pluginLocation + " is unknown");
		String pluginLoc = Platform.resolve(pluginObj.getEntry("/")).getPath(); //$NON-NLS-1$
		IPath pluginPath = new Path(pluginLoc);
		String[] varNames = JavaCore.getClasspathVariableNames();
		for (int i = 0; i < varNames.length; i++) {
			// Both sides are made absolute so that the prefix test compares like with like.
			IPath refPath = JavaCore.getClasspathVariable(varNames[i]).makeAbsolute();
			if (refPath.isPrefixOf(pluginPath.makeAbsolute())) {
				IPath relativePath = pluginPath.removeFirstSegments(refPath.segmentCount());
				return (new Path(varNames[i])).append(relativePath);
			}
		}
		return pluginPath;
	}
	/**
	 * Get the absolute plug-in path 
	 * @param pluginName
	 * @return a path of the specified plug-in folder or null
	 * @throws CoreException
	 */
	public static IPath getPluginPath(String pluginName) throws CoreException {
		Bundle plugin = Platform.getBundle(pluginName);
		if (plugin == null)
			Log.throwException(InfrastructurePlugin.getDefault(), "The plug-in: " + pluginName + " is unknown");
		try {
			return new Path(FileLocator.getBundleFile(plugin).getAbsolutePath());
		} catch (IOException e) {
			Log.throwException(InfrastructurePlugin.getDefault(), "Exception caught when resolving bundle URL", e);
		}
		return null;
	}
	

	
	
	/**
	 * add a library (.jar) to the java project
	 * @param project the java project 
	 * @param libPath the path of the library
	 * @param srcPath the path of the associated source code for the library
	 * @param srcRootPath the source path prefix for the library
	 * @return a new library package fragment root.
	 * @throws JavaModelException
	 */
	public static IPackageFragmentRoot addLibrary(IJavaProject project, IPath libPath, IPath srcPath, IPath srcRootPath) 
								throws JavaModelException {
							
		addToClasspath(project, JavaCore.newLibraryEntry(libPath, srcPath, srcRootPath));
		return project.getPackageFragmentRoot(libPath.toString());
	}

	/**
	 * Creates the folder if it does not exist yet.
	 * 
	 */
	public static IFolder createFolder(IProject project, String folderName) throws CoreException {

		IFolder folder = project.getFolder(folderName);
		if (!folder.exists()) {
			folder.create(false, true, null);
		}
		return folder;
	}
	
	/**
	 * An empty or null folder name makes the project itself the source container. Existing source
	 * folders that enclose the new one get an exclusion for it first, so that the two source
	 * entries do not nest without an exclusion, and only then is the new entry added.
	 */
	public static IPackageFragmentRoot addSourceContainer(IJavaProject project, String folderName, IPath[] exclusionFilters) throws CoreException {
		IProject projectResource = project.getProject();
		IContainer container = null;
		if (folderName == null || folderName.length() == 0) {
			container = projectResource;
		} else {
			container = createFolder(projectResource, folderName);	
			if (container == null)
				return null;
		}
		
		IPackageFragmentRoot root = project.getPackageFragmentRoot(container);
			
		IClasspathEntry entry = JavaCore.newSourceEntry(root.getPath(), exclusionFilters);
		IClasspathEntry[] entries = project.getRawClasspath();
		// addExclusionPatterns rewrites the array in place, so the classpath is stored again only
		// when it reports a change.
		if (addExclusionPatterns(entry, entries)) {
			project.setRawClasspath(entries, new NullProgressMonitor());
		}
		addToClasspath(project, entry);
		
		return root;
	}
	private static boolean isExcludedPath(IPath path, IPath[] exclusionPatterns) {
		char[] pathToTest = path.toString().toCharArray();
		for (int j = 0, max = exclusionPatterns.length; j < max; j++){
			if (CharOperation.pathMatch(exclusionPatterns[j].toString().toCharArray(), pathToTest, true, '/')) { 
				return true;
			}
		}
		return false;
	}
	/**
	 * For each existing source entry whose path is a prefix of the new entry's path and does not
	 * already exclude it, adds an exclusion of the new path relative to that entry, with a
	 * trailing slash so the whole subtree is excluded; e.g. existing /P and new /P/gen add "gen/".
	 * The output location is kept, but inclusion patterns are not carried into the rebuilt entry.
	 */
	private static boolean addExclusionPatterns(IClasspathEntry newEntry, IClasspathEntry[] existingEntries) {
		boolean modified = false;
		IPath entryPath = newEntry.getPath();
		for (int i = 0; i < existingEntries.length; i++) {
			IClasspathEntry entry = existingEntries[i];
			IPath existingPath = entry.getPath();
			if (entry.getEntryKind() == IClasspathEntry.CPE_SOURCE && existingPath.isPrefixOf(entryPath)) {
				IPath[] entryExclusions = entry.getExclusionPatterns();
				if (!isExcludedPath(entryPath, entryExclusions)) {
					// The relative path is the one the exclusion patterns are matched against.
					IPath pathToExclude = entryPath.removeFirstSegments(existingPath.segmentCount()).addTrailingSeparator();
					IPath[] allExclusions = new IPath[entryExclusions.length + 1];
					System.arraycopy(entryExclusions, 0, allExclusions, 0, entryExclusions.length);
					allExclusions[entryExclusions.length] = pathToExclude;
					
					existingEntries[i] = JavaCore.newSourceEntry(existingPath, allExclusions, entry.getOutputLocation());
					modified = true;
				}
			}
		}
		
		return modified;
	}
	
	
	public static IPackageFragment createPackage(IJavaProject project, String packageName, String folderName) throws CoreException {
		// An unknown folder is turned into a new source container before the package is looked up.
		IPackageFragmentRoot root = project.findPackageFragmentRoot(project.getPath().append(folderName));
		if (root == null) {
			root = addSourceContainer(project, folderName, new IPath[0]);
			if (root == null)
				return null;
		}
		IPackageFragment frm = null;
		try {
			// A null package name stands for the default package.
			if (packageName == null)
				packageName = ""; //$NON-NLS-1$
			frm = root.getPackageFragment(packageName);
			if (!frm.exists())
				frm = root.createPackageFragment(packageName, true, null);
		} catch (JavaModelException e) {
			String msg = "Unable to create package " + packageName + "\n" //$NON-NLS-1$ //$NON-NLS-2$
				+ " Reason: " + e.getJavaModelStatus().getMessage(); //$NON-NLS-1$
			// The return below is reached only if Log.throwException returns instead of throwing.
			Log.throwException(InfrastructurePlugin.getDefault(), msg, e);
			return null;
		}
		return frm;
	}
	
	/**
	 * Joins the resolved classpath with the platform path separator. Library entries inside the
	 * workspace are turned into file system locations, and projects and source folders contribute
	 * their output folders. A project whose output folder is not found adds nothing, but its
	 * separator is still written.
	 */
	public static String getFlatResolvedClassPath(IJavaProject project) throws CoreException {
		IClasspathEntry[] entries = project.getResolvedClasspath(false);
		StringBuffer classpath = new StringBuffer();
		for (int i = 0; i < entries.length; i++) {
			if(i > 0) classpath.append(File.pathSeparatorChar);
			switch (entries[i].getEntryKind()) {
				case IClasspathEntry.CPE_LIBRARY:
				{
					IPath libLoc = entries[i].getPath();
					IResource resource= InfrastructurePlugin.getWorkspace().getRoot().findMember(libLoc);
					if (resource != null)
						classpath.append(resource.getLocation().toString()) ;
					else
						classpath.append(entries[i].getPath().toString());
					break;
				}
				case IClasspathEntry.CPE_PROJECT: 
				{	
					IResource source = InfrastructurePlugin.getWorkspace().getRoot().findMember(entries[i].getPath());
					IJavaProject prj = JavaCore.create((IProject)source);
					IPath prjOutputLoc = prj.getOutputLocation();
					IResource resource = InfrastructurePlugin.getWorkspace().getRoot().findMember(prjOutputLoc);
					if(null != resource) classpath.append(resource.getLocation().toString());
					break;
				}
				case IClasspathEntry.CPE_SOURCE: 
				{
					IPath loc = entries[i].getOutputLocation();
					// Source entries without an output location of their own use the project
					// default.
					if (loc == null)
						// If the entry doesn't have a custom output, use the one defined for the project
						loc = project.getOutputLocation();
					IResource resource = InfrastructurePlugin.getWorkspace().getRoot().findMember(loc);
					if(null != resource) classpath.append(resource.getLocation().toString());
					break;
				}
			}
		}
		return classpath.toString();
	}
	
    /**
     * Create a Java project in the workspace.
     * The location of project is workspace's location.
     * @return a project handle
     * @throws CoreException
     */
    public static IJavaProject createJavaProject(String projectName) throws CoreException {
		IProject project = createProject(projectName, Platform.getLocation());

		addNatureToProject(project, JavaCore.NATURE_ID);
	    IJavaProject javaProject = JavaCore.create(project);
	    
	    // Every new Java project starts with the default JRE container on its classpath.
	    addToClasspath(javaProject, JavaRuntime.getDefaultJREContainerEntry());	
	    return javaProject;
	}

	/**
	 * Create a project in the defined location.
	 * The project name is defined by projectName
	 * @param projectName the project name
	 * @return a project handle
	 * @throws CoreException
	 */
	public static IProject createProject(String projectName, IPath location) throws CoreException {
	    IProject project= ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
	    if(!project.exists()) {
	        // A project at the workspace location uses the default layout; any other location
	        // needs an explicit description holding the target path, e.g. /x plus /P gives /x/P.
	        if (!Platform.getLocation().equals(location)) {
	            IProjectDescription desc= project.getWorkspace().newProjectDescription(project.getName());
	            desc.setLocation(location.append(project.getFullPath()));
	            project.create(desc, null);
	        } else {
	            project.create(null);
	        }
	    } else {
			// An existing project is refreshed instead of created, so external changes become
			// visible before it is used.
			project.refreshLocal(IResource.DEPTH_INFINITE, null);
	    }
	    if(!project.isOpen()) {
	        project.open(null);
	    }
	    return project;
	}

	/**
	 * Add the nature to the specified project. (Like JavaCore.NATURE_ID)
	 * @param project
	 * @param natureId
	 * @throws CoreException
	 */
	public static void addNatureToProject(IProject project, String natureId) throws CoreException {
		if (!project.hasNature(natureId)) {
		    IProjectDescription description = project.getDescription();
		    String[] prevNatures= description.getNatureIds();
		    // The new nature is appended after the existing ones, whose order is kept.
		    String[] newNatures= new String[prevNatures.length + 1];
		    System.arraycopy(prevNatures, 0, newNatures, 0, prevNatures.length);
		    newNatures[prevNatures.length]= natureId;
		    description.setNatureIds(newNatures);
		    project.setDescription(description, new NullProgressMonitor());
		}
	}
	
	/**
	 * Get the folder named folderName in the project
	 * @param project
	 * @param folderName
	 * @return IFolder handle
	 */
	public static IFolder getFolder(IJavaProject project, String folderName) {
		return project.getProject().getFolder(folderName);
	}
	
	/**
	 * Add source folder (src) to the project
	 * @param project
	 * @param srcFolderName
	 * @return true if the source container was added, false otherwise
	 */
	public static boolean addSourceFolder(IProject project, String srcFolderName) {
		try {
		    IJavaProject jProject = JavaCore.create(project);
		    return addSourceContainer(jProject, srcFolderName, new IPath[0]) != null;
		} catch (CoreException e) {
			Log.error(InfrastructurePlugin.getDefault(), 6221, "Exception creating source folder: " + srcFolderName, e); //$NON-NLS-1$
		}
		return false;
	}

	/**
	 * Delete a source folder in a Java project.
	 * 
	 * @param project
	 *            The java project that contains the source folder
	 * @param srcFolderName
	 *            The name of the source folder in the project
	 * @return true if the source folder is successfully deleted, false
	 *         otherwise
	 */
	public static boolean deleteSourceFolder(IProject project,
			String srcFolderName) {
		// Both the folder and its source entry are removed only when the folder is registered as a
		// source entry, exists and is empty; in any other case nothing changes and false is
		// returned.
		boolean ok = false;
		if (project != null && srcFolderName != null
				&& srcFolderName.length() > 0) {
			IFolder srcFolder = project.getFolder(srcFolderName);
			try {
				IPath path = srcFolder.getFullPath();
				IJavaProject jProject = JavaCore.create(project);
				IClasspathEntry entries[] = jProject.getRawClasspath();
				Vector<IClasspathEntry> entries2 = new Vector<IClasspathEntry>();
				boolean added = false;
				for (int i = 0; i < entries.length; i++) {
					if (entries[i].getEntryKind() == IClasspathEntry.CPE_SOURCE
							&& entries[i].getPath().equals(path)) {
						added = true;
					} else {
						entries2.add(entries[i]);
					}
				}
				if (added && srcFolder.exists()) {
					IResource[] rs = srcFolder.members();
					if (rs.length == 0) {
						// The folder is deleted before the classpath is rewritten, so a failure in
						// the delete leaves the classpath unchanged.
						srcFolder.delete(true, new NullProgressMonitor());
						IClasspathEntry[] entries3 = entries2
								.toArray(new IClasspathEntry[0]);
						jProject.setRawClasspath(entries3,
								new NullProgressMonitor());
						ok = true;
					}
				}
			} catch (Exception e) {
				Log.error(InfrastructurePlugin.getDefault(), 6222, "Exception deleting source folder: " + srcFolderName, e);
				ok= false;
			}
		}
		return ok;
	}

	
}
