/*
 * Integer codes that tag each CodeCompletionProposal with the kind of completion that produced it;
 * CodeCompletionRequestor picks one per accept callback, using INITIALIZER for constructors found
 * by acceptMethod.
 */
package com.ibm.rational.test.ct.infrastructure.ui.java.codeassist;

public interface ICodeCompletionProposalKind {
	public static final int ANONYMOUS_TYPE=0;
	public static final int CLASS=1;
	public static final int ERROR=3;
	public static final int FIELD=4;
	public static final int INITIALIZER=5;
	public static final int INTERFACE=6;
	public static final int KEYWORD=7;
	public static final int LOCAL_VARIABLE=8;
	public static final int METHOD=9;
	public static final int METHOD_DECLARATION=10;
	public static final int MODIFIER=11;
	public static final int PACKAGE=12;
	public static final int TYPE=13;
	public static final int VARIABLE_NAME=14;
}
