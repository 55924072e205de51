package com.ibm.xtools.comparemerge.emf.internal.conflictanalyzer;

import com.ibm.xtools.comparemerge.emf.internal.Delta;
import com.ibm.xtools.comparemerge.emf.internal.DeltaContainer;
import com.ibm.xtools.comparemerge.emf.internal.DeltaType;
import com.ibm.xtools.comparemerge.emf.internal.DeltaUtil;
import com.ibm.xtools.comparemerge.emf.internal.Location;
import com.ibm.xtools.comparemerge.emf.internal.LocationUtil;
import com.ibm.xtools.comparemerge.emf.internal.MoveDelta;
import com.ibm.xtools.comparemerge.emf.internal.deltas.MoveDeltaImpl;
import com.ibm.xtools.comparemerge.emf.internal.locations.EAnnotationLocation;
import com.ibm.xtools.comparemerge.emf.internal.locations.InternalLocation;
import com.ibm.xtools.comparemerge.emf.internal.matcher.Matcher;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * A strategy for detecting move-delete conflicts between deltas containers.
 */
public class MoveDeleteConflictStrategy extends ConflictStrategyImpl {

	public boolean analyze(Matcher matcher, ConflictContainer conflicts,
			DeltaContainer deltaContainer1, DeltaContainer deltaContainer2) {
		// Each direction is checked separately, so a move on either side can conflict with a
		// delete on the other. The method always returns true, whatever is found.
		List deletes1 = deltaContainer1.getDeltas(DeltaType.DELETE_DELTA_LITERAL);
		List deletes2 = deltaContainer2.getDeltas(DeltaType.DELETE_DELTA_LITERAL);
		List moves1 = deltaContainer1.getDeltas(DeltaType.MOVE_DELTA_LITERAL);
		List moves2 = deltaContainer2.getDeltas(DeltaType.MOVE_DELTA_LITERAL);
		// The search runs only when the moving side has moves and the other side has deletes;
		// otherwise no move-delete pair can exist.
		if ((!moves1.isEmpty()) && (!deletes2.isEmpty()))
			findConflicts(matcher, conflicts, deltaContainer1, deltaContainer2);
		if ((!moves2.isEmpty()) && (!deletes1.isEmpty()))
			findConflicts(matcher, conflicts, deltaContainer2, deltaContainer1);
		return true;
	}

	/**
	 * @param matcher
	 *            Used to perform advanced matching for unmatched objects
	 * @param conflicts
	 *            A ConflictContainer that will be used to record conflicts
	 *            identified by this strategy.
	 * @param deltaContainer1
	 *            A DeltaContainer containing a collection of move deltas.
	 * @param deltaContainer2
	 *            A DeltaContainer containing a collection of delete deltas.
	 */
	protected void findConflicts(Matcher matcher, ConflictContainer conflicts,
			DeltaContainer deltaContainer1, DeltaContainer deltaContainer2) {
		List moveDeltas1 = deltaContainer1.getDeltas(DeltaType.MOVE_DELTA_LITERAL);
		
		Resource contributor1 = deltaContainer1.getContributor();

		Iterator i = moveDeltas1.iterator();
		
		while (i.hasNext()) {
			MoveDelta moveDelta = (MoveDelta) i.next();
			
			// Roots and reference moves are matched by the moved object itself; other moves only
			// go through the container checks below.
			if (DeltaUtil.isRoot(moveDelta)
					|| DeltaUtil.isReference(moveDelta)) {
				Delta deleteDelta = null;
				String movedObjectId = moveDelta.getMovedObjectMatchingId();
				
				// The moved object is looked up in the moving side's contributor, because that is
				// where this delta's matching id belongs.
				EObject movedObject = matcher.find(contributor1, movedObjectId);
				
				if (DeltaUtil.isRoot(moveDelta) || DeltaUtil.isContainment(moveDelta)) {
					// For root and containment moves, a conflict means the other side deleted the
					// very object that was moved, so the lookup is by object id.
					deleteDelta = getDeltaByObjectId(deltaContainer2, DeltaType.DELETE_DELTA_LITERAL, movedObjectId);

					/*
					 * Check for direct deletion of first level contents of EAnnotation. Delta only
					 * for annotation will not be generated in this case.
					 */
					if (deleteDelta == null
							&& ((EObject) moveDelta.getMovedObject()).eClass() == EcorePackage.eINSTANCE
									.getEAnnotation())
						checkForDirectDeletionOfFirstLevelContents(matcher, conflicts, moveDelta,
								(EObject) moveDelta.getMovedObject(), deltaContainer2);
				} else 
					deleteDelta = checkIfDeleted(matcher, movedObject, deltaContainer2);

				if (deleteDelta != null)
					createConflict(conflicts, moveDelta, deleteDelta);
			}

			// Check if one of the source containers has been deleted
			if (!DeltaUtil.isRoot(moveDelta)) {
				Location sourceLocation = moveDelta.getSourceLocation();
				Delta deleteDelta = null;
				EObject sourceContainer = matcher.find(contributor1, sourceLocation.getObjectMatchingId());

				// For a reorder, source and destination share a container. A deletion of that
				// container is therefore checked first; otherwise the check falls back to a delete
				// at the exact source location.
				if (DeltaUtil.isReorder(moveDelta))
					deleteDelta = checkIfDeleted(matcher, sourceContainer, deltaContainer2);
				
				if (deleteDelta == null)
					deleteDelta = getDeltaByLocationId(deltaContainer2, DeltaType.DELETE_DELTA_LITERAL, ((MoveDeltaImpl) moveDelta).getSourceLocationId());
				
				if (deleteDelta != null)
					createConflict(conflicts, moveDelta, deleteDelta);

				// Check if one of the destination containers has been deleted
				Location destinationLocation = moveDelta.getDestinationLocation();
				// When source and destination share a feature id, the destination check would
				// repeat the source check. It runs only when the features differ.
				if (!((InternalLocation) sourceLocation).getFeatureId().equals(((InternalLocation) destinationLocation).getFeatureId())) {
                    // The result from the source check is cleared, so a conflict already recorded
                    // for the source is not recorded a second time as a destination conflict.
                    deleteDelta = null;
                    EObject destinationContainer = matcher.find(
                        contributor1, destinationLocation.getObjectMatchingId());
                    deleteDelta = checkIfDeleted(matcher, destinationContainer,
                        deltaContainer2);
                    if(deleteDelta == null) {
                        deleteDelta = getDeltaByLocationId(deltaContainer2, DeltaType.DELETE_DELTA_LITERAL, ((MoveDeltaImpl) moveDelta).getDestinationLocationId());
                    }
                    if (deleteDelta != null)
                        createConflict(conflicts, moveDelta, deleteDelta);
				}
			}
		}
	}

	/**
	 * Checks for direct deletion of contents of EAnnotation such that delta for
	 * Deletion of EAnnotation is not autogenrated.
	 * 
	 * @param matcher
	 * @param conflicts
	 *            A ConflictContainer that will be used to record conflicts
	 *            identified by this strategy.
	 * @param moveDelta
	 *            A move delta.
	 * @param deleteDeltaContainer
	 *            A DeltaContainer containing a collection of delete deltas.
	 */
	@SuppressWarnings("unchecked")
	private void checkForDirectDeletionOfFirstLevelContents(Matcher matcher, ConflictContainer conflicts,
			Delta moveDelta, EObject eAnnotation, DeltaContainer deleteDeltaContainer) {
		
		// The cast relies on the caller passing only objects whose eClass is EAnnotation.
		EAnnotation movedObject = (EAnnotation) eAnnotation;
		EList eStructuralFeatures = eAnnotation.eClass()
				.getEAllStructuralFeatures();
		Iterator itrEStructuralFieatures = eStructuralFeatures.iterator();

		while (itrEStructuralFieatures.hasNext()) {
			EStructuralFeature feature = (EStructuralFeature) itrEStructuralFieatures
					.next();
			
			if (!LocationUtil.isReference(feature)) 
				continue;
			
			EReference reference = (EReference) feature;
			// Only set containment references hold first-level contents. Unset features and
			// non-containment references are skipped.
			if (!reference.isContainment() || !eAnnotation.eIsSet(reference)) 
				continue;
			
			if (feature.isMany()) {
				// Passing false to eGet skips proxy resolution, so the contents are compared as
				// stored without loading other resources.
				EList contents = (EList) eAnnotation.eGet(feature, false);
				Iterator itrEAnnotationContents = contents.iterator();
				
				while (itrEAnnotationContents.hasNext()) {
					EObject eAnnotationConents = (EObject) itrEAnnotationContents
							.next();
					Delta deleteDelta = checkForDeleteDeltaInsideAnnotiaon(moveDelta.getBase(), matcher, eAnnotationConents, deleteDeltaContainer, movedObject, reference);

					if (deleteDelta != null)
						createConflict(conflicts, moveDelta, deleteDelta);
				}
			} else {
				EObject eAnnotationContent = (EObject) eAnnotation.eGet(
						feature, false);
				
				Delta deleteDelta = null;
				
				// An unset single-valued containment yields null, and nothing is looked up for it.
				if (eAnnotationContent != null)
					deleteDelta = checkForDeleteDeltaInsideAnnotiaon(moveDelta.getBase(), matcher, eAnnotationContent,	deleteDeltaContainer, movedObject, reference);
				
				if (deleteDelta != null) 
					createConflict(conflicts, moveDelta, deleteDelta);
				
			}
		}
	}

	/**
	 * Checks for the delete delta by matching id or by location.
	 * 
	 * @param base
	 * @param matcher
	 * @param eObject
	 *            A EObject whose matching id is to be calculated.
	 * @param deleteDeltaContainer
	 * @param movedObject
	 * @param reference
	 * @return delete delta if its available else null.
	 */
	private Delta checkForDeleteDeltaInsideAnnotiaon(Resource base, Matcher matcher, EObject eObject,
			DeltaContainer deleteDeltaContainer, EAnnotation movedObject, EReference reference) {
		// The annotation's source string, not a matching id, serves as the id that goes into the
		// location id.
		String movedObjectId = movedObject.getSource();
		boolean attachedByReference = reference.isContainment();

		Delta deleteDelta = null;

		// Contained children have their own matching ids, so a delete is found by object id.
		// Referenced children are only identifiable by their position under the annotation, which
		// is why a location id is built for them.
		if (attachedByReference)
			deleteDelta = getDeltaByObjectId(deleteDeltaContainer, DeltaType.DELETE_DELTA_LITERAL, matcher.getMatchingId(base, eObject));
		else {
			String locationId = getEAnnotationLocationId(base, movedObject, movedObjectId, reference, matcher.getMatchingId(base, eObject), matcher);
			deleteDelta = getDeltaByLocationId(deleteDeltaContainer, DeltaType.DELETE_DELTA_LITERAL, locationId);
		}
		return deleteDelta;
	}

	/**
	 * Location Id is generated by combining the location, source and
	 * structural feature in case of EAnnotation(as its possible to attach any
	 * object to EAnnotation via reference).
	 * 
	 * @param resource
	 *            The resource used to find objects and matching ids.
	 * @param source
	 *            The EAnnotation holding the object.
	 * @param sourceId
	 *            The source of the EAnnotation.
	 * @param reference
	 *            The reference of the EAnnotation holding the object.
	 * @param objectId
	 *            The matching id of the object.
	 * @param matcher
	 *            The matcher used to generate matching Ids
	 * @return location id
	 */
	protected String getEAnnotationLocationId(Resource resource, EAnnotation source, String sourceId, EReference reference, String objectId, Matcher matcher) {
		EObject obj = matcher.find(resource, objectId);
		// Both containment and non-containment references are read as lists here, so the reference
		// must be many-valued.
		List children = (List) source.eGet(reference, false);
		
		int index;
		
		// A containment list holds the live objects, so identity through indexOf works. A
		// non-containment list may hold unresolved proxies, so its children are compared by
		// matching id instead.
		if (reference.isContainment()) 
			index = children.indexOf(obj);
		else 
			index = getNoncontainmentIndex(resource, children, objectId, matcher);

		String sourceObjectId = matcher.getMatchingId(resource, source);
		EModelElement cont = (EModelElement) source.eContainer();
		String contMatchingId = matcher.getMatchingId(resource, cont);
		// The container is found again from its matching id, so the location is built against the
		// object the matcher returns for the resource, not the direct container reference.
		EModelElement base = (EModelElement) matcher.find(resource, contMatchingId);
		// Here the annotation's own container is always passed as null.
		EAnnotation sourceContainer = null;
		
		EAnnotationLocation location = new EAnnotationLocation(base, contMatchingId, sourceId, sourceContainer, sourceObjectId, reference, index, objectId);

		return location.getId();
	}

	/**
	 * Returns the index of the object in a non-containment list, found by
	 * comparing matching ids, or -1 if it is not in the list.
	 * 
	 * @param base
	 * 
	 * @param list
	 *            The list in which to get the index
	 * @param matchingId
	 *            The matchingId of the object for which to calculate the index
	 * @param matcher
	 *            The matcher used to generate matching Ids
	 * @return The index of the object in the non-containment list.
	 */
	@SuppressWarnings("unchecked")
	protected int getNoncontainmentIndex(Resource base, List list,
			String matchingId, Matcher matcher) {
		int index = 0;
		InternalEList children = (InternalEList) list;
		// basicIterator walks the list without resolving proxies, so no referenced resource is
		// loaded while the index is computed.
		Iterator i = children.basicIterator();
		while (i.hasNext()) {
			EObject dload = (EObject) i.next();
			String dloadMatchingId = matcher.getMatchingId(base, dload);
			// A matcher returning null for a child would make this line throw, since equals is
			// called on the child's id.
			if (dloadMatchingId.equals(matchingId)) {
				return index;
			}
			index++;
		}
		// -1 marks an object that is not referenced, and that value goes into the location id
		// unchanged.
		return -1;
	}
}
