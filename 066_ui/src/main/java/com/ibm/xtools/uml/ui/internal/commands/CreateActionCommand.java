/*
 * Builds commands that create UML activity nodes, with factories for actions that refer to another
 * model element. The apply-function, call-behavior and call-operation factories return anonymous
 * subclasses. In these, doExecute first fills the client data when it is null, by running a nested
 * create-or-select prompt and, if the user chose to create, a further create command. The base
 * class then creates the node, and the referenced element is attached afterwards. The send-object
 * factory instead reads the client data as an array of up to two input pins, and the client data
 * is never cleared between executions.
 */
package com.ibm.xtools.uml.ui.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.core.internal.util.ObjectAdapter;
import com.ibm.xtools.msl.core.internal.util.EObjectContainmentUtil;
import com.ibm.xtools.msl.ui.internal.commands.CreateOrSelectElementCommand;
import com.ibm.xtools.uml.core.internal.commands.CreateActivityNodeCommand;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.ui.internal.dialogs.UMLSelectElementDialog;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.widgets.Display;
import org.eclipse.uml2.ApplyFunctionAction;
import org.eclipse.uml2.Behavior;
import org.eclipse.uml2.CallBehaviorAction;
import org.eclipse.uml2.CallOperationAction;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.InputPin;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.PrimitiveFunction;
import org.eclipse.uml2.SendObjectAction;
import org.eclipse.uml2.UML2Package;

/**
 * The public constructor creates a node of the given EClass with no client data and no extra
 * steps.
 */
public class CreateActionCommand
		extends CreateActivityNodeCommand {

	/**
	 * Create-or-select prompt whose "select existing" dialog is limited to the given select types
	 * and allows only one element to be picked.
	 */
	private static class CreateRequiredElementCommand
			extends CreateOrSelectElementCommand {

		private List _selectTypes;
		
		public CreateRequiredElementCommand(List createTypes, List selectTypes) {
			// Display.getCurrent() returns null off the UI thread, so both this constructor and
			// doExecute must run on the UI thread.
			super(Display.getCurrent().getActiveShell(), createTypes);
			
			_selectTypes = selectTypes;
		}

		/**
		 * A new dialog is built on each execution and handed to the superclass before delegating,
		 * so the superclass's select path uses this restricted, single-selection dialog.
		 */
		protected CommandResult doExecute(IProgressMonitor progressMonitor) {

			UMLSelectElementDialog selectElementDialog = new UMLSelectElementDialog(Display
				.getCurrent().getActiveShell(), _selectTypes);
			selectElementDialog.setIsMultiSelectable(false);

			setSelectElementDialog(selectElementDialog);

			return super.doExecute(progressMonitor);
		}
	}

	/**
	 * Set by the protected constructor or by the prompt in doExecute; once filled, a second
	 * execution of the same command skips the prompt and reuses the element.
	 */
	private Object _clientData;
	
	public CreateActionCommand(String newName, EObject newContext,
			EClass eClass) {
		
		super(newName, newContext, eClass);
	}
	
	/**
	 * Only the factories below pass an element here; each doExecute casts it to the matching type:
	 * PrimitiveFunction, Behavior, Operation or InputPin array.
	 */
	protected CreateActionCommand(String newName, EObject newContext, EClass eClass, Object clientData) {
		this(newName, newContext, eClass);
		
		setClientData(clientData);
	}

	/** Creates a command that will create a structured activity node. */
	public static CreateActionCommand createStructuedActivityNode(
			String newName,
			EObject newContext) {

		return new CreateActionCommand(newName,
				newContext, UML2Package.eINSTANCE
						.getStructuredActivityNode());
	}

	/** Creates a command that will create an action node. */
	public static CreateActionCommand createActionNode(String newName,
			EObject newContext) {

		return new CreateActionCommand(newName,
				newContext, UML2Package.eINSTANCE
						.getAction());
	}

	/**
	 * Creates a command that will create an apply function action for the given context. <p>
	 * If function is <code>null</code> then a function is selected/created.
	 * <p>
	 *  
	 */
	public static CreateActionCommand createApplyFuntionAction(String newName,
			EObject newContext, PrimitiveFunction function) {

		return new CreateActionCommand(newName,
				newContext, UML2Package.eINSTANCE
						.getApplyFunctionAction(), function) {

			protected CommandResult doExecute(IProgressMonitor progressMonitor) {
				// A function passed to the factory skips the prompt; null means the user is asked
				// to pick or create one.
				if (getClientData() == null) {		
					List selectTypes = new ArrayList();
					selectTypes.add(UMLType.PRIMITIVE_FUNCTION);

					List createTypes = new ArrayList();
					createTypes.add(UMLType.PRIMITIVE_FUNCTION);
					// The menu offers creating a new primitive function plus a "select existing"
					// entry that opens the dialog restricted to primitive functions.
					createTypes.add(CreateOrSelectElementCommand.SELECT_EXISTING);

					CreateRequiredElementCommand cmd = new CreateRequiredElementCommand(
						createTypes, selectTypes);

					// The prompt runs with a NullProgressMonitor, so the caller's monitor sees no
					// progress for this step.
					cmd.execute(new NullProgressMonitor());

					CommandResult cmdResult = cmd.getCommandResult();

					// A cancelled or failed prompt status becomes this command's result, and no
					// action node is created.
					if (!cmdResult.getStatus().isOK()) {
						return cmdResult;
					}

					ObjectAdapter adapter = cmd.getResultAdapter();
					// The adapter yields a UMLType when the user picked a "create" entry;
					// otherwise it yields the selected EObject, which the else branch stores
					// directly.
					UMLType type = (UMLType)adapter.getAdapter(UMLType.class);
					if (type != null) {
						// The new function is created in the nearest package of the context, so
						// the context must be a UML Element; the ApplyFunctionAction function
						// feature is passed to the type's create command.
						ICommand createCmd = type.getCreateCommand(getLabel(),
							((Element) getElementContext()).getNearestPackage(),
							UML2Package.eINSTANCE.getApplyFunctionAction_Function());

						// A type that cannot supply a create command ends the command as cancelled
						// before any node exists.
						if (createCmd == null) {
							return newCancelledCommandResult(); 
						}

						createCmd
							.execute(progressMonitor);

						cmdResult = createCmd.getCommandResult();

						if (!cmdResult.getStatus().isOK()) {
							return cmdResult;
						}

						// The created function becomes the client data, so the step after node
						// creation attaches it exactly like a selected one.
						setClientData(cmdResult.getReturnValue());
					}
					else {
						setClientData(adapter.getAdapter(EObject.class));
					}
				}
				
				// The base class creates the action node itself; only an OK result carries the new
				// action as its return value.
				CommandResult result = super.doExecute(progressMonitor);
				
				if (result.getStatus().isOK()) {
					ApplyFunctionAction action = (ApplyFunctionAction) result.getReturnValue();	
					
					// An action that already has a function keeps it; the client data is applied
					// only when none is set.
					if (action.getFunction() == null && getClientData() != null) {
						action.setFunction((PrimitiveFunction) getClientData());
					}
				}
				
				return result;
			}
		};
	}

	/**
	 * Creates a command that will create a call behavior action for the given context. <p>
	 * If behavior is <code>null</code> then a behavior is selected/created.
	 * <p>
	 *  
	 */
	public static CreateActionCommand createCallBehaviorAction(String newName,
			EObject newContext, Behavior behavior) {

		return new CreateActionCommand(newName,
				newContext, UML2Package.eINSTANCE
						.getCallBehaviorAction(), behavior) {

			protected CommandResult doExecute(IProgressMonitor progressMonitor) {
				
				// Same flow as the apply-function case, but the menu offers activities, state
				// machines and interactions for both creating and selecting.
				if (getClientData() == null) {
					List selectTypes = new ArrayList();
					selectTypes.add(UMLType.ACTIVITY);
					selectTypes.add(UMLType.STATE_MACHINE);
					selectTypes.add(UMLType.INTERACTION);

					List createTypes = new ArrayList();
					createTypes.add(UMLType.ACTIVITY);
					createTypes.add(UMLType.STATE_MACHINE);
					createTypes.add(UMLType.INTERACTION);
					createTypes.add(CreateOrSelectElementCommand.SELECT_EXISTING);

					CreateRequiredElementCommand cmd = new CreateRequiredElementCommand(
						createTypes, selectTypes);

					cmd.execute(new NullProgressMonitor());

					CommandResult cmdResult = cmd.getCommandResult();

					if (!cmdResult.getStatus().isOK()) {
						return cmdResult;
					}

					ObjectAdapter adapter = cmd.getResultAdapter();
					UMLType type = (UMLType)adapter.getAdapter(UMLType.class);
					if (type != null) {
						// A new behavior is created in the activity that contains the context,
						// found by getOwningActivity, with no feature argument.
						ICommand createCmd = type.getCreateCommand(getLabel(),
							getOwningActivity(), null);

						if (createCmd == null) {
							return newCancelledCommandResult();
						}

						createCmd
							.execute(progressMonitor);

						cmdResult = createCmd.getCommandResult();

						if (!cmdResult.getStatus().isOK()) {
							return cmdResult;
						}

						setClientData(cmdResult.getReturnValue());
					}
					else {
						setClientData(adapter.getAdapter(EObject.class));
					}
				}
				
				CommandResult result = super.doExecute(progressMonitor);
				
				if (result.getStatus().isOK()) {
					CallBehaviorAction action = (CallBehaviorAction) result.getReturnValue();	
					
					if (action.getBehavior() == null && getClientData() != null) {
						Behavior theBehavior = (Behavior) getClientData();
						
						// The action takes its name from the behavior, replacing the name given to
						// the factory.
						action.setName(theBehavior.getName());
						action.setBehavior(theBehavior);
					}
				}
				
				return result;
			}
		};
	}

	/**
	 * Creates a command that will create a call operation action for the given context. <p>
	 * If operation is <code>null</code> then an operation is selected/created.
	 * <p>
	 *  
	 */
	public static CreateActionCommand createCallOperationAction(String newName,
			EObject newContext, Operation operation) {

		return new CreateActionCommand(newName,
				newContext, UML2Package.eINSTANCE
						.getCallOperationAction(), operation) {

			protected CommandResult doExecute(IProgressMonitor progressMonitor) {
				
				if (getClientData() == null) {
					List selectTypes = new ArrayList();
					selectTypes.add(UMLType.OPERATION);

					List createTypes = new ArrayList();
					createTypes.add(UMLType.OPERATION);
					createTypes.add(CreateOrSelectElementCommand.SELECT_EXISTING);

					CreateRequiredElementCommand cmd = new CreateRequiredElementCommand(
						createTypes, selectTypes);

					cmd.execute(new NullProgressMonitor());

					CommandResult cmdResult = cmd.getCommandResult();

					if (!cmdResult.getStatus().isOK()) {
						return cmdResult;
					}

					ObjectAdapter adapter = cmd.getResultAdapter();
					UMLType type = (UMLType)adapter.getAdapter(UMLType.class);
					if (type != null) {
						ICommand createCmd = type.getCreateCommand(getLabel(),
							getOwningActivity(), null);

						if (createCmd == null) {
							return newCancelledCommandResult();
						}

						createCmd
							.execute(progressMonitor);

						cmdResult = createCmd.getCommandResult();

						if (!cmdResult.getStatus().isOK()) {
							return cmdResult;
						}

						setClientData(cmdResult.getReturnValue());
					}
					else {
						setClientData(adapter.getAdapter(EObject.class));
					}
				}
				
				CommandResult result = super.doExecute(progressMonitor);
				
				if (result.getStatus().isOK()) {
					CallOperationAction action = (CallOperationAction) result.getReturnValue();			

					// Besides the name and operation, this case also adds a target input pin to
					// the new action.
					if (action.getOperation() == null && getClientData() != null) {
						Operation theOperation = (Operation) getClientData();
						
						action.setName(theOperation.getName());
						action.setOperation(theOperation);
						
						//	create the default target input pin
						ICommand cmd = new CreateActivityNodeCommand(getLabel(),
								action, UML2Package.eINSTANCE.getInputPin());
						
						// The pin command runs with the caller's monitor and the new action as its
						// context.
						cmd.execute(progressMonitor);
						
						if (cmd.getCommandResult().getStatus().isOK()) {
							InputPin inputPin = (InputPin) cmd.getCommandResult().getReturnValue();
							// The pin is typed by the operation's class.
							inputPin.setType(theOperation.getClass_());
							
							action.setTarget(inputPin);
						} 
						else {
							// If pin creation fails, its result replaces the OK result, although
							// the action has already been created and named.
							result = cmd.getCommandResult();
						}
					}
				}
				
				return result;
			}
		};
	}

	/**
	 * Creates a command that will create a SendObjectAction for the given context. <p>
	 *  
	 */
	public static CreateActionCommand createSendObjectAction(String newName,
			EObject newContext, InputPin[] inputPins) {
		
		// Index 0 is the request pin and index 1 the target pin, so a longer array is rejected
		// before any command is built.
		if (inputPins.length > 2)
			throw new IllegalArgumentException();

		return new CreateActionCommand(newName,
				newContext, UML2Package.eINSTANCE
						.getSendObjectAction(), inputPins) {

			protected CommandResult doExecute(IProgressMonitor progressMonitor) {

				// There is no prompt here; the base class creates the action first, and pins are
				// filled only on success.
				CommandResult result = super.doExecute(progressMonitor);

				if (result.getStatus().isOK()) {
					SendObjectAction action = (SendObjectAction) result
							.getReturnValue();

					InputPin[] inputs = (InputPin[]) getClientData();
					
					if (action.getRequest() == null) {
						// Example: passing {p} sets p as the request; since inputs.length is 1,
						// below 2, a new target pin is created. An existing request or target is
						// never replaced.
						if (inputs == null || inputs.length < 1 || inputs[0] == null) {
							action.createRequest(UML2Package.eINSTANCE.getInputPin());
						}
						else {
							action.setRequest(inputs[0]);
						}
					}
					
					if (action.getTarget() == null) {
						if (inputs == null || inputs.length < 2 || inputs[1] == null) {
							action.createTarget(UML2Package.eINSTANCE.getInputPin());
						}
						else {
							action.setTarget(inputs[1]);
						}
					}
				}

				return result;
			}
		};
	}
	
	/**
	 * Nearest container of the context whose kind is Activity or a subtype; the call factories
	 * create new behaviors and operations there.
	 */
	protected EObject getOwningActivity() {
		return EObjectContainmentUtil.findContainerOfAnySubtype(getElementContext(), UML2Package.eINSTANCE.getActivity());
	}

	protected final Object getClientData() {
		return _clientData;
	}

	/**
	 * Written by the protected constructor and by each prompt, then read back in the step after
	 * node creation.
	 */
	protected final void setClientData(Object clientData) {
		_clientData = clientData;
	}
}
