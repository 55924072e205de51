package com.ibm.r2a.internal.refactoring.encapsulation;

/**
 * Stores information about a java class 
 */
public final class ClassInfo {
	
	/** The full name of the class*/
	private String className;
	
	/** The source folder where the class sources are located */
	private String sourceFolder;
	
	/** Whether this class is an existing class or has to be created **/
	private boolean existingClass;
	
	
	/**
	 * Creates a new <code>ClassInfo</code> instance.
	 * @param className the class name 
	 * @param sourceFolder  the source folder where to create the class
	 * @param existingClass specify whether the class exists or to be created
	 */	
	public ClassInfo(String className , String sourceFolder, boolean existingClass){
		// Values are stored as given, with no null or format check, so callers must pass a usable
		// name and folder.
		this.className = className;
		// The source folder only matters when the class is to be created, per the existingClass
		// flag.
		this.sourceFolder = sourceFolder;
		this.existingClass = existingClass;
	}
	
	/**
	 * 
	 * @return the class name 
	 */
	public String getClassName(){
		return className;
	}
	
	/**
	 * 
	 * @return the source folder where to generate the java type
	 */
	public String getSourceFolder(){
		return sourceFolder;
	}
	
	/**
	 * 
	 * @return whether the class exists or to be created
	 */
	public boolean isAnExistingClass(){
		// False means the class has to be generated in the source folder.
		return existingClass;
	}

}
