package com.ibm.xtools.common.ui.internal.dialogs;

/**
 * Told by the show related elements composite when the user changes its
 * settings or shows or hides its details.
 */
public interface IShowRelatedElementsWithDetails {

	/**
	 * The details were shown or hidden.
	 */
	public void showOrHideDetails();

	/**
	 * The relationships to follow were set from a preset.
	 *
	 * @param preset the preset
	 */
	public void updateRelationships(ShowRelatedElementsPreset preset);

	/**
	 * @return the current settings, as a preset
	 */
	public ShowRelatedElementsPreset getCurrentSettings();

	/**
	 * The settings changed.
	 */
	public void detailsChanged();
}
