/*
 * Stands in for the application server tools' version 5.1 server configuration, which no registry serves:
 * written from its callers.
 */
package com.ibm.etools.websphere.tools.v51.internal;

/**
 * The configuration of a version 5.1 server: its ORB bootstrap port.
 */
public class WASServerConfiguration extends com.ibm.etools.websphere.tools.v5.internal.WASServerConfiguration {
}
