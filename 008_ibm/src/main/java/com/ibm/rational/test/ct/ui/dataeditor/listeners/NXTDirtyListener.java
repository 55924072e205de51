package com.ibm.rational.test.ct.ui.dataeditor.listeners;

import com.ibm.rational.test.ct.core.builder.event.INXTEvent;
import com.ibm.rational.test.ct.core.builder.event.INXTListener;
import com.ibm.rational.test.ct.core.builder.event.NXTScriptDirtyEvent;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

/**
 * This listener receives all events of the framework.
 *  
 *
 */
public class NXTDirtyListener implements INXTListener {
	
	// The associated view
	private TDTView view=null;

	/**
	 * Constructor. Store the associated TDTView.
	 * 
	 * @param TDTView view
	 */
	public NXTDirtyListener (TDTView view) {
		this.view = view;
	}

	/**
	 * Get the listener name
	 * 
	 * @return String 
	 */
	public String getListenerName () {
		return "Test Data Table NXTDirtyListener";
	}

	/**
	 * This method is called every time an event occurs. It manages
	 * the dirty state of the view.
	 * 
	 * @param event INXTEvent
	 */
	public void onEvent(INXTEvent event) {
		// Only kind 4, the script dirty event, is handled; every other kind is ignored.
		switch (event.getKind ()) {
			// Script dirty state event
			case 4:
				boolean state = ((NXTScriptDirtyEvent)event).getNewDirtyState();
				// The save action follows the script's dirty state: enabled while dirty, disabled
				// once clean.
				view.setSaveActionStatus(state);
				break;
		} 
	}
	

}
