/*
 * Stands in for the outside J2EE tooling API (web application deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.webapplication.impl;

import com.ibm.etools.j2ee.common.impl.J2EEEObjectImpl;
import com.ibm.etools.webapplication.WebType;

/**
 * The implementation of {@link WebType}.
 */
public abstract class WebTypeImpl extends J2EEEObjectImpl implements WebType {
}
