package com.ibm.xtools.modeler.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.core.internal.services.parser.IParser;
import com.ibm.xtools.common.core.internal.services.parser.ParserOptions;
import com.ibm.xtools.common.core.internal.services.parser.ParserService;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;

/**
 * Command handles parsing changes, renames, to and from domain model elements.
 * 
 */
public class ParseTextCommand
	extends ModelerModelCommand {

	private IAdaptable element;

	private String newString;

	private ParserOptions options;

	/**
	 * @param name
	 *            "name" Name of the command.
	 * @param element
	 *            Preserves editable property via proxy, can be used to retrieve
	 *            a non-adaptable model element, etc..
	 * @param value
	 *            Used to set value of name.
	 * @param options
	 *            Parser options.
	 */
	public ParseTextCommand(String name, IAdaptable element, String value,
			ParserOptions options ) {
		// The model element is resolved through the adapter before the null assertions run, so a
		// null element fails here instead of at the assertion.
		super(name, (EObject) element.getAdapter(getEObjectClass()));
		Assert.isNotNull(element);
		Assert.isNotNull(value);
		this.element = element;
		this.newString = value;
		this.options = options;

	}

	/**
	 * Get the eObjectClass.
	 * @return EObject class type.
	 */
	protected static Class getEObjectClass() {
		// The class is looked up lazily and cached without synchronization; a race only repeats
		// the lookup.
		Class c = eObjectClass;
		if(c == null) {
			try {
				c = eObjectClass = Class
					.forName("org.eclipse.emf.ecore.EObject"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				// A missing class is turned into an Error, because EObject has to be present.
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return c;
	}

	/**
	 * Stores the EObject class.
	 */
	static Class eObjectClass;

	@Override
    protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		IParser parser = ParserService.getInstance().getParser(element);
		ICommand parseCommand = parser.getParseCommand(element, newString,
				options.intValue());

		// A parser that gives no command produces an error result with an empty message.
		if(parseCommand != null) {
			parseCommand.execute(progressMonitor);
			return newOKCommandResult(element);
		}
		return newErrorCommandResult(""); //$NON-NLS-1$
	}

}
