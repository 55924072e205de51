package com.ibm.r2a.internal.refactoring.iterators;

import org.eclipse.jdt.core.dom.VariableDeclarationFragment;

/**
 * 
 * Variable fragment detector.
 * 
 */
public final class VariableFragmentDetector implements IFragmentDetector {

	/** the variable name to detect */
	private final String varName;
	private VariableDeclarationFragment targetFragment;

	/**
	 * Build a new <code>VariableFragmentDetector</code>.
	 * 
	 * @param varName the var name to detect.
	 */
	public VariableFragmentDetector(String varName) {
		this.varName = varName;
	}

	public VariableDeclarationFragment getFragment() {
		return targetFragment;
	}

	/**
	 * The first fragment with a matching name is kept and iteration stops; with no match
	 * getFragment stays null.
	 */
	public boolean hasToContinue(VariableDeclarationFragment targetFragment) {
		if (varName.equals(targetFragment.getName().getIdentifier())) {
			this.targetFragment = targetFragment;
			return false;
		}
		return true;
	}

}
