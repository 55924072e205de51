/*
 * Holds string keys for sequence-diagram actions that add lifelines, actor lifelines, local and
 * global actions and return messages, so that code registering an action and code looking it up
 * share one value.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.ui.actions;

public interface SequenceActionIds {

	public static final String ACTION_ADD_UML_ADD_LIFELINE_ACTOR = "addUmlAddLifelineActorAction"; 
	public static final String ACTION_ADD_UML_ADD_LIFELINE = "addUmlAddLifelineAction";
	public static final String ACTION_ADD_UML_ADD_LOCAL_ACTION = "addUmlAddLocalAction";	//$NON-NLS-1$
	public static final String ACTION_ADD_UML_ADD_GLOBAL_ACTION = "addUmlAddGlobalAction";	//$NON-NLS-1$
	public static final String ACTION_ADD_UML_RETURN_MESSAGE = "addUmlReturnMessageAction";
}
