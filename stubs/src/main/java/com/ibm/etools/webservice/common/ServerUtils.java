/*
 * Stands in for the web-services tooling's server helpers, which no registry serves: written
 * from its callers, on the server tooling's stand-in.
 */
package com.ibm.etools.webservice.common;

import java.util.List;

import com.ibm.wtp.server.core.model.IModule;
import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.ServerCore;
import com.ibm.wtp.server.core.model.IProjectModule;

/**
 * Finds the server a module is on.
 */
public class ServerUtils {

	private ServerUtils() {
	}

	/**
	 * @return the first defined server that holds the module, or <code>null</code>
	 */
	public static IServer getServerForModule(IProjectModule module) {
		List servers = ServerCore.getResourceManager().getServers();
		for (int i = 0; i < servers.size(); i++) {
			IServer server = (IServer) servers.get(i);
			IModule[] modules = server.getModules();
			for (int j = 0; modules != null && j < modules.length; j++)
				if (module.equals(modules[j]))
					return server;
		}
		return null;
	}
}
