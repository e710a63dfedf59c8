/*
 * Shows earnings records as plain text rows in a ListView. onCreate builds an empty ArrayAdapter
 * with an empty view, then asks ShouYiRecordModel for the current user's records. The callback
 * replaces the rows on success or puts the error message in the empty view. describe turns each
 * record map into one two-line text.
 */
package com.garrilix.walk.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrilix.walk.R;
import com.garrilix.walk.home.model.ShouYiRecordModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ResultCallback3;
import unnamed.UserManager;

/**
 * The user's earnings records (收益明细), newest first: what each was for, the gold or money it
 * brought and when.
 */
public class ProfitListActivity extends AppCompatActivity {

    private ArrayAdapter<String> adapter;
    private TextView emptyView;
    private ShouYiRecordModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profit_list);
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        emptyView = findViewById(R.id.empty_view);
        ListView listView = findViewById(R.id.list_view);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        // The empty view shows whenever the adapter has no rows: before the answer, on error, and
        // when no record is a map.
        listView.setEmptyView(emptyView);
        model = new ShouYiRecordModel(new ResultCallback3<List<Object>>() {
            @Override
            public void onError(String message, int code) {
                // The message replaces the empty view's text, so it is seen only while the list is
                // empty.
                emptyView.setText(message);
            }

            @Override
            public void onSuccess(List<Object> data, int code) {
                // Clearing first makes a repeated success replace the rows instead of appending.
                adapter.clear();
                for (Object row : data) {
                    // Rows that are not maps are skipped without notice.
                    if (row instanceof Map) {
                        adapter.add(describe((Map<?, ?>) row));
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        model.requestRecords(UserManager.getInstance().getUserId(), "");
    }

    private static String describe(Map<?, ?> row) {
        Object gold = row.get("gold");
        // Gold counts only when it is a non-zero Number; otherwise the money value is shown.
        // Example: gold 120 gives "+120金币". Gold 0 with money 0.3 gives "+0.3元". Gold given as the
        // string "120" is not a Number, so money is shown. longValue turns 12.7 into 12.
        boolean isGold = gold instanceof Number && ((Number) gold).doubleValue() != 0;
        String amount = isGold ? "+" + ((Number) gold).longValue() + "金币" : "+" + row.get("money") + "元";
        // A missing key prints as "null" through string concatenation.
        return row.get("title") + "  " + amount + "\n" + row.get("time");
    }
}
