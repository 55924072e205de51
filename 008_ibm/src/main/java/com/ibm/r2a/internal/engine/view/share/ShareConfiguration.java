/*
 * Holds the settings behind the share wizard page: three flags choosing what to export and the
 * target zip file. Each setter stores the new value and then fires a property change carrying the
 * old and new values under the bean property name. Listeners, such as the page's button refresh,
 * therefore see every edit.
 */
package com.ibm.r2a.internal.engine.view.share;

import com.ibm.r2a.internal.util.ui.propertysheet.impl.beans.AbstractJavaBean;

import java.io.File;

public class ShareConfiguration extends AbstractJavaBean {

	private boolean bEnabledExcluded;
	private boolean bUserDefinedRules;
	private boolean bRuleSettings;
	/**
	 * Stays null until a file is chosen; the page treats null as incomplete, and the wizard opens
	 * this file for writing.
	 */
	private File fZip;
	
	public boolean getShareEnabledAndExcluded() {
		return bEnabledExcluded;
	}
	
	public void setShareEnabledAndExcluded(boolean bEnabledExcluded) {
		boolean bOldEnabledExcluded = this.bEnabledExcluded;
		this.bEnabledExcluded = bEnabledExcluded;
		firePropertyChange("shareEnabledAndExcluded", bOldEnabledExcluded, bEnabledExcluded); //$NON-NLS-1$
	}
	
	public boolean getShareUserDefinedRules() {
		return bUserDefinedRules;
	}
	
	public void setShareUserDefinedRules(boolean bUserDefinedRules) {
		boolean bOldUserDefinedRules = this.bUserDefinedRules;
		this.bUserDefinedRules = bUserDefinedRules;
		firePropertyChange("shareUserDefinedRules", bOldUserDefinedRules, bUserDefinedRules); //$NON-NLS-1$
	}
	
	public boolean getShareRuleSettings() {
		return bRuleSettings;
	}
	
	public void setShareRuleSettings(boolean bRuleSettings) {
		boolean bOldRuleSettings = this.bRuleSettings;
		this.bRuleSettings = bRuleSettings;
		firePropertyChange("shareRuleSettings", bOldRuleSettings, bRuleSettings); //$NON-NLS-1$
	}
	
	public void setZipFile(File fZip) {
		File fOldZip = this.fZip;
		this.fZip = fZip;
		firePropertyChange("zipFile", fOldZip, fZip); //$NON-NLS-1$
	}
	
	public File getZipFile() {
		return fZip;
	}
}
