package com.ibm.r2a.saber.internal.batch;

import com.ibm.etools.websphere.runtime.core.IWASRuntime;
import com.ibm.r2a.saber.internal.exception.ProcessException;
import com.ibm.r2a.saber.internal.j2ee.J2EEUtilities;
import com.ibm.r2a.saber.internal.plugin.MessageConstants;
import com.ibm.r2a.saber.internal.plugin.SaberValidatorPlugin;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.IRuntimeType;
import com.ibm.wtp.server.core.ServerCore;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IJavaProject;

/**
 * The ClasspathUtility
 */

public final class ClasspathUtil {
	
	/**
	 * Name of the lib subdirectory under the WAS runtime location; getWASExtensionsDir requires it
	 * to exist as a directory.
	 */
	private static final String WAS_LIB_DIR_SHORT = "lib"; //$NON-NLS-1$
		
	/**
	 * Adds the names of the WAS 5 server jars to the given list.
	 */
	public static List addWAS_50_Jars(List urls){
		// Only bare jar file names are added, not URLs or paths, so callers must resolve them
		// against a lib directory themselves. The list is changed in place and also returned.
		urls.add("j2ee.jar");   //$NON-NLS-1$

		urls.add("ivjejb35.jar");   //$NON-NLS-1$
		urls.add("vaptr.jar");   //$NON-NLS-1$
		urls.add("ejbcontainer.jar");   //$NON-NLS-1$
		urls.add("runtime.jar");   //$NON-NLS-1$
		urls.add("webcontainer.jar");   //$NON-NLS-1$
		
		
		return urls;
	}
	 
	
	/**
	 * Adds the names of the WAS 6 server jars to the given list.
	 */
	public static List addWAS_60_Jars(List urls){
		// The list of names matches addWAS_50_Jars exactly, so a change to one set is not picked
		// up by the other.
		urls.add("j2ee.jar");   //$NON-NLS-1$

		urls.add("ivjejb35.jar");   //$NON-NLS-1$
		urls.add("vaptr.jar");   //$NON-NLS-1$
		urls.add("ejbcontainer.jar");   //$NON-NLS-1$
		urls.add("runtime.jar");   //$NON-NLS-1$
		urls.add("webcontainer.jar");   //$NON-NLS-1$
		
		
		return urls;
	}
	
	
	
	/**
	 * Adds the name of the Struts jar to the given list.
	 */
	public static List addStrutsJars (List urls){
		urls.add("struts.jar");   //$NON-NLS-1$
		return urls;
	}
	
	/**
	 * Gets the URL of the JSP utilities jar in the WAS lib directory.
	 */
	public static URL getJspUtilitiesJar (IProject project) throws ProcessException{
		URL jspJ2EEURL = null;
		try{
			// Throws a ProcessException, which is not caught here, when the project has no WAS
			// runtime or its lib directory is missing.
			URL wasExtensionDir = getWASExtensionsURL(project);
			// Any runtime that is not WAS 5.0 or 5.1 gets jsp.jar, which includes WAS 6.0.
			if(isWAS5App(project) == false){
				jspJ2EEURL = new URL(wasExtensionDir,"jsp.jar"); //$NON-NLS-1$
			}else{
				jspJ2EEURL = new URL(wasExtensionDir,"webcontainer.jar"); //$NON-NLS-1$
			}
		}catch(MalformedURLException e){
			// jspJ2EEURL is still null whenever the URL constructor threw, so building this
			// message dereferences null.
			throw new ProcessException(
				SaberValidatorPlugin.getPlugin().getString(
					MessageConstants.class,
					"MALFORMED_URL",   //$NON-NLS-1$
					new String[]{jspJ2EEURL.getFile()}));
		}

		return jspJ2EEURL;
	}


	/**
	 * Tests wheter or not this is specifically WAS 5
	 */
	public static boolean isWAS5App (IProject project){
		boolean isWAS = false;
		if(isWASProject(project)){
			String version = getWASVersion(project);
			// The version string is compared exactly, so a value such as "5.0.2" does not count as
			// WAS 5. version can be null when the runtime type is null.
			if(version.equals("5.0") || version.equals("5.1")){ //$NON-NLS-2$ //$NON-NLS-1$
				isWAS = true;
			}
		}
		return isWAS;
	}
	
	/**
	 * Tests whether or not this is specifically WAS 6
	 */
	public static boolean isWAS6App ( IProject project){
		boolean isWAS = false;
		if(isWASProject(project)){
			String version = getWASVersion(project);
			// Only the exact string "6.0" matches.
			if(version.equals("6.0")){
				isWAS = true;
			}
		}
		return isWAS;
	}
	
		
	/**
	 * Tests that this is a WAS project
	 */
	private static boolean isWASProject(IProject aProject){
		return (getWASRuntime(aProject) != null);
	}


	/**
	 * get the WAS runtime, or null if not WAS
	 */
	private static IRuntime getWASRuntime(IProject aProject){
		// Assumes ServerCore returns non-null project properties. A project with no runtime target
		// yields null here.
		IRuntime runtime = ServerCore.getProjectProperties(aProject)
														.getRuntimeTarget();
		// The delegate type decides whether a runtime counts as WAS. A non-WAS runtime is reported
		// the same way as no runtime at all.
		if(runtime != null && runtime.getDelegate() instanceof IWASRuntime){
			return runtime;
		}else{
			return null;
		}
	}
	
	/**
	 * get the WAS runtime version, or null if not WAS
	 */
	private static String getWASVersion(IProject aProject){
		String version = null;
		if(isWASProject(aProject)){
			// The runtime is looked up a second time. It is non-null only because isWASProject
			// just checked the same project.
			IRuntimeType type = getWASRuntime(aProject).getRuntimeType();
			if(type != null){
				version = type.getVersion();
			}
		}
		return version;
	}
	
	
	/**
	 * get an url pointing to a resource in the plugins directory
	 */
	public static URL getPluginLibraryURL(String libraryName) throws ProcessException {
		URL installURL = SaberValidatorPlugin.getPlugin().getBundle().getEntry("/");
		// We are now using the plugin's install location as our URL to 
		// include our utility jars.
		String errorURL =null;
		try{
			// Converts the plugin install URL to a local file URL so that library paths appended
			// to it can be read from disk. This conversion can throw IOException.
			installURL = Platform.asLocalURL(installURL);
			errorURL = installURL.toString();
			
			
			
			// Adds a '/' separator only when one is missing. For example, "file:/p/" plus
			// "lib/x.jar" gives "file:/p/lib/x.jar", with no double slash.
			if (errorURL.lastIndexOf('/') == (errorURL.length()-1) ){
				errorURL = errorURL + libraryName;
			}else{
				errorURL = errorURL + '/' +libraryName;
			}
			
			installURL = new URL(errorURL);
			
		}catch(IOException e){
			// If asLocalURL failed, errorURL is still null, so the unconverted install URL is
			// reported instead.
			if(errorURL == null){
				errorURL = installURL.toString();
			}
			throw new ProcessException(
				SaberValidatorPlugin.getPlugin().getString(
					MessageConstants.class,
					"MALFORMED_URL",   //$NON-NLS-1$
					new String[]{errorURL}));
		}
		
		return installURL;
		
		
	}
	

	/**
	 * Gets the lib directory of the project's WAS runtime.
	 */
	public static java.io.File getWASExtensionsDir(IJavaProject aJProject) throws ProcessException {
		return getWASExtensionsDir(aJProject.getProject());
	}
	
	/**
	 * Gets the URL of the lib directory of the project's WAS runtime.
	 */
	private static URL getWASExtensionsURL(IProject aProject) throws ProcessException {
		File wasExtensionDir = null;
		try{
			wasExtensionDir = getWASExtensionsDir(aProject);				
			
			// File.toURL of an existing directory ends in '/', so the relative URLs built from it
			// resolve inside the directory rather than beside it.
			return  wasExtensionDir.toURL();
			
		}catch(MalformedURLException e){
			throw new ProcessException(
				SaberValidatorPlugin.getPlugin().getString(
					MessageConstants.class,
					"MALFORMED_URL",   //$NON-NLS-1$
					new String[]{wasExtensionDir.getAbsolutePath()}));
		}

	}
	
	/**
	 * Gets the lib directory of the project's WAS runtime.
	 */
	public static java.io.File getWASExtensionsDir(IProject aProject) throws ProcessException {
		if(isWASProject(aProject)){
			File lib = null;
			
			// The location is taken from the runtime. getWASRuntime is non-null because of the
			// check above.
			lib = getWASRuntime(aProject).getLocation().toFile();
			lib  = new File(lib, WAS_LIB_DIR_SHORT);
			
			
			
			// A lib path that is missing or is a plain file is reported with its absolute path.
			if(lib.exists() == false || lib.isDirectory() == false ){
				throw new ProcessException(
					SaberValidatorPlugin.getPlugin().getString(
						MessageConstants.class,
						"SERVER_LIB_MISSING",   //$NON-NLS-1$
						new String[]{lib.getAbsolutePath()}));
								
			}else{
				return lib;
			}
		}else{
			throw new ProcessException(
				SaberValidatorPlugin.getPlugin().getString(
					MessageConstants.class,
					"MUST_BE_WAS"));  //$NON-NLS-1$
		}
	}
	
	/**
	 * Gets the location of the container's designer facade jar that
	 * matches the J2EE level of the project.
	 * 
	 * @param project the enabled client project
	 * 
	 * @return the location of the container's designer facade jar
	 */
	public static String getContainerDFLocation(IProject project){

		// Returns null when the jar URL cannot be built. The error is logged, not thrown, so
		// callers must handle a null location.
		String location = null;
		try{
			URL dfLocation = null;
			String jarName = null;
			// J2EE 1.3 is checked before 1.4. Any level that is neither uses containerdf.jar.
			if (J2EEUtilities.isJ2EE13(project)){
				if(SaberValidatorPlugin.getPlugin().isTracing()){
					SaberValidatorPlugin.getPlugin().logTrace(
													"ClasspathUtil adding containerdf.jar"); //$NON-NLS-1$
				
				}
				jarName = "lib/containerdf.jar"; //$NON-NLS-1$
			}else if (J2EEUtilities.isJ2EE14(project)){
				if(SaberValidatorPlugin.getPlugin().isTracing()){
					SaberValidatorPlugin.getPlugin().logTrace(
													"ClasspathUtil adding containerdf14.jar"); //$NON-NLS-1$
				}
				jarName = "lib/containerdf14.jar"; //$NON-NLS-1$
			}else{
				// unknown J2EE level, fall back to containerdf.jar
				if(SaberValidatorPlugin.getPlugin().isTracing()){
					SaberValidatorPlugin.getPlugin().logTrace("ClasspathUtil adding containerdf.jar BY DEFAULT"); //$NON-NLS-1$
				}
				jarName = "lib/containerdf.jar"; //$NON-NLS-1$
			}
			// The jar path is relative to the plugin install directory.
			dfLocation = getPluginLibraryURL(jarName);	
			location = dfLocation.toString();
		}catch(ProcessException e){
			// This is ok, just log and continue
			SaberValidatorPlugin.getPlugin().error(e);
		}
		
		return location;
		
	}
	
}
