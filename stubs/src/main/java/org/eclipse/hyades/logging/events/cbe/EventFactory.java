/*
 * Stand-in for the Hyades/TPTP Common Base Event factory (org.eclipse.hyades.logging.events.cbe.EventFactory).
 */
package org.eclipse.hyades.logging.events.cbe;

/**
 * Creates the parts of a Common Base Event.
 */
public interface EventFactory {

	CommonBaseEvent createCommonBaseEvent();

	ComponentIdentification createComponentIdentification();

	Situation createSituation();

	ReportSituation createReportSituation();
}
