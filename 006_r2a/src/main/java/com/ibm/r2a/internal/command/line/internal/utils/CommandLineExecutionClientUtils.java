package com.ibm.r2a.internal.command.line.internal.utils;

import com.ibm.r2a.command.line.mode.R2ACommandLineModePlugin;
import com.ibm.r2a.internal.command.line.execution.ICommandLineExecutionClient;
import com.ibm.r2a.internal.command.line.execution.IExecutionClientExtension;
import com.ibm.r2a.internal.util.ArrayUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * <p>
 * Contains all the utility methods to deal with {@link ICommandLineExecutionClient}.
 * </p> 
 *
 */
public final class CommandLineExecutionClientUtils {

	private CommandLineExecutionClientUtils(){}
	
	/**
	 * Passes the clients of each given {@link IExecutionClientExtension} to {@link ArrayUtils#append} and returns the resulting {@link ICommandLineExecutionClient} array.
	 * @return a {@link ICommandLineExecutionClient} array
	 */
	public static ICommandLineExecutionClient[] getClients(IExecutionClientExtension[] extensions){
		
		// The clients array is created empty and reassigned with the result of each append, so
		// the array returned holds the clients of all extensions.
		ICommandLineExecutionClient clients[] = new ICommandLineExecutionClient[0];
		for (int i = 0; i < extensions.length; i++){
			clients = (ICommandLineExecutionClient[]) ArrayUtils.append(
					clients, extensions[i].getClients(),
					ICommandLineExecutionClient.class);
		}
		return clients;
	}

	/**
	 * Returns a {@link Map} containing {@link ICommandLineExecutionClient} arrays indexed by {@link IExecutionClientExtension}, using the {@link IExecutionClientExtension} method {@link IExecutionClientExtension#getClients()}.
	 * @return the {@link Map}
	 */
	public static Map getExecutionClientsByExtensions(IExecutionClientExtension[] extensions){
	    
	    Map resultMap = new HashMap();
	    for (int i = 0; i < extensions.length; i++){
	        // Each extension is the key, so an extension given twice keeps only its last clients
	        // array.
	        resultMap.put(extensions[i], extensions[i].getClients());
	    }
	    return resultMap;
	}

	
	/**
	 * Reverse index from each client to its extension; a client listed by two extensions ends up
	 * mapped to the one iterated last.
	 */
	public static Map getExtensionsByExecutionClient(Collection extensions){
	    
	    Map resultMap = new HashMap();
	    for (Iterator i = extensions.iterator(); i.hasNext();){
	        IExecutionClientExtension extension = (IExecutionClientExtension) i.next();
	        ICommandLineExecutionClient clients[] = extension.getClients();
			for (int j = 0; j < clients.length; j++) {
				// A failing put (for example a throwing hashCode or equals on a client) is logged
				// and the remaining clients are still indexed.
				try {
					resultMap.put(clients[j], extension);
				} catch (Throwable exception) {
					R2ACommandLineModePlugin.getDefault().error(exception);
				}
			}
	    }
	    return resultMap;
	}

	
	/**
	 * Returns {@link Map} containing {@link ICommandLineExecutionClient}s indexed by name. Those names are given by the method {@link ICommandLineExecutionClient#getUniqueName()}.
	 * @param clients {@link Collection} containing all the clients.
	 * @return a new {@link Map}
	 */
	public static Map getExecutionClientByNameMap(Collection clients){
	
		Map map = new HashMap(100);
		Iterator it = clients.iterator();
		
		while (it.hasNext()){
		
			ICommandLineExecutionClient client = (ICommandLineExecutionClient) it.next();
			// Clients sharing a unique name overwrite each other; the last one in iteration order
			// wins.
			map.put(client.getUniqueName(), client);		
					
		}
		return map;
		
	}

}
