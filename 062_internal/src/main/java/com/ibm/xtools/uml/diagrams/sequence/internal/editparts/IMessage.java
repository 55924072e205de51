package com.ibm.xtools.uml.diagrams.sequence.internal.editparts;

import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editparts.INodeEditPart;

import java.beans.PropertyChangeListener;

import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.LayerConstants;

/**
 * Interface for messages. This should be base of all types of messages
 * (Async, Create, Finished et al)
 */
public interface IMessage extends 
		INodeEditPart,
		ConnectionEditPart,
		LayerConstants,
		IGraphicalEditPart,
		PropertyChangeListener {
	
	/**
	 * Refresh the anchors associated to the message
	 * NOTE: ONLY USE THIS IF YOU KNOW WHAT YOU'RE DOING
	 */
	void refreshAnchors();

}
