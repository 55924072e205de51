package com.ibm.r2a.internal.util.graph.eclipse;

/**
 * A {@link ILevelListener ILevelListener} provides notifications
 * as the underlying objects corresponding to a level's graph changes,
 * providing the {@link ILevelListener#levelChanged(Object) probable newly changed initial node} to aid a child level
 * in determining how the changes may potentially affect its level's graph.
 *  
 */
public interface ILevelListener {

	/**
	 * Notify the listener that the level's underlying nodes have changed.
	 * The changed node may modify the underlying objects that characterize
	 * a level's graph representation.
	 * @param changed probably changed node due to the changes in the underlying source
	 */
	public void levelChanged(Object changed);
	
	/**
	 * Notifies the listener that the source changes have been finished,
	 * giving the level a chance to recompute several possibly dependent levels
	 * instead of an immediate update upon changes.
	 * @throws Exception if an exception occurs updating the dependent levels
	 */
	public void levelFinishedChanges() throws Exception;
	
}
