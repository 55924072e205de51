/*
 * Toggles whether one rule match is ignored. The action is on while the match has any status other
 * than ignored. Switching off marks the match ignored and adds it to the engine's ignored-match
 * collection. Switching on marks it unresolved and removes it from that collection, so the status
 * and the collection change together on each transition.
 */
package com.ibm.r2a.internal.engine.view.actions;

import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.engine.MatchStatus;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.util.AbstractR2APlugin;
import com.ibm.r2a.internal.util.ui.actions.AbstractToggleAction;
import com.ibm.r2a.internal.util.ui.actions.IActionListener;

public final class IgnoreMatchAction extends AbstractToggleAction {

    private IMatch match;
    private IRuleEngine engine;


    public IgnoreMatchAction(IActionListener actionListener, IMatch match,
                             IRuleEngine engine) {
        super(actionListener);
        this.match = match;
        this.engine = engine;
        setOnImage(R2ARuleEnginePlugin.getDefault().
                   getImageDescriptor("obj16/ignore_obj.gif"));
        setOffImage(R2ARuleEnginePlugin.getDefault().
                    getImageDescriptor("obj16/enable_obj.gif"));
        // Runs after the match, the engine and both images are assigned, so anything it reads from
        // this object is already in place.
        toggleAttributes();
    }

    public boolean isOn() {
        // Any status other than ignored counts as on, including fix-applied or unresolved.
        return !match.getStatus().equals(MatchStatus.IGNORED_LITERAL);
    }

    protected void doOff() {
        match.setStatus(MatchStatus.IGNORED_LITERAL);
        engine.getIgnoredMatches().add(match);
    }
    
    protected void doOn() {
        // Switching back on resets the match to unresolved, whatever status it held before it was
        // ignored.
        match.setStatus(MatchStatus.UNRESOLVED_LITERAL);
        engine.getIgnoredMatches().remove(match);
    }

    protected AbstractR2APlugin getPlugin() {
        return R2ARuleEnginePlugin.getDefault();
    }
}
