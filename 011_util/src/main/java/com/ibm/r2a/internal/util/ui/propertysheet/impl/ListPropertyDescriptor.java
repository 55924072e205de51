/*
 * Tags a basic descriptor as a list property by implementing IListPropertyDescriptor, the type
 * that property models' list-value methods take; it adds no state of its own.
 */
package com.ibm.r2a.internal.util.ui.propertysheet.impl;

import com.ibm.r2a.internal.util.ui.propertysheet.IListPropertyDescriptor;

/*******************************************************************************
 *	ListPropertyDescriptor implementation.
 ******************************************************************************/

public class ListPropertyDescriptor extends BasicPropertyDescriptor implements IListPropertyDescriptor {
public ListPropertyDescriptor(String sName,String sDescription,Class cType,boolean isEditable,Class classObjectIdentifier) {
	super(sName,sDescription,cType,isEditable,classObjectIdentifier);
}
}
