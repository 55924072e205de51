package com.ibm.xtools.uml.core.internal.util;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.UML2Package;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

/**
 * Finds or makes the element that owns a new diagram: sequence and
 * communication diagrams belong to an interaction, state chart diagrams to a
 * state machine, activity diagrams to an activity; the others to the
 * element given.
 */
public class DiagramOwnerFactory {

	/**
	 * Only static methods are offered, so no instances are made.
	 */
	private DiagramOwnerFactory() {
		super();
	}

	/**
	 * @param kind a kind of diagram
	 * @return the metaclass of the behaviour that owns diagrams of the kind,
	 *         or null if any element may own them
	 */
	public static EClass getOwnerKind(UMLDiagramKind kind) {
		if (kind == null) {
			return null;
		}
		// Sequence and communication diagrams share one owner metaclass: both live in an
		// interaction.
		switch (kind.getValue()) {
			case UMLDiagramKind.SEQUENCE:
			case UMLDiagramKind.COMMUNICATION:
				return UML2Package.eINSTANCE.getInteraction();
			case UMLDiagramKind.STATECHART:
				return UML2Package.eINSTANCE.getStateMachine();
			case UMLDiagramKind.ACTIVITY:
				return UML2Package.eINSTANCE.getActivity();
			default:
				return null;
		}
	}

	/**
	 * The owner of a new diagram of the kind in the context: the context
	 * itself if it may own it, else a new behaviour of the needed metaclass
	 * in the context (made in a write operation).
	 * 
	 * @param context the element chosen
	 * @param kind the kind of the diagram
	 * @return the owner, or the context if no behaviour can be made there
	 */
	public static EObject createDiagramOwner(final EObject context, UMLDiagramKind kind) {
		final EClass ownerKind = getOwnerKind(kind);
		// Each of these cases returns the context unchanged, and no write operation is started.
		// They are: the kind needs no behaviour, there is no context, the context already is the
		// needed behaviour, or it cannot hold one.
		if (ownerKind == null || context == null || ownerKind.isInstance(context)
			|| !EObjectUtil.canContain(context, ownerKind, false)) {
			return context;
		}
		// The new behaviour changes the model, so it is made inside a write operation.
		return (EObject) OperationUtil.runAsWrite(new MRunnable() {

			public Object run() {
				EObject owner = EObjectUtil.create(context, null, ownerKind);
				if (owner != null) {
					// The name is taken from the metaclass name, for example "Interaction", and
					// made unique in its owner.
					UMLElementNameUtil.setUniqueName(owner, ownerKind.getName());
				}
				// If nothing was created, the context still serves as the owner, so a non-null
				// context never yields null.
				return owner == null ? context : owner;
			}
		});
	}
}
