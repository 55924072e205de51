/*
 * Sets the type of the property a lifeline represents, first creating that property when the
 * lifeline represents something other than a Property. A new property is added to the owned
 * attributes of the lifeline's container's container, used as a Collaboration. It is then set as
 * the lifeline's represented element and named after the lifeline.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.uml.core.internal.l10n.ResourceManager;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Collaboration;
import org.eclipse.uml2.ConnectableElement;
import org.eclipse.uml2.Lifeline;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.UML2Package;

public class TypedElementDropOnLifelineCommand extends com.ibm.xtools.msl.core.internal.command.AbstractModelCommand {

	/**
	 * Read once when the class loads and appended to each new property name.
	 */
	private static String PROPERTY_LABEL = ResourceManager.getInstance()
			.getString("CreateLifelineCommand.defaultPropertyLabel");

	private Type type = null;
	
	private Lifeline _lifeline = null;

	public TypedElementDropOnLifelineCommand(String label, Lifeline lifeline,
			Type type) {
		super(label, lifeline);
		Assert.isNotNull(lifeline);
		Assert.isNotNull(type);
		this._lifeline = lifeline;
		this.type = type;
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {

		ConnectableElement connectableElement = _lifeline.getRepresents();

		// A null represented element also fails this instanceof test, so a lifeline that
		// represents nothing gets a new property too.
		if (!(connectableElement instanceof org.eclipse.uml2.Property)) {

			CommandResult commandResult = createConnectableElement(_lifeline,
					_lifeline.eContainer().eContainer());
			// A failed creation returns its error result before any type is set.
			if (!commandResult.getStatus().isOK()) {
				return commandResult;
			}
			connectableElement = (ConnectableElement) commandResult.getReturnValue();
		}

		org.eclipse.uml2.Property _property = (org.eclipse.uml2.Property) connectableElement;

		_property.setType(type);

		return newOKCommandResult();
	}

	private CommandResult createConnectableElement(Lifeline lifeline, EObject context) {

		Collaboration collaboration = (Collaboration) context;
		List coll = collaboration.getOwnedAttributes();

		Property property = (Property) EObjectUtil
				.create(UML2Package.eINSTANCE.getProperty());

		if (property == null)
			return InteractionCommand.getInstance().newErrorCommandResult(
					UML2Package.eINSTANCE.getProperty());

		coll.add(property);
		lifeline.setRepresents(property);
		// Names take the form lifeline name, underscore, label; String.valueOf turns a null
		// lifeline name into the text null.
		property.setName(new StringBuffer(String.valueOf(lifeline.getName())).append("_")
				.append(PROPERTY_LABEL).toString());
		
		return newOKCommandResult(property);
	}
}
