package com.ibm.xtools.common.core.internal.util;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsole;
import org.eclipse.ui.console.IConsoleManager;
import org.eclipse.ui.console.MessageConsole;
import org.eclipse.ui.console.MessageConsoleStream;

/**
 * Writes to the message consoles of the Console view, one console per output
 * category.
 */
public final class ConsoleUtil {

	/** The consoles made, by category. */
	private static final Map consoles = new HashMap();

	private ConsoleUtil() {
		// static members only
	}

	/**
	 * Writes a line to the console of a category.
	 *
	 * @param category the output category (the console's name)
	 * @param message the line
	 */
	public static void println(String category, String message) {
		// Each line gets its own new stream on the category's console.
		MessageConsoleStream stream = getConsole(category).newMessageStream();
		stream.println(message);
	}

	/**
	 * Brings the console of a category to the front of the Console view.
	 *
	 * @param category the output category
	 */
	public static void showConsole(String category) {
		// Asking for the console makes and registers it first if the category has none yet.
		getConsoleManager().showConsoleView(getConsole(category));
	}

	/**
	 * Answers the console of a category, making and registering it when first
	 * asked.
	 */
	private static synchronized MessageConsole getConsole(String category) {
		// Synchronized, so two threads asking for a new category make and register only one
		// console. The category is both the map key and the console's name.
		MessageConsole console = (MessageConsole) consoles.get(category);
		if (console == null) {
			console = new MessageConsole(category, null);
			// The console is registered with the manager before it is cached, so every cached
			// console is in the Console view.
			getConsoleManager().addConsoles(new IConsole[] {console});
			consoles.put(category, console);
		}
		return console;
	}

	private static IConsoleManager getConsoleManager() {
		return ConsolePlugin.getDefault().getConsoleManager();
	}
}
