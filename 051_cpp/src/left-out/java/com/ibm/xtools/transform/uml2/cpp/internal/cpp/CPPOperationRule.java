/*
 * Turns one UML operation into C++ output, either as a standard member or as an ordinary member
 * operation. The standard kinds are constructor, copy constructor, destructor and assignment, and
 * each is chosen by its stereotype. createTarget picks the kind, then gathers the inputs. Argument
 * text comes from the context's buffer target, and return type and body text come from context
 * properties. These are handed to CPPStandardOperation or CPPOperation. Afterwards it resets the
 * buffer and clears the return type, so each operation starts with empty inputs.
 */
package com.ibm.xtools.transform.uml2.cpp.internal.cpp;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.IsElementKindCondition;
import com.ibm.xtools.transform.uml2.cpp.internal.core.CPPGenUtils;
import com.ibm.xtools.transform.uml2.cpp.internal.core.CPPRule;
import com.ibm.xtools.transform.uml2.cpp.internal.core.GeneratedBuffer;
import com.ibm.xtools.transform.uml2.cpp.internal.core.uml2cppPlugin;
import com.ibm.xtools.transform.uml2.cpp.internal.cpp.write.CPPOperation;
import com.ibm.xtools.transform.uml2.cpp.internal.cpp.write.CPPOutput;
import com.ibm.xtools.transform.uml2.cpp.internal.cpp.write.CPPStandardOperation;
import com.ibm.xtools.transform.uml2.cpp.internal.l10n.CPPString;

import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.UML2Package;

public class CPPOperationRule extends CPPRule
{
	private static final String constructorID = "cpp_constructor";
	private static final String copy_constructorID = "cpp_copy_constructor";
	private static final String destructorID = "cpp_destructor";
	private static final String assignmentID = "cpp_assignment";
	private static final String operationStereotypeName = "cpp_operation";
	
	public CPPOperationRule(String id)
	{
		super(id);
		// Only Operation elements are accepted, which is what lets createTarget cast its source to
		// Operation.
		setAcceptCondition(new IsElementKindCondition(UML2Package.eINSTANCE.getOperation()));
	}	

	/**
	 * Returns whether the operation carries the constructor stereotype.
	 */
	protected boolean isGeneratedConstructor(Operation operation)
	{
		return CPPRule.isStereotypeApplied(operation, constructorID);
	}

	protected boolean isGeneratedCopyConstructor(Operation operation)
	{
		return CPPRule.isStereotypeApplied(operation, copy_constructorID);
	}

	protected boolean isGeneratedDestructor(Operation operation)
	{
		return CPPRule.isStereotypeApplied(operation, destructorID);
	}

	protected boolean isGeneratedAssignment(Operation operation)
	{
		return CPPRule.isStereotypeApplied(operation, assignmentID);
	}

	/**
	 * Counts an operation as abstract when its UML flag is set or when its owner is an Interface,
	 * even if the flag is unset.
	 */
	protected boolean isAbstract(Operation operation)
	{
		if (operation.isAbstract())
			return true;

		return (operation.getOwner() instanceof Interface);
	}

	public Object createTarget(ITransformContext ruleContext)
	{
		// The cast relies on the accept condition set in the constructor.
		Operation sourceOps = (Operation) ruleContext.getSource();
		
		boolean isStdOperation = false;
		// The codes 1, 2, 4 and 8 are distinct bits. They are passed to
		// CPPStandardOperation.create and also drive the switch in createStandardOperation. The
		// checks below run in order, so an operation carrying both the constructor and destructor
		// stereotypes is treated as a constructor with type 1.
		int stdOperationType = 0;
		String stdOperationStereotype = "";
		
		// Determine if we have a C++ standard operation
		
		if (isGeneratedConstructor(sourceOps))
		{
			stdOperationType = 1;
			stdOperationStereotype = constructorID;
			isStdOperation = true;
		}
		else if (isGeneratedCopyConstructor(sourceOps))
		{
			stdOperationType = 2;
			stdOperationStereotype = copy_constructorID;
			isStdOperation = true;
		}
		else if (isGeneratedDestructor(sourceOps))
		{
			stdOperationType = 4;
			stdOperationStereotype = destructorID;
			isStdOperation = true;
		}
		else if (isGeneratedAssignment(sourceOps))
		{
			stdOperationType = 8;
			stdOperationStereotype = assignmentID;
			isStdOperation = true;
		}
		
		if (isStdOperation)
		{
			// Create the C++ standard operation in output file
			createStandardOperation(sourceOps, stdOperationType, stdOperationStereotype, ruleContext);
		}
		else
		{
			// Create an ordinary C++ operation in output file
			createOperation(sourceOps, ruleContext);
		}

		// reset the buffer target, for the next operation
		CPPOutput.GetBufferTarget(ruleContext).reset();
		// clear the return type for the next operation
		ruleContext.setPropertyValue("com.ibm.xtools.transform.uml2.cpp.return_type", null);
		// Output is written as a side effect, and the boolean results of the create calls are
		// discarded.
		return null;
	}

	/**
	 * These helpers read a named attribute of the given stereotype. Ordinary operations pass
	 * cpp_operation, while standard operations pass their own stereotype ID.
	 */
	private static boolean isInline(Operation sourceOps, String stereotypeName)
	{
		return CPPRule.isAttributeSet(sourceOps, stereotypeName, "isInline");
	}

	private static boolean isVirtual(Operation sourceOps, String stereotypeName)
	{
		return CPPRule.isAttributeSet(sourceOps, stereotypeName, "isVirtual");
	}

	private static boolean isFriend(Operation sourceOps, String stereotypeName)
	{
		return CPPRule.isAttributeSet(sourceOps, stereotypeName, "isFriend");
	}

	private static boolean isExplicit(Operation sourceOps, String stereotypeName)
	{
		return CPPRule.isAttributeSet(sourceOps, stereotypeName, "isExplicit");
	}

	private String getReturnType(Operation sourceOps, ITransformContext ruleContext)
	{
		String type = (String) ruleContext.getPropertyValue("com.ibm.xtools.transform.uml2.cpp.return_type");
		// With no return type in the context, the operation is generated as returning void, and a
		// warning naming the operation's qualified name is logged.
		if (type == null)
		{
			// add a warning to the log file
			
			// write a description of the op on the warning
			type = "void";
			String warningMsg = CPPString.getFormattedString("NoOperationReturnType_WARN_", sourceOps.getQualifiedName());
			Log.warning(uml2cppPlugin.getInstance(), 4, warningMsg);
		}
		return type;
	}

	private boolean createOperation(Operation sourceOps, ITransformContext ruleContext)
	{
		// Prepare the input
		
		String name = CPPGenUtils.getOutputName(sourceOps);
		String type = getReturnType(sourceOps, ruleContext);
		GeneratedBuffer argBuffer = CPPOutput.GetBufferTarget(ruleContext);
		String headerArguments = argBuffer.getHeader();
		String bodyArguments = argBuffer.getBody();
		String docString = CPPRule.getComment(sourceOps);
		boolean isStatic = sourceOps.isStatic();
		boolean isQuery = sourceOps.isQuery();
		// Pure virtual follows isAbstract() in this class, so operations owned by an interface
		// are marked as well as those carrying the UML abstract flag.
		boolean isPureVirtual = isAbstract(sourceOps);
		boolean isInline = isInline(sourceOps, operationStereotypeName);
		boolean isFriend = isFriend(sourceOps, operationStereotypeName);
		boolean isVirtual = isVirtual(sourceOps, operationStereotypeName);
		String bodyString = "";
		// Only a String property is used as the body; null or any other type leaves the body
		// empty.
		Object bodyObject = ruleContext.getPropertyValue("com.ibm.xtools.transform.uml2.cpp.operationBodyId");
		if (bodyObject instanceof String)
		{
			bodyString = (String) bodyObject;
		}
		
		// Create the C++ member operation in output file

		return CPPOperation.create(name, sourceOps.getOwner(), type, sourceOps.getVisibility(), headerArguments, bodyArguments,
			docString, bodyString, isInline, isStatic, isVirtual, isPureVirtual, isQuery, isFriend, ruleContext);
	}

	private boolean createStandardOperation(Operation sourceOps, int operationType,
		String stereotypeName, ITransformContext ruleContext)
	{
		// With no context, nothing is written and false is returned.
		if (ruleContext == null)
		{
			return false;
		}
		
		// Prepare the input strings
		
		ITransformContext parentContext = ruleContext.getParentContext();
		// Unlike createOperation, which passes ruleContext, this path hands the parent context to
		// the writer.
		GeneratedBuffer argBuffer = CPPOutput.GetBufferTarget(ruleContext);
		String headerArguments = argBuffer.getHeader();
		String bodyArguments = argBuffer.getBody();
		// An empty or missing header argument list means no parameters, so both argument strings
		// become null. Any body argument text is then dropped too. For example, a header of ""
		// with a body of "int a" passes null, null.
		if (headerArguments == null || headerArguments.length() == 0)
		{
			headerArguments = null;
			bodyArguments = null;
		}
		String docString = CPPRule.getComment(sourceOps);
		String bodyString = "";
		Object bodyObject = ruleContext.getPropertyValue("com.ibm.xtools.transform.uml2.cpp.operationBodyId");
		if (bodyObject instanceof String)
		{
			bodyString = (String) bodyObject;
		}
			
		boolean isInline = isInline(sourceOps, stereotypeName);
			
		boolean isVirtual = false;
		boolean isExplicit = false;
		// Explicit is read only for constructors and copy constructors (types 1 and 2), and
		// virtual only for destructors (type 4). Assignment (type 8) gets false for both. Case 4
		// falls through to default, which only breaks.
		switch (operationType)
		{
			case 1 :
			case 2 :
				isExplicit = isExplicit(sourceOps, stereotypeName);
				break;
			case 4 :
				isVirtual = isVirtual(sourceOps, stereotypeName);
			default:
				break;
		}
		// Create the C++ standard member operation in output file
		
		return CPPStandardOperation.create(operationType, (Classifier) sourceOps.getOwner(), sourceOps.getVisibility(),
			headerArguments, bodyArguments, docString, bodyString, isInline, isVirtual, isExplicit, parentContext);
	}

}
