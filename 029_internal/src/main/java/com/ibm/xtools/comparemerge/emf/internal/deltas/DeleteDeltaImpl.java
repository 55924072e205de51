/*
 * Records that a contributor deleted an object from a location in the base resource. During
 * construction it maps each object of a deleted containment tree to its XMI id, then builds
 * preconditions and postconditions. A tree delete requires every object outside the tree that the
 * tree references within the same resource to exist, and it yields one removal postcondition per
 * object in the tree. A delete from a non-containment reference requires the referenced object to
 * exist; a single-valued reference delete also adds a postcondition that the feature is unset.
 * getId selects the identifier that isSameDelta compares: the deleted object's matching id for
 * root or containment deletes, the location id otherwise.
 */
package com.ibm.xtools.comparemerge.emf.internal.deltas;

import com.ibm.xtools.comparemerge.emf.internal.DeleteDelta;
import com.ibm.xtools.comparemerge.emf.internal.Delta;
import com.ibm.xtools.comparemerge.emf.internal.DeltaType;
import com.ibm.xtools.comparemerge.emf.internal.DeltaUtil;
import com.ibm.xtools.comparemerge.emf.internal.Location;
import com.ibm.xtools.comparemerge.emf.internal.LocationUtil;
import com.ibm.xtools.comparemerge.emf.internal.conditions.EObjectExists;
import com.ibm.xtools.comparemerge.emf.internal.conditions.EObjectRemoved;
import com.ibm.xtools.comparemerge.emf.internal.conditions.SingleFeatureUnset;
import com.ibm.xtools.comparemerge.emf.internal.locations.InternalLocation;
import com.ibm.xtools.comparemerge.emf.internal.matcher.Matcher;
import com.ibm.xtools.comparemerge.emf.internal.util.Assert;
import com.ibm.xtools.comparemerge.emf.internal.util.resource.ResourceUtil;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.XMIResource;

public class DeleteDeltaImpl extends DeltaImpl implements DeleteDelta {

	private Location deleteLocation;

	private Object deletedObject;

	private String deletedObjectMatchingId;

	/** maps each deleted object of the containment tree to its XMI id */
	private Map eObjectToIdMap = new HashMap();

	public DeleteDeltaImpl(Resource base, Resource contributor,
			Matcher matcher, Object deletedObject, Location deleteLocation) {
		this(base, contributor, matcher, deletedObject, deleteLocation, null);
	}

	/**
	 * Preconditions and postconditions are built last because they read deleteLocation,
	 * deletedObject and deletedObjectMatchingId set just above.
	 */
	public DeleteDeltaImpl(Resource base, Resource contributor,
			Matcher matcher, Object deletedObject, Location deleteLocation,
			String deletedObjectId) {
		super(DeltaType.DELETE_DELTA_LITERAL, base, contributor, matcher);
		Assert.isNotNull(deleteLocation, "Null delete location"); //$NON-NLS-1$
		Assert.isNotNull(deletedObject, "Null deleted object"); //$NON-NLS-1$
		this.deleteLocation = deleteLocation;
		this.deletedObject = deletedObject;
		this.deletedObjectMatchingId = deletedObjectId;
		// Only root and containment deletes remove a whole subtree, so only they need ids recorded
		// for the contained objects.
		if (LocationUtil.isRoot(deleteLocation)
				|| (LocationUtil.isReference(deleteLocation) && LocationUtil
						.isContainment(deleteLocation))) {
			if (base instanceof XMIResource) {
				// fill in the eObjectToIdMap
				filleObjectToIdMap((EObject) deletedObject,
						(XMIResource) base);
			}
		}

		// populate preconditions and postconditions
		populatePreconditions();
		populatePostconditions();
	}

	public Location getDeleteLocation() {
		return deleteLocation;
	}

	public String getDeleteLocationId() {
		return ((InternalLocation) deleteLocation).getId();
	}

	public Location getSourceLocation() {
		return deleteLocation;
	}

	public Location getDestinationLocation() {
		return null;
	}

	public Object getDeletedObject() {
		return deletedObject;
	}

	public String getDeletedObjectMatchingId() {
		return deletedObjectMatchingId;
	}

	public Object getAffectedObject() {
		return getDeletedObject();
	}

	public String getAffectedObjectMatchingId() {
		return getDeletedObjectMatchingId();
	}

	/**
	 * Two deletes match when their locations name the same owning object and getId returns equal
	 * values. getId() is dereferenced, so a null id on the other delta raises a
	 * NullPointerException.
	 */
	public boolean isSameDelta(Delta d) {
		if (!(d instanceof DeleteDeltaImpl)) {
			return false;
		}
		DeleteDeltaImpl dd = (DeleteDeltaImpl) d;
		Location otherLocation = dd.deleteLocation;
		if (deleteLocation.getObjectMatchingId().equals(
				otherLocation.getObjectMatchingId())
				&& (dd.getId().equals(getId()))) {
			return true;
		}
		return false;
	}

	/**
	 * Root and containment deletes are identified by the object removed; deletes from attributes
	 * or non-containment references are identified by the location.
	 */
	public String getId() {
		if (LocationUtil.isRoot(deleteLocation)) {
			return getDeletedObjectMatchingId();
		} else if (LocationUtil.isReference(deleteLocation)) {
			if (LocationUtil.isContainment(deleteLocation)) {
				return getDeletedObjectMatchingId();
			} else {
				return getDeleteLocationId();
			}
		} else {
			return getDeleteLocationId();
		}
	}

	public void toStringImpl(StringBuffer sb) {
		sb.append(this.getId());
	}

	/**
	 * For attribute-style deletes the deleted value is printed directly. For root and reference
	 * deletes the object's EClass name and matching id are printed, followed by the contributor's
	 * file name and the location.
	 */
	public void print(PrintStream out) {
		if (!DeltaUtil.isRoot(this) && !DeltaUtil.isReference(this)) {
			out.print(deletedObject.toString());
		} else {
			if (deletedObject != null)
				out.print(((EObject) deletedObject).eClass().getName());
			else
				out.print("Proxy "); //$NON-NLS-1$
			out.print("("); //$NON-NLS-1$
			out.print(deletedObjectMatchingId);
			out.print(")"); //$NON-NLS-1$
		}
		out.print(" has been deleted by "); //$NON-NLS-1$
		out.print(contributor.getURI().lastSegment());
		out.print(" from "); //$NON-NLS-1$
		((InternalLocation) deleteLocation).print(out);
		out.println();
	}

	/**
	 * Returns the XMI id recorded at construction for an object of the deleted tree, or null for
	 * any other object.
	 */
	public String getId(EObject object) {
		return (String) eObjectToIdMap.get(object);
	}

	/**
	 * Records the object's id from the base resource, then recurses through every set containment
	 * reference. Proxies are not resolved because eGet is called with false.
	 */
	private void filleObjectToIdMap(EObject eObject, XMIResource resource) {
		eObjectToIdMap.put(eObject, resource.getID(eObject));

		EList features = eObject.eClass().getEAllStructuralFeatures();
		for (Iterator iterator = features.iterator(); iterator.hasNext();) {
			EStructuralFeature feature = (EStructuralFeature) iterator.next();
			if (LocationUtil.isReference(feature)) { // references
				EReference reference = (EReference) feature;
				if (reference.isContainment() && eObject.eIsSet(reference)) { // containment
					// reference
					if (reference.isMany()) { // many valued containment
						EList list = (EList) eObject.eGet(reference, false);
						for (Iterator listIterator = list.iterator(); listIterator
								.hasNext();) {
							EObject element = (EObject) listIterator.next();
							filleObjectToIdMap(element, resource);
						}
					} else {
						if (eObject.eIsSet(reference)) {
							EObject childObject = (EObject) eObject.eGet(
									reference, false);
							filleObjectToIdMap(childObject, resource);
						}
					}
				}
			}
		}
	}

	/**
	 * Superclass conditions come first; tree deletes then add existence checks for outside objects
	 * referenced from anywhere in the deleted tree.
	 */
	protected void populatePreconditions() {
		super.populatePreconditions();

		// precondition
		if (LocationUtil.isRoot(deleteLocation)
				|| LocationUtil.isReference(deleteLocation)) {
			// check if we are deleting a whole containment tree
			if (LocationUtil.isRoot(deleteLocation)
					|| LocationUtil.isContainment(deleteLocation)) {
				// create the preconditions from all containment tree
				createContainerReferencedObjectPreconditions((EObject) deletedObject);
				// discover the contained objects
				for (Iterator contents = ((EObject) deletedObject)
						.eAllContents(); contents.hasNext();) {
					// eAllContents visits every descendant, so references from deep inside the
					// tree are covered as well as those from its root.
					EObject containedObject = (EObject) contents.next();
					createContainerReferencedObjectPreconditions(containedObject);
				}
			} else { // check if we are removing a reference object by it's
				// matching Id
				String referencedObjectMatchingId = matcher.getMatchingId(base,
						(EObject) this.deletedObject);
				// Deleting a non-containment reference value only requires the referenced object,
				// identified by its matching id in base, to still exist.
				preConditions.add(new EObjectExists(referencedObjectMatchingId));
			}
		}
	}

	protected void populatePostconditions() {
		super.populatePostconditions();

		// A single-valued reference delete must leave the feature unset; many-valued deletes get
		// no such condition here.
		if (!LocationUtil.isRoot(deleteLocation)
				&& LocationUtil.isReference(deleteLocation)
				&& !LocationUtil.isMany(deleteLocation)) {
			postConditions.add(new SingleFeatureUnset(deleteLocation
					.getObjectMatchingId(), deleteLocation.getFeature()));
		}

		if (LocationUtil.isRoot(deleteLocation)
				|| LocationUtil.isReference(deleteLocation)) {
			// process recursively the containment relations for delete
			if (LocationUtil.isRoot(deleteLocation)
					|| LocationUtil.isContainment(deleteLocation)) {
				// The root's id is the one passed to the constructor, while each contained
				// object's id comes from the matcher. Every object of the tree then has a removal
				// postcondition.
				postConditions.add(new EObjectRemoved(deletedObjectMatchingId));
				// discover the contained objects
				for (Iterator contents = ((EObject) deletedObject)
						.eAllContents(); contents.hasNext();) {
					EObject containedObject = (EObject) contents.next();
					String containedObjectMatchingId = matcher.getMatchingId(
							base, containedObject);
					postConditions.add(new EObjectRemoved(
							containedObjectMatchingId));
				}

			}
		}
	}

	/**
	 * Skips containment references, whose targets are inside the tree and handled through
	 * eAllContents. Also skips non-changeable, transient and unset references, and leaves proxies
	 * unresolved. Targets in another resource and targets contained directly by the referring
	 * object are ignored.
	 */
	private void createContainerReferencedObjectPreconditions(
			EObject containerObject) {
		for (Iterator iterator = containerObject.eClass()
				.getEAllReferences().iterator(); iterator.hasNext();) {
			EReference reference = (EReference) iterator.next();
			if (reference.isContainment() || !reference.isChangeable()
					|| reference.isTransient()
					|| (!containerObject.eIsSet(reference))) {
				continue;
			}
			List referencedObjects = new ArrayList();
			if (reference.isMany()) {
				referencedObjects.addAll((List) containerObject.eGet(reference,
						false));
			} else {
				EObject eObject = (EObject) containerObject.eGet(reference,
						false);
				if (eObject != null) {
					referencedObjects.add(eObject);
				}
			}

			for (Iterator referenceIterator = referencedObjects.iterator(); referenceIterator
					.hasNext();) {
				EObject referencedObject = (EObject) referenceIterator.next();
				if (ResourceUtil.isCrossResource(
						containerObject.eResource(), referencedObject)) {
					continue;
				}
				if (referencedObject.eContainer() == containerObject) {
					continue;
				}

				createReferencedObjectPreconditions(referencedObject);
			}
		}

	}

	/**
	 * Targets inside the deleted tree, including the deleted object itself, vanish with the delete
	 * and get no precondition. Example: deleting P, which holds A, where A references B outside P
	 * and C inside P, adds EObjectExists only for B's id.
	 */
	private void createReferencedObjectPreconditions(EObject referencedObject) {
		if (EcoreUtil.isAncestor(((EObject) deletedObject),
				referencedObject)) {
			return;
		}

		String referencedObjectMatchingId = matcher.getMatchingId(base,
				referencedObject);
		preConditions.add(new EObjectExists(referencedObjectMatchingId));
	}

}
