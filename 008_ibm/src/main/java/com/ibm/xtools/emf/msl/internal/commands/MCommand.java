package com.ibm.xtools.emf.msl.internal.commands;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

import com.ibm.xtools.common.core.internal.util.EnumeratedType;

/**
 * A command of the editing domain: a change of one feature of one element
 * (its type, owner, feature, values and indices), or a compound of such
 * commands.
 */
public interface MCommand
	extends Command {

	/**
	 * The kinds of commands.
	 */
	public static final class Type
		extends EnumeratedType {

		/**
		 * Ordinals follow the order of creation: ADD 0, REMOVE 1, SET 2, MOVE 3, COMPOUND 4, PSM
		 * 5.
		 */
		private static int nextOrdinal = 0;

		private Type(String name) {
			super(name, nextOrdinal++);
		}

		/**
		 * VALUES must list the kinds in ordinal order. A new kind must be created after the others
		 * and added at the end of VALUES, or its ordinal and its position will disagree.
		 */
		protected List getValues() {
			return Collections.unmodifiableList(Arrays.asList(VALUES));
		}
	}

	/** Values added to a feature. */
	public static final Type ADD = new Type("Add"); //$NON-NLS-1$

	/** Values removed from a feature. */
	public static final Type REMOVE = new Type("Remove"); //$NON-NLS-1$

	/** A feature set or unset. */
	public static final Type SET = new Type("Set"); //$NON-NLS-1$

	/** A value moved within a feature. */
	public static final Type MOVE = new Type("Move"); //$NON-NLS-1$

	/** A command made of other commands. */
	public static final Type COMPOUND = new Type("Compound"); //$NON-NLS-1$

	/** A command that changes something else than the model (e.g. code). */
	public static final Type PSM = new Type("PSM"); //$NON-NLS-1$

	/** The kinds, by ordinal. */
	static final Type[] VALUES = {ADD, REMOVE, SET, MOVE, COMPOUND, PSM};

	/**
	 * @return the kind of the command
	 */
	public Type getType();

	/**
	 * @return the element whose feature changes, or <code>null</code>
	 */
	public EObject getOwner();

	/**
	 * @return the feature that changes, or <code>null</code>
	 */
	public EStructuralFeature getFeature();

	/**
	 * @return the values added or removed by many at once, or <code>null</code>
	 */
	public Collection getCollection();

	/**
	 * @return the indices of the values removed by many at once, or <code>null</code>
	 */
	public int[] getIndices();

	/**
	 * @return the index of the value added, removed or moved, or -1
	 */
	public int getIndex();

	/**
	 * @return the index a moved value had before, or -1
	 */
	public int getOldIndex();

	/**
	 * @return the new value (the removed one for a removal)
	 */
	public Object getValue();

	/**
	 * @return the value before the change
	 */
	public Object getOldValue();

	/**
	 * @return whether the command is made of other commands
	 */
	public boolean isCompound();

	/**
	 * @return the only command of a compound of one (unwrapped in turn), else
	 *         this command
	 */
	public MCommand unwrap();

	/**
	 * @return the commands of a compound, in order (empty for others)
	 */
	public List getCommands();
}
