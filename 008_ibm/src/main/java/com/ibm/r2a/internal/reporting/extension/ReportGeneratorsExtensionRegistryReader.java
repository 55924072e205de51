package com.ibm.r2a.internal.reporting.extension;

import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;

/**
 * This singleton object reads all the report generators declared in the plugin extension
 */
public class ReportGeneratorsExtensionRegistryReader {
	
	/**
	 * Extension point id, looked up under the engine plugin's id.
	 */
	public static final String PLUGIN_POINT = "reportGenerators";
	
	public static final String REPORT = "report";
		
	public static final String ID = "id";
	
	public static final String DESCRIPTION = "description";
	
	public static final String BASENAME = "basename";
	
	public static final String EXTENSION = "extension";
	
	/**
	 * Lazily created and not synchronized; concurrent first calls may build two readers.
	 */
	private static ReportGeneratorsExtensionRegistryReader instance = null;
	
	private List elements;
	
	/**
	 * Creates or return an instance of this registry reader.
	 * @return an instance of this registry reader.
	 */
	public static ReportGeneratorsExtensionRegistryReader getInstance() {
		
		// The registry is read once only; extensions added later are not picked up.
		if (instance == null) {
			instance = new ReportGeneratorsExtensionRegistryReader();
		}
		
		return instance;		
	}
	
	/**
	 * Creates a new instance of this registry reader.
	 */
	private ReportGeneratorsExtensionRegistryReader() {
		elements =  new LinkedList();
		// Must come after the list is created, since read() adds to it.
		read();
	}
	
	/**
	 * Reads all the reporting generator extensions.
	 */
	private void read() {

		IExtensionPoint extensionPoint =
			Platform.getExtensionRegistry().getExtensionPoint(
				R2ARuleEnginePlugin.getPluginId(),
				PLUGIN_POINT);

		// Missing extension point leaves the list empty instead of failing.
		if (extensionPoint == null) {			
			return;
		}

		IExtension[] extensions = extensionPoint.getExtensions();
		for (int i = 0; i < extensions.length; i++) {
			// Hides the elements field in this loop.
			IConfigurationElement[] elements =
				extensions[i].getConfigurationElements();

			for (int j = 0; j < elements.length; j++) {
				// Get the report generators
				if (elements[j].getName().equals(REPORT)) {
					addElement(
						new ReportElement(elements[j]));
				}
			}
		}
	}
	
	/**
	 * The live list; callers' changes affect the shared singleton.
	 */
	public List getElements() {
		return elements;
	}

	public void addElement(BasicElement element) {
		elements.add(element);
	}
		
}
