package com.ibm.rational.test.ct.infrastructure.ui.java.codeassist;

/**
 * The text of a field after a completion was applied, and where its caret goes.
 */
public class CodeCompletionReplaceData
{
	private String text;
	/**
	 * An offset into text for the caret.
	 */
	private int    pos;

	public CodeCompletionReplaceData(String text, int pos)
	{
		this.text = text;
		this.pos  = pos;
	}

	public String getText()
	{
		return text;
	}

	public int getPos()
	{
		return pos;
	}
}
