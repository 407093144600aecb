package com.melrolio.kingdom.task.chat;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.Contributor;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

/**
 * Sends through the Contributor call that matches the given Scope;
 * PRIVATE takes a second parameter.
 */
public class ScopeTask extends ServerTask {
    /**
     * This has no default, so a null scope makes the switch throw NullPointerException.
     */
    private Scope scope;

    public ScopeTask(FeedbackHandler handler, int what, Scope scope) {
        super(handler, what);
        this.scope = scope;
    }

    protected BaseFeedback runScoped(String... params) {
        BaseFeedback result = null;

        // WORLD and ALLIANCE read only params[0]. A new Scope constant without a case returns
        // null.
        switch (scope) {
            case WORLD:
                result = Contributor.sendRequest(params[0]);
                break;
            case ALLIANCE:
                result = Contributor.sendQuery(params[0]);
                break;
            // This is the last case, so it needs no break. It needs two params (text, then
            // recipient), or indexing throws.
            case PRIVATE:
                result = Contributor.sendRequestTo(params[1], params[0]);
        }

        return result;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return runScoped((String[])params);
    }
}
