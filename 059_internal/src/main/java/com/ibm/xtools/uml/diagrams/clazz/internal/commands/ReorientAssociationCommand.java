/*
 * Reorients one end of an association after its diagram line is reconnected. Moving the source
 * adds end1 to the new source element when end1 is not owned by the association, then retypes end2
 * to that element. Moving the target does the same with end2 and end1 swapped. Each move first
 * asserts that the new element is a valid end for the association's directedness.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.commands;

import com.ibm.xtools.emf.msl.internal.MetaModelUtil;
import com.ibm.xtools.uml.core.internal.util.RelationshipUtil;
import com.ibm.xtools.uml.diagram.internal.commands.ReorientUMLRelationshipEndsCommand;
import com.ibm.xtools.uml2.msl.internal.operations.AssociationOperations;

import java.util.List;

import org.eclipse.emf.ecore.EReference;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Property;

public class ReorientAssociationCommand
	extends ReorientUMLRelationshipEndsCommand {

	public ReorientAssociationCommand(
			String label,
			Association association,
			NamedElement sourceElement,
			NamedElement targetElement) {
		super(label, association, sourceElement, targetElement);
	}
	
	protected void reorientRelationshipSource() {
		Assert.isTrue(
			RelationshipUtil.isValidAssociationSource(
				getSourceElement(), AssociationOperations.isDirected(getAssociation())));
		Property sourceEnd = AssociationOperations.getEnd1(getAssociation());
		Property targetEnd = AssociationOperations.getEnd2(getAssociation());
		// An end owned by the association stays where it is. Otherwise it is added to the list
		// feature that findFeature picks for its type; if no feature is found, the end keeps its
		// current owner.
		if (!sourceEnd.eContainer().equals(getAssociation())) {
			EReference feature = MetaModelUtil.findFeature(getSourceElement().eClass(), sourceEnd.eClass());
			if (feature != null) {
				List list = (List)getSourceElement().eGet(feature);
				list.add(sourceEnd);
			}
		}
		// The cast assumes the source element is a Classifier.
		targetEnd.setType((Classifier) getSourceElement());
	}
		
	protected void reorientRelationshipTarget() {
		Assert.isTrue(
			RelationshipUtil.isValidAssociationTarget(
				getTargetElement(), AssociationOperations.isDirected(getAssociation())));
		Property sourceEnd = AssociationOperations.getEnd1(getAssociation());
		Property targetEnd = AssociationOperations.getEnd2(getAssociation());
		if (!targetEnd.eContainer().equals(getAssociation())) {
			EReference feature = MetaModelUtil.findFeature(getTargetElement().eClass(), targetEnd.eClass());
			if (feature != null) {
				List list = (List)getTargetElement().eGet(feature);
				list.add(targetEnd);
			}
		}
		sourceEnd.setType((Classifier) getTargetElement());
	}
	
	/**
	 * getRelationship holds the Association passed to the constructor, so this cast holds.
	 */
	private Association getAssociation() {
		return (Association) getRelationship();
	}

}
