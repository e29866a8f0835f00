/*
 * Pulls a verification code out of incoming SMS for the code screens. Because the observer is
 * built with a Handler, onChange runs on that handler's thread. It queries the inbox newest first
 * and reads only the newest body. When a code is found it sets smsCode, then sends message 10, so
 * the handler reads the value that was just stored.
 */
package com.jalrotro.xjx.ui.login.activity;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.jalrotro.xjx.app.App;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watches the SMS inbox (registered on content://sms/). When a message arrives it reads the newest
 * one, keeps the first 4 to 6 digit number of its body in smsCode and sends message 10 to the
 * handler, which fills the code field.
 */
public class SmsObserver extends ContentObserver {

    private static final Uri SMS_INBOX = Uri.parse("content://sms/inbox");
    /**
     * The lookarounds reject longer digit runs. "码 4821，5分钟内有效" yields 4821, while a body
     * containing only "123456789" yields no match.
     */
    private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)");

    private final Handler handler;
    /**
     * The last code read from the inbox.
     */
    public String smsCode = "";

    public SmsObserver(Handler handler) {
        super(handler);
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        Cursor cursor;
        try {
            cursor = App.getContext().getContentResolver().query(SMS_INBOX,
                    new String[]{"body"}, null, null, "date desc");
        } catch (SecurityException e) {
            // READ_SMS was not granted: the code is typed by hand.
            return;
        }
        // Reads also stop quietly when the query returns no cursor, leaving smsCode unchanged.
        if (cursor == null) {
            return;
        }
        try {
            // Only the first row, the newest by date, is examined. An empty inbox leaves smsCode
            // as it was.
            if (cursor.moveToFirst()) {
                String body = cursor.getString(cursor.getColumnIndex("body"));
                // A message without a body is matched as empty text, so it finds nothing instead
                // of throwing.
                Matcher matcher = CODE.matcher(body == null ? "" : body);
                if (matcher.find()) {
                    smsCode = matcher.group();
                    handler.sendEmptyMessage(10);
                }
            }
        } finally {
            cursor.close();
        }
    }
}
