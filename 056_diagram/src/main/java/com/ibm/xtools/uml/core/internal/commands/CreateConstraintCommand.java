package com.ibm.xtools.uml.core.internal.commands;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Namespace;
import org.eclipse.uml2.UML2Package;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.uml.core.internal.util.UMLElementNameUtil;

/**
 * Creates a constraint, owned as a rule by the nearest namespace of the
 * context, with an empty opaque specification; it may constrain the context.
 */
public class CreateConstraintCommand
	extends CreateUMLElementCommand {

	private final boolean constrainContext;

	/**
	 * @param label the label
	 * @param elementContext the context
	 * @param constrainContext whether the context becomes a constrained
	 *            element of the new constraint
	 */
	public CreateConstraintCommand(String label, EObject elementContext, boolean constrainContext) {
		super(label, elementContext, UML2Package.eINSTANCE.getConstraint());
		this.constrainContext = constrainContext;
	}

	private Namespace getNamespace() {
		// The walk starts at the context itself, so a namespace context owns the new rule
		// directly.
		for (EObject o = getElementContext(); o != null; o = o.eContainer()) {
			if (o instanceof Namespace) {
				return (Namespace) o;
			}
		}
		return null;
	}

	protected boolean isSupportedElementKind(EObject anElementContext, EClass anElementKind,
			EStructuralFeature slot) {
		// The kind and slot are ignored: the command is supported exactly when some container, or
		// the context itself, is a namespace.
		return getNamespace() != null;
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		// Relies on the check above having found a namespace; without one this throws
		// NullPointerException.
		Constraint constraint = getNamespace().createOwnedRule();
		UMLElementNameUtil.setUniqueName(constraint, getDefaultName());
		constraint.createSpecification(UML2Package.eINSTANCE.getOpaqueExpression());
		// Only a UML element context is constrained, and never the namespace that owns the
		// constraint, so a namespace does not end up constraining itself through its own rule.
		if (constrainContext && getElementContext() instanceof Element
			&& getElementContext() != constraint.eContainer()) {
			constraint.getConstrainedElements().add(getElementContext());
		}
		return newOKCommandResult(constraint);
	}
}
