/*
 * Records what kind of change a merge evaluation found: a status code from the constants below,
 * plus old and new names and old and new base names. display prints the status label and all four
 * names to standard output.
 */
package com.ibm.rational.test.ct.core.java.merge;

public class RefactorStatus
{
	/**
	 * Status codes 0 to 9, also switched on by MergerUtility.displayRefactorStatus.
	 */
	public static final int NO_REFACTOR = 0;
	public static final int RENAME_TESTCASE = 1;
	public static final int RENAME_METHOD = 2;
	public static final int RENAME_TYPE = 3;
	public static final int RENAME_VARIABLE = 4;
	public static final int NO_CHANGE = 5;
	public static final int UNKNOWN  = 6;
	public static final int CHANGE_PARAMETER = 7;
	public static final int RENAME_PACKAGE = 8;
	public static final int CHANGE_STUB_PARAMETER_NUMBER = 9;

	/**
	 * Status starts as UNKNOWN. Both constructors then set oldName and newName to null, while the
	 * two base names keep their empty-string start.
	 */
	private int status = UNKNOWN;
	private String oldName = "";
	private String newName = "";
	private String oldBaseName = "";
	private String newBaseName = "";

	public RefactorStatus()
	{
		super();
		oldName = null;
		newName = null;
	}

	/**
	 * The given code is stored without a range check.
	 */
	public RefactorStatus(int s)
	{
		super();
		oldName = null;
		newName = null;
		status = s;
	}

	public int getStatus()
	{
		return status;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	private void display(String text)
	{
      System.out.println(text);
	}

	/**
	 * A status outside 0 to 9 prints no label, only the four name lines. Null names print as
	 * "null".
	 */
	public void display()
	{
	  switch (status)
	  {
		 case NO_REFACTOR:
		 {
		   display("NO REFACTOR");
		   break;
		 }
		 case RENAME_TESTCASE:
		 {
		   display("RENAME TESTCASE");
		   break;
		 }
		 case RENAME_METHOD:
		 {
		   display("RENAME METHOD");
		   break;
		 }
		 case RENAME_TYPE:
		 {
		   display("RENAME TYPE");
		   break;
		 }
		 case RENAME_VARIABLE:
		 {
		   display("RENAME VARIABLE");
		   break;
		 }
		 case NO_CHANGE:
		 {
		   display("NO CHANGE");
		   break;
		 }
		 case UNKNOWN:
		 {
		   display("UNKNOWN");
		   break;
		 }
		 case CHANGE_PARAMETER:
		 {
		   display("CHANGE PARAMETER");
		   break;
		 }
		 case RENAME_PACKAGE:
		 {
		   display("RENAME PACKAGE");
		   break;
		 }
		 case CHANGE_STUB_PARAMETER_NUMBER:
		 {
		   display("CHANGE STUB PARAMETER NUMBER");
		   break;
		 }
	  }
	  display("oldname : "+oldName);
	  display("oldbasename : "+oldBaseName);
	  display("newname : "+newName);
	  display("newbasename : "+newBaseName);
	}

	public String getNewName()
	{
		return newName;
	}

	public void setNewName(String newName)
	{
		this.newName = newName;
	}

	public String getOldName()
	{
		return oldName;
	}

	public void setOldName(String oldName)
	{
		this.oldName = oldName;
	}

	public String getNewBaseName()
	{
		return newBaseName;
	}

	public void setNewBaseName(String newBaseName)
	{
		this.newBaseName = newBaseName;
	}

	public String getOldBaseName()
	{
		return oldBaseName;
	}

	public void setOldBaseName(String oldBaseName)
	{
		this.oldBaseName = oldBaseName;
	}
}
