/*
 * Contract for one node of an execution path: the location fields read from an Edge element, plus
 * an id and a diff flag, with equality and ordering. EdgeImpl is the implementation that
 * DOMMessageBuilder builds.
 */
package com.ibm.r2a.saber.internal.analysis.regression.message;

public interface Edge {

	public String getClassName();

	public String getLineNumber();

	public String getMessageId();

	public String getMessageKey();

	public String getMethodName();

	public String getSourceFileName();

	public void setClassName(String className);

	public void setLineNumber(String lineNumber);

	public void setMessageId(String messageId);

	public void setMessageKey(String messageKey);

	public void setMethodName(String methodName);

	public void setSourceFileName(String sourceFileName);

	public boolean isDiff();
	
	public void setDiff(boolean diff);
	public String getId();
	
	public void setId(String id);
	
	public boolean equals(Object obj);
	
	public int hashcode();
	
	public int compareTo(Object o) throws ClassCastException;
	
} // Edge
