package com.ibm.xtools.msl.ui.internal.commands;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

import com.ibm.xtools.common.core.internal.command.AbstractCommand;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.ui.internal.menus.PopupMenu;

/**
 * A command that asks the user to choose from a popup menu: its result is the
 * object chosen, or a cancelled result if none was.
 */
public class PopupMenuCommand
	extends AbstractCommand {

	private final Shell parentShell;

	private PopupMenu popupMenu;

	/**
	 * @param label the label of the command
	 * @param parentShell the shell the menu shows over, or <code>null</code>
	 *            for the active one
	 */
	public PopupMenuCommand(String label, Shell parentShell) {
		this(label, parentShell, null);
	}

	/**
	 * @param label the label of the command
	 * @param parentShell the shell the menu shows over, or <code>null</code>
	 *            for the active one
	 * @param popupMenu the menu
	 */
	public PopupMenuCommand(String label, Shell parentShell, PopupMenu popupMenu) {
		super(label);
		this.parentShell = parentShell;
		this.popupMenu = popupMenu;
	}

	/**
	 * @param popupMenu the menu
	 */
	protected void setPopupMenu(PopupMenu popupMenu) {
		this.popupMenu = popupMenu;
	}

	/**
	 * @return the shell the menu shows over
	 */
	protected Shell getParentShell() {
		// The shell is resolved at each call, so a null shell means the shell active when the
		// command runs. Display.getCurrent is non-null only on the UI thread.
		return parentShell != null ? parentShell : Display.getCurrent().getActiveShell();
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		// No menu, or a menu closed without a choice, cancels the command rather than failing it.
		if (popupMenu == null || !popupMenu.show(getParentShell())) {
			return newCancelledCommandResult();
		}
		return newOKCommandResult(popupMenu.getResult());
	}
}
