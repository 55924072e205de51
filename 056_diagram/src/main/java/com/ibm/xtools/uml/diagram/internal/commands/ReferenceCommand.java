package com.ibm.xtools.uml.diagram.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.uml.core.internal.commands.UmlModelCommand;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;

/**
 * 
 * ReferenceCommand - adds or removes a reference in a source element to a target element.
 *
 */
public abstract class ReferenceCommand
	extends UmlModelCommand
{

	private EObject referenceOwner;
	private EObject reference;
	private boolean addReference;
	
	/**
	 * The owner is also handed to the superclass as the element the model command works on.
	 */
	protected ReferenceCommand(String label, EObject referenceOwner, EObject reference, boolean addReference){
		super(label, referenceOwner);
		this.referenceOwner = referenceOwner;
		this.reference = reference;
		this.addReference = addReference; 
	}
	
	/**
	 * @return EObject - the object that will contain the reference.
	 */
	public EObject getReferenceOwner(){
		return referenceOwner;
	}
	
	/**
	 * @return EObject - the object that is the target of the reference.
	 */
	public EObject getReference(){
		return reference;
	}
	
	/**
	 * @return boolean - true indicates a new reference will be created.  false indicates an existing
	 *	reference will be removed.
	 */
	public boolean isAddReference(){
		return addReference;
	}
	
	/**
	 * The direction is fixed at construction, so one instance always either adds or removes, never
	 * both.
	 */
	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		
		if( isAddReference() ){
			return addTargetReference();			
		}else{
			return deleteTargetReference();		
		}
	}
	
	/**
	 * @return CommandResult - the command result.
	 */
	protected abstract CommandResult addTargetReference();

	/**
	 * @return CommandResult - the command result.
	 */
	protected abstract CommandResult deleteTargetReference();
}
