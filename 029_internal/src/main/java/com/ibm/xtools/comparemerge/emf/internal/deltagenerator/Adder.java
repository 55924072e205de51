package com.ibm.xtools.comparemerge.emf.internal.deltagenerator;

import com.ibm.xtools.comparemerge.emf.internal.matcher.Matcher;
import com.ibm.xtools.comparemerge.emf.internal.util.Assert;
import com.ibm.xtools.comparemerge.emf.internal.util.resource.ResourceUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil.Copier;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * The 'add' side of a Delta generator copies the source fragment
 * everywhere except to 1) override containment and 2) override
 * cross-references
 */
public class Adder extends Copier {

	/******************
	 * Member variables
	 */
	private Resource targetResource;
	/**
	 * May be null; only the target resource is checked in the constructor.
	 */
	private Resource sourceResource;
	private Matcher matcher;

	/********************
	 * Instance methods
	 */

	/**
	 * Constructor
	 */
	public Adder(Matcher matcher, Resource sourceResource, Resource targetResource) {

		Assert.isNotNull(matcher, "Null matcher");
		Assert.isNotNull(targetResource, "Null target resource");

		this.matcher = matcher;
		this.targetResource = targetResource;
		this.sourceResource = sourceResource;
	}

	/**
	 * An element must be added only if it does not exist in the
	 * target resource
	 */
	private boolean shouldCopy(EObject eObject) {

		// The ID is the source object's fragment within its own resource, so it must be in a
		// resource or this call fails.
		String strID = getID(eObject);

		// An object already found under the same fragment in the target is left out, along with
		// all its contents.
		if(targetResource.getEObject(strID) == null) {
			return true;
		} else {
			return false;
		}
	}

	//------------------------------------------------------------------
	/**
	 * Get the ID of the specified element.
	 */
	private String getID(EObject eObject) {

		String strID = eObject.eResource().getURIFragment(eObject);

		Assert.isTrue(strID != null, "Null ID");

		return strID;
	}


	//------------------------------------------------------------------
	/**
	 * Attempts to find the given (source model) elements in the target
	 * model.  Returns NULL if the element was not found in the target
	 * model.
	 */
	private EObject getFromTarget(Object referencedObject) {

		EObject eobject = (EObject)referencedObject;


		// Objects outside the source resource are returned as is, with no lookup in the target.
		if (ResourceUtil.isCrossResource(sourceResource, eobject)) {
			// This is a cross-resource reference
			return eobject;
		}

		String id = matcher.getMatchingId(eobject.eResource(), eobject);

		// May return null when the target has no match.
		return matcher.find(targetResource, id);
	}

	//------------------------------------------------------------------
	/**
	 * Copies all elements in the collection but should copy only elements
	 * that can be copied
	 */
	public Collection copyAll(Collection eObjects) {
		// Can hold fewer items than the input, since objects already in the target are skipped.
		Collection result = new ArrayList(eObjects.size());

		for (Iterator i = eObjects.iterator(); i.hasNext();) {
			EObject eObject = (EObject) i.next();
			if(shouldCopy(eObject)) {
				result.add(copy(eObject));
			}
		}

		return result;
	}


	//------------------------------------------------------------------
	protected void copyContainment(EReference eReference, EObject eObject, EObject copyEObject) {
		if (eObject.eIsSet(eReference)) {
			if (eReference.isMany()) {
				((Collection)
					copyEObject.eGet(getTarget(eReference)))
				.addAll(copyAll((Collection) eObject.eGet(eReference)));
			} else {
				// A single child already in the target leaves the copied feature set to null.
				EObject childEObject = (EObject) eObject.eGet(eReference);
				copyEObject.eSet(
						eReference,
						childEObject == null || !shouldCopy(childEObject) ? null : copy(childEObject)
				);
			}
		}
	}


	//------------------------------------------------------------------
	protected void copyReference(EReference eReference, EObject eObject, EObject copyEObject) {
		// Bidirectional references are set from one side only, since EMF keeps the opposite end in
		// step.
		boolean isBidirectional = eReference.getEOpposite() != null;

		if (eReference.isMany()) {
			InternalEList value = (InternalEList)copyEObject.eGet(getTarget(eReference));
			int index = 0;

			for (Iterator k = ((Collection)eObject.eGet(eReference)).iterator(); k.hasNext();) {
				EObject referencedEObject = (EObject)k.next();

				EObject copyReferencedEObject = (EObject)get(referencedEObject);

				// Reached when the referenced object was not copied; bidirectional ones are
				// dropped so no opposite is changed in an object outside the copy.
				if (copyReferencedEObject == null) {
					// There is no copy
					if (!isBidirectional) {

						EObject targetObject = getFromTarget(referencedEObject);

						if(targetObject == null) {
							// No match in the target; refer to the source
							// object itself
							targetObject = referencedEObject;
						}

						// index counts only entries added, keeping the copy's order the same as
						// the source's with skipped items removed.
						value.addUnique(index, targetObject);
						++index;
					}
				} else {
					// There is a copy
					if (isBidirectional) {
						// The opposite end may already have added this object, so it is moved into
						// place instead of added twice.
						int position = value.indexOf(copyReferencedEObject);
						if (position == -1) {
							value.addUnique(index, copyReferencedEObject);
						} else if (index != position) {
							value.move(index, copyReferencedEObject);
						}
					} else {
						value.addUnique(index, copyReferencedEObject);
					}
					++index;
				}
			}
		} else {
			Object referencedEObject = eObject.eGet(eReference);

			if (referencedEObject == null) {
				// Null reference; ignore
			} else {
				// Non-null reference; get the matching thing
				EObject copyReferencedEObject = (EObject)get(referencedEObject);
				if (copyReferencedEObject == null) {
					// Not in the copy list; use the match from the target
					if (!isBidirectional) {
						// As in the many-valued case, falls back to the source object when the
						// target has no match.
						EObject targetObject = getFromTarget(referencedEObject);
						copyEObject.eSet(getTarget(eReference), targetObject == null ? referencedEObject : targetObject);
					}
				} else {
					// Object is in the copy list; just set the reference over
					copyEObject.eSet(getTarget(eReference), copyReferencedEObject);
				}
			}
		}
	}
}
