package com.ibm.xtools.linkage.core.internal.settings;

/**
 * How a requirement of a type is linked to an element of a kind: directly,
 * or through a proxy requirement of a given type (or of the type named like
 * the element kind). The element kind and domain may be {@link #ANY}.
 */
public class LinkPolicy {

	/** Matches every element kind or domain. */
	public static final String ANY = "*"; //$NON-NLS-1$

	private static final int PROXY_TYPE = 0;

	private static final int PROXY_NONE = 1;

	private static final int PROXY_AS_ELEMENT_KIND = 2;

	private String requirementType;

	private String elementKind;

	private String elementDomain;

	private String proxyRequirementType;

	private int proxyChoice = PROXY_TYPE;

	/**
	 * @param requirementType the type of the requirements the policy is for
	 * @param elementKind the id of the element kind, or {@link #ANY}
	 * @param elementDomain the provider id of the element domain, or
	 *            {@link #ANY}
	 * @param proxyRequirementType the type of the proxy requirements
	 */
	public LinkPolicy(String requirementType, String elementKind,
			String elementDomain, String proxyRequirementType) {
		this.requirementType = requirementType;
		this.elementKind = elementKind;
		this.elementDomain = elementDomain;
		this.proxyRequirementType = proxyRequirementType;
	}

	/**
	 * @param aRequirementType a requirement type
	 * @param anElementKind the id of an element kind
	 * @param anElementDomain the provider id of a domain
	 * @return whether the policy applies to them
	 */
	boolean matches(String aRequirementType, String anElementKind,
			String anElementDomain) {
		return requirementType != null && requirementType.equals(aRequirementType)
			&& (ANY.equals(elementKind) || elementKind.equals(anElementKind))
			&& (ANY.equals(elementDomain) || elementDomain.equals(anElementDomain));
	}

	/**
	 * @return the type of the requirements the policy is for
	 */
	public String getRequirementType() {
		return requirementType;
	}

	/**
	 * @param requirementType the type of the requirements the policy is for
	 */
	public void setRequirementType(String requirementType) {
		this.requirementType = requirementType;
	}

	/**
	 * @return the id of the element kind, or {@link #ANY}
	 */
	public String getElementKind() {
		return elementKind;
	}

	/**
	 * @param elementKind the id of the element kind, or {@link #ANY}
	 */
	public void setElementKind(String elementKind) {
		this.elementKind = elementKind;
	}

	/**
	 * @return the provider id of the element domain, or {@link #ANY}
	 */
	public String getElementDomain() {
		return elementDomain;
	}

	/**
	 * @param elementDomain the provider id of the element domain, or
	 *            {@link #ANY}
	 */
	public void setElementDomain(String elementDomain) {
		this.elementDomain = elementDomain;
	}

	/**
	 * @return the type of the proxy requirements
	 */
	public String getProxyRequirementType() {
		return proxyRequirementType;
	}

	/**
	 * Links through proxy requirements of a type.
	 * 
	 * @param proxyRequirementType the type
	 */
	public void setProxyRequirementType(String proxyRequirementType) {
		this.proxyRequirementType = proxyRequirementType;
		proxyChoice = PROXY_TYPE;
	}

	/**
	 * @return whether requirements are linked directly, with no proxy
	 */
	public boolean isProxyRequirementTypeNone() {
		return proxyChoice == PROXY_NONE;
	}

	/**
	 * Links requirements directly, with no proxy.
	 */
	public void setProxyRequirementTypeNone() {
		proxyChoice = PROXY_NONE;
	}

	/**
	 * @return whether the proxy requirements take the type named like the
	 *         element kind
	 */
	public boolean isProxyRequirementTypeAsElementKind() {
		return proxyChoice == PROXY_AS_ELEMENT_KIND;
	}

	/**
	 * Gives the proxy requirements the type named like the element kind.
	 */
	public void setProxyRequirementTypeAsElementKind() {
		proxyChoice = PROXY_AS_ELEMENT_KIND;
	}
}
