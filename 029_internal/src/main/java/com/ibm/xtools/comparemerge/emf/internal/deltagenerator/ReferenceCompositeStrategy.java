package com.ibm.xtools.comparemerge.emf.internal.deltagenerator;

import com.ibm.xtools.comparemerge.emf.internal.Delta;
import com.ibm.xtools.comparemerge.emf.internal.DeltaContainer;
import com.ibm.xtools.comparemerge.emf.internal.DeltaType;
import com.ibm.xtools.comparemerge.emf.internal.DeltaUtil;
import com.ibm.xtools.comparemerge.emf.internal.Location;
import com.ibm.xtools.comparemerge.emf.internal.deltas.CompositeDeltaFactory;
import com.ibm.xtools.comparemerge.emf.internal.deltas.CompositeDeltaFactoryImpl;
import com.ibm.xtools.comparemerge.emf.internal.deltas.InternalDelta;
import com.ibm.xtools.comparemerge.emf.internal.deltas.InternalDeltaContainer;
import com.ibm.xtools.comparemerge.emf.internal.locations.InternalLocation;
import com.ibm.xtools.comparemerge.emf.internal.locations.UniqueReferenceLocation;
import com.ibm.xtools.comparemerge.emf.internal.matcher.Matcher;
import com.ibm.xtools.comparemerge.emf.internal.util.ObjectToListMap;
import com.ibm.xtools.comparemerge.emf.internal.util.resource.ResourceUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * This implementation of CompositeDeltaStrategy generates Composite Deltas for
 * all of the Deltas representing a cross-resource relationship.
 * 
 * Two Deltas are related if there is an ancestor relationship between one delta
 * either object and the other object of the pair.
 */
public class ReferenceCompositeStrategy implements CompositeDeltaStrategy {

	// The following assigned when generateComposites is called
	DeltaContainer deltaContainer = null;

	Matcher matcher = null;

	// The following are needed during processing
	Resource resource = null; // representing the original resource

	/**
	 * These fields carry state between the collector methods during one delta and are reset after
	 * it, so one instance must not be used concurrently.
	 */
	List discoveredDependentDeltas = null;

	EObject affectedObject = null;

	public void generateComposites(DeltaContainer newDeltaContainer,
			Matcher newMatcher) {
		this.deltaContainer = newDeltaContainer;
		this.matcher = newMatcher;
		ObjectToListMap deltaToDependentsMap = new ObjectToListMap();
		Iterator deltaIterator = deltaContainer.getDeltas().iterator();
		while (deltaIterator.hasNext()) {
			Delta delta = (Delta) deltaIterator.next();
			// The delta itself is always first, so a list of size 1 means nothing dependent was
			// found.
			discoveredDependentDeltas = new ArrayList();
			discoveredDependentDeltas.add(delta);
			// ignore non add/delete deltas
			if (delta.getType() != DeltaType.ADD_DELTA_LITERAL
					&& delta.getType() != DeltaType.DELETE_DELTA_LITERAL) {
				continue;
			}
			// Get the resource that represents the original resource
			// the "Add" resource is the contributor resource, non-add is base.
			resource = DeltaUtil.isAdd(delta) ? delta.getContributor() : delta
					.getBase();
			// Only root adds/deletes and reference adds/deletes are considered; other add/delete
			// kinds are dropped here.
			if (!DeltaUtil.isRoot(delta) && !DeltaUtil.isReference(delta))
				continue;

			// For a root or containment change, the affected object's whole subtree is scanned for
			// references to objects outside it.
			if (DeltaUtil.isRoot(delta) || DeltaUtil.isContainment(delta)) {
				affectedObject = (EObject) delta.getAffectedObject();
				collectContainerReferencedObjectDeltas(affectedObject);
				Iterator affectedContentsIterator = affectedObject
						.eAllContents();
				while (affectedContentsIterator.hasNext()) {
					EObject containedObject = (EObject) affectedContentsIterator
							.next();
					// We need to ensure that we do not start from scratch if
					// there is already a delta there
					String objectMatchingId = matcher.getMatchingId(resource,
							containedObject);
					Delta containedDelta = deltaContainer
							.getDeltaByObjectId(objectMatchingId);
					// Contained objects with their own add or delete delta are skipped here
					// because that delta is processed separately in this same loop.
					if (containedDelta == null
							|| (containedDelta.getType() != DeltaType.ADD_DELTA_LITERAL && containedDelta
									.getType() != DeltaType.DELETE_DELTA_LITERAL))
						collectContainerReferencedObjectDeltas(containedObject);
				}
				// Cleared so collectReferencedObjectDelta no longer excludes this subtree when the
				// next delta is processed.
				affectedObject = null;
			} else {
				// only record dependencies for unique references.
				Location location = DeltaUtil.isAdd(delta) ? delta
						.getDestinationLocation() : delta.getSourceLocation();
				EReference reference = (EReference) location.getFeature();
				// Only references with an eOpposite are considered.
				if (!reference.isChangeable() || reference.isTransient()
						|| reference.getEOpposite() == null
						|| ResourceUtil.isCrossResource(resource,
								(EObject) delta.getAffectedObject()))
					continue;
				collectReferencedObjectDelta((EObject) delta
						.getAffectedObject());
				EReference eopposite = reference.getEOpposite();
				// Looks for the matching change on the opposite end, e.g. adding A.b to B should
				// pair with adding B.a to A.
				collectEOppositeReferenceDelta(delta
						.getAffectedObjectMatchingId(), eopposite, location
						.getObjectMatchingId());
			}
			// Add the affected list to the map if it is not the only object
			// present.
			if (discoveredDependentDeltas.size() > 1) {
				List dependentDeltas = deltaToDependentsMap.getList(delta);
				dependentDeltas.addAll(discoveredDependentDeltas);
			}
			resource = null;
			discoveredDependentDeltas = null;
		}

		// Once all of the collectors have been run
		// we will process the deltaToDependentsMap to remove duplicate and
		// create the required Composites.
		List reducedDependentDeltas = new ArrayList();
		// Per-delta lists may overlap; combine merges overlapping groups so each delta ends up in
		// at most one composite.
		Iterator setIterator = deltaToDependentsMap.getMap().values()
				.iterator();
		while (setIterator.hasNext()) {
			List dependentDeltas = (List) setIterator.next();
			combine(dependentDeltas, reducedDependentDeltas);
		}

		CompositeDeltaFactory factory = new CompositeDeltaFactoryImpl();
		Iterator reducedIterator = reducedDependentDeltas.iterator();
		while (reducedIterator.hasNext()) {
			Set dependentDeltas = (Set) reducedIterator.next();
			InternalDelta compositeDelta = factory.createComposite(
					"Reference Composite", // name
					"Reference Composite", // description
					true, // editable
					new ArrayList(dependentDeltas)); // deltas
			// reference composites are flagged as system deltas
			compositeDelta.setSystemDelta(true);
			((InternalDeltaContainer) deltaContainer).addDelta(compositeDelta);
		}
		// Cleared so the container and matcher are not kept after the run.
		deltaContainer = null;
		matcher = null;
	}

	// Collects the deltas of the objects referenced by the container through
	// non-containment references that have an eOpposite.
	private void collectContainerReferencedObjectDeltas(EObject container) {
		Iterator i = container.eClass().getEAllReferences().iterator();
		while (i.hasNext()) {
			EReference reference = (EReference) i.next();
			if (reference.isContainment() || !reference.isChangeable()
					|| reference.isTransient() || !container.eIsSet(reference))
				continue;
			// Only references with an eOpposite are considered.
			if (reference.getEOpposite() == null) {
				continue;
			}
			List referencedObjects = new ArrayList();
			if (reference.isMany()) {
				// eGet with resolve false avoids loading proxies from other resources while
				// scanning.
				referencedObjects.addAll((List) container.eGet(reference,
						false));
			} else {
				EObject eObject = (EObject) container.eGet(reference, false);
				if (eObject != null) {
					referencedObjects.add(eObject);
				}
			}
			Iterator referencedIterator = referencedObjects.iterator();
			while (referencedIterator.hasNext()) {
				EObject referencedObject = (EObject) referencedIterator.next();
				// References into another resource or to direct children of the container are not
				// treated as dependencies.
				if (ResourceUtil.isCrossResource(container.eResource(),
						referencedObject)
						|| referencedObject.eContainer() == container)
					continue;
				collectReferencedObjectDelta(referencedObject);
				EReference eopposite = reference.getEOpposite();
				String referencedObjectMatchingId = matcher.getMatchingId(
						resource, referencedObject);
				String containerMatchingId = matcher.getMatchingId(resource,
						container);
				collectEOppositeReferenceDelta(referencedObjectMatchingId,
						eopposite, containerMatchingId);
			}
		}
	}

	private void collectReferencedObjectDelta(EObject referencedObject) {
		// skip objects that are the affected object or lie inside its tree
		if (affectedObject == referencedObject)
			return;
		if (affectedObject != null
				&& EcoreUtil.isAncestor(affectedObject, referencedObject))
			return;
		String referencedObjectMatchingId = matcher.getMatchingId(resource,
				referencedObject);
		Delta dependentDelta = deltaContainer
				.getDeltaByObjectId(referencedObjectMatchingId);
		if (dependentDelta != null) {
			discoveredDependentDeltas.add(dependentDelta);
		}
		EObject container = referencedObject.eContainer();
		boolean done = false;
		// Only the nearest ancestor with any delta is checked; if that delta is not an add or
		// delete, higher ancestors are ignored.
		while (!done) {
			if (container == null) {
				// We have hit the root of the tree.
				done = true;
				continue;
			}
			// walk up the containment tree to the first container with a
			// delta; that delta is kept if it is an add or a delete.
			String containerMatchingId = matcher.getMatchingId(resource,
					container);
			dependentDelta = deltaContainer
					.getDeltaByObjectId(containerMatchingId);
			if (dependentDelta == null) {
				container = container.eContainer();
				continue;
			}
			if (dependentDelta.getType() == DeltaType.ADD_DELTA_LITERAL
					|| dependentDelta.getType() == DeltaType.DELETE_DELTA_LITERAL) {
				discoveredDependentDeltas.add(dependentDelta);
			}
			done = true;
		}
	}

	private void collectEOppositeReferenceDelta(String containerMatchingId,
			EReference reference, String referencedObjectMatchingId) {
		// Assumes both ids resolve in the resource; a missing container makes eGet fail.
		EObject container = matcher.find(resource, containerMatchingId);
		EObject referencedObject = matcher.find(resource,
				referencedObjectMatchingId);
		// Accessing the referenced or contained object or list
		Object value = container.eGet(reference, false);
		// For a many-valued reference an absent object gives index -1, which then becomes part of
		// the location id.
		int index = reference.isMany() ? ((List) value)
				.indexOf(referencedObject) : 0;
		InternalLocation location = new UniqueReferenceLocation(container,
				containerMatchingId, reference, index,
				referencedObjectMatchingId);
		Delta oppositeDelta = deltaContainer.getDeltaByLocationId(location
				.getId());
		if (oppositeDelta != null) {
			// any delta at the opposite location is added, whatever its type.
			discoveredDependentDeltas.add(oppositeDelta);
		}
	}

	// Merges the dependent deltas with every reduced set that shares a delta
	// with them, or adds them as a new set if none does.
	private void combine(List dependentDeltas, List reducedDependentDeltas) {
		// A reduced set counts as overlapping if it shares at least one delta with the new list.
		List commonSets = new ArrayList();
		Iterator reducedIterator = reducedDependentDeltas.iterator();
		while (reducedIterator.hasNext()) {
			Set deltaSet = (Set) reducedIterator.next();
			Iterator deltaIterator = dependentDeltas.iterator();
			while (deltaIterator.hasNext()) {
				Delta delta = (Delta) deltaIterator.next();
				if (deltaSet.contains(delta)) {
					commonSets.add(deltaSet);
					break;
				}
			}
		}
		if (commonSets.isEmpty()) {
			reducedDependentDeltas.add(new HashSet(dependentDeltas));
			return;
		}
		// Replace all overlapping sets by their union
		Set union = new HashSet(dependentDeltas);
		Iterator commonSetIterator = commonSets.iterator();
		while (commonSetIterator.hasNext()) {
			Set commonSet = (Set) commonSetIterator.next();
			union.addAll(commonSet);
			// Removal uses equals on sets, so two equal sets would both be matched; union keeps
			// the reduced sets disjoint.
			reducedDependentDeltas.remove(commonSet);
		}
		reducedDependentDeltas.add(union);
	}

}
