/*
 * Stand-in for the annotation framework of an application server's rapid-deployment tools (not
 * served by any registry): a proposed tag attribute value shown in the editor. Written from its
 * callers.
 */
package com.ibm.wtp.annotations.ui;

import com.ibm.wtp.annotations.registry.AttributeValueProposalHelper;

import org.eclipse.swt.graphics.Image;

/**
 * A proposed value of a tag attribute, offered in the Java editor's content assist.
 */
public class UIAttributeValueProposalHelper extends AttributeValueProposalHelper {

	private Image image;

	/**
	 * @param replacementString the text put in
	 * @param valueOffset where the replaced range starts
	 * @param replacementLength the length of the replaced range
	 * @param valueDisplayString the text shown
	 */
	public UIAttributeValueProposalHelper(String replacementString, int valueOffset, int replacementLength, String valueDisplayString) {
		super(replacementString, valueOffset, replacementLength, valueDisplayString);
	}

	/**
	 * @param image the image shown beside the proposal
	 */
	public void setImage(Image image) {
		this.image = image;
	}
}
