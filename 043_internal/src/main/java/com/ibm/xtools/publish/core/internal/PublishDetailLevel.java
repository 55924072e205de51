package com.ibm.xtools.publish.core.internal;

import com.ibm.xtools.common.core.internal.util.EnumeratedType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Represents the detail level at which the publisher should render 
 * the model.
 * 
 */
public class PublishDetailLevel extends EnumeratedType {
	
	/**
	 * These ordinals must match the index of each level in VALUES, because resolveOrdinal indexes
	 * that array directly.
	 */
	private static int MINIMUM_ORDINAL = 0;
	private static int CUSTOM_ORDINAL = 1;
	private static int FULL_ORDINAL = 2;
	
	/** Publish only packages, no elements or diagrams */
	public static final PublishDetailLevel MINIMUM =
		new PublishDetailLevel("MINIMUM", MINIMUM_ORDINAL);
	
	/** Publish per user specifications */
	public static final PublishDetailLevel CUSTOM =
		new PublishDetailLevel("CUSTOM", CUSTOM_ORDINAL);
	
	/** Publish the entire sub-tree (models, elements, and diagrams) */
	public static final PublishDetailLevel FULL =
		new PublishDetailLevel("FULL", FULL_ORDINAL);
	
	public static final PublishDetailLevel[] VALUES = {MINIMUM, CUSTOM, FULL};
	
	protected PublishDetailLevel(String name, int ordinal) {
		super(name, ordinal);
	}
	
	public static PublishDetailLevel resolveOrdinal(int ordinal) {
		// An ordinal outside 0..2 throws ArrayIndexOutOfBoundsException.
		return VALUES[ordinal];
	}
	
	public static PublishDetailLevel resolveName(String name) {
		for(int i = 0;  i < VALUES.length; i++) {
			if(VALUES[i].getName().equals(name)) {
				return VALUES[i];
			}
		}
		// An unknown or null name falls back to FULL instead of failing.
		return FULL;
	}
	
	/**
	 * @see EnumeratedType#getValues()
	 */
	protected List getValues() {
		return Collections.unmodifiableList(Arrays.asList(VALUES));
	}
	
}
