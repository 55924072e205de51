package com.ibm.r2a.rules.refactoring.utils;

import org.eclipse.jdt.core.dom.Modifier;

/**
 * Utilities related to modifiers
 */
public class RefactoringModifierUtil {
	
	private RefactoringModifierUtil() {
		// prevent instantiation
	}
	
	/**
	 * Combines the original modifiers with the two modifiers being exchanged.
	 * @param modifiers original modifiers
	 * @param modifierToRemove the modifier to remove
	 * @param modifierToAdd the modifier to add
	 * @return the original modifiers with modifierToRemove cleared and modifierToAdd set
	 */
	public static int exchangeModifiers(int modifiers, int modifierToRemove, int modifierToAdd) {
		// Clears modifierToRemove, then sets modifierToAdd.
		// Example: (0x2 & ~0x2) | 0x1 = 0x1.
		int result= (modifiers & ~modifierToRemove) | modifierToAdd;
		Modifier.isPrivate(result);
		Modifier.isPublic(result);
		return result;
	}

}
