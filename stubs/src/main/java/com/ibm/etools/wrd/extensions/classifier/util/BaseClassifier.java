/*
 * Stand-in for the annotation framework of an application server's rapid-deployment tools (not
 * served by any registry): the classifier of workspace files by resource type. Written from its callers.
 */
package com.ibm.etools.wrd.extensions.classifier.util;

import com.ibm.wsspi.rd.classify.ResourceType;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

/**
 * Classifies a file as of a resource type when its path matches and, if a model evaluator is
 * set, when the models it holds (its root objects read with EMF) satisfy the evaluator.
 */
public class BaseClassifier {

	private String resourceTypeName;

	private RegexpPathEvaluator pathEvaluator;

	private ModelEvaluator modelEvaluator;

	/** @param name the name of the resource type given */
	protected void setResourceTypeName(String name) {
		this.resourceTypeName = name;
	}

	/** @param evaluator the test of the path */
	protected void setPathEvaluator(RegexpPathEvaluator evaluator) {
		this.pathEvaluator = evaluator;
	}

	/** @param evaluator the test of the models */
	protected void setModelEvaluator(ModelEvaluator evaluator) {
		this.modelEvaluator = evaluator;
	}

	/**
	 * Classifies the file when it passes the tests.
	 * @return true when it was classified
	 * @throws CoreException if the file cannot take its type
	 */
	public boolean classify(IFile file) throws CoreException {
		if (pathEvaluator != null && !pathEvaluator.evaluatePath(file.getFullPath()))
			return false;
		if (modelEvaluator != null) {
			Resource resource;
			try {
				resource = new ResourceSetImpl().getResource(URI.createPlatformResourceURI(file.getFullPath().toString(), true), true);
			} catch (RuntimeException e) {
				return false;
			}
			if (resource == null || !modelEvaluator.evaluateModel(resource.getContents()))
				return false;
		}
		ResourceType.fromString(resourceTypeName).setType(file);
		return true;
	}
}
