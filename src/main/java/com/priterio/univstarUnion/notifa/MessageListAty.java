/*
 * Reads the kept push texts from the cookie preferences, reverses them for display in a plain
 * ListView, then clears the new-message flag.
 */
package com.priterio.univstarUnion.notifa;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.priterio.univstarUnion.BasicActivity;
import com.priterio.univstarUnion.R;
import com.priterio.univstarUnion.newwork_tools.HttpHelp;
import com.priterio.univstarUnion.service.GeTuiIntentService;

import java.util.Collections;
import java.util.List;

/**
 * 消息列表: the kept push messages, newest first. Opening it marks them read.
 */
public class MessageListAty extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_list_aty);
        SharedPreferences sp = HttpHelp.cookies(this);
        List<String> messages = GeTuiIntentService.readMessages(sp);
        // Stored order is oldest first, so stored [a, b] shows b above a. readMessages returns a
        // fresh list, so reversing it leaves the stored JSON unchanged.
        Collections.reverse(messages);
        ((ListView) findViewById(R.id.message_list))
                .setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, messages));
        // The flag is cleared only after the messages are read, and commit writes it
        // synchronously, so it is N on disk when onCreate returns.
        sp.edit().putString("xyxy_newmessage", "N").commit();
    }
}
