package com.ibm.r2a.saber.internal.analysis.regression.message;

import java.util.HashSet;
import java.util.Set;

/**
 * An analysis report: a version, a timestamp and the set of messages found.
 */
public class Report
{
    private String version;

    /**
     * A HashSet; Message hashes by value, so messages equal by equals are held once.
     */
    private Set messageSet = new HashSet();

    private String timeStamp;
    private static final String copyright = "Copyright (c) 2000-2004 Example Vendor. Licensed Program Material. All Rights Reserved.";
	

	/**
	 * Getter method for messageSet.
	 * @return Set
	 */
	public Set getMessageSet()
	{
		return messageSet;
	}

	/**
	 * Getter method for version.
	 * @return String
	 */
	public String getVersion()
	{
		return version;
	}

	/**
	 * Setter method for messageSet.
	 * @param newValue - Set
	 */
	public void setMessageSet(Set newValue)
	{
		this.messageSet = newValue;
	}

	/**
	 * Setter method for version.
	 * @param newValue - String
	 */
	public void setVersion(String newValue)
	{
		this.version = newValue;
	}

	/**
	 * Getter method for timeStamp.
	 * @return String
	 */
	public String getTimeStamp()
	{
		return timeStamp;
	}

	/**
	 * Setter method for timeStamp.
	 * @param newValue - String
	 */
	public void setTimeStamp(String newValue)
	{
		this.timeStamp = newValue;
	}

}
