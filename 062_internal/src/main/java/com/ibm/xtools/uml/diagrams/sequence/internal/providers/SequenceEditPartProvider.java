package com.ibm.xtools.uml.diagrams.sequence.internal.providers;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.uml2.UML2Package;

import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.emf.msl.internal.MetaModelUtil;
import com.ibm.xtools.presentation.internal.services.editpart.AbstractEditPartProvider;
import com.ibm.xtools.presentation.internal.services.editpart.CreateGraphicEditPartOperation;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.presentation.internal.view.ILabelView;
import com.ibm.xtools.presentation.internal.view.IShapeCompartmentView;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.presentation.internal.view.ITextCompartmentView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagram.internal.views.NonMachineDiagramView;
import com.ibm.xtools.uml.diagrams.sequence.internal.views.SequenceDiagramView;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

/**
 * Provides the edit parts of the views that the sequence view provider makes:
 * the sequence diagram, the interaction and its compartment, lifelines,
 * messages and their name labels, execution occurrences, stop nodes, combined
 * fragments, interaction occurrences, gates and guards.
 */
public class SequenceEditPartProvider
	extends AbstractEditPartProvider {

	/**
	 * Shape edit part classes, keyed by the semantic hints and the
	 * metaclasses that the sequence view provider maps to shape views.
	 */
	private Map shapeMap = new HashMap();

	/** Shape compartment edit part classes, keyed by semantic hint. */
	private Map shapeCompartmentMap = new HashMap();

	/** Text compartment edit part classes, keyed by metaclass of the "Name". */
	private Map nameMap = new HashMap();

	/**
	 * Maps the views of the sequence view provider to the constructors of the
	 * sequence edit parts.
	 */
	public SequenceEditPartProvider() {
		UML2Package uml2 = UML2Package.eINSTANCE;
		// Metaclass keys serve views whose hint finds nothing; getShapeEditPartClass then looks up
		// the element's metaclass.
		shapeMap.put(uml2.getLifeline(), loadClass("LifelineEditPart")); //$NON-NLS-1$
		shapeMap.put(uml2.getInteraction(), loadClass("InteractionEditPart")); //$NON-NLS-1$
		shapeMap.put(uml2.getCombinedFragment(), loadClass("CombinedFragmentEditPart")); //$NON-NLS-1$
		shapeMap.put(uml2.getExecutionOccurrence(), loadClass("ExecutionOccurrenceEditPart")); //$NON-NLS-1$
		shapeMap.put(uml2.getInteractionOccurrence(), loadClass("InteractionOccurenceEditPart")); //$NON-NLS-1$
		shapeMap.put(uml2.getGate(), loadClass("InteractionGateEditPart")); //$NON-NLS-1$
		shapeMap.put(uml2.getInteractionConstraint(), loadClass("GuardContainerEditPart")); //$NON-NLS-1$
		shapeMap.put(uml2.getStop(), loadClass("StopNodeEditPart")); //$NON-NLS-1$
		// hints holding a metaclass id give the same edit part as the metaclass
		shapeMap.put(MetaModelUtil.getID(uml2.getGate()), shapeMap.get(uml2.getGate()));
		// These lines read the metaclass entries already put, so they must stay after them. Placed
		// earlier, they would map the ids to null.
		shapeMap.put(MetaModelUtil.getID(uml2.getInteraction()), shapeMap.get(uml2.getInteraction()));
		shapeMap.put(MetaModelUtil.getID(uml2.getInteractionConstraint()), shapeMap.get(uml2.getInteractionConstraint()));

		// This is the only shape compartment mapped; it is looked up by the view's semantic type
		// alone.
		shapeCompartmentMap.put("interaction_compartment", loadClass("InteractionCompartmentEditPart")); //$NON-NLS-1$ //$NON-NLS-2$

		// Only lifeline and message names have entries, so a "Name" compartment of any other
		// element gets null.
		nameMap.put(uml2.getLifeline(), loadClass("LifelineNameCompartmentEditPart")); //$NON-NLS-1$
		nameMap.put(uml2.getMessage(), loadClass("MessageNameCompartmentEditPart")); //$NON-NLS-1$
	}

	/**
	 * Loads a sequence edit part class by its simple name.
	 */
	private static Class loadClass(String simpleName) {
		try {
			return Class.forName("com.ibm.xtools.uml.diagrams.sequence.internal.editparts." + simpleName); //$NON-NLS-1$
		} catch (ClassNotFoundException e) {
			// The constructor loads every mapped class, so a missing edit part class stops the
			// provider from being built at all; it surfaces as an unchecked error.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	protected Class getDiagramEditPartClass(IDiagramView view) {
		// Any other diagram view gets null, which makes provides refuse it and leaves it to other
		// providers.
		return view instanceof SequenceDiagramView ? loadClass("SequenceDiagramEditPart") : null; //$NON-NLS-1$
	}

	/**
	 * A shape's semantic hint is tried first, then the metaclass of its
	 * element (shapes made with an empty hint).
	 */
	protected Class getShapeEditPartClass(IShapeView view) {
		Class result = (Class) shapeMap.get(view.getSemanticType());
		// A view with neither a mapped hint nor an element gets null, since the metaclass is then
		// null and the map holds no null key.
		return result != null ? result : (Class) shapeMap.get(getReferencedElementEClass(view));
	}

	protected Class getShapeCompartmentEditPartClass(IShapeCompartmentView view) {
		return (Class) shapeCompartmentMap.get(view.getSemanticType());
	}

	protected Class getConnectorEditPartClass(IConnectorView view) {
		// The metaclass is compared by identity, so only an element whose metaclass is exactly
		// Message gets a message edit part.
		return getReferencedElementEClass(view) == UML2Package.eINSTANCE.getMessage()
			? loadClass("MessageEditPart") : null; //$NON-NLS-1$
	}

	/**
	 * The message name label is drawn by the common label edit part, which
	 * holds the message's name compartment.
	 */
	protected Class getLabelEditPartClass(ILabelView view) {
		if (!"MessageNameLabel".equals(view.getSemanticType())) //$NON-NLS-1$
			return null;
		try {
			// This class is loaded from the common diagram package, not from the sequence edit
			// part package that loadClass uses.
			return Class.forName("com.ibm.xtools.uml.diagram.internal.editparts.UMLLabelEditPart"); //$NON-NLS-1$
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * The names of lifelines and messages, and the guards of interaction
	 * constraints.
	 */
	protected Class getTextCompartmentEditPartClass(ITextCompartmentView view) {
		String type = view.getSemanticType();
		// A guard is found by hint alone; a "Name" compartment is further told apart by its
		// element's metaclass.
		if ("guard".equals(type)) //$NON-NLS-1$
			return loadClass("GuardEditPart"); //$NON-NLS-1$
		if ("Name".equals(type)) //$NON-NLS-1$
			return (Class) nameMap.get(getReferencedElementEClass(view));
		return null;
	}

	/**
	 * Provides for the views of sequence diagrams, and of the interactions
	 * that non-machine diagrams show.
	 */
	public boolean provides(IOperation operation) {
		if (operation instanceof CreateGraphicEditPartOperation) {
			IView view = ((CreateGraphicEditPartOperation) operation).getView();
			IDiagramView diagramView = view.getDiagramView();
			// The diagram's semantic type decides, not the view's own, and a view with no diagram
			// is refused.
			if (diagramView != null
				&& (UMLDiagramKind.SEQUENCE_LITERAL.getName().equals(diagramView.getSemanticType())
					|| diagramView instanceof NonMachineDiagramView)) {
				// The base check still refuses any view for which no edit part class is mapped.
				return super.provides(operation);
			}
		}
		return false;
	}
}
