/*
 * Loads the metric calculators contributed to this plugin's metricCalculators extension point and
 * keeps them in a map keyed by each calculator's identifier as an Integer. The constructor does
 * the loading, so getCalculatorsMap returns the filled map right after construction.
 */
package com.ibm.rational.test.ct.infrastructure.java.metrics;

import com.ibm.rational.test.ct.infrastructure.InfrastructurePlugin;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.HashMap;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;

public class MetricCalculatorsExtensionRegistryReader {
	public static final String PLUGIN_POINT = "metricCalculators";
	public static final String CALCULATOR = "calculator";
	
	private HashMap calculatorsMap = new HashMap();
	
	public MetricCalculatorsExtensionRegistryReader() {
		super();
		read();
	}

	private void read() {
		// Loads only while the map is empty, so calling read again does not load calculators
		// twice.
		if (calculatorsMap.isEmpty()) {
	        IExtensionPoint extensionPoint = Platform.getExtensionRegistry().getExtensionPoint(InfrastructurePlugin.getPluginId(), PLUGIN_POINT);
	        if (extensionPoint == null) {
	            return;
	        }
	        IExtension[] extensions = extensionPoint.getExtensions();        
	        try {
	            for (int i = 0; i < extensions.length; i++) {
	                IConfigurationElement[] configurationElements = extensions[i].getConfigurationElements();
	                for (int j = 0; j < configurationElements.length; j++) {
	                    if (configurationElements[j].getName().equals(CALCULATOR)) {
	                        IMetricCalculator generator = (IMetricCalculator) configurationElements[j].createExecutableExtension("class");
	                        // A calculator whose identifier matches an earlier one replaces it in
	                        // the map.
	                        calculatorsMap.put(new Integer(generator.getUniqueIdentifier()), generator);
	                    } else {
	                        Log.warning(InfrastructurePlugin.getDefault(), 6217, "The element named " + configurationElements[j] + " is not recognized by the testGenerators extension point.");
	                    }
	                } 
	            }
	        } catch (CoreException e) {
		        // A CoreException ends the whole loop. Calculators loaded before the failure stay
		        // in the map, and the remaining ones are not loaded.
		        Log.error(InfrastructurePlugin.getDefault(), 6218, "Error while reading the extension registry");
	        }  
		}
	}

	public HashMap getCalculatorsMap() {
    	// Returns the live map rather than a copy, so changes made by a caller are seen by every
    	// user of this reader.
    	return calculatorsMap;
	}
}
