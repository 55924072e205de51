package com.ibm.etools.ejb.sbf.handler;

/**
 * The doclet tags of session bean facades (ws.sbf.session-facade, ws.sbf.query); the
 * operations that write them implement it.
 */
public interface SBFTags {
}
