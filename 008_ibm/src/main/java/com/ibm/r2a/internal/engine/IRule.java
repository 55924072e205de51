package com.ibm.r2a.internal.engine;

/**
 * This interface is just an extension of an IEngineAlgorithm
 * that is represented as a Rule.
 */
public interface IRule extends IEngineAlgorithm {
	/**
	 * Marks rules created by the user rather than shipped by an extension.
	 */
	public boolean isUserDefined();
	public void setUserDefined(boolean userDefined);
	
	/**
	 * Meta rules combine the results of other rules; see EngineUtils.META_RULE_FILTER.
	 */
	public boolean isMetaRule();
	public void setMetaRule(boolean metaRule);
}
