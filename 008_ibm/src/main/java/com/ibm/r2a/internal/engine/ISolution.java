/*
 * Contract for applying an optionally undoable fix to a match, reverting it, and naming the
 * solution.
 */
package com.ibm.r2a.internal.engine;

public interface ISolution{
    public boolean fix(IMatch match, boolean undoable) throws Exception;
    public boolean undoFix(IMatch match) throws Exception;
    public boolean hasHeadlessMode();
	public String getName();
    public void setName(String name);
}
