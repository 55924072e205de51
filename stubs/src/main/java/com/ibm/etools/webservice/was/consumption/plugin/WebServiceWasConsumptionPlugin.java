/*
 * Stands in for the web-services tooling's plug-in of the application server's consumption,
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.webservice.was.consumption.plugin;

/**
 * Holds the code generation settings of the application server's emitters.
 */
public class WebServiceWasConsumptionPlugin {

	private static final WebServiceWasConsumptionPlugin INSTANCE = new WebServiceWasConsumptionPlugin();

	private final CodeGenerationContext codeGenerationContext = new CodeGenerationContext();

	/** @return the plug-in */
	public static WebServiceWasConsumptionPlugin getInstance() {
		return INSTANCE;
	}

	/** @return the code generation settings */
	public CodeGenerationContext getCodeGenerationContext() {
		return codeGenerationContext;
	}

	/**
	 * The code generation settings: XML types are bound to Java (the setting's default).
	 */
	public static class CodeGenerationContext {

		/** @return whether XML types stay without Java binding: no */
		public boolean isGenerateNoDataBinding() {
			return false;
		}
	}
}
