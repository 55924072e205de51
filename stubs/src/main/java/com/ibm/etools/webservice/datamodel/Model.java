/*
 * Stands in for the web-services tooling's data model that the steps of a web-service wizard
 * share, which no registry serves: written from its callers, which only keep it.
 */
package com.ibm.etools.webservice.datamodel;

/**
 * The data the steps of a web-service wizard share.
 */
public class Model {
}
