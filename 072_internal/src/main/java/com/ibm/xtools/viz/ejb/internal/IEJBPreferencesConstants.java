package com.ibm.xtools.viz.ejb.internal;

/**
 * Interface used to store the EJB Tooling project preference store constants
 * 
 */
public interface IEJBPreferencesConstants {
}
