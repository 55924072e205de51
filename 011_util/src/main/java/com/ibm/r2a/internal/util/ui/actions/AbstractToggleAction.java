package com.ibm.r2a.internal.util.ui.actions;

import com.ibm.r2a.internal.util.AbstractR2APlugin;

import org.eclipse.jface.resource.ImageDescriptor;

public abstract
class AbstractToggleAction extends AbstractCallbackAction{
	public
	AbstractToggleAction(IActionListener listener){
		super(listener);
	}

	public abstract boolean
	isOn();

	/**
	 * Calls either doOn or doOff based on current state.
	 */
	protected final void
	doRun(){
		// The state is read before the action runs, so doOff/doOn must change what isOn reports
		// for later runs to alternate.
		if(isOn()){
			doOff();
			setOffAttributes();
		}else{
			doOn();
			setOnAttributes();
		}
	}

	/**
	 * Do the appropriate action if isOn == true.
	 */
	protected abstract void
	doOn();

	/**
	 * Do the inverse action of doOn
	 */
	protected abstract void
	doOff();

	protected abstract AbstractR2APlugin
	getPlugin();

	/**
	 * Subclasses need the keys ON_TEXT and OFF_TEXT defined in
	 * the plugin's message properties.
	 */
	protected String
	getOnText(){
		// Keys are looked up per concrete subclass, so each subclass needs its own ON_TEXT and
		// OFF_TEXT.
		return getPlugin().getString(getClass(), "ON_TEXT");
	}

	protected String
	getOffText(){
		return getPlugin().getString(getClass(), "OFF_TEXT");
	}

	/**
	 * Icon for the ON state; falls back to the action's current image.
	 */
	protected ImageDescriptor
	getOnImageDescriptor(){
		// Before setOnImage is called this returns the image currently set, so whatever image was
		// set first sticks.
		return onImage == null? getImageDescriptor() : onImage;
	}

	/**
	 * Icon for the Off state; falls back to the ON state icon.
	 */
	protected ImageDescriptor
	getOffImageDescriptor(){
		// With no off image both states show the same icon.
		return offImage == null? getOnImageDescriptor() : offImage;
	}

	protected String
	getOnTooltipText(){
		return getOnText();
	}

	protected String
	getOffTooltipText(){
		return getOffText();
	}

	protected void
	setOnImage(ImageDescriptor image){
		onImage = image;
	}

	protected void
	setOffImage(ImageDescriptor image){
		offImage = image;
	}

	/**
	 * Call this to keep Action attributes visually updated.
	 */
	protected void
	toggleAttributes(){
		// Unlike doRun, this only syncs labels and icon to the current state without acting.
		if(isOn())
			setOnAttributes();
		else
			setOffAttributes();
	}

	// private ---------------------------------------------------------------------------

	private ImageDescriptor onImage, offImage;

	private void
	setOnAttributes(){
		setText(getOnText());
		setToolTipText(getOnTooltipText());
		setImageDescriptor(getOnImageDescriptor());
	}

	private void
	setOffAttributes(){
		setText(getOffText());
		setToolTipText(getOffTooltipText());
		setImageDescriptor(getOffImageDescriptor());
	}
}
