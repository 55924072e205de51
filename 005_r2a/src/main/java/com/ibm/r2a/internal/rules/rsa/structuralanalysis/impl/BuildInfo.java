package com.ibm.r2a.internal.rules.rsa.structuralanalysis.impl;

public class BuildInfo {

   /**
    * Literal legal notice; its wording is to be kept exactly as given.
    */
   public static final String copyright =
   "Licensed Materials -- Property of Acme Widgets\n" +
   "(c) Copyright Acme Widgets Ltd., 2001,2003\n" +
   "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets Ltd.";
}
