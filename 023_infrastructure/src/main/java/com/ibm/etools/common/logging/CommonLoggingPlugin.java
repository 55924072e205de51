package com.ibm.etools.common.logging;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.EventFactory;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.osgi.framework.Bundle;

/**
 * Common Base Event logging for the plug-ins: gives each plug-in the factory of its events.
 */
public class CommonLoggingPlugin {

	/**
	 * One instance, built when the class loads, is handed to every caller; its methods keep no
	 * state and return a new object on each call.
	 */
	private static final EventFactory FACTORY = new EventFactory() {
		public CommonBaseEvent createCommonBaseEvent() {
			return new CommonBaseEvent();
		}

		public ComponentIdentification createComponentIdentification() {
			return new ComponentIdentification();
		}

		public Situation createSituation() {
			return new Situation();
		}

		public ReportSituation createReportSituation() {
			return new ReportSituation();
		}
	};

	/**
	 * Returns the factory of the events a plug-in logs.
	 */
	public static EventFactory getEventFactory(Bundle bundle) {
		return FACTORY;
	}
}
