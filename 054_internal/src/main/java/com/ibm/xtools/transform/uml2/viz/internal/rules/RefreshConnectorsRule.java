/*
 * Morph rule that carries relationships over to morphed classifiers and redraws association edges.
 * For each mapped classifier, it pairs every UML generalization, and for classes every
 * implementation, with the VIZ relationship whose ends are the mapped counterparts of the UML
 * ends. It records each such pair in the morph map and collects the UML relationship. For each
 * property with an association, it finds the diagram edges that show the association and creates a
 * property edge between the views of its ends. The collected relationships are inserted at the
 * front of the key list once iteration ends.
 */
package com.ibm.xtools.transform.uml2.viz.internal.rules;

import com.ibm.xtools.common.core.internal.util.ObjectAdapter;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.modeler.UMLModeler;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.notation.Edge;
import com.ibm.xtools.notation.NotationPackage;
import com.ibm.xtools.notation.View;
import com.ibm.xtools.transform.uml2.viz.internal.l10n.ResourceManager;
import com.ibm.xtools.uml.diagram.IUMLDiagramHelper;
import com.ibm.xtools.uml.diagram.internal.util.RelationshipHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Component;
import org.eclipse.uml2.Generalization;
import org.eclipse.uml2.Implementation;
import org.eclipse.uml2.Property;

/**
 * Rule used to refresh link shapes (e.g. generalizations, implementations,
 * association connectors) of morphed elements.
 */

public class RefreshConnectorsRule
	extends AbstractUMLVizRule {
	
	public RefreshConnectorsRule() {
		super();
		setName(ResourceManager.getI18NString("Morph.RefreshConnectorsRule")); //$NON-NLS-1$
		setId("com.ibm.xtools.uml2.viz.RefreshConnectorsRule"); //$NON-NLS-1$
	}

	public RefreshConnectorsRule(String id, String name) {
		super(id, name);
	}


	/**
	 * Returns the first Generalization in vizRelationships whose general and specific are
	 * identical to the map's counterparts of the UML general and specific, or null if none
	 * matches. For example, if UML B extends A and the map holds A→A' and B→B', the VIZ
	 * generalization with general A' and specific B' is returned. A UML end that is missing from
	 * the map yields a null counterpart on that side.
	 */
	private Generalization findVizGeneralization(Generalization umlGeneralization, List vizRelationships, HashMap map){
		for (Iterator iterator = vizRelationships.iterator(); iterator
				.hasNext();) {
			Object relationship = iterator.next();
			if (relationship instanceof Generalization){
				Classifier general = umlGeneralization.getGeneral();
				Classifier specific = umlGeneralization.getSpecific();
				Classifier vizgeneral = ((Generalization) relationship).getGeneral();
				Classifier vizspecific = ((Generalization) relationship).getSpecific();
				Classifier vizGeneralFromMap = (Classifier) map.get(general);
				Classifier vizSpecificFromMap = (Classifier) map.get(specific);
				if (vizGeneralFromMap == vizgeneral && vizSpecificFromMap == vizspecific)
					return (Generalization) relationship;
			}
		}
		return null;
	}
	
	/**
	 * Uses the same identity matching as findVizGeneralization, but on the abstraction and the
	 * realizing classifier. The map values for these ends must be a Component and a Classifier, or
	 * the casts fail.
	 */
	private Implementation findVizImplementation(Implementation umlImplementation, List vizRelationships, HashMap map){
		for (Iterator iterator = vizRelationships.iterator(); iterator
				.hasNext();) {
			Object relationship = iterator.next();
			if (relationship instanceof Implementation){
				Component abstraction = umlImplementation.getAbstraction();
				Classifier realizing = umlImplementation.getRealizingClassifier();
				Component vizabstraction = ((Implementation) relationship).getAbstraction();
				Classifier vizrealizing = ((Implementation) relationship).getRealizingClassifier();
				Component vizAbstractionFromMap = (Component) map.get(abstraction);
				Classifier vizRealizingFromMap = (Classifier) map.get(realizing);
				if ((vizAbstractionFromMap == vizabstraction) && (vizRealizingFromMap == vizrealizing))
					return (Implementation) relationship;
			}
		}
		return null;
	}
	private void addGeneralizations(Classifier umlObj, Classifier vizObj, HashMap map, List list){
		// A classifier with no VIZ counterpart contributes nothing.
		if (vizObj == null)
			return;
		List umlGeneralizations = umlObj.getGeneralizations();
		List vizGeneralizations = vizObj.getGeneralizations();
		if (umlGeneralizations == null || vizGeneralizations == null)
			return;
			for (Iterator iterator = umlGeneralizations.iterator(); iterator
					.hasNext();) {
				Object relationship = iterator.next();
				if (relationship instanceof Generalization){
					Generalization vizRelationship = findVizGeneralization(
						(Generalization) relationship, vizGeneralizations, map);
					// A UML generalization with no matching VIZ relationship stays unmapped. A
					// matched one is mapped to its VIZ twin and collected so that morph adds it to
					// the key list.
					if (vizRelationship != null){
						map.put(relationship,vizRelationship);
						list.add(relationship);
					}
				}
			}
	}
	
	private void addImplementations(Classifier umlObj, Classifier vizObj, HashMap map, List list){
		// Implementations are read only from Class, so both the UML side and the VIZ side must be
		// Class instances.
		if (!(umlObj instanceof org.eclipse.uml2.Class) || !(vizObj instanceof org.eclipse.uml2.Class))
			return;
		List umlImplementations = ((org.eclipse.uml2.Class) umlObj).getImplementations();
		List vizImplementations = ((org.eclipse.uml2.Class) vizObj).getImplementations();
		if (umlImplementations == null || vizImplementations == null)
			return;
			for (Iterator iterator = umlImplementations.iterator(); iterator.hasNext();) {
				Object relationship = iterator.next();
				if (relationship instanceof Implementation){
					Implementation vizRelationship = findVizImplementation((Implementation) relationship, vizImplementations, map);
					if (vizRelationship != null){
						map.put(relationship,vizRelationship);
						list.add(relationship);
					}
				}
			}
	}
	
	
	/**
	 * Finds the views whose element reference points to the property's association. For each view
	 * that is an Edge, it tries to draw a property connector on that edge's diagram.
	 */
	private void addAssociations(Property umlProperty){
		Association association = umlProperty.getAssociation();
		if (association == null)
			return;
		List views = (List) EObjectUtil.getReferencers(association,
			new EReference[] {NotationPackage.eINSTANCE.getView_Element()});
		for (
			Iterator iterator = views.iterator();
			iterator.hasNext();){
			Object obj = iterator.next();
			if (obj instanceof Edge)
				createPropertyConnector(association, umlProperty, (View) obj);
		}		
	}
	
	private void createPropertyConnector(Association association, Property umlProperty, View view){
	    IUMLDiagramHelper diagramHelper = UMLModeler.getUMLDiagramHelper();
		View view1 = null;

		View view2 = null;
		EObject[] ends = RelationshipHelper.getNormalizedEnds(association);
		Diagram diagram = view.getDiagram();
		// An association with fewer than two normalized ends cannot yield a connector.
		if (ends.length < 2)
			return;
		EList diagramChildren = diagram.getChildren();
		// Only the diagram's top-level children are searched for the views of end 0 and end 1;
		// nested views are not examined. When several views show the same end, the last one found
		// wins.
		for (
			Iterator iterator = diagramChildren.iterator();
			iterator.hasNext();){
			Object el = iterator.next();
			if (el instanceof View){
				IAdaptable elAdapter = new ObjectAdapter(el);
				View semanticElement = (View) elAdapter.getAdapter(View.class);
				if (semanticElement.getElement() == null)
					continue;
				// For a self-association, where both ends are the same element, the same view
				// serves both ends.
				if (semanticElement.getElement().equals(ends[0])){
					view1 = (View) el;
					if (ends[0] == ends[1]){
						view2 = view1;
						continue;
					}
				}
				else if (semanticElement.getElement().equals(ends[1]))
					view2 = (View) el;
			}
		}
		if (view1 == null || view2 == null)
			return;
		// The edge points toward the view whose element is the property's type. For example, with
		// ends A and B, a property typed B gives an edge from A's view to B's view. If neither
		// view shows the type, no edge is created.
		if (view2.getElement().equals(umlProperty.getType()))
			diagramHelper.createEdge(view1, view2,umlProperty);
		else if (view1.getElement().equals(umlProperty.getType()))
			diagramHelper.createEdge(view2, view1,umlProperty);
	}
	
	protected void morph(HashMap map, List list) {
		List ls = new ArrayList();
		for (Iterator iterator = list.iterator(); iterator
				.hasNext();) {
			Object umlObj = iterator.next();

			// Each classifier is checked for generalizations first and then implementations, and
			// both use the same VIZ counterpart.
			if (umlObj instanceof Classifier){
				Classifier vizObj = (Classifier) map.get(umlObj);
				addGeneralizations((Classifier) umlObj,vizObj, map, ls);
				addImplementations((Classifier) umlObj,vizObj, map, ls);
				
			}
			if (umlObj instanceof Property)
				addAssociations((Property) umlObj);

		}
		// Relationships are gathered in ls and inserted only after the loop, because adding to
		// list while iterating over it would throw ConcurrentModificationException. Because add(0,
		// …) puts each one at the front, they end up before the original keys, in the reverse of
		// the order they were collected.
		for (Iterator iterator = ls.iterator(); iterator.hasNext();) {
			list.add(0,iterator.next());
		}
	}
}
