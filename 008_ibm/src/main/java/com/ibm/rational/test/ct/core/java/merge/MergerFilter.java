/*
 * Pairs the elements of two model lists and hands each confirmed pair to the reconciliation.
 * filterMatching first records, for every element on both sides, the elements on the other side
 * that the matcher accepts as candidates. Several passes then narrow these candidate lists, using
 * element order and the neighbours' single candidates to pick one, and every pick goes through
 * fixHypothesis so that both sides stay consistent. Only pairs whose lists are down to each other
 * alone are written to the result maps and reconciled, and the passes must run in order because
 * each reads lists that earlier ones changed.
 */
package com.ibm.rational.test.ct.core.java.merge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;

public class MergerFilter {
  
  /**
   * Built from the reconciliation's status and used to decide which elements may pair up.
   */
  private MergerMatch matcher = null;
  /**
   * Receives reconcileMerger for each confirmed pair.
   */
  private MergerReconcile reconcile = null;
  
  // Crée un filtre spécifiques à une reconciliation
  
  public MergerFilter(MergerReconcile agenda) {
    reconcile = agenda;
    matcher = new MergerMatch( agenda.getStatus() );
  }

  public MergerMatch getMatcher() {
    return matcher;
  }
  
  /**
   * Commits left to right: every other left key loses right as a candidate and left keeps only
   * right, then the same is done on the right side for left.
   */
  private void fixHypothesis(Object left, Object right, HashMap leftList, HashMap rightList) {
    Object o;
    Iterator i = leftList.keySet().iterator();
    while (i.hasNext()) {
      o = i.next();
      List anchors = (List)leftList.get(o);
      if (o != left) {
        anchors.remove(right);
      }
      else {
        anchors.clear();
        anchors.add(right);
      }
    }
    i = rightList.keySet().iterator();
    while (i.hasNext()) {
      o = i.next();
      List anchors = (List)rightList.get(o);
      if (o != right) {
        anchors.remove(left);
      }
      else {
        anchors.clear();
        anchors.add(left);
      }
    }
  }

  // true si la liste d'appariement est réduite à un seul objet
  
  private boolean fixdown(Object left, List anchors, List lnbrs, List rlist, HashMap leftList, HashMap rightList) {
    // Only acts when the next element has exactly one candidate, used as an anchor in the other
    // side's order.
    if (lnbrs == null) {
      return false;
    }
    if (lnbrs.size() != 1) {
      return false;
    }
    Object lnbr = lnbrs.get(0);
    Object start = null;
    Iterator i = rlist.iterator();
    boolean hit = false;
    // Example: other side [a, b, c, d], anchors {a, c}, next element matched to d: the scan stops
    // at d with start = c, so left is paired with c, the last of its candidates before d.
    while (i.hasNext() && hit == false) {
      Object o = i.next();
      if (o == lnbr) hit = true;
      else if (anchors.contains(o)) start = o;
    }
    if (start != null) {
      // The maps come in swapped and are swapped back here, so left is always looked up in the map
      // of its own side.
      fixHypothesis(left, start, rightList, leftList);
      return true;
    }
    return false;
  }
  
  /**
   * Mirror of fixdown: uses the previous element's single candidate and pairs left with the first
   * of its own candidates after it.
   */
  private boolean fixup(Object left, List anchors, List lprevs, List rlist, HashMap leftList, HashMap rightList) {
    if (lprevs == null) {
      return false;
    }
    if (lprevs.size() != 1) {
      return false;
    }
    Object lprev = lprevs.get(0);
    Object stop = null;
    Iterator i = rlist.iterator();
    boolean hit = false;
    // Example: other side [a, b, c, d], anchors {a, c, d}, previous element matched to b: c is the
    // first anchor after b, so stop = c.
    while (i.hasNext()) {
      Object o = i.next();
      if (hit == false) {
        if (o == lprev) hit = true;
      }
      else {
        if (anchors.contains(o)) {
          stop = o;
          break;
        }
      }
    }
    if (stop != null) {
      fixHypothesis(left, stop, rightList, leftList);
      return true;
    }
    return false;
  }
  
  /**
   * Candidates use matcher.match with its last argument false; only pairs left with exactly one
   * candidate that in turn has only that element are added to both result maps.
   */
  public void filterMatching(EList left, EList right, HashMap leftMatched, HashMap rightMatched) {
    // lecture des listes d'objets utilisées en hypothèse
    HashMap leftList = new HashMap();
    HashMap rightList = new HashMap();
    Object o1,o2;
    Iterator i = left.iterator();
    while (i.hasNext()) {
      leftList.put(i.next(),new ArrayList());
    }
    i = right.iterator();
    while (i.hasNext()) {
      rightList.put(i.next(),new ArrayList());
    }
    // on établi des listes d'hypothèses
    i = left.iterator();
    // Each accepted pair is recorded on both sides, so the lists are symmetric before any
    // narrowing.
    while (i.hasNext()) {
      o1 = i.next();
      List anchors = (List)leftList.get(o1);
      Iterator j = right.iterator();
      while (j.hasNext()) {
        o2 = j.next();
        if (matcher.match(o1,o2,false)) {
          List anchors2 = (List)rightList.get(o2);
          anchors.add(o2);
          anchors2.add(o1);
        }
      }
    }
    // On simplifie les hypothèses si possible
    Object o3 = null;
    Object o4 = null;
    List alist = null;
    List lnbrs = null;
    List rlist = null;
    List rnbrs = null;
    final int leftSize = left.size();
    final int rightSize = right.size();
    i = left.iterator();
    while (i.hasNext()) {
      o1 = i.next();
      alist = (List)leftList.get(o1);
      int anchs = alist.size();
      // Example: x has candidates [p, q] and p has two candidates too, so the counts match and x
      // is committed to p.
      if (anchs > 1) {
        o2 = alist.get(0);
        if (alist.size() == ((List)rightList.get(o2)).size()) {
          fixHypothesis(o1, o2, leftList, rightList);
        }
      }
    }
    // On ajuste les position precedentes exactes
    alist = null;
    i = left.iterator();
    while (i.hasNext()) {
      // Holds the candidate list of the previous left element, and is null on the first pass.
      lnbrs = alist;
      o1 = i.next();
      alist = (List)leftList.get(o1);
      int anchs = alist.size();
      if (anchs == 0) continue;
      if (anchs == 1) continue;
      // Maps passed in right-then-left order, matching the swap inside fixup.
      fixup(o1,alist,lnbrs,right,rightList,leftList);
    }
    rlist = alist;
    i = right.iterator();
    while (i.hasNext()) {
      rnbrs = rlist;
      o1 = i.next();
      rlist = (List)rightList.get(o1);
      int anchs = rlist.size();
      if (anchs == 0) continue;
      if (anchs == 1) continue;
      fixup(o1,rlist,rnbrs,left,leftList,rightList);
    }
    // On ajuste toutes les positions suivante exactes
    int pos = 0;
    lnbrs = null;
    // Forward pass using the following element's candidates; lists read here already reflect
    // earlier commits.
    i = left.iterator();
    while (i.hasNext()) {
      if (pos + 1 < leftSize) {
        lnbrs = (List)leftList.get(left.get(pos + 1));
      }
      o1 = i.next();
      alist = (List)leftList.get(o1);
      int anchs = alist.size();
      if (anchs > 1) {
        fixdown(o1,alist,lnbrs,right,rightList,leftList);
      }
      pos++;
    }
    pos = 0;
    rnbrs = lnbrs;
    i = right.iterator();
    while (i.hasNext()) {
      if (pos + 1 < rightSize) {
        rnbrs = (List)rightList.get(right.get(pos + 1));
      }
      o1 = i.next();
      rlist = (List)rightList.get(o1);
      int anchs = rlist.size();
      if (anchs > 1) {
        fixdown(o1,rlist,rnbrs,left,leftList,rightList);
      }
      pos++;
    }
    // Utilisation des hypothèses simples si possibles
    i = left.iterator();
    while (i.hasNext()) {
      o1 = i.next();
      alist = (List)leftList.get(o1);
      int anchs = alist.size();
      if (anchs > 0) {
        o2 = alist.get(0);
        // Any element still left with several candidates, or whose single candidate is shared, is
        // committed to its first candidate.
        if ((anchs != 1) || (((List)rightList.get(o2)).size() != 1)) {
          fixHypothesis(o1, o2, leftList, rightList);
        }
      }
    }
    // On met à jour les matchs
    pos = 0;
    i = left.iterator();
    o3 = null;
    while (i.hasNext()) {
      o1 = i.next();
      alist = (List)leftList.get(o1);
      // Removing entries as they are consumed keeps each left element from being handled twice.
      leftList.remove(o1);
      switch (alist.size()) {
        case 1 :
          o2 = alist.get(0);
          // A pair counts only when the right element also has this left element as its sole
          // candidate; otherwise only a debug message is written.
          if (((List)rightList.get(o2)).size() == 1) {
            leftMatched.put(o1,o2);
            rightMatched.put(o2,o1);
            rightList.remove(o2);  
            reconcile.reconcileMerger(o1,o2);
          }
          else {
            MergerUtility.DBUG(">>>>>>>> meta pb de merge <<<<<<<<<<");
          }
          break;
        case 0 :
          break;
        default :
      }
      pos++;
   }
  } // end filterMatching
  
}
