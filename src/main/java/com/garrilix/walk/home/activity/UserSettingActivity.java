/*
 * Lists the Me page feature entries passed in the intent, one row each, through a MultiTypeAdapter
 * with HomeMeFeatureBinder; what a tap opens is up to that binder.
 */
package com.garrilix.walk.home.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.bean.walk.HomeMeFeatures;
import com.garrilix.walk.R;
import com.garrilix.walk.home.view.binder.HomeMeFeatureBinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Settings of the "Me" page: the feature entries the page moved out of its list (extra
 * "HomeMeFeaturesList"), each opening its page.
 */
public class UserSettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting);
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        List<Object> items = new ArrayList<>();
        // The extra arrives as a Serializable. If it is missing or not a List, the screen shows an
        // empty list.
        Serializable extra = getIntent().getSerializableExtra("HomeMeFeaturesList");
        if (extra instanceof List) {
            for (Object item : (List<?>) extra) {
                // Only ListBean entries are kept, because the adapter has a binder for that class
                // alone.
                if (item instanceof HomeMeFeatures.DataBean.ListBean) {
                    items.add(item);
                }
            }
        }
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(HomeMeFeatures.DataBean.ListBean.class, new HomeMeFeatureBinder());
        adapter.setItems(items);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }
}
