package com.ibm.xtools.transform.uml2.cpp.internal.cpp.write;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.cpp.internal.core.CPPGenUtils;
import com.ibm.xtools.transform.uml2.cpp.internal.core.GeneratedBuffer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.uml2.Element;
import org.eclipse.uml2.VisibilityKind;

/**
 *  Writes an Attribute as C++ Code
 *  
 *  
 */
public class CPPAttribute extends CPPOutput
{
	/**
	 * Writes an Attribute
	 * 
	 * @param name The name of the attribute
	 * @param owner The owner of the attribute
	 * @param type The C++ type of the Attribute
	 * @param visibility The Attribute's C++ visibility
	 * @param defaultValue The default value
	 * @param array If Attribute is an array, how many dimentions does it have, and what is the
	 *        size. E.g. [10] [4]
	 * @param comment Any comment strings (C++ comments)
	 * @param isStatic Is this a static Attribute?
	 * @param isConst Is this a Const Attribute?
	 * @param isMutable Is this a Mutable Attribute?
	 * @param isConstructorInitializer Is the default value used as a constructor?
	 * @param ruleContext The current Rule context
	 * @return true if success, false otherwise
	 */
	public static final boolean create(String name, Element owner, String type,
			VisibilityKind visibility, String defaultValue, List array, String comment,
			boolean isStatic, boolean isConst, boolean isMutable, boolean isConstructorInitializer,
			ITransformContext ruleContext)
	{
		// Returns false before touching any context, so an unnamed attribute leaves no visibility
		// change or initializer behind.
		if ((name == null) || (name.length() == 0))
		{
			return false;
		}
		if (type == null)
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

		// Default to public visibility
		if (visibility == null)
		{
			visibility = VisibilityKind.PUBLIC_LITERAL;
		}

		// Update the Visibility in the Parent
		SetHeaderVisibility(visibility, parentContext);

		// Create the const type
		if (isConst)
		{
			// An empty type yields just "const", with no leading space; "int" becomes "int const".
			if (type.length() != 0)
			{
				type = type + " "; //$NON-NLS-1$
			}
			type = type + "const"; //$NON-NLS-1$
		}
		// mutable is prefixed after const is appended, so both flags give "mutable int const".
		if (isMutable)
		{
			type = "mutable " + type; //$NON-NLS-1$
		}

		// Deal with Arrays
		StringBuffer arraySpecification = new StringBuffer();
		// Null list entries are skipped; {10, 4} gives "[10][4]", and an empty or all-null list
		// gives no array suffix.
		if (array != null)
		{
			if (!array.isEmpty())
			{
				Iterator i = array.iterator();
				while (i.hasNext())
				{
					Object arrayObject = i.next();
					if (arrayObject != null)
					{
						arraySpecification.append("["); //$NON-NLS-1$
						arraySpecification.append(arrayObject.toString());
						arraySpecification.append("]"); //$NON-NLS-1$
					}
				}
			}
		}
		String arrayString = arraySpecification.toString();
		boolean hasArray = (arraySpecification.length() != 0);

		// Constructor initializer
		if ((defaultValue != null) && (defaultValue.length() != 0))
		{
			// Static members are initialized in their out-of-class definition below, so they never
			// enter the constructor initializer list.
			if (!isStatic)
			{
				String constructorInitializer = name + '(' + defaultValue + ')';
				// The first entry is preceded by ": " and later ones by "," plus a line break,
				// e.g. ": a(1),\nb(2)".
				addParentAttribute("com.ibm.xtools.transform.uml2.cpp.ConstructorString", //$NON-NLS-1$
						constructorInitializer, ": ", //$NON-NLS-1$
						"," + _EOL_, //$NON-NLS-1$
						ruleContext);
			}
		}
		// Copy Constructor
		if (!isStatic && !hasArray)
		{
			// Arrays are left out because a C++ array member cannot be assigned with a plain "name
			// (arg.name)" initializer in this form.
			String assignmentString = name + " (arg." + name + ")"; //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
			addParentAttribute("com.ibm.xtools.transform.uml2.cpp.CopyConstructorString", //$NON-NLS-1$
					assignmentString, ": ", //$NON-NLS-1$
					"," + _EOL_, //$NON-NLS-1$
					ruleContext);
		}
		// Assignment String
		if (!isStatic && !isConst && !hasArray)
		{
			// Const members cannot be assigned, so only non-const, non-array, non-static members
			// get an assignment line.
			String assignmentString = name + " = arg." + name + ";"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			addParentAttribute("com.ibm.xtools.transform.uml2.cpp.AssignmentString", //$NON-NLS-1$
					assignmentString, "", _EOL_, ruleContext); //$NON-NLS-1$
		}
		if (isStatic)
		{
			String longName;
			// We want the static definition to be the long version
			if (owner != null)
			{
				// The static definition will always use the full long name
				longName = getLongName(owner, name, true, false, ruleContext);
			}
			else
			{
				// If no owner is passed, use the name
				longName = name;
			}
			// Stays empty when there is no default value, so the definition is emitted without an
			// initializer.
			String initString = ""; //$NON-NLS-1$
			if ((defaultValue != null) && (defaultValue.length() != 0))
			{
				if (isConstructorInitializer)
				{
					initString = '(' + defaultValue + ')';
				}
				else
				{
					initString = " = " + defaultValue; //$NON-NLS-1$
				}
			}
			HashMap map = new HashMap();
			map.put("type", type); //$NON-NLS-1$
			map.put("name", longName); //$NON-NLS-1$
			map.put("array", arrayString); //$NON-NLS-1$
			map.put("initial_value", initString); //$NON-NLS-1$

			String strBody = CPPGenUtils.ReplaceTokens(getBodyTemplate("property"), map); //$NON-NLS-1$
			// Assumes the parent context already holds this buffer; the cast and the addBody call
			// fail if the property is missing or of another type.
			GeneratedBuffer defBuffer = (GeneratedBuffer) parentContext
					.getPropertyValue("com.ibm.xtools.transform.uml2.cpp.static_definitions"); //$NON-NLS-1$
			defBuffer.addBody(strBody, true);
			// "static" is added only after the definition is written, because the out-of-class
			// definition must not carry the keyword.
			type = "static " + type; //$NON-NLS-1$
		}

		// Declaration
		HashMap map = new HashMap();
		map.put("comment", comment); //$NON-NLS-1$
		map.put("type", type); //$NON-NLS-1$
		map.put("name", name); //$NON-NLS-1$
		map.put("array", arrayString); //$NON-NLS-1$
		String strHeader = CPPGenUtils
				.ReplaceTokens(getHeaderTemplate("property"), map); //$NON-NLS-1$
		addHeader(strHeader, parentContext, true);

		return true;
	}
}
