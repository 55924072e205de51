package com.ibm.xtools.modeler.ui.editors.internal.commands;

import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.uml.core.internal.util.NonEClassType;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.core.internal.util.UMLTypeUtil;
import com.ibm.xtools.uml2.msl.internal.operations.AssociationOperations;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.DirectedRelationship;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateSignature;

/**
 * Static helpers for show/hide and related-element calculations; the class is never instantiated.
 */
public class ShowHideCommandsHelper {

	private ShowHideCommandsHelper() {}

	/**
	 * Utility method to get all of the navigatable target ends from
	 * relationships
	 * @param relationship
	 *            DirectedRelationship
	 * @return List<Element>
	 */
	public static List getTargetEnds(DirectedRelationship relationship) {
		List elements = new ArrayList();
		List references = relationship.getTargets();
		for (Iterator it = references.iterator(); it.hasNext();) {
			Object obj = it.next();
			Assert.isTrue(obj instanceof InternalEObject);
			InternalEObject reference = (InternalEObject) obj;
			EObject endElement = ProxyUtil.resolve(reference);
			if (endElement != null) {
				/*
				 * A template binding targets the signature; use the element
				 * that owns the signature instead
				 */
				if(relationship instanceof TemplateBinding && endElement instanceof TemplateSignature){
					elements.add(endElement.eContainer());
				} else {
					elements.add(endElement);
				}
			}			
		}
		return elements;
	}

	/**
	 * Utility method to get all of the navigatable source ends from
	 * relationships
	 * @param relationship
	 *            DirectedRelationship
	 * @return List<Element>
	 */
	public static List getSourceEnds(DirectedRelationship relationship) {
		List elements = new ArrayList();
		List references = relationship.getSources();
		for (Iterator it = references.iterator(); it.hasNext();) {
			Object obj = it.next();
			Assert.isTrue(obj instanceof InternalEObject);
			InternalEObject reference = (InternalEObject) obj;
			EObject resolved = ProxyUtil.resolve(reference);
			if (resolved != null) {
				elements.add(resolved);
			}
		}
		return elements;
	}

	/**
	 * Utility method to verify that the type of an element is part of the
	 * given list of types.
	 */
	public static boolean isElementInList(Element element, List types) {
		UMLType typeInfo = UMLTypeUtil.getTypeInfo(element);
		return types.contains(typeInfo);
	}
	
	/**
	 * Utility method to verify that an NonEClassType is part of the list of
	 * relationship tyes as part of RelatedElements calculations.
	 */
	public static boolean isNonEClassTypeInList(NonEClassType type, List types) {
		return types.contains(type);
	}	

	/**
	 * Fills ends[0] and ends[1], so ends needs length of at least 2. The type of the property
	 * returned by getPrimaryAssociationEnd is placed second when it equals the first end's type.
	 * Returns whether that property exists.
	 */
	public static boolean getAssocationEnds(Association association,
			EObject ends[]) {
		// Order the end types so that the type of the primary association
		// end comes second.
		EObject anEnd = ProxyUtil.resolve((InternalEObject) AssociationOperations
				.getEnd1(association).getType());
		EObject anotherEnd = ProxyUtil.resolve((InternalEObject) AssociationOperations
				.getEnd2(association).getType());
		EObject notPrimaryEnd = null;
		Property notPrimaryEndProperty = AssociationOperations
				.getPrimaryAssociationEnd(association);
		if (notPrimaryEndProperty != null)
			notPrimaryEnd = ProxyUtil.resolve((InternalEObject) notPrimaryEndProperty
					.getType());
		EObject end1;
		EObject end2;
		// anEnd must not be null here. When both ends share one type, the order stays the same
		// either way.
		if (anEnd.equals(notPrimaryEnd)) {
			end1 = anotherEnd;
			end2 = anEnd;
		} else {
			end1 = anEnd;
			end2 = anotherEnd;
		}

		Assert.isNotNull(end1);
		Assert.isNotNull(end2);

		ends[0] = end1;
		ends[1] = end2;
		// true if the association has a primary end
		if (notPrimaryEndProperty != null)
			return true;
		return false;
	}

	/**
	 * Returns every shape view whose semantic element equals element. One element can appear in
	 * several views, so the result can hold more than one entry.
	 */
	public static List matchShapeForEObject(EObject element, List shapes) {
		List list = new ArrayList();
		for (Iterator it = shapes.iterator(); it.hasNext();) {
			Object o = it.next();
			if (o instanceof IAdaptable) {
				IAdaptable adaptable = (IAdaptable) o;
				IShapeView view = (IShapeView) adaptable.getAdapter(IShapeView.class);
				if (view != null) {
					EObject shapeElement = view.resolveSemanticElement();
					if (shapeElement != null && shapeElement.equals(element)) {
						list.add(view);
					}
				}
			}
		}
		return list;
	}

	/**
	 * element must not be null, since equals is called on it.
	 */
	public static List matchEditPartForEObject(EObject element, List editParts) {
		List list = new ArrayList();
		for (Iterator it = editParts.iterator(); it.hasNext();) {
			Object ep = it.next();
			if (ep instanceof IGraphicalEditPart) {
				Object model = ((IGraphicalEditPart) ep).getModel();
				if (model instanceof IShapeView
						&& element.equals(((IShapeView) model)
								.resolveSemanticElement())) {
					list.add(ep);
				}
			}
		}
		return list;
	}

	/**
	 * Returns a copy for a Class, so callers may modify it; for any other element it returns the
	 * immutable shared empty list.
	 */
	public static List getNestedClassifiers(EObject element) {
		if (element instanceof org.eclipse.uml2.Class) {
			return new ArrayList(((org.eclipse.uml2.Class) element)
					.getNestedClassifiers());
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * Comments give their annotated elements and constraints their constrained elements, both as
	 * copies; anything else gets the immutable empty list.
	 */
	public static List getReferences(EObject element) {
		if (element instanceof Comment) {
			return new ArrayList(((Comment) element).getAnnotatedElements());
		} else if (element instanceof Constraint) {
			return new ArrayList(((Constraint) element)
					.getConstrainedElements());
		}
		return Collections.EMPTY_LIST;
	}
}
