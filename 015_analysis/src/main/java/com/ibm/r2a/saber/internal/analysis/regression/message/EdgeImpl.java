/*
 * Represents one node of a Reachability execution path as a Message subtype with an added id.
 * Equality, hashing and ordering use only class name, message key, method name and line number,
 * with null read as a single space. The id and other inherited fields play no part, so edges from
 * different paths at the same location are equal.
 */
package com.ibm.r2a.saber.internal.analysis.regression.message;

/*
 * <P>This is a helper JavaBean used as unique representation for the node
 * in the execution path (for Reachability)
 *            
 */
public class EdgeImpl extends Message implements Edge{

	
	private static final String copyright
    = "Copyright (c) 2000-2004 Acme Software Ltd. Licensed Program Material. All Rights Reserved.";
	
	/**
	 * Set from the Edge element's ID attribute; equals, hashcode and compareTo do not use it.
	 */
	private String id;
	
	public String getId() {
		return id;
	}

	public void setId(String string) {
		id = string;
	}
	/**
	 * obj must be a Message, or the cast throws ClassCastException, and a null obj throws
	 * NullPointerException. Because null becomes " ", an edge with no class name equals one whose
	 * class name is a single space.
	 */
	public boolean equals(Object obj){
		String thisClassName = (this.getClassName() != null) ? this.getClassName(): " ";
		String thisMessageKey = (this.getMessageKey() != null ) ? this.getMessageKey():" ";
		String thisMethodName = (this.getMethodName() != null ) ? this.getMethodName():" ";
		String thisLineNumber = (this.getLineNumber() != null) ? this.getLineNumber():" ";
		String thatMethodName = (((Message)obj).getMethodName() != null) ? ((Message)obj).getMethodName():" ";
		String thatClassName = (((Message)obj).getClassName() != null) ?((Message)obj).getClassName():" ";

		String thatMessageKey = ((Message)obj).getMessageKey() != null? ((Message)obj).getMessageKey():" ";
			
		String thatLineNumber = (((Message)obj).getLineNumber() != null) ?((Message)obj).getLineNumber():" ";
		if (thisMessageKey.equals(thatMessageKey) &&
				thisMethodName.equals(thatMethodName) &&
				thisLineNumber.equals(thatLineNumber) &&
				thisClassName.equals(thatClassName)){
			return true;
		}else {
			return false;
		}
	}
	
	/**
	 * Sums the hashes of the same four fields equals compares, so edges equal under equals get the
	 * same value. Message.hashCode delegates to this.
	 */
	public int hashcode(){

		String thisClassName = (this.getClassName() != null) ? this.getClassName(): " ";
		String thisMessageKey = (this.getMessageKey() != null ) ? this.getMessageKey():" ";
		String thisMethodName = (this.getMethodName() != null ) ? this.getMethodName():" ";
		String thisLineNumber = (this.getLineNumber() != null) ? this.getLineNumber():" ";
		return 	thisMethodName.hashCode() +
			thisLineNumber.hashCode() +
			thisClassName.hashCode() +
			thisMessageKey.hashCode();
	}
/**
*compareTo method
*@param obj object
*@return int
*@exception ClassCastException
*
**/
	public int compareTo(Object obj) throws ClassCastException{
		// Returns 0 exactly when equals would return true; obj must be a Message.
		String thisClassName = (this.getClassName() != null) ? this.getClassName(): " ";
		String thisMessageKey = (this.getMessageKey() != null ) ? this.getMessageKey():" ";
		String thisMethodName = (this.getMethodName() != null ) ? this.getMethodName():" ";
		String thisLineNumber = (this.getLineNumber() != null) ? this.getLineNumber():" ";
		String thatMethodName = (((Message)obj).getMethodName() != null) ? ((Message)obj).getMethodName():" ";
		String thatClassName = (((Message)obj).getClassName() != null) ?((Message)obj).getClassName():" ";

		String thatMessageKey = ((Message)obj).getMessageKey() != null? ((Message)obj).getMessageKey():" ";
			
		String thatLineNumber = (((Message)obj).getLineNumber() != null) ?((Message)obj).getLineNumber():" ";
		if (thisMessageKey.equals(thatMessageKey) &&
				thisMethodName.equals(thatMethodName) &&
				thisLineNumber.equals(thatLineNumber) &&
				thisClassName.equals(thatClassName)){
			return 0;
		}else {
			// Orders by class name, then message key, then method name, then line number, all as
			// strings, so line "10" sorts before "9": '1' minus '9' gives -8.
			int result = thisClassName.compareTo(thatClassName);
			if (result == 0) result = thisMessageKey.compareTo(thatMessageKey);
			if (result == 0) result = thisMethodName.compareTo(thatMethodName);
			if (result == 0) result = thisLineNumber.compareTo(thatLineNumber);
			return result;
		}	
	}

} // EdgeImpl
