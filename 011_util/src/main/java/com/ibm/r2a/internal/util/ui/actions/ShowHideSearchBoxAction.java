/*
 * Toggles whether a SearchBox shows its search field, reading state from the box itself so it
 * stays correct when the box is changed elsewhere.
 */
package com.ibm.r2a.internal.util.ui.actions;

import com.ibm.r2a.internal.util.AbstractR2APlugin;
import com.ibm.r2a.internal.util.R2AGraphPlugin;
import com.ibm.r2a.internal.util.ui.SearchBox;

public
class ShowHideSearchBoxAction extends AbstractToggleAction{

	public
	ShowHideSearchBoxAction(SearchBox box, boolean withButtonImage){
		super(null);
		this.box = box;
		if(withButtonImage)
			setImageDescriptor(R2AGraphPlugin.getDefault().getImageDescriptor("clcl16/search.gif"));
		toggleAttributes();
	}
			
	public boolean
	isOn(){
		return box.isSearchBoxVisible();
	}

	protected void
	doOn(){
		box.setSearchBoxVisible(true);
	}

	protected void
	doOff(){
		box.setSearchBoxVisible(false);
	}

	protected AbstractR2APlugin
	getPlugin(){
		return R2AGraphPlugin.getDefault();
	}

	// private ---------------------------------------------------------------------------

	private SearchBox box;

}
