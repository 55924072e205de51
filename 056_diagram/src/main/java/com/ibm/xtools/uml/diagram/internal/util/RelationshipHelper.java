package com.ibm.xtools.uml.diagram.internal.util;

import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.notation.FilteringStyle;
import com.ibm.xtools.notation.NotationPackage;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.core.internal.util.UMLElementUtil;
import com.ibm.xtools.uml2.msl.internal.operations.AssociationOperations;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.uml2.ActivityEdge;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.DirectedRelationship;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Relationship;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.Transition;

/**
 * Relationship-specific helper methods.
 */
public class RelationshipHelper {

	/**
	 * Returns the ends of the given relationship, resolving proxies.
	 * For associations the type of end 2 comes first, then the type of end 1.
	 * For directed relationships the sources come first, then the targets;
	 * a template signature target is replaced by its container.
	 */
	public static EObject[] getNormalizedEnds(EObject r) {
		// Association ends are returned as end types in reverse order, end 2 then end 1; with
		// either end missing the result is empty.
		if (r instanceof Association) {
			EObject end1 = AssociationOperations.getEnd1((Association) r);
			EObject end2 = AssociationOperations.getEnd2((Association) r);
			if (end1 != null && end2 != null) {
				EObject end1Type = ProxyUtil
						.resolve((InternalEObject) ((Property) end1).getType());
				EObject end2Type = ProxyUtil
						.resolve((InternalEObject) ((Property) end2).getType());
				// Both types are resolved first, so callers always get real objects rather than
				// proxies.
				return new EObject[] { end2Type, end1Type };
			}
			return new EObject[0];
		} else if (r instanceof DirectedRelationship) {
			List sourceProxies = ((DirectedRelationship) r).getSources();
			List targetProxies = ((DirectedRelationship) r).getTargets();
			ArrayList elementArray = new ArrayList();
			Iterator iter = sourceProxies.iterator();
			while (iter.hasNext()) {
				InternalEObject proxy = (InternalEObject) iter.next();
				elementArray.add(ProxyUtil.resolve(proxy));
			}
			if (!(targetProxies.isEmpty())) {
				iter = targetProxies.iterator();
				while (iter.hasNext()) {
					InternalEObject proxy = (InternalEObject) iter.next();
					EObject endElement = ProxyUtil.resolve(proxy);
					// A template binding targets the signature; the element that owns the
					// signature is added instead, so the end is the bound template.
					if (r instanceof TemplateBinding
							&& endElement instanceof TemplateSignature) {
						elementArray.add(((TemplateSignature) endElement)
								.eContainer());
					} else {
						elementArray.add(endElement);
					}
				}
			}
			// The zero-length array only fixes the element type; toArray allocates the result at
			// the right size.
			EObject[] elements = new EObject[0];
			return (EObject[]) elementArray.toArray(elements);
		} else if (r instanceof Relationship) {
			// resolve proxies to UML2 objects
			List endProxies = ((Relationship) r).getRelatedElements();
			ArrayList elementArray = new ArrayList();
			Iterator iter = endProxies.iterator();
			while (iter.hasNext()) {
				InternalEObject proxy = (InternalEObject) iter.next();
				elementArray.add(ProxyUtil.resolve(proxy));
			}
			EObject[] elements = new EObject[0];
			return (EObject[]) elementArray.toArray(elements);
		} else if (r instanceof Transition) {
			Transition t = (Transition) r;
			return new EObject[] { t.getSource(), t.getTarget() };
		} else if (r instanceof ActivityEdge) {
			ActivityEdge e = (ActivityEdge) r;
			return new EObject[] { e.getSource(), e.getTarget() };
		} else
			return new EObject[0];
	}

	/**
	 * Returns whether the specified attribute in the class shape should
	 * be shown as an association on the diagram, i.e. whether its
	 * association is not filtered out of the attribute compartment.
	 * @param attribute
	 * @param shapeView
	 * @return
	 */
	public static boolean isShownAsAssociation(Property attribute,
			IShapeView shapeView) {
		// Without an attribute compartment or filtering style nothing is filtered, so the
		// attribute counts as shown.
		IView compartmentView = shapeView
				.getChildBySemanticHint("AttributeCompartment"); //$NON-NLS-1$
		if (compartmentView != null) {
			FilteringStyle style = (FilteringStyle) compartmentView
					.getStyle(NotationPackage.eINSTANCE.getFilteringStyle());
			if (style != null) {
				List filteredObjects;

				// An unset filtered-objects feature is read as an empty list, not through the
				// getter.
				if (style
						.eIsSet(NotationPackage.eINSTANCE.getFilteringStyle_FilteredObjects())) {
					filteredObjects = style.getFilteredObjects();
				} else {
					filteredObjects = Collections.EMPTY_LIST;
				}

				// An attribute with no association is never hidden by this check.
				if (attribute.getAssociation() != null
						&& filteredObjects
								.contains(attribute.getAssociation())) {
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * Returns whether the specified association should be shown on the
	 * diagram between the two shapes, checking the attribute owned by
	 * each shape's element.
	 * @param association
	 * @param shapeView1
	 * @param shapeView2
	 * @return
	 */
	public static boolean isShownAsAssociation(Association association,
			IShapeView shapeView1, IShapeView shapeView2) {
		// Each shape is checked separately; either one filtering out its own end is enough to hide
		// the association. A shape whose element owns no end attribute does not block it.
		Property attribute = UMLElementUtil.getAttributeOwnedByElement(
				association, shapeView1.resolveSemanticElement());
		if (attribute != null && !isShownAsAssociation(attribute, shapeView1))
			return false;

		attribute = UMLElementUtil
				.getAttributeOwnedByElement(association, shapeView2
						.resolveSemanticElement());
		if (attribute != null && !isShownAsAssociation(attribute, shapeView2))
			return false;

		return true;
	}

	/**
	 * Returns a list of Property objects that have "attribute-connector"
	 * visuals on the diagram
	 * @param attributeListCompartmentEditPart
	 * @return
	 */
	public static List getPropertyConnectors(
			IGraphicalEditPart attributeListCompartmentEditPart) {

		List attributeConnectors = new ArrayList();
		// Connections come from the compartment's parent view, since the shape, not the
		// compartment, owns the edges.
		List sourceConnections = ((IView) attributeListCompartmentEditPart
				.getParent()
				.getModel()).getSourceConnections();
		if (sourceConnections != null) {
			Iterator i = sourceConnections.iterator();
			while (i.hasNext()) {
				IView connector = (IView) i.next();
				// Only connectors whose semantic element is a Property are kept; others are
				// skipped.
				if (connector.resolveSemanticElement() instanceof Property)
					attributeConnectors.add(connector.resolveSemanticElement());
			}
		} else
			return attributeConnectors;
		return attributeConnectors;
	}

}
