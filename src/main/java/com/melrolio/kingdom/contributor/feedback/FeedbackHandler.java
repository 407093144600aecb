/*
 * Android Handler that queues a feedback on itself, with option as msg.what and the feedback as
 * msg.obj.
 */
package com.melrolio.kingdom.contributor.feedback;

import android.os.Handler;
import android.os.Message;

public class FeedbackHandler extends Handler{
        public void sendResult(BaseFeedback plainFeedback,int option){
            sendMessage(Message.obtain(this, option, plainFeedback));
        }
}
