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

public class CPPOperationRule
		extends CPPRule {

	private static final String constructorID = "cpp_constructor"; //$NON-NLS-1$

	private static final String copy_constructorID = "cpp_copy_constructor"; //$NON-NLS-1$

	private static final String destructorID = "cpp_destructor"; //$NON-NLS-1$

	private static final String assignmentID = "cpp_assignment"; //$NON-NLS-1$

	private static final String operationStereotypeName = "cpp_operation"; //$NON-NLS-1$

	/**
	 * The rule constructor This rule handles Operation elements.
	 */
	public CPPOperationRule(String key) {

		super(key);
		setAcceptCondition(new IsElementKindCondition(UML2Package.eINSTANCE.getOperation()));
	}

	/**
	 * Check for constructor sub type stereotype. This is used to determine if a real operation has
	 * been written in the model for a constructor.
	 * 
	 * @param operation
	 *            operation to test
	 * @return true if the stereotype is applied
	 */
	protected boolean isGeneratedConstructor(Operation operation) {
		return isStereotypeApplied(operation, constructorID);
	}

	/**
	 * Check for copy constructor sub type stereotype. This is used to determine if a real operation
	 * has been written in the model for a copy constructor.
	 * 
	 * @param operation
	 *            operation to test
	 * @return true if the stereotype is applied
	 */
	protected boolean isGeneratedCopyConstructor(Operation operation) {
		return isStereotypeApplied(operation, copy_constructorID);
	}

	/**
	 * Check for destructor sub type stereotype. This is used to determine if a real operation has
	 * been written in the model for a destructor.
	 * 
	 * @param operation
	 *            operation to test
	 * @return true if the stereotype is applied
	 */
	protected boolean isGeneratedDestructor(Operation operation) {
		return isStereotypeApplied(operation, destructorID);
	}

	/**
	 * Check for assignment operation sub type stereotype. This is used to determine if a real
	 * operation has been written in the model for the assignment operator.
	 * 
	 * @param operation
	 *            operation to test
	 * @return true if the stereotype is applied
	 */
	protected boolean isGeneratedAssignment(Operation operation) {
		return isStereotypeApplied(operation, assignmentID);
	}

	protected boolean isAbstract(Operation operation) {
		// check originally specified property
		if (operation.isAbstract()) {
			return true;
		}
		// is it part of an interface?
		return operation.getOwner() instanceof Interface;
	}

	/**
	 * createTarget overriden from CPPRule
	 * 
	 * @param ruleContext
	 * @return always <code>null</code>
	 */
	public Object createTarget(ITransformContext ruleContext) {
		Operation sourceOps = (Operation) ruleContext.getSource();

		boolean isStdOperation = false;
		// check to see if this operation can be a standard operation of a class
		int stdOperationType = 0;
		// 'default' stereotype name
		String stdOperationStereotype = ""; //$NON-NLS-1$

		// The codes 1, 2, 4 and 8 are bit flags for constructor, copy constructor, destructor and
		// assignment; when several stereotypes apply, the first in this order wins.
		if (isGeneratedConstructor(sourceOps)) {
			stdOperationType = 1;
			stdOperationStereotype = constructorID;
			isStdOperation = true;
		} else if (isGeneratedCopyConstructor(sourceOps)) {
			stdOperationType = 2;
			stdOperationStereotype = copy_constructorID;
			isStdOperation = true;
		} else if (isGeneratedDestructor(sourceOps)) {
			stdOperationType = 4;
			stdOperationStereotype = destructorID;
			isStdOperation = true;
		} else if (isGeneratedAssignment(sourceOps)) {
			stdOperationType = 8;
			stdOperationStereotype = assignmentID;
			isStdOperation = true;
		}

		if (isStdOperation) {
			createStandardOperation(sourceOps, stdOperationType, stdOperationStereotype, ruleContext);
		} else {
			createOperation(sourceOps, ruleContext);
		}
		// reset the buffer for future operation processing
		GeneratedBuffer buffer = CPPOutput.GetBufferTarget(ruleContext);
		buffer.reset();
		ruleContext.setPropertyValue("com.ibm.xtools.transform.uml2.cpp.return_type", null); //$NON-NLS-1$
		return null;
	}

	private static boolean isInline(Operation sourceOps, String stereotypeName) {
		return CPPRule.isAttributeSet(sourceOps, stereotypeName, "isInline"); //$NON-NLS-1$
	}

	private static boolean isVirtual(Operation sourceOps, String stereotypeName) {
		return CPPRule.isAttributeSet(sourceOps, stereotypeName, "isVirtual"); //$NON-NLS-1$
	}

	private static boolean isFriend(Operation sourceOps, String stereotypeName) {
		return CPPRule.isAttributeSet(sourceOps, stereotypeName, "isFriend"); //$NON-NLS-1$
	}

	private static boolean isExplicit(Operation sourceOps, String stereotypeName) {
		return CPPRule.isAttributeSet(sourceOps, stereotypeName, "isExplicit"); //$NON-NLS-1$
	}

	private String getReturnType(Operation sourceOps, ITransformContext ruleContext) {
		String type = (String) ruleContext.getPropertyValue("com.ibm.xtools.transform.uml2.cpp.return_type"); //$NON-NLS-1$
		// With no return type set by earlier rules, the operation gets "void" and a warning is
		// logged.
		if (type == null) {
			type = "void"; //$NON-NLS-1$
			String warningMsg = CPPString.getFormattedString(
				"NoOperationReturnType_WARN_", sourceOps.getQualifiedName()); //$NON-NLS-1$
			Log.warning(uml2cppPlugin.getInstance(), 4, warningMsg);
		}
		return type;
	}

	/**
	 * Function which creates the code for an operation
	 * 
	 * @param sourceOps
	 *            The operation source
	 * @param ruleContext
	 *            the rule context
	 * @return true if successful
	 */
	private boolean createOperation(Operation sourceOps, ITransformContext ruleContext) {
		String name = CPPGenUtils.getOutputName(sourceOps);
		String type = getReturnType(sourceOps, ruleContext);
		// not a standard operation: the argument buffer holds the header and body arguments
		GeneratedBuffer argBuffer = CPPOutput.GetBufferTarget(ruleContext);
		String headerArguments = argBuffer.getHeader();
		String bodyArguments = argBuffer.getBody();
		String docString = getComment(sourceOps);
		boolean isStatic = sourceOps.isStatic();
		boolean isQuery = sourceOps.isQuery();
		// Pure virtual follows only the operation's own abstract flag, not interface ownership as
		// isAbstract(Operation) does.
		boolean isPureVirtual = sourceOps.isAbstract();
		boolean isInline = isInline(sourceOps, operationStereotypeName);
		boolean isFriend = isFriend(sourceOps, operationStereotypeName);
		boolean isVirtual = isVirtual(sourceOps, operationStereotypeName);
		String bodyString = ""; //$NON-NLS-1$
		Object bodyObject = ruleContext.getPropertyValue("com.ibm.xtools.transform.uml2.cpp.operationBodyId"); //$NON-NLS-1$
		if (bodyObject instanceof String) {
			bodyString = (String) bodyObject;

		}
		return CPPOperation.create(name, sourceOps.getOwner(), type, sourceOps.getVisibility(),
			headerArguments, bodyArguments, docString, bodyString, isInline, isStatic, isVirtual,
			isPureVirtual, isQuery, isFriend, ruleContext);
	}

	/**
	 * Function which creates the code for a standard operation
	 * 
	 * @param sourceOps
	 *            The operation source
	 * @param operationType
	 * @param ruleContext
	 * @return true if successful
	 */
	private boolean createStandardOperation(Operation sourceOps, int operationType,
			String stereotypeName, ITransformContext ruleContext) {
		// With no context the standard operation is skipped and false is returned.
		if (ruleContext == null) {
			return false;
		}
		ITransformContext parentContext = ruleContext.getParentContext();

		String docString = getComment(sourceOps);
		String bodyString = ""; //$NON-NLS-1$
		Object bodyObject = ruleContext.getPropertyValue("com.ibm.xtools.transform.uml2.cpp.operationBodyId"); //$NON-NLS-1$
		if (bodyObject instanceof String) {
			bodyString = (String) bodyObject;
		}

		boolean isInline = isInline(sourceOps, stereotypeName);
		boolean isVirtual = false;
		boolean isExplicit = false;
		// Explicit applies only to constructors and virtual applies only to destructors;
		// assignment uses neither.
		switch (operationType) {
			case 1:
			case 2:
				isExplicit = isExplicit(sourceOps, stereotypeName);
				break;
			case 4:
				isVirtual = isVirtual(sourceOps, stereotypeName);
				break;
			case 8: {
				break;
			}
		}

		// The owner must be a Classifier or this cast fails; the output goes to the parent
		// context, which holds the class's output.
		return CPPStandardOperation.create(operationType, (Classifier) sourceOps.getOwner(),
			sourceOps.getVisibility(), docString, bodyString, isInline, isVirtual, isExplicit,
			parentContext);

	}

}
