package com.ibm.xtools.uml.diagrams.sequence.internal.commands;

import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.uml.diagram.interaction.internal.commands.CreateMessageCommand;

import org.eclipse.emf.ecore.EObject;

/**
 * This Command creates a Message.
 */
public class CreateMessage20Command extends CreateMessageCommand {

	/**
	 * Creates a new CreateMessage20Command instance.
	 * 
	 * @param aLabel A label describing the command
	 * @param typeInfo The element type of the message
	 * @param sendIndex The index of the send event
	 * @param receiveIndex The index of the receive event
	 * @param container The container of the message
	 */
	public CreateMessage20Command(String aLabel, IElementType typeInfo,
			int sendIndex, int receiveIndex, EObject container) {
		// Adds nothing to CreateMessageCommand; all behaviour, including how the send and receive
		// indexes are used, comes from the superclass.
		super(aLabel, typeInfo, sendIndex, receiveIndex, container);
	}


}
