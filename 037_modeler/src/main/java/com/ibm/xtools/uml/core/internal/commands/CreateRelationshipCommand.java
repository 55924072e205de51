package com.ibm.xtools.uml.core.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Stereotype;

import com.ibm.xtools.emf.msl.internal.MEditingDomain;

/**
 * The base of the commands that create a relationship of a metaclass between
 * a source and a target element, set before it runs.
 */
public abstract class CreateRelationshipCommand
	extends UmlModelCommand {

	private final EClass elementKind;

	private EObject sourceElement;

	private EObject targetElement;

	private String stereotypeName;

	/**
	 * @param label the label
	 * @param elementKind the metaclass of the new relationship
	 */
	protected CreateRelationshipCommand(String label, EClass elementKind) {
		// No context at construction; the ends are set later, so the editing domain and the
		// affected files are taken from the source element.
		super(label, null);
		this.elementKind = elementKind;
	}

	/**
	 * @return the metaclass of the new relationship
	 */
	public EClass getElementKind() {
		return elementKind;
	}

	/**
	 * @return the source
	 */
	public EObject getSourceElement() {
		return sourceElement;
	}

	/**
	 * @param source the source
	 */
	public void setSourceElement(EObject source) {
		this.sourceElement = source;
	}

	/**
	 * @return the target
	 */
	public EObject getTargetElement() {
		return targetElement;
	}

	/**
	 * @param target the target
	 */
	public void setTargetElement(EObject target) {
		this.targetElement = target;
	}

	/**
	 * @return the qualified name of the stereotype of the new relationship,
	 *         or null
	 */
	public String getStereoTypeName() {
		return stereotypeName;
	}

	/**
	 * @param name the qualified name of the stereotype of the new
	 *            relationship
	 */
	public void setStereoTypeName(String name) {
		this.stereotypeName = name;
	}

	/**
	 * @param anElementKind a metaclass
	 * @return whether the command creates relationships of it
	 */
	protected abstract boolean isSupportedElementKind(EClass anElementKind);

	/**
	 * @return the error result of a relationship lacking its source or target
	 */
	protected CommandResult newInvalidEndsResult() {
		return newErrorCommandResult("Invalid relationship ends"); //$NON-NLS-1$
	}

	public boolean isExecutable() {
		// Only the metaclass is checked here; subclasses add checks on the ends.
		return isSupportedElementKind(elementKind);
	}

	protected MEditingDomain getEditingDomain() {
		// Resolved from the source, so the source must be set before the command runs.
		return MEditingDomain.getEditingDomain(sourceElement);
	}

	public java.util.Collection getAffectedObjects() {
		return getWorkspaceFilesFor(sourceElement);
	}

	/**
	 * Applies the named stereotype to the new relationship, or gives it the
	 * stereotype's name as keyword where it is not applicable.
	 * 
	 * @param relationship the new relationship
	 */
	protected void applyStereotype(Element relationship) {
		// A null, empty or blank name means neither a stereotype nor a keyword is added.
		if (stereotypeName == null || stereotypeName.trim().length() == 0) {
			return;
		}
		Stereotype stereotype = relationship.getApplicableStereotype(stereotypeName);
		if (stereotype != null) {
			relationship.apply(stereotype);
		} else {
			// The keyword is the last segment of the qualified name, e.g. "Profile::Trace" gives
			// "Trace"; an unqualified name is used whole.
			int separator = stereotypeName.lastIndexOf("::"); //$NON-NLS-1$
			relationship.addKeyword(separator < 0 ? stereotypeName
				: stereotypeName.substring(separator + 2));
		}
	}
}
