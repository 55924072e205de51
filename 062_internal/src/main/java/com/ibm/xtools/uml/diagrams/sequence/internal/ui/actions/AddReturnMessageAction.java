package com.ibm.xtools.uml.diagrams.sequence.internal.ui.actions;

import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.ui.actions.PresentationAction;
import com.ibm.xtools.uml.diagram.interaction.internal.commands.CreateMessageCommand;
import com.ibm.xtools.uml.diagrams.sequence.internal.I10n.SequenceDiagramResourceMgr;
import com.ibm.xtools.uml.diagrams.sequence.internal.commands.CreateReturnMessageCommand;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.MessageEditPart;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.uml2.EventOccurrence;
import org.eclipse.uml2.ExecutionOccurrence;
import org.eclipse.uml2.Message;
import org.eclipse.uml2.MessageSort;

/**
 * Adds a return message for each selected synchronous call message that has none yet, as one
 * compound command.
 */
public class AddReturnMessageAction
		extends PresentationAction
{

	/**
	 * Create a new AddReturnMessageAction
	 * 
	 * @param page
	 *            the workbench page containing this action.
	 */
	public AddReturnMessageAction(IWorkbenchPage page)
	{
		super(page);
		this.setText(SequenceDiagramResourceMgr.getExternalizedString("AddUMLReturnMessageAction.label")); //$NON-NLS-1$
		this.setId("addUmlReturnMessageAction"); //$NON-NLS-1$
	}

	/**
	 * Construct an instance of this action.
	 * 
	 * @param workbenchPart
	 *            the workbench part with which this action is associated.
	 */
	public AddReturnMessageAction(IWorkbenchPart workbenchPart)
	{
		super(workbenchPart);
		this.setText(SequenceDiagramResourceMgr.getExternalizedString("AddUMLReturnMessageAction.label")); //$NON-NLS-1$
		this.setId("addUmlReturnMessageAction"); //$NON-NLS-1$
	}

	/**
	 * Determine whether a given object represents a Message EditPart whose resolved Message is a
	 * synchronous call with no return message that is identifiable as such (either by a create,
	 * destroy or return keyword or by an execution started by the receive event that is finished
	 * by a sent message).
	 * 
	 * @param testSource
	 *            an object that represents a editpart to be examined
	 * @return true if the edit part is a message edit part whose resolved message is a sending
	 *         message not associated with a return message
	 */
	private boolean isSendMessageWithOutReturn(Object testSource)
	{
		// Is the object an edit part for a message?
		if (!(testSource instanceof MessageEditPart))
		{
			return false;
		}

		MessageEditPart mep = (MessageEditPart) testSource;
		// A view whose semantic element no longer resolves is treated as not qualifying.
		Message mx = (Message) mep.getView().resolveSemanticElement();
		if (mx != null)
		{
			// Only synchronous calls qualify.
			MessageSort msort = mx.getMessageSort();

			if (msort != MessageSort.SYNCH_CALL_LITERAL)
			{
				return false;
			}

			// Look through the used keywords. If one of the
			// non-send indicators is present, the search is
			// stopped.
			Collection keywords = mx.getKeywords();
			Iterator keywordIter = keywords.iterator();
			while (keywordIter.hasNext())
			{
				Object next = keywordIter.next();
				// A create, destroy or return keyword marks the message as not an ordinary call
				// awaiting a return.
				if (CreateMessageCommand.CREATE.equals(next)
						|| CreateMessageCommand.DESTROY.equals(next)
						|| CreateMessageCommand.RETURN.equals(next))
				{
					return false;
				}
			}

			// No return defined by keyword. If an execution started by the
			// receive event is finished by an event that sends a message,
			// that message is already the return.
			if (mx.getReceiveEvent() instanceof EventOccurrence)
			{
				EventOccurrence eventOccurrence = (EventOccurrence) mx.getReceiveEvent();
				ListIterator startExecutions = eventOccurrence.getStartExecs().listIterator();
				while (startExecutions.hasNext())
				{
					ExecutionOccurrence nextExecution = (ExecutionOccurrence) startExecutions.next();
					EventOccurrence finishOccurrence = nextExecution.getFinish();
					// An execution with no finish event says nothing about a return, so the scan
					// continues.
					if (finishOccurrence != null)
					{
						if (finishOccurrence.getSendMessage() != null)
						{
							return false;
						}
					}
				}
			}

			return true;
		}
		return false;
	}

	/**
	 * Calculate whether or not this action can be executed.
	 * 
	 * @see org.eclipse.gef.ui.actions.SelectionAction#calculateEnabled()
	 */
	protected boolean calculateEnabled()
	{
		// An empty selection disables the action; with one or more objects, every one must
		// qualify, so a single mixed selection disables it entirely.
		if (this.getSelectedObjects().size() < 1)
		{
			return false;
		}

		// Check if all objects are a viable Message EditPart (synchronous call
		// whose Message has no return yet).

		ListIterator selectionIter = this.getSelectedObjects().listIterator();
		while (selectionIter.hasNext())
		{
			Object currentObject = selectionIter.next();
			if (!isSendMessageWithOutReturn(currentObject))
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * Create a new request for completing this action (which forms part of the command).
	 * 
	 * @see org.eclipse.gef.ui.actions.SelectionAction#createTargetRequest()
	 */
	protected Request createTargetRequest()
	{
		return new Request();
	}

	/**
	 * Get the command for this action component.
	 * 
	 * @see org.eclipse.gef.ui.actions.SelectionAction#getCommand()
	 */
	protected Command getCommand()
	{
		// How many currently-selected-edit-parts must we deal with?
		List sourcesList = this.getSelectedObjects();
		Iterator sourcesIter = sourcesList.iterator();

		CompoundCommand cpoundCom = new CompoundCommand(this.getCommandLabel());

		while (sourcesIter.hasNext())
		{
			// The cast relies on calculateEnabled having accepted only MessageEditPart objects.
			MessageEditPart messagePart = (MessageEditPart) sourcesIter.next();
			Message message = (Message) messagePart.getView().resolveSemanticElement();
			// Messages that no longer resolve are skipped, so the compound command may hold fewer
			// commands than selected parts, or none.
			if (message != null)
			{
				// The return message is created in the container of the call's send event.
				EObject namespace = message.getSendEvent().eContainer();
				CreateReturnMessageCommand templateCommand = new CreateReturnMessageCommand(this
						.getCommandLabel(), namespace, message);
				EtoolsProxyCommand xtoolsCommand = new EtoolsProxyCommand(templateCommand);
				cpoundCom.add(xtoolsCommand);
			}
		}

		return cpoundCom;
	}

	/**
	 * This action will also be a selection listener.
	 * 
	 * @see org.eclipse.gef.ui.actions.WorkbenchPartAction#isSelectionListener()
	 */
	protected boolean isSelectionListener()
	{
		return true;
	}

	/**
	 * Get the label for the command to be constructed.
	 * 
	 * @return the text to be assigned as the label
	 */
	protected String getCommandLabel()
	{
		return SequenceDiagramResourceMgr.getExternalizedString("CreateReturnMessageCommand.label"); //$NON-NLS-1$

	}
}
