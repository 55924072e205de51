/*
 * Base class for the C++ generation rules; it supplies shared helpers rather than rule logic of
 * its own. Static helpers read C++ profile stereotype values from UML elements (namespace names,
 * type qualifiers, boolean flags) and join an element's owned comments into text. Instance helpers
 * read and write values in the transform context under fixed keys: the include buffer, the
 * standard operation counter and the diagram flag, so that rules share them through the context.
 */
package com.ibm.xtools.transform.uml2.cpp.internal.core;

import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.cpp.internal.cpp.CPPNameGenerator;
import com.ibm.xtools.transform.uml2.cpp.internal.cpp.write.CPPOutput;
import com.ibm.xtools.transform.uml2.cpp.internal.l10n.CPPString;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.Stereotype;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.TypedElement;
import org.eclipse.uml2.UML2Package;

public abstract class CPPRule
	extends AbstractRule
{
	public static final String _EOL_ = System.getProperty("line.separator"); //$NON-NLS-1$

	public CPPRule(String id)
	{
		super(id, CPPString.getIString("Rule.Generic")); //$NON-NLS-1$
	}

	/**
	 * Counts as nested when the target container is not a workspace IContainer, and also when the
	 * target is null, since instanceof is false for null.
	 */
	protected boolean isNested(ITransformContext rulectx)
	{
		return !(rulectx.getTargetContainer() instanceof IContainer);
	}
	/**
	 * True only for a Class or Interface source with at least one template binding; other sources
	 * return before the cast, so the cast cannot fail.
	 */
	protected boolean isInstantiatedClass(ITransformContext rulectx)
	{
		Object obj = rulectx.getSource();
		if (!(obj instanceof org.eclipse.uml2.Class) && !(obj instanceof Interface))
			return false;
		Classifier classifier = (Classifier)obj;
		List list = classifier.getTemplateBindings();
		if (list.isEmpty())
			return false;
		return true;
	}

	/**
	 * Returns null when nothing is stored under the include key, including right after
	 * ResetIncludesBuffer.
	 */
	public static CPPIncludes getIncludesBuffer(ITransformContext ctx)
	{
		return (CPPIncludes)ctx.getPropertyValue("com.ibm.xtools.transform.uml2.cpp.include"); //$NON-NLS-1$
	}

	public static void ResetIncludesBuffer(ITransformContext ctx)
	{
		ctx.setPropertyValue("com.ibm.xtools.transform.uml2.cpp.include", null); //$NON-NLS-1$
	}

	/**
	 * False both when the cached lookup finds no stereotype of that name and when the stereotype
	 * exists but is not applied to the element.
	 */
	public static boolean isStereotypeApplied(Element elmt, String stereotypeName)
	{
		Stereotype stereo = uml2cppPlugin.getCashedStereotype(elmt, stereotypeName);
		if (stereo != null)
		{
			if (elmt.isApplied(stereo))
				return true;
		}
		return false;
	}

	/**
	 * Null when the stereotype is missing or not applied, so callers cannot tell those cases apart
	 * from an unset property.
	 */
	public static Object getProfileValue(Element elmt, String stereotypeName, String propertyName)
	{
		Stereotype stereo = uml2cppPlugin.getCashedStereotype(elmt, stereotypeName);
		if (stereo != null)
		{
			if (elmt.isApplied(stereo))
			{
				return elmt.getValue(stereo, propertyName);
			}
		}
		return null;
	}

	/**
	 * The value is cast to Boolean, so the property must be boolean-typed; a missing value gives
	 * false.
	 */
	protected static boolean isAttributeSet(Element elmt, String stereotypeName, String propertyName)
	{
		boolean bRet = false;
		Object cpp_property = CPPRule.getProfileValue(elmt, stereotypeName, propertyName);
		if (cpp_property != null)
			bRet = ((Boolean)cpp_property).booleanValue();
		return bRet;
	}

	protected static boolean isMutable(Element elmt)
	{
		return isAttributeSet(elmt, "cpp_type", "isMutable"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public static String getElementNamespace(Element elmt)
	{
		String ret = null;
		ret = (String)CPPRule.getProfileValue(elmt, "cpp_namespace", "NamespaceName"); //$NON-NLS-1$ //$NON-NLS-2$
		if (ret != null)
			ret = CPPNameGenerator.checkName(ret, false);
		return ret;
	}
	/**
	 * Checks the element itself first, whatever its kind, then climbs only while the container is
	 * a Package. Example: a class in package P inside package Q, where only Q sets a namespace,
	 * yields Q's name. A class nested in another class stops after itself.
	 */
	public static String getContainingElementNamespace(Element elmt)
	{
		String ret = null;
		if (elmt != null)
		{
			do
			{
				ret = getElementNamespace(elmt);
				if (ret != null)
					break;
				elmt = (Element)elmt.eContainer();
			}
			while (elmt instanceof org.eclipse.uml2.Package);
		}
		return ret;
	}

	/**
	 * Records the resolved type as an include dependency, so an include buffer must be in the
	 * context whenever the element is typed. The cpp_type qualifier gets a separating space only
	 * when both parts are non-empty: type Foo with qualifier * gives "Foo *", and an untyped
	 * element with qualifier const int gives "const int".
	 */
	protected String getType(TypedElement element, ITransformContext rulectx)
	{
		String type = ""; //$NON-NLS-1$
		Type tmp = (Type)ProxyUtil.resolve((InternalEObject)element.getType());
		if (tmp != null)
		{
			type = CPPOutput.getLongName(tmp, false, false, rulectx);
			CPPIncludes includes = getIncludesBuffer(rulectx);
			includes.addDependency(tmp);
		}

		if (isStereotypeApplied(element, "cpp_type")) //$NON-NLS-1$
		{
			String cpp_qualifier = (String)CPPRule.getProfileValue(element, "cpp_type", "qualifier"); //$NON-NLS-1$ //$NON-NLS-2$
			if (cpp_qualifier != null)
			{
				if ((type.length() != 0) && (cpp_qualifier.length() != 0))
					type += " "; //$NON-NLS-1$
				type += cpp_qualifier;
			}
		}
		return type;
	}

	/**
	 * Concatenates the bodies of all owned comments with no separator and skips null entries, so
	 * bodies "A" and "B" give "AB".
	 */
	public static String getRawComment(Element elmt)
	{
		String docString = ""; //$NON-NLS-1$
		EStructuralFeature commentsFeature = UML2Package.eINSTANCE.getElement_OwnedComment();
		if (elmt.eIsSet(commentsFeature))
		{
			List comments = elmt.getOwnedComments();
			Iterator i = comments.iterator();
			while (i.hasNext())
			{
				Comment c = (Comment)i.next();
				if (c != null)
					docString += c.getBody();
			}
		}
		return docString;
	}

	public static String getComment(Element elmt)
	{
		String docString = getRawComment(elmt);
		return CPPOutput.processComment(docString);
	}

	/**
	 * Stores zero, which GetStdOperation reads back the same way as an unset counter.
	 */
	protected void ResetStdOperation(ITransformContext rulectx)
	{
		rulectx.setPropertyValue("com.ibm.xtools.transform.uml2.cpp.stdOperationsID", new Integer(0)); //$NON-NLS-1$
	}

	protected int GetStdOperation(ITransformContext rulectx)
	{
		Integer currentOps = (Integer)rulectx.getPropertyValue("com.ibm.xtools.transform.uml2.cpp.stdOperationsID"); //$NON-NLS-1$
		if (currentOps != null)
			return currentOps.intValue();
		else
			return 0;
	}
	
	/**
	 * True only when the property holds a Boolean true; a missing or non-Boolean value gives
	 * false.
	 */
	protected boolean doVizDiagram(ITransformContext rulectx)
	{
		Object vizObject = rulectx.getPropertyValue("com.ibm.xtools.transform.uml2.cpp.doVizDiagrams"); //$NON-NLS-1$
		if (vizObject instanceof Boolean)
			return ((Boolean)vizObject).booleanValue();
		else
			return false;
	}
}
