package com.ibm.xtools.uml.ui.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;
import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.msl.ui.internal.commands.CreateOrSelectElementCommand;
import com.ibm.xtools.presentation.internal.l10n.PresentationResourceManager;
import com.ibm.xtools.uml.core.internal.util.UMLType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.uml2.Activity;
import org.eclipse.uml2.State;

/**
 * Command to add an activity to a state. The user is prompted to choose one of the
 * state's free activity slots. The command then reparents the activity
 * into the state (making the state the activity's container).
 *
 */
public class MoveStateActivityCommand
	extends CreateOrSelectElementCommand {
	private State _state;
	private Activity _activity;
	private ICommand _command;
	
	/**
	 * Reparent command to reparent the activity to the state. The reparent type sets the
	 * activity as entry, doactivity or exit activity of the state.
	 */
	private static class ReparentCommand extends AbstractModelCommand {
		private IElementType _type;
		private State _theState;
		private Activity _theActivity;

		ReparentCommand(Activity activity, State state, IElementType type) {
			super(PresentationResourceManager.getI18NString(
				"Commands.MoveElement"), null); //$NON-NLS-1$
			_theState = state;
			_theActivity = activity;
			_type = type;
		}

		public Collection getAffectedObjects() {
			Collection c = new ArrayList();
			c.addAll(AbstractModelCommand.getWorkspaceFilesFor(_theState));
			c.addAll(AbstractModelCommand.getWorkspaceFilesFor(_theActivity));
			return c;
		}
		
		protected CommandResult doExecute(IProgressMonitor progressMonitor) {
			// Any type other than entry or do activity is treated as exit.
			if (UMLType.ENTRY_ACTIVITY.equals(_type)) {
				_theState.setEntry(_theActivity);
			} else if (UMLType.DOACTION_ACTIVITY.equals(_type)) {
				_theState.setDoActivity(_theActivity);
			} else {
				_theState.setExit(_theActivity);
			}
			return newOKCommandResult();
		}

		public boolean isExecutable() {
			if (_theActivity == null || _theState == null || _type == null)
				return false;
			return true;
		}
	}
	
	/**
	 * Creates the command to add an activity to a state with the default
	 * 		prompt style
	 * @param activity activity to add into the state
	 * @param state state to add as container to the activity
	 *  
	 */
	public MoveStateActivityCommand(Activity activity, State state) {
		this(activity, state, 1);
	}

	/**
	 * Creates the command to add an activity to a state
	 * @param activity activity to add into the state
	 * @param state state to add as container to the activity
	 * @param promptStyle 	the prompt style of the selection
	 */
	public MoveStateActivityCommand(Activity activity, State state,
			int promptStyle) {
		// The slot list is taken once, here, so slots filled after construction still appear in
		// the prompt.
		super(Display.getCurrent().getActiveShell(), getAvailableSlots(state), promptStyle);
		_state = state;
		_activity = activity;
	}
	
	/**
	 * Lists the state's empty slots among entry, do and exit, in that order; a null state yields
	 * an empty list.
	 */
	static List getAvailableSlots(State state) {
		List available = new ArrayList();
		if (state != null) {
			if (state.getEntry() == null)
				available.add(UMLType.ENTRY_ACTIVITY);
			if (state.getDoActivity() == null)
				available.add(UMLType.DOACTION_ACTIVITY);
			if (state.getExit() == null)
				available.add(UMLType.EXIT_ACTIVITY);
		}
		return available;
	}
	/**
	 * @see com.ibm.xtools.common.core.internal.command.ICommand#execute(IProgressMonitor)
	 */
	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		// The prompt's return value is the slot type chosen by the user; a cancel or failure is
		// returned without reparenting.
		CommandResult cmdResult = super.doExecute(progressMonitor);
		if (!cmdResult.getStatus().isOK())
			return cmdResult;
		IElementType type = (IElementType) cmdResult.getReturnValue();
		// Kept in a field so undo and redo can replay the reparent; it stays null if the prompt
		// was cancelled.
		_command = new ReparentCommand(_activity, _state, type);
		_command.execute(progressMonitor);
		return _command.getCommandResult();
	}

	/**
	 * @see com.ibm.xtools.common.core.internal.command.ICommand#undo()
	 */
	protected CommandResult doUndo() {
		// The reparent is undone before the base command's own undo.
		if (_command != null)
			_command.undo();
		return super.doUndo();
	}

	/**
	 * @see com.ibm.xtools.common.core.internal.command.ICommand#redo()
	 */
	protected CommandResult doRedo() {
		if (_command != null)
			_command.redo();
		return super.doRedo();
	}

	/**
	 * @see com.ibm.xtools.common.core.internal.command.ICommand#isExecutable()
	 */
	public boolean isExecutable() {
		// Not executable when the state has no free slot, since the prompt would have nothing to
		// offer.
		if (_activity == null || _state == null || getAvailableSlots(_state).isEmpty())
			return false;
		return true;
	}

}
