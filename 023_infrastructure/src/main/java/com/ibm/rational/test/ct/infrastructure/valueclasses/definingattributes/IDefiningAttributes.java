package com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes;

import java.util.ArrayList;

/**
 * Interface which defines a "DefiningAttributes" object.  This object is returned by an
 * IDefingAttribtueServices.getDefiningAttributes() method.  It is the object may be a primary or a simplified
 * representation of the data.
 *
 * The IDefingAttribtueServices returns at minimum 1 defining attibutes, with the preferred object
 * as a first element.  Additional defining attributes may be returned, ordered from the most
 * preferred to the least
 */
public interface IDefiningAttributes extends Comparable, Cloneable
{
	/**
	 * Returns the name of the class which declares this set of attributes
	 */
	public String getClassName() ;


	/**
	 * Returns an array list of attributes for this set of defining attitbues.  The elements
	 * of this arraylist shall be of type "Attribute".
	 */
	public ArrayList getAttributes();

	/**
	 * Add a single attribute to this object.  If an attribute with the same name already exists,
	 * this attribute shall replace the existing one
	 * @param attribute
	 */
	public void addAttribute(Attribute attribute) ;


	/**
	 * Add a set of attributes to this object.  those attributes shall be added by merge.  If their
	 * name already exists, this attribute shall replace the existing one
	 * @param attributes
	 */
	public void addAttributes(ArrayList attributes) ;

	/**
	 * Removes the existing attributes
	 */
	public void clearAttributes() ;


	/**
	 * Creates a new object for this set of defining attributes.
	 */
	public Object createObject() ;

	/**
	 * Returns the manager that is in charge of this set of defining attributes
	 */
	public IDefiningAttributesManager getManager();


	/**
	 * Public so that callers can copy a set of attributes through the interface, since
	 * Object.clone is protected.
	 */
	public Object clone() throws CloneNotSupportedException;
}
