/*
 * Supplies JDWP options that start the JVM suspended and listening on a socket. A free local port
 * is chosen on first request and reused afterwards, so the launch arguments and the later attach
 * use the same port.
 */
package com.ibm.rational.test.ct.execution.rac.components;

import org.eclipse.jdt.launching.SocketUtil;

public class DebugExecutableObjectStub extends NXTExecutableObjectStub {
	private String debugPort;

	public String getDebugPort() {
		if (debugPort == null) {
			debugPort = Integer.toString(SocketUtil.findFreePort());
		}
		return debugPort;
	}

	public String getDebugArguments() {
		return "-Xdebug -Xrunjdwp:transport=dt_socket,server=y,suspend=y,address=" + getDebugPort();
	}
}
