/*
 * Stands in for the command environment framework of the web services tools (commands,
 * fragments, data flow between commands, status reporting), which no registry serves:
 * written from its callers.
 */
package com.ibm.env.context;

/**
 * The resource context of a run that asks no one before changing resources.
 */
public class TransientResourceContext {
}
