/*
 * Builds a graph of traced model elements and reports traceability problems found in it. build()
 * queries the models for trace relationships, adds the Java class relationships, keeps only trace
 * relationships and merges them with lazily computed implied relationships. For each relationship
 * every resolved target becomes a supplier node and every resolved source a client node whose
 * parent is that supplier; ends that do not resolve are recorded as broken. The getters for
 * childless, orphan, broken and circular results read state that build() fills, so they return
 * empty results until it has run.
 */
package com.ibm.xtools.traceability.internal.commands;

import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.emf.query.conditions.eobjects.EObjectCondition;
import com.ibm.xtools.emf.query.conditions.eobjects.EObjectTypeRelationCondition;
import com.ibm.xtools.emf.query.conditions.eobjects.TypeRelation;
import com.ibm.xtools.emf.query.internal.statements.FROM;
import com.ibm.xtools.emf.query.internal.statements.QueryResultSet;
import com.ibm.xtools.emf.query.internal.statements.SELECT;
import com.ibm.xtools.emf.query.internal.statements.WHERE;
import com.ibm.xtools.traceability.TraceRelationship;
import com.ibm.xtools.traceability.internal.TraceabilityHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.uml2.Interaction;
import org.eclipse.uml2.Relationship;
import org.eclipse.uml2.UML2Package;

/**
 * this is a class that do analysis for different purpose.
 */
public class TraceElementsTree {

	/**
	 * The scope handed to FROM for every query this class runs.
	 */
	private final Collection models;

	/**
	 * Maps each EObject to its one TraceTreeNode, so an element that is both a supplier and a
	 * client gets a single node; its size also caps the depth of the loop search.
	 */
	private HashMap allTreeElements = new HashMap();

	private List brokenRelations = new ArrayList();

	/**
	 * Each entry is a list of the elements that make up one detected loop.
	 */
	private List circularElementsList = new ArrayList();

	private boolean detectCircularElements = false;

	private IProgressMonitor monitor = null;

	private TraceRelationshipSet impliedRelationships = null;

	/**
	 * Set once the implied relationships are computed, so later calls reuse the same set instead
	 * of querying again.
	 */
	private boolean cachedImpliedRelationships = false;

	public TraceElementsTree(Collection models, boolean detectCircularLinks,
			IProgressMonitor monitor) {
		this.models = models;
		this.detectCircularElements = detectCircularLinks;
		this.monitor = monitor;
	}

	@SuppressWarnings("null")
	public boolean build() {

		EObjectCondition tracerelationCondition = TraceabilityHelper
				.getTraceRelationshipsCondtion();
		QueryResultSet queryResult = new SELECT(new FROM(models), new WHERE(tracerelationCondition))
				.execute();
		queryResult.addAll(TraceToJavaClassesCommand.getRelationships());
		filterRelationships(queryResult);


		if (queryResult == null)
			return false;

		Collection allRelationships = null;
		// This is the cached implied set itself, so adding the query results puts them into the
		// set that later getImpliedRelationships calls return.
		allRelationships = getImpliedRelationships();

		allRelationships.addAll(queryResult);

		Iterator itor = allRelationships.iterator();
		while (itor.hasNext()) {
			// Cancellation is checked once per relationship, not per supplier or client.
			if (monitor.isCanceled())
				return false;

			Object relationship = itor.next();

			List suppliers = TraceabilityHelper.getTargets(relationship);

			Iterator sus_itor = suppliers.iterator();
			while (sus_itor.hasNext()) {
				// A proxy that does not resolve yields null, and the relationship is then recorded
				// as broken.
				EObject supplier = ProxyUtil.resolve((InternalEObject) sus_itor.next());
				if (supplier != null) {
					TraceTreeNode node = addSupplier(supplier);

					// Sources are fetched again for each supplier, so a missing client is recorded
					// once per resolved supplier: with two suppliers and one missing client the
					// relationship lands in brokenRelations twice.
					List clients = TraceabilityHelper.getSources(relationship);

					Iterator client_itor = clients.iterator();
					while (client_itor.hasNext()) {
						EObject client = ProxyUtil.resolve((InternalEObject) client_itor.next());
						if (client != null) {
							// The circular check runs only when detection is enabled, the
							// relationship may be circular, and, for a TraceRelationship, its type
							// is TYPE_IMPLIED_REFINE.
							boolean ignoreCheck = !detectCircularElements;
							if (!ignoreCheck) {
								if (relationship instanceof Relationship)
									ignoreCheck = !TraceabilityHelper
											.couldBeCircularTraceRelationship((Relationship) relationship);
								if (!ignoreCheck && relationship instanceof TraceRelationship)
									ignoreCheck = (((TraceRelationship) relationship).getType() != TraceRelationship.TYPE_IMPLIED_REFINE);
							}
							addClient(client, node, ignoreCheck);
						} else {
							addBrokenReference(relationship);
						}
					}
				} else {
					addBrokenReference(relationship);
				}
			}
		}

		return true;
	}

	private void addBrokenReference(Object relationship) {
		brokenRelations.add(relationship);
	}

	/**
	 * Finds or creates the node for a target element without linking it to anything.
	 */
	private TraceTreeNode addSupplier(EObject element) {
		Object key = element;

		TraceTreeNode node = (TraceTreeNode) allTreeElements.get(key);
		if (node == null) {
			node = new TraceTreeNode(element);
			allTreeElements.put(key, node);
		}

		return node;
	}

	/**
	 * A new node has no links yet and so cannot close a loop, which lets it be linked without a
	 * check; an existing node is linked only when the check is skipped or finds no loop, and a
	 * link that would close a loop is dropped.
	 */
	private void addClient(EObject element, TraceTreeNode parent,
			boolean ignoreCheck) {
		Object key = element;

		TraceTreeNode node = (TraceTreeNode) allTreeElements.get(key);
		if (node == null) {
			node = new TraceTreeNode(element);
			allTreeElements.put(key, node);

			node.addParent(parent, ignoreCheck);
		} else if (ignoreCheck || !checkCircular(node, parent)) {
			node.addParent(parent, ignoreCheck);
		}
	}

	/**
	 * Linking parent above node closes a loop if node already sits above parent. Example: with A
	 * above B and B above C, adding C above A walks C's parents to B and B's parents to A, and the
	 * list ends up as [A, B, C].
	 */
	private boolean checkCircular(TraceTreeNode node, TraceTreeNode parent) {
		boolean circular = (node == parent);
		List elements_in_loop = new ArrayList();
		if (!circular) {
			List parents = parent.getParents();
			if (parents == null)
				return false;
			Iterator itor = parents.iterator();
			while (!circular && itor.hasNext()) {
				TraceTreeNode p = (TraceTreeNode) itor.next();
				circular = checkCircularParent(node, p, elements_in_loop, 1);
			}
		}

		if (circular) {
			elements_in_loop.add(parent.getElement());
			circularElementsList.add(elements_in_loop);
		}

		return circular;
	}

	private boolean checkCircularParent(TraceTreeNode node,
			TraceTreeNode parent, List elements_in_loop, int level) {
		// A path upward without repeats has fewer nodes than the map, so this bound ends the
		// search even when links added without a check already form a cycle.
		if (level >= allTreeElements.size())
			return false;

		boolean circular = (node == parent);
		if (!circular) {
			List parents = parent.getParents();
			if (parents == null)
				return false;
			Iterator itor = parents.iterator();
			// The search stops at the first path that reaches node, so each check records at most
			// one loop.
			while (itor.hasNext()) {
				TraceTreeNode p = (TraceTreeNode) itor.next();
				circular = checkCircularParent(node, p, elements_in_loop,
						(level + 1));
				if (circular)
					break;
			}
		}

		if (circular) {
			elements_in_loop.add(parent.getElement());
		}

		return circular;
	}

	/**
	 * Lists elements of nodes that have no child, leaving out implementation and WBI elements.
	 */
	public List getChildlessElements() {

		List result = new ArrayList();

		Collection collection = allTreeElements.values();
		Iterator itor = collection.iterator();
		while (itor.hasNext()) {
			TraceTreeNode node = (TraceTreeNode) itor.next();
			if (!node.hasChild()) {
				EObject element = node.getElement();

				if (!TraceabilityHelper.isImplementation(element) && !TraceabilityHelper.isWBIElement(element))
					result.add(element);
			}
		}

		return result;
	}

	/**
	 * Lists elements of nodes that have no parent, other than requirements and WBI elements, and
	 * then removes those that already have requirements.
	 */
	public List getOrphanElements() {
		List result = new ArrayList();

		Collection collection = allTreeElements.values();
		Iterator itor = collection.iterator();
		while (itor.hasNext()) {
			TraceTreeNode node = (TraceTreeNode) itor.next();
			if (!node.hasParent()) {
				EObject element = node.getElement();

				if (!TraceabilityHelper.isRequirement(element) && !TraceabilityHelper.isWBIElement(element))
					result.add(element);
			}
		}

		filterElements(result);

		return result;
	}

	protected Collection filterElements(List result) {
		// drop the elements that already have requirements and return them
		Collection trimElements = TraceToReqProRequirementCommand
				.getElementsHasRequirements(result, monitor);
		result.removeAll(trimElements);

		return trimElements;
	}

	public List getBrokenRelations() {
		return brokenRelations;
	}

	/**
	 * Scans every element in the graph, suppliers and clients alike.
	 */
	public List getBrokenArtifacts() {
		List result = new ArrayList();
		Set keys = allTreeElements.keySet();
		Iterator key_itor = keys.iterator();
		while (key_itor.hasNext()) {
			EObject element = (EObject) key_itor.next();
			if (TraceabilityHelper.isBrokenArtifact(element))
				result.add(element);
		}

		return result;
	}

	/**
	 * Lists classifiers, use cases and components in the models that appear in no trace
	 * relationship, skipping relationships, interactions and WBI elements; those that already have
	 * requirements go into the caller's trimElements instead of the result.
	 */
	public List getOrphanChildlessElements(Collection trimElements) {
		EObjectCondition condition = new EObjectTypeRelationCondition(
				UML2Package.eINSTANCE.getClassifier(),
				TypeRelation.SAMETYPE_OR_SUBTYPE_LITERAL).OR(
				new EObjectTypeRelationCondition(UML2Package.eINSTANCE
						.getUseCase(),
						TypeRelation.SAMETYPE_OR_SUBTYPE_LITERAL)).
			 OR(new EObjectTypeRelationCondition(UML2Package.eINSTANCE
						.getComponent(),
						TypeRelation.SAMETYPE_OR_SUBTYPE_LITERAL));

		Set excludeElements = new SELECT(new FROM(models),
				new WHERE(condition)).execute();

		List result = new ArrayList();
		if (excludeElements != null) {
			Set keys = allTreeElements.keySet();
			Iterator excluded_itor = excludeElements.iterator();
			while (excluded_itor.hasNext()) {
				Object obj = excluded_itor.next();
				if ((obj instanceof Relationship) || keys.contains(obj))
					continue;
				if (obj instanceof Interaction)
					continue;
				
				if (TraceabilityHelper.isWBIElement((EObject)obj))
					continue;

				result.add(obj);
			}
		}

		trimElements.addAll(filterElements(result));

		return result;
	}

	public List getCircularElements() {
		return circularElementsList;
	}

	/**
	 * On the first call, collects every Class, Interface, Artifact and Interaction in the models
	 * and runs ImpliedRelationshipsCommand over them; later calls return the same set object.
	 */
	public Collection getImpliedRelationships() {
		if (!cachedImpliedRelationships) {
			EObjectCondition condition = new EObjectTypeRelationCondition(
					UML2Package.eINSTANCE.getClass_(),
					TypeRelation.SAMETYPE_OR_SUBTYPE_LITERAL).OR(
					new EObjectTypeRelationCondition(UML2Package.eINSTANCE
							.getInterface(),
							TypeRelation.SAMETYPE_OR_SUBTYPE_LITERAL)).OR(
					new EObjectTypeRelationCondition(UML2Package.eINSTANCE
							.getArtifact(),
							TypeRelation.SAMETYPE_OR_SUBTYPE_LITERAL)).OR(
					new EObjectTypeRelationCondition(UML2Package.eINSTANCE
							.getInteraction(),
							TypeRelation.SAMETYPE_OR_SUBTYPE_LITERAL));

			Set implied_elements = new SELECT(new FROM(models),
					new WHERE(condition)).execute();

			ImpliedRelationshipsCommand command = new ImpliedRelationshipsCommand(
					implied_elements);
			command.run();

			impliedRelationships = command.getRelationships();
			cachedImpliedRelationships = true;
		}

		return impliedRelationships;
	}

	/**
	 * Removes non-trace relationships in place; the cast means every element, including those
	 * added from TraceToJavaClassesCommand, must be a Relationship.
	 */
	private void filterRelationships(Collection relationships) {
		if (relationships == null)
			return;

		Iterator itor = relationships.iterator();
		while (itor.hasNext()) {
			Object o = itor.next();
			if (!TraceabilityHelper
					.isTraceRelationship((Relationship) o))
				itor.remove();
		}
	}
}
