package com.ibm.xtools.viz.ui.internal.util;

import com.ibm.xtools.common.core.internal.util.HashUtil;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Assert;

/**
 * Immutable Description that names two views of related objects and the relationship
 * between them.
 */
public final class RelationshipViewDesc{
	
	/**
	 * Construct from ends and a view of the relationship
	 * @param end0View of object, must not be null
	 * @param end1View of object, must not be null
	 * @param relationship identifies the relationship between the ends, must not be null
	 */
	public RelationshipViewDesc(IAdaptable end0View, IAdaptable end1View, Object relationship) {
		
		// should never be the case for clients
		Assert.isLegal(end0View!=null && end1View!=null && relationship!=null);
		
		fEnd0View = end0View;
		fEnd1View = end1View;
		fRelationship = relationship;
	}
	
		// inherit doc
	public boolean equals(Object obj) {
		
		// check type
		if (obj instanceof RelationshipViewDesc) {
			
			// A null argument fails instanceof above, so equals(null) is false.
			RelationshipViewDesc objDesc = (RelationshipViewDesc)obj;
			// check for object equality
			if (fEnd0View.equals(objDesc.fEnd0View) &&
				fEnd1View.equals(objDesc.fEnd1View) &&
				fRelationship.equals(objDesc.fRelationship)){
				// All three parts must be equal; the constructor guarantees none of them is null
				// here.
				return true;
			}
			return false;
		}
		
		// not of right type
		return false;
	}

		// inherit doc
	public int hashCode() {
		// Each end and the relationship are hashed and folded together with the class, so the ends
		// are order-sensitive: swapping end0 and end1 gives a different description.
		return HashUtil.hash(HashUtil.hash(HashUtil.hash(HashUtil.hash(fEnd0View.hashCode()),HashUtil.hash(fEnd1View)),HashUtil.hash(fRelationship)),HashUtil.hash(this.getClass()));
	} 
		
	/**
	 * Read the relationship
	 * @return the relationship identified in the description
	 */
	public Object getRelationship(){
		
		return fRelationship;
	}
	
	// view adaptable to the end element 
	private IAdaptable fEnd0View;
	/**
	 * The fields are set only in the constructor and no setters exist, which keeps hashCode stable
	 * while the object is held in a hash set.
	 */
	private IAdaptable fEnd1View;
	// object that represents the relationship between the ends
	private Object fRelationship;
}
