package com.ibm.xtools.comparemerge.emf.internal.deltas;

import com.ibm.xtools.comparemerge.emf.internal.AddDelta;
import com.ibm.xtools.comparemerge.emf.internal.Delta;
import com.ibm.xtools.comparemerge.emf.internal.DeltaContainer;
import com.ibm.xtools.comparemerge.emf.internal.DeltaType;
import com.ibm.xtools.comparemerge.emf.internal.DeltaUtil;
import com.ibm.xtools.comparemerge.emf.internal.Location;
import com.ibm.xtools.comparemerge.emf.internal.LocationUtil;
import com.ibm.xtools.comparemerge.emf.internal.conditions.EObjectExists;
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

/**
 * Implementation class for the AddDelta interface.
 * 
 */
public class AddDeltaImpl
	extends DeltaImpl
	implements AddDelta {

	/**
	 * The location where the object have been added.
	 */
	private Location addLocation;

	/**
	 * The object that have been added by the contributor.
	 */
	private Object addedObject;

	/**
	 * Map from sub objects to their original IDs.
	 * 
	 */
	private Map eObjectToIdMap;

	/**
	 * Matching id given at construction; null when the short constructor is used. It is returned
	 * by getId for root and containment adds, so those deltas then have a null ID.
	 */
	private String addedObjectMatchingId;

	/**
	 * Creates a new AddDeltaImpl.
	 * 
	 * @param base
	 *            The ancestor resource.
	 * @param contributor
	 *            The contributor resource.
	 * @param matcher
	 *            The matcher used to create this delta.
	 * @param addedObject
	 *            The added object.
	 * @param addLocation
	 *            The location corresponding to the add.
	 */
	public AddDeltaImpl(Resource base, Resource contributor, Matcher matcher, Object addedObject, Location addLocation) {
		// Passes a null matching id, so getId and the post-condition for the added object itself
		// carry null for root and containment adds.
		this(base, contributor, matcher, addedObject, addLocation, null);
	}	
	
	/**
	 * Creates a new AddDeltaImpl.
	 * 
	 * @param base
	 *            The ancestor resource.
	 * @param contributor
	 *            The contributor resource.
	 * @param matcher
	 *            The matcher used to create this delta.
	 * @param addedObject
	 *            The added object.
	 * @param addLocation
	 *            The location corresponding to the add.
	 * @param addedObjectID
	 *            The original ID of the added object
	 */
	public AddDeltaImpl(Resource base, Resource contributor, Matcher matcher, Object addedObject, Location addLocation, String addedObjectID) {
		super(DeltaType.ADD_DELTA_LITERAL, base, contributor, matcher);
		// Created before filleObjectToIdMap and the condition builders run, because both rely on
		// it being non-null.
		eObjectToIdMap =  new HashMap();
		
		// Checked before anything else reads them: the location tests, the casts to EObject and
		// the tree walks below would otherwise fail later with a less clear error.
		Assert.isNotNull(addLocation, "Null add location"); //$NON-NLS-1$
		Assert.isNotNull(addedObject, "Null added object"); //$NON-NLS-1$
		this.addLocation = addLocation;
		this.addedObject = addedObject;
		this.addedObjectMatchingId = addedObjectID;

		// Since we might dynamically change the added eObject tree (
		// {@link #setAddedObject(Object, DeltaContainer)}, we should to take the snapshot of
		// the IDs of the newly added object's sub-tree.

		// Create Sub-eObject - DeltaId map
		//
		// The ID is actually created by matcher for the given newly added eObject.
		// In the new contributed model, it would change if we
		// change the newly added eObject dynamically by undoing a sub-add
		// delta.

		if ((LocationUtil.isRoot(addLocation) || (LocationUtil
			.isReference(addLocation) && LocationUtil.isContainment(addLocation)))
			&& contributor instanceof XMIResource) {
			// The IDs are captured now from the contributor's XMI resource. A later setAddedObject
			// can swap sub-objects, and their IDs in the contributor would then no longer match.
			// Only root and containment adds own a subtree, so only they are mapped.
			filleObjectToIdMap((EObject) addedObject, (XMIResource) contributor);
		}

		// Runs after the fields are set, because both condition builders read addLocation,
		// addedObject and addedObjectMatchingId.
		populatePreconditions();
		populatePostconditions();

	}

	/**
	 * Gets the addLocation attribute of the AddDeltaImpl.
	 * 
	 * @return The add location.
	 * @see com.ibm.xtools.comparemerge.emf.internal.AddDelta#getAddLocation()
	 */
	public Location getAddLocation() {
		return addLocation;
	}

	/**
	 * Computes the add location ID of the AddDeltaImpl.
	 * 
	 * @return The add location ID.
	 */
	public String getAddLocationId() {
		// Assumes every Location passed in is an InternalLocation; any other kind fails here with
		// a ClassCastException.
		return ((InternalLocation) addLocation).getId();
	}

	/**
	 * Gets the sourceLocation attribute of the AddDeltaImpl.
	 * 
	 * @return Null because add deltas have no source location.
	 * @see com.ibm.xtools.comparemerge.emf.internal.Delta#getSourceLocation()
	 */
	public Location getSourceLocation() {
		return null;
	}

	/**
	 * Gets the destinationLocation attribute of the AddDeltaImpl.
	 * 
	 * @return The add location.
	 * @see com.ibm.xtools.comparemerge.emf.internal.Delta#getDestinationLocation()
	 */
	public Location getDestinationLocation() {
		return addLocation;
	}

	/**
	 * Gets the added object corresponding to this delta.
	 * 
	 * @return The added object.
	 * @see com.ibm.xtools.comparemerge.emf.internal.AddDelta#getAddedObject()
	 */
	public Object getAddedObject() {
		return addedObject;
	}

	/**
	 * Sets the added object of the AddDeltaImpl.
	 * 
	 * @param addedEObject
	 *            The add object to set.
	 * @param deltaContainer
	 *            The container that owns this delta being set.
	 * @see com.ibm.xtools.comparemerge.emf.internal.AddDelta#setAddedObject(java.lang.Object, com.ibm.xtools.comparemerge.emf.internal.DeltaContainer)
	 */
	public void setAddedObject(Object addedEObject, DeltaContainer deltaContainer) {
		// The ID map is only filled for root and containment adds, so only they need it carried
		// over to the new object tree. It is remapped before the field is replaced, while the old
		// tree is still available to pair against.
		if (LocationUtil.isRoot(addLocation)
			|| (LocationUtil.isReference(addLocation) && LocationUtil
				.isContainment(addLocation))) {
			// remap the eObjectToIdMap
			reMapEobjectToIds((EObject) addedEObject, (EObject) addedObject, deltaContainer);
		}

		this.addedObject = addedEObject;
	}

	/**
	 * Remaps the old eObject to new eObject, this is done when a sub-eObject delta
	 * of this add delta is deleted. After this call, this add delta's final
	 * affect on the merged model will be same as the sub-eObject delta's
	 * original result. For example, if a sub-add delta "B" of an add delta "A"
	 * is deleted. Then after the add delta A,B will be de-serialized. "B" will
	 * be the sub-eObject of "A". It will be set by this call. To make the delta
	 * A generate the same model as if it does not contain delta B, we will
	 * re-map the ID in the {@link #eObjectToIdMap}.
	 * 
	 * For example, suppose B is the first child of A at position 0. This delta
	 * will set "B's New" as the sub-eObject of "A" at position 0. So we have to
	 * re-map the partter, otherwise, IDs will never match.
	 * 
	 * FIXME: how about if A have multi JAVA_TO_UML_mapped sub-add_B's? B1 for
	 * JActualParameter'123 to UParameter'456';B2 for for JActualParameter'321'
	 * to UParameter'456'
	 * 
	 * @param newEobject
	 *            - New added or new set sub-EObject.
	 * @param mappedEobject
	 *            - The EObject this one maps to. Same location, same ID.
	 * @param deltaContainer
	 *            the container that probably contains the subDelta that owns
	 *            the mapped EObject
	 */
	private void reMapEobjectToIds(EObject newEobject, EObject mappedEobject, DeltaContainer deltaContainer) {
		// Re-map the current added or set sub-EObject to ID.
		eObjectToIdMap.put(newEobject, eObjectToIdMap.remove(mappedEobject));
		// Pairs the new tree with the old one feature by feature, so both objects are expected to
		// share the same EClass.
		EList features = newEobject.eClass().getEAllStructuralFeatures();

		Iterator i = features.iterator();
		while (i.hasNext()) {

			EStructuralFeature feature = (EStructuralFeature) i.next();
			if (LocationUtil.isReference(feature)) {
				EReference reference = (EReference) feature;
				if (reference.isContainment()) {
					/* re-map all contained EObjects */
					if (newEobject.eIsSet(reference) && mappedEobject.eIsSet(reference)) {
						if (reference.isMany()) {

							EList list = (EList) newEobject.eGet(reference, false);
							EList mappedList = (EList) mappedEobject.eGet(reference, false);
							// k is created once, outside the loop over new children, so each old
							// child is used at most once. Old children that belong to a sub-delta
							// in the container are skipped. Example: old [a, b, c] where b has its
							// own delta pairs new [x, y] with a and c.
							Iterator j = list.iterator();
							Iterator k = mappedList.iterator();

							while (j.hasNext()) {
								EObject subEobject = (EObject) j.next();

								EObject mappedSubEobject = null;
								while (k.hasNext()) {
									EObject subMappedEobject = (EObject) k.next();

									Delta subDelta = getEobjectDelta(subMappedEobject,
										deltaContainer);

									// An old child with no delta of its own stays in the merged
									// tree, so it is taken as the match.
									if (subDelta == null) {
										mappedSubEobject = subMappedEobject;
										break;
									}
								}

								// New children left over after the old list runs out keep no entry
								// in the map.
								if (subEobject != null && mappedSubEobject != null) {
									reMapEobjectToIds(subEobject, mappedSubEobject, deltaContainer);
								}
							}

						} else {

							/*
							 * check if it is at all set to avoid NPEs
							 */
							if (newEobject.eIsSet(reference)) {
								// The names are reversed compared with the parameters: the first
								// value is taken from the new object and the second from the
								// mapped one. The order of arguments in the call still follows new
								// first, then mapped.
								EObject oldSubEobject = (EObject) newEobject.eGet(reference, false);
								EObject newSubEobject = (EObject) mappedEobject.eGet(reference, false);
								reMapEobjectToIds(oldSubEobject, newSubEobject, deltaContainer);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Gets the delta that owns the EObject.
	 * 
	 * @param eObject
	 *            The EObject.
	 * @param deltaContainer
	 *            The container that contains this eObject's delta.
	 * @return The delta that owns the eObject, null if no delta is found.
	 */
	private Delta getEobjectDelta(EObject eObject, DeltaContainer deltaContainer) {
		// A detached object has no resource to ask the matcher about, so it is treated as owned by
		// no delta.
		Resource res = eObject.eResource();
		if (res != null) {
			String strID = matcher.getMatchingId(res, eObject);
			return deltaContainer.getDeltaByObjectId(strID);
		}
		return null;
	}

	/**
	 * Gets the string id corresponding to the added object.
	 * 
	 * @return The added object matching id.
	 * 
	 */
	public String getAddedObjectMatchingId() {
		return addedObjectMatchingId;
	}

	/**
	 * Gets the added object.
	 * 
	 * @return The added object.
	 * @see com.ibm.xtools.comparemerge.emf.internal.Delta#getAffectedObject()
	 */
	public Object getAffectedObject() {
		return getAddedObject();
	}

	/**
	 * Gets the added objects matching id.
	 * 
	 * @return The matching id.
	 * @see com.ibm.xtools.comparemerge.emf.internal.Delta#getAffectedObjectMatchingId()
	 * 
	 */
	public String getAffectedObjectMatchingId() {
		return getAddedObjectMatchingId();
	}

	/**
	 * Gets the ID for this AddDelta. For a root EObject, or when the
	 * destination location's feature is a containment, the ID is the added
	 * object's matching id. Otherwise, the delta's ID is the add location ID.
	 * 
	 * @return The delta ID.
	 * @see com.ibm.xtools.comparemerge.emf.internal.AddDelta#getId()
	 */
	public String getId() {
		// For root and containment adds the ID comes from the added object, so it stays the same
		// wherever the object lands. For non-containment adds, the same object can be added to a
		// many reference more than once, so the location ID is used instead.
		if (LocationUtil.isRoot(addLocation)) {
			return addedObjectMatchingId;
		} else if (LocationUtil.isReference(addLocation)) {
			if (LocationUtil.isContainment(addLocation)) {
				return addedObjectMatchingId;
			}
			// Otherwise, fall through and return ID of add location
		}
		// Here the delta may be a many reference, in this case, we cant use
		// eobject as delta ID since the add action(deltas) are done in order
		// -no round trip support. so a single eObject add is not idempotent.

		// Otherwise, fall through and return ID of add location
		return getAddLocationId();
	}

	/**
	 * Gets a string representation for this AddDelta.
	 * 
	 * @param sb
	 *            The string buffer associated to this AddDelta.
	 */
	public void toStringImpl(StringBuffer sb) {
		sb.append(getId());
	}

	/**
	 * Prints the AddDelta.
	 * 
	 * @param out
	 *            The PrintStream on which we will print this AddDelta.
	 */
	public void print(PrintStream out) {

		// The cast below assumes that for root and reference deltas the added object is an
		// EObject.
		if (DeltaUtil.isRoot(this) || DeltaUtil.isReference(this)) {
			if (addedObject != null) {
				out.print(((EObject)addedObject).eClass().getName());
			} else {
				out.print("Proxy "); //$NON-NLS-1$
			}
			out.print("("); //$NON-NLS-1$
			out.print(addedObjectMatchingId);
			out.print(")"); //$NON-NLS-1$
		} else {
			// For attribute adds the value is printed as it is. The constructor rejects null, so
			// addedObject is never null here.
			out.print(addedObject.toString());
		}

		out.print(" has been added by "); //$NON-NLS-1$
		out.print(contributor.getURI().lastSegment());
		out.print(" to "); //$NON-NLS-1$
		((InternalLocation) addLocation).print(out);
		out.println();
	}

	/**
	 * Return The original ID of the given sub-eObject. If the ID is null, this
	 * new added sub-eObject has not been set yet.
	 * 
	 * @param eObject
	 * @return The original ID of the sub-eObject that is added by this delta.
	 */
	public String getId(EObject eObject) {
		// Returns null for objects that were never recorded. These are objects in non-containment
		// adds, objects in non-XMI contributors, and new sub-objects that found no old partner
		// during a remap.
		return (String) eObjectToIdMap.get(eObject);
	}

	/**
	 * Make a map from the newly added subEobject to their IDs offered by the
	 * contributor.
	 * 
	 * @param cobject
	 *            The parent eObject.
	 * @param cresource
	 *            The resource we are currently working on.
	 */
	private void filleObjectToIdMap(EObject cobject, XMIResource cresource) {

		// Construct a map for CobjectToIdMap to store its original ID.
		eObjectToIdMap.put(cobject, cresource.getID(cobject));

		EList features = cobject.eClass().getEAllStructuralFeatures();
		Iterator i = features.iterator();
		while (i.hasNext()) {

			EStructuralFeature feature = (EStructuralFeature) i.next();

			if (LocationUtil.isReference(feature)) {
				// This feature is an EReference
				EReference reference = (EReference) feature;
				if (reference.isContainment()) {
					/* also store the IDs of all contained EObjects */
					if (cobject.eIsSet(reference)) {
						if (reference.isMany()) {
							EList list = (EList) cobject.eGet(reference, false);
							Iterator j = list.iterator();
							while (j.hasNext()) {
								EObject subCobject = (EObject) j.next();
								// Here we create sub-eObject to ID map.
								filleObjectToIdMap(subCobject, cresource);
							}
						} else {
							/* check if it is set to avoid an NPE */
							if (cobject.eIsSet(reference)) {
								EObject uSubEObject = (EObject) cobject.eGet(reference, false);
								// Here we create sub-eObject to ID map.
								filleObjectToIdMap(uSubEObject, cresource);
							}
						}
					}
				}
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.comparemerge.emf.internal.Delta#isSameDelta(com.ibm.xtools.comparemerge.emf.internal.Delta)
	 */
	public boolean isSameDelta(Delta d) {
		// what about having this added under different parents ??
		// TODO: decide
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.comparemerge.emf.internal.deltas.DeltaImpl#populatePreconditions()
	 */
	protected void populatePreconditions() {
		super.populatePreconditions();

		// add a condition that the add location is unset
		// if singled-valued reference
		if (!LocationUtil.isRoot(addLocation)
			&& LocationUtil.isReference(addLocation)
			&& !LocationUtil.isMany(addLocation)) {
			// A single-valued reference can only take the added value if nothing is set there yet.
			preConditions.add(new SingleFeatureUnset(addLocation.getObjectMatchingId(),
				addLocation.getFeature()));
		}
		if (LocationUtil.isRoot(addLocation) || LocationUtil.isReference(addLocation)) {
			// Only adds that bring in a subtree need checks on what that subtree refers to. A
			// non-containment add only needs its target to exist.
			if (LocationUtil.isRoot(addLocation) || LocationUtil.isContainment(addLocation)) {
				// create pre-conditions for objects referenced by the
				// added object
				createContainerReferencedObjectPreconditions((EObject) addedObject);

				// now iterate through the children to find further
				// references and do the same.
				Iterator j = ((EObject) addedObject).eAllContents();
				// eAllContents skips the root object, which is why the added object is handled on
				// its own just above.
				while (j.hasNext()) {
					EObject containedObject = (EObject) j.next();
					createContainerReferencedObjectPreconditions(containedObject);
				}

			} else {
				// other case is when it is a non-containment reference
				// we need to make sure the referenced element has already been
				// created
				String referencedObjectMatchingId = matcher.getMatchingId(contributor,
					(EObject) addedObject);
				preConditions.add(new EObjectExists(referencedObjectMatchingId));
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.comparemerge.emf.internal.deltas.DeltaImpl#populatePostconditions()
	 */
	protected void populatePostconditions() {
		super.populatePostconditions();

		// for adds to root and containment, make sure that the object itself and
		// all contained sub-objects are present after the delta is processed
		if (LocationUtil.isRoot(addLocation) || LocationUtil.isReference(addLocation)) {
			if (LocationUtil.isRoot(addLocation) || LocationUtil.isContainment(addLocation)) {
				// The post-conditions cover the added object and every descendant, matching what
				// the merge creates for the whole tree.
				postConditions.add(new EObjectExists(addedObjectMatchingId));

				// now iterate through the children and add an existence
				// condition for each of them.
				Iterator j = ((EObject) addedObject).eAllContents();
				while (j.hasNext()) {
					EObject containedObject = (EObject)j.next();
					String containedObjectMatchingId = matcher.getMatchingId(contributor,
						containedObject);
					postConditions.add(new EObjectExists(containedObjectMatchingId));
				}

			} 
		}
		
		/* no need to do anything for non-containment references */
	}

	/**
	 * Adds existence pre-conditions for the objects referenced by the given
	 * container through its changeable, non-transient, non-containment
	 * references.
	 * 
	 * @param container
	 *            The object whose references are examined.
	 */
	private void createContainerReferencedObjectPreconditions(EObject container) {
		Iterator i = container.eClass().getEAllReferences().iterator();
		while(i.hasNext()){
			EReference reference = (EReference)i.next();
			// we are only interested in non-containment references
			if(!reference.isContainment() && reference.isChangeable() && !reference.isTransient()){
				if(container.eIsSet(reference)){
					List referencedObjects;
					if(reference.isMany()){
						referencedObjects = new ArrayList();
						// Copied into a new list so the code never walks the live EList it is
						// reading from.
						referencedObjects.addAll((List)container.eGet(reference, false));
					}else{
						referencedObjects = new ArrayList(1);
						EObject referencedObject = (EObject)container.eGet(reference,false);
						if(referencedObject != null){
							referencedObjects.add(referencedObject);
						}
					}
					Iterator j = referencedObjects.iterator();
					while(j.hasNext()){
						EObject referencedObject = (EObject)j.next();
						// objects in a different resource and objects directly
						// contained by the container are skipped.
						if(!ResourceUtil.isCrossResource(container.eResource(), referencedObject)
							&& referencedObject.eContainer() != container){
							createReferencedObjectPreconditions(referencedObject);
						}
					}
				}
			}
		}
	}

	/**
	 * Adds an existence pre-condition for the referenced object, unless it is
	 * part of the added object's own tree.
	 * 
	 * @param referencedObject
	 *            The referenced object.
	 */
	private void createReferencedObjectPreconditions(EObject referencedObject) {
		// objects inside the added tree are created by this delta itself
		if(EcoreUtil.isAncestor((EObject)addedObject,referencedObject)){
			return;
		}
		
		// The ID is taken from the contributor, because the target must exist there.
		String referencedObjectMatchingId = matcher.getMatchingId(contributor,referencedObject);
		preConditions.add(new EObjectExists(referencedObjectMatchingId));
	}

}// end of class
