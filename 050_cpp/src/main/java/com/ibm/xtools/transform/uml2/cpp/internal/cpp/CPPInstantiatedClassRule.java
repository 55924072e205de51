/*
 * Rule that writes a C++ header for a class that binds a template; whether it applies is decided
 * by isInstantiatedClass. createTarget fills the "instantiated" header template with the class's
 * name and comment, the template's long name, and a parameter list built by
 * getInstantiationString. getInstantiationClass and getInstantiationString both read only the
 * class's first template binding. The template is registered as a generalization and each resolved
 * actual parameter as a dependency in the context's includes buffer. createTarget returns no
 * target object.
 */
package com.ibm.xtools.transform.uml2.cpp.internal.cpp;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.cpp.internal.core.CPPGenUtils;
import com.ibm.xtools.transform.uml2.cpp.internal.core.CPPIncludes;
import com.ibm.xtools.transform.uml2.cpp.internal.core.CPPRule;
import com.ibm.xtools.transform.uml2.cpp.internal.core.uml2cppPlugin;
import com.ibm.xtools.transform.uml2.cpp.internal.cpp.write.CPPOutput;
import com.ibm.xtools.transform.uml2.cpp.internal.l10n.CPPString;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateParameter;
import org.eclipse.uml2.TemplateParameterSubstitution;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.TemplateableElement;

public class CPPInstantiatedClassRule
		extends CPPWriteRule
{
	/*
	 * Constructor
	 */
	public CPPInstantiatedClassRule(String id)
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
		return isInstantiatedClass(context);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.transform.core.AbstractRule#createTarget(com.ibm.xtools.transform.core.ITransformContext)
	 */
	public Object createTarget(ITransformContext ruleContext)
	{
		Classifier sourceClass = (Classifier) ruleContext.getSource();

		// Includes
		CPPIncludes includes = getIncludesBuffer(ruleContext);
		TemplateableElement templateClass = getInstantiationClass(ruleContext);
		includes.addGeneralization(templateClass);

		String includesHeader = ""; //$NON-NLS-1$
		// For a nested class the includes placeholder stays an empty string.
		if (!isNested(ruleContext))
		{
			includesHeader = includes.getHeaderInclusions(ruleContext);
		}

		String templateClassName = CPPOutput.getLongName(templateClass, false, false, ruleContext);
		String sourceClassName = CPPGenUtils.getOutputName(sourceClass);
		String docString = CPPRule.getComment(sourceClass);

		HashMap map = new HashMap();
		map.clear();
		map.put("includes", includesHeader); //$NON-NLS-1$
		map.put("comment", docString); //$NON-NLS-1$
		map.put("name", sourceClassName); //$NON-NLS-1$
		map.put("params", getInstantiationString(ruleContext)); //$NON-NLS-1$
		map.put("class", templateClassName); //$NON-NLS-1$

		// output header and other buffers
		String strHeader = CPPGenUtils.ReplaceTokens(CPPOutput.getHeaderTemplate("instantiated"), map); //$NON-NLS-1$

		output(ruleContext, strHeader, null);
		return null;
	}
	
	/*
	 * Internal methods
	 */
	protected TemplateableElement getInstantiationClass(ITransformContext ruleContext)
	{
		Classifier sourceClass = (Classifier) ruleContext.getSource();

		List bindings = sourceClass.getTemplateBindings();

		// Only the first binding of the class is used.
		if (!bindings.isEmpty())
		{
			TemplateBinding binding = (TemplateBinding) bindings.iterator().next();
			TemplateSignature signature = (TemplateSignature) ProxyUtil
					.resolve((InternalEObject) binding.getSignature());

			if (signature != null)
			{
				// The template that owns the bound signature is the class being instantiated; it
				// is resolved from a proxy like the signature.
				return (TemplateableElement) ProxyUtil.resolve((InternalEObject) (Object) signature.getTemplate());
			}
		}
		return null;
	}

	protected String getInstantiationString(ITransformContext ruleContext)
	{
		Classifier sourceClass = (Classifier) ruleContext.getSource();

		List bindings = sourceClass.getTemplateBindings();

		// Only the first binding is used; a warning is logged if there are more.
		if (!bindings.isEmpty())
		{
			TemplateBinding binding = (TemplateBinding) bindings.iterator().next();
			// Additional bindings are reported with a warning naming the class, and processing
			// still goes on with the first binding.
			if (bindings.size() > 1)
			{
				String errorMsg = CPPString.getIString("DuplicateBindings_WARN_"); //$NON-NLS-1$
				errorMsg = errorMsg + sourceClass.getQualifiedName();
				Log.warning(uml2cppPlugin.getInstance(), 0, errorMsg);
			}

			// Each substitution must have exactly one actual parameter.
			TemplateSignature signature = (TemplateSignature) ProxyUtil
					.resolve((InternalEObject) binding.getSignature());
			List signatureParams = null;
			// paramStrings is sized by the signature's owned parameters so that each substitution
			// lands at its formal parameter's position, whatever order the substitutions come in.
			// For example, with formals T and U and substitutions U=B then T=A, the slots end as
			// [A, B].
			String[] paramStrings = null;

			if (signature != null)
			{
				signatureParams = signature.getOwnedParameters();

				paramStrings = new String[signatureParams.size()];
			}

			List substitutions = binding.getParameterSubstitutions();

			Iterator i = substitutions.iterator();
			while (i.hasNext())
			{
				TemplateParameterSubstitution substitution = (TemplateParameterSubstitution) i
						.next();
				List actualParams = substitution.getActuals();

				// A substitution with zero or several actuals is skipped after a warning, which
				// leaves its slot in paramStrings null.
				if (actualParams.size() != 1)
				{
					String errorMsg = CPPString.getIString("IncorectActualParam_WARN_"); //$NON-NLS-1$
					errorMsg = errorMsg + sourceClass.getQualifiedName();
					Log.warning(uml2cppPlugin.getInstance(), 0, errorMsg);
					continue;
				}

				// Get the actual param at the current position:
				InternalEObject actualParamRef = (InternalEObject) actualParams.iterator().next();
				EObject actualParam = ProxyUtil.resolve(actualParamRef);
				
				if (actualParam instanceof Element)
				{
					CPPIncludes includes = getIncludesBuffer(ruleContext);
					if (includes != null)
					{
						includes.addDependency((Element)actualParam);
					}
				}
				
				// Only try to establish an ordering if the signature was found:
				if (signatureParams != null)
				{
					TemplateParameter formalParam = (TemplateParameter) ProxyUtil
							.resolve((InternalEObject) substitution.getFormal());
					// counter tracks the position of the matching formal. The comparison is by
					// identity on resolved objects, so a formal that matches no signature
					// parameter stores nothing.
					int counter = 0;
					Iterator j = signatureParams.iterator();
					while (j.hasNext())
					{
						TemplateParameter signatureParam = (TemplateParameter) j.next();
						if (formalParam == signatureParam)
						{
							paramStrings[counter] = CPPOutput.getLongName(
									(Element) actualParam, false, false, ruleContext);
							break;
						}
						counter++;
					}
				}
			}

			StringBuffer res = new StringBuffer();
			// With an unresolved signature, paramStrings stays null and the result is an empty
			// string even when substitutions exist.
			if (paramStrings != null)
			{
				boolean bFirst = true;
				for (int index = 0; index < paramStrings.length; index++)
				{
					if (!bFirst)
					{
						res.append(", "); //$NON-NLS-1$
					}
					else
					{
						bFirst = false;
					}

					// The separator is written even for an empty slot, so slots [A, null, C] give
					// "A, , C".
					if (paramStrings[index] != null)
					{
						res.append(paramStrings[index]);
					}
				}
			}
			return res.toString();
		}
		
		// A class with no template bindings gets an empty parameter string.
		return ""; //$NON-NLS-1$
	}
}
