package com.ibm.xtools.emf.msl.internal.commands;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

import com.ibm.xtools.emf.msl.internal.domain.MSLEditingDomain;

/**
 * A command of an editing domain that changes no feature of its own:
 * subclasses say their kind and how they run.
 */
public abstract class MSLAbstractCommand
	extends AbstractCommand
	implements MCommand {

	private final MSLEditingDomain domain;

	/**
	 * @param domain the editing domain of the command
	 */
	protected MSLAbstractCommand(MSLEditingDomain domain) {
		super();
		this.domain = domain;
	}

	/**
	 * @param domain the editing domain of the command
	 * @param label the label of the command
	 */
	protected MSLAbstractCommand(MSLEditingDomain domain, String label) {
		super(label);
		this.domain = domain;
	}

	/**
	 * @return the editing domain of the command
	 */
	public MSLEditingDomain getDomain() {
		return domain;
	}

	/**
	 * Always ready. AbstractCommand's canExecute relies on prepare, so subclasses can execute
	 * unless they override it.
	 */
	protected boolean prepare() {
		return true;
	}

	/**
	 * None of the feature details apply here: these getters give null or -1, the values MCommand
	 * documents for "none".
	 */
	public EObject getOwner() {
		return null;
	}

	public EStructuralFeature getFeature() {
		return null;
	}

	public Collection getCollection() {
		return null;
	}

	public int[] getIndices() {
		return null;
	}

	public int getIndex() {
		return -1;
	}

	public int getOldIndex() {
		return -1;
	}

	public Object getValue() {
		return null;
	}

	public Object getOldValue() {
		return null;
	}

	public boolean isCompound() {
		return false;
	}

	/**
	 * A plain command is its own unwrapped form.
	 */
	public MCommand unwrap() {
		return this;
	}

	public List getCommands() {
		// This shared empty list is immutable; adding to it throws.
		return Collections.EMPTY_LIST;
	}
}
