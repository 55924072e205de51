package com.ibm.xtools.uml.core.internal.commands;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Stereotype;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MetaModelUtil;
import com.ibm.xtools.uml.core.internal.util.IUMLType;
import com.ibm.xtools.uml.core.internal.util.UMLElementNameUtil;
import com.ibm.xtools.uml.core.internal.util.UMLType;

/**
 * Creates a UML element of a metaclass in a context element, through a
 * containment feature of the context (the given one, or the first that can
 * hold the metaclass). The new element gets a name unique among its siblings
 * and, if one is named, a stereotype (or its keyword where the stereotype is
 * not applicable). Its result is the new element.
 */
public class CreateUMLElementCommand
	extends UmlModelCommand {

	private final EObject elementContext;

	private final EClass elementKind;

	private final IUMLType elementType;

	private EReference containmentFeature;

	private String stereotypeName;

	private Object clientData;

	/**
	 * @param label the label
	 * @param elementContext the owner of the new element
	 * @param elementKind the metaclass of the new element
	 */
	public CreateUMLElementCommand(String label, EObject elementContext, EClass elementKind) {
		super(label, elementContext);
		this.elementContext = elementContext;
		this.elementKind = elementKind;
		// Only the metaclass is known, so no type initialization runs and the containment feature
		// is looked up when asked for.
		this.elementType = null;
	}

	/**
	 * @param label the label
	 * @param elementContext the owner of the new element
	 * @param elementType the type of the new element
	 * @param containmentFeature the feature to hold it, or null
	 */
	public CreateUMLElementCommand(String label, EObject elementContext,
			IUMLType elementType, EReference containmentFeature) {
		super(label, elementContext);
		this.elementContext = elementContext;
		// The metaclass and the default stereotype come from the type, so elementType must not be
		// null.
		this.elementKind = elementType.getEClass();
		this.elementType = elementType;
		this.containmentFeature = containmentFeature;
		// setStereoTypeName can later replace the stereotype taken from the type.
		this.stereotypeName = elementType.getStereotypeName();
	}

	/**
	 * @return the owner of the new element
	 */
	public EObject getElementContext() {
		return elementContext;
	}

	/**
	 * @return the metaclass of the new element
	 */
	public EClass getElementKind() {
		return elementKind;
	}

	/**
	 * @return the type of the new element, or null if only its metaclass is
	 *         known
	 */
	public IUMLType getElementType() {
		return elementType;
	}

	/**
	 * @return the feature that holds the new element: the given one, or the
	 *         first containment feature of the context that can; null if none
	 */
	public EReference getContainmentFeature() {
		// A set feature always wins; otherwise it is searched on every call, not cached, and a
		// null context or kind gives null.
		if (containmentFeature != null || elementContext == null || elementKind == null) {
			return containmentFeature;
		}
		return MetaModelUtil.findFeature(elementContext.eClass(), elementKind);
	}

	/**
	 * @param feature the feature to hold the new element
	 */
	public void setContainmentFeature(EReference feature) {
		this.containmentFeature = feature;
	}

	/**
	 * @return the qualified name of the stereotype of the new element, or
	 *         null
	 */
	public String getStereoTypeName() {
		return stereotypeName;
	}

	/**
	 * @param name the qualified name of the stereotype of the new element
	 */
	public void setStereoTypeName(String name) {
		this.stereotypeName = name;
	}

	/**
	 * @return the data that a caller gave for the new element, or null
	 */
	protected Object getClientData() {
		return clientData;
	}

	/**
	 * @param data data for the new element (an operation, an expression, ...)
	 */
	protected void setClientData(Object data) {
		this.clientData = data;
	}

	/**
	 * @param anElementContext the owner
	 * @param anElementKind the metaclass of the new element
	 * @param slot the feature to hold it, or null
	 * @return whether the command can create the element there
	 */
	protected boolean isSupportedElementKind(EObject anElementContext, EClass anElementKind,
			EStructuralFeature slot) {
		// A null slot fails the instanceof test, so a context without a suitable containment
		// feature makes the command not executable.
		return slot instanceof EReference && ((EReference) slot).isContainment()
			&& ((EReference) slot).getEReferenceType().isSuperTypeOf(anElementKind);
	}

	public boolean isExecutable() {
		return elementContext != null && elementKind != null
			&& isSupportedElementKind(elementContext, elementKind, getContainmentFeature());
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		EReference feature = getContainmentFeature();
		// The message tolerates a null kind or context because doExecute can run without
		// isExecutable having been checked.
		if (feature == null) {
			return newErrorCommandResult("Cannot create " //$NON-NLS-1$
				+ (elementKind == null ? null : elementKind.getName()) + " in " //$NON-NLS-1$
				+ (elementContext == null ? null : elementContext.eClass().getName()));
		}
		EObject element = EObjectUtil.create(elementContext, feature, elementKind);
		if (element == null) {
			return newErrorCommandResult("Cannot create " + elementKind.getName()); //$NON-NLS-1$
		}
		// Type-specific initialization runs before naming, so any name it sets is kept.
		if (elementType instanceof UMLType) {
			((UMLType) elementType).initializeElement(element);
		}
		// Only unnamed elements get a name, made unique among siblings from the default name.
		if (element instanceof NamedElement && ((NamedElement) element).getName() == null) {
			UMLElementNameUtil.setUniqueName((NamedElement) element, getDefaultName());
		}
		if (element instanceof Element) {
			// The stereotype comes last, after initialization and naming.
			applyStereotype((Element) element);
		}
		return newOKCommandResult(element);
	}

	/**
	 * @return the prefix of the new element's name: the type's name shown,
	 *         without spaces, or the metaclass name
	 */
	protected String getDefaultName() {
		// The type's display name is used when present; all whitespace is dropped, e.g. "Use Case"
		// gives "UseCase".
		String name = elementType == null || elementType.getDisplayName() == null
			? elementKind.getName() : elementType.getDisplayName();
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < name.length(); i++) {
			if (!Character.isWhitespace(name.charAt(i))) {
				result.append(name.charAt(i));
			}
		}
		return result.toString();
	}

	/**
	 * Applies the stereotype named to the new element, or gives it the
	 * stereotype's name as keyword where the stereotype is not applicable.
	 * 
	 * @param element the new element
	 */
	protected void applyStereotype(Element element) {
		if (stereotypeName == null || stereotypeName.trim().length() == 0) {
			return;
		}
		Stereotype stereotype = element.getApplicableStereotype(stereotypeName);
		if (stereotype != null) {
			// A stereotype already applied is not applied again.
			if (!element.isApplied(stereotype)) {
				element.apply(stereotype);
			}
		} else {
			int separator = stereotypeName.lastIndexOf("::"); //$NON-NLS-1$
			element.addKeyword(separator < 0 ? stereotypeName
				: stereotypeName.substring(separator + 2));
		}
	}
}
