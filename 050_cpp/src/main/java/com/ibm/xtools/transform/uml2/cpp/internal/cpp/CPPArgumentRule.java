/*
 * Turns one UML parameter into one entry of a C++ parameter list. The rule returns no target: it
 * appends text to the parent context's generated buffer, so the order in which parameters are
 * visited sets the argument order. Return-direction parameters are never written as arguments. The
 * first one's type is stored on the parent context, and any later one only logs a warning. Other
 * parameters get a comma separator, a reference marker for out and inout directions, and a default
 * value that appears in the header text only.
 */
package com.ibm.xtools.transform.uml2.cpp.internal.cpp;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.cpp.internal.core.CPPGenUtils;
import com.ibm.xtools.transform.uml2.cpp.internal.core.CPPRule;
import com.ibm.xtools.transform.uml2.cpp.internal.core.uml2cppPlugin;
import com.ibm.xtools.transform.uml2.cpp.internal.cpp.write.CPPOutput;
import com.ibm.xtools.transform.uml2.cpp.internal.l10n.CPPString;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.Parameter;
import org.eclipse.uml2.ParameterDirectionKind;
import org.eclipse.uml2.ValueSpecification;

public class CPPArgumentRule
	extends CPPRule
{

	public CPPArgumentRule(String id)
	{
		super(id);
	}

	public boolean canAccept(ITransformContext context)
	{
		return context.getSource() instanceof Parameter;
	}

	public Object createTarget(ITransformContext ruleContext)
	{
		Parameter sourceArg = (Parameter) ruleContext.getSource();
		ITransformContext parentContext = ruleContext.getParentContext();

		ParameterDirectionKind direction = sourceArg.getDirection();
		// Return parameters emit no argument text. Their type goes under the return_type property
		// of the parent context, where other rules can read it.
		if (direction.equals(ParameterDirectionKind.RETURN_LITERAL))
		{
			String retType = (String) parentContext
				.getPropertyValue("com.ibm.xtools.transform.uml2.cpp.return_type"); //$NON-NLS-1$
			
			// A null value means no earlier return parameter has been seen under this parent, so
			// this one sets the return type.
			if (retType == null)
			{
				/* This is the first return */
				String returnType = getType(sourceArg, ruleContext);
				parentContext.setPropertyValue("com.ibm.xtools.transform.uml2.cpp.return_type", //$NON-NLS-1$
					returnType);
			}
			else
			{
				EObject container = sourceArg.eContainer();
				if (container instanceof Operation)
				{
					/* Multiple returns warning */
					String opName = ((Operation) container).getQualifiedName();
					String warningMsg = new StringBuffer().append(
						CPPString.getIString("MultipleReturns_WARN_")).append(
						" ").append(opName).toString(); //$NON-NLS-1$ //$NON-NLS-2$
					Log.warning(uml2cppPlugin.getInstance(), 4, warningMsg);
				}
			}
			// Both return branches end here without touching the header or body buffers.
			return null;
		}

		/*
		 * Get current header
		 */
		String currHeader = CPPOutput
			.GetBufferTarget(parentContext).getHeader();

		// The comma depends on what the parent header already holds. An empty header means this is
		// the first argument and needs no leading ", ". A header such as "int a" makes the next
		// entry start with ", ".
		String separator = (currHeader.length() == 0) ? "" : ", "; //$NON-NLS-1$ //$NON-NLS-2$

		String typeName = getType(sourceArg, ruleContext);
		
		// The trailing space is added only for a non-empty type, so an untyped argument is written
		// as its bare name with no stray space.
		if (typeName.length() != 0)
			typeName = typeName + " "; //$NON-NLS-1$
		
		// For example, an out parameter x of type int becomes "int " + "&", giving "int &x".
		if (direction.equals(ParameterDirectionKind.INOUT_LITERAL)
			|| 	direction.equals(ParameterDirectionKind.OUT_LITERAL))
		{
			/* Output arguments are passed by reference */
			typeName = typeName + "&"; //$NON-NLS-1$

		}
		// write defaults
		String defaultString = "";
		ValueSpecification defaultValue = sourceArg.getDefaultValue();
		if (defaultValue != null)
		{
			defaultString = " = " + defaultValue.stringValue();
		}
		String argumentName = CPPGenUtils.getOutputName(sourceArg);
		// Only the header copy carries the default, since C++ default arguments belong in the
		// declaration. With default 5 and an earlier argument, the header gets ", int b = 5" and
		// the body gets ", int b".
		String strHeader = separator + typeName + argumentName + defaultString;
		String strBody = separator + typeName + argumentName;
		// Write results directly into the parent's buffer
		CPPOutput.addHeader(strHeader, parentContext, false);
		CPPOutput.addBody(strBody, parentContext, false);

		return null;
	}
}
