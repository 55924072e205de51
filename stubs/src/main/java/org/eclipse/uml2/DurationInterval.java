/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;


/**
 * The 'DurationInterval' metaclass.
 */
public interface DurationInterval extends Interval {

}
