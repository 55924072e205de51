package com.ibm.xtools.linkage.core.internal.settings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The ordered link policies of a project: the first one that matches a link
 * applies.
 */
public class LinkPolicies {

	private final List policies = new ArrayList();

	/**
	 * @return the policies in order; the list may be changed
	 */
	public List getPolicies() {
		return policies;
	}

	/**
	 * @param index a position
	 * @return the policy at that position
	 */
	public LinkPolicy getLinkPolicy(int index) {
		return (LinkPolicy) policies.get(index);
	}

	/**
	 * @param requirementType a requirement type
	 * @param elementKind the id of an element kind
	 * @param elementDomain the provider id of a domain
	 * @return the first policy that applies to them, or <code>null</code>
	 */
	public LinkPolicy getLinkPolicy(String requirementType, String elementKind,
			String elementDomain) {
		for (Iterator i = policies.iterator(); i.hasNext();) {
			LinkPolicy policy = (LinkPolicy) i.next();
			if (policy.matches(requirementType, elementKind, elementDomain)) {
				return policy;
			}
		}
		return null;
	}

	/**
	 * Moves a policy one place up, if it is not first.
	 * 
	 * @param policy a policy of the list
	 */
	public void moveUp(LinkPolicy policy) {
		int index = policies.indexOf(policy);
		if (index > 0) {
			policies.remove(index);
			policies.add(index - 1, policy);
		}
	}

	/**
	 * Moves a policy one place down, if it is not last.
	 * 
	 * @param policy a policy of the list
	 */
	public void moveDown(LinkPolicy policy) {
		int index = policies.indexOf(policy);
		if (index >= 0 && index < policies.size() - 1) {
			policies.remove(index);
			policies.add(index + 1, policy);
		}
	}
}
