/*
 * Stand-in for the annotation framework of an application server's rapid-deployment tools (not
 * served by any registry): the helper proposing values of tag attributes. Written from its callers.
 */
package com.ibm.wtp.annotations.registry;

/**
 * Proposes values of tag attributes.
 */
public interface AttributeValuesHelper {

	/** No values. */
	String[] EMPTY_VALUES = new String[0];

	/** No proposals. */
	AttributeValueProposalHelper[] EMPTY_PROPOSAL_HELPERS = new AttributeValueProposalHelper[0];
}
