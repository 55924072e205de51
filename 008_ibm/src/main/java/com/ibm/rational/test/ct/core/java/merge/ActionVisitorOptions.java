/*
 * Singleton that answers instrumentation and naming options by reading the core plug-in's
 * preferences on every call, so changed preferences take effect on the next query.
 */
package com.ibm.rational.test.ct.core.java.merge;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.infrastructure.java.codegen.IActionVisitorOptions;

import org.eclipse.core.runtime.Preferences;

public class ActionVisitorOptions implements IActionVisitorOptions {

	public static ActionVisitorOptions INSTANCE = new ActionVisitorOptions();
	private ActionVisitorOptions() {
		// Singleton
	}

	/**
	 * Set when INSTANCE is built during class initialisation, so NXTCore.getDefault() must already
	 * return the plug-in before this class is first used.
	 */
	Preferences prefs = NXTCore.getDefault().getPluginPreferences();

	public boolean getInstrumentAssert() {
		return prefs.getBoolean( "assertInstrEnabled");
	}

	public boolean getInstrumentSynchronized() {
		return prefs.getBoolean( "synchInstrEnabled");
	}

	public boolean getInstrumentSwitch() {
		return prefs.getBoolean( "switchInstrEnabled");
	}

	public boolean getInstrumentDo() {
		return prefs.getBoolean( "doInstrEnabled");
	}

	public boolean getInstrumentWhile() {
		return prefs.getBoolean( "whileInstrEnabled");
	
	}
	public boolean getInstrumentFor() {
		return prefs.getBoolean( "forInstrEnabled");
	}
	public boolean getInstrumentIf() {
		return prefs.getBoolean( "ifInstrEnabled");
	}
	
	public String getGeneratedVariablesPrefix() 
		{ return prefs.getString( "genVarPattern" ); }
	
}
