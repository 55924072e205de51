/*
 * Maps diagram kinds, connector hints and node hints to view classes, loading each view class by
 * its fully qualified name. The constructor fills three lookup tables. The node table is keyed
 * both by hint strings and by two UML2 metaclass objects. Each view class is resolved with
 * Class.forName the first time any instance needs it and is cached in a static field, so later
 * entries and later instances reuse it. The three protected lookup methods only read these tables,
 * and a key with no entry yields null. getNodeViewClass falls back to the element's semantic class
 * when it is given no hint.
 */
package com.ibm.xtools.uml.diagram.internal.providers;

import com.ibm.xtools.presentation.internal.services.view.AbstractViewProvider;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.uml.core.internal.util.NonEClassType;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.uml2.UML2Package;

/**
 * Every instance builds maps with the same entries. Only the first construction pays for loading
 * classes, because the Class objects are cached statically.
 */
public class CommonViewProvider
	extends AbstractViewProvider {

	/**
	 * Creates a CommonViewProvider
	 */
	public CommonViewProvider() {
		// diagramMap is already non-null here because field initializers run before the
		// constructor body. Only the freeform kind is registered, so every other diagram kind
		// looks up to null.
		diagramMap.put(UMLDiagramKind.FREEFORM_LITERAL.getName(),
			nonMachineDiagramViewClass != null
				? nonMachineDiagramViewClass
				: (nonMachineDiagramViewClass = getDiagramViewClass0("com.ibm.xtools.uml.diagram.internal.views.NonMachineDiagramView"))); //$NON-NLS-1$
		// connectorMap and nodeMap have no initializer, so each must be created before its first
		// put. Moving a put above its map's creation would throw NullPointerException.
		connectorMap = new HashMap();
		// Each entry follows one pattern: reuse the cached static class if it is set, otherwise
		// load it by name, store it in the static field and put the loaded value. A load failure
		// surfaces here as NoClassDefFoundError and aborts the constructor.
		connectorMap.put(NonEClassType.Reference.getSemanticHint(),
			referenceConnectorViewClass != null
				? referenceConnectorViewClass
				: (referenceConnectorViewClass = getConnectorViewClass0("com.ibm.xtools.uml.diagram.internal.views.ReferenceConnectorView"))); //$NON-NLS-1$
		connectorMap.put(NonEClassType.OwnedElement.getSemanticHint(),
			ownedElementConnectorViewClass != null
				? ownedElementConnectorViewClass
				: (ownedElementConnectorViewClass = getConnectorViewClass0("com.ibm.xtools.uml.diagram.internal.views.OwnedElementConnectorView"))); //$NON-NLS-1$
		nodeMap = new HashMap();
		// Thirteen text hints share UMLTextCompartmentView. On a first construction this line
		// loads it, and the later hints, such as "Kind", find the field non-null and reuse the
		// same Class.
		nodeMap.put("Name", //$NON-NLS-1$
			umlTextCompartmentViewClass != null
				? umlTextCompartmentViewClass
				: (umlTextCompartmentViewClass = getNodeViewClass0("com.ibm.xtools.uml.diagram.internal.views.UMLTextCompartmentView"))); //$NON-NLS-1$
		nodeMap.put("Kind", //$NON-NLS-1$
			umlTextCompartmentViewClass != null
				? umlTextCompartmentViewClass
				: (umlTextCompartmentViewClass = getNodeViewClass0("com.ibm.xtools.uml.diagram.internal.views.UMLTextCompartmentView"))); //$NON-NLS-1$
		nodeMap.put("Attribute", //$NON-NLS-1$
			umlTextCompartmentViewClass != null
				? umlTextCompartmentViewClass
				: (umlTextCompartmentViewClass = getNodeViewClass0("com.ibm.xtools.uml.diagram.internal.views.UMLTextCompartmentView"))); //$NON-NLS-1$
		nodeMap.put("Operation", //$NON-NLS-1$
			umlTextCompartmentViewClass != null
				? umlTextCompartmentViewClass
				: (umlTextCompartmentViewClass = getNodeViewClass0("com.ibm.xtools.uml.diagram.internal.views.UMLTextCompartmentView"))); //$NON-NLS-1$
		nodeMap.put("Stereotype", //$NON-NLS-1$
			umlTextCompartmentViewClass != null
				? umlTextCompartmentViewClass
				: (umlTextCompartmentViewClass = getNodeViewClass0("com.ibm.xtools.uml.diagram.internal.views.UMLTextCompartmentView"))); //$NON-NLS-1$
		nodeMap.put("Qualifier", //$NON-NLS-1$
			umlTextCompartmentViewClass != null
				? umlTextCompartmentViewClass
				: (umlTextCompartmentViewClass = getNodeViewClass0("com.ibm.xtools.uml.diagram.internal.views.UMLTextCompartmentView"))); //$NON-NLS-1$
		nodeMap.put("ValueSpecification", //$NON-NLS-1$
			umlTextCompartmentViewClass != null
				? umlTextCompartmentViewClass
				: (umlTextCompartmentViewClass = getNodeViewClass0("com.ibm.xtools.uml.diagram.internal.views.UMLTextCompartmentView"))); //$NON-NLS-1$
		nodeMap.put("CommentBody", //$NON-NLS-1$
			umlTextCompartmentViewClass != null
				? umlTextCompartmentViewClass
				: (umlTextCompartmentViewClass = getNodeViewClass0("com.ibm.xtools.uml.diagram.internal.views.UMLTextCompartmentView"))); //$NON-NLS-1$
		nodeMap.put("FromMultiplicity", //$NON-NLS-1$
			umlTextCompartmentViewClass != null
				? umlTextCompartmentViewClass
				: (umlTextCompartmentViewClass = getNodeViewClass0("com.ibm.xtools.uml.diagram.internal.views.UMLTextCompartmentView"))); //$NON-NLS-1$
		nodeMap.put("ToMultiplicity", //$NON-NLS-1$
			umlTextCompartmentViewClass != null
				? umlTextCompartmentViewClass
				: (umlTextCompartmentViewClass = getNodeViewClass0("com.ibm.xtools.uml.diagram.internal.views.UMLTextCompartmentView"))); //$NON-NLS-1$
		nodeMap.put("FromRole", //$NON-NLS-1$
			umlTextCompartmentViewClass != null
				? umlTextCompartmentViewClass
				: (umlTextCompartmentViewClass = getNodeViewClass0("com.ibm.xtools.uml.diagram.internal.views.UMLTextCompartmentView"))); //$NON-NLS-1$
		nodeMap.put("ToRole", //$NON-NLS-1$
			umlTextCompartmentViewClass != null
				? umlTextCompartmentViewClass
				: (umlTextCompartmentViewClass = getNodeViewClass0("com.ibm.xtools.uml.diagram.internal.views.UMLTextCompartmentView"))); //$NON-NLS-1$
		nodeMap.put("RoleConstraint", //$NON-NLS-1$
			umlTextCompartmentViewClass != null
				? umlTextCompartmentViewClass
				: (umlTextCompartmentViewClass = getNodeViewClass0("com.ibm.xtools.uml.diagram.internal.views.UMLTextCompartmentView"))); //$NON-NLS-1$
		nodeMap.put("NameLabel", //$NON-NLS-1$
			nameLabelViewClass != null
				? nameLabelViewClass
				: (nameLabelViewClass = getNodeViewClass0("com.ibm.xtools.uml.diagram.internal.views.NameLabelView"))); //$NON-NLS-1$
		nodeMap.put("KindLabel", //$NON-NLS-1$
			kindLabelViewClass != null
				? kindLabelViewClass
				: (kindLabelViewClass = getNodeViewClass0("com.ibm.xtools.uml.diagram.internal.views.KindLabelView"))); //$NON-NLS-1$
		nodeMap.put("FromMultiplicityLabel", //$NON-NLS-1$
			sourceMultiplicityLabelViewClass != null
				? sourceMultiplicityLabelViewClass
				: (sourceMultiplicityLabelViewClass = getNodeViewClass0("com.ibm.xtools.uml.diagram.internal.views.SourceMultiplicityLabelView"))); //$NON-NLS-1$
		nodeMap.put("ToMultiplicityLabel", //$NON-NLS-1$
			targetMultiplicityLabelViewClass != null
				? targetMultiplicityLabelViewClass
				: (targetMultiplicityLabelViewClass = getNodeViewClass0("com.ibm.xtools.uml.diagram.internal.views.TargetMultiplicityLabelView"))); //$NON-NLS-1$
		nodeMap.put("FromRoleLabel", //$NON-NLS-1$
			sourceRoleLabelViewClass != null
				? sourceRoleLabelViewClass
				: (sourceRoleLabelViewClass = getNodeViewClass0("com.ibm.xtools.uml.diagram.internal.views.SourceRoleLabelView"))); //$NON-NLS-1$
		nodeMap.put("ToRoleLabel", //$NON-NLS-1$
			targetRoleLabelViewClass != null
				? targetRoleLabelViewClass
				: (targetRoleLabelViewClass = getNodeViewClass0("com.ibm.xtools.uml.diagram.internal.views.TargetRoleLabelView"))); //$NON-NLS-1$
		// Most labels get their own view class, but the To and From qualifier labels share
		// QualifierLabelView. The To and From constraint labels likewise share
		// RoleConstraintListLabelView.
		nodeMap.put("ToQualifierLabel", //$NON-NLS-1$
			qualifierLabelViewClass != null
				? qualifierLabelViewClass
				: (qualifierLabelViewClass = getNodeViewClass0("com.ibm.xtools.uml.diagram.internal.views.QualifierLabelView"))); //$NON-NLS-1$
		nodeMap.put("FromQualifierLabel", //$NON-NLS-1$
			qualifierLabelViewClass != null
				? qualifierLabelViewClass
				: (qualifierLabelViewClass = getNodeViewClass0("com.ibm.xtools.uml.diagram.internal.views.QualifierLabelView"))); //$NON-NLS-1$
		nodeMap.put("FromConstraintLabel", //$NON-NLS-1$
			roleConstraintListLabelViewClass != null
				? roleConstraintListLabelViewClass
				: (roleConstraintListLabelViewClass = getNodeViewClass0("com.ibm.xtools.uml.diagram.internal.views.RoleConstraintListLabelView"))); //$NON-NLS-1$
		nodeMap.put("ToConstraintLabel", //$NON-NLS-1$
			roleConstraintListLabelViewClass != null
				? roleConstraintListLabelViewClass
				: (roleConstraintListLabelViewClass = getNodeViewClass0("com.ibm.xtools.uml.diagram.internal.views.RoleConstraintListLabelView"))); //$NON-NLS-1$
		nodeMap.put("AttributeCompartment", //$NON-NLS-1$
			attributeListCompartmentViewClass != null
				? attributeListCompartmentViewClass
				: (attributeListCompartmentViewClass = getNodeViewClass0("com.ibm.xtools.uml.diagram.internal.views.AttributeListCompartmentView"))); //$NON-NLS-1$
		nodeMap.put("OperationCompartment", //$NON-NLS-1$
			operationListCompartmentViewClass != null
				? operationListCompartmentViewClass
				: (operationListCompartmentViewClass = getNodeViewClass0("com.ibm.xtools.uml.diagram.internal.views.OperationListCompartmentView"))); //$NON-NLS-1$
		nodeMap.put("QualifierCompartment", //$NON-NLS-1$
			qualifierListCompartmentViewClass != null
				? qualifierListCompartmentViewClass
				: (qualifierListCompartmentViewClass = getNodeViewClass0("com.ibm.xtools.uml.diagram.internal.views.QualifierListCompartmentView"))); //$NON-NLS-1$
		nodeMap.put("ImageCompartment", //$NON-NLS-1$
			imageCompartmentViewClass != null
				? imageCompartmentViewClass
				: (imageCompartmentViewClass = getNodeViewClass0("com.ibm.xtools.uml.diagram.internal.views.ImageCompartmentView"))); //$NON-NLS-1$
		// This is the entry that sets umlListCompartmentViewClass, which the two interface list
		// entries below read without loading it.
		nodeMap.put("FromConstraintCompartment", //$NON-NLS-1$
			umlListCompartmentViewClass != null
				? umlListCompartmentViewClass
				: (umlListCompartmentViewClass = getNodeViewClass0("com.ibm.xtools.uml.diagram.internal.views.UMLListCompartmentView"))); //$NON-NLS-1$
		nodeMap.put("ToConstraintCompartment", //$NON-NLS-1$
			umlListCompartmentViewClass != null
				? umlListCompartmentViewClass
				: (umlListCompartmentViewClass = getNodeViewClass0("com.ibm.xtools.uml.diagram.internal.views.UMLListCompartmentView"))); //$NON-NLS-1$
		// the interfaces a component provides and requires
		nodeMap.put("ProvidedInterfaceListCompartment", umlListCompartmentViewClass); //$NON-NLS-1$
		// Both interface list puts read the static field directly, so they depend on the
		// constraint compartment entries above having filled it. Placed before those entries, they
		// would store null on a first construction.
		nodeMap.put("RequiredInterfaceListCompartment", umlListCompartmentViewClass); //$NON-NLS-1$
		// Unlike the string hints, these two keys are metaclass objects taken from the UML2
		// package singleton. They are reachable only through the semantic-class fallback in
		// getNodeViewClass.
		nodeMap.put(UML2Package.eINSTANCE.getConstraint(),
			constraintViewClass != null
				? constraintViewClass
				: (constraintViewClass = getNodeViewClass0("com.ibm.xtools.uml.diagram.internal.views.ConstraintView"))); //$NON-NLS-1$
		nodeMap.put(UML2Package.eINSTANCE.getComment(),
			commentViewClass != null
				? commentViewClass
				: (commentViewClass = getNodeViewClass0("com.ibm.xtools.uml.diagram.internal.views.CommentView"))); //$NON-NLS-1$
		// The URL type reuses the comment view. It is keyed by the type's name string, so it is
		// found through an explicit hint rather than through the class fallback.
		nodeMap.put(UMLType.URL.getName(),
			commentViewClass != null
				? commentViewClass
				: (commentViewClass = getNodeViewClass0("com.ibm.xtools.uml.diagram.internal.views.CommentView"))); //$NON-NLS-1$
	}

	/**
	 * Keyed by diagram kind name and created at declaration, unlike the other two maps.
	 */
	private Map diagramMap = new HashMap();

	/**
	 * Keyed by connector semantic hint strings and filled only in the constructor.
	 */
	private Map connectorMap;

	/**
	 * Mixes String keys with metaclass object keys. Lookups compare by equals, and a String never
	 * equals a non-String, so a hint can never hit a metaclass entry.
	 */
	private Map nodeMap;

	/**
	 * Gets the diagram view class for a given diagram kind
	 * 
	 * @param semanticAdapter
	 *            the element from which to get the diagram view class
	 * @param diagramKind
	 *            the diagram kind
	 * @return the diagram view's class
	 */
	protected Class getDiagramViewClass(IAdaptable semanticAdapter, String diagramKind) {
		// Returns null for any kind other than the freeform one, including a null kind. The
		// semantic adapter plays no part in the lookup.
		return (Class) diagramMap.get(diagramKind);
	}

	/**
	 * Gets the connector view class for a given connector hint
	 * 
	 * @param semanticAdapter
	 *            the element from which to get the connector view class
	 * @param containerView
	 *            the container view
	 * @param semanticHint
	 *            the connector hint
	 * @return the connector view's class
	 */
	protected Class getConnectorViewClass(IAdaptable semanticAdapter, IContainerView containerView,
			String semanticHint) {
		// Only the reference and owned-element hints have entries, so any other hint, or null,
		// gives null. The adapter and container view are ignored.
		return (Class) connectorMap.get(semanticHint);
	}

	/**
	 * Gets the node view class for a given node hint
	 * 
	 * @param semanticAdapter
	 *            the element from which to get the node view class
	 * @param containerView
	 *            the container view
	 * @param semanticHint
	 *            the node hint
	 * @return the node view's class
	 */
	protected Class getNodeViewClass(IAdaptable semanticAdapter, IContainerView containerView,
			String semanticHint) {
		// A non-empty hint decides alone: an unknown hint returns null and does not fall back to
		// the element's class. For example, "Attribute" yields the text compartment view, while an
		// unregistered hint such as "Foo" yields null.
		if (semanticHint != null && semanticHint.length() > 0) {
			return (Class) nodeMap.get(semanticHint);
		}

		// With a null or empty hint, the key is whatever getSemanticEClass returns for the
		// adapter. A Constraint or Comment metaclass finds its view, and any other value gives
		// null.
		return (Class) nodeMap.get(getSemanticEClass(semanticAdapter));
	}

	// View classes, resolved by name on first use and shared by all instances
	static Class nonMachineDiagramViewClass;

	static Class referenceConnectorViewClass;

	static Class ownedElementConnectorViewClass;

	/**
	 * Shared by thirteen text compartment hints, starting with "Name", and set while the first of
	 * them is registered.
	 */
	static Class umlTextCompartmentViewClass;

	static Class nameLabelViewClass;

	static Class kindLabelViewClass;

	static Class sourceMultiplicityLabelViewClass;

	static Class targetMultiplicityLabelViewClass;

	static Class sourceRoleLabelViewClass;

	static Class targetRoleLabelViewClass;

	/**
	 * Serves both the To and From qualifier label hints.
	 */
	static Class qualifierLabelViewClass;

	/**
	 * Serves both the To and From constraint label hints.
	 */
	static Class roleConstraintListLabelViewClass;

	static Class attributeListCompartmentViewClass;

	static Class operationListCompartmentViewClass;

	static Class qualifierListCompartmentViewClass;

	static Class imageCompartmentViewClass;

	/**
	 * Filled by the constraint compartment entries, then read directly by the provided and
	 * required interface list entries.
	 */
	static Class umlListCompartmentViewClass;

	static Class constraintViewClass;

	/**
	 * Used for both the Comment metaclass key and the URL type name key.
	 */
	static Class commentViewClass;

	/**
	 * Loads the class by name with Class.forName, which uses this class's defining loader and
	 * initializes the loaded class. A checked ClassNotFoundException is rethrown as an unchecked
	 * NoClassDefFoundError that carries only its message, so the constructor declares no
	 * exception.
	 */
	private static Class getDiagramViewClass0(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Uses the same loading and error conversion as getDiagramViewClass0, here for the two
	 * connector view classes.
	 */
	private static Class getConnectorViewClass0(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Uses the same loading and error conversion as getDiagramViewClass0, here for every node,
	 * label and compartment view class.
	 */
	private static Class getNodeViewClass0(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
