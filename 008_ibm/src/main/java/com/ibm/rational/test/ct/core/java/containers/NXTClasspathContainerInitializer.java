/*
 * Supplies the component-test classpath container on demand. When the first segment of a requested
 * container path equals the container ID, a new container bound to the requesting project is built
 * and registered with JDT for that one project. Paths with any other first segment are left alone.
 */
package com.ibm.rational.test.ct.core.java.containers;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.ClasspathContainerInitializer;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

public class NXTClasspathContainerInitializer extends ClasspathContainerInitializer
{
	/*(non-Javadoc)			========================================================================================
	 * @see ClasspathContainerInitializer#initialize(IPath, IJavaProject)
	 */
	public void initialize(IPath containerPath, IJavaProject project) throws CoreException
	{
	  // An empty path has no segment 0 to read, so it is skipped.
	  if (containerPath.segmentCount() <= 0)
	    return ;
		if(containerPath.segment(0).equals(NXTClasspathContainer.NXT_CLASSPATH_CONTAINER_ID))
		{
			IClasspathContainer container = new NXTClasspathContainer(containerPath, project);
			JavaCore.setClasspathContainer(containerPath, new IJavaProject[] { project }, new IClasspathContainer[] { container }, null);
		}

	}//initialize

}
