package com.ibm.rational.test.ct.core.builder;

import com.ibm.rational.test.ct.core.dependency.IEditableDependencyRegistry;

import org.eclipse.core.resources.IFile;

/**
 * This is the base interface for dependency contributors. 
 * <br>
 * Dependencies contribution is performed when a given kind of file changes. Contributors
 * are registered per file extension, which is why they work on resources (files) and not on models.
 * <p>
 * Contributors can be registered for CTA model files as well as for non CTA specific files
 * such as .java ones.
 */
public interface IDependencyContributor {

	/**
	 * Kind passed to computeDependencies() when a file has been created or modified.
	 */
	public final static int KIND_INITIAL = 0;
	
	/**
	 * Kind passed to computeDependencies() when a file hasn't been created or modified
	 * but another related file has been changed.
	 */
	public final static int KIND_UPDATE = 1;
	
	/**
	 * Kind passed to computeDependencies() when a file has been removed.
	 */
	public final static int KIND_DELETE = 2;
	
	/**
	 * Compute the dependencies of the given resource.
	 * 
	 * @param dependencyRegistry an internal dependencyRegistry where you should store your dependencies
	 * @param resource the resource that changed
	 * @param kind one of KIND_INITIAL, KIND_UPDATE, KIND_DELETE.
	 */
	public void computeDependencies(IEditableDependencyRegistry dependencyRegistry, IFile resource, int kind);
}
