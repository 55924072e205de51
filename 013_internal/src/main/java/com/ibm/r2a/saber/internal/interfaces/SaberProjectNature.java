package com.ibm.r2a.saber.internal.interfaces;

/**
 * 
 * Constants identifying the kind of project being analysed.
 * 
 */
public interface SaberProjectNature
{
    /**
     * The four project kinds take distinct values from 1 to 4.
     */
    public static final int EJB_PROJECT = 1;

    public static final int WEB_PROJECT = 2;

    public static final int JAVA_PROJECT = 3;

    public static final int STRUTS_PROJECT = 4;
}
