/*
 * Stand-in for the annotation framework of an application server's rapid-deployment tools (not
 * served by any registry): a proposed value of a tag attribute. Written from its callers.
 */
package com.ibm.wtp.annotations.registry;

/**
 * A proposed value of a tag attribute: the text that replaces a range of the attribute value
 * and the text shown for it.
 */
public class AttributeValueProposalHelper {

	private final String replacementString;

	private final int valueOffset;

	private final int replacementLength;

	private final String valueDisplayString;

	private boolean ensureEndQuote = true;

	/**
	 * @param replacementString the text put in
	 * @param valueOffset where the replaced range starts
	 * @param replacementLength the length of the replaced range
	 * @param valueDisplayString the text shown
	 */
	public AttributeValueProposalHelper(String replacementString, int valueOffset, int replacementLength, String valueDisplayString) {
		this.replacementString = replacementString;
		this.valueOffset = valueOffset;
		this.replacementLength = replacementLength;
		this.valueDisplayString = valueDisplayString;
	}

	/**
	 * @param ensureEndQuote true when a closing quote is added after the value if missing
	 */
	public void setEnsureEndQuote(boolean ensureEndQuote) {
		this.ensureEndQuote = ensureEndQuote;
	}
}
