package com.ibm.rational.test.ct.core.java.monitor;

import com.ibm.rational.test.ct.core.dependency.elements.IWorkspaceElement;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;

/**
 * This interface should be implemented by classes that respond to changes
 * made to java files specified as System Under Test (SUT) for a project.
 * 
 * <p>Listeners are registered through the <code>javaSUTChangeListener</code>
 * extension point, keyed by dependency type.
 * 
 * @see IFile
 */
public interface IJavaSUTChangeListener {	
	/**
	 * Notifies this listener that a Java file has changed.
	 * 
	 * @param javaFile the <code>IFile</code> representing the java file
	 * @param dependentElement the <code>IWorkspaceElement</code> that directly depends on <code>javaFile</code>
	 * @param dependencyType the type of dependency that <code>dependentElement</code> has on
	 * <code>javaFile</code>
	 */
	public void javaFileChanged(IFile javaFile, IWorkspaceElement dependentElement, String dependencyType);
	
	/**
	 * Notifies this listener that a Java file has been removed.
	 * 
	 * @param javaFile the <code>IFile</code> representing the java file
	 * @param dependentElement the <code>IWorkspaceElement</code> that directly depends on <code>javaFile</code>
	 * @param dependencyType the type of dependency that <code>dependentElement</code> has on
	 * <code>javaFile</code>
	 */
	public void javaFileDeleted(IFile javaFile, IWorkspaceElement dependentElement, String dependencyType);
	
	/**
	 * Notifies this listener that a Java file has been moved.
	 * 
	 * @param oldJavaFile the original location of the java file
	 * @param newPath the <code>IPath</code> corresponding to the relocated java file
	 * @param dependentElement the <code>IWorkspaceElement</code> that directly depends on <code>oldJavaFile</code>
	 * @param dependencyType the type of dependency that <code>dependentElement</code> has on
	 * <code>oldJavaFile</code>
	 */
	public void javaFileMoved(IFile oldJavaFile, IPath newPath, IWorkspaceElement dependentElement, String dependencyType);
}
