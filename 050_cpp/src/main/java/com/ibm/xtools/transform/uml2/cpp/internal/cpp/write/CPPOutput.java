package com.ibm.xtools.transform.uml2.cpp.internal.cpp.write;

import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.cpp.internal.core.CPPGenUtils;
import com.ibm.xtools.transform.uml2.cpp.internal.core.CPPRule;
import com.ibm.xtools.transform.uml2.cpp.internal.core.CPPTemplateManager;
import com.ibm.xtools.transform.uml2.cpp.internal.core.GeneratedBuffer;
import com.ibm.xtools.transform.uml2.cpp.internal.core.uml2cppPlugin;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.ParameterableElement;
import org.eclipse.uml2.TemplateParameter;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.VisibilityKind;

/**
 * Base class of the C++ code writers
 * 
 *  
 */
public class CPPOutput
{
	/**
	 * The template manager
	 */
	protected static final CPPTemplateManager manager = uml2cppPlugin.getInstance()
			.getTemplateManager();

	/**
	 * The EOL string.
	 */
	public static final String _EOL_ = System.getProperty("line.separator");

	/**
	 * Sets the value of the parent attribute with the passed in value
	 * 
	 * @param id
	 * @param value
	 * @param ruleContext
	 * @return the result of setting the value, false if there is no parent context
	 */
	public static final boolean setParentAttribute(String id, String value,
			ITransformContext ruleContext)
	{
		if (ruleContext == null)
		{
			return false;
		}
		ITransformContext parentContext = ruleContext.getParentContext();
		if (parentContext == null)
		{
			return false;
		}
		return parentContext.setPropertyValue(id, value);
	}

	/**
	 * This methods add the string to the parent attribute
	 * 
	 * @param id The parent attribute id
	 * @param value The initialValue
	 * @param initString The init String
	 * @param separatorString The separator string
	 * @param ruleContext The current rule context
	 * @return true if success, false otherwise
	 */
	public static final boolean addParentAttribute(String id, String value,
			String initString, String separatorString, ITransformContext ruleContext)
	{
		if (ruleContext == null)
		{
			return false;
		}
		ITransformContext parentContext = ruleContext.getParentContext();
		if (parentContext == null)
		{
			return false;
		}
		String currentString;
		Object currentObject = parentContext.getPropertyValue(id);
		// The first value gets initString in place of a separator, and a missing or non-String
		// property also starts over with initString; with ": " and "," this builds ": a, b".
		if (currentObject instanceof String)
		{
			currentString = (String) currentObject;
			if (currentString.length() == 0)
			{
				currentString = initString;
			}
			else currentString += separatorString;
		}
		else
		{
			currentString = initString;
		}
		currentString += value;
		parentContext.setPropertyValue(id, currentString);
		return true;
	}

	/**
	 * This methods strips comment delimiters from a given comment and wraps it in new ones.
	 * 
	 * @param comment
	 * @return the processed comment
	 */
	public static final String processComment(String comment)
	{
		// Null and empty comments are returned unchanged with no delimiters.
		if (comment != null)
		{
			if (comment.length() != 0)
			{
				// Strip internal comment delimiters
				comment = CPPGenUtils.StringReplace(comment, "/*", ""); //$NON-NLS-1$ //$NON-NLS-2$
				comment = CPPGenUtils.StringReplace(comment, "*/", ""); //$NON-NLS-1$ //$NON-NLS-2$

				// Wrap the comment in delimiters
				comment = "/* " + comment + " */"; //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		return comment;
	}

	/**
	 * Gets the fully qualified name for the supplied element, but uses the supplied name in place
	 * of the passed in element's name
	 * 
	 * @param owner
	 * @param elementName
	 * @param isElementContext
	 * @param isTemplate
	 * @param context
	 * @return the name
	 */
	protected static final String getLongName(Element owner, String elementName, boolean isElementContext,
			boolean isTemplate, ITransformContext context)
	{
		// The owner's qualified name is joined with elementName using "::", e.g.
		// "ns::Outer::name".
		return getLongName(owner, isElementContext, isTemplate, context) + "::" + elementName;
	}

	/**
	 * Gets the Fully Qualified name of the supplied Element
	 * 
	 * @param source
	 * @param isElementContext
	 * @param isTemplate
	 * @param context
	 * @return the name
	 */
	public static final String getLongName(Element source, boolean isElementContext,
			boolean isTemplate, ITransformContext context)
	{
		// Get the name of the current Element
		String elementName;
		// Only classes and interfaces get their template arguments in the name, e.g. "List<T>".
		if (isTemplate
				&& ((source instanceof org.eclipse.uml2.Class) || (source instanceof Interface)))
		{
			elementName = getTemplateName((Classifier) source);
		}
		else
		{
			elementName = CPPGenUtils.getOutputName(source);
		}
		Element container = (Element) source.eContainer();
		// Prefix the names of the enclosing class-like containers
		while (CPPGenUtils.isClassLike(container))
		{
			String tmpName;
			if (isTemplate)
			{
				// Every class-like container is cast to Classifier when template names are
				// requested.
				tmpName = getTemplateName((Classifier) container);
			}
			else
			{
				tmpName = CPPGenUtils.getOutputName(container);
			}
			elementName = tmpName + "::" + elementName; //$NON-NLS-1$
			container = (Element) container.eContainer();
		}

		// Get the namespace prefix (if any)
		String namespaceName;

		// Without an element context, use the namespace of the containing element
		if (!isElementContext)
		{
			// Without an element context the namespace comes from the first non-class-like
			// container, not from the rule context.
			namespaceName = CPPRule.getContainingElementNamespace(container);
		}
		else
		{
			namespaceName = (String) context
					.getPropertyValue("com.ibm.xtools.transform.uml2.cpp.namespace"); //$NON-NLS-1$
		}
		// A null namespace leaves the name unqualified.
		if (namespaceName != null)
		{
			elementName = namespaceName + "::" + elementName; //$NON-NLS-1$
		}

		return elementName;
	}

	/**
	 * Sets the headers to the current visibility provided by the UML Element
	 * 
	 * @param myVisibility
	 * @param ruleContext
	 */
	public static final void SetHeaderVisibility(VisibilityKind myVisibility,
			ITransformContext ruleContext)
	{
		// Update the Visibility in the Parent
		// Remap Package visibility to private
		if (myVisibility == VisibilityKind.PACKAGE_LITERAL)
		{
			myVisibility = VisibilityKind.PRIVATE_LITERAL;
		}
		VisibilityKind currentVisibility = (VisibilityKind) ruleContext
				.getPropertyValue("com.ibm.xtools.transform.uml2.cpp.visibility"); //$NON-NLS-1$
		// The access label is written only when the visibility changes, so consecutive members
		// with the same visibility share one label.
		if (myVisibility != currentVisibility)
		{
			ruleContext.setPropertyValue("com.ibm.xtools.transform.uml2.cpp.visibility", //$NON-NLS-1$
					myVisibility);
			String strVisibility = CPPGenUtils.VisibilityMapping(myVisibility);
			// An empty mapping updates the stored visibility but writes no label.
			if (strVisibility.length() != 0)
			{
				String strHeader = getHeaderTemplate("visibility"); //$NON-NLS-1$
				strHeader = CPPGenUtils.StringReplace(strHeader, "$(name)", strVisibility); //$NON-NLS-1$
				addHeader(strHeader, ruleContext, true);
			}
		}
	}

	/***************************************************************************
	 * Getters
	 **************************************************************************/
	/*--------------------------------------------------------------------------
	 * GetBufferTarget - Returns or creates and returns the Buffer Target.
	 *-------------------------------------------------------------------------*/
	public static final GeneratedBuffer GetBufferTarget(ITransformContext ruleContext)
	{
		GeneratedBuffer buffer = (GeneratedBuffer) ruleContext.getTarget();
		// A new buffer is stored under "CONTEXT_TARGET" so later calls on this context add to the
		// same buffer.
		if (buffer == null)
		{
			buffer = new GeneratedBuffer();
			// Store the new buffer as the context target
			ruleContext.setPropertyValue("CONTEXT_TARGET", buffer); //$NON-NLS-1$	
		}
		return buffer;

	}

	/**
	 * Adds the new line to the current header
	 * 
	 * @param newLine
	 * @param ruleContext
	 * @param addLine will add a carriage return character
	 */
	public static final void addHeader(String newLine, ITransformContext ruleContext, boolean addLine)
	{
		GetBufferTarget(ruleContext).addHeader(newLine, addLine);
	}

	/*--------------------------------------------------------------------------
	 * addBody - Adds the new line to the current Body
	 *-------------------------------------------------------------------------*/
	public static final void addBody(String newLine, ITransformContext ruleContext, boolean addLine)
	{
		GetBufferTarget(ruleContext).addBody(newLine, addLine);
	}

	/**
	 * getHeaderTemplate - Gets the header template that corresponds to the given id
	 * 
	 * @param id
	 * @return the header template.
	 */
	public static final String getHeaderTemplate(String id)
	{
		String tmp = manager.getHeaderTemplate(id);
		if (tmp == null)
		{
			return ""; //$NON-NLS-1$
		}
		return tmp;
	}

	/**
	 * getBodyTemplate - Gets the body template that corresponds to the given id
	 * 
	 * @param id
	 * @return the body template
	 */
	public static final String getBodyTemplate(String id)
	{
		String tmp = manager.getBodyTemplate(id);
		if (tmp == null)
		{
			return ""; //$NON-NLS-1$
		}
		return tmp;
	}

	/**
	 * Builds the String for a Template Class, and returns an empty string if no template
	 * information is available.
	 * 
	 * @param source
	 * @return the template string
	 */
	public static final String getTemplateString(Element source)
	{
		// Anything that is not a Classifier, including null, yields "".
		if (!(source instanceof Classifier))
		{
			return ""; //$NON-NLS-1$
		}
		Classifier sourceClassifier = (Classifier) source;
		StringBuffer templateBuff = new StringBuffer();
		TemplateSignature signature = sourceClassifier.getOwnedTemplateSignature();
		if (signature != null)
		{
			List allParams = signature.getOwnedParameters();
			if (!allParams.isEmpty())
			{
				templateBuff.append("template<"); //$NON-NLS-1$
				boolean bFirst = true;
				Iterator i = allParams.iterator();
				while (i.hasNext())
				{
					TemplateParameter param = (TemplateParameter) i.next();
					// Each parameter's element is resolved before its name is read, in case it is
					// still a proxy.
					ParameterableElement element = (ParameterableElement) ProxyUtil.resolve((InternalEObject) param
							.getParameteredElement());
					if (!bFirst)
					{
						templateBuff.append(", "); //$NON-NLS-1$
					}
					else
					{
						bFirst = false;
					}
					// Every parameter is written as "class", e.g. "template<class T, class U> ";
					// the trailing space separates it from the return type.
					templateBuff.append("class "); //$NON-NLS-1$
					templateBuff.append(CPPGenUtils.getOutputName(element));
				}
				templateBuff.append("> "); //$NON-NLS-1$
			}
		}
		return templateBuff.toString();
	}

	/**
	 * getTemplateName - Gets the template name for the provided class
	 * 
	 * @param sourceClassifier
	 * @return the template name for the provided class
	 */
	protected static final String getTemplateName(Classifier sourceClassifier)
	{
		String className = CPPGenUtils.getOutputName(sourceClassifier);
		TemplateSignature signature = sourceClassifier.getOwnedTemplateSignature();
		if (signature != null)
		{
			List allParams = signature.getOwnedParameters();
			if (!allParams.isEmpty())
			{
				StringBuffer templateBuff = new StringBuffer();
				templateBuff.append("<"); //$NON-NLS-1$
				boolean bFirst = true;
				Iterator i = allParams.iterator();
				while (i.hasNext())
				{
					TemplateParameter param = (TemplateParameter) i.next();
					ParameterableElement element = (ParameterableElement) ProxyUtil.resolve((InternalEObject) param
							.getParameteredElement());
					if (!bFirst)
					{
						templateBuff.append(", "); //$NON-NLS-1$
					}
					else
					{
						bFirst = false;
					}
					// Only the parameter names are written, e.g. "Map<K, V>", matching the
					// template<> list built by getTemplateString.
					templateBuff.append(CPPGenUtils.getOutputName(element));
				}
				templateBuff.append(">"); //$NON-NLS-1$
				className += templateBuff.toString();
			}
		}
		return className;
	};
}
