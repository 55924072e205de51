/*
 * Asks the user, through a popup menu with two localized entries, whether a classifier should
 * require or provide an interface. It then creates a usage or implementation relationship to
 * match. The superclass shows the popup and returns the chosen entry, which doExecute compares
 * with the provided-interface text. The inner relationship command is kept so that undo and redo
 * run it first and then call the superclass.
 */
package com.ibm.xtools.uml.diagrams.structure.internal.requests;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.core.internal.services.icon.IconService;
import com.ibm.xtools.common.ui.internal.menus.PopupMenu;
import com.ibm.xtools.msl.ui.internal.commands.CreateOrSelectElementCommand;
import com.ibm.xtools.msl.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.uml.core.internal.commands.CreateUMLDirectedRelationshipCommand;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagrams.structure.internal.l10n.StructureDiagramResourceManager;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.uml2.BehavioredClassifier;
import org.eclipse.uml2.Interface;

public class SelectRequiredOrProvidedCommand
		extends CreateOrSelectElementCommand {

	/**
	 * Each localized text is both a menu entry and the value compared in doExecute, so the two
	 * translations must differ; otherwise every choice is treated as provided.
	 */
	private static final String REQUIRED_INTERFACE =
		StructureDiagramResourceManager
			.getI18NString("SelectRequiredOrProvidedCommand.PopupMenu.RequiredInterface.Text"); //$NON-NLS-1$

	private static final String PROVIDED_INTERFACE =
		StructureDiagramResourceManager
			.getI18NString("SelectRequiredOrProvidedCommand.PopupMenu.ProvidedInterface.Text"); //$NON-NLS-1$

	private BehavioredClassifier source;

	private Interface target;

	private ICommand command;

	/*
		 * (non-Javadoc)
		 * 
		 * @see com.ibm.xtools.msl.ui.internal.commands.CreateOrSelectElementCommand.LabelProvider
		 * 
		 */
	private static class InterfaceLabelProvider
			extends
				CreateOrSelectElementCommand.LabelProvider {

		InterfaceLabelProvider() {
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * com.ibm.xtools.msl.ui.internal.commands.CreateOrSelectElementCommand
		 * .LabelProvider#getText(java.lang.Object)
		 */
		public String getText(Object object) {
			// Every entry must be a String. It is placed as argument 0 of the localized "create
			// new" menu item pattern.
			Assert.isTrue(object instanceof String);
			return MessageFormat.format(
				ResourceManager
					.getI18NString("CreateOrSelectElementCommand.PopupMenu.CreateNewMenuItem.Text"), //$NON-NLS-1$
				new Object[]{object});
		}

		/**
		 * Both entries show the same interface icon.
		 */
		public Image getImage(Object object) {
			return IconService.getInstance().getIcon(UMLType.INTERFACE);
		}
	}

	/**
	 * Must run on the UI thread, because Display.getCurrent() returns null on any other thread.
	 */
	public SelectRequiredOrProvidedCommand(BehavioredClassifier targetClassifier,
			Interface interfaceItem) {
		super(Display.getCurrent().getActiveShell(), new PopupMenu(
			getContents(), new InterfaceLabelProvider()));
		source = targetClassifier;
		target = interfaceItem;
	}

	/**
	 * getContents is static because it is called inside the super constructor call, before any
	 * fields are set. The entries are listed with required first and provided second.
	 */
	static List getContents() {
		List contents = new ArrayList();
		contents.add(REQUIRED_INTERFACE);
		contents.add(PROVIDED_INTERFACE);
		return contents;
	}

	/**
	 * execute the command
	 */
	protected CommandResult doExecute(IProgressMonitor progressMonitor) {

		CommandResult cmdResult = super.doExecute(progressMonitor);

		// When the superclass returns a non-OK result, that result is passed back unchanged, no
		// relationship is created and command stays null.
		if (!cmdResult.getStatus().isOK()) {
			return cmdResult;
		}

		Object object = cmdResult.getReturnValue();
		// Any value other than the provided-interface text, including the required one, leads to a
		// usage relationship.
		if (object.equals(PROVIDED_INTERFACE)) {
			command = CreateUMLDirectedRelationshipCommand
			.createImplementationCommand("Create Implementation", //$NON-NLS-1$
				source, target);

		} else {
			command = CreateUMLDirectedRelationshipCommand.createUsageCommand(
				"Create Usage", source, target); //$NON-NLS-1$
		}
		command.execute(progressMonitor);
		// Release the model references
		source = null;
		target = null;

		// The inner command's result becomes this command's result. command is kept for undo and
		// redo, while the model references are released.
		return command.getCommandResult();
	}

	/**
	 * Undo the command
	 * 
	 */
	protected CommandResult doUndo() {
		// command is null when doExecute ended early or never ran, so only the superclass undo
		// happens then.
		if (command != null) {
			command.undo();
		}

		return super.doUndo();
	}

	/**
	 * Redo the command
	 */
	protected CommandResult doRedo() {
		// The inner command is redone first, then the superclass redo runs, which is the reverse
		// of the undo order.
		if (command != null) {
			command.redo();
		}
		return super.doRedo();
	}
}
