package com.ibm.etools.common.logging.internal.util;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Values shared by the Common Base Event loggers.
 */
public class Constants {

	/** The IPv4 address of this machine, or the loopback address when it cannot be found. */
	public static final String LOCAL_HOST_IP = localHostIp();

	private static String localHostIp() {
		try {
			// Computed once, at class initialization; a host name that does not resolve falls back
			// to the loopback address.
			return InetAddress.getLocalHost().getHostAddress();
		} catch (UnknownHostException e) {
			return "127.0.0.1"; //$NON-NLS-1$
		}
	}
}
