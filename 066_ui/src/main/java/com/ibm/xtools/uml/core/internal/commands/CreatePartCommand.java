package com.ibm.xtools.uml.core.internal.commands;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.AggregationKind;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Type;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.uml.core.internal.util.UMLElementNameUtil;
import com.ibm.xtools.uml.core.internal.util.UMLElementUtil;

/**
 * Creates a part (or port) of a structured classifier: a property typed by
 * the element type (if known), composite if asked, named after its type.
 */
public class CreatePartCommand
	extends CreateUMLElementCommand {

	/** The type of the new part, or null. */
	protected Type elementType;

	private final boolean composite;

	/**
	 * @param label the label
	 * @param elementContext the structured classifier
	 * @param elementKind the metaclass (property or port)
	 * @param elementType the type of the part, or null
	 * @param composite whether the classifier composes the part
	 */
	public CreatePartCommand(String label, EObject elementContext, EClass elementKind,
			Type elementType, boolean composite) {
		super(label, elementContext, elementKind);
		this.elementType = elementType;
		this.composite = composite;
	}

	/**
	 * Creates a classifier in the package or subsystem holding the context.
	 * 
	 * @param kind its metaclass
	 * @return the classifier, or null
	 */
	protected EObject createClassifier(EClass kind) {
		EObject parent = UMLElementUtil.getContainingPackageOrSubsystem(getElementContext());
		// A context with no containing package or subsystem gives null and creates nothing.
		EObject result = parent == null ? null : EObjectUtil.create(parent, null, kind);
		if (result != null) {
			UMLElementNameUtil.setUniqueName(result, kind.getName());
		}
		return result;
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		CommandResult result = super.doExecute(progressMonitor);
		// If creation failed or gave something other than a property, the result is returned
		// unchanged.
		if (result.getReturnValue() instanceof Property) {
			Property part = (Property) result.getReturnValue();
			// Set even when no type is known (null).
			part.setType(elementType);
			if (composite) {
				// Only raises the aggregation to composite; otherwise it stays as created.
				part.setAggregation(AggregationKind.COMPOSITE_LITERAL);
			}
			// The part is named after its type with the first letter lowered, so "Engine" gives
			// "engine"; an empty name is kept unchanged so that charAt is never called on it.
			if (elementType != null && elementType.getName() != null) {
				String name = elementType.getName();
				UMLElementNameUtil.setUniqueName(part, name.length() == 0 ? name
					: Character.toLowerCase(name.charAt(0)) + name.substring(1));
			}
		}
		return result;
	}
}
