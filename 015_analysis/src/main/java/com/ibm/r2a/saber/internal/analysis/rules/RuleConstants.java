package com.ibm.r2a.saber.internal.analysis.rules;

public interface RuleConstants {

   static final String copyright = "Copyright (c) 2000-2004 Acme Software." + 
   " Licensed Program Material." + " All Rights Reserved.";

   /*
      This number indicates the severity of the problem that has been found.
    */

   final static int HIGH_SEVERITY = 1;
   final static int MEDIUM_SEVERITY = 2;
   final static int LOW_SEVERITY = 3;
   final static int INFO_SEVERITY = 4;
   /**
    * UNKNOWN_SEVERITY is left out of SEVERITIES, so iterating that array never yields it.
    */
   final static int UNKNOWN_SEVERITY = 5;
   
   /**
    * Parameter value string matched as given; no code here reads it.
    */
   final static String ALL_METHODS = "all_methods";

   /* These indicate what kind of rule has been violated:
   */

   final static String PERFORMANCE = "Performance";
   final static String CORRECTNESS = "Correctness";
   final static String MAINTAINABILITY = "Maintainability";
   final static String INFORMATIONAL = "Informational";

   // All known severities and rule types

   final static int[] SEVERITIES = {
      HIGH_SEVERITY,
      MEDIUM_SEVERITY,
      LOW_SEVERITY,
      INFO_SEVERITY
   };

   /**
    * TYPES and NATURES list the known values that RuleFilterByType and RuleFilterByNature compare
    * against with exact, case-sensitive equals.
    */
   final static String[] TYPES = {
      PERFORMANCE,
      CORRECTNESS,
      MAINTAINABILITY,
      INFORMATIONAL
   };

   /** These describe the various rule natures. */

   static final String J2SE = "J2SE";
   static final String J2EE = "J2EE";
   static final String EJB = "EJB";
   static final String WEB = "WEB";

   static final String [] NATURES = {
        J2SE,
        J2EE,
        EJB,
        WEB
   };
}
