/*
 * Stands in for the outside server tooling's delegate type,
 * which no registry serves: written from its callers.
 */
package com.ibm.wtp.server.core.model;

/**
 * Marks the type-specific part of a server configuration; callers test it with instanceof.
 */
public interface IServerConfigurationDelegate {
}
