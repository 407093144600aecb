/*
 * Receives the feedback posted through sendResult. It dismisses the owner's progress bar, calls
 * onSuccess only for a non-null feedback with confirm 0 and onFailed otherwise, then always calls
 * onFinished. The hooks do nothing here; subclasses override them.
 */
package com.melrolio.kingdom.contributor.feedback;

import android.os.Message;

import com.melrolio.kingdom.views.ProgressBarProvider;

public class ViewMessageHandler extends FeedbackHandler{
    private ProgressBarProvider owner;
    public ViewMessageHandler(ProgressBarProvider owner){
        this.owner = owner;
    }

    public void onFailed(int msgId){}
    
    public void onSuccess(int msgId,BaseFeedback result){}
    
    public void onFinished(int msgId){}
    
    @Override
    public void handleMessage(Message msg) {
        if(msg!=null){
            try {
                BaseFeedback result = (BaseFeedback)msg.obj;
                // owner must be non-null; the bar is dismissed before either hook runs.
                owner.getProgressBar().dismiss();
                if(result == null || result.confirm != 0){             
                    onFailed(msg.what);
                }else if(result.confirm == 0){
                    onSuccess(msg.what,result);
                }
            } catch(ClassCastException e) {
                //do nothing
            }finally{
                // Runs even when msg.obj is not a BaseFeedback and the cast failure is swallowed.
                onFinished(msg.what);
                super.handleMessage(msg);
            }
        }

    }
}
