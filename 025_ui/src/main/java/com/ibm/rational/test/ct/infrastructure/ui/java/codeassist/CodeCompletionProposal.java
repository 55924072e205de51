package com.ibm.rational.test.ct.infrastructure.ui.java.codeassist;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.swt.graphics.Image;

/**
 * One Java completion offered for a value of the test data table: the text that replaces a range
 * of the completion document, with the image, label and relevance it is listed with.
 */
public class CodeCompletionProposal
{
	private int    kind;
	private String replacementString;
	private int    replacementOffset;
	/**
	 * Has no getter; only apply reads it.
	 */
	private int    replacementLength;
	private Image  image;
	private String displayString;
	private int    relevance;

	/**
	 * @param kind one of the {@link ICodeCompletionProposalKind} kinds
	 */
	public CodeCompletionProposal(int kind, String replacementString, int replacementOffset, int replacementLength,
		Image image, String displayString, int relevance)
	{
		this.kind              = kind;
		this.replacementString = replacementString;
		this.replacementOffset = replacementOffset;
		this.replacementLength = replacementLength;
		this.image             = image;
		this.displayString     = displayString;
		this.relevance         = relevance;
	}

	/**
	 * Replaces the range of the document with the replacement string; a range outside the document
	 * leaves it unchanged.
	 */
	public void apply(IDocument document)
	{
		try {
			// Offset and length refer to the document as it was when the proposal was made: offset
			// 4, length 3 and "bar" turn "x = foo;" into "x = bar;".
			document.replace(replacementOffset, replacementLength, replacementString);
		} catch (BadLocationException e) {
			// the document changed since the proposals were computed
		}
	}

	public int getKind()
	{
		return kind;
	}

	public String getReplacementString()
	{
		return replacementString;
	}

	public int getReplacementOffset()
	{
		return replacementOffset;
	}

	public Image getImage()
	{
		return image;
	}

	public String getDisplayString()
	{
		return displayString;
	}

	public int getRelevance()
	{
		return relevance;
	}
}
