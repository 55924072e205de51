/*
 * Stand-in for the annotation framework of an application server's rapid-deployment tools (not
 * served by any registry): the helper proposing values of tag attributes. Written from its callers.
 */
package com.ibm.etools.wrd.extensions.dynamic.model;

import com.ibm.wtp.annotations.registry.AttributeValueProposalHelper;
import com.ibm.wtp.annotations.registry.AttributeValuesHelper;
import com.ibm.wtp.annotations.registry.TagAttribSpec;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;

/**
 * Proposes values of the attributes of type and method tags; subclasses propose them by the
 * index of the attribute. Here there are none.
 */
public class DynamicModelAttributeValuesHelper implements AttributeValuesHelper {

	/**
	 * @return the valid values of the attribute with the index on a type tag
	 */
	protected String[] getValidTypeValues(int index, TagAttribSpec tag, IType element) {
		return EMPTY_VALUES;
	}

	/**
	 * @return the valid values of the attribute with the index on a method tag
	 */
	protected String[] getValidMethodValues(int index, TagAttribSpec tag, IMethod element) {
		return EMPTY_VALUES;
	}

	/**
	 * @return the proposals completing the text typed for the attribute with the index on a type tag
	 */
	protected AttributeValueProposalHelper[] getAttributeValueProposalHelpers(int index, TagAttribSpec tag, IType element, String text, int insertionPoint) {
		return EMPTY_PROPOSAL_HELPERS;
	}
}
