/*
 * Classifies a WebSphere server by the id of its server type and, for a matched kind, reads its
 * install root, process id or ORB bootstrap port from the server's delegate or configuration
 * delegate. Every type test goes through getServerTypeId, so a null server or a server with no
 * type never matches any kind. The root and port getters check the kind first and return null for
 * any server that does not match, before casting the delegate to the class for that version.
 */
package com.ibm.rational.test.ct.infrastructure.etools.server;

import com.ibm.etools.websphere.tools.model.IWebSphereServer2;
import com.ibm.etools.websphere.tools.v5.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v5.internal.WASTestServer;
import com.ibm.wtp.server.core.IServer;

public class NXTServerUtil {

	private static NXTServerUtil instance = null;

	public static final String WAS50te_SERVER_TYPEID = "com.ibm.websphere.v5.server.base"; //$NON-NLS-1$

	public static final String WAS50_SERVER_TYPEID = "com.ibm.websphere.v5.server.remote.base"; //$NON-NLS-1$

	public static final String WAS51te_SERVER_TYPEID = "com.ibm.websphere.v51.server.base"; //$NON-NLS-1$

	public static final String WAS51_SERVER_TYPEID = "com.ibm.websphere.v51.server.remote.base"; //$NON-NLS-1$

	public static final String WAS60_SERVER_TYPEID = "com.ibm.ws.ast.st.v6.server.base"; //$NON-NLS-1$

	private NXTServerUtil() {
		super();
	}

	/**
	 * The one instance is made on the first call and reused afterwards; the class keeps no other
	 * state.
	 */
	public static NXTServerUtil getInstance() {
		if (instance == null) {
			instance = new NXTServerUtil();
		}
		return instance;
	}

	/**
	 * A server counts as WAS 5 when its type id equals either the local or the remote id for 5.0
	 * or 5.1.
	 */
	public boolean isWAS5Server(IServer server) {
		return isWAS50Server(server) || isWAS51Server(server);
	}

	public boolean isWAS50Server(IServer server) {
		return isWAS50teServer(server)
				|| (getServerTypeId(server) != null && getServerTypeId(server)
						.equals(WAS50_SERVER_TYPEID));
	}

	public boolean isWAS51Server(IServer server) {
		return isWAS51teServer(server)
				|| (getServerTypeId(server) != null && getServerTypeId(server)
						.equals(WAS51_SERVER_TYPEID));
	}

	private boolean isWAS50teServer(IServer server) {
		return (getServerTypeId(server) == null ? false : getServerTypeId(server)
				.equals(WAS50te_SERVER_TYPEID));
	}

	private boolean isWAS51teServer(IServer server) {
		return (getServerTypeId(server) == null ? false : getServerTypeId(server)
				.equals(WAS51te_SERVER_TYPEID));
	}

	public boolean isWAS6Server(IServer server) {
		return (getServerTypeId(server) == null ? false : getServerTypeId(server)
				.equals(WAS60_SERVER_TYPEID));
	}

	public String getWAS5Root(IServer server) {
		String root = null;
		if (!isWAS5Server(server)) {
			return root;
		}
		// The two instanceof tests pick the 5.0 or 5.1 test-server class; a matching server whose
		// delegate is neither, for example a remote type, leaves the root null.
		if (server.getDelegate() instanceof WASTestServer) {
			root = ((WASTestServer) server.getDelegate())
					.getRuntimeLocation().toOSString();
		} else if (server.getDelegate() instanceof com.ibm.etools.websphere.tools.v51.internal.WASTestServer) {
			root = ((com.ibm.etools.websphere.tools.v51.internal.WASTestServer) server.getDelegate())
					.getRuntimeLocation().toOSString();
		}
		return root;
	}

	public String getWAS6Root(IServer server) {
		String root = null;
		if (!isWAS6Server(server)) {
			return root;
		}

		root = ((com.ibm.ws.ast.st.v6.internal.WASTestServer) server
				.getDelegate()).getWebSphereInstallPath();

		return root;
	}

	/**
	 * Unlike the other getters this one checks no server kind and casts the delegate straight to
	 * IWebSphereServer2.
	 */
	public String getWAS5or6ServerPID(IServer server) {
		return ((IWebSphereServer2) server.getDelegate()).getProcessId();
	}

	public String getWAS5OrbBootStrapPort(IServer server) {
		String port = null;

		if (!isWAS5Server(server)) {
			return port;
		}
		// The 5.0 and 5.1 ids never both match, so at most one of these two branches sets the
		// port.
		if (isWAS50Server(server)) {
			port = ((WASServerConfiguration) server
					.getServerConfiguration().getDelegate())
					.getOrbBootstrapPort().toString();
		}
		if (isWAS51Server(server)) {
			port = ((com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration) server
					.getServerConfiguration().getDelegate())
					.getOrbBootstrapPort().toString();
		}
		return port;
	}

	public String getWAS6OrbBootStrapPort(IServer server) {
		String port = null;

		if (!isWAS6Server(server)) {
			return port;
		}

		Integer tmp = ((com.ibm.ws.ast.st.v6.internal.WASTestServer) server
				.getDelegate()).getOrbBootstrapPort();
		// A WAS 6 server with no bootstrap port set yields null, the same as a server of another
		// kind.
		if (tmp == null)
			return port;
		port = tmp.toString();

		return port;
	}

	private String getServerTypeId(IServer server) {
		String id = null;
		if (server != null && server.getServerType() != null)
			id = server.getServerType().getId();
		return id;
	}
}
