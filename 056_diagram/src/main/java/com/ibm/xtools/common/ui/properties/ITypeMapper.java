package com.ibm.xtools.common.ui.properties;

/**
 * Tells the tabbed Properties view which type a selected object stands for
 * when choosing its tabs and sections.
 */
public interface ITypeMapper {

	/**
	 * @param object the selected object
	 * @param effectiveType the type found for it so far
	 * @return the type its tabs and sections are chosen for
	 */
	public Class remapType(Object object, Class effectiveType);
}
