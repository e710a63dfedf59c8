/*
 * Binds a single-image task card. Bind copies the task's title and content text into the holder
 * and stores the task for click handling. Taps on the card's root layout post a HOME_HBQ_PAGE
 * HomeViewPageEvent on EventBus only when the task's url is exactly "qunhongbao"; other urls do
 * nothing. The attach and detach callbacks only log.
 */
package com.garrilix.walk.home.view.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.bean.walk.HomeSingleImageTask;
import com.garrilix.common.bean.walk.HomeViewPageEvent;
import com.garrilix.walk.R;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

import unnamed.LogUtil;

public class HomeSingleImageTaskBinder extends ItemViewBinder<HomeSingleImageTask,
        HomeSingleImageTaskBinder.HomeSingleImageTaskViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull HomeSingleImageTaskViewHolder holder,
                                  @NonNull HomeSingleImageTask task) {
        // Stored even when data is null, so onClick sees the current item and ignores it.
        holder.task = task;
        // Without data, the text views keep the values from the holder's previous item.
        if (task.getData() != null) {
            holder.titleView.setText(task.getData().getTitle());
            holder.contentView.setText(task.getData().getContent());
        }
    }

    @Override
    protected void onViewAttachedToWindow(@NonNull HomeSingleImageTaskViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        LogUtil.d("HomeSingleImageItemViewBinder", "onViewAttachedToWindow  ");
    }

    @Override
    protected void onViewDetachedFromWindow(@NonNull HomeSingleImageTaskViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        LogUtil.d("HomeSingleImageItemViewBinder", "onViewDetachedFromWindow ");
    }

    @Override
    @NonNull
    protected HomeSingleImageTaskViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false so that RecyclerView can add the view itself.
        return new HomeSingleImageTaskViewHolder(inflater.inflate(R.layout.home_signle_image_layout,
                parent, false));
    }

    static class HomeSingleImageTaskViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private HomeSingleImageTask task;

        private TextView titleView;
        private TextView contentView;

        HomeSingleImageTaskViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            contentView = itemView.findViewById(R.id.detail_content);
            TextView button = itemView.findViewById(R.id.button);
            View bodyLayout = itemView.findViewById(R.id.root_lay);
            bodyLayout.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // A null context ends the click before the task is read.
            Context context = itemView.getContext();
            if (context == null) {
                return;
            }
            if (task != null && task.getData() != null) {
                // The url is compared as a whole string with a null-safe equals, so a null url or
                // a longer one such as "qunhongbao?x" does not match.
                if ("qunhongbao".equals(task.getData().getUrl())) {
                    //群红包
                    EventBus.getDefault().post(new HomeViewPageEvent(HomeViewPageEvent.HOME_HBQ_PAGE));
                }
            }
        }
    }

}
