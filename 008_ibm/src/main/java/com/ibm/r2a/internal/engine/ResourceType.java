/*
 * Four resource kinds as EMF enumerator singletons, with codes 1, 2, 4 and 8 and literal names
 * equal to the constant names. get converts by literal or by code, and equalsEclipseResourceType
 * tests one of these kinds against an Eclipse IResource type constant.
 */
package com.ibm.r2a.internal.engine;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.AbstractEnumerator;

public final class ResourceType extends AbstractEnumerator {
	/**
	 * Codes are powers of two, but get(int) and equalsEclipseResourceType match single values
	 * only, so a combined code such as 3 maps to null or false.
	 */
	public static final int FILE = 1;
	public static final int FOLDER = 2;
	public static final int PROJECT = 4;
	public static final int ROOT = 8;
	
	public static final ResourceType FILE_LITERAL = new ResourceType(FILE, "FILE");
	public static final ResourceType FOLDER_LITERAL = new ResourceType(FOLDER, "FOLDER");
	public static final ResourceType PROJECT_LITERAL = new ResourceType(PROJECT, "PROJECT");
	public static final ResourceType ROOT_LITERAL = new ResourceType(ROOT, "ROOT");

	private static final ResourceType[] VALUES_ARRAY = new ResourceType[] {
			FILE_LITERAL,
			FOLDER_LITERAL,
			PROJECT_LITERAL,
			ROOT_LITERAL
	};

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
	/**
	 * Exact, case-sensitive match on the literal: get("FOLDER") gives FOLDER_LITERAL and
	 * get("folder") gives null.
	 */
	public static ResourceType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ResourceType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}
	public static ResourceType get(int value) {
		switch (value) {
			case FILE: return FILE_LITERAL;
			case FOLDER: return FOLDER_LITERAL;
			case PROJECT: return PROJECT_LITERAL;
			case ROOT: return ROOT_LITERAL;
		}
		return null;	
	}

	/**
	 * Private so these four constants remain the only instances.
	 */
	private ResourceType(int value, String name) {
		super(value, name);
	}
    
    /**
     * Check if a value from the current arranger ( elementType ) , can be applied to an arranger
     * of Eclipse workbench resource 
     * @param elementType the element type
     * @param eclipseResourceType e.g. IResource.FILE, IResource.FOLDER, IResource.PROJECT, IResource.ROOT
     * @return whether both types denote the same kind of resource
     */
    public static boolean equalsEclipseResourceType(ResourceType elementType, int eclipseResourceType){
        // Switches on this enumerator's code and compares with the matching IResource constant
        // rather than the raw number, so the result holds however the two numbering schemes line
        // up; a null elementType throws NullPointerException.
        switch(elementType.getValue()) {
            case FILE: return eclipseResourceType == IResource.FILE;
            case FOLDER: return eclipseResourceType == IResource.FOLDER;
            case PROJECT: return eclipseResourceType == IResource.PROJECT;
            case ROOT: return eclipseResourceType == IResource.ROOT;
        }
        // Not reached for the four defined constants, since they are the only instances and each
        // has a case.
        return false;
    }
}
