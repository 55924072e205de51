package com.ibm.xtools.uml.ui.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.core.internal.util.ObjectAdapter;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.msl.ui.internal.commands.CreateOrSelectElementCommand;
import com.ibm.xtools.uml.core.internal.commands.CreateTriggerCommand;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.ui.internal.dialogs.UMLSelectElementDialog;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.widgets.Display;
import org.eclipse.uml2.CallTrigger;
import org.eclipse.uml2.ChangeTrigger;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.Signal;
import org.eclipse.uml2.SignalTrigger;
import org.eclipse.uml2.StateMachine;
import org.eclipse.uml2.TimeExpression;
import org.eclipse.uml2.TimeTrigger;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.ValueSpecification;

/**
 * Command that creates a trigger and fills in its required detail (when, change expression,
 * operation or signals) from the client data, prompting the user for the operation or signal when
 * none was given.
 */
public class CreateTriggerWithUICommand
	extends CreateTriggerCommand {

	private static class CreateRequiredElementCommand
		extends CreateOrSelectElementCommand {

		private List _selectTypes;

		/**
		 * Creates the command to select or create the required element
		 */
		public CreateRequiredElementCommand(List createTypes, List selectTypes) {
			// Display.getCurrent() is null off the UI thread, so this must be constructed on the
			// UI thread.
			super(Display.getCurrent().getActiveShell(), createTypes);
			_selectTypes = selectTypes;
		}

		/**
		 * The select dialog is built at execution time, not in the constructor, and limited to one
		 * element so the result adapter yields a single choice.
		 */
		protected CommandResult doExecute(IProgressMonitor progressMonitor) {
			UMLSelectElementDialog selectElementDialog = new UMLSelectElementDialog(
				Display.getCurrent().getActiveShell(), _selectTypes);
			selectElementDialog.setIsMultiSelectable(false);
			setSelectElementDialog(selectElementDialog);
			return super.doExecute(progressMonitor);
		}
	}

	/**
	 * Holds the trigger detail passed to the factory, or the element chosen or created through the
	 * prompt; may be null.
	 */
	private Object _clientData;

	/**
	 * Creates the command to initialize the properties of the trigger
	 *
	 * @param aLabel
	 *            the label of the command
	 * @param anElementContext
	 *            the start context of the command from where the container is selected
	 * @param anElementKind
	 *            the type of trigger
	 * @param clientData the context object used to initialize the trigger
	 */
	protected CreateTriggerWithUICommand(String aLabel,
			EObject anElementContext, EClass anElementKind, Object clientData) {
		super(aLabel, anElementContext, anElementKind);
		_clientData = clientData;
	}

	/**
	 * Returns an instance of the command to create a time trigger
	 *
	 * @param aLabel
	 *            the command label
	 * @param anElementContext
	 *            the start context of the command from where the container is selected
	 * @param expression the TimeExpression used to create the when
	 */
	public static CreateTriggerCommand createTimeTrigger(String aLabel,
			EObject anElementContext, TimeExpression expression) {
		return new CreateTriggerWithUICommand(aLabel, anElementContext,
			UML2Package.eINSTANCE.getTimeTrigger(), expression) {

			@Override
			protected CommandResult doExecute(
					IProgressMonitor progressMonitor) {
				CommandResult result = super.doExecute(progressMonitor);
				if (result.getStatus().isOK()) {
					TimeTrigger trigger = (TimeTrigger) result.getReturnValue();
					// Only fills in the when if the base command did not already set one; with no
					// client data a fresh time expression is created so the trigger is never left
					// without one.
					if (trigger.getWhen() == null) {
						if (getClientData() == null) {
							trigger
								.createWhen(UML2Package.eINSTANCE.getTimeExpression());
						} else {
							trigger.setWhen((TimeExpression) getClientData());
						}
					}
				}
				return result;
			}
		};
	}

	/**
	 * Returns an instance of the command to create a change trigger
	 *
	 * @param aLabel
	 *            the command label
	 * @param anElementContext
	 *            the start context of the command from where the container is selected
	 * @param valueSpecification the ValueSpecification used to create the changeExpression
	 */
	public static CreateTriggerCommand createChangeTrigger(String aLabel,
			EObject anElementContext, ValueSpecification valueSpecification) {
		return new CreateTriggerWithUICommand(aLabel, anElementContext,
			UML2Package.eINSTANCE.getChangeTrigger(), valueSpecification) {

			@Override
			protected CommandResult doExecute(
					IProgressMonitor progressMonitor) {
				CommandResult result = super.doExecute(progressMonitor);
				if (result.getStatus().isOK()) {
					ChangeTrigger trigger = (ChangeTrigger) result
						.getReturnValue();
					// Same rule as for time triggers: an existing change expression is kept,
					// otherwise the client data is used, or a new opaque expression when there is
					// none.
					if (trigger.getChangeExpression() == null) {
						if (getClientData() == null) {
							trigger
								.createChangeExpression(UML2Package.eINSTANCE
									.getOpaqueExpression());
						} else {
							trigger
								.setChangeExpression((ValueSpecification) getClientData());
						}
					}
				}
				return result;
			}
		};
	}

	/**
	 * Returns an instance of the command to create a call trigger
	 *
	 * @param aLabel
	 *            the command label
	 * @param anElementContext
	 *            the start context of the command from where the container is selected
	 * @param operation  the Operation to set on the trigger
	 */
	public static CreateTriggerCommand createCallTrigger(String aLabel,
			EObject anElementContext, Operation operation) {
		return new CreateTriggerWithUICommand(aLabel, anElementContext,
			UML2Package.eINSTANCE.getCallTrigger(), operation) {

			@Override
			protected CommandResult doExecute(
					IProgressMonitor progressMonitor) {
				// With no operation given, the user either picks an existing operation or asks to
				// create one before the trigger itself is created.
				if (getClientData() == null) {
					List selectTypes = new ArrayList();
					selectTypes.add(UMLType.OPERATION);
					List createTypes = new ArrayList();
					createTypes.add(UMLType.OPERATION);
					createTypes
						.add(CreateRequiredElementCommand.SELECT_EXISTING);
					CreateRequiredElementCommand cmd = new CreateRequiredElementCommand(
						createTypes, selectTypes);
					cmd.execute(new NullProgressMonitor());
					CommandResult cmdResult = cmd.getCommandResult();
					// A cancelled or failed prompt ends the command here, before any trigger is
					// created.
					if (!cmdResult.getStatus().isOK()) {
						return cmdResult;
					}
					ObjectAdapter adapter = cmd.getResultAdapter();
					UMLType type = (UMLType) adapter.getAdapter(UMLType.class);
					// A non-null type means the user chose to create a new element rather than
					// select an existing one.
					if (type != null) {
						EObject context;
						// Walks up from the element context to the nearest container that can hold
						// the new element; context stays null if no ancestor qualifies, and then
						// no operation is created.
						for (context = getElementContext(); context != null
								&& !EObjectUtil.canContain(context, type
									.getEClass(), false); context = context
							.eContainer()) {
							//intentionally blank
						}
						if (context != null) {
							// A state machine owned by a class is replaced by that class, so the
							// new operation lands on the class.
							if (context instanceof StateMachine
								&& context.eContainer() instanceof org.eclipse.uml2.Class) {
								context = context.eContainer();
							}
							ICommand createCmd = type.getCreateCommand(
								getLabel(), context, null);
							if (createCmd == null) {
								// No create command for the type is treated as a cancel, not an
								// error.
								return newCancelledCommandResult();
							}
							createCmd.execute(progressMonitor);
							cmdResult = createCmd.getCommandResult();
							if (!cmdResult.getStatus().isOK()) {
								return cmdResult;
							}
							setClientData(cmdResult.getReturnValue());
						}
					} else {
						setClientData(adapter.getAdapter(EObject.class));
					}
				}
				CommandResult result = super.doExecute(progressMonitor);
				if (result.getStatus().isOK()) {
					CallTrigger trigger = (CallTrigger) result.getReturnValue();
					// The operation is set only if the base command left it empty; the trigger
					// also takes the operation's name.
					if (trigger.getOperation() == null
							&& getClientData() != null) {
						Operation op = (Operation) getClientData();
						trigger.setName(op.getName());
						trigger.setOperation(op);
					}
				}
				return result;
			}
		};
	}

	/**
	 * Returns an instance of the command to create a signal trigger
	 *
	 * @param aLabel
	 *            the command label
	 * @param anElementContext
	 *            the start context of the command from where the container is selected
	 * @param signal  the Signal to add to signals
	 */
	public static CreateTriggerCommand createSignalTrigger(String aLabel,
			EObject anElementContext, Signal signal) {
		return new CreateTriggerWithUICommand(aLabel, anElementContext,
			UML2Package.eINSTANCE.getSignalTrigger(), signal) {

			@Override
			protected CommandResult doExecute(
					IProgressMonitor progressMonitor) {
				if (getClientData() == null) {
					List selectTypes = new ArrayList();
					selectTypes.add(UMLType.SIGNAL);
					List createTypes = new ArrayList();
					createTypes.add(UMLType.SIGNAL);
					createTypes
						.add(CreateRequiredElementCommand.SELECT_EXISTING);
					CreateRequiredElementCommand cmd = new CreateRequiredElementCommand(
						createTypes, selectTypes);
					cmd.execute(new NullProgressMonitor());
					CommandResult cmdResult = cmd.getCommandResult();
					if (!cmdResult.getStatus().isOK()) {
						return cmdResult;
					}
					ObjectAdapter adapter = cmd.getResultAdapter();
					UMLType type = (UMLType) adapter.getAdapter(UMLType.class);
					// Unlike the call trigger, the new signal is created directly in the element
					// context without searching up for a container.
					if (type != null) {
						ICommand createCmd = type.getCreateCommand(getLabel(),
							getElementContext(), null);
						if (createCmd == null) {
							return newCancelledCommandResult();
						}
						createCmd.execute(progressMonitor);
						cmdResult = createCmd.getCommandResult();
						if (!cmdResult.getStatus().isOK()) {
							return cmdResult;
						}
						setClientData(cmdResult.getReturnValue());
					} else {
						setClientData(adapter.getAdapter(EObject.class));
					}
				}
				CommandResult result = super.doExecute(progressMonitor);
				if (result.getStatus().isOK()) {
					SignalTrigger trigger = (SignalTrigger) result
						.getReturnValue();
					// The signal is added even if the trigger already lists signals, so the list
					// grows by one on each run.
					if (getClientData() != null) {
						trigger.getSignals().add(getClientData());
					}
				}
				return result;
			}
		};
	}

	/**
	 * @return Returns the clientData.
	 */
	protected Object getClientData() {
		return _clientData;
	}

	/**
	 * @param clientData The clientData to set.
	 */
	protected final void setClientData(Object clientData) {
		this._clientData = clientData;
	}

}
