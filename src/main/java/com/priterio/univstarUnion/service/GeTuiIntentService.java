/*
 * Appends each push payload, decoded as UTF-8, to a JSON array string in the cookie preferences,
 * and sets the new-message flag in the same commit. readMessages parses that array back, both for
 * MessageListAty and for the append itself.
 */
package com.priterio.univstarUnion.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.priterio.univstarUnion.newwork_tools.HttpHelp;

import org.json.JSONArray;
import org.json.JSONException;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps each push message's text, oldest first, in "xyxy_messages" and raises the
 * "xyxy_newmessage" flag that the home tabs read.
 */
public class GeTuiIntentService extends GTIntentService {

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        SharedPreferences sp = HttpHelp.cookies(context);
        // Read, append, write back: the whole array is rewritten for every message.
        JSONArray messages = new JSONArray(readMessages(sp));
        messages.put(new String(msg.getPayload(), Charset.forName("UTF-8")));
        sp.edit().putString("xyxy_messages", messages.toString()).putString("xyxy_newmessage", "Y").commit();
    }

    public static List<String> readMessages(SharedPreferences sp) {
        List<String> messages = new ArrayList<>();
        try {
            // A missing key parses as an empty array. Text that fails to parse has its stack trace
            // printed and yields an empty list.
            JSONArray array = new JSONArray(sp.getString("xyxy_messages", "[]"));
            for (int i = 0; i < array.length(); i++) {
                messages.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messages;
    }
}
