/*
 * Base class that turns model collections into generated Java resources and removes resources for
 * deleted models, passing each unit of source to an annotation processor. The constructor stores
 * the project, models and processor, then calls initialize(), which looks up the EJB nature
 * runtime and its client JAR project. generate() does nothing unless that runtime was found;
 * otherwise it runs doDelete() before doGenerate() and then calls postGenerate(). Subclasses
 * implement doDelete and doGenerate and use the generateResource and deleteResource helpers, which
 * wrap source in a container routed by default to the client project.
 */
package com.ibm.etools.ejb.sdo.handler;

import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.ws.rd.annotations.core.IAnnotationProcessor;
import com.ibm.ws.rd.annotations.util.JavaSourceContainer;
import com.ibm.ws.rd.annotations.util.MergingJavaSourceContainer;

import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public abstract class EJBAnnotationGenerator {

	protected IProject project;
	protected IProject clientProject;

	protected IAnnotationProcessor processor;
	protected EJBNatureRuntime ejbNature;
	protected Collection models;
	protected Collection deletedModels;

	public EJBAnnotationGenerator(IProject aProject, Collection models, IAnnotationProcessor processor) {
		this.project = aProject;
		this.processor = processor;
		this.models = models;
		// initialize() runs inside this constructor, so a subclass override executes before the
		// subclass's own field initializers and constructor body have run.
		initialize();
	}

	protected void initialize() {
		ejbNature = EJBNatureRuntime.getRuntime(project);

		// Without a runtime, clientProject stays null and generate() later skips all work.
		if (ejbNature == null)
			return;

		clientProject = ejbNature.getEJBClientJARProject();
	}

	/**
	 * @return Returns the deletedModels.
	 */
	public Collection getDeletedModels() {
		return deletedModels;
	}

	/**
	 * @param deletedModels The deletedModels to set.
	 */
	public void setDeletedModels(Collection deletedModels) {
		this.deletedModels = deletedModels;
	}

	public final void generate() throws CoreException {

		// Deletions are handled before generation, and postGenerate runs even when both
		// collections are null or empty.
		if (ejbNature != null) {

			//If there are models to delete, remove them
			if (deletedModels != null && !deletedModels.isEmpty())
				doDelete();

			//If there are models, generate them
			if (models != null && !models.isEmpty())
				doGenerate();

			//If there is anything that needs to be done after code is generated/processed
			postGenerate();
		}
	}

	/**
	 * Provide an interface for post generate 
	 * actions.
	 */
	protected void postGenerate() throws CoreException {
	}

	protected void generateResource(String impl, String intfc, IFile path, boolean isRoot, boolean requiresMerge) {
		generateResource(impl, intfc, path, isRoot, requiresMerge, true);
	}

	protected void generateResource(String impl, String intfc, IFile path, boolean isRoot, boolean requiresMerge, boolean deployCode) {
		JavaSourceContainer node = null;
		// requiresMerge selects MergingJavaSourceContainer over the plain container, and isRoot is
		// passed on as the container's annotation flag.
		if (requiresMerge) {
			node = new MergingJavaSourceContainer(impl, intfc);
		} else {
			node = new JavaSourceContainer(impl, intfc);
		}
		node.setHasAnnotations(isRoot);

		// deployCode is true in the five-argument overload, which sends output to the client JAR
		// project found in initialize().
		if (deployCode)
			node.overrideDestinationProject(clientProject);

		processor.generateResource(node, path);
	}

	protected void deleteResource(EObject eObject, String impl, boolean isRoot) {
		deleteResource(eObject, impl, isRoot, true);
	}

	protected void deleteResource(EObject eObject, String impl, boolean isRoot, boolean deployCode) {
		// If the resource is null, return
		if (impl == null)
			return;

		// Deletion needs only the implementation name, so the interface part is left empty.
		JavaSourceContainer node = new JavaSourceContainer(impl, "");
		node.setHasAnnotations(isRoot);
		if (deployCode)
			node.overrideDestinationProject(clientProject);
		
		// Now delete this instance from the EMF model.
		deleteModelObject(eObject);

		// The EMF object is detached before the processor deletes the resource; a null eObject
		// skips the detach, but the resource is still deleted.
		processor.deleteResource(node);
	}

	/**
	 * Detaches eObject from its container, and leaves objects that have no container unchanged.
	 */
	private void deleteModelObject(EObject eObject) {
		if (eObject == null)
			return;

		EObject eContainer = eObject.eContainer();
		if (eContainer == null)
			return;

		// Now remove from the EMF model.
		EStructuralFeature eSF = eObject.eContainingFeature();

		// A multi-valued containment is edited through its list, while a single-valued feature is
		// unset, which clears the reference.
		if (eSF.isMany()) {
			((List) eContainer.eGet(eSF)).remove(eObject);
		} else {
			eContainer.eUnset(eSF);
		}
	}

	protected abstract void doGenerate() throws CoreException;
	protected abstract void doDelete() throws CoreException;
}
