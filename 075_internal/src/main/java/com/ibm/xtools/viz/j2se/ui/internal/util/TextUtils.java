package com.ibm.xtools.viz.j2se.ui.internal.util;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Point;

/**
 * Line lookup helpers for StyledText with mixed "\n" and platform delimiters.
 */
public class TextUtils implements IAMUIConstants  {

	/**
	 * Helper method to retrieve a line from a StyledText field.
	 * <p>
	 * <br><b>Performance note: the time required to execute this method grows linearly
	 * with the number of lines.</b><p>
	 * No validations are performed on the input parameters
	 * @param textEditor a StyledText field
	 * @param lineNumber line number, counting from 0
	 * @return the text between the positions returned by <code>getLinePositions</code>,
	 * or null if those positions could not be determined
	 */
	public static String getLine(StyledText textEditor, int lineNumber) 
	{
		String result = null;
		Point linePositions = getLinePositions(textEditor, lineNumber);
		if(linePositions != null)
			result = textEditor.getTextRange(linePositions.x, linePositions.y - linePositions.x);
		return(result);
	}

	
	/**
	 * Helper method to retrieve the line positions of a given line in a StyledText field.
	 * <p>
	 * <br><b>Performance note: the time required to execute this method grows linearly
	 * with the number of lines.</b><p>
	 * Line ends are searched for both "\n" and the delimiter returned by
	 * <code>getLineDelimiter</code> on the StyledText field, whichever comes first.
	 * No validations are performed on the input parameters.
	 * @param textEditor a StyledText field
	 * @param lineNumber line number, counting from 0
	 * @return null if the method is unable to retrieve the line positions of the requested line, otherwise a Point with the 
	 * start and the end of the given line, counting from 0. The start is 0 for the first line, otherwise the position of
	 * the delimiter ending the previous line. The end is the position of the delimiter ending the given line, or the
	 * length of the text for the last line. For an empty text the Point (0, 0) is returned.
	 */
	public static Point getLinePositions(StyledText textEditor, int lineNumber)
	{
		Point result = null;

		int linesCount = textEditor.getLineCount();
		final String text = textEditor.getText();
		if(text.equals("")) //$NON-NLS-1$
		{
			result = new Point(0,0);
			return(result);
		}
		
		// Holds one entry per line: the offset where each line ends. The last entry is the text
		// length.
		int eolPositions[] = new int[linesCount];
		int start = 0;
		final String[] delim = new String[]{"\n", textEditor.getLineDelimiter()}; //$NON-NLS-1$
		int delimLength = 1;
		eolPositions[linesCount - 1] = text.length();
		for(int i=0; i<(linesCount - 1); i++) //since <code>getLineCount</code> returns at least 1
			                                 //the last line is considered as a special case 
		{
			final int pos1 = text.indexOf(delim[0], start);
			final int pos2 = text.indexOf(delim[1], start);
			
			//make sure that a non existing delimiter (that is, position of -1) is not chosen
			//by the min function when searching for the first match 
			final int pos1Effective = (pos1 == -1) ? Integer.MAX_VALUE : pos1; 
			// Because MAX_VALUE stands in for -1, eolPositions[i] is never -1 and the null check
			// below never runs.
			final int pos2Effective = (pos2 == -1) ? Integer.MAX_VALUE : pos2;
			
			if(pos1Effective < pos2Effective)
			{
				delimLength = 1;
				eolPositions[i] = pos1Effective;
			}
			
			else //pos2 <= pos1
			{
				// The platform delimiter is found first, or at the same position as "\n", so
				// the length of the platform delimiter is skipped.
				delimLength = delim[1].length();
				eolPositions[i] = pos2Effective;
			}
			
			//This should not happen! At least <delim[1]> should be found in the text
			if(eolPositions[i] == -1) 
			{
				eolPositions = null;
				break;
			}
			
			start = eolPositions[i] + delimLength; 
		}
		
		if(eolPositions != null)
		{
			result = new Point(-1, -1);
			// x for lines after the first is the previous delimiter's position, so the returned
			// text starts with that delimiter. With "ab\ncd", line 1 gives (2,5), which is "\ncd".
			result.x = (lineNumber == 0) ? 0 : eolPositions[lineNumber - 1];
			result.y = eolPositions[lineNumber];
		}
		
		return(result);
	}
	
	
	/**
	 * Moves the carret at the end of the given line for the given StyledText field. Also makes the new position
	 * visible in the StyledText.
	 * @param textEditor the StyledText field
	 * @param lineNumber the line, counting from 0
	 */
	public static void setCarretAtLineEnd(StyledText textEditor, int lineNumber)
	{
		Point pos = getLinePositions(textEditor, lineNumber);
		if(pos != null)
		{
			textEditor.setCaretOffset(pos.y);
			textEditor.setSelection(pos.y);
		}
	}

	/**
	 * Convenience method to move the carret at the end of the current line.
	 * This method provokes visual scrolling. See setCarretAtLineEnd(StyledText, int)
	 */
	public static void setCarretAtLineEnd(StyledText textEditor)
	{
		final int lineNumber = textEditor.getLineAtOffset(textEditor.getCaretOffset());
		setCarretAtLineEnd(textEditor, lineNumber);
	}
	
}
