/*
 * Applies and reverts merge deltas, taken from contributor resources, onto a base EMF resource,
 * and tracks how many deltas and conflicts remain unresolved. init stores the base, contributors,
 * per-contributor delta containers and conflicts. It builds the EntriesTable used for list index
 * calculation and registers this resolver as a property change listener on every delta and
 * conflict, so init must run before run, apply, unapply or any index lookup. run accepts
 * non-conflicting deltas in a fixed containment-aware sequence, then resolves the conflicts that
 * can be resolved automatically. apply and unapply dispatch on the delta type to addObject,
 * deleteObject, changeObject or moveObject, then flip existence flags in the index table so later
 * index calculations see the updated lists.
 */
package com.ibm.xtools.comparemerge.emf.internal.deltaresolver;

import com.ibm.xtools.comparemerge.emf.internal.AddDelta;
import com.ibm.xtools.comparemerge.emf.internal.ChangeDelta;
import com.ibm.xtools.comparemerge.emf.internal.Conflict;
import com.ibm.xtools.comparemerge.emf.internal.DeleteDelta;
import com.ibm.xtools.comparemerge.emf.internal.Delta;
import com.ibm.xtools.comparemerge.emf.internal.DeltaContainer;
import com.ibm.xtools.comparemerge.emf.internal.DeltaType;
import com.ibm.xtools.comparemerge.emf.internal.DeltaUtil;
import com.ibm.xtools.comparemerge.emf.internal.Location;
import com.ibm.xtools.comparemerge.emf.internal.LocationUtil;
import com.ibm.xtools.comparemerge.emf.internal.MoveDelta;
import com.ibm.xtools.comparemerge.emf.internal.conflicts.ConflictImpl;
import com.ibm.xtools.comparemerge.emf.internal.deltas.CompositeDeltaImpl;
import com.ibm.xtools.comparemerge.emf.internal.deltas.InternalConflict;
import com.ibm.xtools.comparemerge.emf.internal.deltas.InternalDelta;
import com.ibm.xtools.comparemerge.emf.internal.deltas.Resolution;
import com.ibm.xtools.comparemerge.emf.internal.deltas.ResolutionType;
import com.ibm.xtools.comparemerge.emf.internal.impl.DeltaResolver;
import com.ibm.xtools.comparemerge.emf.internal.indexCalculation.EntriesTable;
import com.ibm.xtools.comparemerge.emf.internal.indexCalculation.Entry;
import com.ibm.xtools.comparemerge.emf.internal.locations.EAnnotationLocation;
import com.ibm.xtools.comparemerge.emf.internal.locations.InternalLocation;
import com.ibm.xtools.comparemerge.emf.internal.matcher.Matcher;
import com.ibm.xtools.comparemerge.emf.internal.resolutions.AddResolution;
import com.ibm.xtools.comparemerge.emf.internal.resolutions.ChangeResolution;
import com.ibm.xtools.comparemerge.emf.internal.resolutions.CompositeResolution;
import com.ibm.xtools.comparemerge.emf.internal.resolutions.DeleteResolution;
import com.ibm.xtools.comparemerge.emf.internal.resolutions.IgnoreResolution;
import com.ibm.xtools.comparemerge.emf.internal.resolutions.MoveResolution;
import com.ibm.xtools.comparemerge.emf.internal.util.Assert;
import com.ibm.xtools.comparemerge.emf.internal.util.Tracer;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.XMIResource;

/**
 * Default implementation of the DeltaResolver interface.
 * 
 */
public class DeltaResolverImpl implements DeltaResolver {
	protected Matcher matcher;

	/**
	 * Model that deltas are applied to; root-level adds, deletes and moves edit its contents list
	 * directly.
	 */
	protected Resource base;

	/**
	 * Indexed in step with contributorDeltas: init and acceptAllNonconflictingDeltas loop over
	 * contributors.length and read contributorDeltas[i], so the delta array must be at least as
	 * long.
	 */
	protected Resource[] contributors;

	protected DeltaContainer[] contributorDeltas;

	/**
	 * Elements are cast to InternalConflict in init and to ConflictImpl in
	 * resolveAllAutoResolvableConflicts, so every entry must satisfy both casts.
	 */
	protected List conflicts;

	/**
	 * Running tally set in init and adjusted by propertyChange; getUnresolvedDeltaCount computes
	 * its answer by scanning the containers instead of reading this field.
	 */
	protected int unresolvedDeltaCount;

	protected int unresolvedConflictCount;

	/**
	 * Rebroadcasts every delta and conflict event to listeners registered on this resolver, with
	 * this resolver as the event source.
	 */
	protected PropertyChangeSupport propertyChangeSupport;

	// Index entries per feature, used to calculate list indices.
	protected EntriesTable featureToIndexListTable = null;

	public DeltaResolverImpl() {
		// Created here rather than in init so listeners can be registered before init runs.
		propertyChangeSupport = new PropertyChangeSupport(this);
	}

	/**
	 * Every argument except the matcher and resource type is stored; the type is only checked for
	 * null and the matcher only feeds the EntriesTable. A null argument fails its Assert before
	 * any field is changed.
	 */
	public void init(String newResourceType, Matcher newMatcher, Resource newBase, Resource[] newContributors, DeltaContainer[] newContributorDeltas, List newConflicts) {
		Assert.isNotNull(newResourceType, "Null resourceType"); //$NON-NLS-1$
		Assert.isNotNull(newMatcher, "Null matcher"); //$NON-NLS-1$
		Assert.isNotNull(newBase, "Null base"); //$NON-NLS-1$
		Assert.isNotNull(newContributors, "Null contributors"); //$NON-NLS-1$
		Assert.isNotNull(newContributorDeltas, "Null contributor deltas"); //$NON-NLS-1$
		Assert.isNotNull(newConflicts, "Null conflicts"); //$NON-NLS-1$

		base = newBase;
		contributors = newContributors;
		contributorDeltas = newContributorDeltas;
		conflicts = newConflicts;

		// Set up for property change notification
		unresolvedDeltaCount = 0;
		// Both counters restart at zero, so calling init a second time recounts from the new
		// containers instead of adding to old totals.
		unresolvedConflictCount = 0;

		// ----------------Indexes calculation initialization----------------
		featureToIndexListTable = new EntriesTable(newBase, newMatcher, newContributorDeltas);
		// The tables must be built before any apply, unapply or getCalculatedIndex call, since
		// each of those reads them.
		featureToIndexListTable.buildTables();

		// Only deltas from getDeltas are counted and listened to; composites returned by
		// getComposites are not registered here.
		for (int i = 0; i < contributors.length; i++) {
			for (Iterator j = contributorDeltas[i].getDeltas().iterator(); j.hasNext();) {
				InternalDelta delta = (InternalDelta) j.next();
				unresolvedDeltaCount++;
				delta.addPropertyChangeListener(this);
			}
		}

		// Registration lets propertyChange see each conflict's resolved flag change and keep
		// unresolvedConflictCount current.
		for (Iterator i = conflicts.iterator(); i.hasNext();) {
			InternalConflict conflict = (InternalConflict) i.next();
			unresolvedConflictCount++;
			conflict.addPropertyChangeListener(this);
		}
	}

	public void run() {
		// Non-conflicting deltas are resolved before any conflict is auto-resolved.
		acceptAllNonconflictingDeltas();
		resolveAllAutoResolvableConflicts();
	}

	/**
	 * The numeric type value selects the resolution class: 0 add, 1 delete, 2 change, 3 move, 4
	 * composite, matching the casts below. Any other value reaches Assert.fail. Prerequisite
	 * handling and the accept command also route through this method, so an override changes all
	 * of them.
	 */
	public Resolution createDefaultResolution(Delta delta) {
		switch (delta.getType().getValue()) {
			case 0 :
				return new AddResolution(this, (AddDelta) delta);
			case 1 :
				return new DeleteResolution(this, (DeleteDelta) delta);
			case 2 :
				return new ChangeResolution(this, (ChangeDelta) delta);
			case 3 :
				return new MoveResolution(this, (MoveDelta) delta);
			case 4 :
				return new CompositeResolution(this, (CompositeDeltaImpl) delta);
		}

		Assert.fail("Invalid delta type"); //$NON-NLS-1$
		return null;
	}

	/**
	 * Carries a resolution into the base model: IGNORE does nothing; every other type edits the
	 * model according to its delta and then updates the index table.
	 */
	public void apply(Resolution resolution) {
		// ignore is a no-op
		if (resolution.getType() == ResolutionType.IGNORE_RESOLUTION_LITERAL) {
			return;
		}

		Delta delta = resolution.getDelta();

		//FORTRACING
		if (Tracer.isTracing(Tracer.DELTA_RESOLVER)) {
			Tracer.trace(Tracer.DELTA_RESOLVER, new StringBuffer("Accepting ... ").append(delta).toString()); //$NON-NLS-1$
		}

		// Add copies from the contributor side into base; delete removes from the base side; a
		// move goes from its base source location to its contributor destination. A composite
		// (type 4) has no case, so no model edit happens, but its index entries are still updated
		// below.
		switch (delta.getType().getValue()) {
			case 0 :
				AddDelta addDelta = (AddDelta) delta;
				addObject(delta, delta.getContributor(), addDelta.getAddLocation());
				break;
			case 1 :
				DeleteDelta deleteDelta = (DeleteDelta) delta;
				deleteObject(delta, delta.getBase(), deleteDelta.getDeleteLocation());
				break;
			case 2 :
				changeObject((ChangeDelta) delta, true);
				break;
			case 3 :
				MoveDelta moveDelta = (MoveDelta) delta;
				moveObject(moveDelta, delta.getBase(), moveDelta.getSourceLocation(), delta.getContributor(), moveDelta.getDestinationLocation());
				break;
		}

		//----------------Indexes calculation update----------------
		Collection entries = featureToIndexListTable.getEntries(delta);
		for (Iterator iterator = entries.iterator(); iterator.hasNext();) {
			Entry entry = (Entry) iterator.next();
			if (entry.isInBase()) {
				entry.setExist(false);
			} else {
				entry.setExist(true);
			}
		}

		if (Tracer.isTracing(Tracer.DELTA_RESOLVER_INDEX_UPDATER)) {
			Tracer.trace(Tracer.DELTA_RESOLVER_INDEX_UPDATER, featureToIndexListTable);
		}
	}

	/**
	 * Mirror of apply. An add is undone by deleting from its add location, a delete by re-adding
	 * the deleted object at its base location, a change by writing back the old value, and a move
	 * by moving from destination back to source.
	 */
	public void unapply(Resolution resolution) {
		// ignore is a no-op
		if (resolution.getType() == ResolutionType.IGNORE_RESOLUTION_LITERAL) {
			return;
		}

		Delta delta = resolution.getDelta();

		switch (delta.getType().getValue()) {
			case 0 :
				AddDelta addDelta = (AddDelta) delta;
				deleteObject(delta, delta.getContributor(), addDelta.getAddLocation());
				break;
			case 1 :
				DeleteDelta deleteDelta = (DeleteDelta) delta;
				addObject(deleteDelta, deleteDelta.getBase(), deleteDelta.getDeleteLocation());
				break;
			case 2 :
				changeObject((ChangeDelta) delta, false);
				break;
			case 3 :
				MoveDelta moveDelta = (MoveDelta) delta;
				moveObject(moveDelta, moveDelta.getContributor(), moveDelta.getDestinationLocation(), moveDelta.getBase(), moveDelta.getSourceLocation());
				break;
		}

		//----------------Indexes calculation update----------------
		Collection entries = featureToIndexListTable.getEntries(delta);
		// Flags are set the opposite way to apply, returning the table to its state before the
		// delta was applied.
		for (Iterator iterator = entries.iterator(); iterator.hasNext();) {
			Entry entry = (Entry) iterator.next();
			if (entry.isInBase()) {
				entry.setExist(true);
			} else {
				entry.setExist(false);
			}
		}
	}

	/**
	 * A HashSet gathers every delta and composite from all contributors, so a delta reachable
	 * twice is accepted at most once.
	 */
	protected void acceptAllNonconflictingDeltas() {
		Set deltas = new HashSet();
		for (int i = 0; i < contributors.length; i++) {
			deltas.addAll(contributorDeltas[i].getDeltas());
			deltas.addAll(contributorDeltas[i].getComposites());
		}

		Set leafDeltas = new HashSet();
		for (Iterator iterator = deltas.iterator(); iterator.hasNext();) {
			Delta delta = (Delta) iterator.next();
			if (delta.getType().getValue() == 4) {
				// Composites are flattened one level into their contained deltas; a composite
				// nested inside another stays as is and is skipped by the check below.
				leafDeltas.addAll(delta.getContainedDeltas());
			} else {
				leafDeltas.add(delta);
			}
		}

		// Sequence the leaf deltas.
		List sequencedDeltas = sequenceDeltas(leafDeltas);

		// Accept the non-conflicting ones in the sequenced order.
		for (Iterator iterator = sequencedDeltas.iterator(); iterator.hasNext();) {
			// A delta is skipped when already decided, when it or a container or prerequisite is
			// in conflict, or when it is a composite; everything else is accepted.
			Delta delta = (Delta) iterator.next();

			boolean accepted = delta.isAccepted();
			boolean rejected = delta.isRejected();

			boolean conflicting = delta.isConflicting();
			boolean container_conflicting = delta.isContainerConflicting();
			boolean is_in_conflicted_atomic_container = delta.isInConflictedAtomicContainer();
			boolean prerequisite_conflicting = delta.isPrerequisiteConflicting();

			boolean is_composite = (delta.getType() == DeltaType.COMPOSITE_DELTA_LITERAL);

			if (accepted || rejected || conflicting || container_conflicting || is_in_conflicted_atomic_container || prerequisite_conflicting || is_composite) {
				continue;
			}

			// Prerequisites are resolved before the delta itself, so the delta is applied after
			// the changes it depends on.
			acceptPrerequisites(delta);
			((InternalDelta) delta).resolve(createDefaultResolution(delta));
		}
	}

	/**
	 * Resolves every unaccepted prerequisite of delta, transitively, but not delta itself.
	 */
	public void acceptPrerequisites(Delta delta) {
		acceptPrerequisitesRecursively(delta, new HashSet());
	}

	/**
	 * Depth-first walk: the visited set stops cycles. With A needing B and B needing C, C is
	 * resolved first, then B, and A is left to the caller. A prerequisite that is rejected but not
	 * accepted is also resolved with its default resolution.
	 */
	private void acceptPrerequisitesRecursively(Delta delta, Set acceptedDeltas) {
		if (acceptedDeltas.contains(delta)) {
			return;
		}

		acceptedDeltas.add(delta);

		for (Iterator iterator = delta.getPrerequisites().iterator(); iterator.hasNext();) {
			Delta prerequisite = (Delta) iterator.next();

			if (!prerequisite.isAccepted()) {
				acceptPrerequisitesRecursively(prerequisite, acceptedDeltas);
				// Going through createDefaultResolution lets subclasses
				// supply their own resolutions.
				((InternalDelta) prerequisite).resolve(createDefaultResolution(prerequisite));
			}
		}
	}

	/**
	 * Marks every dependant of delta, transitively, as ignored; delta itself is left unresolved.
	 */
	public void rejectDependants(Delta delta) {
		rejectDependantsRecursively(delta, new HashSet());
	}

	/**
	 * Same depth-first shape as acceptPrerequisitesRecursively: the visited set guards against
	 * cycles, and the deepest dependants receive their IgnoreResolution first.
	 */
	private void rejectDependantsRecursively(Delta delta, Set rejectedDeltas) {
		if (rejectedDeltas.contains(delta)) {
			return;
		}

		rejectedDeltas.add(delta);

		for (Iterator iterator = delta.getDependants().iterator(); iterator.hasNext();) {
			Delta dependant = (Delta) iterator.next();

			if (!dependant.isRejected()) {
				rejectDependantsRecursively(dependant, rejectedDeltas);
				((InternalDelta) dependant).resolve(new IgnoreResolution(this));
			}
		}
	}

	/**
	 * Only conflicts that report themselves automatically resolvable are touched. Within one, each
	 * delta the conflict names as its auto-resolve target gets its default resolution and each
	 * other delta is ignored.
	 */
	protected void resolveAllAutoResolvableConflicts() {
		for (Iterator iterator = conflicts.iterator(); iterator.hasNext();) {
			ConflictImpl c = (ConflictImpl) iterator.next();
			if (c.isAutomaticallyResolvable()) {
				for (Iterator di = c.getDeltas().iterator(); di.hasNext();) {
					Delta d = (Delta) di.next();
					if (c.isAutoResolveTarget(d)) {
						((InternalDelta) d).resolve(createDefaultResolution(d));
					} else {
						((InternalDelta) d).resolve(new IgnoreResolution(this));
					}
				}
			}
		}
	}

	/**
	 * Static and stateless: deltas are bucketed by type and containment, then concatenated in the
	 * order listed below. Relative order inside a bucket follows the input collection's iteration
	 * order, and a delta with any other type value is dropped. A single-valued containment delete
	 * comes first and a single-valued containment add comes last, so a slot is cleared before
	 * anything refills it.
	 */
	public static List sequenceDeltas(Collection deltas) {
		// Order the deltas for accepting:
		//
		//	1. Single-valued containment deletes
		//	2. Many-valued containment adds (and root adds)
		//	3. Non-containment adds
		//	4. Changes and composites
		//	5. Moves
		//	6. Non-containment deletes
		//	7. Many-valued containment deletes (and root deletes)
		//	8. Single-valued containment adds

		List singleContainmentDeletes = new ArrayList();
		List manyContainmentAdds = new ArrayList();
		List noncontainmentAdds = new ArrayList();
		List changes = new ArrayList();
		List moves = new ArrayList();
		List manyContainmentDeletes = new ArrayList();
		List noncontainmentDeletes = new ArrayList();
		List singleContainmentAdds = new ArrayList();

		Delta delta;
		for (Iterator i = deltas.iterator(); i.hasNext();) {
			delta = (Delta) i.next();

			switch (delta.getType().getValue()) {
				case 0 :
					// Root adds have a null location feature and land in the many-valued bucket
					// with list additions. Non-reference or non-containment adds go to the
					// non-containment bucket.
					if (DeltaUtil.isRoot(delta) || ((DeltaUtil.isReference(delta)) && DeltaUtil.isContainment(delta))) {
						AddDelta addDelta = (AddDelta) delta;
						Location location = addDelta.getAddLocation();
						EReference reference = (EReference) location.getFeature();
						if ((null == reference) || (reference.isMany())) {
							manyContainmentAdds.add(delta);
						} else {
							singleContainmentAdds.add(delta);
						}
					} else {
						noncontainmentAdds.add(delta);
					}

					break;

				case 1 :

					// Classified the same way as adds: root or many-valued containment deletes run
					// near the end, single-valued ones run first.
					if (DeltaUtil.isRoot(delta) || ((DeltaUtil.isReference(delta)) && DeltaUtil.isContainment(delta))) {
						DeleteDelta deleteDelta = (DeleteDelta) delta;
						Location location = deleteDelta.getDeleteLocation();
						EReference reference = (EReference) location.getFeature();
						if ((null == reference) || (reference.isMany())) {
							manyContainmentDeletes.add(delta);
						} else {
							singleContainmentDeletes.add(delta);
						}
					} else {
						noncontainmentDeletes.add(delta);
					}

					break;

				case 2 :
				// Changes and composites share one bucket and keep their input order relative to
				// each other.
				case 4 :
					changes.add(delta);
					break;

				case 3 :
					moves.add(delta);
					break;
			}
		}

		// Reassemble in the desired order

		List sequencedDeltas = new ArrayList();

		// Concatenation follows the numbered order above; the returned list is new and owned by
		// the caller.
		sequencedDeltas.addAll(singleContainmentDeletes);

		sequencedDeltas.addAll(manyContainmentAdds);

		sequencedDeltas.addAll(noncontainmentAdds);

		sequencedDeltas.addAll(changes);

		sequencedDeltas.addAll(moves);

		sequencedDeltas.addAll(noncontainmentDeletes);

		sequencedDeltas.addAll(manyContainmentDeletes);

		sequencedDeltas.addAll(singleContainmentAdds);

		return sequencedDeltas;
	}

	/**
	 * Used both to apply an add and to undo a delete; the inserted object is the added object or
	 * the deleted object accordingly. Only root adds or adds into many-valued features use the
	 * calculated index; single-valued features are overwritten with eSet.
	 */
	public void addObject(Delta delta, Resource sourceResource, Location destinationLocation) {
		boolean isRoot = DeltaUtil.isRoot(delta);
		// If not root then destination container will be relative to an object
		EObject destinationContainer = ((InternalLocation) destinationLocation).getObject();
		EStructuralFeature destinationFeature = destinationLocation.getFeature();

		// Get the object to be added
		Object addedObject = DeltaUtil.isAdd(delta) ? ((AddDelta) delta).getAddedObject() : ((DeleteDelta) delta).getDeletedObject();

		// If an object gets deleted, it should retain its xmi:ids.
		// When restoring it, the ids should be taken care of.
		if (isRoot || (LocationUtil.isReference(destinationLocation) && LocationUtil.isContainment(destinationLocation))) {
			// IDs are restored only when base is an XMIResource and the target is the root or a
			// containment reference; other bases keep whatever IDs they assign.
			if (base instanceof XMIResource) {
				XMIResource xmiResource = (XMIResource) base;
				restoreIDs((EObject) addedObject, xmiResource, delta);
			}
		}

		// Destination container may have been in an annotation, in which case we'll need to prepare it.
		if (!isRoot && (destinationContainer == null)) {
			// A missing container is only recoverable for annotation locations; for any other
			// location prepareDestinationContainer fails its assertion.
			destinationContainer = prepareDestinationContainer(destinationLocation);
		}

		Assert.isNotNull(addedObject, "Null added object"); //$NON-NLS-1$
		Assert.isTrue(isRoot || (destinationContainer != null), "Null destination container"); //$NON-NLS-1$
		Assert.isTrue(isRoot || (destinationFeature != null), "Null destination feature"); //$NON-NLS-1$

		if (isRoot || (destinationFeature.isMany())) {
			// The calculated index reflects the entries table state before this delta's own
			// entries are flipped by apply.
			int destinationIndex = getCalculatedIndex(destinationLocation, delta);
			EList destinationContents = null;

			if (isRoot) {
				destinationContents = base.getContents();
			} else {
				destinationContents = (EList) destinationContainer.eGet(destinationFeature);
			}

			// A bidirectional reference that already holds the object needs no addition.
			if (!isRoot && (LocationUtil.isReference(destinationFeature))) {
				EReference destinationReference = (EReference) destinationFeature;
				if (destinationReference.getEOpposite() != null) {
					if (destinationContents.contains(addedObject)) {
						return;
					}
				}
			}

			// Avoid adding duplicates.
			if (!destinationContents.contains(addedObject)) {

				// Clip the calculated index to the current list size.
				if (destinationIndex > destinationContents.size()) {
					// Clipping turns an index past the end into an append: a calculated index of 5
					// on a three-element list inserts at 3.
					destinationIndex = destinationContents.size();
				}

				destinationContents.add(destinationIndex, addedObject);
			}
		} else {
			// Single-valued features are simply replaced, so any previous value is displaced.
			destinationContainer.eSet(destinationFeature, addedObject);
		}
	}

	/**
	 * Walks the containment tree from eObject, giving each object the ID recorded in the delta.
	 * Non-containment references are skipped, so only objects owned by the tree are touched and
	 * the walk cannot leave it.
	 */
	private void restoreIDs(EObject eObject, XMIResource xmiResource, Delta delta) {
		String addedObjectId = (DeltaUtil.isAdd(delta)) ? ((AddDelta) delta).getId(eObject) : ((DeleteDelta) delta).getId(eObject);
		xmiResource.setID(eObject, addedObjectId);

		// Now get all the contained objects in this object and set their ids
		EList features = eObject.eClass().getEAllStructuralFeatures();
		for (Iterator i = features.iterator(); i.hasNext();) {
			EStructuralFeature feature = (EStructuralFeature) i.next();

			// Only contained objects have their ids restored here.
			if (LocationUtil.isReference(feature)) {
				EReference reference = (EReference) feature;
				if (reference.isContainment()) {
					if (reference.isMany()) {
						EList list = (EList) eObject.eGet(reference);
						for (Iterator iterator = list.iterator(); iterator.hasNext();) {
							restoreIDs((EObject) iterator.next(), xmiResource, delta);
						}
					} else {
						// The eIsSet check keeps the recursion from being handed an unset, null
						// child.
						if (eObject.eIsSet(reference)) {
							restoreIDs((EObject) eObject.eGet(reference), xmiResource, delta);
						}
					}
				}
			}
		}
	}

	/**
	 * Called if there's any chance that we're dealing with metadata
	 * stored in an annotation.
	 */
	protected EObject prepareDestinationContainer(Location destinationLocation) {
		if (LocationUtil.isEAnnotation(destinationLocation)) {
			EAnnotationLocation annotationLocation = (EAnnotationLocation) destinationLocation;
			EModelElement modelElement = annotationLocation.getModelElement();
			EAnnotation annotation = modelElement.getEAnnotation(annotationLocation.getSource());

			if (annotation == null) {
				EClass eClass = EcorePackage.eINSTANCE.getEAnnotation();

				annotation = (EAnnotation) EcorePackage.eINSTANCE.getEFactoryInstance().create(eClass);
				annotation.setSource(annotationLocation.getSource());
				modelElement.getEAnnotations().add(annotation);
			}

			annotationLocation.setObject(annotation);
			return annotation;
		}

		Assert.fail("Failed to get an appropriate container"); //$NON-NLS-1$
		return null;
	}

	/**
	 * Used both to apply a delete and to undo an add. Root objects are removed from base contents
	 * by identity; otherwise the container and feature must be known.
	 */
	public void deleteObject(Delta delta, Resource sourceResource, Location sourceLocation) {
		Object deletedObject = DeltaUtil.isAdd(delta) ? ((AddDelta) delta).getAddedObject() : ((DeleteDelta) delta).getDeletedObject();
		Assert.isNotNull(deletedObject, "Null deleted object"); //$NON-NLS-1$

		if (DeltaUtil.isRoot(delta)) {
			base.getContents().remove(deletedObject);
		} else {
			EObject sourceContainer = ((InternalLocation) sourceLocation).getObject();
			EStructuralFeature sourceFeature = sourceLocation.getFeature();

			Assert.isNotNull(sourceContainer, "Null source container"); //$NON-NLS-1$
			Assert.isNotNull(sourceFeature, "Null source feature"); //$NON-NLS-1$

			if (sourceFeature.isMany()) {
				// Non-unique lists are removed from by calculated index
				List sourceContents = (List) sourceContainer.eGet(sourceFeature);
				// In a unique list the object occurs at most once, so removal by identity is
				// exact; a non-unique list may hold duplicates, so the calculated position chooses
				// which occurrence goes.
				if (sourceFeature.isUnique()) {
					sourceContents.remove(deletedObject);
				} else {
					int sourceIndex = getDeleteCalculatedIndex(sourceLocation, delta);
					// An index at or beyond the list size removes nothing; with two elements,
					// index 2 is ignored.
					if (sourceIndex < sourceContents.size()) {
						sourceContents.remove(sourceIndex);
					}
				}
			} else {
				// The feature is cleared only if it still holds this object, so a different value
				// set since then is kept.
				if (sourceContainer.eGet(sourceFeature) == deletedObject) {
					sourceContainer.eSet(sourceFeature, null);
				}
			}
		}
	}

	/**
	 * Moves in either direction depending on which locations the caller passes. The destination
	 * index is computed before any list is changed and must be non-negative. Missing containers on
	 * either side go through prepareDestinationContainer, which succeeds only for annotation
	 * locations.
	 */
	public void moveObject(MoveDelta moveDelta, Resource sourceResource, Location sourceLocation, Resource destinationResource, Location destinationLocation) {
		boolean rootSourceLocation = LocationUtil.isRoot(sourceLocation);
		boolean rootDestinationLocation = LocationUtil.isRoot(destinationLocation);
		int destinationIndex = getCalculatedIndex(destinationLocation, moveDelta);
		Object movedObject = moveDelta.getMovedObject();

		EObject sourceContainer = ((InternalLocation) sourceLocation).getObject();
		if (!rootSourceLocation && (sourceContainer == null)) {
			sourceContainer = prepareDestinationContainer(sourceLocation);
		}
		EStructuralFeature sourceFeature = sourceLocation.getFeature();
		EObject destinationContainer = ((InternalLocation) destinationLocation).getObject();
		if (!rootDestinationLocation && (destinationContainer == null)) {
			destinationContainer = prepareDestinationContainer(destinationLocation);
		}
		EStructuralFeature destinationFeature = destinationLocation.getFeature();

		// If not root then container will be relative to an object
		if (!rootSourceLocation) {
			Assert.isNotNull(sourceContainer, "Null source container"); //$NON-NLS-1$
			Assert.isNotNull(sourceFeature, "Null source feature"); //$NON-NLS-1$
		}

		if (!rootDestinationLocation) {
			Assert.isNotNull(destinationContainer, "Null destination container"); //$NON-NLS-1$
			Assert.isNotNull(destinationFeature, "Null destination feature"); //$NON-NLS-1$
		}

		Assert.isTrue(destinationIndex >= 0, "Negative destination index"); //$NON-NLS-1$
		Assert.isNotNull(movedObject, "Null moved object"); //$NON-NLS-1$

		// Normally we'll be doing some remove/add sequence, but if it's just a reorder we'll
		// see if we can get away with just calling EList.move().
		if (DeltaUtil.isReorder(moveDelta)) {
			// A reorder stays within one list, so the source container and feature give the list
			// for both ends.
			EList contents = null;

			if (DeltaUtil.isRoot(moveDelta)) {
				contents = base.getContents();
			} else {
				contents = (EList) sourceContainer.eGet(sourceFeature);
			}

			// Clip the calculated index to the last valid position.
			if (destinationIndex >= contents.size()) {
				// Clipping keeps move in range: a calculated index of 4 on a three-element list
				// becomes 2, the last position.
				destinationIndex = contents.size() - 1;
			}
			contents.move(destinationIndex, movedObject);
		} else {
			// If the destination container lies inside the moved object, detach it
			// from its own container first so no containment cycle is created.
			EObject movedEObject = (EObject) movedObject;
			// Inserting the moved object under one of its own descendants would form a containment
			// cycle. The destination container is first detached from its container inside the moved object.
			if (EcoreUtil.isAncestor(movedEObject, destinationContainer)) {
				EStructuralFeature containmentFeature = destinationContainer.eContainmentFeature();
				EObject destinationParent = destinationContainer.eContainer();
				// The detached destination container is removed from its parent list or cleared
				// from a single-valued slot, depending on its containment feature.
				if (containmentFeature.isMany()) {
					((List) destinationParent.eGet(containmentFeature)).remove(destinationContainer);
				} else {
					destinationParent.eSet(containmentFeature, null);
				}

			}

			// Removal happens before insertion. A single-valued source is cleared only if it still
			// holds the moved object.
			if (rootSourceLocation || (sourceFeature.isMany())) {
				List sourceContents = null;

				if (rootSourceLocation) {
					sourceContents = base.getContents();
				} else {
					sourceContents = (List) sourceContainer.eGet(sourceFeature);
				}

				sourceContents.remove(movedObject);
			} else {
				if (sourceContainer.eGet(sourceFeature) == movedObject) {
					sourceContainer.eSet(sourceFeature, null);
				}
			}

			// Insertion follows the same rules as addObject: skip if already present, clip the
			// index to the list size, otherwise eSet for single-valued features.
			if (rootDestinationLocation || (destinationFeature.isMany())) {
				List destinationContents = null;
				if (rootDestinationLocation) {
					destinationContents = base.getContents();
				} else {
					destinationContents = (List) destinationContainer.eGet(destinationFeature);
				}
				// A bidirectional reference that already holds the object needs no addition.
				if (!rootDestinationLocation && (LocationUtil.isReference(destinationFeature))) {
					EReference destinationReference = (EReference) destinationFeature;
					if (destinationReference.getEOpposite() != null) {
						if (destinationContents.contains(movedObject)) {
							return;
						}
					}
				}
				// Avoid adding duplicates.
				if (!destinationContents.contains(movedObject)) {

					// Clip the calculated index to the current list size.
					if (destinationIndex > destinationContents.size()) {
						destinationIndex = destinationContents.size();
					}

					destinationContents.add(destinationIndex, movedObject);
				}
			} else {
				destinationContainer.eSet(destinationFeature, movedObject);
			}
		}
	}

	/**
	 * Delegates to the entries table built in init; its answer depends on which entries are
	 * currently flagged as existing.
	 */
	public int getCalculatedIndex(Location location, Delta inputDelta) {
		return featureToIndexListTable.getCalculatedIndex(location, inputDelta);
	}

	/**
	 * Index lookup for removals from non-unique lists, also answered by the entries table.
	 */
	public int getDeleteCalculatedIndex(Location location, Delta inputDelta) {
		return featureToIndexListTable.getDeleteCalculatedIndex(location, inputDelta);
	}

	/**
	 * Merges the deltas of one feature, identified by the location's feature id, across every
	 * contributor in contributor order.
	 */
	protected List getAllDeltasWithinCollection(Location location) {
		List deltas = new ArrayList();

		for (int i = 0; i < contributors.length; i++) {
			List featureDeltas = contributorDeltas[i].getDeltas(((InternalLocation) location).getFeatureId());
			deltas.addAll(featureDeltas);
		}

		return deltas;
	}

	/**
	 * apply true writes the new value and false writes the old value, so one method serves both
	 * apply and unapply. The index must be non-negative even for single-valued features.
	 */
	public void changeObject(ChangeDelta changeDelta, boolean apply) {
		Location changeLocation = changeDelta.getChangeLocation();
		EObject changedObject = ((InternalLocation) changeLocation).getObject();
		EStructuralFeature changedFeature = changeLocation.getFeature();
		int changedIndex = changeLocation.getIndex();

		Assert.isNotNull(changedObject, "Null changed object"); //$NON-NLS-1$
		Assert.isNotNull(changedFeature, "Null changed feature"); //$NON-NLS-1$
		Assert.isTrue(changedIndex >= 0, "Negative index"); //$NON-NLS-1$

		Object changeValue = apply ? changeDelta.getNewValue() : changeDelta.getOldValue();
		if (changedFeature.isMany()) {
			EList destinationContents = (EList) changedObject.eGet(changedFeature);
			// An index at or past the list end leaves the list unchanged instead of throwing.
			if (changedIndex < destinationContents.size()) {
				destinationContents.set(changedIndex, changeValue);
			}
		} else {
			changedObject.eSet(changedFeature, changeValue);
		}
	}

	public Command getAcceptCommand(Delta delta) {
		// The command pairs the delta with its default resolution; getRejectCommand pairs it with
		// IgnoreResolution instead.
		return new ResolveDeltaCommand(contributors, this, delta, createDefaultResolution(delta));
	}

	public Command getRejectCommand(Delta delta) {
		return new ResolveDeltaCommand(contributors, this, delta, new IgnoreResolution(this));
	}

	/**
	 * Computed fresh on every call from each container's getDeltas; composites are not included.
	 */
	public int getUnresolvedDeltaCount() {
		int count = 0;
		for (int i = 0; i < contributorDeltas.length; i++) {
			for (Iterator j = contributorDeltas[i].getDeltas().iterator(); j.hasNext();) {
				Delta d = (Delta) j.next();
				count += d.isResolved() ? 0 : 1;
			}
		}
		return count;
	}

	/**
	 * Counts conflicts whose isResolved is false at the moment of the call.
	 */
	public int getUnresolvedConflictCount() {
		int count = 0;
		for (Iterator i = conflicts.iterator(); i.hasNext();) {
			Conflict c = (Conflict) i.next();
			count += c.isResolved() ? 0 : 1;
		}
		return count;
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(listener);
	}

	public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
	}

	public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
	}

	public void propertyChange(PropertyChangeEvent event) {
		// Every incoming event is rebroadcast first, whatever its property, before the counters
		// are adjusted.
		propertyChangeSupport.firePropertyChange(event);

		// If a delta got resolved or a conflict resolved
		// status changed, update counts.
		if (event.getPropertyName() == "com.ibm.xtools.comparemerge.emf.internal.Delta.resolution") { //$NON-NLS-1$
			// Gaining a resolution from none lowers the count and losing one raises it; switching
			// from one resolution to another leaves it unchanged.
			if ((event.getOldValue() == null) && (event.getNewValue() != null)) {
				unresolvedDeltaCount--;
			} else if ((event.getOldValue() != null) && (event.getNewValue() == null)) {
				unresolvedDeltaCount++;
			}
		} else if (event.getPropertyName() == "com.ibm.xtools.comparemerge.emf.internal.Conflict.resolved") { //$NON-NLS-1$
			boolean bOldVal = ((Boolean) event.getOldValue()).booleanValue();
			boolean bNewVal = ((Boolean) event.getNewValue()).booleanValue();
			// Only a real flip of the resolved flag changes the count; an event with equal old and
			// new values is ignored.
			if (bOldVal != bNewVal) {
				if (bNewVal) {
					unresolvedConflictCount--;
				} else {
					unresolvedConflictCount++;
				}
			}
		}
	}
}
