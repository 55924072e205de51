/*
 * Stand-in for the annotation framework of an application server's rapid-deployment tools (not
 * served by any registry): the base of the handlers that turn doclet objects into model objects. Written from its callers.
 */
package com.ibm.etools.wrd.extensions.transform;

import com.ibm.etools.wrd.extensions.util.AnnotationUtil;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLResource;

/**
 * Turns the doclet objects of one project into model objects. The transformer hands it each
 * doclet object in one of two states: {@link #STATE_UPDATE} (0) for added or refreshed doclets,
 * whose switch result, when a model object, is linked to the doclet, and {@link #STATE_REMOVE}
 * (1) for removed ones. It records which model objects are new, changed or deleted.
 */
public abstract class AbstractModelContentHandlerImpl {

	/** The state of added or refreshed doclet objects. */
	public static final int STATE_UPDATE = 0;

	/** The state of removed doclet objects. */
	public static final int STATE_REMOVE = 1;

	/** The project handled. */
	protected IProject project;

	/** The transformer of the running pass. */
	protected AnnotationModelTransformer transformer;

	/** The class of the annotation model whose doclet objects are handled now. */
	protected EClass currentClass;

	/** The state of the doclet object handled now. */
	protected int state = STATE_UPDATE;

	private final Set newObjects = new LinkedHashSet();

	private final Set dirtyObjects = new LinkedHashSet();

	private final Set deletedObjects = new LinkedHashSet();

	private Set interestingPackages;

	/**
	 * @param project the project handled
	 */
	public AbstractModelContentHandlerImpl(IProject project) {
		this.project = project;
	}

	/**
	 * @return the packages ({@link EPackage}) whose doclet objects this handler takes
	 */
	protected abstract Set getInitialInterestingPackages();

	/**
	 * @param docletObject a doclet object of an interesting package
	 * @return the model object built for it, or another object, or null
	 */
	protected abstract Object delegatedDoSwitch(EObject docletObject);

	/**
	 * Starts a pass.
	 * @param transformer the transformer of the pass
	 */
	public void startModel(AnnotationModelTransformer transformer) {
		this.transformer = transformer;
		newObjects.clear();
		dirtyObjects.clear();
		deletedObjects.clear();
	}

	/**
	 * Ends a pass.
	 */
	public void endModel() {
		setCurrentClass(null);
	}

	/**
	 * @param eClass the class of the annotation model whose doclet objects come next, or null
	 */
	protected void setCurrentClass(EClass eClass) {
		currentClass = eClass;
	}

	/**
	 * @param docletObject a doclet object
	 * @return true when its package is one this handler takes
	 */
	public boolean isInteresting(EObject docletObject) {
		if (interestingPackages == null)
			interestingPackages = getInitialInterestingPackages();
		return interestingPackages.contains(docletObject.eClass().getEPackage());
	}

	/**
	 * Handles a doclet object in a state; in the update state a model object returned by the
	 * switch is linked to it.
	 * @param docletObject the doclet object
	 * @param newState {@link #STATE_UPDATE} or {@link #STATE_REMOVE}
	 */
	public void handle(EObject docletObject, int newState) {
		if (!isInteresting(docletObject))
			return;
		state = newState;
		Object result = delegatedDoSwitch(docletObject);
		if (state == STATE_UPDATE && result instanceof EObject && result != docletObject)
			AnnotationUtil.INSTANCE.linkDomains(docletObject, (EObject) result);
	}

	/**
	 * Handles the changed features of a doclet object.
	 * @param docletObject the doclet object
	 * @param featureChanges its {@link org.eclipse.emf.ecore.change.FeatureChange}s
	 */
	public void processUpdatedFeatures(EObject docletObject, List featureChanges) {
		if (isInteresting(docletObject))
			doProcessUpdatedFeatures(docletObject, featureChanges);
	}

	/**
	 * Handles the changed features of a doclet object; nothing here.
	 */
	protected void doProcessUpdatedFeatures(EObject docletObject, List featureChanges) {
	}

	/**
	 * @param model a model object
	 * @return the ID the model object is known by in its resource, or null
	 */
	protected String getIDValue(EObject model) {
		return null;
	}

	/**
	 * Sets the ID of a model object in its XML resource.
	 */
	protected void setID(String id, EObject model) {
		Resource resource = model.eResource();
		if (resource instanceof XMLResource)
			((XMLResource) resource).setID(model, id);
	}

	/** Records a new model object; new objects count as dirty. */
	protected void markNew(EObject model) {
		if (model == null)
			return;
		newObjects.add(model);
		dirtyObjects.add(model);
	}

	/** Records a changed model object. */
	protected void markDirty(EObject model) {
		if (model != null && !deletedObjects.contains(model))
			dirtyObjects.add(model);
	}

	/** Records a deleted model object. */
	protected void markForDeletion(EObject model) {
		if (model == null)
			return;
		dirtyObjects.remove(model);
		if (!newObjects.remove(model))
			deletedObjects.add(model);
	}

	/** @return true when the model object was deleted in this pass */
	protected boolean isDeleted(EObject model) {
		return deletedObjects.contains(model);
	}

	/**
	 * Tells a tracker the model objects that the pass made, changed and deleted.
	 */
	public void reportChanges(ModelDependencyTracker tracker) {
		for (Iterator it = dirtyObjects.iterator(); it.hasNext();) {
			EObject model = (EObject) it.next();
			if (newObjects.contains(model))
				tracker.objectAdded(model);
			else
				tracker.objectChanged(model, null);
		}
		for (Iterator it = deletedObjects.iterator(); it.hasNext();)
			tracker.objectDeleted((EObject) it.next());
	}

	/** @return the new and changed model objects of the pass */
	public Set getDirtyModelObjects() {
		return dirtyObjects;
	}

	/** @return the model objects deleted in the pass */
	public Set getDeletedModelObjects() {
		return deletedObjects;
	}

	/** @return the new and changed model objects of the pass that are of the class */
	protected Set getFilteredDirtyModelObjects(EClass eClass) {
		return filter(dirtyObjects, eClass);
	}

	/** @return the model objects deleted in the pass that are of the class */
	protected Set getFilteredDeletedModelObjects(EClass eClass) {
		return filter(deletedObjects, eClass);
	}

	private static Set filter(Set objects, EClass eClass) {
		Set result = new LinkedHashSet();
		for (Iterator it = objects.iterator(); it.hasNext();) {
			EObject object = (EObject) it.next();
			if (eClass.isSuperTypeOf(object.eClass()))
				result.add(object);
		}
		return result;
	}
}
