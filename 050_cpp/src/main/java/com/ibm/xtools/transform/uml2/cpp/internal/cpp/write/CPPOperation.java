package com.ibm.xtools.transform.uml2.cpp.internal.cpp.write;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.cpp.internal.core.CPPGenUtils;
import com.ibm.xtools.transform.uml2.cpp.internal.core.GeneratedBuffer;

import java.util.HashMap;

import org.eclipse.uml2.Element;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.VisibilityKind;

/**
 * Writes a C++ Operation
 * 
 * 
 */
public class CPPOperation extends CPPOutput
{
	/**
	 * Writes an Operation
	 * 
	 * @param name The name of the Operation
	 * @param owner The Owner of the operation
	 * @param returnType The return type of the operation
	 * @param visibility The C++ visibility of the operation
	 * @param argumentsHeader The arguments, including types
	 * @param argumentsBody The arguments including types and defaults
	 * @param comment The comment string (C++ comments)
	 * @param body The body string
	 * @param isInline Is this an inline function?
	 * @param isStatic Is this a static function?
	 * @param isVirtual Is this a virtual function?
	 * @param isPureVirtual Is this a pure-virtual function?
	 * @param isQuery Is this a query function
	 * @param isFriend Is this a friend function?
	 * @param ruleContext The current rule context
	 * @return true if success, false otherwise
	 */
	public static final boolean create(String name, Element owner, String returnType,
			VisibilityKind visibility, String argumentsHeader, String argumentsBody, String comment,
			String body, boolean isInline, boolean isStatic, boolean isVirtual,
			boolean isPureVirtual, boolean isQuery, boolean isFriend, ITransformContext ruleContext)
	{
		if ((name == null) || (name.length() == 0))
		{
			return false;
		}
		if (ruleContext == null)
		{
			return false;
		}
		ITransformContext parentContext = ruleContext.getParentContext();
		if (parentContext == null)
		{
			return false;
		}
		if (visibility == null)
		{
			visibility = VisibilityKind.PUBLIC_LITERAL;
		}
		if (returnType == null)
		{
			returnType = "void"; //$NON-NLS-1$
		}

		SetHeaderVisibility(visibility, parentContext);

		GeneratedBuffer opBuffer = new GeneratedBuffer();

		String long_name = getLongName(owner, name, true, true, ruleContext);

		// Operations owned by an Interface are always treated as pure virtual, whatever the
		// isPureVirtual flag says.
		boolean isAbstract = isPureVirtual;

		// Handle the abstract operations of interfaces
		if ((owner instanceof Interface))
		{
			isAbstract = true;
		}

		// Determine the method's qualifiers
		String qualifier = ""; //$NON-NLS-1$
		if (isQuery)
		{
			qualifier = " const"; //$NON-NLS-1$
		}
		if (isAbstract)
		{
			// Appended after " const", giving " const = 0" for an abstract query.
			qualifier += " = 0"; //$NON-NLS-1$
		}

		// Determine the Prefixes ("static", "virtual",...)
		String prefix = ""; //$NON-NLS-1$
		if (isFriend)
		{
			prefix = "friend"; //$NON-NLS-1$
		}
		if (isVirtual || isAbstract)
		{
			if (prefix.length() != 0)
			{
				prefix = "virtual " + prefix; //$NON-NLS-1$
			}
			else
			{
				prefix = "virtual"; //$NON-NLS-1$
			}
		}
		// Static replaces the prefix built so far, dropping friend and virtual; inline can still
		// be added in front of it.
		if (isStatic)
		{
			prefix = "static"; //$NON-NLS-1$
		}
		if (isInline)
		{
			if (prefix.length() != 0)
			{
				prefix = "inline " + prefix; //$NON-NLS-1$
			}
			else
			{
				prefix = "inline"; //$NON-NLS-1$
			}
		}

		// Without separate body arguments the header arguments are reused, defaults included.
		if (argumentsBody == null)
		{
			argumentsBody = argumentsHeader;
		}

		// Determine the body
		if ((body == null) || (body.length() == 0))
		{
			body = "// TODO Auto-generated method stub"; //$NON-NLS-1$
		}

		String headerBody = ""; //$NON-NLS-1$
		if (isInline)
		{
			headerBody = body;
		}

		String returnString = ""; //$NON-NLS-1$
		// Non-void operations get a placeholder return that casts 0, e.g. "return (int) 0;".
		if ((returnType == null) || (!returnType.equals("void"))) //$NON-NLS-1$
		{
			returnString = "return (" + returnType + ") 0;"; //$NON-NLS-1$ //$NON-NLS-2$
		}

		// Write header
		HashMap map = new HashMap();
		map.put("prefix", prefix); //$NON-NLS-1$
		map.put("type", returnType); //$NON-NLS-1$
		map.put("name", name); //$NON-NLS-1$
		map.put("arguments", argumentsHeader); //$NON-NLS-1$
		map.put("qualifier", qualifier); //$NON-NLS-1$
		map.put("comment", comment); //$NON-NLS-1$
		map.put("body", headerBody); //$NON-NLS-1$
		map.put("return", returnString); //$NON-NLS-1$

		// Inline operations use the "inline" header template, which carries the body in the
		// header.
		String strHeader = CPPGenUtils.ReplaceTokens(getHeaderTemplate(isInline ? "inline"
				: "operation"), map); //$NON-NLS-1$ //$NON-NLS-2$
		opBuffer.addHeader(strHeader, true);

		// If not abstract, inline or friend, write body
		if (!isAbstract && !isInline && !isFriend)
		{
			// Write body
			String template_name = getTemplateString(owner);

			map.clear();
			map.put("template", template_name); //$NON-NLS-1$
			map.put("type", returnType); //$NON-NLS-1$
			map.put("long_name", long_name); //$NON-NLS-1$
			map.put("arguments", argumentsBody); //$NON-NLS-1$
			map.put("qualifier", qualifier); //$NON-NLS-1$
			map.put("body", body); //$NON-NLS-1$
			map.put("return", returnString); //$NON-NLS-1$

			String strBody = CPPGenUtils.ReplaceTokens(getBodyTemplate("operation"), map); //$NON-NLS-1$
			opBuffer.addBody(strBody, true);

		}
		// Add to parent
		addHeader(opBuffer.getHeader(), parentContext, true);
		addBody(opBuffer.getBody(), parentContext, true);

		return true;
	}
}
