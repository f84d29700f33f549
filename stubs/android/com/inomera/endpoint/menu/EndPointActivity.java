/*
 * Stand-in for the endpoint-picker library com.inomera.endpoint, which no registry serves.
 * Lists the beta, dev and prod environments; picking one stores it and closes the screen.
 */
package com.inomera.endpoint.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.inomera.endpoint.EndPoint;
import com.inomera.endpoint.EndPointPreferences;

public class EndPointActivity extends Activity {

    public static Intent createIntent(Context context) {
        return new Intent(context, EndPointActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EndPointPreferences preferences = new EndPointPreferences(this);
        setTitle(preferences.getEndPoint().getBaseUrl());
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, EndPoint.NAMES));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                preferences.selectEndPoint(EndPoint.NAMES[position]);
                finish();
            }
        });
        setContentView(list);
    }
}
