/*
 * Applies a drop onto an existing lifeline in one of two modes, chosen by whether the type field
 * is set when doExecute runs. With a Type, it makes sure the lifeline represents a Property and
 * sets that property's type. If the lifeline does not already represent a Property, it first
 * creates one in the lifeline's grandparent collaboration. With only a ConnectableElement, it
 * makes the lifeline represent that element. Because setType can change the field after
 * construction, it can switch the mode.
 */
package com.ibm.xtools.uml.diagram.interaction.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;
import com.ibm.xtools.uml.core.internal.l10n.ResourceManager;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Collaboration;
import org.eclipse.uml2.ConnectableElement;
import org.eclipse.uml2.Lifeline;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.UML2Package;

public class TypedElementDropOnLifelineCommand extends AbstractModelCommand {
    /**
     * Read once when the class loads and used as the suffix of every property name made by
     * createConnectableElement.
     */
    private static String PROPERTY_LABEL = 
    				ResourceManager.getInstance().getString("CreateLifelineCommand.defaultPropertyLabel"); //$NON-NLS-1$

    private Type type=null;
    private Lifeline _lifeline=null;
    private ConnectableElement connectableElement=null;

	public TypedElementDropOnLifelineCommand(String label, Lifeline lifeline, Type pType) {
		super(label, lifeline);
		Assert.isNotNull(lifeline);
		_lifeline= lifeline;
		type= pType;
	}

	public TypedElementDropOnLifelineCommand(String label, Lifeline lifeline, ConnectableElement pConnectableElement) {
		super(label, lifeline);	
		Assert.isNotNull(lifeline);
		_lifeline= lifeline;
		connectableElement= pConnectableElement;
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {

	    // Type mode takes priority: when a type is set, any ConnectableElement passed to the
	    // constructor is replaced by whatever the lifeline currently represents.
	    if (type!=null){
	        connectableElement=(ConnectableElement)ProxyUtil.resolve(
	            (InternalEObject)_lifeline.getRepresents());
	        // Any value that is not a Property, including null, leads to creating a new property.
	        if (!(connectableElement instanceof Property)){
	            CommandResult result= createConnectableElement(
	                _lifeline, _lifeline.eContainer().eContainer());
	            if (!result.getStatus().isOK()){
	                return result;
	            }
	            // The new property comes back as the result's return value, set by
	            // newOKCommandResult(property).
	            connectableElement= (ConnectableElement)result.getReturnValue();
	        }
	        Property property=(Property)connectableElement;
	        property.setType(type);
	    }
	    else{
    		// With neither a type nor an element, the command is cancelled and the model is left
    		// unchanged.
    		if (connectableElement==null){
    			return newCancelledCommandResult();
    		}
    		_lifeline.setRepresents(connectableElement);
	    }
		return newOKCommandResult();
	}

    private CommandResult createConnectableElement(Lifeline lifeline, EObject container) {
        
        Collaboration collaboration= (Collaboration)container;
        List coll= collaboration.getOwnedAttributes();        
        // If the factory yields no property, an error result naming the Property EClass is
        // returned before the collaboration or lifeline is touched.
        Property property=(Property)EObjectUtil.create(UML2Package.eINSTANCE.getProperty());
        if (property==null){
			return InteractionCommand
				.getInstance()
				.newErrorCommandResult(UML2Package.eINSTANCE.getProperty());
        }
        // The property is owned by the collaboration before the lifeline is made to represent it,
        // and it is named last.
        coll.add(property);
        lifeline.setRepresents(property);
        
        // Example: a lifeline named "a" gives "a_" followed by PROPERTY_LABEL. A lifeline with a
        // null name gives "null_" plus the label, because String.valueOf turns null into "null".
        property.setName(
            new StringBuffer(String.valueOf(
                lifeline.getName()))
            	.append("_") //$NON-NLS-1$
            	.append(PROPERTY_LABEL).toString());
        return newOKCommandResult(property);
    }

	public Lifeline get_lifeline() {
		return _lifeline;
	}

	public void set_lifeline(Lifeline lifeline) {
		_lifeline = lifeline;
	}

    /**
     * @return Returns the type.
     */
    public Type getType() {
        return type;
    }
    
    /**
     * @param pType The type to set.
     */
    public void setType(Type pType) {
        this.type = pType;
    }
}
