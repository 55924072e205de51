package com.ibm.r2a.internal.engine;

import org.eclipse.emf.ecore.EObject;

/**
 * A link to an artifact producing a match 
 */
public interface IMatchLink extends EObject {
	/**
	 * Get the name of the resource where the problem occurs in.
	 * The information about the resource is stored as a String
	 * @return the name of the resource the match references
	 */
	public String getResourceName();
	/**
	 * Workspace-relative path read by EngineUtils.getFile.
	 */
	public void setResourceName(String resourceName);
	
	/**
	 * Start offset of the match within the resource.
	 */
	public int getStartPosition();
	public void setStartPosition(int startPosition);
	
	/**
	 * End offset of the match within the resource.
	 */
	public int getEndPosition();
	public void setEndPosition(int endPosition);
	
	/**
	 * Returns the number of line within a certain file text
	 * where the match occurs 
	 * @return the number of line if it is known (-1 if it is not)
	 */
	public int getLineNumber();
	/**
	 * Use -1 when the line is unknown.
	 */
	public void setLineNumber(int lineNumber);
	
	/**
	 * Modification time of the resource when the match was recorded.
	 */
	public long getResourceLastModified();
	public void setResourceLastModified(long resourceLastModified);
}
