package com.ibm.xtools.linkage.core.internal.settings;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.linkage.core.internal.service.ILinkable;
import com.ibm.xtools.linkage.core.internal.service.ILinkableKind;
import com.ibm.xtools.linkage.core.internal.service.linkable.ILinkableDomain;

/**
 * What is created from a requirement of a type in a domain: the kind of the
 * new element (or none), its stereotype, and whether it is linked to the
 * requirement after it is created; or, the other way, the type of the
 * requirement created from an element.
 */
public class CreationPolicy {

	/** The kind that stands for "create no element". */
	public static final ILinkableKind ELEMENT_KIND_NONE = new ILinkableKind() {

		public String getId() {
			return ""; //$NON-NLS-1$
		}

		public String getDescription() {
			return ""; //$NON-NLS-1$
		}

		public ILinkableDomain getDomain() {
			return null;
		}

		public boolean isLinkable() {
			return false;
		}

		public ICommand getCreateCommand(Object container, ILinkable source) {
			return null;
		}
	};

	private String requirementType;

	private boolean requirementTypeAsElementKind;

	private final ILinkableDomain elementDomain;

	private ILinkableKind elementKind;

	private final String stereotypeQualifiedName;

	private boolean linkAfterCreate;

	/**
	 * @param requirementType the requirement type
	 * @param elementDomain the domain
	 * @param elementKind the kind of the elements, or
	 *            {@link #ELEMENT_KIND_NONE}
	 * @param stereotypeQualifiedName the stereotype to apply to new elements,
	 *            or <code>null</code>
	 * @param linkAfterCreate whether new elements are linked to their
	 *            requirement
	 */
	public CreationPolicy(String requirementType, ILinkableDomain elementDomain,
			ILinkableKind elementKind, String stereotypeQualifiedName,
			boolean linkAfterCreate) {
		this.requirementType = requirementType;
		this.elementDomain = elementDomain;
		this.elementKind = elementKind;
		this.stereotypeQualifiedName = stereotypeQualifiedName;
		this.linkAfterCreate = linkAfterCreate;
	}

	/**
	 * @return the requirement type
	 */
	public String getRequirementType() {
		return requirementType;
	}

	/**
	 * Sets the type of the requirements created from elements.
	 * 
	 * @param requirementType the type
	 */
	public void setSourceRequirementType(String requirementType) {
		this.requirementType = requirementType;
		requirementTypeAsElementKind = false;
	}

	/**
	 * @return whether requirements created from elements take the type named
	 *         like the element kind
	 */
	public boolean isRequirementTypeAsElementKind() {
		return requirementTypeAsElementKind;
	}

	/**
	 * Gives requirements created from elements the type named like the
	 * element kind.
	 */
	public void setRequirementTypeAsElementKind() {
		requirementTypeAsElementKind = true;
	}

	/**
	 * @return the domain
	 */
	public ILinkableDomain getElementDomain() {
		return elementDomain;
	}

	/**
	 * @return the kind of the elements created, or {@link #ELEMENT_KIND_NONE}
	 */
	public ILinkableKind getElementKind() {
		return elementKind;
	}

	/**
	 * @param elementKind the kind of the elements created
	 */
	public void setElementKind(ILinkableKind elementKind) {
		this.elementKind = elementKind;
	}

	/**
	 * @return whether no element is created
	 */
	public boolean isElementKindAsNone() {
		return elementKind == ELEMENT_KIND_NONE;
	}

	/**
	 * Creates no element.
	 */
	public void setElementKindAsNone() {
		elementKind = ELEMENT_KIND_NONE;
	}

	/**
	 * @return the qualified name of the stereotype applied to new elements,
	 *         or <code>null</code>
	 */
	public String getStereotypeQualifiedName() {
		return stereotypeQualifiedName;
	}

	/**
	 * @return whether new elements are linked to their requirement
	 */
	public boolean isLinkAfterCreate() {
		return linkAfterCreate;
	}

	/**
	 * @param linkAfterCreate whether new elements are linked to their
	 *            requirement
	 */
	public void setLinkAfterCreate(boolean linkAfterCreate) {
		this.linkAfterCreate = linkAfterCreate;
	}
}
