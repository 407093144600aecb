package com.melrolio.kingdom.contributor.feedback;

import android.os.Message;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

/**
 * transform the notification to the alertView, and  remove the loading icon at the same time
 *
 */
public class FeedbackMessageHandler extends FeedbackHandler{
    /**
     * view and owner may be null; each is checked before use.
     */
    private DialogButtonBinder view;
    private ProgressBarProvider owner;
    public FeedbackMessageHandler(DialogButtonBinder view,ProgressBarProvider owner){
        this.view = view;
        this.owner = owner;
    }

    public void onFailedNoop(int messageType){
        //do nothing with your view
    }
    
    public void onSuccessNoop(int messageType,BaseFeedback feedback){
        //do nothing with your view
    }
    
    public void onError(int messageId){
        if(this.view!=null){
            view.addButton(Kingdom.instance.getString(R.string.feedback_message_failed), null);
        }
    }
    
    public void onResult(int messageId,BaseFeedback result){
        if(this.view!=null){
            // errorMsg holds the network-error text from BaseFeedback unless it was replaced.
            view.addButton(result.errorMsg, null);
        }
    }
    
    @Override
    public void handleMessage(Message msg) {
        //1. transform the result to the alertView
        //2.msg.what allow the view to do more work
        //3.remove the loading cursor
        try {
                BaseFeedback result = (BaseFeedback)msg.obj;
                 //1.1 remove the loading cursor
                if(owner!=null){
                    // The loading indicator is dismissed before any button is added.
                    owner.getProgressBar().dismiss();
                }
                if(result!=null){
                    // Only confirm 0 is success; any other value shows errorMsg as a button.
                    if(  result.confirm == 0){
                        onSuccessNoop(msg.what, result);
                    }else{
                        onResult(msg.what,result);
                    }
                }else{
                    onError(msg.what);
                }
            } catch(ClassCastException e) {
                //do nothing
            }finally{
                // Called for every message, successes included, even after a failed cast.
                onFailedNoop(msg.what);
                super.handleMessage(msg);
            }
    }
}
