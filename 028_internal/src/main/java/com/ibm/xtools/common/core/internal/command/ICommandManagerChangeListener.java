/*
 * Listener interface with one callback that receives a CommandManagerChangeEvent; extending
 * EventListener marks it as a standard Java event listener.
 */
package com.ibm.xtools.common.core.internal.command;

import java.util.EventListener;

public interface ICommandManagerChangeListener extends EventListener {
	void commandManagerChanged(CommandManagerChangeEvent event);
}
