package com.ibm.etools.ejb.sdo.handler;

/**
 * The doclet tag of value objects (ws.sdo.value-object); the operations that write it
 * implement it.
 */
public interface SDOTags {
}
