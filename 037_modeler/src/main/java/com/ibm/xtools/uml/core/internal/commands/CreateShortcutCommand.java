package com.ibm.xtools.uml.core.internal.commands;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Element;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.uml2.msl.internal.operations.ElementOperations;

/**
 * Creates, in an element, shortcuts to other elements. Its result is the list
 * of the shortcuts.
 */
public class CreateShortcutCommand
	extends UmlModelCommand {

	private final Element owner;

	private final List targets;

	/**
	 * @param label the label
	 * @param owner the owner of the shortcuts
	 * @param targets the elements they stand for
	 */
	public CreateShortcutCommand(String label, Element owner, List targets) {
		super(label, owner);
		this.owner = owner;
		// Copied, so later changes to the caller's list do not change what is created.
		this.targets = new ArrayList(targets);
	}

	/**
	 * @param label the label
	 * @param owner the owner of the shortcut
	 * @param target the element it stands for
	 */
	public CreateShortcutCommand(String label, Element owner, EObject target) {
		this(label, owner, Collections.singletonList(target));
	}

	public boolean isExecutable() {
		// Nothing to do without an owner or targets; null entries in the list are not filtered out
		// here.
		return owner != null && !targets.isEmpty();
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		List shortcuts = new ArrayList();
		for (Iterator i = targets.iterator(); i.hasNext();) {
			// One call per list entry, in list order; a target listed twice is passed twice.
			shortcuts.add(ElementOperations.createOwnedShortcut(owner, (EObject) i.next()));
		}
		return newOKCommandResult(shortcuts);
	}
}
