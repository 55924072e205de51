package com.ibm.r2a.internal.reporting;

/**
 * A UI report is supposed to provide the ability to open it in its preffeered kind of UI
 * container, which optionally could be as an external report 
 *
 */
public  interface IUiReport extends IXmlDocument {

	/**
	 * Values passed to open(int); UiReport handles only the external and system modes.
	 */
	public static final int DO_NOT_OPEN = 0;
	public static final int OPEN_AS_EXTERNAL = 1;
	public static final int OPEN_WITH_SYTEM = 2;
	public static final int LOAD_IN_R2A_VIEW= 3;

	/**
	 * Takes one of the mode constants above.
	 */
	public abstract void open(int howMode) throws Exception;

}
