package com.ibm.xtools.uml.ui.internal.commands;

/**
 * Classes implement this interface when they support suppression of their UI. 
 */
public interface SuppressibleUICommand {
	
	/**
	 * Sets whether the UI of the command should be suppressed when the command
	 * is executed/undone/redone.  
	 * @param isSupressed - whether the UI should be suppressed. true means the UI
	 * won't be displayed. false means it will be.
	 */
	public void setSuppressibleUI(boolean isSupressed);
	
	/**
	 * Indicates whether the UI will be suppressed when the command
	 * is executed/undone/redone.
	 * @return true indicates the UI will be suppressed. false indicates it will be displayed.
	 */
	public boolean isUISupressed();
}
