package com.ibm.xtools.comparemerge.emf.internal.indexCalculation;

/**
 * One entry per list position, holding flags for the base, 
 * each contributor and existence, and a weight
 */
public class Entry {
	/**
	 * Bit 0 is the base flag, bits 1 to 5 are contributors 0 to 4, and bit 6 is the exist flag;
	 * all of them fit in a byte.
	 */
	private final static byte BASE_FLAG_UP = 0x01;
	/**
	 * Only five contributor slots exist; a count or index of five or more throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private final static byte CONTRIBUTOR_FLAGS_UP[] = { 0x02, 0x04, 0x08,
			0x10, 0x20};
	private final static byte EXIST_FLAG_UP = 0x40; 
	

	private byte flags = 0;

	private int weight = 0;

	/**
	 * 
	 * @param base
	 * 
	 * @param contributorsCount
	 * 
	 */
	public Entry(boolean base, int contributorsCount) {
		// A new entry is held by every contributor and exists, and its weight is 1, so it stands
		// for exactly one position.
		super();
		int i = 0;
		while (i < contributorsCount) {
			flags |= CONTRIBUTOR_FLAGS_UP[i];
			i++;
		}
		if (base) {
			flags |= BASE_FLAG_UP;
		} else {
			// The flags start at 0, so this branch leaves them unchanged.
			flags &= ~BASE_FLAG_UP;
		}
		flags |= EXIST_FLAG_UP;
		weight = 1;
	}

	/**
	 * isInBase
	 * 
	 * @return boolean
	 */
	public boolean isInBase() {
		if ((flags & BASE_FLAG_UP) != 0)
			return true;
		return false;
	}

	/**
	 * 
	 * @param bNewVal
	 * 
	 * @return boolean
	 */
	public boolean setInBase(boolean bNewVal) {
		// Returns the previous value, so a caller can tell whether the call changed anything; the
		// other setters work the same way.
		boolean bOldVal = isInBase();
		if (bNewVal) {
			flags |= BASE_FLAG_UP;
		} else {
			flags &= ~BASE_FLAG_UP;
		}
		return bOldVal;
	}

	/**
	 * isExist
	 * 
	 * @return boolean
	 */
	public boolean isExist() {
		if ((flags & EXIST_FLAG_UP) != 0)
			return true;
		return false;
	}

	/**
	 * 
	 * @param bNewVal
	 * 
	 * @return boolean
	 */
	public boolean setExist(boolean bNewVal) {
		boolean bOldVal = isExist();
		if (bNewVal) {
			flags |= EXIST_FLAG_UP;
		} else {
			flags &= ~EXIST_FLAG_UP;
		}
		return bOldVal;
	}

	/**
	 * 
	 * @param contributorIndex
	 * 
	 * @param bNewVal
	 * 
	 * @return boolean
	 */
	public boolean setInContributor(int contributorIndex, boolean bNewVal) {
		boolean bOldVal = isInContributor(contributorIndex);
		if (bNewVal) {
			flags |= CONTRIBUTOR_FLAGS_UP[contributorIndex];
		} else {
			flags &= ~CONTRIBUTOR_FLAGS_UP[contributorIndex];
		}
		return bOldVal;
	}

	/**
	 * 
	 * @param contributorIndex
	 * 
	 * @return boolean
	 */
	public boolean isInContributor(int contributorIndex) {
		if ((flags & CONTRIBUTOR_FLAGS_UP[contributorIndex]) != 0)
			return true;
		return false;
	}

	/**
	 * 
	 * @param i
	 * 
	 * @return int
	 */
	public int setWeight(int i) {
		int oldWeight = weight;
		weight = i;
		return oldWeight;
	}

	/**
	 * getWeight
	 * 
	 * @return int
	 */
	public int getWeight() {
		return weight;
	}

	/**
	 * @return String
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("B=" + isInBase());//$NON-NLS-1$
		sb.append(" ");//$NON-NLS-1$ 
		// All five slots are printed, even the ones beyond the actual contributor count; the label
		// numbers start at 1.
		for (int i = 0; i < CONTRIBUTOR_FLAGS_UP.length; i++) {
			sb.append("C" + + (i + 1) + ":" + isInContributor(i));//$NON-NLS-1$//$NON-NLS-2$ 
			sb.append(" ");//$NON-NLS-1$
		}
		sb.append("E=" + isExist());//$NON-NLS-1$
		sb.append(" ");//$NON-NLS-1$ 
		sb.append("W=" + weight);//$NON-NLS-1$
		return sb.toString();
	}

}
