/*
 * Rule that writes a whole enumeration. The header text held in the context's buffer target
 * becomes the body of the "enum" header template, along with the enumeration's output name and
 * comment. A nested enumeration first sets the header visibility in the parent context from its
 * UML visibility. When output returns a file path, the enumeration is mapped to that path in the
 * root context's Morph_Context_To_Path_Map property.
 */
package com.ibm.xtools.transform.uml2.cpp.internal.cpp;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.cpp.internal.core.CPPGenUtils;
import com.ibm.xtools.transform.uml2.cpp.internal.core.CPPRule;
import com.ibm.xtools.transform.uml2.cpp.internal.core.GeneratedBuffer;
import com.ibm.xtools.transform.uml2.cpp.internal.cpp.write.CPPOutput;

import java.util.HashMap;

import org.eclipse.uml2.Enumeration;

public class CPPEnumerationRule
		extends CPPWriteRule
{	
	/*
	 * Constructor
	 */
	public CPPEnumerationRule(String id)
	{
		super(id);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.transform.core.AbstractRule#canAccept(com.ibm.xtools.transform.core.ITransformContext)
	 */
	public boolean canAccept(ITransformContext context)
	{
		Object source = context.getSource();
		return source instanceof Enumeration;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.transform.core.AbstractRule#createTarget(com.ibm.xtools.transform.core.ITransformContext)
	 */
	public Object createTarget(ITransformContext ruleContext)
	{
		Enumeration sourceEnum = (Enumeration) ruleContext.getSource();

		// Visibility is set in the parent context only for a nested enumeration, because a
		// top-level one has no enclosing header section to set it in.
		if (isNested(ruleContext))
		{
			ITransformContext parentContext = ruleContext.getParentContext();
			CPPOutput.SetHeaderVisibility(sourceEnum.getVisibility(), parentContext);
		}

		GeneratedBuffer buffer = CPPOutput.GetBufferTarget(ruleContext);
		String docString = CPPRule.getComment(sourceEnum);

		HashMap map = new HashMap();

		map.clear();
		map.put("comment", docString); //$NON-NLS-1$
		map.put("name", CPPGenUtils.getOutputName(sourceEnum)); //$NON-NLS-1$
		map.put("body", buffer.getHeader()); //$NON-NLS-1$
		String strHeader = CPPGenUtils.ReplaceTokens(CPPOutput.getHeaderTemplate("enum"), map); //$NON-NLS-1$

		// A null path means there is nothing to record, and the map is left untouched.
		String filePath = output(ruleContext, strHeader, null);
		if (filePath != null)
		{
			ITransformContext rootContext = CPPGenUtils.getRootContext(ruleContext);
			Object filesMap = rootContext.getPropertyValue("Morph_Context_To_Path_Map"); //$NON-NLS-1$
			// The map is created on first use and stored back each time, so one map in the root
			// context collects entries from every enumeration written; a second write for the same
			// enumeration replaces its path.
			if (filesMap == null) {
				filesMap = new HashMap();
			}
			((HashMap)filesMap).put(sourceEnum, filePath);
			rootContext.setPropertyValue("Morph_Context_To_Path_Map", filesMap); //$NON-NLS-1$
		}
		
		return null;
	}
}
