/*
 * Displays one push message passed as a serialized MessageBean under the extra "bean". Without it
 * the labels keep their layout text, and the back text closes the screen either way.
 */
package com.drarivia.yz365.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drarivia.yz365.R;
import com.drarivia.yz365.bean.MessageBean;

/** Shows a push message (extra "bean"): its title, alert text, message content and time. */
public class MessageNotifyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_notify);
        MessageBean bean = (MessageBean) getIntent().getSerializableExtra("bean");
        // The alert text and the extra content share one label, separated by a newline; string
        // concatenation shows a missing part as "null".
        if (bean != null) {
            ((TextView) findViewById(R.id.message_title_tv)).setText(bean.getNOTIFICATION_CONTENT_TITLE());
            ((TextView) findViewById(R.id.message_content_tv)).setText(bean.getALERT() + "\n" + bean.getAdditionalMsgContent());
            ((TextView) findViewById(R.id.message_time_tv)).setText(bean.getTime());
        }
        findViewById(R.id.get_back_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
