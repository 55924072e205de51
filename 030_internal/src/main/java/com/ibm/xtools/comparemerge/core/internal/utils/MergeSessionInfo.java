package com.ibm.xtools.comparemerge.core.internal.utils;

import org.eclipse.compare.CompareConfiguration;

/**
 * What a compare or merge session works on: the contributors, the name of
 * the compared file, and how the session runs. A session with a merged output
 * is a merge, one with an ancestor is three-way.
 */
public class MergeSessionInfo {

	/**
	 * Null makes the session two-way; isThreeWay tests only this field.
	 */
	private final IInputOutputDescriptor ancestorInput;

	private final IInputOutputDescriptor olderInput;

	private final IInputOutputDescriptor newerInput;

	/**
	 * Null makes this a compare session rather than a merge; isMergeSession tests only this field.
	 */
	private final IInputOutputDescriptor mergedOutput;

	private final String fileType;

	private final CompareConfiguration compareConfiguration;

	private final boolean silent;

	private final boolean mergeFacadeMode;

	/**
	 * @param ancestorInput the common ancestor, or <code>null</code> for a
	 *            two-way session
	 * @param olderInput the older version (right)
	 * @param newerInput the newer version (left)
	 * @param mergedOutput where the merged result goes, or <code>null</code>
	 *            for a compare session
	 * @param fileType the name of the compared file (its extension tells the
	 *            content type)
	 * @param compareConfiguration the configuration of the compare editor, or
	 *            <code>null</code>
	 * @param silent whether the session runs with no user interface
	 * @param mergeFacadeMode whether conflicts that can be are resolved
	 *            automatically
	 */
	public MergeSessionInfo(IInputOutputDescriptor ancestorInput,
			IInputOutputDescriptor olderInput, IInputOutputDescriptor newerInput,
			IInputOutputDescriptor mergedOutput, String fileType,
			CompareConfiguration compareConfiguration, boolean silent,
			boolean mergeFacadeMode) {
		// No argument is checked. Any of them may be null as given, and the getters return them as
		// they are.
		this.ancestorInput = ancestorInput;
		this.olderInput = olderInput;
		this.newerInput = newerInput;
		this.mergedOutput = mergedOutput;
		this.fileType = fileType;
		this.compareConfiguration = compareConfiguration;
		// Silent and facade modes are independent of each other and of the session's kind.
		this.silent = silent;
		this.mergeFacadeMode = mergeFacadeMode;
	}

	/**
	 * @return the common ancestor, or <code>null</code>
	 */
	public IInputOutputDescriptor getAncestorInput() {
		return ancestorInput;
	}

	/**
	 * @return the older version
	 */
	public IInputOutputDescriptor getOlderInput() {
		return olderInput;
	}

	/**
	 * @return the newer version
	 */
	public IInputOutputDescriptor getNewerInput() {
		return newerInput;
	}

	/**
	 * @return where the merged result goes, or <code>null</code>
	 */
	public IInputOutputDescriptor getMergedOutput() {
		return mergedOutput;
	}

	/**
	 * @param contributor a contributor
	 * @return its descriptor (<code>null</code> if the session has none)
	 */
	public IInputOutputDescriptor getDescriptor(ContributorType contributor) {
		// Identity comparison works because ContributorType has only its four constants.
		if (contributor == ContributorType.LEFT) {
			return newerInput;
		}
		if (contributor == ContributorType.RIGHT) {
			return olderInput;
		}
		if (contributor == ContributorType.ANCESTOR) {
			return ancestorInput;
		}
		// Any other value falls through to here, so MERGED maps to the merged output, and so does
		// a null contributor.
		return mergedOutput;
	}

	/**
	 * @return the name of the compared file
	 */
	public String getFileType() {
		return fileType;
	}

	/**
	 * @return the configuration of the compare editor, or <code>null</code>
	 */
	public CompareConfiguration getCompareConfiguration() {
		return compareConfiguration;
	}

	/**
	 * @return whether the session is a merge
	 */
	public boolean isMergeSession() {
		return mergedOutput != null;
	}

	/**
	 * @return whether the session has a common ancestor
	 */
	public boolean isThreeWay() {
		return ancestorInput != null;
	}

	/**
	 * @return whether the session runs with no user interface
	 */
	public boolean isSilent() {
		return silent;
	}

	/**
	 * @return whether conflicts are resolved automatically where they can be
	 */
	public boolean isMergeFacadeMode() {
		return mergeFacadeMode;
	}
}
