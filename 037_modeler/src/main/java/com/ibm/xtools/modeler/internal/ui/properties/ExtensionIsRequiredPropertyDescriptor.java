/*
 * Exposes whether a UML extension is required as a boolean property by mapping it onto the lower
 * bound of the extension's first owned end. setPropertyValue accepts an Integer, reduces it to 0
 * or 1, and runs an AbstractModelCommand on the extension. The command replaces the end's lower
 * value with a new LiteralInteger, and any exception is turned into an error CommandResult instead
 * of being thrown.
 */
package com.ibm.xtools.modeler.internal.ui.properties;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.ui.services.properties.internal.extended.ExtendedBooleanPropertyDescriptor;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.uml2.Extension;
import org.eclipse.uml2.ExtensionEnd;
import org.eclipse.uml2.LiteralInteger;
import org.eclipse.uml2.UML2Package;

/**
 * PropertyDescriptor for the lower bound of an extension
 */
public class ExtensionIsRequiredPropertyDescriptor
		extends ExtendedBooleanPropertyDescriptor {
	/**
	 * The extension this descriptor edits, given at construction and read by the command when it
	 * runs.
	 */
	Extension extension;

	private static final String COMMAND_LABEL = ResourceManager
		.getI18NString("ExtensionIsRequiredPropertyDescriptor.SetExtensionIsRequiredCommand.Text"); //$NON-NLS-1$

	public ExtensionIsRequiredPropertyDescriptor(Object id, String displayName,
			Extension extension) {
		super(id, displayName);

		this.extension = extension;
	}

	/**
	 * Sets the lower bound of the extension's first owned end to 1 when the
	 * given value is a positive integer, otherwise to 0.
	 */
	public void setPropertyValue(Object value) {
		// Any value that is not an Integer, including null, is ignored and nothing is changed.
		if (value instanceof Integer) {
			boolean tmpValue = false;

			// For example, 3 gives true and therefore a lower bound of 1, while 0 or -2 give false
			// and a lower bound of 0.
			if (((Integer) value).intValue() > 0) {
				tmpValue = true;
			}

			// The anonymous command can only capture a final local, so the result is copied here.
			final boolean propValue = tmpValue;

			ICommand command = new AbstractModelCommand(COMMAND_LABEL,
				extension) {

				protected CommandResult doExecute(IProgressMonitor progressMonitor) {
					try {
						// Only index 0 is used; an extension with no owned ends throws here, and
						// the catch below turns that into an error result.
						ExtensionEnd end = (ExtensionEnd) extension.getOwnedEnds()
							.get(0);
						// Creates a new lower value of the LiteralInteger type on the end, and the
						// cast relies on that type being what is created.
						LiteralInteger literalInteger = (LiteralInteger) end
							.createLowerValue(UML2Package.eINSTANCE
								.getLiteralInteger());
						literalInteger.setValue(propValue ? 1 : 0);
					} catch (Exception exc) {

						return new CommandResult(new Status(IStatus.ERROR,
							getPluginId(), IStatus.ERROR, exc.getLocalizedMessage(),
							exc), null);
					}

					return newOKCommandResult(null);
				}
			};

			// Executes at once with a progress monitor that reports nothing.
			command.execute(new NullProgressMonitor());
		}

	}
}
