package com.ibm.rational.test.ct.core.model.project;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.IJavaElement;

/**
 * NXT specific object for the scope section of a project.
 */
public interface NXTScopeResource extends EObject
{
	/**
	 * Get the path of the scope resource.
	 * @return The workspace relative path of the scope resource.
	 */
	String getPath();

	/**
	 * Set the path of the scope resource.
	 * @param path The workspace relative path of the scope resource.
	 */
	void setPath(String path);
	
	/**
	 * Get the Java element of the scope resource.
	 * @return The Java element the scope resource corresponds to.
	 */
	IJavaElement getJavaElement();
	
	/**
	 * Set the Java element for the scope resource.
	 * @param javaElement The Java element the scope resources corresponds to.
	 */
	void setJavaElement(IJavaElement javaElement);
	
	/**
	 * Get the project of the scope resource.
	 * @return The project of the scope resource.
	 */
	NXTProject getProject();
	
	/**
	 * Set the project of the scope resource.
	 * @param project The project of the scope resource.
	 */
	void setProject(NXTProject project);
}
