package com.ibm.xtools.msl.ui.internal.commands;

import java.text.MessageFormat;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Shell;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.ObjectAdapter;
import com.ibm.xtools.common.ui.internal.menus.PopupMenu;
import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.msl.ui.internal.dialogs.SelectElementDialog;
import com.ibm.xtools.msl.ui.internal.l10n.ResourceManager;

/**
 * Asks the user, in a popup menu, for the type of an element to create or
 * for an existing element: choosing {@link #SELECT_EXISTING} opens the select
 * element dialog. The result is the type chosen, the element picked, or
 * {@link #UNSPECIFIED}.
 */
public class CreateOrSelectElementCommand
	extends PopupMenuCommand {

	/** The menu entry that opens the select element dialog. */
	public static final Object SELECT_EXISTING = new Object();

	/** The menu entry for no type. */
	public static final Object UNSPECIFIED = new Object();

	/**
	 * Labels the entries: "Create New <i>type</i>" for element types, and the
	 * select existing and unspecified entries.
	 */
	public static class LabelProvider
		extends org.eclipse.jface.viewers.LabelProvider {

		public String getText(Object object) {
			// The two markers are plain objects compared by identity, so only these exact
			// instances match.
			if (object == SELECT_EXISTING) {
				return ResourceManager
					.getI18NString("CreateOrSelectElementCommand.PopupMenu.SelectExistingElementMenuItem.Text"); //$NON-NLS-1$
			}
			if (object == UNSPECIFIED) {
				return ResourceManager
					.getI18NString("CreateOrSelectElementCommand.PopupMenu.UnspecifiedTypeMenuItem.Text"); //$NON-NLS-1$
			}
			// Entries that are not element types are labelled by their string form, which is
			// "null" for a null entry.
			String name = object instanceof IElementType ? ((IElementType) object).getDisplayName()
				: String.valueOf(object);
			return MessageFormat.format(ResourceManager
				.getI18NString("CreateOrSelectElementCommand.PopupMenu.CreateNewMenuItem.Text"), //$NON-NLS-1$
				new Object[] {name});
		}
	}

	private SelectElementDialog selectElementDialog;

	private final ObjectAdapter resultAdapter = new ObjectAdapter();

	/**
	 * @param parentShell the shell the menu shows over
	 * @param popupMenu the menu
	 */
	public CreateOrSelectElementCommand(Shell parentShell, PopupMenu popupMenu) {
		super("", parentShell, popupMenu); //$NON-NLS-1$
	}

	/**
	 * @param parentShell the shell the menu shows over
	 * @param content the entries of the menu (element types,
	 *            {@link #SELECT_EXISTING}, {@link #UNSPECIFIED})
	 */
	public CreateOrSelectElementCommand(Shell parentShell, List content) {
		this(parentShell, new PopupMenu(content, new LabelProvider()));
	}

	/**
	 * @param parentShell the shell the menu shows over
	 * @param content the entries of the menu
	 * @param promptStyle how the user is asked (the popup menu)
	 */
	public CreateOrSelectElementCommand(Shell parentShell, List content, int promptStyle) {
		this(parentShell, content);
	}

	/**
	 * @param dialog the dialog that {@link #SELECT_EXISTING} opens
	 */
	public void setSelectElementDialog(SelectElementDialog dialog) {
		this.selectElementDialog = dialog;
	}

	/**
	 * @return adapts to the result of the last execution
	 */
	public ObjectAdapter getResultAdapter() {
		return resultAdapter;
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		CommandResult result = super.doExecute(progressMonitor);
		// A cancelled menu returns here without touching the result adapter.
		if (!result.getStatus().isOK()) {
			return result;
		}
		Object chosen = result.getReturnValue();
		if (chosen == SELECT_EXISTING) {
			// A missing dialog, a dialog closed without OK, or an empty selection cancels the
			// whole command instead of going back to the menu.
			if (selectElementDialog == null || selectElementDialog.open() != org.eclipse.jface.window.Window.OK
				|| selectElementDialog.getSelectedElements().isEmpty()) {
				return newCancelledCommandResult();
			}
			// Only the first of several picked elements is kept.
			chosen = selectElementDialog.getSelectedElements().get(0);
		}
		// The adapter is set only on success, so after a cancel it still holds the previous run's
		// object.
		resultAdapter.setObject(chosen);
		return newOKCommandResult(chosen);
	}
}
