package com.ibm.rational.test.ct.core.java.containers;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.pde.util.PluginProjectHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.osgi.framework.Bundle;

/**
 * A <code>NXTClasspathContainer</code> contains all needed jars for generated test code. <br>
 * <p>
 * The container adds the test code library and, for projects that are not plug-in projects,
 * the JUnit library to the classpath of a Java project.
 */
public class NXTClasspathContainer implements IClasspathContainer
{
	/** ID of the ClassPathContainer extension point ************************************************************/
	public static final String NXT_CLASSPATH_CONTAINER_ID = "com.ibm.rational.test.ct.classPathContainer";
	
	/**
	 * Label shown for the container in the project's build path settings.
	 */
	public static final String NXT_CONTAINER_DESCRIPTION_NAME = "Component Test Libraries";
	
	private static final String TESTCODELIB_JAR = "testcodelib.jar";
	private static final String TESTCODE_PLUGIN_NAME = "com.ibm.rational.test.ct.core";
	
  /** container path *******************************************************************************************/
	private final IPath path;
  /** associated Java Project **********************************************************************************/
	private IJavaProject project ;	
	
	
	/**
	 * Build a NXTClasspathContainer.
	 * @param path
	 */
	public NXTClasspathContainer(IPath path, IJavaProject project) {
		this.path = path;
		this.project = project ;
	}
	
  /* (non-Javadoc)			==============================================================================================
	 * @see IClasspathContainer#getClasspathEntries()
	 */
	public IClasspathEntry[] getClasspathEntries() {
		// Capacity two fits both the test code library and the optional JUnit library.
		List libraries = new ArrayList(2);
		libraries.add(JavaCore.newLibraryEntry(
	    			getPluginPath(TESTCODE_PLUGIN_NAME).append(TESTCODELIB_JAR),
	    			null, //no src folder
	    			null)); //no src path
		// Plug-in projects get no junit.jar from this container; only non-plug-in projects have it
		// added here.
		if (!isPluginProject()) {
			libraries.add(JavaCore.newLibraryEntry(
	    			getPluginPath("org.junit").append("junit.jar"),
	    			null, //no src folder
	    			null)); //no src path
		}
		// The typed array is needed because the raw list only yields Object[].
		return (IClasspathEntry[])libraries.toArray(new IClasspathEntry[libraries.size()]);
	}

	
  /**
   * @return <b>true</b> if the associated project is a plug-in project. <br>
   */
  private boolean isPluginProject() {
    return PluginProjectHelper.isPluginProject(this.project.getProject()) ;
  }

  /**
   * @return the install location of the given plug-in.
   */
	private IPath getPluginPath(String pluginName) {
	    // An unknown plug-in is logged under code 310, but the method still goes on and
	    // dereferences the null bundle below.
	    Bundle b = Platform.getBundle(pluginName);
	    String bPath = null;
	    if (b == null) {
	         Log.error(NXTCore.getDefault(), 310, "The plug-in: "+pluginName + " is unknown");
	    }
	    try {
			// Resolves the bundle root entry to a local file system location, so that the jar
			// paths appended to it point into the installed plug-in.
			bPath = Platform.resolve(b.getEntry("/")).getPath();
		} catch (IOException e) {
			Log.error(NXTCore.getDefault(), 311, e.getMessage());
		}
		// If resolution failed and was logged under code 311, bPath is still null at this point.
		return new Path(bPath);
	}

	/*(non-Javadoc)			==============================================================================================
	 * @see IClasspathContainer#getDescription()
	 */
	public String getDescription() {
		return NXT_CONTAINER_DESCRIPTION_NAME;
	}

	/*(non-Javadoc)			==============================================================================================
	 * @see IClasspathContainer#getKind()
	 */
	public int getKind() {
		// Application kind: the entries belong to the project's own classpath rather than to a
		// JRE.
		return IClasspathContainer.K_APPLICATION;
	}

	/* (non-Javadoc)			============================================================================================
	 * @see IClasspathContainer#getPath()
	 */
	public IPath getPath() { return this.path; }

}
