package com.ibm.xtools.transform.uml2.cpp.internal.cpp.write;

import com.ibm.xtools.transform.core.ITransformContext;

/** Write an Enumeration Value as C++ Code
 * 
 *  
 */
public class CPPEnumValue extends CPPOutput
{

	/**
	 * Writes a C++ Enumeration Value
	 * 
	 * @param name The name of the Enumeration
	 * @param constantExpression The enumerated constant value assigned to the enummeration name
	 * @param comment The optional comment string
	 * @param ruleContext The ruleContext.
	 * @return true if success, false otherwise.
	 */
	public static final boolean create(String name, String constantExpression, String comment,
			ITransformContext ruleContext)
	{
		if ((name == null) || (name.length() == 0))
		{
			return false;
		}
		if (ruleContext == null)
		{
			return false;
		}
		// Not null-checked here; a missing parent context fails inside GetBufferTarget.
		ITransformContext parentContext = ruleContext.getParentContext();

		// Create headers
		String headerString = name;
		if ((constantExpression != null) && (constantExpression.length() != 0))
		{
			headerString += " = " + constantExpression; //$NON-NLS-1$
		}

		// Append comment
		if ((comment != null) && (comment.length() != 0))
		{
			headerString += "\t" + processComment(comment); //$NON-NLS-1$
		}

		// Determine is this is the first enum added.
		String currentHeader = GetBufferTarget(parentContext).getHeader();

		// A null header aborts before anything is added.
		if (currentHeader == null)
		{
			return false;
		}

		// A non-empty header means an earlier enumerator exists, so a comma and line break
		// separate it from this one.
		if (currentHeader.length() != 0)
		{
			headerString = "," + _EOL_ + headerString; //$NON-NLS-1$
		}

		// Add the header
		addHeader(headerString, parentContext, false);
		return true;
	}
}
