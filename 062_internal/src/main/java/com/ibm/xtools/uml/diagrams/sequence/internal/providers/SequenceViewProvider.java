/*
 * Supplies the view classes for sequence diagram elements to the presentation view service. The
 * constructor fills two lookup tables, one for nodes keyed by UML2 metaclass or by semantic hint
 * string and one for connectors keyed by metaclass, with classes loaded by name through the _init
 * methods and kept in static fields. The provides overloads decide whether a create-view request
 * is on a diagram this provider serves before passing it to the superclass. The get...ViewClass
 * overrides answer with a class from those tables, or null when none is mapped.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.providers;

import com.ibm.xtools.emf.msl.internal.MetaModelUtil;
import com.ibm.xtools.presentation.internal.services.view.AbstractViewProvider;
import com.ibm.xtools.presentation.internal.services.view.CreateChildViewOperation;
import com.ibm.xtools.presentation.internal.services.view.CreateConnectorViewOperation;
import com.ibm.xtools.presentation.internal.services.view.CreateNodeViewOperation;
import com.ibm.xtools.presentation.internal.services.view.CreateViewForKindOperation;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.uml.diagram.internal.views.NonMachineDiagramView;
import com.ibm.xtools.uml.diagrams.sequence.internal.views.MessageView;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import java.util.HashMap;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Interaction;
import org.eclipse.uml2.UML2Package;

public class SequenceViewProvider
	extends AbstractViewProvider {

	/**
	 * Node view classes keyed either by an EClass from UML2Package or by a semantic hint string;
	 * getNodeViewClass looks up both kinds of key in this one map.
	 */
	private HashMap nodeMap = new HashMap();

	/**
	 * Connector view classes keyed by EClass; the Message metaclass is the only entry.
	 */
	private HashMap connectorMap = new HashMap();

	public SequenceViewProvider() {
		// Each entry reuses the static cache field if a previous instance or an earlier line has
		// already set it, otherwise it loads the class and stores it, so a class is looked up by
		// name only while its field is still null.
		nodeMap.put(UML2Package.eINSTANCE.getLifeline(), lifelineViewCache != null ? lifelineViewCache : (lifelineViewCache = _initLifelineViewCache()));
		nodeMap.put(UML2Package.eINSTANCE.getInteraction(), interactionViewCache != null ? interactionViewCache : (interactionViewCache = _initInteractionViewCache()));
		nodeMap.put(UML2Package.eINSTANCE.getCombinedFragment(), combinedFragmentViewCache != null ? combinedFragmentViewCache : (combinedFragmentViewCache = _initCombinedFragmentViewCache()));
		nodeMap.put(UML2Package.eINSTANCE.getExecutionOccurrence(), executionOccuranceViewCache != null ? executionOccuranceViewCache : (executionOccuranceViewCache = _initExecutionOccuranceViewCache()));
		nodeMap.put(UML2Package.eINSTANCE.getInteractionOccurrence(), interactionOccurrenceViewCache != null ? interactionOccurrenceViewCache : (interactionOccurrenceViewCache = _initInteractionOccurrenceViewCache()));
		nodeMap.put(UML2Package.eINSTANCE.getGate(), gateViewCache != null ? gateViewCache : (gateViewCache = _initGateViewCache()));
		nodeMap.put(UML2Package.eINSTANCE.getInteractionConstraint(), guardContainerViewCache != null ? guardContainerViewCache : (guardContainerViewCache = _initGuardContainerViewCache()));
		nodeMap.put(UML2Package.eINSTANCE.getStop(), stopNodeViewCache != null ? stopNodeViewCache : (stopNodeViewCache = _initStopNodeViewCache()));
		nodeMap.put(UML2Package.eINSTANCE.getInteractionOperand(), interactionOperandViewCache != null ? interactionOperandViewCache : (interactionOperandViewCache = _initInteractionOperandViewCache()));
		// Plain string keys serve requests that arrive with a semantic hint rather than a semantic
		// element, for example the hint "guard" resolves to GuardView.
		nodeMap.put("interaction_compartment", interactionCompartmentViewCache != null ? //$NON-NLS-1$
			interactionCompartmentViewCache : (interactionCompartmentViewCache = _initInteractionCompartmentViewCache()));
		nodeMap.put("guard", guardViewCache != null ? guardViewCache : (guardViewCache = _initGuardViewCache())); //$NON-NLS-1$ 
		// Gate, Interaction and InteractionConstraint are entered a second time under the key that
		// MetaModelUtil.getID returns, so a hint carrying that ID resolves to the same view class
		// as a lookup by the metaclass itself.
		nodeMap.put(MetaModelUtil.getID(UML2Package.eINSTANCE.getGate()), gateViewCache != null ? gateViewCache : (gateViewCache = _initGateViewCache()));
		nodeMap.put(MetaModelUtil.getID(UML2Package.eINSTANCE.getInteraction()), interactionViewCache != null ? interactionViewCache : (interactionViewCache = _initInteractionViewCache()));
		nodeMap.put(MetaModelUtil.getID(UML2Package.eINSTANCE.getInteractionConstraint()), guardContainerViewCache != null ? guardContainerViewCache : (guardContainerViewCache = _initGuardContainerViewCache()));

		connectorMap.put(UML2Package.eINSTANCE.getMessage(), messageViewCache != null ? messageViewCache : (messageViewCache = _initMessageViewCache()));
	}

	/**
	 * A non-empty hint takes precedence over the semantic element: the hint becomes the map key
	 * and the adapter is not consulted, so a hint that is not a key yields null even when the
	 * element's EClass is mapped. With a null or empty hint, the element's EClass is the key
	 * instead.
	 */
	protected Class getNodeViewClass(IAdaptable semanticAdapter, IContainerView containerView, String semanticHint) {
		if (semanticHint != null && semanticHint.length() > 0) {
			// MessageNameLabel is not a key in nodeMap, and it is resolved only for a label placed
			// inside a MessageView; under any other container the same hint falls through to the
			// map lookup and gets null.
			if (semanticHint.equals("MessageNameLabel") && containerView instanceof MessageView) { //$NON-NLS-1$ 
				return messageLabelViewCache != null ? messageLabelViewCache : (messageLabelViewCache = _initMessageLabelViewCache());
			}
			return (Class) nodeMap.get(semanticHint);
		}
		return (Class) nodeMap.get(getSemanticEClass(semanticAdapter));
	}

	protected Class getConnectorViewClass(IAdaptable semanticAdapter, IContainerView containerView, String semanticHint) {
		// The container and the hint are ignored, so a Message element maps to MessageView and any
		// other EClass gives null.
		return (Class) connectorMap.get(getSemanticEClass(semanticAdapter));
	}

	protected Class getDiagramViewClass(IAdaptable semanticAdapter, String diagramKind) {
		// A null adapter leaves eObj null, which fails the instanceof test below, so the method
		// returns null.
		EObject eObj = semanticAdapter != null ? (EObject) semanticAdapter.getAdapter(eObjectCache != null ? eObjectCache : (eObjectCache = _initEObjectCache())) : null;
		// Both conditions must hold. An Interaction paired with any other kind string gets null,
		// and so does a sequence kind request for an element that is not an Interaction.
		if (eObj instanceof Interaction && UMLDiagramKind.SEQUENCE_LITERAL.toString().equals(diagramKind)) {
			return sequenceDiagramViewCache != null ? sequenceDiagramViewCache : (sequenceDiagramViewCache = _initSequenceDiagramViewCache());
		}
		return null;
	}

	// View classes are resolved by name on first use and cached in these fields.
	static Class lifelineViewCache;

	/**
	 * Wraps the checked ClassNotFoundException in a NoClassDefFoundError so that the constructor
	 * and the lookup methods can call this without a throws clause; every other _init method
	 * follows the same pattern.
	 */
	private Class _initLifelineViewCache() {
		try {
			return Class.forName("com.ibm.xtools.uml.diagrams.sequence.internal.views.LifelineView");
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	static Class interactionViewCache;

	private Class _initInteractionViewCache() {
		try {
			return Class.forName("com.ibm.xtools.uml.diagrams.sequence.internal.views.InteractionView");
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	static Class combinedFragmentViewCache;

	private Class _initCombinedFragmentViewCache() {
		try {
			return Class.forName("com.ibm.xtools.uml.diagrams.sequence.internal.views.CombinedFragmentView");
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	static Class executionOccuranceViewCache;

	private Class _initExecutionOccuranceViewCache() {
		try {
			return Class.forName("com.ibm.xtools.uml.diagrams.sequence.internal.views.ExecutionOccuranceView");
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	static Class interactionOccurrenceViewCache;

	private Class _initInteractionOccurrenceViewCache() {
		try {
			return Class.forName("com.ibm.xtools.uml.diagrams.sequence.internal.views.InteractionOccurrenceView");
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	static Class gateViewCache;

	private Class _initGateViewCache() {
		try {
			return Class.forName("com.ibm.xtools.uml.diagram.internal.views.GateView");
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	static Class guardContainerViewCache;

	private Class _initGuardContainerViewCache() {
		try {
			return Class.forName("com.ibm.xtools.uml.diagrams.sequence.internal.views.GuardContainerView");
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	static Class stopNodeViewCache;

	private Class _initStopNodeViewCache() {
		try {
			return Class.forName("com.ibm.xtools.uml.diagrams.sequence.internal.views.StopNodeView");
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	static Class interactionOperandViewCache;

	private Class _initInteractionOperandViewCache() {
		try {
			return Class.forName("com.ibm.xtools.uml.diagrams.sequence.internal.views.InteractionOperandView");
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	static Class interactionCompartmentViewCache;

	private Class _initInteractionCompartmentViewCache() {
		try {
			return Class.forName("com.ibm.xtools.uml.diagrams.sequence.internal.views.InteractionCompartmentView");
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	static Class guardViewCache;

	private Class _initGuardViewCache() {
		try {
			return Class.forName("com.ibm.xtools.uml.diagrams.sequence.internal.views.GuardView");
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	static Class messageViewCache;

	private Class _initMessageViewCache() {
		try {
			return Class.forName("com.ibm.xtools.uml.diagrams.sequence.internal.views.MessageView");
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	static Class messageLabelViewCache;

	private Class _initMessageLabelViewCache() {
		try {
			return Class.forName("com.ibm.xtools.uml.diagrams.sequence.internal.views.MessageLabelView");
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Holds the EObject interface, which is the adapter type that both getAdapter calls in this
	 * class request.
	 */
	static Class eObjectCache;

	private Class _initEObjectCache() {
		try {
			return Class.forName("org.eclipse.emf.ecore.EObject");
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	static Class sequenceDiagramViewCache;

	private Class _initSequenceDiagramViewCache() {
		try {
			return Class.forName("com.ibm.xtools.uml.diagrams.sequence.internal.views.SequenceDiagramView");
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * The kind comes from the diagram reached through the container view, not from the container
	 * itself. The semantic type is mapped through UMLDiagramKind.get, and the result is compared
	 * by reference with the sequence literal.
	 */
	protected boolean isSequenceDiagram(CreateChildViewOperation theOperation) {
		IDiagramView theDgrm = theOperation.getContainerView().getDiagramView();
		UMLDiagramKind iType = UMLDiagramKind.get(theDgrm.getSemanticType());
		if (UMLDiagramKind.SEQUENCE_LITERAL == iType) {
			return true;
		}
		return false;
	}

	/**
	 * Tests the type of the owning diagram view, not of the container, so containers nested
	 * anywhere on a NonMachineDiagramView also count.
	 */
	protected boolean isNonMachineDiagram(CreateChildViewOperation theOperation) {
		return theOperation.getContainerView().getDiagramView() instanceof NonMachineDiagramView;
	}

	protected boolean provides(CreateConnectorViewOperation operation) {
		// Connectors are offered on both sequence and non-machine diagrams, and any other diagram
		// is refused before the superclass is asked.
		if (!isSequenceDiagram(operation) && !isNonMachineDiagram(operation)) {
			return false;
		}
		return super.provides(operation);
	}

	protected boolean provides(CreateNodeViewOperation operation) {
		boolean nonMachineDiagram = isNonMachineDiagram(operation);
		if (!isSequenceDiagram(operation) && !nonMachineDiagram) {
			return false;
		}
		// On a non-machine diagram only interactions may be placed directly on the diagram.
		if (nonMachineDiagram && operation.getContainerView() instanceof IDiagramView) {
			// A top-level node on a non-machine diagram is accepted only when its semantic adapter
			// yields an Interaction, and either answer is final because the superclass is not
			// asked. Nodes inside containers on such a diagram go on to the checks below.
			if (!(operation.getSemanticAdapter() != null && operation.getSemanticAdapter().getAdapter(eObjectCache != null ? eObjectCache : (eObjectCache = _initEObjectCache())) instanceof Interaction)) {
				return false;
			}
			return true;
		}
		// Matches the special case in getNodeViewClass: a message name label inside a MessageView
		// is accepted here without the superclass check, because its hint is not a key in nodeMap.
		if (operation.getSemanticHint().equals("MessageNameLabel") && operation.getContainerView() instanceof MessageView) { //$NON-NLS-1$ 
			return true;
		}
		return super.provides(operation);
	}

	protected boolean provides(CreateViewForKindOperation operation) {
		// Unlike the other two overloads, a non-machine diagram is not enough here, so only a
		// request on a sequence diagram reaches the superclass.
		if (!isSequenceDiagram(operation)) {
			return false;
		}
		return super.provides(operation);
	}
}
