package com.ibm.rational.test.ct.infrastructure.ui.metrics;

import com.ibm.rational.test.ct.infrastructure.ui.InfrastructureUiPlugin;

/**
 * The texts of the metrics views, from the resource bundle of the infrastructure UI plug-in.
 */
public class MetricsgraphicsPlugin {
	public static String getString(String key) {
		// Has no bundle of its own: every key must be in the infrastructure UI plug-in's
		// resources.
		return InfrastructureUiPlugin.getString(key);
	}
}
