// Stand-in for the Facebook SDK's share button: a button labelled Share whose click opens Android's own share
// chooser (text: the content's quote and link) for a result under getRequestCode().
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.Button;

import c.b.p0.b.ShareLinkContent;

public class ShareButton extends Button {
    private static final int REQUEST_CODE = 4200;
    private ShareLinkContent content;

    public ShareButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getText().length() == 0) {
            setText("Share");
        }
    }

    public void setShareContent(ShareLinkContent content) {
        this.content = content;
    }

    public int getRequestCode() {
        return REQUEST_CODE;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        Context context = getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (content == null || !(context instanceof Activity)) {
            return handled;
        }
        // The Facebook SDK's button opens Facebook's own share dialog, while this stub never
        // contacts Facebook and leaves the choice of target app to Android's chooser.
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        String text = (content.quote == null ? "" : content.quote) + " "
                + (content.contentUrl == null ? "" : content.contentUrl);
        send.putExtra(Intent.EXTRA_TEXT, text.trim());
        ((Activity) context).startActivityForResult(Intent.createChooser(send, getText()), REQUEST_CODE);
        return true;
    }
}
