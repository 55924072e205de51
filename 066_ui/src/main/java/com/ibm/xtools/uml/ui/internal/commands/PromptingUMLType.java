/*
 * Declares two activity node types, for call behavior actions and call operation actions, as
 * static anonymous ActivityNodeType constants whose create commands come from CreateActionCommand
 * factory methods. Each constant and its localized display name are created when the class is
 * initialized, so calling the empty load method is enough to build them. The class adds no state
 * of its own over UMLType.
 */
package com.ibm.xtools.uml.ui.internal.commands;

import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.core.internal.util.UMLType.ActivityNodeType;
import com.ibm.xtools.uml.ui.internal.l10n.ResourceManager;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.uml2.UML2Package;

public class PromptingUMLType
	extends UMLType {

	/***************************************************************************
	 * Static UMLType Definitions
	 **************************************************************************/

	/*
	 * CallBehaviorAction
	 */
	public static final ActivityNodeType CALL_BEHAVIOR_ACTION = new ActivityNodeType(
		UML2Package.eINSTANCE.getCallBehaviorAction(),
		"CALL_BEHAVIOR_ACTION", ResourceManager.getI18NString("PromptingUMLType.CallBehaviorAction")) { //$NON-NLS-1$ //$NON-NLS-2$

		// The feature reference is ignored; only the label and the element context reach the
		// factory, with null as its last argument.
		public AbstractModelCommand getCreateCommand(String label,
				EObject elementContext,
				EReference feature) {
			trace();
			return CreateActionCommand.createCallBehaviorAction(label,
				elementContext, null);
		}
	};

	/*
	 * CallOperationAction
	 */
	public static final ActivityNodeType CALL_OPERATION_ACTION = new ActivityNodeType(
		UML2Package.eINSTANCE.getCallOperationAction(),
		"CALL_OPERATION_ACTION", ResourceManager.getI18NString("PromptingUMLType.CallOperationAction")) { //$NON-NLS-1$ //$NON-NLS-2$

		// Works like the call behavior case: the feature is ignored and null is passed as the
		// factory's last argument.
		public AbstractModelCommand getCreateCommand(String label,
				EObject elementContext,
				EReference feature) {
			trace();
			return CreateActionCommand.createCallOperationAction(label,
				elementContext, null);
		}
	};

	/***************************************************************************
	 * End of Static UML Type Definitions...
	 **************************************************************************/

	/**
	 * Protected Constructor
	 * 
	 * @param eClass
	 * @param name
	 * @param displayName
	 */
	protected PromptingUMLType(EClass eClass, String name, String displayName) {
		// Passes straight through to UMLType.
		super(eClass, name, displayName);
	}

	/**
	 * Forces the initialization of the static UMLType definitions of this
	 * class. The body is intentionally empty.
	 */
	public static void load() {
	}
}
