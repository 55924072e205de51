package com.ibm.xtools.reqpro.ui.internal;

import com.ibm.xtools.reqpro.core.internal.IReqProIntegrationConsole;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;

import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsole;
import org.eclipse.ui.console.MessageConsole;
import org.eclipse.ui.console.MessageConsoleStream;

/**
 * Console class for ReqPro integration.
 */
public class ReqProIntegrationConsole
	extends MessageConsole
	implements IReqProIntegrationConsole
{

	/**
	 * Singleton instance
	 */
	private static ReqProIntegrationConsole _instance = null;

	/**
	 * Stream for message output.
	 */
	private final MessageConsoleStream _outStream;

	/**
	 * Return singleton instance
	 * 
	 * @return singleton instance
	 */
	public static ReqProIntegrationConsole getInstance() {
		// Lazy creation without synchronization; the first caller builds the console, and later
		// calls reuse it, so only one console is ever registered by this path.
		if (_instance == null) {
			_instance = new ReqProIntegrationConsole();
		}
		return _instance;
	}

	private ReqProIntegrationConsole() {
		super(ResourceManager.getI18NString("Console.name"), //$NON-NLS-1$ 
			ResourceManager.getInstance().getImageDescriptor(
				"eview16/ReqProConsole.gif")); //$NON-NLS-1$

		// Registering with the console manager makes the console visible in the Console view; it
		// happens once, from the single constructor call.
		ConsolePlugin consolePlugin = ConsolePlugin.getDefault();
		consolePlugin.getConsoleManager().addConsoles(new IConsole[]{
			this
		});

		// The stream is created after registration, and every write method depends on it being
		// non-null.
		_outStream = newMessageStream();
	}

	/**
	 * Writes to the console stream.
	 * 
	 * @param msg
	 *            string to write
	 */
	public void write(String msg) {
		_outStream.print(msg);
	}

	/**
	 * Writes line to the console stream.
	 * 
	 * @param msg
	 *            string to write
	 */
	public void writeln(String msg) {
		_outStream.println(msg);
	}

	/**
	 * Writes new line to the console stream.
	 */
	public void writeln() {
		_outStream.println();
	}

	/**
	 * Prints stack trace to the console stream.
	 * 
	 * @param t
	 *            exception containing trace information
	 */
	public void printStackTrace(Throwable t) {
		// Only the stack frames are printed, one per line; the exception's message and any cause
		// are not written.
		StackTraceElement elements[] = t.getStackTrace();
		for (int i = 0; i < elements.length; i++) {
			_outStream.println(elements[i].toString());
		}
	}
}
