package com.ibm.xtools.uml.core.internal.commands;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.UML2Package;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.uml.core.internal.util.RelationshipUtil;
import com.ibm.xtools.uml.core.internal.util.UMLAssociationKindType;
import com.ibm.xtools.uml.core.internal.util.UMLElementUtil;
import com.ibm.xtools.uml2.msl.internal.operations.AssociationOperations;

/**
 * Creates a binary association from the source classifier to the target, of
 * a kind (simple, composition, shared), with the navigability of each end, in
 * the preferred owner of the two. Its result is the new association.
 */
public class CreateUMLAssociationCommand
	extends CreateRelationshipCommand {

	private final UMLAssociationKindType kind;

	private final boolean end1Navigable;

	private final boolean end2Navigable;

	/**
	 * @param label the label
	 * @param kind the kind of association
	 * @param end1Navigable whether the end at the target is navigable
	 * @param end2Navigable whether the end at the source is navigable
	 */
	public CreateUMLAssociationCommand(String label, UMLAssociationKindType kind,
			boolean end1Navigable, boolean end2Navigable) {
		// end1 is the end at the target and end2 the end at the source, in this order.
		this(label, UML2Package.eINSTANCE.getAssociation(), kind, end1Navigable, end2Navigable);
	}

	/**
	 * @param label the label
	 * @param elementKind the metaclass: association or a kind of it
	 * @param kind the kind of association
	 * @param end1Navigable whether the end at the target is navigable
	 * @param end2Navigable whether the end at the source is navigable
	 */
	protected CreateUMLAssociationCommand(String label, EClass elementKind,
			UMLAssociationKindType kind, boolean end1Navigable, boolean end2Navigable) {
		super(label, elementKind);
		this.kind = kind;
		this.end1Navigable = end1Navigable;
		this.end2Navigable = end2Navigable;
	}

	protected boolean isSupportedElementKind(EClass anElementKind) {
		return UML2Package.eINSTANCE.getAssociation().isSuperTypeOf(anElementKind);
	}

	public boolean isExecutable() {
		// Unset ends do not block executability, so the command can be offered before both ends
		// are chosen; doExecute checks them again.
		return super.isExecutable()
			&& (getSourceElement() == null || getTargetElement() == null
				|| RelationshipUtil.isValidAssociation(getSourceElement(), getTargetElement(),
					end1Navigable, end2Navigable));
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		// Checked again here because the ends may be unset or changed since isExecutable was
		// asked.
		if (!RelationshipUtil.isValidAssociation(getSourceElement(), getTargetElement(),
			end1Navigable, end2Navigable)) {
			return newErrorCommandResult("Cannot associate the elements"); //$NON-NLS-1$
		}
		// The ends are cast to Element and Type below, so ends of other kinds must be rejected by
		// the check above.
		org.eclipse.uml2.Package owner = UMLElementUtil.getPreferredAssociationOwner(
			(Element) getSourceElement(), (Element) getTargetElement());
		// A null association kind passes a null aggregation on.
		Association association = AssociationOperations.createAssociation(owner, getElementKind(),
			(Type) getSourceElement(), (Type) getTargetElement(), end1Navigable, end2Navigable,
			kind == null ? null : kind.getAggregation());
		// Applied only after the association exists, since the stereotype is looked up on the new
		// element.
		applyStereotype(association);
		return newOKCommandResult(association);
	}
}
