package com.ibm.r2a.rules.j2ee;

/**
 * Contains the message keys.
 */
public final class MessageConstants {
    
	/** 
	 * Private constructor.  Designed to suppress instantiation.
	 */ 
	private MessageConstants() {
		//nothing to do.
	}

	/**
	 * Message Keys: Categories
	 */
	public static final String CATEGORY = "CATEGORY";	
	/**
	 * Subcategory keys share the "SUBCATEGORY." prefix; each value is a lookup key, not display
	 * text.
	 */
	public static final String SUBCATEGORY_CORRECTNESS = "SUBCATEGORY.correctness";
	public static final String SUBCATEGORY_DATA_RACE = "SUBCATEGORY.dataRace";
	public static final String SUBCATEGORY_PERFORMANCE = "SUBCATEGORY.performance";
	public static final String SUBCATEGORY_RESOURCE_MANAGEMENT = "SUBCATEGORY.resourceManagement";
	public static final String SUBCATEGORY_GARBAGE_COLLECTION = "SUBCATEGORY.garbageCollection";
    
}
