/*
 * Compares two EMF resources, a base and a contributor, and records their differences as add,
 * delete, change and move deltas in a DeltaContainerImpl. init must be called first to set the
 * resources and matcher and to create fresh lists; run then walks the root objects twice, first
 * from contributor to base (adds and moves), then from base to contributor (deletes, value changes
 * and reorders). The walk recurses through compareObjects, compareStructuralFeatures and the
 * per-feature compare methods, which all share one mutable DeltaGeneratorContext holding the
 * current object pair, feature, direction and depth, saved and restored around each child. Objects
 * are paired across the resources by the matching ids the Matcher gives. After both passes a
 * DeltaSequencer links the deltas, and copyAddedObjects has an Adder copy the added contributor
 * objects, then repoints add deltas and locations at the results.
 */
package com.ibm.xtools.comparemerge.emf.internal.deltagenerator;

import com.ibm.xtools.comparemerge.emf.internal.AddDelta;
import com.ibm.xtools.comparemerge.emf.internal.ChangeDelta;
import com.ibm.xtools.comparemerge.emf.internal.DeleteDelta;
import com.ibm.xtools.comparemerge.emf.internal.Delta;
import com.ibm.xtools.comparemerge.emf.internal.DeltaContainer;
import com.ibm.xtools.comparemerge.emf.internal.DeltaType;
import com.ibm.xtools.comparemerge.emf.internal.DeltaUtil;
import com.ibm.xtools.comparemerge.emf.internal.Location;
import com.ibm.xtools.comparemerge.emf.internal.LocationUtil;
import com.ibm.xtools.comparemerge.emf.internal.MoveDelta;
import com.ibm.xtools.comparemerge.emf.internal.deltas.AddDeltaImpl;
import com.ibm.xtools.comparemerge.emf.internal.deltas.ChangeDeltaImpl;
import com.ibm.xtools.comparemerge.emf.internal.deltas.DeleteDeltaImpl;
import com.ibm.xtools.comparemerge.emf.internal.deltas.DeltaContainerImpl;
import com.ibm.xtools.comparemerge.emf.internal.deltas.MoveDeltaImpl;
import com.ibm.xtools.comparemerge.emf.internal.deltasequencer.DeltaSequencer;
import com.ibm.xtools.comparemerge.emf.internal.deltasequencer.DeltaSequencerImpl;
import com.ibm.xtools.comparemerge.emf.internal.impl.DeltaGenerator;
import com.ibm.xtools.comparemerge.emf.internal.locations.EAnnotationLocation;
import com.ibm.xtools.comparemerge.emf.internal.locations.InternalLocation;
import com.ibm.xtools.comparemerge.emf.internal.locations.NonRootLocation;
import com.ibm.xtools.comparemerge.emf.internal.locations.RootLocation;
import com.ibm.xtools.comparemerge.emf.internal.locations.UniqueAttributeLocation;
import com.ibm.xtools.comparemerge.emf.internal.locations.UniqueReferenceLocation;
import com.ibm.xtools.comparemerge.emf.internal.matcher.Matcher;
import com.ibm.xtools.comparemerge.emf.internal.util.Assert;
import com.ibm.xtools.comparemerge.emf.internal.util.Printable;
import com.ibm.xtools.comparemerge.emf.internal.util.Tracer;
import com.ibm.xtools.comparemerge.emf.internal.util.resource.ResourceUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Per-comparison state lives in fields. Each init call replaces the resources and creates a new
 * container and new lists, so an instance can be run again; the context field is created once with
 * the instance and is not reset by init.
 */
public class DeltaGeneratorImpl implements DeltaGenerator {

	/**
	 * Resource type handed to init, which asserts it is non-null.
	 */
	protected String resourceType;
	
	/**
	 * Source of matching ids and of lookups by id in either resource; every pairing of base and
	 * contributor objects goes through it.
	 */
	protected Matcher matcher;
	
	protected Resource base;

	protected Resource contributor;
	
	/**
	 * Holds every delta produced. It is also queried by object id and by location id to suppress
	 * nested deltas and to keep already-changed elements out of reorder checks.
	 */
	protected DeltaContainerImpl deltaContainer;

	/**
	 * Add deltas for root objects and containment references; their added objects are handed to
	 * Adder.copyAll and the deltas are then repointed at the objects adder.get returns.
	 */
	protected List containmentReferenceAddDeltas;
	
	/**
	 * Non-containment add deltas whose target is not cross-resource; repointed at the adder result
	 * or, if that is null, at the base object with the same matching id.
	 */
	protected List noncontainmentReferenceAddDeltas;
	
	/**
	 * Non-containment add deltas whose target ResourceUtil reports as cross-resource; kept apart
	 * and not repointed by copyAddedObjects.
	 */
	protected List crossReferenceAddDeltas;
	
	/**
	 * Containment locations built on a contributor container because base had no match;
	 * copyAddedObjects swaps in the object adder.get returns for that container.
	 */
	protected List addedLocations;
	
	/**
	 * Same as addedLocations but for EAnnotationLocation, whose model element is swapped instead.
	 */
	protected List addedEAnnotationLocations;
	
	/**
	 * The single cursor shared by the recursive compare methods; each method that descends saves
	 * object1 and object2 and restores them before returning.
	 */
	protected DeltaGeneratorContext context = new DeltaGeneratorContext();
	
	/**
	 * The outer class reads and writes these private fields directly, which Java allows for a
	 * nested class.
	 */
	protected class DeltaGeneratorContext {
		
		/**
		 * resource1 is the side being walked; resource2 is the side searched for matches. runImpl
		 * swaps them between the two passes.
		 */
		private Resource resource1 = null;
		
		private Resource resource2 = null;
		
		/**
		 * object1 is the current object in resource1; object2 is its match in resource2, or null
		 * when there is none.
		 */
		private EObject object1 = null;
		
		private EObject object2 = null;
		
		/**
		 * Matching id of object1 in resource1.
		 */
		private String matchingId = null;
		
		/**
		 * Feature currently being compared; compareFeatureMap overwrites it with each entry's
		 * feature.
		 */
		private EStructuralFeature feature = null;
		
		/**
		 * -1 until runImpl sets one of the CompareDirection values.
		 */
		private int direction = -1;
		
		/**
		 * Read here only as the indent level passed to Tracer.
		 */
		private int depth = 0;
		
		/**
		 * These final accessors give subclasses the same access the outer class gets through the
		 * fields.
		 */
		public final Resource getResource1() {
			return resource1;
		}
		
		public final Resource getResource2() {
			return resource2;
		}
		
		public final EObject getObject1() {
			return object1;
		}
		
		public final EObject getObject2() {
			return object2;
		}
		
		public final String getMatchingId() {
			return matchingId;
		}
		
		public final EStructuralFeature getFeature() {
			return feature;
		}
		
		public final int getDirection() {
			return direction;
		}
		
		public final int getDepth() {
			return depth;
		}
		
		public final void setResource1(Resource resource) {
			this.resource1 = resource;
		}
		
		public final void setResource2(Resource resource) {
			this.resource2 = resource;
		}
		
		public final void setObject1(EObject object) {
			this.object1 = object;
		}
		
		public final void setObject2(EObject object) {
			this.object2 = object;
		}
				
		public final void setMatchingId(String matchingId) {
			this.matchingId = matchingId;
		}
		
		public final void setFeature(EStructuralFeature feature) {
			this.feature = feature;
		}
		
		public final void setDirection(int direction) {
			this.direction = direction;
		}
		
		public final void setDepth(int depth) {
			this.depth = depth;
		}
		
	}

	/**
	 * In BASE_TO_CONTRIBUTOR an unmatched object yields a delete delta; in CONTRIBUTOR_TO_BASE it
	 * yields an add delta.
	 */
	protected interface CompareDirection {
		
		/**
		 * If an object in the base exists but not the contributor, then that is different.
		 * If an object in the contributor exists but not the base, then that is the same.
		 */
		public static final int BASE_TO_CONTRIBUTOR = 0;
		
		/**
		 * If an object in the contributor exists but not the base, then that is different.
		 * If an object in the base exists but not the contributor, then that is the same.
		 */
		public static final int CONTRIBUTOR_TO_BASE = 1;
		
	}
	
	/**
	 * Must be called before run; asserts that all four arguments are non-null.
	 */
	public void init(String newResourceType, Matcher newMatcher, Resource newBase, Resource newContributor) {
		
		Assert.isNotNull(newResourceType, "Null resource type");
		Assert.isNotNull(newMatcher, "Null matcher");
		Assert.isNotNull(newBase, "Null base resource");
		Assert.isNotNull(newContributor, "Null contributor resource");
		
		base = newBase;
		contributor = newContributor;
		resourceType = newResourceType;
		matcher = newMatcher;
		// The container is built on the contributor resource; all lists start empty for this
		// comparison.
		deltaContainer = new DeltaContainerImpl(contributor);
		containmentReferenceAddDeltas = new ArrayList();
		noncontainmentReferenceAddDeltas = new ArrayList();
		crossReferenceAddDeltas = new ArrayList();
		addedLocations = new ArrayList();
		addedEAnnotationLocations = new ArrayList();
		
	}
	
	/**
	 * Traces the contributor URI, runs the comparison and then traces the whole container.
	 */
	public void run() {
		
		Tracer.traceln(Tracer.DELTA_GENERATOR, 
			new StringBuffer("Generating deltas for ")
				.append(contributor.getURI()).toString());
		runImpl();
		Tracer.traceln(Tracer.DELTA_CONTAINER);
		Tracer.trace(Tracer.DELTA_CONTAINER, deltaContainer);
		
	}
	
	/**
	 * Order matters: both compare passes must finish before sequencing, and copying comes last so
	 * the sequencer and postcompare still see the contributor objects in the add deltas.
	 */
	protected void runImpl() {
		
		Tracer.traceln(Tracer.DELTA_GENERATOR, "Comparing base to contributor");
		precompare();
		
		// First pass walks the contributor, so unmatched contributor objects become add deltas and
		// moves are detected here.
		context.resource1 = contributor;
		context.resource2 = base;
		context.direction = CompareDirection.CONTRIBUTOR_TO_BASE;
		compareResources();

		Tracer.traceln(Tracer.DELTA_GENERATOR, "Comparing base to contributor");
		// Second pass walks the base; unmatched base objects become delete deltas, and value
		// changes and reorders are found with all first-pass deltas already recorded.
		context.resource1 = base;
		context.resource2 = contributor;
		context.direction = CompareDirection.BASE_TO_CONTRIBUTOR;
		compareResources();

		// Runs once, after all deltas from both passes exist.
		DeltaSequencer ds = new DeltaSequencerImpl();
		ds.buildPrerequisitesAndDependantsList(deltaContainer);
		
		postcompare();
		
		// Runs after postcompare, so add deltas a postcompare override records through addDelta
		// are also copied.
		copyAddedObjects();
				
	}

	/**
	 * Hook for subclasses, called before either pass; does nothing here.
	 */
	protected void precompare() {
		// do nothing
	}
	
	/**
	 * Hook for subclasses, called after sequencing and before copying; does nothing here.
	 */
	protected void postcompare() {
		// do nothing
	}
	
	/**
	 * Copies the objects added in the contributor and repoints add deltas and recorded locations
	 * from contributor objects to the objects adder.get returns for them.
	 */
	protected void copyAddedObjects() {
		
		// Only containment and root add deltas contribute objects to copy; non-containment adds
		// reference objects that are copied elsewhere or already exist in base.
		List addedObjects = new ArrayList();
		Iterator i = containmentReferenceAddDeltas.iterator();
		
		while (i.hasNext()) {
			
			AddDelta addDelta = (AddDelta)i.next();
			addedObjects.add(addDelta.getAddedObject());
			
		}
		
		// copyReferences is called only after every added object has been passed to copyAll.
		Adder adder = new Adder(matcher, contributor, base);
		adder.copyAll(addedObjects);
		adder.copyReferences();
		// Replaces each containment add delta's contributor object with its copy, registering the
		// change with the container.
		Iterator containmentIterator = containmentReferenceAddDeltas.iterator();

		while (containmentIterator.hasNext()) {
			
			AddDeltaImpl addDelta = (AddDeltaImpl)containmentIterator.next();
			EObject contributorObject = (EObject)addDelta.getAddedObject();
			EObject copiedObject = (EObject)adder.get(contributorObject);
			addDelta.setAddedObject(copiedObject, deltaContainer);
			
		}
		
		Iterator noncontainmentIterator = noncontainmentReferenceAddDeltas.iterator();

		// Add delta for non-containment reference must point to object in base
		// If the added object was not copied, find it in base using the matcher
		
		while (noncontainmentIterator.hasNext()) {
			
			AddDeltaImpl addDelta = (AddDeltaImpl)noncontainmentIterator.next();
			EObject contributorObject = (EObject)addDelta.getAddedObject();
			EObject copiedObject = (EObject)adder.get(contributorObject);
			
			// The referenced object was not among the copies, so the base object with the same
			// matching id is used instead.
			if (copiedObject == null) {
				copiedObject = matcher.find(base, addDelta.getAddedObjectMatchingId());
			}
			
			addDelta.setAddedObject(copiedObject, deltaContainer);
			
		}
		
		// Each recorded location was built on a contributor container with no base match; it is
		// switched to the adder result for that container.
		Iterator locationIterator = addedLocations.iterator();
		
		while (locationIterator.hasNext()) {
			
			InternalLocation addedLocation = (InternalLocation)locationIterator.next();
			EObject contributorObject = addedLocation.getObject();
			EObject copiedObject = (EObject)adder.get(contributorObject);
			addedLocation.setObject(copiedObject);
			
		}

		// Same repointing for EAnnotation locations, whose owning model element had no base match.
		Iterator annotationIterator = addedEAnnotationLocations.iterator();
		
		while (annotationIterator.hasNext()) {
			
			EAnnotationLocation annotationLocation = (EAnnotationLocation)annotationIterator.next();
			EModelElement contributorObject = annotationLocation.getModelElement();
			EModelElement copiedObject = (EModelElement)adder.get(contributorObject);
			annotationLocation.setModelElement(copiedObject);
			
		}

	}
	
	public List getDeltas() {
		return deltaContainer.getDeltas();
	}
	
	public DeltaContainer getDeltaContainer() {
		return deltaContainer;
	}
	
	/**
	 * Every delta goes into the container; add deltas are also filed in exactly one of three lists
	 * so copyAddedObjects can treat them differently. Attribute add deltas go in none of them.
	 */
	protected void addDelta(Delta delta) {
		
		Tracer.trace(Tracer.DELTA_GENERATOR, (Printable)delta);
		deltaContainer.addDelta(delta);
		
		if (DeltaUtil.isAdd(delta)) {
			
			AddDelta addDelta = (AddDelta)delta;
			
			// Root adds are filed with containment adds because their whole object must be copied
			// too.
			if (DeltaUtil.isRoot(delta)) {
				containmentReferenceAddDeltas.add(addDelta);
			}
			
			else if (DeltaUtil.isReference(addDelta)) {
				
				if (DeltaUtil.isContainment(addDelta)) {
					containmentReferenceAddDeltas.add(addDelta);
				}
	
				else {
					
					EObject addedObject = (EObject)addDelta.getAddedObject();
					
					// A non-containment target that lies outside the contributor resource is filed
					// as a cross-resource add and is left as is.
					if (ResourceUtil.isCrossResource(contributor, addedObject)) {
						crossReferenceAddDeltas.add(addDelta);
					}
					
					else {
						noncontainmentReferenceAddDeltas.add(addDelta);
					}
					
				}
				
			}
			
		}
	
	}
	
	/**
	 * Walks resource1's roots without resolving proxies. A root matched anywhere in resource2 is
	 * compared feature by feature at depth 1; an unmatched root becomes a root add or delete
	 * depending on the direction.
	 */
	protected void compareResources() {
		
		EList contents1 = context.resource1.getContents();

		for (Iterator i = ((InternalEList)contents1).basicIterator(); i.hasNext();) {
			
			context.object1 = (EObject)i.next();
			context.matchingId = matcher.getMatchingId(context.resource1, context.object1);
			Tracer.traceln(Tracer.DELTA_GENERATOR, 0, context.matchingId);
			context.object2 = matcher.find(context.resource2, context.matchingId);
			boolean foundMatch = (context.object2 != null);
			
			if (foundMatch) {
				context.depth = 1;
				compareObjects();												
			}
			
			else {
				createRootAddOrDeleteDelta(context.matchingId, context.object1, context.direction);
			}
						
		}

		// Root order is checked only in the second pass, when deltas from both passes exist, so
		// getContainmentIds can leave out roots that were added, deleted or moved.
		if (context.direction == CompareDirection.BASE_TO_CONTRIBUTOR) {
			// base is context.resource1 here
			compareRootOrder(base.getContents(), contributor.getContents(), 0);
		}
		
	}
		 
	/**
	 * Children are matched by id anywhere in resource2, not just in the same container, so a child
	 * moved elsewhere still counts as matched and compareObjects can report the move.
	 */
	protected void compareManyContainmentReference(EReference reference, EList contents1) {
		
		Assert.isTrue(reference == null || reference.isMany(), "Reference not many");
		Assert.isTrue(reference == null || reference.isContainment(), "Reference not containment");
		
		EObject container1 = context.object1;
		EObject container2 = context.object2;
		Iterator i = ((InternalEList)contents1).basicIterator();
		// Decremented again at the end, after the container pair is restored.
		context.depth++;
		
		while (i.hasNext()) {
			
			context.object1 = (EObject)i.next();
			context.matchingId = matcher.getMatchingId(context.resource1, context.object1);
			Tracer.traceln(Tracer.DELTA_GENERATOR, context.depth, context.matchingId);
			context.object2 = matcher.find(context.resource2, context.matchingId);
			boolean foundMatch = (context.object2 != null);
			
			if (foundMatch) {
				compareObjects();								
			}
			
			else {
				
				// Unmatched children are still recursed into with object2 null, so attribute
				// comparisons skip them and any reference deltas beneath go through the ancestor
				// check in createReferenceAddOrDeleteDelta.
				createReferenceAddOrDeleteDelta(container1, container2, reference, context.object1);
				compareObjects();
													
			}
						
		}

		// Order is checked only in the base-to-contributor pass and only when both containers
		// exist, since reordering needs both lists.
		if (context.direction == CompareDirection.BASE_TO_CONTRIBUTOR &&
			container1 != null && container2 != null) {
			// base is context.resource1 here
			compareOrder(container1, container2, reference);
		}
		
		// Children overwrote the context; restoring the container pair lets the caller go on
		// comparing the container's remaining features.
		context.object1 = container1;
		context.object2 = container2;
		context.matchingId = matcher.getMatchingId(context.resource1, context.object1);
		context.depth--;
		
	}
	
	/**
	 * Unlike containment, a referenced object counts as matched only if the same feature of
	 * object2 holds an object with the same matching id.
	 */
	protected void compareManyNoncontainmentReference(EReference reference, EList contents1) {
		
		Assert.isTrue(reference == null || reference.isMany(), "Reference not many");
		Assert.isTrue(reference == null || !reference.isContainment(), "Reference is containment");
				
		for (Iterator i = ((InternalEList)contents1).basicIterator(); i.hasNext();) {
			
			EObject object = (EObject)i.next();
			String objectId = matcher.getMatchingId(context.resource1, object);
			Tracer.traceln(Tracer.DELTA_GENERATOR, context.depth, objectId);
			EObject matchedObject = findFeatureMatch(context.object2, reference, object);
			boolean foundMatch = (matchedObject != null);
			
			if (!foundMatch) {
				// Includes the case where object2 is null, because findFeatureMatch then returns
				// null.
				createReferenceAddOrDeleteDelta(context.object1, context.object2, reference, object);
			}
			
		}

		if (context.direction == CompareDirection.BASE_TO_CONTRIBUTOR &&
			context.object1 != null && context.object2 != null) {
				compareOrder(context.object1, context.object2, reference);
		}
		
	}
	
	/**
	 * Linear scan comparing matching ids, so the cost is the product of both list sizes across a
	 * feature. Returns null when there is no counterpart container or its feature is unset.
	 */
	protected EObject findFeatureMatch(EObject container2, EReference reference, EObject object) {
		
		Assert.isTrue(reference.isMany(), "Reference not many");
		Assert.isTrue(!reference.isContainment(), "Reference is containment");
		
		if (container2 == null || !container2.eIsSet(reference)) {
			return null;
		}
		
		EList contents2 = (EList)container2.eGet(reference, false);

		for (Iterator i = ((InternalEList)contents2).basicIterator(); i.hasNext();) {
			
			EObject object2 = (EObject)i.next();
			
			if (matcher
				.getMatchingId(context.resource1, object)
				.equals(matcher.getMatchingId(context.resource2, object2))) {
					return object2;
			}
					
		}

		return null;		
		
	}
	
	/**
	 * Returns the first element equal by equals to the value, or null when none is.
	 */
	protected Object findAttributeMatch(EList contents, Object object) {
		
		for (Iterator j = contents.iterator(); j.hasNext();) {
			
			Object object2 = j.next();
			
			if (object2.equals(object)) {
				return object2;
			}
			
		}
		
		return null;
		
	}
	
	/**
	 * A null child means the feature is unset on this side, so nothing is recorded here; the other
	 * pass handles a child present only on the other side.
	 */
	protected void compareSingleContainmentReference(EReference reference, EObject object) {
		
		EObject container1 = context.object1;
		EObject container2 = context.object2;
		
		Assert.isTrue(!reference.isMany(), "Reference is many");
		Assert.isTrue(reference == null || reference.isContainment(), "Reference not containment");
				
		if (object == null) {
			return;
		}
		
		// The child is found by matching id anywhere in resource2, as for many-valued containment,
		// so a moved child still matches.
		context.object1 = object;
		context.matchingId = matcher.getMatchingId(context.resource1, context.object1);
		Tracer.traceln(Tracer.DELTA_GENERATOR, context.depth, context.matchingId);
		context.object2 = matcher.find(context.resource2, context.matchingId);
		boolean foundMatch = (context.object2 != null);
		context.depth++;
		
		if (foundMatch) {
			compareObjects();												
		}
		
		else {
			
			createReferenceAddOrDeleteDelta(container1, container2, reference, object);
			compareObjects();
												
		}
		
		// Restores the container pair and its id for the caller's next feature.
		context.object1 = container1;
		context.object2 = container2;
		context.matchingId = matcher.getMatchingId(context.resource1, context.object1);
		context.depth--;
		
	}
	
	/**
	 * A changed single reference comes out as an add and a delete rather than a change: with base
	 * pointing at P and contributor at Q, the first pass adds Q and the second deletes P.
	 */
	protected void compareSingleNoncontainmentReference(EReference reference, EObject object) {
		
		Assert.isTrue(!reference.isMany(), "Reference is many");
		Assert.isTrue(reference == null || !reference.isContainment(), "Reference is containment");
		
		// Without a counterpart object there is nothing to compare against.
		if (context.object2 == null) {
			return;
		}
		
		// Unset on this side; if it is set on the other side, the opposite pass records it.
		if (object == null) {
			return;
		}
				
		String objectId = matcher.getMatchingId(context.resource1, object);
		Tracer.traceln(Tracer.DELTA_GENERATOR, context.depth, objectId);
		EObject matchedObject = (EObject)context.object2.eGet(reference, false);
		
		boolean foundMatch = false;
		
		if (matchedObject != null) {
		
			foundMatch =
				matcher.getMatchingId(context.resource1, object)	
		
					.equals(matcher.getMatchingId(context.resource2, matchedObject));
			
		}
		
		if (!foundMatch) {
			createReferenceAddOrDeleteDelta(
				context.object1, context.object2, reference, object);
		}
				
	}
	
	/**
	 * Moves are looked for only in the contributor-to-base pass, where object2 is the base object
	 * passed to createMoveDelta. At most one move delta arises per object, since a root has no
	 * containment feature and the second test needs both features.
	 */
	protected void compareObjects() {
		
		if (context.direction == CompareDirection.CONTRIBUTOR_TO_BASE) {
			
			EObject container1 = context.object1.eContainer();			
			EObject container2 = (context.object2 == null) ? null : context.object2.eContainer();	
			EStructuralFeature feature1 = (context.object1 == null) ? null : context.object1.eContainmentFeature();
			EStructuralFeature feature2 = (context.object2 == null) ? null : context.object2.eContainmentFeature();
			
			// One side is a root and the other is contained, so the object moved into or out of
			// the root list.
			if (context.object1 != null && context.object2 != null && 
			    (container2 == null && container1 != null 
			      || container1 == null && container2 != null)) {
				MoveDelta moveDelta = createMoveDelta(context.object2);
				addDelta(moveDelta);
			}

			// Example: X sits under A in base and under B in contributor; walking B's children
			// finds X in base, the containers' ids differ, and one move delta is recorded. A
			// change of containment feature under the same container counts as a move too.
			if ((container2 != null && container1 != null && 
				// check if the parent we are moving to is different in source then detect move 
				!matcher.getMatchingId(context.resource1, container1).equals(matcher.getMatchingId(context.resource2, container2)))
				|| 
				// compare the parent container feature
				(feature1 != null && feature2 != null && !feature1.equals(feature2))
				) 
			{
				MoveDelta moveDelta = createMoveDelta(context.object2);
				addDelta(moveDelta);
			}
		}
		
		compareStructuralFeatures();
		
	}
		 
	/**
	 * Walks all features, inherited ones included, skipping unchangeable and transient ones. The
	 * feature map test must come before the attribute branch because feature maps are attributes.
	 */
	protected void compareStructuralFeatures() {
		
		EList features = context.object1.eClass().getEAllStructuralFeatures();

		for (Iterator i = features.iterator(); i.hasNext();) {
			
			context.feature = (EStructuralFeature)i.next();
			Tracer.traceln(Tracer.DELTA_GENERATOR, context.depth, context.feature.getName());
			
			if (!context.feature.isChangeable()) {
				continue;
			}
						
			if (context.feature.isTransient()) {
				continue;
			}
						
			else if (LocationUtil.isReference(context.feature)) {
				compareReference();
			}
			
			else if (context.object1.eGet(context.feature) instanceof FeatureMap) {
				compareFeatureMap();
			}
			
			else {
				compareAttribute();
			}
			
		}
		
	}

	/**
	 * Many-valued references are compared only when set on object1; single ones are read without
	 * resolving proxies and dispatched even when null, since the single-valued methods handle a
	 * null value.
	 */
	protected void compareReference() {
		
		context.depth++;
		EReference reference = (EReference)context.feature;
		EObject content = null;
		EList contents1 = null;

		if (reference.isMany()) {
			
			if (context.object1.eIsSet(reference)) {
				
				contents1 = (EList)context.object1.eGet(reference, false);
		
				if (reference.isContainment()) {
					compareManyContainmentReference(reference, contents1);
				}
				
				else {
					context.depth++;
					compareManyNoncontainmentReference(reference, contents1);
				}
				
			}
		
		}

		// TODO: could project attributes ever be "null" or should we throw assertion?
		else {
			
			content = (EObject)context.object1.eGet(reference, false);
				
			if (reference.isContainment()) {
				compareSingleContainmentReference(reference, content);
			}
			
			else {
				compareSingleNoncontainmentReference(reference, content);
			}
				
		}
	
		context.depth--;
		
	}

	/**
	 * Splits attributes by multiplicity; the single-valued path only yields change deltas.
	 */
	protected void compareAttribute() {
		
		EAttribute attribute = (EAttribute)context.feature;

		if (attribute.isMany()) {
			compareManyAttribute();
		}
							
		else {
			compareSingleAttribute();
		}
		
	}
	
	/**
	 * Each distinct feature among the entries is compared once, and only reference features;
	 * attribute entries are not compared. Entries for r1, r1, a1, r2 lead to compareReference for
	 * r1 and r2 only. compareReference then reads that feature from object1 directly.
	 */
	protected void compareFeatureMap() {
		
		FeatureMap featureMap = (FeatureMap)context.object1.eGet(context.feature);
		Set featureSet = new HashSet();
		
		for (Iterator i = featureMap.iterator(); i.hasNext();) {
			
			FeatureMap.Entry entry = (FeatureMap.Entry)i.next();
			context.feature = entry.getEStructuralFeature();
			Tracer.traceln(Tracer.DELTA_GENERATOR, context.depth, "   feature map: " + context.feature.getName());
			
			if (!featureSet.contains(context.feature)) {
				featureSet.add(context.feature);
				
				if (LocationUtil.isReference(context.feature)) {
					compareReference();
				}
			}
			
		}
		
	}
	
	/**
	 * Unique lists are compared by membership, non-unique ones by position.
	 */
	protected void compareManyAttribute() {
		
		EAttribute attribute = (EAttribute)context.feature;
		if (attribute.isUnique()) {
			compareManyUniqueAttribute();
		}
		
		else {
			compareManyNonuniqueAttribute();
		}
		
	}
	
	/**
	 * Each value of object1's list missing from object2's list yields a delta at its own index.
	 * With base [a, b, c] and contributor [a, c, d], the second pass deletes b at index 1 and the
	 * first pass adds d at index 2.
	 */
	protected void compareManyUniqueAttribute() {
		
		EAttribute attribute = (EAttribute)context.feature;
		Assert.isTrue(attribute.isMany(), "Attribute is single");
		Assert.isTrue(attribute.isUnique(), "Attribute is not unique");
		
		// Either side missing means the value can't be compared, so nothing is recorded.
		if (context.object1 == null || context.object2 == null) {
			return;
		}
		
		if (!context.object1.eIsSet(attribute)) {
			return;
		}
		
		EList list1 = (EList)context.object1.eGet(attribute, false);
		EList list2 = null;
		if (context.object2.eIsSet(attribute)) {
			list2 = (EList)context.object2.eGet(attribute, false);
		}
		
		int index = 0;
		
		for (Iterator i = list1.iterator(); i.hasNext(); index++) {
			
			Object object = i.next();
			String objectId = object.toString();
			Tracer.traceln(Tracer.DELTA_GENERATOR, objectId);
			Object matchedObject = null;
			
			if (list2 != null) {
				matchedObject = findAttributeMatch(list2, object);
			}
			
			boolean foundMatch = (matchedObject != null);
			
			if (!foundMatch) {
				createAttributeAddOrDeleteDelta(attribute, object, index);
			}
					
		}
		
		// After membership, the common values are checked for reordering in the
		// base-to-contributor pass only.
		if (context.direction == CompareDirection.BASE_TO_CONTRIBUTOR &&
			context.object1 != null && context.object2 != null) {
			compareOrder(context.object1, context.object2, attribute);
		}

	}
	
	/**
	 * Positional comparison. With base [x, y, z] and contributor [x, q], the second pass deletes z
	 * at index 2 and records a change from y to q at index 1, while the first pass records
	 * nothing. With contributor [x, y, z, w], the first pass adds w at index 3.
	 */
	protected void compareManyNonuniqueAttribute() {
		
		EAttribute attribute = (EAttribute)context.feature;
		Assert.isTrue(attribute.isMany(), "Attribute is single");
		
		if (context.object1 == null || context.object2 == null) {
			return;
		}
				
		EList list1 = null;
		int list1Size = 0;
		
		if (context.object1.eIsSet(attribute)) {
			list1 = (EList)context.object1.eGet(attribute, false);
			list1Size = list1.size();
		}
	 	
		EList list2 = null;
		int list2Size = 0;
		
		if (context.object2.eIsSet(attribute)) {
			list2 = (EList)context.object2.eGet(attribute, false);
			list2Size = list2.size();
		}
	 	
		// Values past the end of the shorter list are added or deleted,
		// values in common positions are compared pairwise
		
		int minSize = (list2Size <= list1Size) ? list2Size : list1Size;

		// Only the longer side's surplus is reported, by whichever pass walks the longer list.
		if (list1Size > list2Size) {
			createManyAttributeAddsOrDeletes(attribute, minSize);
		}
			
		Comparator comparator = new EDataTypeComparator(attribute);
		
		// Pairwise changes are recorded in one pass only, so each differing position yields one
		// change delta, not two.
		if (context.direction == CompareDirection.BASE_TO_CONTRIBUTOR) {
	
			for (int index = 0; index < minSize; index++) {
				
				Object value1 = list1.get(index);
				Object value2 = list2.get(index);
				
				if (comparator.compare(value1, value2) != 0) {
					ChangeDelta changeDelta = createChangeDelta(context.object1, attribute, value1, value2, index);
					addDelta(changeDelta);
				}
						
			}	
	
		}
						
	}
	
	/**
	 * Walks object1's list from startingFrom to its end. The bounds assertion holds because the
	 * only caller calls it when object1's list is longer than startingFrom.
	 */
	protected void createManyAttributeAddsOrDeletes(EAttribute attribute, int startingFrom) {
		
		Assert.isTrue(attribute.isMany(), "Attribute is Single");
		EList baseList = (EList)context.object1.eGet(attribute, false);
		int listSize = baseList.size();
		Assert.isTrue((startingFrom < listSize), "Index out of bounds");
		
		for (int index = startingFrom; index < listSize; index++) {
			Object value = baseList.get(index);
			createAttributeAddOrDeleteDelta(attribute, value, index);
		}
					
	}
	
	/**
	 * In both directions the container passed is the base-side object: object1 when walking base,
	 * object2 when walking contributor.
	 */
	protected void createAttributeAddOrDeleteDelta(EAttribute attribute, Object value, int index) {
		
		Delta delta = null;
		
		if (context.direction == CompareDirection.BASE_TO_CONTRIBUTOR) {
			delta = createAttributeDeleteDelta(context.object1, attribute, value, index);
		}
		
		else if (context.direction == CompareDirection.CONTRIBUTOR_TO_BASE) {
			delta = createAttributeAddDelta(context.object2, attribute, value, index);
		}
		
		if (delta != null) {
			addDelta(delta);
		}
		
	}
	
	/**
	 * Change deltas are recorded in the base-to-contributor pass only, so each difference appears
	 * once. Values compare through their string forms: base "A" and contributor "B" give a nonzero
	 * result and a change at index 0; two nulls give nothing.
	 */
	protected void compareSingleAttribute() {
		
		EAttribute attribute = (EAttribute)context.feature;
		Assert.isTrue(!attribute.isMany(), "Attribute is many");
		if (context.object1 == null || context.object2 == null) {
			return;
		}
		
		if (context.direction == CompareDirection.CONTRIBUTOR_TO_BASE) {
			return;
		}
		
		Object value1 = context.object1.eGet(attribute, false);
		Object value2 = context.object2.eGet(attribute, false);
		
		if (value1 == null && value2 == null) {
			return;
		}
		
		Comparator comparator = new EDataTypeComparator(attribute);
		
		if (comparator.compare(value1, value2) != 0) {
			ChangeDelta changeDelta = createChangeDelta(context.object1, attribute, value1, value2, 0);
			addDelta(changeDelta);
		}
				
	}
	
	/**
	 * Compares two EObjects using their matching id
	 */
	public static class EObjectComparator implements Comparator {
		
		private Matcher comparatorMatcher;
		
		public EObjectComparator(Matcher matcher) {
			Assert.isNotNull(matcher, "Null matcher");
			comparatorMatcher = matcher;
		}
		
		/**
		 * Nulls sort before non-nulls; otherwise matching ids, each computed in its object's own
		 * resource, are compared lexically.
		 */
		public int compare(Object object1, Object object2) {

			if (object1 == null && object2 == null) {
				return 0;
			}
			
			if (object1 == null) {
				return -1;
			}
			
			if (object2 == null) {
				return 1;
			}
			
			EObject e1 = (EObject)object1;
			EObject e2 = (EObject)object2;
			String id1 = comparatorMatcher.getMatchingId(e1.eResource(), e1);
			String id2 = comparatorMatcher.getMatchingId(e2.eResource(), e2);
			
			return id1.compareTo(id2);
			
		}
		
	}
	
	/**
	 * Compares two attribute values using their string representations.
	 */
	public static class EDataTypeComparator implements Comparator {
		
		private EAttribute attribute;
		
		public EDataTypeComparator(EAttribute attribute) {
			Assert.isNotNull(attribute, "Null attribute");
			this.attribute = attribute;
		}
		
		/**
		 * Values whose converted strings are equal compare as 0 even if equals would tell them
		 * apart.
		 */
		public int compare(Object object1, Object object2) {

			// TODO: should I do a check of the attribute that it is unique
			// or project invariant on that?
			
			if (object1 == null && object2 == null) {
				return 0;
			}
			
			if (object1 == null) {
				return -1;
			}
			
			if (object2 == null) {
				return 1;
			}
			
			String string1 = EcoreUtil.convertToString((EDataType)attribute.getEType(), object1);
			String string2 = EcoreUtil.convertToString((EDataType)attribute.getEType(), object2);
			
			return string1.compareTo(string2);
			
		}
		
	}

	/**
	 * Compares the order of element between feature sets
	 * @param baseContainer The container element in base
	 * @param contributorContainer The container element in contributor
	 * @param feature The feature to compare
	 */
	protected void compareOrder(EObject baseContainer, EObject contributorContainer,
			EStructuralFeature feature) {

		// Orderless features and eAnnotations are skipped. The id lists leave out elements that
		// already have deltas, so only common, unchanged elements are checked for reorder.
		Assert.isTrue(feature.isMany(), "Feature is not many");
		Assert.isTrue(feature.isUnique(), "Feature is not unique");
		
		if (!feature.isOrdered()) {
			return;
		}

		// We don't need to check EModelElement.eAnnotations feature for reorders.
		if (feature == EcorePackage.eINSTANCE.getEModelElement_EAnnotations()) {
			return;
		}
		
		EList baseObjects = (EList)baseContainer.eGet(feature, false);
		EList contributorObjects = (EList)contributorContainer.eGet(feature, false);

		List baseIds = null;
		List contributorIds = null;
		
		// Filled only from the base side, so each reordered id maps back to a base object or
		// value.
		Map baseIDtoObjectMap = new HashMap();
		
		// References use matching ids; attributes use the serialized value as the id.
		if (LocationUtil.isReference(feature)) {
			
			baseIds = getReferenceIds(base, baseContainer, (EReference)feature,
					baseObjects, baseIDtoObjectMap);
			contributorIds = getReferenceIds(contributor, contributorContainer,
					(EReference)feature, contributorObjects, baseIDtoObjectMap);
	
		}
		
		else {
			
			baseIds = getAttributeIds(base, baseContainer, (EAttribute)feature,
					baseObjects, baseIDtoObjectMap);
			contributorIds = getAttributeIds(contributor, contributorContainer,
					(EAttribute)feature, contributorObjects, baseIDtoObjectMap);
		
		}
		
		// If either side has nothing left to compare then there is no reorder
		if (baseIds.isEmpty() || contributorIds.isEmpty()) {
			return;
		}

		// Each element the detector reports becomes one reorder move delta carrying the base
		// object.
		ReordersDetector newAlgo = new ReordersDetector(baseIds,contributorIds);
		newAlgo.run();
		List reorders = newAlgo.getReorderedElements();

		for (Iterator j = reorders.iterator(); j.hasNext();) {
			
			ReordersDetector.ReorderedElement reorderedElement = (ReordersDetector.ReorderedElement) j.next();
			
			String id = (String)reorderedElement.object;
			
			Object movedObject = baseIDtoObjectMap.get(id);
			MoveDelta delta = createReorderDelta(baseContainer,contributorContainer,
				feature, movedObject);
			addDelta(delta);
		}
		
	}

	/**
	 * Compares the order of root elements between base and contributor
	 * @param baseObjects The root elements in base
	 * @param contributorObjects The root elements in contributor
	 */
	protected void compareRootOrder(EList baseObjects, EList contributorObjects, int depth) {

		List baseIds = null;
		List contributorIds = null;
		
		Map baseIDtoObjectMap = new HashMap();
		
		baseIds = getContainmentIds(base, baseObjects, baseIDtoObjectMap);
		contributorIds = getContainmentIds(contributor, contributorObjects, baseIDtoObjectMap);
			

		ReordersDetector newAlgo = new ReordersDetector(baseIds,contributorIds);
		newAlgo.run();
		List reorders = newAlgo.getReorderedElements();

		for (Iterator j = reorders.iterator(); j.hasNext();) {
			
			ReordersDetector.ReorderedElement reorderedElement = (ReordersDetector.ReorderedElement) j.next();
			
			String id = (String)reorderedElement.object;
			
			Object movedObject = baseIDtoObjectMap.get(id);
			MoveDelta delta = createRootReorderDelta(movedObject);
			addDelta(delta);
			
		}

	}
	
	/**
	 * True when select finds an element the comparator treats as equal.
	 */
	protected boolean contains(List list, Object object, Comparator comparator) {
		
		
		if (select(list, object, comparator) != null) {
			return true;
		}
		
		else {
			return false;
		}
		
	}
	
	/**
	 * Linear search returning the first list element that compares as 0, or null.
	 */
	protected Object select(List list, Object object, Comparator comparator) {
		
		for (Iterator j = list.iterator(); j.hasNext();) {
			
			Object listObject = j.next();
			
			if (comparator.compare(listObject, object) == 0) {
				return listObject;
			}
			
		}
		
		return null;
		
	}
	
	/**
	 * Creates a reference or eannotation add or delete delta, depending on the context, and adds it to the delta
	 * container.
	 * @param container1 Container in space 1
	 * @param container2 Container in space 2
	 * @param reference Structural feature
	 * @param object Object in space 1
	 */
	protected void createReferenceAddOrDeleteDelta(EObject container1, EObject container2,
			EReference reference, EObject object) {
		
		if (object.eClass() == EcorePackage.eINSTANCE.getEAnnotation()) {
			return;
		}
		
		Delta delta;
		// The container id comes from resource1, the side being walked, which is also where
		// getAncestorDelta climbs.
		String containerId = matcher.getMatchingId(context.resource1, container1);
		
		if (context.direction == CompareDirection.BASE_TO_CONTRIBUTOR) {
			
			if (doesAncestorHaveDelta(containerId, DeltaType.DELETE_DELTA_LITERAL)) {
				return;
			}
			
			delta = createReferenceDeleteDelta(container1, reference, object);

		}
		
		else {
			
			if (doesAncestorHaveDelta(containerId, DeltaType.ADD_DELTA_LITERAL)) {
				return;
			}
			
			delta = createReferenceAddDelta(container1, reference, object);

		}
		
		addDelta(delta);
		
	}
	
	/**
	 * Creates a reference add delta, but does not add it to the delta container, or add its object to the base resource.
	 * @param contributorContainer Container of added object in contributor space
	 * @param reference Structural feature of added object in contributor space
	 * @param addedObject EObject to add in contributor space
	 * @return The add delta
	 */
	protected AddDelta createReferenceAddDelta(EObject contributorContainer, EReference reference,
			EObject addedObject) {
		
		String addedObjectId = matcher.getMatchingId(contributor, addedObject);
		Location contributorLocation;
		
		if (contributorContainer.eClass() == EcorePackage.eINSTANCE.getEAnnotation()) {
			
			EAnnotation annotation = (EAnnotation)contributorContainer;
			contributorLocation = createEAnnotationLocation(
				contributor, annotation, annotation.getSource(), reference, addedObjectId);
			
		}

		else {
			contributorLocation = createReferenceLocation(contributor, contributorContainer,
												reference, addedObjectId);
		}
		
		return new AddDeltaImpl(base, contributor, matcher, addedObject, contributorLocation, addedObjectId);
		
	}
	
	/**
	 * Creates an atribute add delta, but does not add it to the delta container.  Does not add the added value to the
	 * base resource.
	 * @param baseContainer Container of added value in base resource
	 * @param attribute Attribute of added value in base resource
	 * @param value Added value in contributor resource
	 * @param index Index of added value in contributor resource
	 * @return The attribute add delta
	 */
	protected AddDelta createAttributeAddDelta(EObject baseContainer, EAttribute attribute, Object value, int index) {
		
		Location baseLocation = null;
		
		// If the attribute is unique, then the location will be different
		if (attribute.isUnique()) {
			baseLocation = createUniqueAttributeLocation(base, baseContainer,
										attribute, index, EcoreUtil.convertToString((EDataType)attribute.getEType(), value));
		}
		
		else {
			baseLocation = createAttributeLocation(base, baseContainer, attribute, index);
		}
		
		return new AddDeltaImpl(base, contributor, matcher, value, baseLocation);
		
	}
	
	/**
	 * Creates a delete delta for a reference.  Does not add it to the delta container, or delete the object in the
	 * contributor resource.
	 * @param baseContainer Container of the deleted object in base space
	 * @param reference Structural feature in base space
	 * @param deletedObject EObject to delete
	 * @return Delete delta
	 */
	protected DeleteDelta createReferenceDeleteDelta(EObject baseContainer, EReference reference, EObject deletedObject) {
		
		String deletedObjectId = matcher.getMatchingId(base, deletedObject);
		Location baseLocation;
		
		if (baseContainer.eClass() == EcorePackage.eINSTANCE.getEAnnotation()) {
			
			EAnnotation annotation = (EAnnotation)baseContainer;
			baseLocation = createEAnnotationLocation(
				base, annotation, annotation.getSource(), reference, deletedObjectId);
			
		}

		else {
			baseLocation = createReferenceLocation(base, baseContainer, reference, deletedObjectId);
		}
		
		return new DeleteDeltaImpl(base, contributor, matcher, deletedObject, baseLocation, deletedObjectId);

	}
	
	/**
	 * Creates an attribute delete delta, but does not add it to the delta container.  Does not remove the deleted value
	 * in the contributor resource.
	 * @param baseContainer Container of deleted value in base resource
	 * @param attribute Attribute of deleted value in base resource
	 * @param value Deleted value in base resource
	 * @param index Index of deleted value in base resource
	 * @return The delete delta
	 */
	protected DeleteDelta createAttributeDeleteDelta(EObject baseContainer, EAttribute attribute, Object value, int index) {

		Location baseLocation = null;
		
		// If the attribute is unique, then the location will be different
		if (attribute.isUnique()) {
			baseLocation = createUniqueAttributeLocation(base, baseContainer,
										attribute, index, EcoreUtil.convertToString((EDataType)attribute.getEType(), value));
		}
		
		else {
			baseLocation = createAttributeLocation(base, baseContainer, attribute, index);
		}
		
		return new DeleteDeltaImpl(base, contributor, matcher, value, baseLocation);
		
	}
	
	/**
	 * Creates a change delta between base and contributor values, but does not add it to delta container
	 * @param object the object containing the changed feature
	 * @param feature the structual feature that changed
	 * @param baseValue the value in base
	 * @param contributorValue the value in contributor
	 * @param index The index within the feature that was changed
	 * @return The change delta described above
	 */
	protected ChangeDelta createChangeDelta(EObject object, EStructuralFeature feature, Object baseValue, Object contributorValue, int index) {
		
		Location location = createAttributeLocation(base, object,
				(EAttribute)feature, index);
		
		return new ChangeDeltaImpl(base, contributor, matcher, location, baseValue, contributorValue);
		
	}

	/**
	 * Creates a move delta between base and contributor resource, but does not add it to delta container
	 * @param movedObject the object that has been moved within the contributor resource
	 * @return The move-delta described above
	 */
	protected MoveDelta createMoveDelta(EObject movedObject) {
		
		String movedObjectId = matcher.getMatchingId(base, movedObject);
		EObject baseMovedObject = matcher.find(base, movedObjectId);
		EObject contributorMovedObject = matcher.find(contributor, movedObjectId);
		
		Location baseLocation = null;
		
		if (baseMovedObject.eContainer() != null) {
			
			if (baseMovedObject.eContainer().eClass() == EcorePackage.eINSTANCE.getEAnnotation()) {
				
				EAnnotation annotation = (EAnnotation)baseMovedObject.eContainer();
				baseLocation = createEAnnotationLocation(
					base, annotation, annotation.getSource(), baseMovedObject.eContainmentFeature(), movedObjectId);
				
			}
	
			else {
				baseLocation = createContainmentLocation(base, movedObjectId);
			}

		}
		
		else {
			
			baseLocation = createRootLocation(base, baseMovedObject);
			
		}
			
		Location contributorLocation = null;
		
		if (contributorMovedObject.eContainer() != null) {
			
			if (contributorMovedObject.eContainer().eClass() == EcorePackage.eINSTANCE.getEAnnotation()) {
				
				EAnnotation annotation = (EAnnotation)contributorMovedObject.eContainer();
				contributorLocation = createEAnnotationLocation(contributor, annotation, annotation.getSource(),
						contributorMovedObject.eContainmentFeature(), movedObjectId);
				
			}

			else {
				contributorLocation = createContainmentLocation(contributor,movedObjectId);
			}

		}
		
		else {
			contributorLocation = createRootLocation(contributor, contributorMovedObject);
		}
		
		return new MoveDeltaImpl(base, contributor, matcher, movedObject,
					baseLocation, contributorLocation, movedObjectId);
		
	}
	
	/**
	 * Reference reorders are located by matching id in each container. Attribute reorders are
	 * located by each side's index of the value, and their movedObjectId stays null.
	 */
	protected MoveDelta createReorderDelta(EObject baseContainer, EObject contributorContainer,
			EStructuralFeature feature, Object movedObject) {

		Location baseLocation = null;
		Location contributorLocation = null;
		String movedObjectId = null;
		
		if (LocationUtil.isReference(feature)) {
			
			EReference reference = (EReference)feature;
			EObject movedEObject = (EObject)movedObject;
			movedObjectId = matcher.getMatchingId(base, movedEObject);

			baseLocation = createReferenceLocation(base, baseContainer, reference,
					movedObjectId);
			contributorLocation = createReferenceLocation(contributor, contributorContainer, reference,
					movedObjectId);

		}
		
		else {
			
			EAttribute attribute = (EAttribute)feature;
			
			int baseIndex = getAttributeIndex(baseContainer, attribute, movedObject);
			baseLocation = createUniqueAttributeLocation(base, baseContainer, attribute, 
				baseIndex, EcoreUtil.convertToString((EDataType)attribute.getEType(), movedObject));

			int contributorIndex = getAttributeIndex(contributorContainer, attribute, movedObject);
			contributorLocation = createUniqueAttributeLocation(contributor, contributorContainer,
				attribute, contributorIndex, EcoreUtil.convertToString((EDataType)attribute.getEType(), movedObject));
			
		}

		return new MoveDeltaImpl(base, contributor, matcher, movedObject,
				baseLocation, contributorLocation, movedObjectId);
		
	}

	/**
	 * Finds both sides of a root by the base matching id and gives each a root location by its
	 * index in its resource's contents.
	 */
	protected MoveDelta createRootReorderDelta(Object movedObject) {
		
		Tracer.traceln(Tracer.DELTA_GENERATOR, "Found root reordered object");

		Location baseLocation = null;
		Location contributorLocation = null;
		String movedObjectId = null;
		
		EObject movedEObject = (EObject)movedObject;

		movedObjectId = matcher.getMatchingId(base, movedEObject);

		EObject baseMovedEObject = matcher.find(base, movedObjectId);
		EObject contMovedEObject = matcher.find(contributor, movedObjectId);

		baseLocation = createRootLocation(base, baseMovedEObject);
		contributorLocation = createRootLocation(contributor, contMovedEObject);
	
		return new MoveDeltaImpl(base, contributor, matcher, movedObject,
				baseLocation, contributorLocation, movedObjectId);
		
	}
	
	/**
	 * Finds the value's position by string comparison. Returns 0 both when the feature is unset
	 * and when the value is absent, as well as for a real match at index 0.
	 */
	protected int getAttributeIndex(EObject container, EAttribute attribute, Object object) {
		
		if (!container.eIsSet(attribute))
			return 0;
		
		int index = 0;
		
		Comparator comparator = new EDataTypeComparator(attribute);
		EList contents = (EList)container.eGet(attribute, false);
		
		for (Iterator iterator = contents.iterator(); iterator.hasNext();) {
			
			Object val = iterator.next();
		
			if (comparator.compare(val, object) == 0) {
			
				return index;
				
			}
			
			index++;
			
		}

		return 0;
	}

	/**
	 * Objects can be moved by changing their object reference or containment feature.  This has the effect of switching
	 * their containers.  When an object is moved, we have to have produced Delta pairs.  Each end of the pair needs to
	 * be a location.  This is how to create a location for moved objects.  It can be used for either resource.
	 * @param resource The resource to create a location in
	 * @param objectId ID of the object to create location information about
	 * @return The object's containment location
	 */
	protected Location createContainmentLocation(Resource resource, String objectId) {

		EObject object = matcher.find(resource, objectId);
		EObject container = object.eContainer();
		EReference reference = object.eContainmentFeature();
		int index = 0;
		
		if (reference.isMany() && container.eIsSet(reference)) {

			EList siblings = (EList)container.eGet(reference, false);
			index = siblings.indexOf(object);
			
		}

		String containerId = matcher.getMatchingId(resource, container);
		EObject baseContainer = matcher.find(base, containerId);
		Location location = null;
		
		if (baseContainer == null) {
			
			location = new NonRootLocation(container, reference, index, containerId);
			addedLocations.add(location);
			
		}
		
		else {
			location = new NonRootLocation(baseContainer, reference, index, containerId);
		}
		
		return location;
		
	}

	/**
	 * Containment siblings are found by identity and non-containment ones by matching id, which
	 * gives -1 when absent. The container is always looked up in base by id, whichever resource
	 * was passed.
	 */
	protected Location createReferenceLocation(Resource resource, EObject container,
			EReference reference, String objectId) {

		int index = 0;
		
		if (reference.isMany() && container.eIsSet(reference)) {

			List siblings = (List)container.eGet(reference, false);

			if (reference.isContainment()) {
				
				EObject object = matcher.find(resource, objectId);
				index = siblings.indexOf(object);
			
			}
			
			else {
				index = getNoncontainmentIndex(resource, siblings, objectId);
			}
			
		}
		
		String containerId = matcher.getMatchingId(resource, container);
		EObject baseContainer = matcher.find(base, containerId);
		
		if (reference.isUnique()) {
			return new UniqueReferenceLocation(baseContainer, containerId, reference, index, objectId);
		}
		
		else {
			return new NonRootLocation(baseContainer, reference, index, containerId);
		}
		
	}
	
	/**
	 * The annotation itself is kept only when the location is built in base; otherwise null goes
	 * in for it. A model element with no base match is kept as is and recorded for repointing
	 * after copying.
	 */
	protected Location createEAnnotationLocation(Resource resource, EAnnotation annotation,
			String source, EReference reference, String objectId) {
	
		EObject object = matcher.find(resource, objectId);
		int index = 0;
		
		if (annotation.eIsSet(reference)) {
			
			List siblings = (List)annotation.eGet(reference, false);
			
			if (reference.isContainment()) {
				index = siblings.indexOf(object);
			}
			
			else {
				index = getNoncontainmentIndex(resource, siblings, objectId);
			}
			
		}
			
		String annotationMatchingId = matcher.getMatchingId(resource, annotation);
		EModelElement modelElement = (EModelElement)annotation.eContainer();
		String modelElementMatchingId = matcher.getMatchingId(resource, modelElement);
		EModelElement baseModelElement = (EModelElement)matcher.find(base, modelElementMatchingId);
		EAnnotation baseAnnotation = (resource == base) ? annotation : null;
		EAnnotationLocation location = null;
		

		if (baseModelElement == null) {
						
			location = new EAnnotationLocation(modelElement, modelElementMatchingId, source,
							baseAnnotation, annotationMatchingId, reference, index, objectId);
			addedEAnnotationLocations.add(location);
			
		}
		
		else {
						
			location = new EAnnotationLocation(baseModelElement, modelElementMatchingId, source,
							baseAnnotation, annotationMatchingId, reference, index, objectId);
			
		}
		
		return location;
		
	}

	/**
	 * Unlike the other location builders, this one keeps the container it is given and does no
	 * base lookup; callers pass base-side objects.
	 */
	protected Location createAttributeLocation(Resource resource,
			EObject container, EAttribute attribute, int index) {

		String containerId = matcher.getMatchingId(resource, container);
		return new NonRootLocation(container, attribute, index, containerId);
		
	}
	
	/**
	 * The container is looked up in base by its matching id; the serialized value identifies the
	 * element alongside its index.
	 */
	protected UniqueAttributeLocation createUniqueAttributeLocation(Resource resource,
			EObject container, EAttribute attribute, int index, String serializedLocatedObject) {
		
		String containerId = matcher.getMatchingId(resource, container);
		EObject baseContainer = matcher.find(base, containerId);
		return new UniqueAttributeLocation(baseContainer, containerId, attribute, index, serializedLocatedObject);
	}
	
	/**
	 * Position of the first sibling whose matching id equals objectId, or -1 if none; proxies are
	 * not resolved.
	 */
	protected int getNoncontainmentIndex(Resource resource, List siblings, String objectId) {
		
		int counter = 0;

		for (Iterator j = ((InternalEList)siblings).basicIterator(); j.hasNext(); counter++) {

			EObject object = (EObject)j.next();
		
			if (matcher.getMatchingId(resource, object).equals(objectId)) {
				return counter;
			}
			
		}
		
		return -1;
	
	}
	
	/**
	 * True when the object or one of its containers carries a delta of the given type.
	 */
	protected boolean doesAncestorHaveDelta(String objectId, DeltaType type) {
		
		Delta delta = getAncestorDelta(objectId, type);
		
		if (delta != null) {
			return true;
		}
		
		else {
			return false;
		}
		
	}
	
	/**
	 * Climbs containers in resource1 until a delta is found or the root is passed. The first delta
	 * met ends the search: if its type differs, the result is null even if a higher container has
	 * a matching delta.
	 */
	protected Delta getAncestorDelta(String objectId, DeltaType type) {
		
		Delta delta = deltaContainer.getDeltaByObjectId(objectId);
		
		if (delta != null) {
			
			if (delta.getType() == type) {
				return delta;
			}
			
			else {
				return null;
			}
			
		}
		
		EObject object = matcher.find(context.resource1, objectId);
		EObject container = object.eContainer();
		String containerId = (container == null) ? null : matcher.getMatchingId(context.resource1, container); 
		
		if (containerId == null) {
			return null;
		}
		
		return getAncestorDelta(containerId, type);
		
	}

	/**
	 * A null reference is treated as containment.
	 */
	protected List getReferenceIds(Resource resource, EObject container, EReference reference,
			EList objects, Map idToObject) {

		List ids = null;
		
		if (reference != null && reference.isContainment() == false) {
			ids =  getNonContainmentIds(resource, container,reference,objects,idToObject);			
		} else {
			ids =  getContainmentIds(resource, objects,idToObject);
		}
		
		return ids;
		
	}
	
	/**
	 * Ids of objects that already have a delta are left out, so adds, deletes and moves don't
	 * count as reorders; only base objects go into the map.
	 */
	protected List getContainmentIds(Resource resource, EList objects, Map idToObject) {
		
		List ids = new ArrayList();
		Iterator i = ((InternalEList)objects).basicIterator();
		
		while (i.hasNext()) {
			EObject object = (EObject)i.next();
			String objectId = matcher.getMatchingId(resource, object);
			
			if (deltaContainer.getDeltaByObjectId(objectId) == null) {
			
				if (base == resource) {
					idToObject.put(objectId, object);
				}
				
				ids.add(objectId);
			
			}
			
		}

		return ids;
		
	}
	
	/**
	 * Exclusion here is by location id, since a non-containment add or delete is keyed by where
	 * the reference sits rather than by the referenced object.
	 */
	protected List getNonContainmentIds(Resource resource, EObject container,
			EReference reference, EList objects, Map idToObject) {
		
		List ids = new ArrayList();
		Iterator i = ((InternalEList)objects).basicIterator();
		
		while (i.hasNext()) {
			
			EObject object = (EObject)i.next();
			String objectId = matcher.getMatchingId(resource,object);
			Location location = createReferenceLocation(resource, container,reference,
									objectId	);
			String locationId = ((InternalLocation)location).getId();
			
			if (deltaContainer.getDeltaByLocationId(locationId) == null) {
			
				if (base == resource) {
					idToObject.put(objectId, object);
				}
				
				ids.add(objectId);
				
			}
			
		}
		
		return ids;

	}

	/**
	 * The serialized value is the id. index counts every element, skipped ones included, so each
	 * location carries the value's real list position.
	 */
	protected List getAttributeIds(Resource resource, EObject container,
			EAttribute attribute, EList objects, Map idToObject) {
		
		Assert.isTrue(attribute.isUnique(), "Nonunique attribute");
		
		List ids = new ArrayList();
		int index = 0;
		Iterator i = objects.iterator();
		
		while (i.hasNext()) {
			
			Object object = i.next();
			String objectId = EcoreUtil.convertToString(
								(EDataType)attribute.getEType(), object);
			Location location = createUniqueAttributeLocation(resource, container,
									attribute, index, objectId);
			
			if (deltaContainer.getDeltaByLocationId(
					((InternalLocation)location).getId()) != null) {
				index++;
				continue;
			}

			if (base == resource) {
				idToObject.put(objectId, object);
			}
			
			ids.add(objectId);
			index++;
			
		}
		
		return ids;
		
	}
	
	/**
	 * In the base pass resource1 is base and the object is deleted; in the contributor pass the
	 * arguments are swapped, so createRootAddDelta gets base first and the contributor second.
	 */
	private void createRootAddOrDeleteDelta(String matchingId, EObject object, int direction) {
		
		Delta delta;
		
		if (direction == CompareDirection.BASE_TO_CONTRIBUTOR) {
			delta = createRootDeleteDelta(context.resource1, context.resource2, matchingId, object);
		}
				
		else {
			delta = createRootAddDelta(context.resource2, context.resource1, matchingId, object);
		}
			
		addDelta(delta);
		
	}
	
	/**
	 * Creates a root-level add delta
	 * @param resource1 A resource in merge input space -- can be base or contributor
	 * @param resource2 A resource in merge input space -- can be base or contributor, but must be different than resource1
	 * @param matchingId Matching ID of the object
	 * @param object Object of type addDelta
	 * @return Root-level add delta
	 */
	private AddDelta createRootAddDelta(Resource resource1, Resource resource2, String matchingId, EObject object) {
		
		Tracer.traceln(Tracer.DELTA_GENERATOR, "Found added object");
		// The location is in resource2, which for an add is the contributor where the object
		// lives.
		Location contributorLocation = createRootLocation(resource2, object);
		return new AddDeltaImpl(resource1, resource2, matcher, object, contributorLocation, matchingId);
		
	}
		
	/**
	 * Creates a root-level delete delta
	 * @param resource1 A resource in merge input space -- can be base or contributor
	 * @param resource2 A resource in merge input space -- can be base or contributor, but must be different than resource1
	 * @param matchingId Matching ID of the object
	 * @param object Object of type deleteDelta
	 * @return Root-level delete delta
	 */
	private DeleteDelta createRootDeleteDelta(Resource resource1, Resource resource2, String matchingId, EObject object) {
		
		Tracer.traceln(Tracer.DELTA_GENERATOR, "Found deleted object");
		Location baseLocation = createRootLocation(resource1, object);
		return new DeleteDeltaImpl(resource1, resource2, matcher, object, baseLocation, matchingId);
		
	}
	
	/**
	 * The index is found by identity among the resource's roots and is -1 if the object is not
	 * there.
	 */
	private Location createRootLocation(Resource resource, EObject object) {
		
		EList contents = resource.getContents();
		int index = getNonContainmentIndex(resource, contents, object);
		return new RootLocation(index);
		
	}
		
	/**
	 * Unlike the id-based overload, this compares object identity and never calls the matcher.
	 */
	private int getNonContainmentIndex(Resource resource, List siblings, EObject object) {
		
		int counter = 0;

		for (Iterator j = ((InternalEList)siblings).basicIterator(); j.hasNext(); counter++) {
		
			EObject otherObject = (EObject)j.next();
		
			if (otherObject == object) {
				return counter;
			}
			
		}
		
		return -1;
		
	}
	
}
