package com.ibm.rational.test.ct.infrastructure.etools.ws.internal.tojava.axis;

/**
* Build identification class.
**/

public class BuildInfo
{
       /**
        * Both accessors return this one constant, so changing it changes what both report.
        */
       public static final String fgBuildLevel=     "20050719_1118-RD-V601E-R1";

       /** Full build level and date information **/
       public static String level() { return fgBuildLevel; }

       /** Get build level **/
       public static String getWSABuildLevel() { return fgBuildLevel; }

       public static final String copyright =
               "Licensed Materials -- Property of Acme\n" +
               "(c) Copyright Acme Ltd, 2001,2005\n" +
               "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";
}
