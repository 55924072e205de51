package com.ibm.xtools.msl.core.internal.util;

import org.eclipse.emf.ecore.EObject;

/**
 * Finds the elements that shortcuts may stand for and opens the element a
 * shortcut stands for. Tools contribute it as an adapter of their objects.
 */
public interface IShortcutTargetAdapter {

	/**
	 * @param target an object (element, file, viewer element)
	 * @return whether it gives elements that shortcuts may stand for
	 */
	public boolean hasShortcutTargets(Object target);

	/**
	 * @param target an object (element, file, viewer element)
	 * @return the elements it gives that shortcuts may stand for
	 */
	public EObject[] getShortcutTargets(Object target);

	/**
	 * @param shortcutTarget the element a shortcut stands for
	 * @return whether this adapter can open it
	 */
	public boolean canOpenShortcutTarget(EObject shortcutTarget);

	/**
	 * Opens the element a shortcut stands for (e.g. in its editor).
	 * 
	 * @param shortcutTarget the element
	 */
	public void openShortcutTarget(EObject shortcutTarget);
}
